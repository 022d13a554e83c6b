/*
 * Supplies GetFollowingChannelList objects by delegating to
 * ChannelModule.provideGetFollowingChannelsUseCase. The module and providers for
 * ChannelRepository, ThreadExecutor and PostExecutionThread are captured at construction. Each
 * get() resolves the three providers, calls the module method and returns the use case once it is
 * known to be non-null. create() and the static proxy offer the same two steps without the
 * constructor and without providers.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetFollowingChannelsUseCaseFactory implements Factory<GetFollowingChannelList> {
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Captures references only; the providers are not called until get().
   */
  public ChannelModule_ProvideGetFollowingChannelsUseCaseFactory(ChannelModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFollowingChannelList get() {
    // No caching: every call yields a new GetFollowingChannelList, and a null from the module
    // raises NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.provideGetFollowingChannelsUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetFollowingChannelList> create(ChannelModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetFollowingChannelsUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link ChannelModule#provideGetFollowingChannelsUseCase} */
  public static GetFollowingChannelList provideGetFollowingChannelsUseCase(ChannelModule instance, ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Uses the caller's values directly, so nothing is fetched from providers and the result is
    // not checked for null.
    return instance.provideGetFollowingChannelsUseCase(channelRepository, threadExecutor, postExecutionThread);
  }
}
