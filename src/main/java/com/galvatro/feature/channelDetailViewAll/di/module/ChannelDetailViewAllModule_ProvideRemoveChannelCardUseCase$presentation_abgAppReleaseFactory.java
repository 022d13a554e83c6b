/*
 * Supplies the module's remove-channel-card use case through the Factory interface, which the
 * component memoizes with DoubleCheck. Construction, usually through create(), records the module
 * and three providers. When get() runs, it takes a channel repository, thread executor and
 * post-execution thread from those providers and passes them to the module in that order.
 */
package com.galvatro.feature.channelDetailViewAll.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelDetailViewAllModule_ProvideRemoveChannelCardUseCase$presentation_abgAppReleaseFactory implements Factory<RemoveChannelCardUseCase> {
  private final ChannelDetailViewAllModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the references unchecked; a null module or provider shows up as a NullPointerException
   * only on the first get().
   */
  public ChannelDetailViewAllModule_ProvideRemoveChannelCardUseCase$presentation_abgAppReleaseFactory(
      ChannelDetailViewAllModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RemoveChannelCardUseCase get() {
    // Every call pulls fresh values from the three providers and invokes the module again; if the
    // module returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(
        module.provideRemoveChannelCardUseCase$presentation_abgAppRelease(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, returned as a Factory so that it can be passed straight to
   * DoubleCheck.provider.
   */
  public static Factory<RemoveChannelCardUseCase> create(
      ChannelDetailViewAllModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelDetailViewAllModule_ProvideRemoveChannelCardUseCase$presentation_abgAppReleaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
