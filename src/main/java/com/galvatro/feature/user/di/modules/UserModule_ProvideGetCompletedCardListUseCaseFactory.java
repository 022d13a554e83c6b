/*
 * Exposes UserModule.provideGetCompletedCardListUseCase as a Factory<GetCompletedCardUseCase>; the
 * factory and module method say "List", but the type is GetCompletedCardUseCase. The stored
 * Providers give a UserRepository, a ThreadExecutor and a PostExecutionThread to each get(). The
 * static proxy lets a caller that already holds those objects invoke the module method directly.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideGetCompletedCardListUseCaseFactory
    implements Factory<GetCompletedCardUseCase> {
  /**
   * Target of every get() and of no other member; the static proxy receives its module instance as
   * an argument instead.
   */
  private final UserModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ProvideGetCompletedCardListUseCaseFactory(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCompletedCardUseCase get() {
    // Runs the module method on each call with freshly resolved dependencies, so nothing is reused
    // between calls. A null result is turned into a NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideGetCompletedCardListUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor, with no Provider consulted until get().
   */
  public static Factory<GetCompletedCardUseCase> create(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ProvideGetCompletedCardListUseCaseFactory(
        module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link UserModule#provideGetCompletedCardListUseCase} */
  public static GetCompletedCardUseCase getCompletedCardListUseCaseProxy(
      UserModule instance,
      UserRepository userRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Returns the module's result without the null check that get() applies.
    return instance.provideGetCompletedCardListUseCase(
        userRepository, threadExecutor, postExecutionThread);
  }
}
