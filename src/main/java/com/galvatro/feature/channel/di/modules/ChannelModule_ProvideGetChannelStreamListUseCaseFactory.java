/*
 * Supplies GetChannelStreamCardList objects by delegating to
 * ChannelModule.provideGetChannelStreamListUseCase; the class and method say 'StreamList' while
 * the type is GetChannelStreamCardList. The module and three providers are stored at construction.
 * get() resolves the providers, calls the module method and rejects a null result. create() wraps
 * the constructor, and the static proxy calls the module directly.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetChannelStreamListUseCaseFactory implements Factory<GetChannelStreamCardList> {
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores references only; no provider is called, so building this factory triggers no dependency
   * construction.
   */
  public ChannelModule_ProvideGetChannelStreamListUseCaseFactory(ChannelModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelStreamCardList get() {
    // Each get() fetches fresh values from all three providers and runs the module method, which
    // creates a new use case with new; a null result would throw NullPointerException.
    return Preconditions.checkNotNull(module.provideGetChannelStreamListUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetChannelStreamCardList> create(ChannelModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetChannelStreamListUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link ChannelModule#provideGetChannelStreamListUseCase} */
  public static GetChannelStreamCardList provideGetChannelStreamListUseCase(ChannelModule instance, ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Passes its arguments straight to the module method, with no null check on the result.
    return instance.provideGetChannelStreamListUseCase(channelRepository, threadExecutor, postExecutionThread);
  }
}
