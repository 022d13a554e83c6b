/*
 * Builds LoginToOrganization instances for Dagger by forwarding to
 * LoginModule.provideLoginToOrganizationUseCase. The constructor stores the module and three
 * providers. Each get() pulls one value from every provider, in the order repository, executor,
 * thread, and passes them to the module method. Nothing is cached in this class, so each get()
 * calls the module method again.
 */
package com.galvatro.feature.login.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginToOrganizationUseCaseFactory implements Factory<LoginToOrganization> {
  private final LoginModule module;

  private final Provider<LoginUserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public LoginModule_ProvideLoginToOrganizationUseCaseFactory(LoginModule module,
      Provider<LoginUserRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public LoginToOrganization get() {
    LoginToOrganization provided = module.provideLoginToOrganizationUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Throws a NullPointerException with this message if the module method returns null, because
    // the binding is not marked @Nullable.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor; it adds no checks of its own.
   */
  public static Factory<LoginToOrganization> create(LoginModule module,
      Provider<LoginUserRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new LoginModule_ProvideLoginToOrganizationUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Calls the module method directly with values already in hand, bypassing both the providers and
   * the null check that get() applies.
   */
  public static LoginToOrganization proxyProvideLoginToOrganizationUseCase(LoginModule instance,
      LoginUserRepository loginUserRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideLoginToOrganizationUseCase(loginUserRepository, threadExecutor, postExecutionThread);
  }
}
