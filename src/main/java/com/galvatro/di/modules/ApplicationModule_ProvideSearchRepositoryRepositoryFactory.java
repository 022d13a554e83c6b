/*
 * Maps a SearchDataRepository to the SearchRepository type through the module's
 * provideSearchRepositoryRepository. On each get() the data repository is fetched from its
 * provider and passed in with the module, and a null result is turned into a NullPointerException.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.search.repository.SearchDataRepository;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSearchRepositoryRepositoryFactory implements Factory<SearchRepository> {
  private final ApplicationModule module;

  private final Provider<SearchDataRepository> repositoryProvider;

  public ApplicationModule_ProvideSearchRepositoryRepositoryFactory(ApplicationModule module,
      Provider<SearchDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchRepository get() {
    return Preconditions.checkNotNull(provideSearchRepositoryRepository(module, repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only a shorthand for the constructor: it keeps no instance, so each call returns a separate
   * factory over the same module and provider.
   */
  public static Factory<SearchRepository> create(ApplicationModule module,
      Provider<SearchDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideSearchRepositoryRepositoryFactory(module, repositoryProvider);
  }

  public static SearchRepository provideSearchRepositoryRepository(ApplicationModule instance,
      SearchDataRepository repository) {
    return instance.provideSearchRepositoryRepository(repository);
  }
}
