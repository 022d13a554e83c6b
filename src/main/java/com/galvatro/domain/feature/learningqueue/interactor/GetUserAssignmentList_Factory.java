/*
 * Supplies GetUserAssignmentList instances to Dagger. get reads the repository, thread executor
 * and post-execution thread from their providers on every call and constructs a fresh use case. It
 * then passes the object through the members injector before returning it. create is a static
 * convenience that forwards its four arguments to the constructor.
 */
package com.galvatro.domain.feature.learningqueue.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetUserAssignmentList_Factory implements Factory<GetUserAssignmentList> {
    /**
     * Applied after construction, so injected fields are set only once the constructor has stored
     * its dependencies.
     */
    private final MembersInjector<GetUserAssignmentList> membersInjector;

    private final Provider<LearningQueueRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Keeps the providers only; resolution is deferred until get.
     */
    public GetUserAssignmentList_Factory(
            MembersInjector<GetUserAssignmentList> membersInjector,
            Provider<LearningQueueRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetUserAssignmentList get() {
        // A new use case per call means each caller gets its own CompositeSubscription, so one
        // caller's unsubscribe cannot cancel another's requests.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetUserAssignmentList(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    public static Factory<GetUserAssignmentList> create(
            MembersInjector<GetUserAssignmentList> membersInjector,
            Provider<LearningQueueRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetUserAssignmentList_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
