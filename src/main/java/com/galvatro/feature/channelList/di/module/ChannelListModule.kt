/*
 * Supplies the channel list screen's use cases to ChannelListComponent, each built from one
 * ChannelRepository, ThreadExecutor and PostExecutionThread that Dagger must resolve elsewhere in
 * the component's graph. No provider carries a scope annotation, so Dagger calls the method again
 * for every injection point instead of sharing one instance. The module also exposes the
 * process-wide default EventBus.
 */
package com.galvatro.feature.channelList.di.module

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelList
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

/**
 * Module used to provide dependencies to the channel list screen.
 */
@Module
class ChannelListModule() {


    /**
     * Passes the repository first, while the next four providers pass it last; the order must
     * follow each constructor's signature.
     */
    @Provides
    internal fun provideGetChannelsUseCase(
            channelRepository: ChannelRepository,
            threadExecutor: ThreadExecutor,
            postExecutionThread: PostExecutionThread): GetChannelList {
        return GetChannelList(channelRepository,
            threadExecutor,
            postExecutionThread)
    }

    /**
     * Takes the two executors before the repository, unlike GetChannelList above.
     */
    @Provides
    internal fun provideGetStructuredItemUseCase(
            channelRepository: ChannelRepository,
            threadExecutor: ThreadExecutor,
            postExecutionThread: PostExecutionThread
    ): GetStructuredItemByIdsUseCase {
        return GetStructuredItemByIdsUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

    /**
     * Uses the same executor-first argument order as the previous provider.
     */
    @Provides
    internal fun provideGetChannelFollowersUseCase(channelRepository: ChannelRepository,
                                       threadExecutor: ThreadExecutor,
                                       postExecutionThread: PostExecutionThread): GetChannelFollowersUseCase {
        return GetChannelFollowersUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

    /**
     * A fresh GetAllChannelUseCase is created for each field that requests one.
     */
    @Provides
    internal fun provideGetAllChannelsUseCase(channelRepository: ChannelRepository,
                                              threadExecutor: ThreadExecutor,
                                              postExecutionThread: PostExecutionThread): GetAllChannelUseCase {
        return GetAllChannelUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

    /**
     * Arguments are forwarded in executor, thread, repository order.
     */
    @Provides
    internal fun provideGetMyChannelsSubCategoryListUseCase(channelRepository: ChannelRepository,
                                              threadExecutor: ThreadExecutor,
                                              postExecutionThread: PostExecutionThread): GetMyChannelsSubCategoryListUseCase {
        return GetMyChannelsSubCategoryListUseCase(threadExecutor, postExecutionThread, channelRepository)
    }
    /**
     * Returns to repository-first order, matching GetChannelList rather than the three providers
     * before it.
     */
    @Provides
    internal fun provideGetCarouselsChannelListUseCase(channelRepository: ChannelRepository,
                                                       threadExecutor: ThreadExecutor,
                                                       postExecutionThread: PostExecutionThread
    ): GetCarouselsChannelList {
        return GetCarouselsChannelList(channelRepository, threadExecutor, postExecutionThread)
    }
    /**
     * getDefault returns the same bus on every call, so this unscoped provider still hands every
     * fragment one shared instance, and posts reach any subscriber registered on the default bus.
     */
    @Provides
    fun eventBus(): EventBus {
        return EventBus.getDefault()
    }
}
