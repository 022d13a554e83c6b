/*
 * Creates LoginWithLinkedInUseCase objects for Dagger. Each get() reads a repository, a thread
 * executor and a post-execution thread from its Providers, builds the use case through its
 * injectable constructor, and then applies the members injector to it. No instance is cached here,
 * so each get() builds a new object from whatever the Providers return.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginWithLinkedInUseCase_Factory implements Factory<LoginWithLinkedInUseCase> {
  private final MembersInjector<LoginWithLinkedInUseCase> loginWithLinkedInUseCaseMembersInjector;

  private final Provider<LoginUserRepository> loginUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoginWithLinkedInUseCase_Factory(
      MembersInjector<LoginWithLinkedInUseCase> loginWithLinkedInUseCaseMembersInjector,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.loginWithLinkedInUseCaseMembersInjector = loginWithLinkedInUseCaseMembersInjector;
    this.loginUserRepositoryProvider = loginUserRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoginWithLinkedInUseCase get() {
    // The object has to exist before injectMembers can fill its fields, so the constructor runs
    // first. injectMembers returns that same object.
    return MembersInjectors.injectMembers(
        loginWithLinkedInUseCaseMembersInjector,
        new LoginWithLinkedInUseCase(
            loginUserRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static helper that returns a new factory holding the given injector and Providers. It behaves
   * the same as the constructor.
   */
  public static Factory<LoginWithLinkedInUseCase> create(
      MembersInjector<LoginWithLinkedInUseCase> loginWithLinkedInUseCaseMembersInjector,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoginWithLinkedInUseCase_Factory(
        loginWithLinkedInUseCaseMembersInjector,
        loginUserRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
