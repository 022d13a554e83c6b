/*
 * Builds a PushNotificationRepository. get() obtains a PushNotificationDataRepository from its
 * provider, gives it to ApplicationModule.providePushNotificationRepository and refuses a null
 * result, while the static create() returns a new factory and the static proxy makes a direct
 * module call without the check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.pushnotification.repository.PushNotificationDataRepository;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePushNotificationRepositoryFactory
    implements Factory<PushNotificationRepository> {
  private final ApplicationModule module;

  /**
   * Resolved lazily inside get(); the constructor only keeps the reference.
   */
  private final Provider<PushNotificationDataRepository> pushNotificationDataRepositoryProvider;

  public ApplicationModule_ProvidePushNotificationRepositoryFactory(
      ApplicationModule module,
      Provider<PushNotificationDataRepository> pushNotificationDataRepositoryProvider) {
    this.module = module;
    this.pushNotificationDataRepositoryProvider = pushNotificationDataRepositoryProvider;
  }

  @Override
  public PushNotificationRepository get() {
    // A null module result raises NullPointerException with this message rather than being
    // returned.
    return Preconditions.checkNotNull(
        module.providePushNotificationRepository(
            pushNotificationDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushNotificationRepository> create(
      ApplicationModule module,
      Provider<PushNotificationDataRepository> pushNotificationDataRepositoryProvider) {
    // Returns a new factory per call, and nothing is looked up until get().
    return new ApplicationModule_ProvidePushNotificationRepositoryFactory(
        module, pushNotificationDataRepositoryProvider);
  }

  /**
   * Proxies {@link ApplicationModule#providePushNotificationRepository(PushNotificationDataRepository)}.
   */
  public static PushNotificationRepository proxyProvidePushNotificationRepository(
      ApplicationModule instance,
      PushNotificationDataRepository pushNotificationDataRepository) {
    // Returns the module result unchecked.
    return instance.providePushNotificationRepository(pushNotificationDataRepository);
  }
}
