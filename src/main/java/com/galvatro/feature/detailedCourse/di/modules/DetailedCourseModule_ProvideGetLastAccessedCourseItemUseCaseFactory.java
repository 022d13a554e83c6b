/*
 * Adapts DetailedCourseModule's last-accessed getter method to Dagger's Factory interface so the
 * use case can be built on demand. The factory holds the module and one Provider per constructor
 * argument. get() pulls a value from each provider in argument order, passes them to the module
 * and rejects a null result. create() only wraps the constructor, and the static proxy calls the
 * module with ready values, skipping both the providers and the null check.
 */
package com.galvatro.feature.detailedCourse.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailedCourseModule_ProvideGetLastAccessedCourseItemUseCaseFactory
        implements Factory<GetLastAccessedCourseItem> {
    private final DetailedCourseModule module;

    /**
     * Providers are stored instead of their values, so each get() asks them again; whether that
     * returns a shared or a new object depends on how each provider is scoped.
     */
    private final Provider<CourseRepository> courseRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DetailedCourseModule_ProvideGetLastAccessedCourseItemUseCaseFactory(
            DetailedCourseModule module,
            Provider<CourseRepository> courseRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.courseRepositoryProvider = courseRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetLastAccessedCourseItem get() {
        // get() caches nothing, so each call builds a new GetLastAccessedCourseItem. The
        // once-per-scope behaviour of @PerActivity has to come from whatever wraps this factory.
        // The three providers are read in the order the module method declares its parameters.
        return Preconditions.checkNotNull(
                module.provideGetLastAccessedCourseItemUseCase(
                        courseRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetLastAccessedCourseItem> create(
            DetailedCourseModule module,
            Provider<CourseRepository> courseRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DetailedCourseModule_ProvideGetLastAccessedCourseItemUseCaseFactory(
                module,
                courseRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Unlike get(), this calls the module with values the caller already holds, so a null result
     * is returned as is.
     */
    public static GetLastAccessedCourseItem proxyProvideGetLastAccessedCourseItemUseCase(
            DetailedCourseModule instance,
            CourseRepository courseRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return instance.provideGetLastAccessedCourseItemUseCase(
                courseRepository, threadExecutor, postExecutionThread);
    }
}
