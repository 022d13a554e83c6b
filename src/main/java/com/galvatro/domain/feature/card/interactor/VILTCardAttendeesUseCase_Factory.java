/*
 * Builds VILTCardAttendeesUseCase objects for dependency injection. Each get call asks the stored
 * providers for a ThreadExecutor, a PostExecutionThread and a CardRepository, and builds a new use
 * case from them. It then applies the members injector before returning the object. No instance is
 * cached, so repeated get calls give separate objects. create is a static shortcut to the
 * constructor.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VILTCardAttendeesUseCase_Factory implements Factory<VILTCardAttendeesUseCase> {
  private final MembersInjector<VILTCardAttendeesUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  public VILTCardAttendeesUseCase_Factory(
      MembersInjector<VILTCardAttendeesUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    // Only references are stored here; each provider is called once per get.
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public VILTCardAttendeesUseCase get() {
    // This constructor takes the executor and post-execution thread before the repository, the
    // same order as SubmitQuizUseCase and unlike the other card use cases, so the arguments must
    // stay in this order.
    return MembersInjectors.injectMembers(
        membersInjector,
        new VILTCardAttendeesUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            cardRepositoryProvider.get()));
  }

  public static Factory<VILTCardAttendeesUseCase> create(
      MembersInjector<VILTCardAttendeesUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new VILTCardAttendeesUseCase_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
  }
}
