/*
 * Creates RemoveChannelCardUseCase for the dependency graph. It resolves a channel repository, a
 * thread executor and a post-execution thread from their providers and passes them to the module's
 * provide method. The factory holds only the module and the three providers, so every get() builds
 * through the module again. A null result raises a NullPointerException with the message shown.
 */
package com.galvatro.feature.channelDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelDetailV2Module_ProvideRemoveChannelCardUseCase$presentation_abgAppReleaseFactory implements Factory<RemoveChannelCardUseCase> {
  /**
   * The module instance is kept so that get() can call its provide method later, after the graph
   * is wired.
   */
  private final ChannelDetailV2Module module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelDetailV2Module_ProvideRemoveChannelCardUseCase$presentation_abgAppReleaseFactory(ChannelDetailV2Module module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RemoveChannelCardUseCase get() {
    // Each call resolves all three providers before the module runs. A failure in any of them
    // surfaces here, and a null result from the module throws.
    return Preconditions.checkNotNull(module.provideRemoveChannelCardUseCase$presentation_abgAppRelease(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoveChannelCardUseCase> create(ChannelDetailV2Module module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static construction helper that mirrors the constructor's arguments.
    return new ChannelDetailV2Module_ProvideRemoveChannelCardUseCase$presentation_abgAppReleaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
