/*
 * Dagger factory for GetFeedCustomTabCardList. Each get call takes fresh values from the
 * repository, thread executor and post-execution thread providers and builds the object through
 * its injectable constructor. It then passes the object through the members injector and returns
 * it, so member injection always follows construction. create is a static alternative to the
 * constructor with the same four arguments.
 */
package com.galvatro.domain.feature.feed.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetFeedCustomTabCardList_Factory implements Factory<GetFeedCustomTabCardList> {
  /**
   * Applied to each new object after construction to inject members the constructor does not take.
   */
  private final MembersInjector<GetFeedCustomTabCardList> getFeedCustomTabCardListMembersInjector;

  private final Provider<FeedRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFeedCustomTabCardList_Factory(
      MembersInjector<GetFeedCustomTabCardList> getFeedCustomTabCardListMembersInjector,
      Provider<FeedRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.getFeedCustomTabCardListMembersInjector = getFeedCustomTabCardListMembersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFeedCustomTabCardList get() {
    // injectMembers returns the same object it was given, so the caller receives the one built
    // here.
    return MembersInjectors.injectMembers(
        getFeedCustomTabCardListMembersInjector,
        new GetFeedCustomTabCardList(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Equivalent to the constructor; it stores the providers and calls none of them yet.
   */
  public static Factory<GetFeedCustomTabCardList> create(
      MembersInjector<GetFeedCustomTabCardList> getFeedCustomTabCardListMembersInjector,
      Provider<FeedRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFeedCustomTabCardList_Factory(
        getFeedCustomTabCardListMembersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
