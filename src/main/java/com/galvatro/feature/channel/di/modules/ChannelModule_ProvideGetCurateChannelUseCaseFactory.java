/*
 * Supplies CurateChannelUseCase objects by delegating to
 * ChannelModule.provideGetCurateChannelUseCase. It takes a Provider of CurateChannelRepository
 * because that module method is the only one taking that repository instead of ChannelRepository,
 * and the only unqualified binding. get() resolves the curate repository, the thread executor and
 * the post-execution thread, calls the module method and rejects a null result. create() and the
 * static proxy give static access.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetCurateChannelUseCaseFactory implements Factory<CurateChannelUseCase> {
  private final ChannelModule module;

  /**
   * Provider for the curate-specific repository; get() fetches it first and passes it as the first
   * constructor argument.
   */
  private final Provider<CurateChannelRepository> curateChannelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelModule_ProvideGetCurateChannelUseCaseFactory(ChannelModule module,
      Provider<CurateChannelRepository> curateChannelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.curateChannelRepositoryProvider = curateChannelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CurateChannelUseCase get() {
    // Every call re-resolves the providers and runs the module method, so each call returns a
    // separate CurateChannelUseCase; checkNotNull throws NullPointerException if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideGetCurateChannelUseCase(
            curateChannelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurateChannelUseCase> create(ChannelModule module,
      Provider<CurateChannelRepository> curateChannelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetCurateChannelUseCaseFactory(module, curateChannelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link ChannelModule#provideGetCurateChannelUseCase}
   */
  public static CurateChannelUseCase provideGetCurateChannelUseCase(ChannelModule instance,
      CurateChannelRepository curateChannelRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // A direct call with ready values: no providers are consulted and the result is not
    // null-checked.
    return instance.provideGetCurateChannelUseCase(curateChannelRepository, threadExecutor, postExecutionThread);
  }
}
