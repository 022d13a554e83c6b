/*
 * Builds CustomOrderPathwayUseCase instances for Dagger. get() fetches a CreatePathwayRepository,
 * ThreadExecutor and PostExecutionThread from the stored providers, constructs the use case and
 * runs the MembersInjector on it before returning it. create is the static way to obtain the
 * factory from those four objects.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CustomOrderPathwayUseCase_Factory implements Factory<CustomOrderPathwayUseCase> {
  /**
   * Applied to each new use case after construction.
   */
  private final MembersInjector<CustomOrderPathwayUseCase> membersInjector;

  private final Provider<CreatePathwayRepository> createPathwayRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CustomOrderPathwayUseCase_Factory(
      MembersInjector<CustomOrderPathwayUseCase> membersInjector, Provider<CreatePathwayRepository> createPathwayRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.membersInjector = membersInjector;
    this.createPathwayRepositoryProvider = createPathwayRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CustomOrderPathwayUseCase get() {  
    // A fresh instance on every call; whether the repository or executor is shared depends on the
    // providers, not on this factory.
    return MembersInjectors.injectMembers(membersInjector, new CustomOrderPathwayUseCase(
        createPathwayRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<CustomOrderPathwayUseCase> create(
      MembersInjector<CustomOrderPathwayUseCase> membersInjector, Provider<CreatePathwayRepository> createPathwayRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Just stores the providers; nothing is resolved here.
    return new CustomOrderPathwayUseCase_Factory(membersInjector, createPathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
