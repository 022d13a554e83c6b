/*
 * Creates a GetPersonalDetailsUseCase each time get() is called by feeding the module's provider
 * method the current repository, thread executor and post-execution thread from the stored
 * providers. Construction only stores references, and no provider is touched until get(), so
 * dependencies are resolved lazily at each request.
 */
package com.galvatro.feature.fspregistration.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.fspRegistration.interactor.GetPersonalDetailsUseCase;
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FspRegistrationModule_ProvideGetPersonalDetailsUseCaseDataUseCaseFactory implements Factory<GetPersonalDetailsUseCase> {
  private final FspRegistrationModule module;

  private final Provider<FspRegistrationRepository> repositoryProvider;

  /**
   * Resolved on every get() along with the other two providers.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the arguments as given; create() forwards to this constructor with the same argument
   * order.
   */
  public FspRegistrationModule_ProvideGetPersonalDetailsUseCaseDataUseCaseFactory(FspRegistrationModule module, Provider<FspRegistrationRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {

        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

  @Override
  public GetPersonalDetailsUseCase get() {
    // A null from provideGetPersonalDetailsUseCaseDataUseCase is rejected by checkNotNull, which
    // throws NullPointerException with this message rather than returning null.
    return Preconditions.checkNotNull(
        module.provideGetPersonalDetailsUseCaseDataUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetPersonalDetailsUseCase> create(FspRegistrationModule module, Provider<FspRegistrationRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FspRegistrationModule_ProvideGetPersonalDetailsUseCaseDataUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
