/*
 * Produces GetAccessToken use cases for Dagger. get() takes the user repository, thread executor
 * and post-execution thread from their providers and constructs GetAccessToken with them. It
 * passes the object through the members injector and returns it. create() merely wraps the
 * constructor.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAccessToken_Factory implements Factory<GetAccessToken> {
  /**
   * Applies injection that the constructor does not cover, after construction.
   */
  private final MembersInjector<GetAccessToken> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetAccessToken_Factory(
      MembersInjector<GetAccessToken> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetAccessToken get() {
    // Each call yields a separate GetAccessToken, so its composite subscription is not shared with
    // objects from earlier calls.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetAccessToken(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Nothing is resolved here; the providers are held until get() is called.
   */
  public static Factory<GetAccessToken> create(
      MembersInjector<GetAccessToken> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetAccessToken_Factory(
        membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
