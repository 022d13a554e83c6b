/*
 * Supplies the announcement Dagger graph with one GetAnnouncementUseCase per activity-scoped
 * component, built from the repository and the thread pair the graph already provides.
 */
package com.galvatro.feature.announcement.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository

import dagger.Module
import dagger.Provides

@Module
class AnnouncementModule
{
    @PerActivity
    @Provides
    fun provideGetAnnouncementUseCase(announcementRepository: AnnouncementRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetAnnouncementUseCase?
    {
        // The constructor takes the executors first and the repository last, unlike the parameter
        // order above.
        return GetAnnouncementUseCase(threadExecutor, postExecutionThread, announcementRepository)
    }
}
