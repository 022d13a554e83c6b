/*
 * Creates LoginToOrganization objects for Dagger. Each get() pulls a repository, a thread executor
 * and a post-execution thread from its three Providers, calls the injectable constructor, and then
 * runs the new object through the members injector. The factory stores only the injector and the
 * Providers, never an instance, so whether objects are shared depends on the Providers it was
 * given.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginToOrganization_Factory implements Factory<LoginToOrganization> {
  private final MembersInjector<LoginToOrganization> loginToOrganizationMembersInjector;

  private final Provider<LoginUserRepository> loginUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoginToOrganization_Factory(
      MembersInjector<LoginToOrganization> loginToOrganizationMembersInjector,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.loginToOrganizationMembersInjector = loginToOrganizationMembersInjector;
    this.loginUserRepositoryProvider = loginUserRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoginToOrganization get() {
    // Members injection can only run after the constructor has built the object. injectMembers
    // then returns that same object, which becomes the result of get().
    return MembersInjectors.injectMembers(
        loginToOrganizationMembersInjector,
        new LoginToOrganization(
            loginUserRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point that wires the injector and the three Providers once. It does exactly what
   * the public constructor does but returns the Factory interface type.
   */
  public static Factory<LoginToOrganization> create(
      MembersInjector<LoginToOrganization> loginToOrganizationMembersInjector,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoginToOrganization_Factory(
        loginToOrganizationMembersInjector,
        loginUserRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
