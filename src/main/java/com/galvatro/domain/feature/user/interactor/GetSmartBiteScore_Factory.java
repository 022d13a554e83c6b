/*
 * Supplies GetSmartBiteScore objects through Dagger's Factory interface. Each get() call asks the
 * three stored providers for a UserRepository, a ThreadExecutor and a PostExecutionThread, and
 * passes them to the GetSmartBiteScore constructor in that order. It then runs the members
 * injector over the new object and returns it. The static create method builds the factory from
 * the same four arguments the constructor takes.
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
 * Holds no state beyond its four providers, so one factory can serve any number of get() calls.
 */
public final class GetSmartBiteScore_Factory implements Factory<GetSmartBiteScore> {
  private final MembersInjector<GetSmartBiteScore> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSmartBiteScore_Factory(
      MembersInjector<GetSmartBiteScore> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSmartBiteScore get() {
    // The constructor runs first and member injection second, so injected fields and methods see a
    // fully built object. Nothing is cached, so each call yields a distinct instance and
    // re-queries every provider.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetSmartBiteScore(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the public constructor.
   */
  public static Factory<GetSmartBiteScore> create(
      MembersInjector<GetSmartBiteScore> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSmartBiteScore_Factory(
        membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
