/*
 * Dagger factory that returns a new GetFeedList on every get call. It reads the current
 * repository, thread executor and post-execution thread from their providers and constructs the
 * use case with them. It then runs the members injector on the object before returning it. create
 * builds the same factory from the same four arguments as the constructor.
 */
package com.galvatro.domain.feature.feed.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetFeedList_Factory implements Factory<GetFeedList> {
  /**
   * Injects members into each object after the constructor has run.
   */
  private final MembersInjector<GetFeedList> getFeedListMembersInjector;

  private final Provider<FeedRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFeedList_Factory(
      MembersInjector<GetFeedList> getFeedListMembersInjector,
      Provider<FeedRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.getFeedListMembersInjector = getFeedListMembersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFeedList get() {
    // Providers are read inside get, so each new use case receives whatever they supply at that
    // moment.
    return MembersInjectors.injectMembers(
        getFeedListMembersInjector,
        new GetFeedList(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetFeedList> create(
      MembersInjector<GetFeedList> getFeedListMembersInjector,
      Provider<FeedRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFeedList_Factory(
        getFeedListMembersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
