/*
 * Wires GetPathwayList for Dagger. Each get() call obtains the repository, thread executor and
 * post-execution thread from the providers and constructs a new GetPathwayList with them. It
 * returns the object after the members injector has run. create is a static equivalent of the
 * constructor.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPathwayList_Factory implements Factory<GetPathwayList> {
  /**
   * Runs on every instance produced by get(), after construction, to perform any injection not
   * done through the constructor.
   */
  private final MembersInjector<GetPathwayList> getPathwayListMembersInjector;

  private final Provider<PathwayRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetPathwayList_Factory(
      MembersInjector<GetPathwayList> getPathwayListMembersInjector,
      Provider<PathwayRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.getPathwayListMembersInjector = getPathwayListMembersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPathwayList get() {
    // Every call produces a new GetPathwayList, with its own CompositeSubscription.
    return MembersInjectors.injectMembers(
        getPathwayListMembersInjector,
        new GetPathwayList(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<GetPathwayList> create(
      MembersInjector<GetPathwayList> getPathwayListMembersInjector,
      Provider<PathwayRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetPathwayList_Factory(getPathwayListMembersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
