/*
 * Turns UserModule.provideFollowUserUseCase into a Factory<FollowUser>. The module and the
 * Providers for the repository and both executors are held in final fields. get() resolves each
 * Provider and hands the results to the module method. followUserUseCaseProxy reaches the same
 * method directly, bypassing the Providers.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideFollowUserUseCaseFactory implements Factory<FollowUser> {
  private final UserModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ProvideFollowUserUseCaseFactory(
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
  public FollowUser get() {
    // Java evaluates the three Provider.get() calls left to right, so the repository is fetched
    // first, then the executor, then the post-execution thread, all before
    // provideFollowUserUseCase runs. No instance is kept, so each call builds a fresh FollowUser,
    // and a null result fails the check with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFollowUserUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor with the same four arguments.
   */
  public static Factory<FollowUser> create(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ProvideFollowUserUseCaseFactory(
        module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link UserModule#provideFollowUserUseCase} */
  public static FollowUser followUserUseCaseProxy(
      UserModule instance,
      UserRepository userRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // No null check is applied here, in contrast to get().
    return instance.provideFollowUserUseCase(userRepository, threadExecutor, postExecutionThread);
  }
}
