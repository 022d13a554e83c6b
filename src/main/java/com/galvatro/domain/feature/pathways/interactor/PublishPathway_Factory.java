/*
 * Builds PublishPathway instances for Dagger. get() reads the repository, thread executor and
 * post-execution thread providers, constructs PublishPathway, and runs the members injector on it
 * before returning. create wraps the constructor in a static call.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PublishPathway_Factory implements Factory<PublishPathway> {
  private final MembersInjector<PublishPathway> publishPathwayMembersInjector;

  private final Provider<PathwayRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PublishPathway_Factory(
      MembersInjector<PublishPathway> publishPathwayMembersInjector,
      Provider<PathwayRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Only stores the collaborators; nothing is resolved until get() is called, and each call
    // resolves all three providers again.
    this.publishPathwayMembersInjector = publishPathwayMembersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PublishPathway get() {
    // Injection follows construction, so PublishPathway's constructor sees only its three
    // arguments, not any injected fields.
    return MembersInjectors.injectMembers(
        publishPathwayMembersInjector,
        new PublishPathway(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<PublishPathway> create(
      MembersInjector<PublishPathway> publishPathwayMembersInjector,
      Provider<PathwayRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PublishPathway_Factory(publishPathwayMembersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
