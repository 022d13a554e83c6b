/*
 * Builds a LoginToOrganization use case from a LoginUserRepository, a ThreadExecutor and a
 * PostExecutionThread by passing them to ApplicationModule.provideLoginToOrganizationUseCase. The
 * three providers and the module are fixed at construction. get() reads each provider afresh,
 * repository first, and requires a non-null result. The static create method mirrors the
 * constructor, and the static proxy calls the module with values the caller already has.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoginToOrganizationUseCaseFactory implements Factory<LoginToOrganization> {
  private final ApplicationModule module;

  private final Provider<LoginUserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public ApplicationModule_ProvideLoginToOrganizationUseCaseFactory(ApplicationModule module,
      Provider<LoginUserRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public LoginToOrganization get() {
    // If the module returns null, checkNotNull stops here with a NullPointerException and the
    // quoted message, instead of handing null to the requester.
    return Preconditions.checkNotNull(module.provideLoginToOrganizationUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginToOrganization> create(
      ApplicationModule module, Provider<LoginUserRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new ApplicationModule_ProvideLoginToOrganizationUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Skips the providers and the null check; the arguments go to the module in the same order get()
   * uses.
   */
  public static LoginToOrganization proxyProvideLoginToOrganizationUseCase(
      ApplicationModule instance, LoginUserRepository repository, ThreadExecutor executor,
      PostExecutionThread threadExecutor) {
    return instance.provideLoginToOrganizationUseCase(repository, executor, threadExecutor);
  }
}
