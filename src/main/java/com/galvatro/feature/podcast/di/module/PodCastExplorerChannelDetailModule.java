/*
 * Supplies the objects a channel detail screen's injection graph needs: the default event bus and
 * two channel use cases, each built from the same channel repository, thread executor and
 * post-execution thread.
 */
package com.galvatro.feature.podcast.di.module;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.Provides;

import de.greenrobot.event.EventBus;

@dagger.Module
public class PodCastExplorerChannelDetailModule {

  /**
   * Returns the process-wide default bus, so subscribers reached through this binding share it
   * with any code that calls EventBus.getDefault() directly.
   */
  @PerActivity
  @Provides
  public EventBus eventBus() {
    return EventBus.getDefault();
  }

  @PerActivity
  @Provides
  public GetChannelInfoUseCase provideGetChannelInfoUseCase(ChannelRepository channelRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetChannelInfoUseCase(channelRepository, threadExecutor, postExecutionThread);
  }

  /**
   * The method name says stream list but it builds a GetChannelStreamCardList, and its factory
   * class takes its name from this method.
   */
  @PerActivity
  @Provides
  public GetChannelStreamCardList provideGetChannelStreamListUseCase(
      ChannelRepository channelRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetChannelStreamCardList(channelRepository, threadExecutor, postExecutionThread);
  }
}
