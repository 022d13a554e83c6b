/*
 * Adapts DetailedCourseModule's last-accessed setter method to Dagger's Factory interface, in the
 * same shape as the getter's factory. The module and the repository, executor and
 * post-execution-thread providers are fixed at construction. get() resolves all three providers,
 * builds a SetLastAccessedCourseItem through the module and refuses a null. The static create()
 * and proxy methods give construction without new and a call to the module that bypasses the
 * providers.
 */
package com.galvatro.feature.detailedCourse.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.SetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailedCourseModule_ProvideSetLastAccessedCourseItemUseCaseFactory
        implements Factory<SetLastAccessedCourseItem> {
    private final DetailedCourseModule module;

    /**
     * Kept as a Provider, so nothing is resolved until get() runs; building this factory
     * constructs no repository.
     */
    private final Provider<CourseRepository> courseRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DetailedCourseModule_ProvideSetLastAccessedCourseItemUseCaseFactory(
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
    public SetLastAccessedCourseItem get() {
        // No instance is kept between calls: two get() calls return two separate use cases unless
        // a scoping wrapper sits around this factory. A null from the module becomes a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideSetLastAccessedCourseItemUseCase(
                        courseRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SetLastAccessedCourseItem> create(
            DetailedCourseModule module,
            Provider<CourseRepository> courseRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DetailedCourseModule_ProvideSetLastAccessedCourseItemUseCaseFactory(
                module,
                courseRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Skips both the providers and the null check, so whatever the module returns, null included,
     * reaches the caller.
     */
    public static SetLastAccessedCourseItem proxyProvideSetLastAccessedCourseItemUseCase(
            DetailedCourseModule instance,
            CourseRepository courseRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return instance.provideSetLastAccessedCourseItemUseCase(
                courseRepository, threadExecutor, postExecutionThread);
    }
}
