/*
 * Supplies per-activity instances of the access-token and activity-detail use cases, each built
 * from the SumTotal repository plus a thread executor and post-execution thread that Dagger
 * resolves elsewhere in the graph.
 */
package com.galvatro.feature.jciSumtotal.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalAccessTokenUseCase
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase
import dagger.Module
import dagger.Provides

@Module
class JciSumTotalModule {

    /**
     * The return type is inferred from the constructor call, which takes the two threading objects
     * first and the repository last, unlike this method's parameter order.
     */
    @PerActivity
    @Provides
    fun provideGetJciSumTotalActivityDetailUseCase(
            mJciSumTotalRepository: JciSumTotalRepository,
            threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread)
            = GetJciSumTotalActivityDetailUseCase(threadExecutor, postExecutionThread, mJciSumTotalRepository)

    /**
     * With the per-activity scope, every request within one component instance receives this same
     * use case object.
     */
    @PerActivity
    @Provides
    fun provideJciSumTotalAccessTokenUseCase(
            mJciSumTotalRepository: JciSumTotalRepository,
            threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread,
    ): GetJciSumTotalAccessTokenUseCase
            = GetJciSumTotalAccessTokenUseCase(threadExecutor, postExecutionThread, mJciSumTotalRepository)

}
