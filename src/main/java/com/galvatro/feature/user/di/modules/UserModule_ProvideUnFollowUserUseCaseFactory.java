/*
 * Yields UnFollowUser use cases for the graph. get() pulls a repository, a thread executor and a
 * post-execution thread from the stored providers and lets the module's provideUnFollowUserUseCase
 * build the use case from them. Construction stores only the references and does no work. Every
 * get() repeats the whole chain, so whether callers share one UnFollowUser depends on the module
 * and on the providers' scopes.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for UnFollowUser; get() asks each provider again and calls the module every time.
 */
public final class UserModule_ProvideUnFollowUserUseCaseFactory implements Factory<UnFollowUser> {
  private final UserModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ProvideUnFollowUserUseCaseFactory(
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
  public UnFollowUser get() {
    // A null from the module is rejected here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideUnFollowUserUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the same four arguments in a new factory; nothing is resolved until get() is called.
   */
  public static Factory<UnFollowUser> create(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ProvideUnFollowUserUseCaseFactory(module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
