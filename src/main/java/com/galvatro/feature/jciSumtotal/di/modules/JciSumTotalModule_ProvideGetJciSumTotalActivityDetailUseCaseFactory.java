/*
 * Produces the activity-detail use case by passing the repository, ThreadExecutor and
 * PostExecutionThread to the module's provider method. The dependencies arrive as providers and
 * are resolved only when get() runs. Any caching is left to whoever wraps this factory.
 */
package com.galvatro.feature.jciSumtotal.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JciSumTotalModule_ProvideGetJciSumTotalActivityDetailUseCaseFactory implements
    Factory<GetJciSumTotalActivityDetailUseCase> {
  private final JciSumTotalModule module;

  private final Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the module and the providers; nothing is resolved until get() is called.
   */
  public JciSumTotalModule_ProvideGetJciSumTotalActivityDetailUseCaseFactory(JciSumTotalModule module, Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.jciSumTotalRepositoryProvider = jciSumTotalRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetJciSumTotalActivityDetailUseCase get() {
    // Every call resolves all three providers and invokes the module method again, so unwrapped
    // use yields a new use case each time; a null result throws a NullPointerException.
    return Preconditions.checkNotNull(
            module.provideGetJciSumTotalActivityDetailUseCase(jciSumTotalRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses; it builds the same object as the constructor.
   */
  public static Factory<GetJciSumTotalActivityDetailUseCase> create(JciSumTotalModule module, Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new JciSumTotalModule_ProvideGetJciSumTotalActivityDetailUseCaseFactory(module, jciSumTotalRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
