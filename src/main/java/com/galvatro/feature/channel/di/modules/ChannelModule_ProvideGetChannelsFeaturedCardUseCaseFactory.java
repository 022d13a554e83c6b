/*
 * Supplies GetChannelFeaturedCardListUseCase objects by delegating to
 * ChannelModule.provideGetChannelsFeaturedCardUseCase; the method name says 'Channels' and
 * 'FeaturedCard', while the type uses the singular 'Channel' and 'FeaturedCardList'. The factory
 * keeps the module and three providers. get() resolves them, calls the module method and checks
 * the result for null. The static create() and proxy methods reach the factory and the module
 * method without the constructor.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory implements Factory<GetChannelFeaturedCardListUseCase> {
  private final ChannelModule module;

  /**
   * Provider fields defer lookup: the repository, executor and post-execution thread are fetched
   * on each get(), not once here.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory(ChannelModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelFeaturedCardListUseCase get() {
    // The providers are called in argument order, repository first. A null from the module would
    // make checkNotNull throw NullPointerException with the quoted message, but the module method
    // returns the result of new, which is not null.
    return Preconditions.checkNotNull(module.provideGetChannelsFeaturedCardUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetChannelFeaturedCardListUseCase> create(ChannelModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link ChannelModule#provideGetChannelsFeaturedCardUseCase} */
  public static GetChannelFeaturedCardListUseCase provideGetChannelsFeaturedCardUseCase(ChannelModule instance, ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Works on ready values, bypassing both the providers and the null check.
    return instance.provideGetChannelsFeaturedCardUseCase(channelRepository, threadExecutor, postExecutionThread);
  }
}
