/*
 * Supplies the view-all screen's event bus and three channel use cases, each cached once per
 * activity scope; the repository and executors they are built from come from elsewhere in the
 * graph.
 */
package com.galvatro.feature.channelDetailViewAll.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

@Module
class ChannelDetailViewAllModule {

    @PerActivity
    @Provides
    fun eventBus(): EventBus {
        // Returns the process-wide default bus, so the per-activity scope does not keep events
        // apart between screens.
        return EventBus.getDefault()
    }

    @PerActivity
    @Provides
    internal fun provideGetCarouselsChannelListUseCase(
        channelRepository: ChannelRepository, threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): GetCarouselsChannelList {
        // The repository comes first here, unlike the other two constructors.
        return GetCarouselsChannelList(
            channelRepository,
            threadExecutor, postExecutionThread
        )
    }


    @Provides
    @PerActivity
    internal fun providePinnedUnPinnedUseCase(
        channelRepository: ChannelRepository, threadExecutor:
        ThreadExecutor, postExecutionThread: PostExecutionThread
    ):
            PinnedUnPinnedUseCase {
        // This constructor takes the executors first and the repository last, the reverse of
        // GetCarouselsChannelList.
        return PinnedUnPinnedUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

    @Provides
    @PerActivity
    internal fun provideRemoveChannelCardUseCase(channelRepository: ChannelRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): RemoveChannelCardUseCase {
        // Same argument order as the pin use case.
        return RemoveChannelCardUseCase(threadExecutor, postExecutionThread,channelRepository)
    }

}
