/*
 * Builds InitialSearchResultUseCase instances through Dagger's Factory interface. Each get() pulls
 * a repository, a thread executor and a post-execution thread from their providers and passes them
 * to the constructor. It then runs the members injector on the new object before returning it.
 * create is a static shortcut to the constructor that returns the result as a Factory.
 */
package com.galvatro.domain.feature.search.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InitialSearchResultUseCase_Factory implements Factory<InitialSearchResultUseCase> {
  /**
   * Applies any field or method injection after construction; the constructor only receives the
   * three providers' values.
   */
  private final MembersInjector<InitialSearchResultUseCase> membersInjector;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public InitialSearchResultUseCase_Factory(
      MembersInjector<InitialSearchResultUseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public InitialSearchResultUseCase get() {
    // Each provider is called once per get(). Whether it returns a shared or a new object depends
    // on how that type is bound.
    return MembersInjectors.injectMembers(
        membersInjector,
        new InitialSearchResultUseCase(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<InitialSearchResultUseCase> create(
      MembersInjector<InitialSearchResultUseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new InitialSearchResultUseCase_Factory(
        membersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
