/*
 * Builds a GetCarouselsChannelList use case for the dependency graph. On each get() call it takes
 * a ChannelRepository, a ThreadExecutor and a PostExecutionThread from their providers and passes
 * them to the module's provide method. The factory keeps no instance of its own, so every call
 * runs the module method again. A null result is turned into a NullPointerException carrying the
 * message shown.
 */
package com.galvatro.feature.channelDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_abgAppReleaseFactory implements Factory<GetCarouselsChannelList> {
  /**
   * The module does the actual construction, and this factory only gathers the arguments for it.
   */
  private final ChannelDetailV2Module module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_abgAppReleaseFactory(ChannelDetailV2Module module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCarouselsChannelList get() {
    // The three providers are resolved in parameter order (repository, executor, post-execution
    // thread) on every call. A provider that throws stops construction before the module method
    // runs.
    return Preconditions.checkNotNull(module.provideGetCarouselsChannelListUseCase$presentation_abgAppRelease(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, with the same argument order.
   */
  public static Factory<GetCarouselsChannelList> create(ChannelDetailV2Module module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_abgAppReleaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
