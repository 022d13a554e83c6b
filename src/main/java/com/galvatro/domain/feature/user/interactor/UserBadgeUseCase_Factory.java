/*
 * Supplies UserBadgeUseCase objects to Dagger. Each get() call takes a UserRepository, a
 * ThreadExecutor and a PostExecutionThread from the stored providers and constructs the use case
 * with them in that order. The members injector is applied before the object is returned. The
 * static create method builds the factory from the same four arguments as the constructor.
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
 * Stateless apart from the four final provider and injector references.
 */
public final class UserBadgeUseCase_Factory implements Factory<UserBadgeUseCase> {
  private final MembersInjector<UserBadgeUseCase> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserBadgeUseCase_Factory(
      MembersInjector<UserBadgeUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UserBadgeUseCase get() {
    // Construction runs before member injection, so injected members are applied to a finished
    // object. Every call returns a new instance and asks each provider anew.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserBadgeUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Takes the constructor's arguments in the same order and passes them through unchanged.
   */
  public static Factory<UserBadgeUseCase> create(
      MembersInjector<UserBadgeUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserBadgeUseCase_Factory(
        membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
