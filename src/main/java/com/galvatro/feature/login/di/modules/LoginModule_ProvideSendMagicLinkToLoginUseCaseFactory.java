/*
 * Creates SendMagicLinkToLogin use cases for Dagger through
 * LoginModule.provideSendMagicLinkToLoginUseCase, the module's only binding in this set without a
 * qualifier. Construction stores the module and providers for repository, executor and
 * post-execution thread. Each get() resolves the three providers in that order, hands their values
 * to the module method and rejects a null result. No instance survives between calls.
 */
package com.galvatro.feature.login.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideSendMagicLinkToLoginUseCaseFactory implements Factory<SendMagicLinkToLogin> {
  private final LoginModule module;

  private final Provider<LoginUserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public LoginModule_ProvideSendMagicLinkToLoginUseCaseFactory(LoginModule module,
      Provider<LoginUserRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public SendMagicLinkToLogin get() {
    SendMagicLinkToLogin provided = module.provideSendMagicLinkToLoginUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // A null return from the module stops here with a NullPointerException, since the method is
    // not marked @Nullable.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction helper with no logic of its own.
   */
  public static Factory<SendMagicLinkToLogin> create(LoginModule module,
      Provider<LoginUserRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new LoginModule_ProvideSendMagicLinkToLoginUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Calls straight into the module with caller-supplied values, skipping the providers and the
   * null check in get().
   */
  public static SendMagicLinkToLogin proxyProvideSendMagicLinkToLoginUseCase(LoginModule instance,
      LoginUserRepository loginUserRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideSendMagicLinkToLoginUseCase(loginUserRepository, threadExecutor, postExecutionThread);
  }
}
