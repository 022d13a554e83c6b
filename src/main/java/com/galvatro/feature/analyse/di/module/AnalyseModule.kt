/*
 * Dagger module that supplies activity-scoped components with an AnalyseUseCase built from the
 * repository and the two executors, with one instance per PerActivity component.
 */
package com.galvatro.feature.analyse.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.analyse.AnalyseRepository
import com.galvatro.domain.feature.analyse.interceptor.AnalyseUseCase
import dagger.Module
import dagger.Provides

@Module
class AnalyseModule {

    @Provides
    @PerActivity
    fun provideAnalyseUseCase(projectDetailV2Repository: AnalyseRepository,
                                     threadExecutor: ThreadExecutor,
                                     postExecutionThread: PostExecutionThread): AnalyseUseCase? {
        // Executors come first and the repository last, which is the reverse of the parameter
        // order.
        return AnalyseUseCase(threadExecutor, postExecutionThread, projectDetailV2Repository)
    }

}
