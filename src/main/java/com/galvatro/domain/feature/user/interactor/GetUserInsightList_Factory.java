/*
 * Gives Dagger a way to build GetUserInsightList objects. On each get() call it takes a
 * UserRepository, a ThreadExecutor and a PostExecutionThread from its providers and constructs the
 * use case with them. The members injector then runs on the new object before it is returned.
 * create is a static shortcut that wraps the same four arguments.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Its only state is the four final references set once in the constructor.
 */
public final class GetUserInsightList_Factory implements Factory<GetUserInsightList> {
  private final MembersInjector<GetUserInsightList> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetUserInsightList_Factory(
      MembersInjector<GetUserInsightList> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetUserInsightList get() {
    // Construction comes before member injection, so injected members are applied to a complete
    // object. Each call builds a new instance and asks every provider again.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetUserInsightList(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Argument order matches the public constructor exactly.
   */
  public static Factory<GetUserInsightList> create(
      MembersInjector<GetUserInsightList> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetUserInsightList_Factory(
        membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
