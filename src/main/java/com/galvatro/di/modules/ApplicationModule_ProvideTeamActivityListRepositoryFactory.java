/*
 * Maps a TeamActivityDataRepository to the TeamActivityRepository type through the module's
 * provideTeamActivityListRepository. Each get() fetches the data repository from its provider,
 * passes it with the module to the static helper, and turns a null result into a
 * NullPointerException with the given message.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.teamActivity.repository.TeamActivityDataRepository;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTeamActivityListRepositoryFactory implements Factory<TeamActivityRepository> {
  private final ApplicationModule module;

  private final Provider<TeamActivityDataRepository> repositoryProvider;

  public ApplicationModule_ProvideTeamActivityListRepositoryFactory(ApplicationModule module,
      Provider<TeamActivityDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeamActivityRepository get() {
    // The provider is asked again on every call, so this factory holds no earlier repository.
    return Preconditions.checkNotNull(provideTeamActivityListRepository(module, repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TeamActivityRepository> create(ApplicationModule module,
      Provider<TeamActivityDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideTeamActivityListRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Callable without a factory; it skips the null check.
   */
  public static TeamActivityRepository provideTeamActivityListRepository(ApplicationModule instance,
      TeamActivityDataRepository repository) {
    return instance.provideTeamActivityListRepository(repository);
  }
}
