/*
 * Supplies BookmarkSmartBitesList instances to Dagger. get resolves the repository, thread
 * executor and post-execution thread from their providers on each call and constructs the use case
 * with them. It then runs the members injector on the new object before handing it back. The
 * static create method only forwards its four arguments to the constructor.
 */
package com.galvatro.domain.feature.learningqueue.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookmarkSmartBitesList_Factory implements Factory<BookmarkSmartBitesList> {
    /**
     * Runs after the constructor, so any field injection happens on a fully constructed use case.
     */
    private final MembersInjector<BookmarkSmartBitesList> membersInjector;

    private final Provider<LearningQueueRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Only keeps the providers; none of them is invoked at construction time.
     */
    public BookmarkSmartBitesList_Factory(
            MembersInjector<BookmarkSmartBitesList> membersInjector,
            Provider<LearningQueueRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public BookmarkSmartBitesList get() {
        // Each call creates a new use case, so two callers never share its subscription state,
        // although they may share injected dependencies if those are scoped.
        return MembersInjectors.injectMembers(
                membersInjector,
                new BookmarkSmartBitesList(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    public static Factory<BookmarkSmartBitesList> create(
            MembersInjector<BookmarkSmartBitesList> membersInjector,
            Provider<LearningQueueRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new BookmarkSmartBitesList_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
