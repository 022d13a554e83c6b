/*
 * Provides GetChannelFollowersUseCase to the dependency graph by giving the module's provide
 * method a channel repository, a thread executor and a post-execution thread, each taken from its
 * own provider. Nothing is cached here, so each get() repeats the provider lookups and the module
 * call. A null return becomes a NullPointerException with the message shown.
 */
package com.galvatro.feature.channelDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelDetailV2Module_ProvideGetChannelFollowersUseCase$presentation_abgAppReleaseFactory implements Factory<GetChannelFollowersUseCase> {
  /**
   * The module's provide method performs construction, and this factory only collects the three
   * arguments it needs.
   */
  private final ChannelDetailV2Module module;

  /**
   * Providers are stored unresolved, so dependencies are looked up on each get() rather than when
   * the factory is built.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelDetailV2Module_ProvideGetChannelFollowersUseCase$presentation_abgAppReleaseFactory(ChannelDetailV2Module module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelFollowersUseCase get() {
    return Preconditions.checkNotNull(module.provideGetChannelFollowersUseCase$presentation_abgAppRelease(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path that takes the same arguments in the same order as the constructor.
   */
  public static Factory<GetChannelFollowersUseCase> create(ChannelDetailV2Module module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelDetailV2Module_ProvideGetChannelFollowersUseCase$presentation_abgAppReleaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
