/*
 * Supplies a JciSumTotalRepository by passing a JciSumTotalDataRepository, read from the stored
 * provider, to ApplicationModule.provideJciSumTotalRepository. Both fields are set once in the
 * constructor and read on every get().
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.jciSumtotal.JciSumTotalDataRepository;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideJciSumTotalRepositoryFactory implements Factory<JciSumTotalRepository> {
  private final ApplicationModule module;

  private final Provider<JciSumTotalDataRepository> repositoryProvider;

  public ApplicationModule_ProvideJciSumTotalRepositoryFactory(ApplicationModule module,
      Provider<JciSumTotalDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public JciSumTotalRepository get() {
    // Each call resolves the provider and calls the module anew. A null result throws a
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.provideJciSumTotalRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JciSumTotalRepository> create(
      ApplicationModule module, Provider<JciSumTotalDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideJciSumTotalRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Calls the module with a repository the caller already holds, with no null check on the result.
   */
  public static JciSumTotalRepository proxyProvideJciSumTotalRepository(ApplicationModule instance,
      JciSumTotalDataRepository repository) {
    return instance.provideJciSumTotalRepository(repository);
  }
}
