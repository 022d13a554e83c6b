/*
 * Creates GetPathwayDetail objects for Dagger. get() asks each provider for its current value and
 * passes the repository, thread executor and post-execution thread to the GetPathwayDetail
 * constructor. It then runs the members injector on the result before returning it. The static
 * create method forwards its four arguments to the constructor.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPathwayDetail_Factory implements Factory<GetPathwayDetail> {
  private final MembersInjector<GetPathwayDetail> getPathwayDetailMembersInjector;

  /**
   * Supplies the PathwayRepository passed first to the GetPathwayDetail constructor.
   */
  private final Provider<PathwayRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetPathwayDetail_Factory(
      MembersInjector<GetPathwayDetail> getPathwayDetailMembersInjector,
      Provider<PathwayRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.getPathwayDetailMembersInjector = getPathwayDetailMembersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPathwayDetail get() {
    // injectMembers returns the same instance it was given, so the caller receives the constructed
    // object after injection.
    return MembersInjectors.injectMembers(
        getPathwayDetailMembersInjector,
        new GetPathwayDetail(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<GetPathwayDetail> create(
      MembersInjector<GetPathwayDetail> getPathwayDetailMembersInjector,
      Provider<PathwayRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetPathwayDetail_Factory(getPathwayDetailMembersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
