/*
 * Builds a GetFspFormInformationUseCase for the dependency graph. The constructor or create()
 * stores the module and three providers. Each get() resolves the repository, thread executor and
 * post-execution thread, hands them to the module's provider method and returns the result. The
 * factory keeps no instance of its own, so whether callers share one use case depends on the
 * module method or on any scoping applied around this factory.
 */
package com.galvatro.feature.fspregistration.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspFormInformationUseCase;
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FspRegistrationModule_ProvideFspFormInformationUseCaseDataUseCaseFactory implements Factory<GetFspFormInformationUseCase> {
  private final FspRegistrationModule module;

  private final Provider<FspRegistrationRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FspRegistrationModule_ProvideFspFormInformationUseCaseDataUseCaseFactory(FspRegistrationModule module, Provider<FspRegistrationRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {

        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

  @Override
  public GetFspFormInformationUseCase get() {
    // Arguments are resolved left to right, so the repository provider runs before the two
    // executor providers; a null result from the module throws NullPointerException carrying this
    // message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideFspFormInformationUseCaseDataUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetFspFormInformationUseCase> create(FspRegistrationModule module, Provider<FspRegistrationRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FspRegistrationModule_ProvideFspFormInformationUseCaseDataUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
