/*
 * Connects the today-learning screen to its use cases. Card pages are loaded into an attached
 * view, and per-card actions such as like, bookmark, completion, rating, poll and single-card
 * fetches are forwarded. List results arrive through an inner subscriber that reads the shared
 * view field at callback time, so attachView has to come before loadTodayLearning. The
 * Single-returning methods hand the use case's Single back unsubscribed. The execute methods and
 * pathway loading report through callbacks instead, and unsubscribe releases every held use case.
 */
package com.galvatro.feature.todayLearning.presenter;

import androidx.annotation.NonNull;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.todayLearning.view.TodayLearningListView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

public class TodayLearningPresenter {

    private final GetTodayLearningList todayLearningList;
    private final PostPollCardOption postPollCardOption;
    private final MarkUserContentCompletions markCompletions;
    private final MarkUserContentInCompletions markInCompletions;
    private final PostContentRating postContentRating;
    /**
     * Null until attachView is called; read by loadTodayLearning and by the
     * TodayLearningSubscriber callbacks.
     */
    private TodayLearningListView view;
    private LikeCard likeCard;
    private UnLikeCard unLikeCard;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private GetCard getCard;
    private GetPathwayDetail getPathwayDetail;

    @Inject
    public TodayLearningPresenter(
            GetTodayLearningList todayLearningList,
            LikeCard likeCard,
            UnLikeCard unLikeCard,
            BookmarkCard bookmarkCard,
            @Named("getCard") GetCard getCard,
            UnBookmarkCard unBookmarkCard,
            @Named("postPollCardOption") PostPollCardOption postPollCardOption,
            MarkUserContentCompletions markCompletions,
            MarkUserContentInCompletions markInCompletions,
            @Named("postContentRating") PostContentRating postContentRating,
            GetPathwayDetail getPathwayDetail) {
        this.todayLearningList = todayLearningList;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.postPollCardOption = postPollCardOption;
        this.markCompletions = markCompletions;
        this.markInCompletions = markInCompletions;
        this.postContentRating = postContentRating;
        this.getCard = getCard;
        this.getPathwayDetail = getPathwayDetail;
    }

    public void onStart() {

    }

    public void onStop() {
    }

    /**
     * Needed before a non-silent loadTodayLearning, which calls showLoading on the view without a
     * null check.
     */
    public void attachView(@NonNull TodayLearningListView view) {
        this.view = view;
    }

    /**
     * Calls unsubscribe on each of the eleven use cases, skipping any that is null.
     */
    public void unsubscribe() {
        if (likeCard != null) {
            likeCard.unsubscribe();
        }
        if (unLikeCard != null) {
            unLikeCard.unsubscribe();
        }
        if (getCard != null) {
            getCard.unsubscribe();
        }
        if (postPollCardOption != null) {
            postPollCardOption.unsubscribe();
        }
        if (bookmarkCard != null) {
            bookmarkCard.unsubscribe();
        }
        if (unBookmarkCard != null) {
            unBookmarkCard.unsubscribe();
        }
        if (markCompletions != null) {
            markCompletions.unsubscribe();
        }
        if (markInCompletions != null) {
            markInCompletions.unsubscribe();
        }
        if (postContentRating != null) {
            postContentRating.unsubscribe();
        }
        if (todayLearningList != null) {
            todayLearningList.unsubscribe();
        }
        if (getPathwayDetail != null) {
            getPathwayDetail.unsubscribe();
        }
    }

    /**
     * Passes both the bookmark and unbookmark use cases, with isBookmarked as the positive-action
     * flag; the choice between them and the callback reporting happen inside
     * LikeAndBookmarkExecute.
     */
    public void executeBookmark(String id, String type, boolean isBookmarked, ApiRequestCallback callback) {
        new LikeAndBookmarkExecute
                .Builder()
                .bookmarkCardUseCase(this.bookmarkCard)
                .unBookmarkCardUseCase(this.unBookmarkCard)
                .cardId(id)
                .cardType(type)
                .apiRequestCallback(callback)
                .isPositiveAction(isBookmarked)
                .build()
                .executeBookmark();
    }

    /**
     * True picks bookmarkCard.bookmarkCard and false picks the unbookmark Single. For example,
     * ("w1", "article", false) returns unBookmarkCard.buildUnbookmarkSingle("w1", "article").
     */
    public Single bookmarkOrUnbookmark(String wallId, String cardType, boolean isBookmarked) {
        return isBookmarked ?
                this.bookmarkCard.bookmarkCard(wallId, cardType) :
                this.unBookmarkCard.buildUnbookmarkSingle(wallId, cardType);
    }

    public Single postContentRating(UserContentCompletion completion) {
        return this.postContentRating.postContentRating(completion);
    }

    /**
     * Same builder path as executeBookmark, but with the like and unlike use cases and isLiked as
     * the positive-action flag.
     */
    public void executeLike(String id, String type, boolean isLiked, ApiRequestCallback callback) {
        new LikeAndBookmarkExecute
                .Builder()
                .likeCardUseCase(this.likeCard)
                .unLikeCardUseCase(this.unLikeCard)
                .cardId(id)
                .cardType(type)
                .apiRequestCallback(callback)
                .isPositiveAction(isLiked)
                .build()
                .executeLike();
    }


    /**
     * When isLiked is true this returns likeCard.likeCard(wallId, cardType); when false it returns
     * the unlike Single, which the caller must subscribe to.
     */
    public Single likeOrUnlike(String wallId, String cardType, boolean isLiked) {

        return isLiked ?
                this.likeCard.likeCard(wallId, cardType) :
                this.unLikeCard.buildUnlikeSingle(wallId, cardType);
    }

    /**
     * Forwards all four arguments unchanged and in the same order to the completion use case.
     */
    public Single markCompletion(UserContentCompletion completion, boolean completed, String type, String cardId){
        return this.markCompletions.markUserContentCompletions(completion, completed, type, cardId);
    }

    public Single markInCompletion(String wallId, boolean inCompleted, String inCompletionType, String cardType){
        return this.markInCompletions.markUserContentInCompletions(wallId, inCompleted, inCompletionType, cardType);
    }

    /**
     * Always passes false as the second argument to fetchCard and forwards position unchanged.
     */
    public Single<Card> getCard(String wallId, int position) {
        return this.getCard.fetchCard(wallId, false, position);
    }

    /**
     * Wraps viewCallback in a PathwayCardInfoSubscription, so pathway results go to that callback
     * rather than to the attached list view.
     */
    public void loadPathwayDetail(String pathwayId, PathwayCardInfoViewCallback viewCallback) {
        getPathwayDetail.execute(new PathwayCardInfoSubscription(viewCallback), pathwayId);
    }

    /**
     * silent only decides whether the loading indicator is shown here, and it is also forwarded to
     * the use case. A silent load still ends with hideLoading and showCards when results arrive.
     */
    public void loadTodayLearning(int pageNo, int pageSize, boolean silent, boolean completed, boolean bookmarked) {
        if (!silent) view.showLoading();
        todayLearningList.executeTodayLearning(new TodayLearningSubscriber(), pageNo, pageSize, silent, completed, bookmarked);
    }

    /**
     * A non-static inner class, so its callbacks read the presenter's view as it is when results
     * arrive. The private constructor leaves the presenter as the only creator.
     */
    public final class TodayLearningSubscriber extends SingleSubscriber<List<Card>> {

        private TodayLearningSubscriber() {}

        @Override
        public void onSuccess(List<Card> cards) {
            // Results are dropped when no view is attached.
            if (view != null) {
                view.hideLoading();
                view.showCards(cards);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.hideLoading();
                // Failure is reported as showCards(null), and the Throwable is not passed on, so
                // showCards must accept null as the failure signal.
                view.showCards(null);
            }
        }
    }
}
