/*
 * Supplies GetS3BucketConfiguration instances to Dagger. The factory keeps a members injector and
 * providers for the PublishVideoStreamRepository, the ThreadExecutor and the PostExecutionThread,
 * and resolves them only inside get(). There they are passed, in that order, to a new use case,
 * and member injection runs before it is returned. create() wraps the constructor in a static
 * method.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetS3BucketConfiguration_Factory implements Factory<GetS3BucketConfiguration> {
  /**
   * Applied to each newly built instance; MembersInjectors.injectMembers returns that instance, so
   * the injected object is what get() yields.
   */
  private final MembersInjector<GetS3BucketConfiguration> membersInjector;

  private final Provider<PublishVideoStreamRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetS3BucketConfiguration_Factory(
      MembersInjector<GetS3BucketConfiguration> membersInjector,
      Provider<PublishVideoStreamRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetS3BucketConfiguration get() {
    // Each call returns a new use case; the argument order of repository, executor, post-execution
    // thread must match the use case constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetS3BucketConfiguration(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<GetS3BucketConfiguration> create(
      MembersInjector<GetS3BucketConfiguration> membersInjector,
      Provider<PublishVideoStreamRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetS3BucketConfiguration_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
