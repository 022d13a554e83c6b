/*
 * Produces WalletUseCase instances for Dagger. get() obtains a WalletRepository, ThreadExecutor
 * and PostExecutionThread from the providers, constructs the use case with them in that order, and
 * runs the MembersInjector over it before returning it. No instance is retained, so every call
 * gives a separate use case with its own CompositeSubscription. create is a static alternative to
 * the constructor.
 */
package com.galvatro.domain.feature.wallet.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WalletUseCase_Factory implements Factory<WalletUseCase> {
  private final MembersInjector<WalletUseCase> membersInjector;

  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public WalletUseCase_Factory(
      MembersInjector<WalletUseCase> membersInjector,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public WalletUseCase get() {
    // Each provider's get() runs once per call, in constructor-parameter order.
    return MembersInjectors.injectMembers(
        membersInjector,
        new WalletUseCase(
            walletRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Mirrors the constructor's arguments and hands back the factory typed as Factory.
   */
  public static Factory<WalletUseCase> create(
      MembersInjector<WalletUseCase> membersInjector,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new WalletUseCase_Factory(
        membersInjector, walletRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
