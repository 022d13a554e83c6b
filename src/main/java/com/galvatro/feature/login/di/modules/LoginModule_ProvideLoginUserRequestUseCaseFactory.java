/*
 * Supplies LoginUser objects to Dagger by delegating to
 * LoginModule.provideLoginUserRequestUseCase, the binding qualified as "loginUser". The module and
 * the providers for repository, executor and post-execution thread are held from construction. On
 * every get() a value is taken from each provider and handed to the module, and the result must
 * not be null. The class holds no instance between calls.
 */
package com.galvatro.feature.login.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginUser;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginUserRequestUseCaseFactory implements Factory<LoginUser> {
  private final LoginModule module;

  private final Provider<LoginUserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public LoginModule_ProvideLoginUserRequestUseCaseFactory(LoginModule module,
      Provider<LoginUserRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public LoginUser get() {
    LoginUser provided = module.provideLoginUserRequestUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // A null result from the module raises a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the same four arguments.
   */
  public static Factory<LoginUser> create(LoginModule module,
      Provider<LoginUserRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new LoginModule_ProvideLoginUserRequestUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Direct call into the module with ready arguments; unlike get(), it does not check the result
   * for null.
   */
  public static LoginUser proxyProvideLoginUserRequestUseCase(LoginModule instance,
      LoginUserRepository loginUserRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideLoginUserRequestUseCase(loginUserRepository, threadExecutor, postExecutionThread);
  }
}
