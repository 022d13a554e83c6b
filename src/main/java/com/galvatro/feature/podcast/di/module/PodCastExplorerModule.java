/*
 * Supplies the podcast explorer's injection graph with the default event bus and four use cases:
 * suggested channel list, user insight list, follow and unfollow. Every use case takes a thread
 * executor and post-execution thread; the insight list draws on the user repository and the other
 * three on the channel repository.
 */
package com.galvatro.feature.podcast.di.module;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.Provides;

import de.greenrobot.event.EventBus;

@dagger.Module public class PodCastExplorerModule {

  /**
   * Hands out EventBus.getDefault(), the shared default bus, so events posted through it reach
   * subscribers registered anywhere on that bus.
   */
  @PerActivity @Provides public EventBus eventBus() {
    return EventBus.getDefault();
  }

  @PerActivity @Provides public GetSuggestedChannelList provideGetSuggestedChannelsUseCase(
      ChannelRepository channelRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetSuggestedChannelList(channelRepository, threadExecutor, postExecutionThread);
  }

  @PerActivity @Provides
  public GetUserInsightList provideGetUserInsightListUseCase(UserRepository userRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetUserInsightList(userRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Without a scope annotation Dagger calls this for every injection, so each requester receives a
   * new FollowChannel; the unfollow binding below behaves the same way.
   */
  @Provides public FollowChannel provideFollowChannelUseCase(ChannelRepository channelRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new FollowChannel(channelRepository, threadExecutor, postExecutionThread);
  }

  @Provides public UnFollowChannel provideUnFollowChannelUseCase(ChannelRepository channelRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UnFollowChannel(channelRepository, threadExecutor, postExecutionThread);
  }
}
