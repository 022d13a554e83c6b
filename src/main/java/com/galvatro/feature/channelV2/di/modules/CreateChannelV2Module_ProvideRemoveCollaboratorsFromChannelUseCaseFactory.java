/*
 * Supplies RemoveCollaboratorsFromChannelUseCase by wrapping
 * CreateChannelV2Module.provideRemoveCollaboratorsFromChannelUseCase in a Factory. The module and
 * three dependency Providers are fixed at construction. Each get() fetches a repository, thread
 * executor and post-execution thread, calls the module method and refuses null. The static proxy
 * calls the same method directly with given arguments.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideRemoveCollaboratorsFromChannelUseCaseFactory
    implements Factory<RemoveCollaboratorsFromChannelUseCase> {
  /**
   * Holds the provider method that builds the use case. No construction logic lives in this class.
   */
  private final CreateChannelV2Module module;

  /**
   * Read again on each get(), so this factory holds no repository of its own between calls.
   */
  private final Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateChannelV2Module_ProvideRemoveCollaboratorsFromChannelUseCaseFactory(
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
   * Arguments are obtained in order, repository, then executor, then post-execution thread, before
   * the module method runs. A null result makes checkNotNull throw a NullPointerException with the
   * message below, so get() never returns null.
   */
  @Override
  public RemoveCollaboratorsFromChannelUseCase get() {
    return Preconditions.checkNotNull(
        module.provideRemoveCollaboratorsFromChannelUseCase(
            createChannelV2RepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor that exposes only the Factory interface.
   */
  public static Factory<RemoveCollaboratorsFromChannelUseCase> create(
      CreateChannelV2Module module,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateChannelV2Module_ProvideRemoveCollaboratorsFromChannelUseCaseFactory(
        module,
        createChannelV2RepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Proxies {@link CreateChannelV2Module#provideRemoveCollaboratorsFromChannelUseCase(CreateChannelV2Repository,
   * ThreadExecutor, PostExecutionThread)}.
   */
  public static RemoveCollaboratorsFromChannelUseCase proxyProvideRemoveCollaboratorsFromChannelUseCase(
      CreateChannelV2Module instance,
      CreateChannelV2Repository createChannelV2Repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Direct module call with caller-supplied arguments. It has no null check, so null passes
    // through.
    return instance.provideRemoveCollaboratorsFromChannelUseCase(
        createChannelV2Repository, threadExecutor, postExecutionThread);
  }
}
