/*
 * Builds a RemoveAllCache from three inputs, a ChannelRepository, a ThreadExecutor and a
 * PostExecutionThread, each fetched from its own provider and passed to
 * ApplicationModule.provideRemoveAllCacheUseCase. get() resolves all three on every call, invokes
 * the module method and rejects a null result. create() wraps the module and providers in a new
 * factory, and the static proxy takes the three values directly.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRemoveAllCacheUseCaseFactory
    implements Factory<RemoveAllCache> {
  private final ApplicationModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * All three providers are stored unresolved, and none is queried until get() runs.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideRemoveAllCacheUseCaseFactory(
      ApplicationModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RemoveAllCache get() {
    // Java evaluates the arguments left to right, so the channel repository, then the executor,
    // then the post-execution thread are resolved before the module runs; a null module result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRemoveAllCacheUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoveAllCache> create(
      ApplicationModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ApplicationModule_ProvideRemoveAllCacheUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideRemoveAllCacheUseCase(ChannelRepository, ThreadExecutor, PostExecutionThread)}.
   */
  public static RemoveAllCache proxyProvideRemoveAllCacheUseCase(
      ApplicationModule instance,
      ChannelRepository channelRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The caller supplies the three values in the same order, and no null check is applied to the
    // result.
    return instance.provideRemoveAllCacheUseCase(
        channelRepository, threadExecutor, postExecutionThread);
  }
}
