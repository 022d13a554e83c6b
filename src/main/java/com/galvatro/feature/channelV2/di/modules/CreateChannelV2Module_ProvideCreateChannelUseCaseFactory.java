/*
 * Turns CreateChannelV2Module.provideCreateChannelUseCase into a Factory for CreateChannelUseCase.
 * It keeps the module and three Providers. get() fetches a repository, thread executor and
 * post-execution thread from them, calls the module method and rejects a null result. The static
 * proxy invokes the module method directly with given arguments.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideCreateChannelUseCaseFactory
    implements Factory<CreateChannelUseCase> {
  /**
   * The module that performs the construction. This factory does no building of its own.
   */
  private final CreateChannelV2Module module;

  /**
   * Resolved on each get(), not cached, so every call can see a different repository if the
   * Provider returns one.
   */
  private final Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateChannelV2Module_ProvideCreateChannelUseCaseFactory(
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
   * Arguments are resolved left to right before the module method runs. If
   * provideCreateChannelUseCase returns null, checkNotNull throws a NullPointerException with the
   * message below rather than passing null on.
   */
  @Override
  public CreateChannelUseCase get() {
    return Preconditions.checkNotNull(
        module.provideCreateChannelUseCase(
            createChannelV2RepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but it returns the Factory interface type.
   */
  public static Factory<CreateChannelUseCase> create(
      CreateChannelV2Module module,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateChannelV2Module_ProvideCreateChannelUseCaseFactory(
        module,
        createChannelV2RepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Proxies {@link CreateChannelV2Module#provideCreateChannelUseCase(CreateChannelV2Repository,
   * ThreadExecutor, PostExecutionThread)}.
   */
  public static CreateChannelUseCase proxyProvideCreateChannelUseCase(
      CreateChannelV2Module instance,
      CreateChannelV2Repository createChannelV2Repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Direct call into the module. There is no Provider lookup and no null check, unlike get().
    return instance.provideCreateChannelUseCase(
        createChannelV2Repository, threadExecutor, postExecutionThread);
  }
}
