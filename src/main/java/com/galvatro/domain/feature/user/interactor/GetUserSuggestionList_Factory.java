/*
 * Builds GetUserSuggestionList objects for Dagger. Each get() call draws a UserRepository, a
 * ThreadExecutor and a PostExecutionThread from the stored providers and passes them to the use
 * case constructor. The members injector is then applied to the new object, and the injected
 * object is returned. The static create method produces the factory from the same four arguments.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * All state is the four final references assigned in the constructor.
 */
public final class GetUserSuggestionList_Factory implements Factory<GetUserSuggestionList> {
  private final MembersInjector<GetUserSuggestionList> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetUserSuggestionList_Factory(
      MembersInjector<GetUserSuggestionList> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetUserSuggestionList get() {
    // The constructor call comes first and member injection second, so injected members land on a
    // fully built object. Nothing is cached, so every call returns a new instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetUserSuggestionList(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Takes its arguments in the public constructor's order and forwards them unchanged.
   */
  public static Factory<GetUserSuggestionList> create(
      MembersInjector<GetUserSuggestionList> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetUserSuggestionList_Factory(
        membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
