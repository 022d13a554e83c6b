/*
 * Supplies GetAccessToken objects by delegating to UserModule.provideGetAccessTokenUseCase. Three
 * Providers feed it a UserRepository, a ThreadExecutor and a PostExecutionThread. get() queries
 * them on every call, and the static proxy accepts those objects directly.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideGetAccessTokenUseCaseFactory implements Factory<GetAccessToken> {
  /**
   * The module whose provider method does the actual construction; get() calls it on demand.
   */
  private final UserModule module;

  /**
   * Queried once per get(), so whether the repository is shared across calls depends on what this
   * Provider returns.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ProvideGetAccessTokenUseCaseFactory(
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
  public GetAccessToken get() {
    // Every call re-runs the module method, so two get() calls yield two GetAccessToken objects. A
    // null from the module raises a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideGetAccessTokenUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory without querying any Provider yet.
   */
  public static Factory<GetAccessToken> create(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ProvideGetAccessTokenUseCaseFactory(
        module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link UserModule#provideGetAccessTokenUseCase} */
  public static GetAccessToken getAccessTokenUseCaseProxy(
      UserModule instance,
      UserRepository userRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Passes the caller's arguments straight through, without the null check that get() performs.
    return instance.provideGetAccessTokenUseCase(
        userRepository, threadExecutor, postExecutionThread);
  }
}
