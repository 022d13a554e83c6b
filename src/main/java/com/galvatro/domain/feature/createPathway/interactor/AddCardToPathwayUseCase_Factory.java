/*
 * Creates AddCardToPathwayUseCase for Dagger. Each get() asks the three providers for a
 * CreatePathwayRepository, ThreadExecutor and PostExecutionThread and passes them to the use
 * case's @Inject constructor in that order. It then returns the new instance after the
 * MembersInjector has run on it.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddCardToPathwayUseCase_Factory implements Factory<AddCardToPathwayUseCase> {
  /**
   * Runs after the constructor; it fills only fields or methods marked for injection, not the
   * constructor arguments.
   */
  private final MembersInjector<AddCardToPathwayUseCase> membersInjector;

  private final Provider<CreatePathwayRepository> createPathwayRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddCardToPathwayUseCase_Factory(MembersInjector<AddCardToPathwayUseCase> membersInjector, Provider<CreatePathwayRepository> createPathwayRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread>
          postExecutionThreadProvider) {  
    this.membersInjector = membersInjector;
    this.createPathwayRepositoryProvider = createPathwayRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AddCardToPathwayUseCase get() {  
    // A new use case is constructed on every call, so callers never share one
    // CompositeSubscription through this factory.
    return MembersInjectors.injectMembers(membersInjector, new AddCardToPathwayUseCase(createPathwayRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Only stores the providers; no dependency is obtained until get() is called.
   */
  public static Factory<AddCardToPathwayUseCase> create(MembersInjector<AddCardToPathwayUseCase> membersInjector, Provider<CreatePathwayRepository> createPathwayRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread>
          postExecutionThreadProvider) {  
    return new AddCardToPathwayUseCase_Factory(membersInjector, createPathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
