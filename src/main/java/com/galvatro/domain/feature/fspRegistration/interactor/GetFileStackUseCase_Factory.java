/*
 * Builds GetFileStackUseCase instances for dependency injection. Each get call takes a
 * ThreadExecutor, a PostExecutionThread and a CardRepository from its providers and passes them to
 * the constructor in that order. It then lets the MembersInjector inject the new object's members
 * before returning it. create is a static shortcut for the constructor.
 */
package com.galvatro.domain.feature.fspRegistration.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetFileStackUseCase_Factory implements Factory<GetFileStackUseCase> {
  private final MembersInjector<GetFileStackUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  public GetFileStackUseCase_Factory(
      MembersInjector<GetFileStackUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public GetFileStackUseCase get() {
    // The providers are queried on every get, so whether dependencies are shared depends on how
    // the providers are scoped. injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetFileStackUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            cardRepositoryProvider.get()));
  }

  /**
   * Takes the same four arguments as the constructor and wraps them without any checks.
   */
  public static Factory<GetFileStackUseCase> create(
      MembersInjector<GetFileStackUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new GetFileStackUseCase_Factory(
        membersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        cardRepositoryProvider);
  }
}
