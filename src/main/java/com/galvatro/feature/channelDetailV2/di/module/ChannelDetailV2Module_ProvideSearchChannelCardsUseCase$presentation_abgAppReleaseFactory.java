/*
 * Supplies SearchChannelCardUseCase from the channelV2 interactor package, while its repository
 * comes from the channel package. On each get(), the stored providers yield a repository, a thread
 * executor and a post-execution thread, and all three go to the module's provide method. No
 * instance is retained between calls. A null return is rejected with a NullPointerException.
 */
package com.galvatro.feature.channelDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.interactor.SearchChannelCardUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelDetailV2Module_ProvideSearchChannelCardsUseCase$presentation_abgAppReleaseFactory implements Factory<SearchChannelCardUseCase> {
  /**
   * The module whose provide method builds the search use case. This factory never constructs the
   * use case itself.
   */
  private final ChannelDetailV2Module module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * The three providers are kept unresolved until get() runs, so building this factory triggers no
   * lookups.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelDetailV2Module_ProvideSearchChannelCardsUseCase$presentation_abgAppReleaseFactory(ChannelDetailV2Module module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SearchChannelCardUseCase get() {
    // The repository, the executor and the post-execution thread are resolved in that order. The
    // module's result is null-checked before it is returned.
    return Preconditions.checkNotNull(module.provideSearchChannelCardsUseCase$presentation_abgAppRelease(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that takes the same four arguments, in the same order, as the constructor.
   */
  public static Factory<SearchChannelCardUseCase> create(ChannelDetailV2Module module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelDetailV2Module_ProvideSearchChannelCardsUseCase$presentation_abgAppReleaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
