/*
 * Produces LoginUserWithPassword use cases for Dagger through
 * LoginModule.provideLoginUserWithPasswordUseCase, which is bound under "loginUserWithPassword".
 * The constructor records the module plus providers for the repository, the ThreadExecutor and the
 * PostExecutionThread. get() asks each provider for a value in that order and passes all three to
 * the module. It keeps nothing between calls.
 */
package com.galvatro.feature.login.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginUserWithPasswordUseCaseFactory implements Factory<LoginUserWithPassword> {
  private final LoginModule module;

  private final Provider<LoginUserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public LoginModule_ProvideLoginUserWithPasswordUseCaseFactory(LoginModule module,
      Provider<LoginUserRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public LoginUserWithPassword get() {
    LoginUserWithPassword provided = module.provideLoginUserWithPasswordUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Preconditions.checkNotNull turns a null from the non-@Nullable module method into a
    // NullPointerException that carries this message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Plain static wrapper around the constructor.
   */
  public static Factory<LoginUserWithPassword> create(LoginModule module,
      Provider<LoginUserRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new LoginModule_ProvideLoginUserWithPasswordUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Invokes the module method with arguments supplied by the caller, so neither the providers nor
   * the null check take part.
   */
  public static LoginUserWithPassword proxyProvideLoginUserWithPasswordUseCase(LoginModule instance,
      LoginUserRepository loginUserRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideLoginUserWithPasswordUseCase(loginUserRepository, threadExecutor, postExecutionThread);
  }
}
