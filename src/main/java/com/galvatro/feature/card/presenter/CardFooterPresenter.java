/*
 * Handles a card footer's actions: liking, bookmarking, commenting and searching users to mention.
 * Each action hands a use case a callback object from one of the inner subscriber classes. That
 * callback writes the result back onto the Card where relevant and reports to the view, which
 * setView attaches and every callback null-checks; with no view attached, the view update is
 * skipped. unsubscribe() cancels all six use cases, while cancelUserSuggestions() cancels only the
 * search. Errors are logged only when EdDataConstant.hasLoadedSettings is true.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.CardFooterView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CardFooterPresenter {
    /**
     * Null until setView is called. The inner subscribers read it when their callbacks run, so
     * replacing or clearing it redirects or silences results still pending.
     */
    private CardFooterView view;
    private final GetUserSuggestionList userSuggestionUseCase;
    private final LikeCard likeCard;
    private final UnLikeCard unLikeCard;
    private final PostCardComment postCardComment;
    private final BookmarkCard bookmarkCard;
    private final UnBookmarkCard unBookmarkCard;


    @Inject
    public CardFooterPresenter(@Named("cardFooterUserSuggestionUseCase") GetUserSuggestionList userSuggestionUseCase,
                        @Named("cardFooterLikeUseCase") LikeCard likeCardUseCase,
                        @Named("cardFooterUnLikeUseCase") UnLikeCard unLikeCardUseCase,
                        @Named("cardFooterPostCommentUseCase") PostCardComment postCommentUseCase,
                        @Named("cardFooterBookmarkUseCase") BookmarkCard bookmarkCardUseCase,
                        @Named("cardFooterUnBookmarkUseCase") UnBookmarkCard unBookmarkCardUseCase) {
        this.userSuggestionUseCase = userSuggestionUseCase;
        this.likeCard = likeCardUseCase;
        this.unLikeCard = unLikeCardUseCase;
        this.postCardComment = postCommentUseCase;
        this.bookmarkCard = bookmarkCardUseCase;
        this.unBookmarkCard = unBookmarkCardUseCase;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Each use case is null-checked before it is cancelled, so teardown still runs if some were
     * never supplied.
     */
    public void unsubscribe() {
        if (userSuggestionUseCase != null) {
            userSuggestionUseCase.unsubscribe();
        }

        if (postCardComment != null) {
            postCardComment.unsubscribe();
        }

        if (likeCard != null) {
            likeCard.unsubscribe();
        }

        if(unLikeCard != null){
            unLikeCard.unsubscribe();
        }

        if(bookmarkCard != null){
            bookmarkCard.unsubscribe();
        }

        if(unBookmarkCard != null){
            unBookmarkCard.unsubscribe();
        }
    }

    /**
     * Chooses the operation from the card's current flag. A bookmarked card is un-bookmarked with
     * target state false; otherwise it is bookmarked with target true. A null card or a missing
     * use case makes this a no-op, and the flag itself changes only once the request succeeds.
     */
    public void toggleBookmark(Card card, String cardType) {
        if (card != null) {
            if (card.isBookmarked) {
                if (unBookmarkCard != null) {
                    unBookmarkCard.execute(new BookmarkUnBookmarkSubscriber(card, false), card.id, cardType);
                }
            } else {
                if (bookmarkCard != null) {
                    bookmarkCard.execute(new BookmarkUnBookmarkSubscriber(card, true), card.id, cardType);
                }
            }
        }
    }

    public void setView(CardFooterView view) {
        this.view = view;
    }

    public void searchUsers(String keyword, boolean paginate) {
        try {
            String mention = URLEncoder.encode(keyword, "UTF-8");
            userSuggestionUseCase.subscribeSuggestionList(new UserSelectionListSubscriber(), 20, mention, 0, paginate);
        } catch (UnsupportedEncodingException e) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("UnsupportedEncodingException: " + e);
            }
        }
    }

    /**
     * Works like toggleBookmark but is driven by card.upVoted. Liking goes through
     * subscribeLikeCard and unliking through execute, both with the card id and type.
     */
    public void toggleLike(Card card, String cardType) {
        if (card != null) {
            if (card.upVoted) {
                if (unLikeCard != null) {
                    unLikeCard.execute(new LikeUnLikeCardSubscriber(card, false), card.id, cardType);
                }
            } else {
                if (likeCard != null) {
                    likeCard.subscribeLikeCard(new LikeUnLikeCardSubscriber(card, true), card.id, cardType);
                }
            }
        }
    }

    /**
     * Only the message goes into the PostComment; mentionCount is passed beside it to the use
     * case. Either the created Comment or null then reaches view.showComment.
     */
    public void postComment(String message, int mentionCount, String cardId) {
        PostComment comment = new PostComment();
        comment.message = message;
        postCardComment.execute(new PostCardCommentSubscriber(), cardId, comment, mentionCount);
    }

    public final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {

        private UserSelectionListSubscriber() {
        }

        @Override
        public void onSuccess(List<User> users) {
            if (view != null) {
                view.showUserSuggestions(users);
            }
        }

        /**
         * Null tells the view that the search failed, so showUserSuggestions must accept null as
         * well as a list.
         */
        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showUserSuggestions(null);
            }
        }
    }

    public class PostCardCommentSubscriber extends SingleSubscriber<Comment> {

        private PostCardCommentSubscriber() {
        }

        @Override
        public void onSuccess(Comment comment) {
            if (view != null) {
                view.showComment(comment);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showComment(null);
            }

            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("inside onError of PostCardCommentSubscriber in CardFooterPresenter : " + e.getMessage());
            }
        }
    }

    public void cancelUserSuggestions(){
        if(userSuggestionUseCase != null){
            userSuggestionUseCase.unsubscribe();
        }
    }

    /**
     * Carries the target like state. card.upVoted is written only in onSuccess, so after a failure
     * the flag keeps its old value and the next toggle tries the same action again.
     */
    public class LikeUnLikeCardSubscriber extends SingleSubscriber<ResponseResult> {

        private Card card;
        private boolean upVoted;

        private LikeUnLikeCardSubscriber(Card card, boolean upVoted) {
            this.card = card;
            this.upVoted = upVoted;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            card.upVoted = upVoted;
            if (view != null) {
                view.setBookmarkState(card.upVoted, true, card);
            }
        }

        @Override
        public void onError(Throwable e) {

            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Error inside LikeUnLikeCardSubscriber of CardFooterPresenter : " + e.getMessage());
            }
        }
    }

    /**
     * Carries the target bookmark state. onSuccess stores it in card.isBookmarked, while onError
     * leaves the card untouched and sends the view the target state with false as the second
     * argument.
     */
    public class BookmarkUnBookmarkSubscriber extends SingleSubscriber<ResponseResult> {

        private boolean bookmarked;
        private Card card;

        private BookmarkUnBookmarkSubscriber(Card card, boolean bookmarked) {
            this.card = card;
            this.bookmarked = bookmarked;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            card.isBookmarked = bookmarked;
            if (view != null) {
                view.setLikeState(card.isBookmarked, true, card);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.setLikeState(bookmarked, false, card);
            }

            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Error inside BookmarkUnBookmarkSubscriber of CardFooterPresenter : " + e.getMessage());
            }
        }
    }
}
