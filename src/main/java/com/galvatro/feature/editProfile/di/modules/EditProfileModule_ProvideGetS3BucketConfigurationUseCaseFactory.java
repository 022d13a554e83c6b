/*
 * Supplies GetS3BucketConfiguration use cases by handing a repository, a thread executor and a
 * post-execution thread to EditProfileModule.provideGetS3BucketConfigurationUseCase. The
 * constructor and create() only store the module and the three providers, and nothing is resolved
 * until get() runs.
 */
package com.galvatro.feature.editProfile.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideGetS3BucketConfigurationUseCaseFactory implements Factory<GetS3BucketConfiguration> {
  private final EditProfileModule module;

  private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EditProfileModule_ProvideGetS3BucketConfigurationUseCaseFactory(EditProfileModule module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetS3BucketConfiguration get() {
    // Each call pulls fresh values from all three providers and calls the module again, so any
    // sharing of one instance can only come from the providers or from whatever wraps this
    // factory. A null result throws a NullPointerException with the message below rather than
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideGetS3BucketConfigurationUseCase(publishVideoStreamRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor. Arguments are not checked here, so a null provider fails only later,
   * when get() dereferences it.
   */
  public static Factory<GetS3BucketConfiguration> create(EditProfileModule module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EditProfileModule_ProvideGetS3BucketConfigurationUseCaseFactory(module, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
