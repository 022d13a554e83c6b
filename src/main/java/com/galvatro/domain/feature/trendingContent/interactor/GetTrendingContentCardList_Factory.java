/*
 * Dagger factory that produces GetTrendingContentCardList. The constructor stores the members
 * injector and three providers without resolving them. get() asks each provider for a value,
 * creates a new use case with the repository, executor and post-execution thread in constructor
 * order, applies member injection and returns it. newInstance just calls the constructor.
 */
package com.galvatro.domain.feature.trendingContent.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetTrendingContentCardList_Factory implements Factory<GetTrendingContentCardList> {
  private final MembersInjector<GetTrendingContentCardList> membersInjector;
  private final Provider<GetTrendingContentCardRepository> cardRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetTrendingContentCardList_Factory(
      MembersInjector<GetTrendingContentCardList> membersInjector,
      Provider<GetTrendingContentCardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetTrendingContentCardList get() {
    // Each call yields a separate use case with its own subscription state, built from whatever
    // the providers return at call time.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetTrendingContentCardList(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetTrendingContentCardList> newInstance(
      MembersInjector<GetTrendingContentCardList> membersInjector,
      Provider<GetTrendingContentCardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Only builds the factory; no use case exists until get() is called on it.
    return new GetTrendingContentCardList_Factory(
        membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
