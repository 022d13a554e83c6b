/*
 * Supplies Dagger with a GetCarouselsCardList. It draws the trending-content repository, thread
 * executor and post-execution thread from their providers, constructs the use case, then runs
 * member injection on it. Each get call queries the providers again and returns a distinct
 * instance, each with its own empty CompositeSubscription.
 */
package com.galvatro.domain.feature.carouselsCards.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCarouselsCardList_Factory implements Factory<GetCarouselsCardList> {
  private final MembersInjector<GetCarouselsCardList> membersInjector;

  /**
   * Its value comes first in the constructor call, ahead of the executor pair, following the use
   * case's parameter order.
   */
  private final Provider<GetTrendingContentCardRepository> trendingContentCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCarouselsCardList_Factory(MembersInjector<GetCarouselsCardList> membersInjector,
      Provider<GetTrendingContentCardRepository> trendingContentCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.trendingContentCardRepositoryProvider = trendingContentCardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCarouselsCardList get() {
    // Builds a new use case on every call; whether the three dependencies are shared across those
    // instances depends on what the providers return.
    return MembersInjectors.injectMembers(membersInjector, new GetCarouselsCardList(
        trendingContentCardRepositoryProvider.get(), threadExecutorProvider.get(),
        postExecutionThreadProvider.get()));
  }

  /**
   * Static shortcut for the constructor that returns the instance typed as Factory.
   */
  public static Factory<GetCarouselsCardList> create(MembersInjector<GetCarouselsCardList> membersInjector,
      Provider<GetTrendingContentCardRepository> trendingContentCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCarouselsCardList_Factory(membersInjector, trendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
