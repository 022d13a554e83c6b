/*
 * Supplies GetCarouselsChannelList objects, a type from the carouselsCards package, by delegating
 * to ChannelModule.provideGetCarouselsChannelListUseCase. The factory stores the module and three
 * providers. Each get() call resolves the providers, runs the module method and verifies the
 * result is non-null. The static create() and proxy methods let callers obtain the factory, or
 * call the module method, without using the constructor or the providers.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory implements Factory<GetCarouselsChannelList> {
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The constructor only stores references and calls no provider, so creating the factory builds
   * none of the dependencies.
   */
  public ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory(ChannelModule module,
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
    // No instance is cached here: the module method uses new, so every get() returns a different
    // GetCarouselsChannelList.
    return Preconditions.checkNotNull(
        module.provideGetCarouselsChannelListUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed as Factory<GetCarouselsChannelList>, so callers see only the
   * interface.
   */
  public static Factory<GetCarouselsChannelList> create(ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link ChannelModule#provideGetCarouselsChannelListUseCase}
   */
  public static GetCarouselsChannelList provideGetCarouselsChannelListUseCase(ChannelModule instance,
      ChannelRepository channelRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Calls the module method with the given values; no provider lookup and no null check happen
    // on this path.
    return instance.provideGetCarouselsChannelListUseCase(
        channelRepository, threadExecutor, postExecutionThread);
  }
}
