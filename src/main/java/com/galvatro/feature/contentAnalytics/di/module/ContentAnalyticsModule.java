/*
 * Supplies the list and count use cases for content analytics, each built directly from a
 * repository, a thread executor and a post-execution thread given by the caller.
 */
package com.galvatro.feature.contentAnalytics.di.module;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class ContentAnalyticsModule {
    /**
     * Holds no state; DaggerContentAnalyticsComponent's Builder creates one with this constructor
     * when none is supplied.
     */
    public ContentAnalyticsModule() {}

    @PerActivity
    @Provides
    @Named("getContentAnalyticCount")
    public GetContentAnalyticCountUseCase provideGetContentAnalyticCountUseCase(ContentAnalyticRepository contentAnalyticRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetContentAnalyticCountUseCase(contentAnalyticRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getContentAnalyticList")
    public GetContentAnalyticListUseCase provideGetContentAnalyticListUseCase(ContentAnalyticRepository contentAnalyticRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetContentAnalyticListUseCase(contentAnalyticRepository, threadExecutor, postExecutionThread);
    }
}
