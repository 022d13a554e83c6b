/*
 * Supplies a FspRegistrationRepository by handing a FspRegistrationDataRepository from its
 * provider to ApplicationModule.provideFspRegistrationRepository. get() performs the lookup and
 * call on every request and rejects null. The constructor just keeps the module and provider.
 * create() offers static construction, and the proxy calls the module method directly with a
 * resolved data repository.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.fspRegistration.repository.FspRegistrationDataRepository;
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFspRegistrationRepositoryFactory implements Factory<FspRegistrationRepository> {
  private final ApplicationModule module;

  /**
   * Read lazily in get(), so the factory's construction never triggers this dependency.
   */
  private final Provider<FspRegistrationDataRepository> fspRegistrationDataRepositoryProvider;

  public ApplicationModule_ProvideFspRegistrationRepositoryFactory(ApplicationModule module,
      Provider<FspRegistrationDataRepository> fspRegistrationDataRepositoryProvider) {
    this.module = module;
    this.fspRegistrationDataRepositoryProvider = fspRegistrationDataRepositoryProvider;
  }

  /**
   * Order per call: provider lookup, module call, then null check. Nothing is cached, and a null
   * return throws NullPointerException.
   */
  @Override
  public FspRegistrationRepository get() {
    return Preconditions.checkNotNull(module.provideFspRegistrationRepository(fspRegistrationDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FspRegistrationRepository> create(ApplicationModule module,
      Provider<FspRegistrationDataRepository> fspRegistrationDataRepositoryProvider) {
    return new ApplicationModule_ProvideFspRegistrationRepositoryFactory(module, fspRegistrationDataRepositoryProvider);
  }

  /**
   * Returns the module's value as is, without the null check.
   */
  public static FspRegistrationRepository proxyProvideFspRegistrationRepository(
      ApplicationModule instance, FspRegistrationDataRepository fspRegistrationDataRepository) {
    return instance.provideFspRegistrationRepository(fspRegistrationDataRepository);
  }
}
