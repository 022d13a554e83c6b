/*
 * Serves GetFollowerUserList objects through UserModule.provideGetFollowerUserListUseCase. The
 * constructor records the module and the Providers for a UserRepository, a ThreadExecutor and a
 * PostExecutionThread. get() fetches all three on every call and forwards them.
 * getFollowerUserListUseCaseProxy makes the same module call with arguments supplied by the
 * caller.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetFollowerUserList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideGetFollowerUserListUseCaseFactory
    implements Factory<GetFollowerUserList> {
  private final UserModule module;

  /**
   * Looked up anew on each get(), in first position, before the two executor Providers.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ProvideGetFollowerUserListUseCaseFactory(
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
  public GetFollowerUserList get() {
    // No result is stored, so each call yields a separate GetFollowerUserList. If the module
    // method returns null, a NullPointerException with the message below is thrown instead.
    return Preconditions.checkNotNull(
        module.provideGetFollowerUserListUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static route to the constructor; the Providers are only kept, not resolved, at this point.
   */
  public static Factory<GetFollowerUserList> create(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ProvideGetFollowerUserListUseCaseFactory(
        module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link UserModule#provideGetFollowerUserListUseCase} */
  public static GetFollowerUserList getFollowerUserListUseCaseProxy(
      UserModule instance,
      UserRepository userRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Unlike get(), this lets a null from the module method reach the caller unchecked.
    return instance.provideGetFollowerUserListUseCase(
        userRepository, threadExecutor, postExecutionThread);
  }
}
