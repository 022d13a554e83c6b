/*
 * Supplies GetSuggestedChannelList objects by delegating to
 * ChannelModule.provideGetSuggestedChannelsUseCase. It stores the module with providers for the
 * repository, the thread executor and the post-execution thread. get() pulls one value from each,
 * in that order, passes them to the module method and throws if the result is null. create()
 * builds an instance, and the static proxy invokes the module method with values the caller
 * already holds.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory implements Factory<GetSuggestedChannelList> {
  private final ChannelModule module;

  /**
   * Kept as providers so each get() sees whatever the graph supplies at that moment, not a value
   * fixed at construction.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory(ChannelModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSuggestedChannelList get() {
    // Builds a new use case on every call because the module method uses new; checkNotNull passes
    // it through, or throws NullPointerException if it is null.
    return Preconditions.checkNotNull(module.provideGetSuggestedChannelsUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetSuggestedChannelList> create(ChannelModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link ChannelModule#provideGetSuggestedChannelsUseCase} */
  public static GetSuggestedChannelList provideGetSuggestedChannelsUseCase(ChannelModule instance, ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Bypasses the providers and the null check that get() performs.
    return instance.provideGetSuggestedChannelsUseCase(channelRepository, threadExecutor, postExecutionThread);
  }
}
