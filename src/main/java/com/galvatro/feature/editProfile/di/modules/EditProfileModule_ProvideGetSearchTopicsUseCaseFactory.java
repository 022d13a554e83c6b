/*
 * Supplies GetSearchTopics use cases from EditProfileModule.provideGetSearchTopicsUseCase, feeding
 * it an onboarding repository, a thread executor and a post-execution thread in that order.
 * Construction only keeps references, and every dependency is resolved lazily inside get().
 */
package com.galvatro.feature.editProfile.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideGetSearchTopicsUseCaseFactory implements Factory<GetSearchTopics> {
  private final EditProfileModule module;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EditProfileModule_ProvideGetSearchTopicsUseCaseFactory(EditProfileModule module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSearchTopics get() {
    // Runs the module method on each call with values freshly taken from the providers. The module
    // must not return null, because checkNotNull turns that into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.provideGetSearchTopicsUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry equivalent to the constructor, returning the same factory typed as
   * Factory<GetSearchTopics>. The providers are stored unchecked.
   */
  public static Factory<GetSearchTopics> create(EditProfileModule module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EditProfileModule_ProvideGetSearchTopicsUseCaseFactory(module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
