/*
 * Creates GetJourneySectionDetailUseCase instances for Dagger injection. Each get() asks the three
 * providers for a journey repository, a thread executor and a post-execution thread, passes them
 * to the constructor, and then runs the members injector on the result before returning it. The
 * providers are stored once and queried again on each call. No instance is reused here, so every
 * get() produces a new use case. create is a static shortcut with the same arguments.
 */
package com.galvatro.domain.feature.journey.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.journey.JourneyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetJourneySectionDetailUseCase_Factory
    implements Factory<GetJourneySectionDetailUseCase> {
  private final MembersInjector<GetJourneySectionDetailUseCase> membersInjector;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetJourneySectionDetailUseCase_Factory(
      MembersInjector<GetJourneySectionDetailUseCase> membersInjector,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetJourneySectionDetailUseCase get() {
    // Arguments follow the constructor's repository-first order, as in
    // GetJourneyListUseCase_Factory and unlike the JciSumTotal factories.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetJourneySectionDetailUseCase(
            journeyRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetJourneySectionDetailUseCase> create(
      MembersInjector<GetJourneySectionDetailUseCase> membersInjector,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetJourneySectionDetailUseCase_Factory(
        membersInjector,
        journeyRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
