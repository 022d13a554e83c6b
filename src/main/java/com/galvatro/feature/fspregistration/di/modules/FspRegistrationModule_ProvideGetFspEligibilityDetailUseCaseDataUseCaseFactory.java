/*
 * Produces a GetFspEligibilityDetailUseCase on demand. get() asks the repository, thread executor
 * and post-execution thread providers for their current values, passes them to the module's
 * provider method and returns that object. The factory holds only the module and the three
 * providers, so it adds no caching, and each get() call invokes the module method again.
 */
package com.galvatro.feature.fspregistration.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspEligibilityDetailUseCase;
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FspRegistrationModule_ProvideGetFspEligibilityDetailUseCaseDataUseCaseFactory implements Factory<GetFspEligibilityDetailUseCase> {
  private final FspRegistrationModule module;

  private final Provider<FspRegistrationRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FspRegistrationModule_ProvideGetFspEligibilityDetailUseCaseDataUseCaseFactory(FspRegistrationModule module, Provider<FspRegistrationRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {

        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

  @Override
  public GetFspEligibilityDetailUseCase get() {
    // The three providers are resolved in argument order before the module method runs; if that
    // method returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetFspEligibilityDetailUseCaseDataUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to calling the constructor; it returns the instance typed as Factory,
   * so callers depend only on the Factory interface.
   */
  public static Factory<GetFspEligibilityDetailUseCase> create(FspRegistrationModule module, Provider<FspRegistrationRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FspRegistrationModule_ProvideGetFspEligibilityDetailUseCaseDataUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
