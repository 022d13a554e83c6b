/*
 * Supplies GetPremimumContentList instances to the dependency graph. get reads a course
 * repository, a thread executor and a post-execution thread from their providers and constructs a
 * fresh use case. It passes that use case through the members injector before returning it. The
 * factory holds only the providers and the injector, so each call yields a separate instance.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPremimumContentList_Factory implements Factory<GetPremimumContentList> {
    /**
     * Run over each new instance after construction for any member injection.
     */
    private final MembersInjector<GetPremimumContentList> getPremimumContentListMembersInjector;

    private final Provider<CourseRepository> courseRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetPremimumContentList_Factory(MembersInjector<GetPremimumContentList> getPremimumContentListMembersInjector, Provider<CourseRepository> courseRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.getPremimumContentListMembersInjector = getPremimumContentListMembersInjector;
        this.courseRepositoryProvider = courseRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetPremimumContentList get() {
        // The providers are read on every call, so the scoping of the returned dependencies is
        // decided by the providers, not here.
        return MembersInjectors.injectMembers(getPremimumContentListMembersInjector, new GetPremimumContentList(courseRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
    }

    /**
     * Static creation method that just wraps the constructor.
     */
    public static Factory<GetPremimumContentList> create(MembersInjector<GetPremimumContentList> getPremimumContentListMembersInjector, Provider<CourseRepository> courseRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetPremimumContentList_Factory(getPremimumContentListMembersInjector, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
