/*
 * Builds CardStartedUseCase instances for Dagger. On every call, get() pulls a repository, an
 * executor and a post-execution thread from their Providers, constructs the use case with them,
 * and runs the members injector over it before returning it. create() is the static entry point
 * that wires the four dependencies into a new factory.
 */
package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CardStartedUseCase_Factory implements Factory<CardStartedUseCase> {
  private final MembersInjector<CardStartedUseCase> membersInjector;

  private final Provider<DetailedCardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardStartedUseCase_Factory(
      MembersInjector<CardStartedUseCase> membersInjector,
      Provider<DetailedCardRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CardStartedUseCase get() {
    // Construction comes before member injection so that injected fields are set on a fully built
    // object. The providers are asked again on each get(), so whether instances are shared depends
    // on how each Provider is scoped.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CardStartedUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<CardStartedUseCase> create(
      MembersInjector<CardStartedUseCase> membersInjector,
      Provider<DetailedCardRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardStartedUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
