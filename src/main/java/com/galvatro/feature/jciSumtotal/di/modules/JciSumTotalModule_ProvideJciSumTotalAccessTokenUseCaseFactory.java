/*
 * Produces the access-token use case by calling the module's provider method with a repository, a
 * ThreadExecutor and a PostExecutionThread taken from providers. Nothing is resolved until get()
 * runs, and nothing is cached at this level. Reuse comes only from an outer wrapper such as the
 * one the component applies.
 */
package com.galvatro.feature.jciSumtotal.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalAccessTokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JciSumTotalModule_ProvideJciSumTotalAccessTokenUseCaseFactory implements
    Factory<GetJciSumTotalAccessTokenUseCase> {
  private final JciSumTotalModule module;

  private final Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps references only; the providers are not called until get().
   */
  public JciSumTotalModule_ProvideJciSumTotalAccessTokenUseCaseFactory(JciSumTotalModule module, Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.jciSumTotalRepositoryProvider = jciSumTotalRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetJciSumTotalAccessTokenUseCase get() {
    // Resolves the repository and both executors on each call and forwards them to the module, so
    // the module method sees fresh lookups; a null from the module throws instead of being
    // returned.
    return Preconditions.checkNotNull(
            module.provideJciSumTotalAccessTokenUseCase(jciSumTotalRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory per call; the component calls it once during initialization.
   */
  public static Factory<GetJciSumTotalAccessTokenUseCase> create(JciSumTotalModule module, Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new JciSumTotalModule_ProvideJciSumTotalAccessTokenUseCaseFactory(module, jciSumTotalRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
