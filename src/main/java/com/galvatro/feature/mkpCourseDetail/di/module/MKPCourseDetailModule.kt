/*
 * Supplies the four course-event use cases to Dagger. Each one is built from the same three
 * collaborators: a ThreadExecutor, a PostExecutionThread and the MKPCourseDetailRepository. Those
 * three must be bound elsewhere in whichever component includes this module. None of the providers
 * carries a scope annotation, so Dagger calls the provider again for every injection point, and no
 * instance is shared across presenters.
 */
package com.galvatro.feature.mkpCourseDetail.di.module

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.mkpCourseDetail.interactor.EnrollCourseEventUseCase
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetEnrolledCourseEventsUseCase
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetScheduleCourseEventUseCase
import com.galvatro.domain.feature.mkpCourseDetail.interactor.RecordInfluxEventUseCase
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository
import dagger.Module
import dagger.Provides

@Module
class MKPCourseDetailModule {
    /**
     * The argument order follows the use case constructor (executor, post-execution thread,
     * repository), and every provider below repeats it.
     */
    @Provides
    internal fun provideEnrollmentCourseEventUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        mMKPCourseDetailRepository: MKPCourseDetailRepository
    ): EnrollCourseEventUseCase {
        return EnrollCourseEventUseCase(
            threadExecutor, postExecutionThread, mMKPCourseDetailRepository
        )
    }

    /**
     * Builds the reader of events the user is already enrolled in. It is separate from the
     * schedule provider even though both read from the same repository.
     */
    @Provides
    internal fun provideGeEnrolledCourseEventUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        mMKPCourseDetailRepository: MKPCourseDetailRepository
    ): GetEnrolledCourseEventsUseCase {
        return GetEnrolledCourseEventsUseCase(
            threadExecutor, postExecutionThread, mMKPCourseDetailRepository
        )
    }

    /**
     * Builds the use case that fetches the card's scheduled events.
     */
    @Provides
    internal fun provideGetScheduleCourseEventUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        mMKPCourseDetailRepository: MKPCourseDetailRepository
    ): GetScheduleCourseEventUseCase {
        return GetScheduleCourseEventUseCase(
            threadExecutor, postExecutionThread, mMKPCourseDetailRepository
        )
    }

    /**
     * Builds the event recorder. Its results are only logged by the presenter, so it needs nothing
     * beyond the shared collaborators.
     */
    @Provides
    internal fun provideRecordInfluxEventUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        mMKPCourseDetailRepository: MKPCourseDetailRepository
    ): RecordInfluxEventUseCase {
        return RecordInfluxEventUseCase(
            threadExecutor, postExecutionThread, mMKPCourseDetailRepository
        )
    }
}
