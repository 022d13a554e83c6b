/*
 * Builds SubmitQuizUseCase objects for dependency injection. Each get call fetches a
 * ThreadExecutor, a PostExecutionThread and a CardRepository from the stored providers and
 * constructs a new use case from them. It then applies the members injector before returning the
 * object. No instance is kept, so repeated get calls give separate objects. create is a static
 * shortcut to the constructor.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SubmitQuizUseCase_Factory implements Factory<SubmitQuizUseCase> {
  private final MembersInjector<SubmitQuizUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  public SubmitQuizUseCase_Factory(
      MembersInjector<SubmitQuizUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    // Only references are stored here; each provider is called later, once per get.
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public SubmitQuizUseCase get() {
    // Unlike the other card factories in this package, this constructor takes the executor and
    // post-execution thread before the repository, so the provider order must follow that
    // signature.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SubmitQuizUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            cardRepositoryProvider.get()));
  }

  public static Factory<SubmitQuizUseCase> create(
      MembersInjector<SubmitQuizUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new SubmitQuizUseCase_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
  }
}
