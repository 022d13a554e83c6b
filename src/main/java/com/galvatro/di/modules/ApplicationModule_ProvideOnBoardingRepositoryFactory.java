/*
 * Produces an OnBoardingRepository for Dagger from an OnBoardingDataRepository that get() obtains
 * through a provider and passes to ApplicationModule.provideOnBoardingRepository, refusing a null
 * result. The static create() gives a new factory instance, and the static proxy gives an
 * unchecked direct call.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.onboarding.repository.OnBoardingDataRepository;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOnBoardingRepositoryFactory
    implements Factory<OnBoardingRepository> {
  private final ApplicationModule module;

  /**
   * Looked up on demand in get(); the constructor only stores the reference.
   */
  private final Provider<OnBoardingDataRepository> onBoardingDataRepositoryProvider;

  public ApplicationModule_ProvideOnBoardingRepositoryFactory(
      ApplicationModule module,
      Provider<OnBoardingDataRepository> onBoardingDataRepositoryProvider) {
    this.module = module;
    this.onBoardingDataRepositoryProvider = onBoardingDataRepositoryProvider;
  }

  @Override
  public OnBoardingRepository get() {
    // checkNotNull throws NullPointerException with the given message when the module returns
    // null.
    return Preconditions.checkNotNull(
        module.provideOnBoardingRepository(
            onBoardingDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new factory per call around the given module and provider, resolving nothing yet.
   */
  public static Factory<OnBoardingRepository> create(
      ApplicationModule module,
      Provider<OnBoardingDataRepository> onBoardingDataRepositoryProvider) {
    return new ApplicationModule_ProvideOnBoardingRepositoryFactory(
        module, onBoardingDataRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideOnBoardingRepository(OnBoardingDataRepository)}. */
  public static OnBoardingRepository proxyProvideOnBoardingRepository(
      ApplicationModule instance,
      OnBoardingDataRepository onBoardingDataRepository) {
    return instance.provideOnBoardingRepository(onBoardingDataRepository);
  }
}
