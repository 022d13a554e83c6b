/*
 * Provides an OfflineAccessRepository, not an OfflineDataRepository, to Dagger. get() takes an
 * OfflineDataRepository from a provider, passes it to
 * ApplicationModule.provideOfflineDataRepository and checks the returned OfflineAccessRepository
 * for null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.offlineAccess.repository.OfflineDataRepository;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOfflineDataRepositoryFactory
    implements Factory<OfflineAccessRepository> {
  private final ApplicationModule module;

  /**
   * Supplies the input type only; the module method receives this value and returns the factory's
   * different output type.
   */
  private final Provider<OfflineDataRepository> offlineDataRepositoryProvider;

  public ApplicationModule_ProvideOfflineDataRepositoryFactory(
      ApplicationModule module,
      Provider<OfflineDataRepository> offlineDataRepositoryProvider) {
    this.module = module;
    this.offlineDataRepositoryProvider = offlineDataRepositoryProvider;
  }

  @Override
  public OfflineAccessRepository get() {
    // Throws NullPointerException with this message if the module method returns null, so a null
    // never leaves get().
    return Preconditions.checkNotNull(
        module.provideOfflineDataRepository(
            offlineDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineAccessRepository> create(
      ApplicationModule module,
      Provider<OfflineDataRepository> offlineDataRepositoryProvider) {
    return new ApplicationModule_ProvideOfflineDataRepositoryFactory(
        module, offlineDataRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideOfflineDataRepository(OfflineDataRepository)}. */
  public static OfflineAccessRepository proxyProvideOfflineDataRepository(
      ApplicationModule instance,
      OfflineDataRepository offlineDataRepository) {
    // Makes the same module call as get() but without the null check, so a null result is returned
    // as is.
    return instance.provideOfflineDataRepository(offlineDataRepository);
  }
}
