/*
 * Builds the four comment use cases for the dependency graph, each from the same three
 * collaborators: a CommentsRepository, a ThreadExecutor and a PostExecutionThread. Each provider
 * method is qualified with @Named, so an injection point must ask for the matching name to receive
 * it, as the presenter's constructor does. The per-method factory classes in this package call
 * these methods when an instance is requested.
 */
package com.galvatro.feature.comment.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Dagger module that provides comment related collaborators.
 */
@Module
public class CommentModule {

    /**
     * The name "cardCommentList" must match the qualifier on the presenter's GetCardCommentList
     * parameter, so changing only one side breaks the binding.
     */
    @PerActivity
    @Provides @Named("cardCommentList")
    public GetCardCommentList provideGetCardCommentListUseCase(CommentsRepository commentsRepository,
                                                        ThreadExecutor threadExecutor,
                                                        PostExecutionThread postExecutionThread) {
        // All three collaborators go straight to the use case constructor, and no other setup
        // happens here.
        return new GetCardCommentList(commentsRepository, threadExecutor, postExecutionThread);
    }

    /**
     * "postCardComment" is the name the presenter asks for, so both strings must change together.
     */
    @PerActivity
    @Provides @Named("postCardComment")
    public PostCardComment providePostCardCommentUseCase(CommentsRepository commentsRepository,
                                                        ThreadExecutor threadExecutor,
                                                        PostExecutionThread postExecutionThread) {
        return new PostCardComment(commentsRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Bound as "cacheCardComment", which is the qualifier the presenter's constructor uses for
     * this use case.
     */
    @PerActivity
    @Provides @Named("cacheCardComment")
    public CacheCardComment provideCacheCardCommentUseCase(CommentsRepository commentsRepository,
                                                 ThreadExecutor threadExecutor,
                                                 PostExecutionThread postExecutionThread) {
        return new CacheCardComment(commentsRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Uses the same repository, executor and post-execution thread as the other three providers,
     * under the name "deleteCardComment".
     */
    @PerActivity
    @Provides @Named("deleteCardComment")
    public DeleteCardCommentUseCase provideDeleteCardCommentUseCase(CommentsRepository commentsRepository,
                                                          ThreadExecutor threadExecutor,
                                                          PostExecutionThread postExecutionThread) {
        return new DeleteCardCommentUseCase(commentsRepository, threadExecutor, postExecutionThread);
    }
}
