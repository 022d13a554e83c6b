/*
 * Supplies GetRecentSearchUseCase objects through Dagger's Factory interface, holding one members
 * injector and three providers that stay fixed for the factory's life. On each get() the search
 * repository, thread executor and post-execution thread are fetched and handed to the constructor.
 * Member injection then completes the object.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetRecentSearchUseCase_Factory implements Factory<GetRecentSearchUseCase> {
  /**
   * Runs field and method injection on the constructed instance. MembersInjectors.injectMembers
   * returns that same instance, which is why get() can return its result directly.
   */
  private final MembersInjector<GetRecentSearchUseCase> membersInjector;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetRecentSearchUseCase_Factory(
      MembersInjector<GetRecentSearchUseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetRecentSearchUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetRecentSearchUseCase(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static alternative to the constructor that keeps callers typed against Factory rather than
   * this concrete class.
   */
  public static Factory<GetRecentSearchUseCase> create(
      MembersInjector<GetRecentSearchUseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetRecentSearchUseCase_Factory(
        membersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
