/*
 * Adapts CreateChannelV2Module.provideGetContributorsUseCase to Factory<GetContributorsUseCase>.
 * The module and three Providers are stored at construction. Each get() asks the Providers for a
 * repository, thread executor and post-execution thread, then calls the module method and refuses
 * a null result. The static proxy calls that method with arguments supplied by the caller.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideGetContributorsUseCaseFactory
    implements Factory<GetContributorsUseCase> {
  /**
   * The target of every get() and proxy call. It does the real construction.
   */
  private final CreateChannelV2Module module;

  /**
   * Looked up again on each get(), so no repository instance is held by this class.
   */
  private final Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateChannelV2Module_ProvideGetContributorsUseCaseFactory(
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
   * The repository is fetched first, then the thread executor, then the post-execution thread, and
   * then provideGetContributorsUseCase runs. A null from it makes checkNotNull throw a
   * NullPointerException with the message below.
   */
  @Override
  public GetContributorsUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetContributorsUseCase(
            createChannelV2RepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method that only forwards to the constructor and returns the Factory interface.
   */
  public static Factory<GetContributorsUseCase> create(
      CreateChannelV2Module module,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateChannelV2Module_ProvideGetContributorsUseCaseFactory(
        module,
        createChannelV2RepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Proxies {@link CreateChannelV2Module#provideGetContributorsUseCase(CreateChannelV2Repository,
   * ThreadExecutor, PostExecutionThread)}.
   */
  public static GetContributorsUseCase proxyProvideGetContributorsUseCase(
      CreateChannelV2Module instance,
      CreateChannelV2Repository createChannelV2Repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Forwards to the module without the Providers or the null check, so null would be returned as
    // is.
    return instance.provideGetContributorsUseCase(
        createChannelV2Repository, threadExecutor, postExecutionThread);
  }
}
