/*
 * Wraps CreateChannelV2Module.provideRemoveCuratorsFromChannelUseCase as a Factory for
 * RemoveCuratorsFromChannelUseCase. Construction stores the module and Providers for the
 * repository, thread executor and post-execution thread. Each get() resolves all three, calls the
 * module method and throws if it returns null. The static proxy performs the module call with
 * values given by the caller.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideRemoveCuratorsFromChannelUseCaseFactory
    implements Factory<RemoveCuratorsFromChannelUseCase> {
  /**
   * The module whose provider method builds each RemoveCuratorsFromChannelUseCase.
   */
  private final CreateChannelV2Module module;

  /**
   * Resolved fresh on every get() call, never stored as an instance.
   */
  private final Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateChannelV2Module_ProvideRemoveCuratorsFromChannelUseCaseFactory(
      CreateChannelV2Module module,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.createChannelV2RepositoryProvider = createChannelV2RepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Java evaluates the three Provider calls left to right, then runs
   * provideRemoveCuratorsFromChannelUseCase. If that returns null, checkNotNull throws a
   * NullPointerException with the message below instead of handing null to the caller.
   */
  @Override
  public RemoveCuratorsFromChannelUseCase get() {
    return Preconditions.checkNotNull(
        module.provideRemoveCuratorsFromChannelUseCase(
            createChannelV2RepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, typed as the Factory interface.
   */
  public static Factory<RemoveCuratorsFromChannelUseCase> create(
      CreateChannelV2Module module,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateChannelV2Module_ProvideRemoveCuratorsFromChannelUseCaseFactory(
        module,
        createChannelV2RepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Proxies {@link CreateChannelV2Module#provideRemoveCuratorsFromChannelUseCase(CreateChannelV2Repository,
   * ThreadExecutor, PostExecutionThread)}.
   */
  public static RemoveCuratorsFromChannelUseCase proxyProvideRemoveCuratorsFromChannelUseCase(
      CreateChannelV2Module instance,
      CreateChannelV2Repository createChannelV2Repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Skips Provider resolution and the null check, so the module's return value goes back
    // unchanged.
    return instance.provideRemoveCuratorsFromChannelUseCase(
        createChannelV2Repository, threadExecutor, postExecutionThread);
  }
}
