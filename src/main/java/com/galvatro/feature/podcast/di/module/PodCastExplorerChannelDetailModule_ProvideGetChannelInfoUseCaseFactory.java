/*
 * Wraps provideGetChannelInfoUseCase of the channel detail module as a Factory: it stores the
 * module and three providers, and each get pulls a repository, thread executor and post-execution
 * thread from those providers, passes them to the module and rejects a null result. It keeps no
 * instance itself, so any reuse across calls comes from whatever holds this factory. The static
 * proxy calls the same module method with ready values, skipping both the providers and the null
 * check.
 */
package com.galvatro.feature.podcast.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodCastExplorerChannelDetailModule_ProvideGetChannelInfoUseCaseFactory
    implements Factory<GetChannelInfoUseCase> {
  private final PodCastExplorerChannelDetailModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PodCastExplorerChannelDetailModule_ProvideGetChannelInfoUseCaseFactory(
      PodCastExplorerChannelDetailModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelInfoUseCase get() {
    // The three providers are queried left to right on every call, so each get may build new
    // dependencies unless those providers cache their own values.
    return Preconditions.checkNotNull(
        module.provideGetChannelInfoUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetChannelInfoUseCase> create(
      PodCastExplorerChannelDetailModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PodCastExplorerChannelDetailModule_ProvideGetChannelInfoUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Lets callers that already hold the dependencies invoke the module method directly; a null
   * result passes through unchecked.
   */
  public static GetChannelInfoUseCase proxyProvideGetChannelInfoUseCase(
      PodCastExplorerChannelDetailModule instance,
      ChannelRepository channelRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideGetChannelInfoUseCase(
        channelRepository, threadExecutor, postExecutionThread);
  }
}
