/*
 * Supplies the plan screen's per-activity objects: an EventBus and the two assignment-list use
 * cases. Both use cases are built from the same repository, thread executor and post-execution
 * thread, which the dependency graph must provide.
 */
package com.galvatro.feature.myLearningPlan.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPAssignmentListUseCase
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPCompletedAssignmentListUseCase
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository

import dagger.Module
import dagger.Provides

import de.greenrobot.event.EventBus

@Module
class MyLearningPlanModule {
    /**
     * Returns greenrobot's shared default EventBus, so within this scope the fragment uses the
     * same bus as any other code that calls EventBus.getDefault().
     */
    @PerActivity
    @Provides
    fun eventBus(): EventBus = EventBus.getDefault()

    @PerActivity
    @Provides
    fun provideGetMLPAssignmentListUseCase(myLearningPlanRepository: MyLearningPlanRepository,
                                           threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread):
            GetMLPAssignmentListUseCase {
        // The constructor takes the executor, then the post-execution thread, then the repository,
        // which is not the order of this method's parameters.
        return GetMLPAssignmentListUseCase(threadExecutor, postExecutionThread, myLearningPlanRepository)
    }

    @PerActivity
    @Provides
    fun provideGetMLPCompletedAssignmentListUseCase(myLearningPlanRepository: MyLearningPlanRepository,
                                                    threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread):
            GetMLPCompletedAssignmentListUseCase {
        return GetMLPCompletedAssignmentListUseCase(threadExecutor, postExecutionThread, myLearningPlanRepository)
    }
}
