/*
 * Supplies AddCollaboratorsToChannelUseCase to the dependency graph by delegating to
 * CreateChannelV2Module.provideAddCollaboratorsToChannelUseCase. It holds the module and three
 * Providers. On each get() it pulls fresh dependencies from them and passes them to the module
 * method. The static proxy calls the same method with arguments that are already resolved.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideAddCollaboratorsToChannelUseCaseFactory
    implements Factory<AddCollaboratorsToChannelUseCase> {
  /**
   * Does the actual construction. This class adds only dependency lookup and a null check around
   * it.
   */
  private final CreateChannelV2Module module;

  /**
   * Queried anew on every get(), so the repository used is whatever this Provider returns at call
   * time.
   */
  private final Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateChannelV2Module_ProvideAddCollaboratorsToChannelUseCaseFactory(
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
   * Java evaluates the arguments left to right: repository, then executor, then post-execution
   * thread, and only then runs the module method. A null result makes checkNotNull throw a
   * NullPointerException with the message below, so callers never receive null.
   */
  @Override
  public AddCollaboratorsToChannelUseCase get() {
    return Preconditions.checkNotNull(
        module.provideAddCollaboratorsToChannelUseCase(
            createChannelV2RepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor, but it returns only the Factory interface.
   */
  public static Factory<AddCollaboratorsToChannelUseCase> create(
      CreateChannelV2Module module,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateChannelV2Module_ProvideAddCollaboratorsToChannelUseCaseFactory(
        module,
        createChannelV2RepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Proxies {@link CreateChannelV2Module#provideAddCollaboratorsToChannelUseCase(CreateChannelV2Repository,
   * ThreadExecutor, PostExecutionThread)}.
   */
  public static AddCollaboratorsToChannelUseCase proxyProvideAddCollaboratorsToChannelUseCase(
      CreateChannelV2Module instance,
      CreateChannelV2Repository createChannelV2Repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Calls the module directly with the given arguments. Unlike get(), it does no null check.
    return instance.provideAddCollaboratorsToChannelUseCase(
        createChannelV2Repository, threadExecutor, postExecutionThread);
  }
}
