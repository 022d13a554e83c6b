/*
 * Supplies PostFspEligibilityDetailUseCase instances. get() resolves the registration repository
 * and the two executor dependencies through their providers and passes them to the module's
 * provider method. The factory shares the module reference with whatever built it and keeps no
 * state beyond its four references, so each get() reaches the module again.
 */
package com.galvatro.feature.fspregistration.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.fspRegistration.interactor.PostFspEligibilityDetailUseCase;
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FspRegistrationModule_ProvidePostFspEligibilityDetailUseCaseDataUseCaseFactory implements Factory<PostFspEligibilityDetailUseCase> {
  private final FspRegistrationModule module;

  private final Provider<FspRegistrationRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FspRegistrationModule_ProvidePostFspEligibilityDetailUseCaseDataUseCaseFactory(FspRegistrationModule module, Provider<FspRegistrationRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {

        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

  @Override
  public PostFspEligibilityDetailUseCase get() {
    // Evaluation order is repository, thread executor, then post-execution thread; a null return
    // from the module causes checkNotNull to throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePostFspEligibilityDetailUseCaseDataUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to new with the same four arguments, returned as
   * Factory<PostFspEligibilityDetailUseCase>.
   */
  public static Factory<PostFspEligibilityDetailUseCase> create(FspRegistrationModule module, Provider<FspRegistrationRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FspRegistrationModule_ProvidePostFspEligibilityDetailUseCaseDataUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
