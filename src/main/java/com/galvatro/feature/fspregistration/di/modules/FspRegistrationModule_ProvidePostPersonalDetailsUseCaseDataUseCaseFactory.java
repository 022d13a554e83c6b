/*
 * Wires a PostPersonalDetailsUseCase into the graph. The module and three providers are captured
 * at construction. Each get() asks the providers for a repository, thread executor and
 * post-execution thread, calls the module's provider method with them, and returns the non-null
 * result. Nothing is cached here, so the lifetime of the returned use case is set by the module
 * method or by any scoping wrapped around this factory.
 */
package com.galvatro.feature.fspregistration.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.fspRegistration.interactor.PostPersonalDetailsUseCase;
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FspRegistrationModule_ProvidePostPersonalDetailsUseCaseDataUseCaseFactory implements Factory<PostPersonalDetailsUseCase> {
  private final FspRegistrationModule module;

  private final Provider<FspRegistrationRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FspRegistrationModule_ProvidePostPersonalDetailsUseCaseDataUseCaseFactory(FspRegistrationModule module, Provider<FspRegistrationRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {

        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

  @Override
  public PostPersonalDetailsUseCase get() {
    // checkNotNull throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(
        module.providePostPersonalDetailsUseCaseDataUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, for callers that only need the Factory interface.
   */
  public static Factory<PostPersonalDetailsUseCase> create(FspRegistrationModule module, Provider<FspRegistrationRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FspRegistrationModule_ProvidePostPersonalDetailsUseCaseDataUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
