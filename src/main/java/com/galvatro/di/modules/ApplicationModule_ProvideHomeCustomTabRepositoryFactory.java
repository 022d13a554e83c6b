/*
 * Maps a HomeCustomTabDataRepository to the HomeCustomTabRepository type through
 * ApplicationModule.provideHomeCustomTabRepository. The single stored provider is asked for its
 * value each time get() runs, and the module method is called again each time, since no result is
 * kept here.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.homeCustomTab.repository.HomeCustomTabDataRepository;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideHomeCustomTabRepositoryFactory implements Factory<HomeCustomTabRepository> {
  private final ApplicationModule module;

  private final Provider<HomeCustomTabDataRepository> repositoryProvider;

  public ApplicationModule_ProvideHomeCustomTabRepositoryFactory(ApplicationModule module,
      Provider<HomeCustomTabDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeCustomTabRepository get() {
    // The null check turns a null module result into an immediate NullPointerException with the
    // quoted message.
    return Preconditions.checkNotNull(module.provideHomeCustomTabRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeCustomTabRepository> create(
      ApplicationModule module, Provider<HomeCustomTabDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideHomeCustomTabRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Unlike get(), this accepts a ready repository and applies no null check to the result.
   */
  public static HomeCustomTabRepository proxyProvideHomeCustomTabRepository(ApplicationModule instance,
      HomeCustomTabDataRepository repository) {
    return instance.provideHomeCustomTabRepository(repository);
  }
}
