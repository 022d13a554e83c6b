/*
 * Makes GetTrustedCollaboratorsUseCase available as a Factory by delegating to
 * CreateChannelV2Module.provideGetTrustedCollaboratorsUseCase. It stores the module and three
 * Providers. On every get() it obtains a repository, thread executor and post-execution thread,
 * calls the module method and fails on a null result. The static proxy offers the same call for
 * arguments the caller already holds.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideGetTrustedCollaboratorsUseCaseFactory
    implements Factory<GetTrustedCollaboratorsUseCase> {
  /**
   * Performs the construction. This factory only gathers arguments and checks the result.
   */
  private final CreateChannelV2Module module;

  /**
   * Queried on every get(), so a change in what this Provider returns shows up on the next call.
   */
  private final Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateChannelV2Module_ProvideGetTrustedCollaboratorsUseCaseFactory(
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
   * Provider lookups run left to right, repository first, before
   * provideGetTrustedCollaboratorsUseCase executes. If the method yields null, checkNotNull throws
   * a NullPointerException with the message below rather than returning it.
   */
  @Override
  public GetTrustedCollaboratorsUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetTrustedCollaboratorsUseCase(
            createChannelV2RepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as new, but returns the Factory interface so callers depend only on get().
   */
  public static Factory<GetTrustedCollaboratorsUseCase> create(
      CreateChannelV2Module module,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateChannelV2Module_ProvideGetTrustedCollaboratorsUseCaseFactory(
        module,
        createChannelV2RepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Proxies {@link CreateChannelV2Module#provideGetTrustedCollaboratorsUseCase(CreateChannelV2Repository,
   * ThreadExecutor, PostExecutionThread)}.
   */
  public static GetTrustedCollaboratorsUseCase proxyProvideGetTrustedCollaboratorsUseCase(
      CreateChannelV2Module instance,
      CreateChannelV2Repository createChannelV2Repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Bypasses the Providers and the null check. Whatever the module returns, including null, is
    // passed back.
    return instance.provideGetTrustedCollaboratorsUseCase(
        createChannelV2Repository, threadExecutor, postExecutionThread);
  }
}
