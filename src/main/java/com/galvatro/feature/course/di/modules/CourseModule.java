/*
 * Supplies the course feature's use cases to Dagger, with one provider method per type. Every
 * use-case method takes the same three dependencies, a CourseRepository, a ThreadExecutor and a
 * PostExecutionThread, which Dagger resolves from other bindings. Each method hands them unchanged
 * to the use case's constructor. The module keeps no fields, so every call builds a fresh object,
 * and any reuse comes only from the @PerActivity scope on each method. Most bindings carry a
 * @Named qualifier, and an injection site must repeat that string exactly to receive the object.
 */
package com.galvatro.feature.course.di.modules;

import com.galvatro.data.feature.course.worker.CourseWorker;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.EnrollCourse;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetCourseList;
import com.galvatro.domain.feature.course.interactor.GetCourseProgressStatusUseCase;
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.course.interactor.SearchPromotionalCoursesInteractor;
import com.galvatro.domain.feature.course.interactor.SetCourseBlockStatusUseCase;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.Provides;

import javax.inject.Named;

/**
 * Marks this class as a Dagger module; a component must list it for any of these bindings to
 * exist.
 */
@dagger.Module
public class CourseModule {

    /**
     * Qualified as "getSimplifiedCourseStructure"; an injection point without this exact name will
     * not match this binding.
     */
    @PerActivity
    @Provides
    @Named("getSimplifiedCourseStructure")
    public GetSimplifiedCourseStructure provideGetSimplifiedCourseStructureUseCase(CourseRepository courseRepository,
                                                                            ThreadExecutor threadExecutor,
                                                                            PostExecutionThread postExecutionThread) {
        return new GetSimplifiedCourseStructure(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifier string is "searchPromotionalCourse", which is shorter than the type name, so
     * injection sites must use this exact form.
     */
    @PerActivity
    @Provides
    @Named("searchPromotionalCourse")
    public SearchPromotionalCoursesInteractor provideSearchPromotionalCourseUseCase(CourseRepository courseRepository,
                                                                             ThreadExecutor threadExecutor,
                                                                             PostExecutionThread postExecutionThread) {
        return new SearchPromotionalCoursesInteractor(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifier keeps the "Premimum" spelling; a request spelled any other way finds no
     * binding.
     */
    @PerActivity
    @Provides
    @Named("getPremimumContentList")
    public GetPremimumContentList provideGetPremimumContentListUseCase(CourseRepository courseRepository,
                                                                ThreadExecutor threadExecutor,
                                                                PostExecutionThread postExecutionThread) {
        return new GetPremimumContentList(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Bound without a qualifier, so unlike most of its neighbours this use case is injected by
     * plain type.
     */
    @PerActivity
    @Provides
    public GetEnrolledCourseList provideGetEnrolledCourseListUseCase(CourseRepository courseRepository,
                                                              ThreadExecutor threadExecutor,
                                                              PostExecutionThread postExecutionThread) {
        return new GetEnrolledCourseList(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The method has no "provide" prefix, and its name equals its qualifier string.
     */
    @PerActivity
    @Provides
    @Named("getCourseProgressStatusUseCase")
    public GetCourseProgressStatusUseCase getCourseProgressStatusUseCase(CourseRepository courseRepository,
                                                                  ThreadExecutor threadExecutor,
                                                                  PostExecutionThread postExecutionThread) {
        return new GetCourseProgressStatusUseCase(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Takes no arguments and has no qualifier; the worker comes from its no-argument constructor
     * and needs none of the shared dependencies.
     */
    @PerActivity
    @Provides
    public CourseWorker provideCourseWorker() {
        return new CourseWorker();
    }

    /**
     * Qualified as "getCourseList"; it is built from the same three dependencies as the other use
     * cases.
     */
    @PerActivity
    @Provides
    @Named("getCourseList")
    public GetCourseList provideGetCourseListUseCase(CourseRepository courseRepository,
                                              ThreadExecutor threadExecutor,
                                              PostExecutionThread postExecutionThread) {
        return new GetCourseList(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified as "enrollCourse".
     */
    @PerActivity
    @Provides
    @Named("enrollCourse")
    public EnrollCourse provideEnrollCourseUseCase(CourseRepository courseRepository,
                                            ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
        return new EnrollCourse(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Like getCourseProgressStatusUseCase, the method name has no "provide" prefix and matches its
     * qualifier string exactly.
     */
    @PerActivity
    @Provides
    @Named("setCourseBlockStatusUseCase")
    public SetCourseBlockStatusUseCase setCourseBlockStatusUseCase(CourseRepository courseRepository,
                                                            ThreadExecutor threadExecutor,
                                                            PostExecutionThread postExecutionThread) {
        return new SetCourseBlockStatusUseCase(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified as "getPromotionalCourseList".
     */
    @PerActivity
    @Provides
    @Named("getPromotionalCourseList")
    public GetPromotionalCourseList provideGetPromotionalCourseListUseCase(CourseRepository courseRepository,
                                                                    ThreadExecutor threadExecutor,
                                                                    PostExecutionThread postExecutionThread) {
        return new GetPromotionalCourseList(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified as "enrollPromotionalCourse", which is a separate binding from the plain
     * "enrollCourse" one above.
     */
    @PerActivity
    @Provides
    @Named("enrollPromotionalCourse")
    public EnrollPromotionalCourse provideEnrollPromotionalCourseUseCase(CourseRepository courseRepository,
                                                                  ThreadExecutor threadExecutor,
                                                                  PostExecutionThread postExecutionThread) {
        return new EnrollPromotionalCourse(courseRepository, threadExecutor, postExecutionThread);
    }

}
