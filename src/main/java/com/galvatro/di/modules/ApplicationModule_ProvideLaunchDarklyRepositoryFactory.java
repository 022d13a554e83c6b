/*
 * Resolves a LaunchDarklyDataRepository from its provider and passes it through
 * ApplicationModule.provideLaunchDarklyRepository to serve requests for LaunchDarklyRepository.
 * The class keeps no result of its own, so each get() call reaches the provider and the module
 * again.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataRepository;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLaunchDarklyRepositoryFactory implements Factory<LaunchDarklyRepository> {
  private final ApplicationModule module;

  private final Provider<LaunchDarklyDataRepository> repositoryProvider;

  public ApplicationModule_ProvideLaunchDarklyRepositoryFactory(ApplicationModule module,
      Provider<LaunchDarklyDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LaunchDarklyRepository get() {
    // Throws a NullPointerException with the quoted message when the module returns null.
    return Preconditions.checkNotNull(module.provideLaunchDarklyRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LaunchDarklyRepository> create(
      ApplicationModule module, Provider<LaunchDarklyDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideLaunchDarklyRepositoryFactory(module, repositoryProvider);
  }

  /**
   * For callers that already hold the data repository; it skips the provider and the null check.
   */
  public static LaunchDarklyRepository proxyProvideLaunchDarklyRepository(
      ApplicationModule instance, LaunchDarklyDataRepository repository) {
    return instance.provideLaunchDarklyRepository(repository);
  }
}
