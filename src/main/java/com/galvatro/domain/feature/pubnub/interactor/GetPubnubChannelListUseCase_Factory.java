/*
 * Builds a new GetPubnubChannelListUseCase on every get() call. It pulls a fresh value from each
 * of its three providers and passes them to the constructor. It then runs the instance through
 * MembersInjectors.injectMembers, so field or method injection completes before the object is
 * returned. The static create method is equivalent to calling the constructor.
 */
package com.galvatro.domain.feature.pubnub.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPubnubChannelListUseCase_Factory implements Factory<GetPubnubChannelListUseCase> {
  /**
   * Applied to each constructed instance after the constructor runs.
   */
  private final MembersInjector<GetPubnubChannelListUseCase> membersInjector;
  /**
   * Providers are stored unresolved and are only queried inside get(), so each call may receive
   * different dependency instances.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetPubnubChannelListUseCase_Factory(MembersInjector<GetPubnubChannelListUseCase> membersInjector,
                                                Provider<ChannelRepository> channelRepositoryProvider,
                                               Provider<ThreadExecutor> threadExecutorProvider,
                                               Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
      this.channelRepositoryProvider = channelRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
      this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPubnubChannelListUseCase get() {
    // Arguments must follow the constructor's order: repository, executor, then post-execution
    // thread.
    return MembersInjectors.injectMembers(membersInjector, new GetPubnubChannelListUseCase(
        channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Returns the Factory interface type, so callers do not depend on this concrete class.
   */
  public static Factory<GetPubnubChannelListUseCase> create(MembersInjector<GetPubnubChannelListUseCase> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider,
                                                              Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetPubnubChannelListUseCase_Factory(membersInjector, channelRepositoryProvider,
            threadExecutorProvider, postExecutionThreadProvider);
  }
}
