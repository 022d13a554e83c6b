/*
 * Supplies GetChannelInfoUseCase objects to Dagger by delegating to
 * ChannelModule.provideGetChannelInfoUseCase. It keeps the module and providers for the
 * repository, the thread executor and the post-execution thread, and get() turns them into
 * arguments for that method. The result is checked for null before it is returned. The static
 * create() and proxy methods build the factory or call the module method directly.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetChannelInfoUseCaseFactory implements Factory<GetChannelInfoUseCase> {
  private final ChannelModule module;

  /**
   * Held as providers so values are fetched at get() time rather than when the factory is built.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelModule_ProvideGetChannelInfoUseCaseFactory(ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelInfoUseCase get() {
    // Providers are resolved left to right as arguments; checkNotNull returns the use case
    // unchanged, or throws NullPointerException with the given message if it is null.
    return Preconditions.checkNotNull(
        module.provideGetChannelInfoUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetChannelInfoUseCase> create(ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetChannelInfoUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link ChannelModule#provideGetChannelInfoUseCase}
   */
  public static GetChannelInfoUseCase provideGetChannelInfoUseCase(ChannelModule instance,
      ChannelRepository channelRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // This path receives ready values, so it neither calls providers nor checks the result for
    // null.
    return instance.provideGetChannelInfoUseCase(
        channelRepository, threadExecutor, postExecutionThread);
  }
}
