/*
 * Supplies UploadVideoToS3Bucket use cases through
 * EditProfileModule.provideUploadVideoToS3BucketUseCase. It takes the same repository, executor
 * and post-execution thread types as the S3 configuration factory. Whether both receive the same
 * instances depends only on the providers passed in.
 */
package com.galvatro.feature.editProfile.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideUploadVideoToS3BucketUseCaseFactory implements Factory<UploadVideoToS3Bucket> {
  private final EditProfileModule module;

  private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EditProfileModule_ProvideUploadVideoToS3BucketUseCaseFactory(EditProfileModule module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UploadVideoToS3Bucket get() {
    // Resolves the repository, executor and post-execution thread in that order and hands them to
    // the module. A null return is rejected with a NullPointerException naming the non-@Nullable
    // rule.
    return Preconditions.checkNotNull(
        module.provideUploadVideoToS3BucketUseCase(publishVideoStreamRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory without validating its arguments, so a missing provider surfaces only when
   * get() is first called.
   */
  public static Factory<UploadVideoToS3Bucket> create(EditProfileModule module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EditProfileModule_ProvideUploadVideoToS3BucketUseCaseFactory(module, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
