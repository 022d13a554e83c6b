/*
 * Dagger module that supplies the event bus and three use cases for the assignment list. Each use
 * case is built from its repository plus the thread executor and post-execution thread taken from
 * the graph. The names let injection sites ask for a specific binding by qualifier.
 */
package com.galvatro.feature.userAssignmentList.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus
import javax.inject.Named

@Module
class UserAssignmentModuleV2 {

    @PerActivity
    @Provides
    fun eventBus(): EventBus {
        // Returns the default bus instance, so the per-activity scope caches a reference to that
        // shared bus rather than creating a new one.
        return EventBus.getDefault()
    }


    @Named("updateUserAssignmentStatus")
    @PerActivity
    @Provides
    internal fun provideUpdateUserAssignmentStatusUseCase(
        learningQueueRepository: LearningQueueRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): UpdateUserAssignmentStatus {
        return UpdateUserAssignmentStatus(learningQueueRepository, threadExecutor, postExecutionThread)
    }

    @Named("getCard")
    @PerActivity
    @Provides
    internal fun provideGetCardUseCase(
        detailedCardRepository: DetailedCardRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): GetCard {
        return GetCard(detailedCardRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Unlike the other two use cases, this one has no scope annotation, so Dagger builds a fresh
     * instance for each injection.
     */
    @Named("getUserAssignmentList")
    @Provides
    internal fun provideGetUserAssignmentListUseCase(
        learningQueueRepository: LearningQueueRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): GetUserAssignmentList {
        return GetUserAssignmentList(learningQueueRepository, threadExecutor, postExecutionThread)
    }
}
