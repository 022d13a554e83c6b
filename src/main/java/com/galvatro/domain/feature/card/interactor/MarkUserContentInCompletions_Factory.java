/*
 * Builds MarkUserContentInCompletions objects for dependency injection. get() calls each of the
 * three providers, passes the results to the use case constructor, and then applies the members
 * injector to the result. Since a new object is created on every get(), no use case or
 * subscription state is shared between the places that request one.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MarkUserContentInCompletions_Factory
    implements Factory<MarkUserContentInCompletions> {
  /**
   * Invoked on each freshly built use case through MembersInjectors.injectMembers, which returns
   * that same use case.
   */
  private final MembersInjector<MarkUserContentInCompletions> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MarkUserContentInCompletions_Factory(
      MembersInjector<MarkUserContentInCompletions> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Stores the providers as given; resolving them is deferred until get() so that each instance
    // gets its own lookup.
    this.membersInjector = membersInjector;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public MarkUserContentInCompletions get() {
    // Arguments follow the constructor's order of repository, thread executor, post-execution
    // thread.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MarkUserContentInCompletions(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<MarkUserContentInCompletions> create(
      MembersInjector<MarkUserContentInCompletions> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static convenience method that forwards its providers to the constructor unchanged.
    return new MarkUserContentInCompletions_Factory(
        membersInjector,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
