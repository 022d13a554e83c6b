/*
 * Builds UserBadgeUseCase instances. get() collects a repository, a thread executor and a
 * post-execution thread from their providers and passes them to the module's
 * provideUserBadgeUseCase, rejecting a null result with a NullPointerException. The constructor
 * and create() just keep references, and every get() runs the whole chain again rather than
 * returning an earlier instance.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for UserBadgeUseCase; get() asks each provider again and calls the module every time.
 */
public final class UserModule_ProvideUserBadgeUseCaseFactory implements Factory<UserBadgeUseCase> {
  private final UserModule module;

  /**
   * Supplies the repository handed to the module first on each get().
   */
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ProvideUserBadgeUseCaseFactory(
      UserModule module,
      Provider<UserRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UserBadgeUseCase get() {
    // A null returned by the module throws here with the message below.
    return Preconditions.checkNotNull(
        module.provideUserBadgeUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; nothing is built until get().
   */
  public static Factory<UserBadgeUseCase> create(
      UserModule module,
      Provider<UserRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ProvideUserBadgeUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
