/*
 * Delegates GetChannelFollowersUseCase construction to
 * UserModule.provideGetChannelFollowersUseCase. Unlike most user bindings, the repository Provider
 * here yields a ChannelRepository. get() resolves it and the two executor Providers, then calls
 * the module method. The static proxy takes already-resolved objects and calls the same method.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideGetChannelFollowersUseCaseFactory
    implements Factory<GetChannelFollowersUseCase> {
  private final UserModule module;

  /**
   * Supplies a ChannelRepository, not a UserRepository; swapping it for a user repository would
   * not match the module method's first parameter.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ProvideGetChannelFollowersUseCaseFactory(
      UserModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelFollowersUseCase get() {
    // Providers are resolved left to right, starting with the channel repository, on every call. A
    // new use case is built each time, and a null return is rejected with a NullPointerException
    // and the message below.
    return Preconditions.checkNotNull(
        module.provideGetChannelFollowersUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. It stores the module and the three Providers and
   * queries none of them.
   */
  public static Factory<GetChannelFollowersUseCase> create(
      UserModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ProvideGetChannelFollowersUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link UserModule#provideGetChannelFollowersUseCase} */
  public static GetChannelFollowersUseCase provideGetChannelFollowersUseCaseProxy(
      UserModule instance,
      ChannelRepository channelRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Skips the null check that get() applies, returning the module's result as is.
    return instance.provideGetChannelFollowersUseCase(
        channelRepository, threadExecutor, postExecutionThread);
  }
}
