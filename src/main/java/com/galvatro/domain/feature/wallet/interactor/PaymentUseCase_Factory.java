/*
 * Creates PaymentUseCase objects for Dagger. get() fetches a WalletRepository, ThreadExecutor and
 * PostExecutionThread from their providers, calls the constructor with them in that order, and
 * passes the result through the MembersInjector before returning it. The factory stores only
 * providers, never an instance, so each get() builds a new use case. The static create method
 * constructs the factory from the same four arguments.
 */
package com.galvatro.domain.feature.wallet.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PaymentUseCase_Factory implements Factory<PaymentUseCase> {
  private final MembersInjector<PaymentUseCase> membersInjector;

  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentUseCase_Factory(
      MembersInjector<PaymentUseCase> membersInjector,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PaymentUseCase get() {
    // The repository comes first here because PaymentUseCase's constructor lists it before the
    // executor and thread, unlike the user-side use cases.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PaymentUseCase(
            walletRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Returns the factory through the Factory interface type, with arguments in constructor order.
   */
  public static Factory<PaymentUseCase> create(
      MembersInjector<PaymentUseCase> membersInjector,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PaymentUseCase_Factory(
        membersInjector, walletRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
