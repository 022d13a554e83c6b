/*
 * Dagger module that builds the dismiss-assignment use case injected into AssignmentPresenter,
 * assembling it from the repository and the two threading dependencies the graph supplies.
 */
package com.galvatro.feature.assignment.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository

import dagger.Module
import dagger.Provides

@Module
class AssignmentModule {

    /**
     * Scoped with PerActivity, so one instance is kept per component carrying that scope and
     * presenters there share its subscription.
     */
    @PerActivity
    @Provides
    fun provideDismissAssignmentUseCase(assignmentRepository: AssignmentRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): DismissAssignmentUseCase? =
        DismissAssignmentUseCase(assignmentRepository, threadExecutor, postExecutionThread)
}
