/*
 * Dagger module supplying the channel detail screen's EventBus and five channel use cases, each
 * scoped @PerActivity so one instance is shared per component. Every use case is built from the
 * same three inputs: ChannelRepository, ThreadExecutor and PostExecutionThread. These come from
 * elsewhere in the graph, not from this module. Constructor argument order differs between use
 * cases, so each provider must match its own class.
 */
package com.galvatro.feature.channelDetailV2.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.feature.channelV2.interactor.SearchChannelCardUseCase
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

@Module
class ChannelDetailV2Module {

    @PerActivity
    @Provides
    fun eventBus(): EventBus {
        // getDefault returns the process-wide bus, so the scope does not give each component its
        // own bus.
        return EventBus.getDefault()
    }

    @PerActivity
    @Provides
    internal fun provideGetCarouselsChannelListUseCase(
        channelRepository: ChannelRepository,
        threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread
    ): GetCarouselsChannelList {
        // This constructor takes the repository first, unlike the other four providers here, which
        // pass it last.
        return GetCarouselsChannelList(channelRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    internal fun provideGetChannelFollowersUseCase(
        channelRepository: ChannelRepository, threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): GetChannelFollowersUseCase {
        // Executors come first and the repository last for this and the remaining use cases.
        return GetChannelFollowersUseCase(
            threadExecutor, postExecutionThread, channelRepository
        )
    }

    @PerActivity
    @Provides
    internal fun providePinnedUnPinnedUseCase(
        channelRepository: ChannelRepository,
        threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread
    ): PinnedUnPinnedUseCase {
        return PinnedUnPinnedUseCase(
            threadExecutor, postExecutionThread, channelRepository
        )
    }

    @PerActivity
    @Provides
    internal fun provideRemoveChannelCardUseCase(
        channelRepository: ChannelRepository,
        threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread
    ): RemoveChannelCardUseCase {
        return RemoveChannelCardUseCase(
            threadExecutor, postExecutionThread, channelRepository
        )
    }

    @PerActivity
    @Provides
    internal fun provideSearchChannelCardsUseCase(
        channelRepository: ChannelRepository,
        threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread
    ): SearchChannelCardUseCase {
        return SearchChannelCardUseCase(
            threadExecutor, postExecutionThread, channelRepository
        )
    }
}
