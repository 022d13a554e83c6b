/*
 * Supplies DeleteRecentSearchV3UseCase instances to Dagger using a SearchRepository provider, a
 * ThreadExecutor provider and a PostExecutionThread provider. Calling get() reads each provider
 * once, creates a new use case from those three values and hands it to the members injector. The
 * injector returns the same instance with its injectable members filled, and create() builds the
 * factory itself from the same four arguments.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeleteRecentSearchV3UseCase_Factory implements Factory<DeleteRecentSearchV3UseCase> {
  private final MembersInjector<DeleteRecentSearchV3UseCase> membersInjector;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Captures the arguments without calling any provider, so building the factory never touches the
   * repository.
   */
  public DeleteRecentSearchV3UseCase_Factory(
      MembersInjector<DeleteRecentSearchV3UseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DeleteRecentSearchV3UseCase get() {
    // Construction happens before injectMembers, so the object returned is exactly the one built
    // below, now with its members injected.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DeleteRecentSearchV3UseCase(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<DeleteRecentSearchV3UseCase> create(
      MembersInjector<DeleteRecentSearchV3UseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DeleteRecentSearchV3UseCase_Factory(
        membersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
