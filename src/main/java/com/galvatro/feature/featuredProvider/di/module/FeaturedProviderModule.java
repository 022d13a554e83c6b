/*
 * Binds the premium content list use case for the featured provider screens, building it from a
 * course repository plus the worker and post-execution threads supplied elsewhere in the graph.
 */
package com.galvatro.feature.featuredProvider.di.module;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class FeaturedProviderModule {
    /**
     * This qualifier string must match the one on FeaturedProviderListPresenter's constructor
     * exactly, or Dagger finds no binding for that parameter.
     */
    @Named("getPremimumContentList")
    @PerActivity
    @Provides
    public GetPremimumContentList provideGetPremimumContentListUseCase(CourseRepository courseRepository,
                                                                ThreadExecutor threadExecutor,
                                                                PostExecutionThread postExecutionThread) {
        return new GetPremimumContentList(courseRepository, threadExecutor, postExecutionThread);
    }
}
