/*
 * Turns the module's pin/unpin use-case method into a Factory that the component wraps in
 * DoubleCheck. The module and three providers are stored at construction, normally through
 * create(). Every get() resolves the channel repository, thread executor and post-execution
 * thread, hands them to the module, and checks the result for null.
 */
package com.galvatro.feature.channelDetailViewAll.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelDetailViewAllModule_ProvidePinnedUnPinnedUseCase$presentation_abgAppReleaseFactory implements Factory<PinnedUnPinnedUseCase> {
  private final ChannelDetailViewAllModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Takes the providers as given; nothing is resolved until get() runs, so a provider that is
   * still unassigned is discovered only then.
   */
  public ChannelDetailViewAllModule_ProvidePinnedUnPinnedUseCase$presentation_abgAppReleaseFactory(
      ChannelDetailViewAllModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PinnedUnPinnedUseCase get() {
    // No caching happens here: each call asks all three providers and the module again, and a null
    // from the module raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePinnedUnPinnedUseCase$presentation_abgAppRelease(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, typed as Factory so that the component can store it in a
   * Provider field.
   */
  public static Factory<PinnedUnPinnedUseCase> create(
      ChannelDetailViewAllModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelDetailViewAllModule_ProvidePinnedUnPinnedUseCase$presentation_abgAppReleaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
