/*
 * Supplies GetCardCommentList instances to the dependency graph. Each get call pulls a repository,
 * an executor and a post-execution thread from their providers and constructs a new use case with
 * them. It then runs the members injector over that use case before returning it, so no instance
 * is shared between calls.
 */
package com.galvatro.domain.feature.comment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCardCommentList_Factory implements Factory<GetCardCommentList> {
    /**
     * Applied after construction to fill any injected fields or methods of the new instance.
     */
    private final MembersInjector<GetCardCommentList> getCardCommentListMembersInjector;

    private final Provider<CommentsRepository> commentsRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetCardCommentList_Factory(MembersInjector<GetCardCommentList> getCardCommentListMembersInjector, Provider<CommentsRepository> commentsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.getCardCommentListMembersInjector = getCardCommentListMembersInjector;
        this.commentsRepositoryProvider = commentsRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetCardCommentList get() {
        // The three providers are read in constructor-argument order;
        // MembersInjectors.injectMembers returns the same instance it was given after injecting
        // it.
        return MembersInjectors.injectMembers(getCardCommentListMembersInjector, new GetCardCommentList(commentsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor, returning the factory typed as its
     * interface.
     */
    public static Factory<GetCardCommentList> create(MembersInjector<GetCardCommentList> getCardCommentListMembersInjector, Provider<CommentsRepository> commentsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetCardCommentList_Factory(getCardCommentListMembersInjector, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
