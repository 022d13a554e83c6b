/*
 * Mirrors the follower-list factory for GetFollowingUserList, delegating to
 * UserModule.provideGetFollowingUserListUseCase. Three Providers give the module method a
 * UserRepository, a ThreadExecutor and a PostExecutionThread on each get(). The static proxy runs
 * the same method with objects the caller already has.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetFollowingUserList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideGetFollowingUserListUseCaseFactory
    implements Factory<GetFollowingUserList> {
  private final UserModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Resolved last on each get(), after the repository and thread executor, matching the third
   * parameter of the module method.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ProvideGetFollowingUserListUseCaseFactory(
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
  public GetFollowingUserList get() {
    // Each call runs the module method again and returns a new GetFollowingUserList. A null is
    // rejected by checkNotNull, which throws a NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(
        module.provideGetFollowingUserListUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory from the module and Providers without touching any of them.
   */
  public static Factory<GetFollowingUserList> create(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ProvideGetFollowingUserListUseCaseFactory(
        module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link UserModule#provideGetFollowingUserListUseCase} */
  public static GetFollowingUserList getFollowingUserListUseCaseProxy(
      UserModule instance,
      UserRepository userRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Forwards the caller's objects to the module method, omitting the null check that get()
    // performs.
    return instance.provideGetFollowingUserListUseCase(
        userRepository, threadExecutor, postExecutionThread);
  }
}
