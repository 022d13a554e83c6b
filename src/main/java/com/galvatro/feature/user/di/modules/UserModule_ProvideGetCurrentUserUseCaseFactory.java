/*
 * Adapts UserModule.provideGetCurrentUserUseCase to a Factory<GetCurrentUser>. It keeps the module
 * and three Providers, resolves all three on each get(), and passes them in repository, executor,
 * post-execution-thread order. A static proxy offers the same call for callers that already hold
 * the dependencies.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideGetCurrentUserUseCaseFactory implements Factory<GetCurrentUser> {
  /**
   * Supplies the provider method; fixed for the factory's lifetime since the field is final.
   */
  private final UserModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ProvideGetCurrentUserUseCaseFactory(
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
  public GetCurrentUser get() {
    // Builds a new GetCurrentUser per call rather than caching one. If the module returns null,
    // checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetCurrentUserUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method equivalent to new UserModule_ProvideGetCurrentUserUseCaseFactory with
   * the same arguments.
   */
  public static Factory<GetCurrentUser> create(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ProvideGetCurrentUserUseCaseFactory(
        module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link UserModule#provideGetCurrentUserUseCase} */
  public static GetCurrentUser getCurrentUserUseCaseProxy(
      UserModule instance,
      UserRepository userRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Delegates directly with the given objects. There is no Provider lookup and no null check, in
    // contrast to get().
    return instance.provideGetCurrentUserUseCase(
        userRepository, threadExecutor, postExecutionThread);
  }
}
