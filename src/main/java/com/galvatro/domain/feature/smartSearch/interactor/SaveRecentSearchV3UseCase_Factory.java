/*
 * Creates SaveRecentSearchV3UseCase objects through Dagger's Factory contract. get() takes a
 * SearchRepository, a ThreadExecutor and a PostExecutionThread from the held providers and builds
 * the use case with them in that order. It then runs the members injector on the result. create()
 * is the static way to obtain such a factory.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SaveRecentSearchV3UseCase_Factory implements Factory<SaveRecentSearchV3UseCase> {
  /**
   * Fills any injectable members of the use case once its constructor has returned.
   */
  private final MembersInjector<SaveRecentSearchV3UseCase> membersInjector;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SaveRecentSearchV3UseCase_Factory(
      MembersInjector<SaveRecentSearchV3UseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SaveRecentSearchV3UseCase get() {
    // If any provider throws, the exception propagates from here and no use case is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SaveRecentSearchV3UseCase(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Each call returns a new factory; the arguments are stored without any checks.
   */
  public static Factory<SaveRecentSearchV3UseCase> create(
      MembersInjector<SaveRecentSearchV3UseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SaveRecentSearchV3UseCase_Factory(
        membersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
