/*
 * Provides GetPubnubChannelListUseCase instances by feeding a ChannelRepository, a ThreadExecutor
 * and a PostExecutionThread, each taken from its provider, into
 * ApplicationModule.provideGetPubnubChannelListUseCaseUseCase. The module reference and providers
 * are fixed at construction and shared by every get() call. Two entry points reach the module:
 * get(), which enforces a non-null result, and the static proxy, which passes caller-supplied
 * values straight through.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends Provider, so it can stand wherever a Provider of this
 * use case is expected.
 */
public final class ApplicationModule_ProvideGetPubnubChannelListUseCaseUseCaseFactory implements Factory<GetPubnubChannelListUseCase> {
  private final ApplicationModule module;

  private final Provider<ChannelRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public ApplicationModule_ProvideGetPubnubChannelListUseCaseUseCaseFactory(
      ApplicationModule module, Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetPubnubChannelListUseCase get() {
    // Values are resolved in the order repository, executor, then thread, so an exception from an
    // earlier provider stops the later ones from being asked. A null from the module triggers a
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.provideGetPubnubChannelListUseCaseUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetPubnubChannelListUseCase> create(
      ApplicationModule module, Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new ApplicationModule_ProvideGetPubnubChannelListUseCaseUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Bypasses the stored providers entirely and does not null-check the returned use case.
   */
  public static GetPubnubChannelListUseCase proxyProvideGetPubnubChannelListUseCaseUseCase(
      ApplicationModule instance, ChannelRepository repository, ThreadExecutor executor,
      PostExecutionThread threadExecutor) {
    return instance.provideGetPubnubChannelListUseCaseUseCase(repository, executor, threadExecutor);
  }
}
