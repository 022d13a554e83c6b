/*
 * Supplies AnalyticsShareBadgeUseCase instances through Dagger's Factory interface. Each get()
 * resolves the thread executor, post-execution thread and user repository from their providers and
 * constructs the use case with them. The members injector then finishes any field or method
 * injection before the object is handed back. create() wraps the same four inputs without
 * resolving anything.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AnalyticsShareBadgeUseCase_Factory implements Factory<AnalyticsShareBadgeUseCase> {
    /**
     * Runs after construction, so members it injects are not yet set inside the use case's
     * constructor.
     */
    private final MembersInjector<AnalyticsShareBadgeUseCase> membersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    public AnalyticsShareBadgeUseCase_Factory(
            MembersInjector<AnalyticsShareBadgeUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<UserRepository> userRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public AnalyticsShareBadgeUseCase get() {
        // The argument order is executor, post-execution thread, repository, matching this use
        // case's constructor and unlike the repository-first factories beside it.
        return MembersInjectors.injectMembers(
                membersInjector,
                new AnalyticsShareBadgeUseCase(
                        threadExecutorProvider.get(), postExecutionThreadProvider.get(), userRepositoryProvider.get()));
    }

    public static Factory<AnalyticsShareBadgeUseCase> create(
            MembersInjector<AnalyticsShareBadgeUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new AnalyticsShareBadgeUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
    }
}
