/*
 * Builds UserClcDataUseCase instances for Dagger. get() pulls a UserRepository, ThreadExecutor and
 * PostExecutionThread from their providers, passes them to the constructor in that order, then
 * hands the new object to the MembersInjector before returning it. Nothing is cached here, so each
 * get() call yields a fresh use case; create is a static shorthand for the constructor.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserClcDataUseCase_Factory implements Factory<UserClcDataUseCase> {
  private final MembersInjector<UserClcDataUseCase> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserClcDataUseCase_Factory(
      MembersInjector<UserClcDataUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UserClcDataUseCase get() {
    // Every provider is queried on each call, so whether dependencies are shared between use cases
    // is decided by the providers, not by this factory.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserClcDataUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Takes the same four arguments as the constructor and returns the new factory typed as Factory.
   */
  public static Factory<UserClcDataUseCase> create(
      MembersInjector<UserClcDataUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserClcDataUseCase_Factory(
        membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
