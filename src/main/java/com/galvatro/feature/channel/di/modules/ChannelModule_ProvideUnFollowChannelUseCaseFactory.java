/*
 * Supplies UnFollowChannel use cases to Dagger through ChannelModule's
 * provideUnFollowChannelUseCase, fed with a channel repository, a thread executor and a
 * post-execution thread. The module and the three providers are fixed at construction, and every
 * get call pulls fresh values from the providers and builds through the module again. create is a
 * static wrapper around the constructor, and the proxy method forwards to the module with
 * dependencies that are already resolved.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideUnFollowChannelUseCaseFactory
    implements Factory<UnFollowChannel> {
  private final ChannelModule module;

  private final Provider<ChannelRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public ChannelModule_ProvideUnFollowChannelUseCaseFactory(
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
  public UnFollowChannel get() {
    // Providers are asked in the order repository, executor, thread. A null use case from the
    // module is rejected here with a NullPointerException, not passed on to the code being
    // injected.
    return Preconditions.checkNotNull(
        module.provideUnFollowChannelUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments; none of the providers are called until get.
   */
  public static Factory<UnFollowChannel> create(
      ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new ChannelModule_ProvideUnFollowChannelUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link ChannelModule#provideUnFollowChannelUseCase(ChannelRepository, ThreadExecutor, PostExecutionThread)}. */
  public static UnFollowChannel provideUnFollowChannel(
      ChannelModule instance,
      ChannelRepository repository,
      ThreadExecutor executor,
      PostExecutionThread thread) {
    return instance.provideUnFollowChannelUseCase(repository, executor, thread);
  }
}
