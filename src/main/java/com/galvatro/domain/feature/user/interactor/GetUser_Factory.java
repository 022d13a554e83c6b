/*
 * Lets Dagger build GetUser objects. On each get() call it pulls a UserRepository, a
 * ThreadExecutor and a PostExecutionThread from its providers and constructs a GetUser with them
 * in that order. The members injector then runs over the result before it is returned. create is a
 * static alternative to the constructor taking the same four arguments.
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
 * Keeps only the four final references set in the constructor.
 */
public final class GetUser_Factory implements Factory<GetUser> {
  private final MembersInjector<GetUser> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetUser_Factory(
      MembersInjector<GetUser> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetUser get() {
    // Constructs first and injects members second. Each call asks every provider afresh and
    // returns a new GetUser.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetUser(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Same parameters, in the same order, as the public constructor.
   */
  public static Factory<GetUser> create(
      MembersInjector<GetUser> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetUser_Factory(
        membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
