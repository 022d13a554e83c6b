/*
 * Supplies GetWritableChannelUseCase instances to Dagger by calling ChannelModule's provider
 * method with a channel repository, a thread executor and a post-execution thread, each taken from
 * its Provider. create builds the factory from the module and the three providers, and get
 * performs a fresh build on every call, with no caching kept in this class. The static proxy calls
 * the same module method directly when the caller already holds the three dependencies.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetWritableChannelListUseCaseFactory
    implements Factory<GetWritableChannelUseCase> {
  private final ChannelModule module;

  private final Provider<ChannelRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public ChannelModule_ProvideGetWritableChannelListUseCaseFactory(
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
  public GetWritableChannelUseCase get() {
    // Each provider's get runs before the module method, in the order repository, executor,
    // thread. If the module returns null, Preconditions.checkNotNull throws a NullPointerException
    // carrying the message below instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.provideGetWritableChannelListUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor: it only stores the module and the providers and resolves none of them
   * until get is called.
   */
  public static Factory<GetWritableChannelUseCase> create(
      ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new ChannelModule_ProvideGetWritableChannelListUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link ChannelModule#provideGetWritableChannelListUseCase(ChannelRepository, ThreadExecutor, PostExecutionThread)}. */
  public static GetWritableChannelUseCase provideGetWritableChannelList(
      ChannelModule instance,
      ChannelRepository repository,
      ThreadExecutor executor,
      PostExecutionThread thread) {
    return instance.provideGetWritableChannelListUseCase(repository, executor, thread);
  }
}
