/*
 * Supplies RemoveAllCache use cases to Dagger through ChannelModule's
 * provideRemoveAllCacheUseCase, given a channel repository, a thread executor and a post-execution
 * thread from their providers. The factory holds only the module and the providers, so each call
 * to get asks every provider again and builds a new result through the module. create wraps the
 * constructor, and the static proxy skips the providers for callers that already have the
 * dependencies.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideRemoveAllCacheUseCaseFactory
    implements Factory<RemoveAllCache> {
  private final ChannelModule module;

  private final Provider<ChannelRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public ChannelModule_ProvideRemoveAllCacheUseCaseFactory(
      ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public RemoveAllCache get() {
    // The three dependencies are resolved here, on demand, in argument order. A null result from
    // the module method becomes a NullPointerException with the message below, so a missing use
    // case fails at injection time.
    return Preconditions.checkNotNull(
        module.provideRemoveAllCacheUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is resolved when the factory is created; the providers are first used when get runs.
   */
  public static Factory<RemoveAllCache> create(
      ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new ChannelModule_ProvideRemoveAllCacheUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link ChannelModule#provideRemoveAllCacheUseCase(ChannelRepository, ThreadExecutor, PostExecutionThread)}. */
  public static RemoveAllCache provideRemoveAllCache(
      ChannelModule instance,
      ChannelRepository repository,
      ThreadExecutor executor,
      PostExecutionThread thread) {
    return instance.provideRemoveAllCacheUseCase(repository, executor, thread);
  }
}
