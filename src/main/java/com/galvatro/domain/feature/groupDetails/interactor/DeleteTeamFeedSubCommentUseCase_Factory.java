/*
 * Creates DeleteTeamFeedSubCommentUseCase objects for Dagger. Unlike the group-detail factories
 * built on GroupListRepository, this one draws on a CommentsRepository. Its constructor order is
 * executor, post-execution thread, then repository, and get() passes them in that same order. Each
 * get() builds a new use case from fresh provider values and then runs the MembersInjector on it
 * before returning. The static create method wraps the injector and the three providers in a new
 * factory.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeleteTeamFeedSubCommentUseCase_Factory implements Factory<DeleteTeamFeedSubCommentUseCase> {
  /**
   * Fills any injected fields or methods on the use case after it is constructed.
   */
  private final MembersInjector<DeleteTeamFeedSubCommentUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Source of the comments repository given to the use case as its third constructor argument.
   */
  private final Provider<CommentsRepository> commentsRepositoryProvider;

  public DeleteTeamFeedSubCommentUseCase_Factory(
      MembersInjector<DeleteTeamFeedSubCommentUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CommentsRepository> commentsRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
  }

  /**
   * The argument order here has to match the use-case constructor, whose parameters are executor,
   * post-execution thread, repository.
   */
  @Override
  public DeleteTeamFeedSubCommentUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new DeleteTeamFeedSubCommentUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            commentsRepositoryProvider.get()));
  }

  public static Factory<DeleteTeamFeedSubCommentUseCase> create(
      MembersInjector<DeleteTeamFeedSubCommentUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CommentsRepository> commentsRepositoryProvider) {
    return new DeleteTeamFeedSubCommentUseCase_Factory(
        membersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        commentsRepositoryProvider);
  }
}
