/*
 * Supplies a GetS3BucketConfiguration use case by passing a publish-video-stream repository, a
 * thread executor and a post-execution thread to ProgramRegistrationModule. It sits with the
 * program registration wiring yet draws on the publishVideoStream domain types, and the upload
 * factory beside it takes the same three input types. Providers are held unresolved until get(),
 * which resolves each once per call and asks the module for a result each time.
 */
package com.galvatro.feature.programRegistration.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramRegistrationModule_ProvideGetS3BucketConfigurationUseCaseFactory implements Factory<GetS3BucketConfiguration> {
  private final ProgramRegistrationModule module;

  /**
   * Unlike the Aadhaar factories, the repository comes first here, matching the order the module
   * method expects.
   */
  private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ProgramRegistrationModule_ProvideGetS3BucketConfigurationUseCaseFactory(
      ProgramRegistrationModule module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static Factory<GetS3BucketConfiguration> create(ProgramRegistrationModule module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ProgramRegistrationModule_ProvideGetS3BucketConfigurationUseCaseFactory(module, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  public GetS3BucketConfiguration get() {
    // A null from the module method is turned into a NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(
    module.provideGetS3BucketConfigurationUseCase(publishVideoStreamRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
