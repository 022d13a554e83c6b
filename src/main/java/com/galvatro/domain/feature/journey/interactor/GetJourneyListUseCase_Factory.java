/*
 * Creates GetJourneyListUseCase instances for Dagger injection. Each get() takes the repository,
 * thread executor and post-execution thread from their providers, constructs a new use case, and
 * then lets the members injector fill its injected members before returning it. The providers are
 * kept from construction and queried again on every call. No instance is cached, so every get()
 * returns a fresh use case. create is a static shortcut with the same four arguments.
 */
package com.galvatro.domain.feature.journey.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.journey.JourneyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetJourneyListUseCase_Factory implements Factory<GetJourneyListUseCase> {
  private final MembersInjector<GetJourneyListUseCase> membersInjector;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetJourneyListUseCase_Factory(
      MembersInjector<GetJourneyListUseCase> membersInjector,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetJourneyListUseCase get() {
    // The repository comes first to match GetJourneyListUseCase's constructor. All three parameter
    // types differ, so a wrong order would not compile.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetJourneyListUseCase(
            journeyRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetJourneyListUseCase> create(
      MembersInjector<GetJourneyListUseCase> membersInjector,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetJourneyListUseCase_Factory(
        membersInjector,
        journeyRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
