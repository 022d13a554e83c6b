/*
 * Provides GetCuratorsUseCase through the Factory interface by calling
 * CreateChannelV2Module.provideGetCuratorsUseCase. It stores the module and Providers for its
 * three dependencies. Every get() resolves those Providers afresh, builds through the module and
 * throws on null. The static proxy reaches the same module method with pre-resolved values.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideGetCuratorsUseCaseFactory
    implements Factory<GetCuratorsUseCase> {
  /**
   * The module instance that builds the use case on each get().
   */
  private final CreateChannelV2Module module;

  /**
   * Not resolved at construction. Each get() calls it again.
   */
  private final Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateChannelV2Module_ProvideGetCuratorsUseCaseFactory(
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
   * Each call asks all three Providers in argument order and then the module. If
   * provideGetCuratorsUseCase returns null, checkNotNull throws a NullPointerException with the
   * message below.
   */
  @Override
  public GetCuratorsUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetCuratorsUseCase(
            createChannelV2RepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor. The result is typed as Factory<GetCuratorsUseCase> only.
   */
  public static Factory<GetCuratorsUseCase> create(
      CreateChannelV2Module module,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateChannelV2Module_ProvideGetCuratorsUseCaseFactory(
        module,
        createChannelV2RepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Proxies {@link CreateChannelV2Module#provideGetCuratorsUseCase(CreateChannelV2Repository,
   * ThreadExecutor, PostExecutionThread)}.
   */
  public static GetCuratorsUseCase proxyProvideGetCuratorsUseCase(
      CreateChannelV2Module instance,
      CreateChannelV2Repository createChannelV2Repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Calls the module straight away. A null result is not checked here, unlike in get().
    return instance.provideGetCuratorsUseCase(
        createChannelV2Repository, threadExecutor, postExecutionThread);
  }
}
