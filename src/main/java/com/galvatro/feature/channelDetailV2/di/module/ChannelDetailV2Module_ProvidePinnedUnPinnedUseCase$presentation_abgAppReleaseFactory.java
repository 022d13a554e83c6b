/*
 * Produces PinnedUnPinnedUseCase instances for the dependency graph by feeding a repository, a
 * thread executor and a post-execution thread from their providers into the module's provide
 * method. Each get() repeats the lookups and the construction, because no result is kept. A null
 * from the module is rejected with a NullPointerException instead of being returned.
 */
package com.galvatro.feature.channelDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelDetailV2Module_ProvidePinnedUnPinnedUseCase$presentation_abgAppReleaseFactory implements Factory<PinnedUnPinnedUseCase> {
  private final ChannelDetailV2Module module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * This provider is resolved last of the three on each get().
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelDetailV2Module_ProvidePinnedUnPinnedUseCase$presentation_abgAppReleaseFactory(ChannelDetailV2Module module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PinnedUnPinnedUseCase get() {
    // Arguments are taken in the order repository, executor, post-execution thread and handed
    // straight to the module. If the result is null, the call throws rather than passing it on.
    return Preconditions.checkNotNull(module.providePinnedUnPinnedUseCase$presentation_abgAppRelease(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method with the same parameter order as the constructor.
   */
  public static Factory<PinnedUnPinnedUseCase> create(ChannelDetailV2Module module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelDetailV2Module_ProvidePinnedUnPinnedUseCase$presentation_abgAppReleaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
