/*
 * Builds a GetPrivateCardUseCase by passing a user repository, a thread executor and a
 * post-execution thread, each taken from its own provider, to
 * UserModule.provideGetPrivateCardListUseCase. The module and providers are fixed at construction,
 * and a null result from the module becomes an exception.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for GetPrivateCardUseCase; get() asks each provider again and calls the module every time.
 */
public final class UserModule_ProvideGetPrivateCardListUseCaseFactory implements Factory<GetPrivateCardUseCase> {
  /**
   * Module whose provide method constructs the use case; the three providers below supply its
   * arguments.
   */
  private final UserModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the module and providers as given, with no checks, so a null one only fails when get()
   * dereferences it.
   */
  public UserModule_ProvideGetPrivateCardListUseCaseFactory(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Providers resolve left to right (repository, executor, post-execution thread); checkNotNull
   * throws NullPointerException with this message if the module returns null.
   */
  @Override
  public GetPrivateCardUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetPrivateCardListUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor and hands the instance back typed as Factory.
   */
  public static Factory<GetPrivateCardUseCase> create(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ProvideGetPrivateCardListUseCaseFactory(module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
