/*
 * Dagger factory producing GetFeaturedCardList objects. get reads a current value from each of the
 * three providers and calls the injectable constructor with them. It then hands the new object to
 * the members injector before returning it, so constructor arguments are in place before any
 * member injection runs. The static create method is an alternative to calling the constructor and
 * takes the same four arguments.
 */
package com.galvatro.domain.feature.feed.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetFeaturedCardList_Factory implements Factory<GetFeaturedCardList> {
  /**
   * Run on every freshly constructed object to inject members the constructor does not receive.
   */
  private final MembersInjector<GetFeaturedCardList> getFeaturedCardListMembersInjector;

  private final Provider<FeedRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFeaturedCardList_Factory(
      MembersInjector<GetFeaturedCardList> getFeaturedCardListMembersInjector,
      Provider<FeedRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.getFeaturedCardListMembersInjector = getFeaturedCardListMembersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFeaturedCardList get() {
    // Nothing is cached, so two get calls return two distinct use case objects, each with its own
    // composite.
    return MembersInjectors.injectMembers(
        getFeaturedCardListMembersInjector,
        new GetFeaturedCardList(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetFeaturedCardList> create(
      MembersInjector<GetFeaturedCardList> getFeaturedCardListMembersInjector,
      Provider<FeedRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFeaturedCardList_Factory(
        getFeaturedCardListMembersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
