/*
 * Supplies UploadVideoToS3Bucket. Like the S3 configuration factory, it draws a
 * PublishVideoStreamRepository rather than the onboarding repository and combines it with the
 * ThreadExecutor and PostExecutionThread providers. get() gathers all three and passes them to
 * OnBoardingV2Module's provide method.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class OnBoardingV2Module_ProvideUploadVideoToS3BucketUseCaseFactory implements Factory<UploadVideoToS3Bucket> {
  private final OnBoardingV2Module module;

  /**
   * Shared dependency type with the S3 configuration factory; both receive whatever
   * PublishVideoStreamRepository the component binds.
   */
  private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores references only; no provider is queried until get(), so creating the factory is cheap
   * and side-effect free.
   */
  public OnBoardingV2Module_ProvideUploadVideoToS3BucketUseCaseFactory(OnBoardingV2Module module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static Factory<UploadVideoToS3Bucket> create(OnBoardingV2Module module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideUploadVideoToS3BucketUseCaseFactory(module, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  @Nullable()
  public UploadVideoToS3Bucket get() {
    // Each call yields a new module call with newly fetched provider values. A null from the
    // module is passed on, consistent with the @Nullable declaration.
    return module.provideUploadVideoToS3BucketUseCase(publishVideoStreamRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
