/*
 * Supplies a WalletUseCase to the Dagger graph. Each get() pulls a WalletRepository, a
 * ThreadExecutor and a PostExecutionThread from their providers and passes them, in that order, to
 * ApplicationModule.provideWalletUseCase.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWalletUseCaseFactory
    implements Factory<WalletUseCase> {
  private final ApplicationModule module;

  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideWalletUseCaseFactory(
      ApplicationModule module,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public WalletUseCase get() {
    // Nothing is cached here. Every call queries all three providers and runs the module method
    // again, so whether callers share an instance depends on the providers and the module. A null
    // from the module becomes a NullPointerException carrying the message below and never reaches
    // the caller.
    return Preconditions.checkNotNull(
        module.provideWalletUseCase(
            walletRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments; no provider is queried until get() runs.
   */
  public static Factory<WalletUseCase> create(
      ApplicationModule module,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ApplicationModule_ProvideWalletUseCaseFactory(
        module, walletRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link ApplicationModule#provideWalletUseCase(WalletRepository, ThreadExecutor, PostExecutionThread)}. */
  public static WalletUseCase proxyProvideWalletUseCase(
      ApplicationModule instance,
      WalletRepository walletRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Takes values the caller has already resolved and, unlike get(), skips the null check, so a
    // null from the module comes back unchanged.
    return instance.provideWalletUseCase(walletRepository, threadExecutor, postExecutionThread);
  }
}
