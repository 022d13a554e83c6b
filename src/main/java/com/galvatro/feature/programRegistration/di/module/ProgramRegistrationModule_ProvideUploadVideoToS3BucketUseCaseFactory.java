/*
 * Supplies an UploadVideoToS3Bucket use case by passing a publish-video-stream repository, a
 * thread executor and a post-execution thread to ProgramRegistrationModule. It shares its input
 * types and argument order with the S3 bucket configuration factory, and the user form presenter
 * takes both use cases. Each get() resolves the three providers once, calls the module method anew
 * and refuses a null result.
 */
package com.galvatro.feature.programRegistration.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramRegistrationModule_ProvideUploadVideoToS3BucketUseCaseFactory implements Factory<UploadVideoToS3Bucket> {
  private final ProgramRegistrationModule module;

  /**
   * This is resolved only inside get(), so a failure in building the repository surfaces when the
   * use case is requested, not when this factory is created.
   */
  private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ProgramRegistrationModule_ProvideUploadVideoToS3BucketUseCaseFactory(
      ProgramRegistrationModule module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static Factory<UploadVideoToS3Bucket> create(ProgramRegistrationModule module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ProgramRegistrationModule_ProvideUploadVideoToS3BucketUseCaseFactory(module, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  public UploadVideoToS3Bucket get() {
    // The repository goes first, then the two thread arguments; checkNotNull throws a
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
    module.provideUploadVideoToS3BucketUseCase(publishVideoStreamRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
