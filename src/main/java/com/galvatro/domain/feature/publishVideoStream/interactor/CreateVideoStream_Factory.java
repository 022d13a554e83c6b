/*
 * Supplies CreateVideoStream instances to Dagger. The factory stores a members injector plus
 * providers for the repository, the ThreadExecutor and the PostExecutionThread, and resolves none
 * of them until get(). Each get() builds a new CreateVideoStream with the three dependencies in
 * that order, which matches its constructor, and then runs member injection on it. create()
 * returns an equivalent factory through a static method.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateVideoStream_Factory implements Factory<CreateVideoStream> {
  /**
   * Applied after construction; MembersInjectors.injectMembers returns the same instance, so get()
   * hands back the injected object.
   */
  private final MembersInjector<CreateVideoStream> membersInjector;

  private final Provider<PublishVideoStreamRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateVideoStream_Factory(
      MembersInjector<CreateVideoStream> membersInjector,
      Provider<PublishVideoStreamRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CreateVideoStream get() {
    // Each call makes a fresh use case, and the providers are read at call time, so sharing of the
    // repository or executors depends on their bindings.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CreateVideoStream(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<CreateVideoStream> create(
      MembersInjector<CreateVideoStream> membersInjector,
      Provider<PublishVideoStreamRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateVideoStream_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
