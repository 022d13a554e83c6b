/*
 * Supplies WalletBalanceUseCase objects to Dagger. get() asks each provider for its dependency,
 * builds the use case with repository, executor and post-execution thread in constructor order,
 * then lets the MembersInjector process the instance before returning it. No instance is kept, so
 * every get() call constructs a new one. create wraps the constructor so callers receive the
 * object typed as Factory.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WalletBalanceUseCase_Factory implements Factory<WalletBalanceUseCase> {
  private final MembersInjector<WalletBalanceUseCase> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public WalletBalanceUseCase_Factory(
      MembersInjector<WalletBalanceUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public WalletBalanceUseCase get() {
    // A single injectMembers call both applies member injection and returns the same instance, so
    // construction and injection happen in one expression.
    return MembersInjectors.injectMembers(
        membersInjector,
        new WalletBalanceUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point mirroring the constructor's four arguments in the same order.
   */
  public static Factory<WalletBalanceUseCase> create(
      MembersInjector<WalletBalanceUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new WalletBalanceUseCase_Factory(
        membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
