/*
 * Dagger module that supplies three objects to an activity-scoped graph: a download manager
 * service and two last-accessed course-item use cases. Each use case is built from a course
 * repository, a worker executor and a post-execution thread that the graph provides. Because every
 * method carries @PerActivity, a component of that scope builds each object once and hands the
 * same instance to every consumer in it.
 */
package com.galvatro.feature.detailedCourse.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.interactor.SetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.impl.DownloadManagerServiceImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class DetailedCourseModule {
    @PerActivity
    @Provides
    public DownloadManagerService provideDownloadManagerServiceImpl() {
        return new DownloadManagerServiceImpl();
    }

    @PerActivity
    @Provides
    @Named("getLastAccessedCourseItem")
    public GetLastAccessedCourseItem provideGetLastAccessedCourseItemUseCase(CourseRepository courseRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetLastAccessedCourseItem(courseRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("setLastAccessedCourseItem")
    public SetLastAccessedCourseItem provideSetLastAccessedCourseItemUseCase(CourseRepository courseRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new SetLastAccessedCourseItem(courseRepository, threadExecutor, postExecutionThread);
    }
}
