/*
 * Supplies the card footer's six use cases to Dagger: posting a comment, bookmarking and
 * unbookmarking, liking and unliking a card, and fetching user suggestions. Each provider builds
 * its use case from one repository plus the ThreadExecutor and PostExecutionThread bindings, which
 * must be bound elsewhere in the graph. The providers carry no scope annotation, so each injection
 * receives a fresh instance.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class CardFooterModule {

    @Provides
    @Named("cardFooterPostCommentUseCase")
    public PostCardComment providePostCardCommentUseCase(CommentsRepository commentsRepository, ThreadExecutor threadExecutor,
                                                  PostExecutionThread postExecutionThread) {
        return new PostCardComment(commentsRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Bookmark and unbookmark are separate bindings over the same CardRepository, so the caller
     * chooses which one to run based on the card's current state.
     */
    @Provides
    @Named("cardFooterBookmarkUseCase")
    public BookmarkCard provideBookmarkCardUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
        return new BookmarkCard(cardRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @Named("cardFooterUnBookmarkUseCase")
    public UnBookmarkCard provideUnBookmarkCardUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {
        return new UnBookmarkCard(cardRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @Named("cardFooterLikeUseCase")
    public LikeCard provideLikCardUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread) {
        return new LikeCard(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Pairs with the like binding above; both take the same dependencies and differ only in the
     * use case they construct.
     */
    @Provides
    @Named("cardFooterUnLikeUseCase")
    public UnLikeCard provideUnLikeCardUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        return new UnLikeCard(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Unlike the card use cases, this one is built on UserRepository, so the graph must bind that
     * repository as well.
     */
    @Provides
    @Named("cardFooterUserSuggestionUseCase")
    public GetUserSuggestionList provideGetUserSuggestionListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                              PostExecutionThread postExecutionThread) {
        return new GetUserSuggestionList(userRepository, threadExecutor, postExecutionThread);
    }
}
