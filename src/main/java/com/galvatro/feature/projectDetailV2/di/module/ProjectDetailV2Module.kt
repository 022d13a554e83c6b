/*
 * Supplies the four project detail use cases to ProjectDetailV2Component. Each one is built from
 * the same repository, thread executor and post-execution thread, which must be bound elsewhere in
 * the graph. Because every provider is @PerActivity, all injection points in one component
 * instance share a single object of each use case.
 */
package com.galvatro.feature.projectDetailV2.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.projectDetailV2.interactor.DeleteProjectCardSubmissionUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2MetricUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionUseCase
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository
import dagger.Module
import dagger.Provides

@Module
class ProjectDetailV2Module {

    /**
     * The return type is declared nullable, yet this method and the three below it always return a
     * newly constructed, non-null instance.
     */
    @Provides
    @PerActivity
    fun provideProjectDetailV2MetricUseCase(
            projectDetailV2Repository: ProjectDetailV2Repository,
            threadExecutor: ThreadExecutor,
            postExecutionThread: PostExecutionThread
    ): GetProjectDetailV2MetricUseCase? {
        // The constructor takes the arguments in a different order from this method's parameters:
        // the executor first, then the post-execution thread, then the repository. Keep that order
        // if a use case signature changes.
        return GetProjectDetailV2MetricUseCase(threadExecutor, postExecutionThread, projectDetailV2Repository)
    }

    @Provides
    @PerActivity
    fun provideProjectDetailV2UserListUseCase(
            projectDetailV2Repository: ProjectDetailV2Repository,
            threadExecutor: ThreadExecutor,
            postExecutionThread: PostExecutionThread
    ): GetProjectDetailV2UserListUseCase? {
        return GetProjectDetailV2UserListUseCase(threadExecutor, postExecutionThread, projectDetailV2Repository)
    }

    @Provides
    @PerActivity
    fun providePostProjectCardSubmissionUseCase(
            projectDetailV2Repository: ProjectDetailV2Repository,
            threadExecutor: ThreadExecutor,
            postExecutionThread: PostExecutionThread
    ): PostProjectCardSubmissionUseCase? {
        return PostProjectCardSubmissionUseCase(threadExecutor, postExecutionThread, projectDetailV2Repository)
    }

    /**
     * This provider follows the same pattern as the other three, so a new use case for this screen
     * needs only another method shaped like these.
     */
    @Provides
    @PerActivity
    fun provideDeleteProjectCardSubmissionUseCase(
            projectDetailV2Repository: ProjectDetailV2Repository,
            threadExecutor: ThreadExecutor,
            postExecutionThread: PostExecutionThread
    ): DeleteProjectCardSubmissionUseCase? {
        return DeleteProjectCardSubmissionUseCase(threadExecutor, postExecutionThread, projectDetailV2Repository)
    }
}
