/*
 * Provides RemoveCardFromPathwayUseCase to Dagger. get() reads a CreatePathwayRepository,
 * ThreadExecutor and PostExecutionThread from the stored providers, passes them to a new use case
 * and applies the MembersInjector before returning it. create wraps the same four arguments in a
 * new factory.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RemoveCardFromPathwayUseCase_Factory implements Factory<RemoveCardFromPathwayUseCase> {
  /**
   * Runs on each new instance after its constructor has finished.
   */
  private final MembersInjector<RemoveCardFromPathwayUseCase> membersInjector;

  private final Provider<CreatePathwayRepository> createPathwayRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RemoveCardFromPathwayUseCase_Factory(
      MembersInjector<RemoveCardFromPathwayUseCase> membersInjector, Provider<CreatePathwayRepository> createPathwayRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.membersInjector = membersInjector;
    this.createPathwayRepositoryProvider = createPathwayRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RemoveCardFromPathwayUseCase get() {  
    // Provider order must match the constructor: repository, executor, then post-execution thread.
    // No instance is reused between calls.
    return MembersInjectors.injectMembers(membersInjector, new RemoveCardFromPathwayUseCase(
        createPathwayRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<RemoveCardFromPathwayUseCase> create(
      MembersInjector<RemoveCardFromPathwayUseCase> membersInjector, Provider<CreatePathwayRepository> createPathwayRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Nothing is resolved until get() is called.
    return new RemoveCardFromPathwayUseCase_Factory(membersInjector, createPathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
