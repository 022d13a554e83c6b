/*
 * Adapts the module's carousel use-case method to the Factory interface so that the component can
 * wrap it in DoubleCheck. The constructor, usually reached through create(), stores the module and
 * three dependency providers. get() pulls a channel repository, thread executor and post-execution
 * thread from those providers and passes them to the module in that order.
 */
package com.galvatro.feature.channelDetailViewAll.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelDetailViewAllModule_ProvideGetCarouselsChannelListUseCase$presentation_abgAppReleaseFactory
    implements Factory<GetCarouselsChannelList> {
  private final ChannelDetailViewAllModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the references without null checks, so a null module or provider surfaces only as a
   * NullPointerException on the first get().
   */
  public ChannelDetailViewAllModule_ProvideGetCarouselsChannelListUseCase$presentation_abgAppReleaseFactory(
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
  public GetCarouselsChannelList get() {
    // Each call resolves all three providers and calls the module afresh; a null result throws a
    // NullPointerException with this message, so null never reaches the graph.
    return Preconditions.checkNotNull(
        module.provideGetCarouselsChannelListUseCase$presentation_abgAppRelease(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but returns the Factory type that the component passes to
   * DoubleCheck.provider.
   */
  public static Factory<GetCarouselsChannelList>
      create(
          ChannelDetailViewAllModule module,
          Provider<ChannelRepository> channelRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelDetailViewAllModule_ProvideGetCarouselsChannelListUseCase$presentation_abgAppReleaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
