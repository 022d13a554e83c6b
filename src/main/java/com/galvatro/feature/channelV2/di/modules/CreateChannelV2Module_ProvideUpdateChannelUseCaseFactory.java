/*
 * Exposes UpdateChannelUseCase through a Factory that delegates to
 * CreateChannelV2Module.provideUpdateChannelUseCase. It stores the module and three Providers.
 * Every get() pulls a repository, thread executor and post-execution thread, invokes the module
 * method and rejects null. The static proxy lets callers run the same module method with arguments
 * they already have.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideUpdateChannelUseCaseFactory
    implements Factory<UpdateChannelUseCase> {
  /**
   * Does the building. This class adds only Provider lookup and a null check.
   */
  private final CreateChannelV2Module module;

  /**
   * Asked again on each get(), so no repository is kept between calls.
   */
  private final Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateChannelV2Module_ProvideUpdateChannelUseCaseFactory(
      CreateChannelV2Module module,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.createChannelV2RepositoryProvider = createChannelV2RepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The repository, executor and post-execution thread are fetched in that order before
   * provideUpdateChannelUseCase runs. A null from the module makes checkNotNull throw a
   * NullPointerException with the message below.
   */
  @Override
  public UpdateChannelUseCase get() {
    return Preconditions.checkNotNull(
        module.provideUpdateChannelUseCase(
            createChannelV2RepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor and returns only the Factory interface.
   */
  public static Factory<UpdateChannelUseCase> create(
      CreateChannelV2Module module,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateChannelV2Module_ProvideUpdateChannelUseCaseFactory(
        module,
        createChannelV2RepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Proxies {@link CreateChannelV2Module#provideUpdateChannelUseCase(CreateChannelV2Repository,
   * ThreadExecutor, PostExecutionThread)}.
   */
  public static UpdateChannelUseCase proxyProvideUpdateChannelUseCase(
      CreateChannelV2Module instance,
      CreateChannelV2Repository createChannelV2Repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Goes straight to the module without Providers or a null check, unlike get().
    return instance.provideUpdateChannelUseCase(
        createChannelV2Repository, threadExecutor, postExecutionThread);
  }
}
