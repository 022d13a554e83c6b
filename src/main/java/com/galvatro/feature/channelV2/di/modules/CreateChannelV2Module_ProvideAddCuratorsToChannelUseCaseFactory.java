/*
 * Wraps CreateChannelV2Module.provideAddCuratorsToChannelUseCase as a Factory for
 * AddCuratorsToChannelUseCase. The constructor or create() stores the module with Providers for
 * the repository, thread executor and post-execution thread. Each get() resolves those three and
 * invokes the module method. The proxy method makes that call with caller-supplied values instead.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideAddCuratorsToChannelUseCaseFactory
    implements Factory<AddCuratorsToChannelUseCase> {
  /**
   * The module whose provider method builds the use case. It is shared with the other factories
   * created from the same module instance.
   */
  private final CreateChannelV2Module module;

  private final Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  /**
   * Like the other two Providers, it is read on each get() rather than once at construction.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateChannelV2Module_ProvideAddCuratorsToChannelUseCaseFactory(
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
   * The three Provider lookups happen in argument order before provideAddCuratorsToChannelUseCase
   * runs. If that method returns null, Preconditions.checkNotNull throws a NullPointerException
   * with the message below instead of returning null.
   */
  @Override
  public AddCuratorsToChannelUseCase get() {
    return Preconditions.checkNotNull(
        module.provideAddCuratorsToChannelUseCase(
            createChannelV2RepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static route to the constructor. Callers see only Factory<AddCuratorsToChannelUseCase>.
   */
  public static Factory<AddCuratorsToChannelUseCase> create(
      CreateChannelV2Module module,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateChannelV2Module_ProvideAddCuratorsToChannelUseCaseFactory(
        module,
        createChannelV2RepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Proxies {@link CreateChannelV2Module#provideAddCuratorsToChannelUseCase(CreateChannelV2Repository,
   * ThreadExecutor, PostExecutionThread)}.
   */
  public static AddCuratorsToChannelUseCase proxyProvideAddCuratorsToChannelUseCase(
      CreateChannelV2Module instance,
      CreateChannelV2Repository createChannelV2Repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Skips both the Providers and the null check, so a null from the module reaches the caller.
    return instance.provideAddCuratorsToChannelUseCase(
        createChannelV2Repository, threadExecutor, postExecutionThread);
  }
}
