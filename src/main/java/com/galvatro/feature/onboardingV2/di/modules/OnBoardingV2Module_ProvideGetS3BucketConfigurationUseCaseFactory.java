/*
 * Provides GetS3BucketConfiguration, taking its repository from the publish-video-stream domain
 * even though the owning module is OnBoardingV2Module. Each get() resolves the three Providers and
 * forwards the results to the module method. The factory keeps no state beyond its final fields.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class OnBoardingV2Module_ProvideGetS3BucketConfigurationUseCaseFactory implements Factory<GetS3BucketConfiguration> {
  private final OnBoardingV2Module module;

  /**
   * Typed to PublishVideoStreamRepository, not OnBoardingRepository. The module receives whatever
   * implementation the component binds for this type.
   */
  private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideGetS3BucketConfigurationUseCaseFactory(
      OnBoardingV2Module module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static Factory<GetS3BucketConfiguration> create(OnBoardingV2Module module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideGetS3BucketConfigurationUseCaseFactory(module, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  @Nullable()
  public GetS3BucketConfiguration get() {
    // Nothing is memoised: two get() calls query every provider twice and invoke the module twice.
    // A null from the module reaches the caller as is, because get() is @Nullable.
    return module.provideGetS3BucketConfigurationUseCase(publishVideoStreamRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
