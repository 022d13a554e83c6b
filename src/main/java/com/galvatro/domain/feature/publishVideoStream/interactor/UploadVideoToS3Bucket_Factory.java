/*
 * Creates UploadVideoToS3Bucket use cases for Dagger's object graph. It keeps a MembersInjector
 * and three providers, given through the constructor or the static create. Each get() asks every
 * provider for a value, builds a new use case from them and applies member injection before
 * returning it. Because no result is cached, separate get() calls yield separate use cases, each
 * with its own subscription tracking.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UploadVideoToS3Bucket_Factory implements Factory<UploadVideoToS3Bucket> {
  /**
   * Applied to each new UploadVideoToS3Bucket after its constructor runs.
   */
  private final MembersInjector<UploadVideoToS3Bucket> membersInjector;

  private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UploadVideoToS3Bucket_Factory(
      MembersInjector<UploadVideoToS3Bucket> membersInjector,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UploadVideoToS3Bucket get() {
    // Providers are queried in constructor argument order on each call, and injection of members
    // follows construction.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UploadVideoToS3Bucket(
            publishVideoStreamRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static factory method that only stores its four arguments in a new factory.
   */
  public static Factory<UploadVideoToS3Bucket> create(
      MembersInjector<UploadVideoToS3Bucket> membersInjector,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UploadVideoToS3Bucket_Factory(
        membersInjector,
        publishVideoStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
