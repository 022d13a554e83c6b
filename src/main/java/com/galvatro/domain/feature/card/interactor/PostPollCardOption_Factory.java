/*
 * Creates PostPollCardOption use cases for the injector. Each get() resolves a card repository, a
 * thread executor and a post-execution thread from their providers, constructs a new use case, and
 * passes it through the members injector. Because nothing is cached, repeated requests return
 * separate objects, each with its own set of tracked poll submissions.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PostPollCardOption_Factory implements Factory<PostPollCardOption> {
  /**
   * Given to MembersInjectors.injectMembers with the new use case, which is returned once
   * injection is done.
   */
  private final MembersInjector<PostPollCardOption> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PostPollCardOption_Factory(
      MembersInjector<PostPollCardOption> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The constructor assigns the providers without calling them, so dependencies are only created
    // inside get().
    this.membersInjector = membersInjector;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PostPollCardOption get() {
    // Argument order must match the PostPollCardOption constructor: repository, thread executor,
    // post-execution thread.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PostPollCardOption(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<PostPollCardOption> create(
      MembersInjector<PostPollCardOption> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A static shortcut that passes its providers to the constructor in the same order.
    return new PostPollCardOption_Factory(
        membersInjector,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
