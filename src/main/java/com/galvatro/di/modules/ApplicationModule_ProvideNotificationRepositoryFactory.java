/*
 * Yields a NotificationRepository by giving the NotificationDataRepository from a provider to
 * ApplicationModule.provideNotificationRepository, which is the one step get() performs before
 * checking the result for null. create() wraps the module and provider, and the static proxy makes
 * the same module call without the check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.notification.repository.NotificationDataRepository;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNotificationRepositoryFactory
        implements Factory<NotificationRepository> {
  private final ApplicationModule module;

  private final Provider<NotificationDataRepository> notificationDataRepositoryProvider;

  public ApplicationModule_ProvideNotificationRepositoryFactory(
      ApplicationModule module,
      Provider<NotificationDataRepository> notificationDataRepositoryProvider) {
    this.module = module;
    this.notificationDataRepositoryProvider = notificationDataRepositoryProvider;
  }

  @Override
  public NotificationRepository get() {
    // A null from the module becomes a NullPointerException with the message below, so callers of
    // get() never receive null.
    return Preconditions.checkNotNull(
        module.provideNotificationRepository(
            notificationDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationRepository> create(
      ApplicationModule module,
      Provider<NotificationDataRepository> notificationDataRepositoryProvider) {
    return new ApplicationModule_ProvideNotificationRepositoryFactory(
        module, notificationDataRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideNotificationRepository(NotificationDataRepository)}. */
  public static NotificationRepository proxyProvideNotificationRepository(
      ApplicationModule instance,
      NotificationDataRepository notificationDataRepository) {
    // Returns the module's result as is, null included, because the check in get() does not apply
    // here.
    return instance.provideNotificationRepository(notificationDataRepository);
  }
}
