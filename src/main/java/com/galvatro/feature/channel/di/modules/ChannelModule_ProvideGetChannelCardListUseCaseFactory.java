/*
 * Supplies GetChannelCardList objects by delegating to
 * ChannelModule.provideGetChannelCardListUseCase. The fields keep the module and providers for
 * ChannelRepository, ThreadExecutor and PostExecutionThread. get() resolves those three in that
 * order, hands them to the module method and throws if it returned null. create() and the static
 * proxy offer a static route to the factory and to the module method.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetChannelCardListUseCaseFactory implements Factory<GetChannelCardList> {
  private final ChannelModule module;

  /**
   * There is one provider per module-method argument, and the field order matches the argument
   * order used in get().
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelModule_ProvideGetChannelCardListUseCaseFactory(ChannelModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelCardList get() {
    // Each call runs the module method again and so builds a new GetChannelCardList; a null return
    // would make checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(module.provideGetChannelCardListUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetChannelCardList> create(ChannelModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetChannelCardListUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link ChannelModule#provideGetChannelCardListUseCase} */
  public static GetChannelCardList provideGetChannelCardListUseCase(ChannelModule instance, ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Takes values rather than providers, and skips the null check that get() applies.
    return instance.provideGetChannelCardListUseCase(channelRepository, threadExecutor, postExecutionThread);
  }
}
