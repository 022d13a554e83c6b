/*
 * Maps a SmartSearchDataRepository to the SmartSearchRepository type through the module. On each
 * get() the data repository is fetched from its provider, handed with the module to the static
 * helper, and the result is checked so that null raises NullPointerException with the given
 * message.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.smartSearch.repository.SmartSearchDataRepository;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSmartSearchRepositoryFactory implements Factory<SmartSearchRepository> {
  private final ApplicationModule module;

  private final Provider<SmartSearchDataRepository> repositoryProvider;

  public ApplicationModule_ProvideSmartSearchRepositoryFactory(ApplicationModule module,
      Provider<SmartSearchDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SmartSearchRepository get() {
    return Preconditions.checkNotNull(provideSmartSearchRepository(module, repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a new factory, since nothing is cached here.
   */
  public static Factory<SmartSearchRepository> create(ApplicationModule module,
      Provider<SmartSearchDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideSmartSearchRepositoryFactory(module, repositoryProvider);
  }

  public static SmartSearchRepository provideSmartSearchRepository(ApplicationModule instance,
      SmartSearchDataRepository repository) {
    return instance.provideSmartSearchRepository(repository);
  }
}
