/*
 * Supplies the bookmark list use case to dependency injection, building it from the learning queue
 * repository and the two executor abstractions it runs on. The named qualifier and the activity
 * scope decide how injection points ask for it and how long one instance is shared.
 */
package com.galvatro.feature.learningqueue.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class LearningQueueModule {

    @PerActivity
    @Provides
    @Named("getBookmarkedSmartbitesList")
    public BookmarkSmartBitesList provideBookmarkSmartBitesListUseCase(LearningQueueRepository repository, ThreadExecutor threadExecutor,
                                                                         PostExecutionThread postExecutionThread) {
        return new BookmarkSmartBitesList(repository, threadExecutor,postExecutionThread);
    }

}
