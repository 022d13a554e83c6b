/*
 * Dagger module that builds the home screen's use cases from a repository, a ThreadExecutor and a
 * PostExecutionThread, all of which must already be bound elsewhere in the graph. The three
 * channel use cases share the injected ChannelRepository. Their constructors take the executor and
 * the post-execution thread first and the repository last. Only GetSearchTopics is scoped with
 * @PerActivity, so one instance is reused within that scope, while each unscoped provider builds a
 * new use case on every injection.
 */
package com.galvatro.feature.homeV2.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository

import dagger.Module
import dagger.Provides

@Module
class HomeV2Module {

    @Provides
    internal fun provideGetAllChannelsUseCase(channelRepository: ChannelRepository,
                                              threadExecutor: ThreadExecutor,
                                              postExecutionThread: PostExecutionThread): GetAllChannelUseCase {
        // Constructor order is executor, post-execution thread, repository; the getters below use
        // the same order.
        return GetAllChannelUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

    @Provides
    internal fun provideGetStructuredItemUseCase(channelRepository: ChannelRepository,
                                                 threadExecutor: ThreadExecutor,
                                                 postExecutionThread: PostExecutionThread): GetStructuredItemByIdsUseCase {
        return GetStructuredItemByIdsUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

    @Provides
    internal fun provideGetMyChannelsSubCategoryListUseCase(channelRepository: ChannelRepository,
                                                            threadExecutor: ThreadExecutor,
                                                            postExecutionThread: PostExecutionThread): GetMyChannelsSubCategoryListUseCase {
        return GetMyChannelsSubCategoryListUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

    /**
     * Scoped, so every injection within one activity scope receives the same GetSearchTopics
     * instance instead of a fresh one.
     */
    @PerActivity
    @Provides
    fun provideGetSearchTopicsUseCase(onBoardingRepository: OnBoardingRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetSearchTopics {
        // Unlike the channel use cases, the repository is passed first here, followed by the
        // executor and the post-execution thread.
        return GetSearchTopics(onBoardingRepository, threadExecutor, postExecutionThread)
    }
}
