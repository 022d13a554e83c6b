/*
 * Drives a screen that lists suggested cards. loadWith stores the paging and filter values and
 * asks the list use case for cards; its subscriber passes them to the attached view, or sends
 * failures through handleError. Each card action either runs through an inner subscriber that
 * calls back into the view and the global event bus, or returns an RxJava Single that the caller
 * subscribes to itself. attachView must run before any loading or any subscriber callback that
 * touches the view, and dispose unsubscribes every use case the presenter holds.
 */
package com.galvatro.feature.suggestedStreamList.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.suggestedStreamList.view.SuggestedStreamListView;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Within one PerActivity-scoped component, every injection site gets this single instance,
 * together with its paging state and view reference.
 */
@PerActivity
public class SuggestedStreamListPresenter {

    private final GetSuggestedStreamList getSuggestedStreams;
    /**
     * These are the last request parameters set by loadWith; they persist between calls and are
     * sent unchanged on each load.
     */
    private int page;
    private int limit;
    private int category;
    private int offset;
    private boolean filterEnabled;
    private boolean sortDescending;

    /**
     * Set by attachView and never cleared here; handleError and the list subscriber's failure path
     * call it directly, so attachView has to run first.
     */
    private SuggestedStreamListView view;
    private LikeCard likeCard;
    private UnLikeCard unLikeCard;
    private ContentAnalyticsUseCase contentAnalytics;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private final MarkUserContentCompletions markUserContentCompletions;
    private final MarkUserContentInCompletions markUserContentInCompletions;
    private final PostContentRating postContentRating;
    private GetCard getCard;
    private PromoteCardUseCase promoteCard;
    private UnPromoteCardUseCase unPromoteCard;
    private GetPathwayDetail getPathwayDetail;

    @Inject
    public SuggestedStreamListPresenter(@Named("getSuggestedStreams") GetSuggestedStreamList getSuggestedStreams,
                                        @Named("likeCard") LikeCard likeCard, @Named("unLikeCard") UnLikeCard unLikeCard,
                                        @Named("getCard") GetCard getCard, @Named("bookmarkCard") BookmarkCard bookmarkCard,
                                        @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
                                        @Named("contentAnalytic") ContentAnalyticsUseCase contentAnalytics,
                                        @Named("markUserContentCompletions") MarkUserContentCompletions markUserContentCompletions,
                                        MarkUserContentInCompletions markUserContentInCompletions,
                                        @Named("postContentRating") PostContentRating postContentRating,
                                        PromoteCardUseCase promoteCard, UnPromoteCardUseCase unPromoteCard,
                                        GetPathwayDetail getPathwayDetail) {
        this.getSuggestedStreams = getSuggestedStreams;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.contentAnalytics = contentAnalytics;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.markUserContentCompletions = markUserContentCompletions;
        this.markUserContentInCompletions = markUserContentInCompletions;
        this.postContentRating = postContentRating;
        this.getCard = getCard;
        this.promoteCard = promoteCard;
        this.unPromoteCard = unPromoteCard;
        this.getPathwayDetail = getPathwayDetail;
    }

    /**
     * Offline failures get the view's network-error state; any other exception is turned into
     * display text by ErrorMessageFactory using the view's context and shown as a general error.
     */
    private void handleError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showNetworkError();
        } else {
            String errorMessage = ErrorMessageFactory.create(view.getContext(), errorBundle.getException());
            view.showError(errorMessage);
        }
    }

    private void hideLoading() {
        view.hideLoading();
    }

    private void showLoadingView() {
        view.showLoading();
    }

    private void showStreams(List<Card> streams) {
        view.showStreams(streams);
    }

    /**
     * Sends every stored parameter in one request. For example, loadWith with offset 0 shows the
     * spinner, while a later call with offset 20 loads silently; the subscriber hides the spinner
     * once a non-null list or an error arrives.
     */
    private void loadSuggestedStreams() {
        // Only the first page shows the loading indicator
        if (offset == 0) {
            showLoadingView();
        }
        getSuggestedStreams.executeSuggestedStreams(new GetSuggestedStreamsSubscriber(),
                page, limit, category, offset, sortDescending, filterEnabled,
                "other", "other");
    }

    /**
     * Unsubscribes all thirteen held use cases, each behind a null check; view and paging state
     * are left as they are.
     */
    public void dispose() {
        if (getCard != null) {
            getCard.unsubscribe();
        }
        if (bookmarkCard != null) {
            bookmarkCard.unsubscribe();
        }
        if (unBookmarkCard != null) {
            unBookmarkCard.unsubscribe();
        }
        if (markUserContentCompletions != null) {
            markUserContentCompletions.unsubscribe();
        }
        if (markUserContentInCompletions != null) {
            markUserContentInCompletions.unsubscribe();
        }
        if (postContentRating != null) {
            postContentRating.unsubscribe();
        }
        if (getSuggestedStreams != null) {
            getSuggestedStreams.unsubscribe();
        }
        if (likeCard != null) {
            likeCard.unsubscribe();
        }
        if (unLikeCard != null) {
            unLikeCard.unsubscribe();
        }
        if (contentAnalytics != null) {
            contentAnalytics.unsubscribe();
        }
        if (promoteCard != null) {
            promoteCard.unsubscribe();
        }
        if (unPromoteCard != null) {
            unPromoteCard.unsubscribe();
        }
        if (getPathwayDetail != null) {
            getPathwayDetail.unsubscribe();
        }
    }

    /**
     * Passes both bookmark use cases, the card identity, isPositiveAction and requestCallback to
     * LikeAndBookmarkExecute and runs executeBookmark; nothing is reported to this presenter's
     * view from here.
     */
    public void toggleBookmark(String cardId, String cardType, boolean isPositiveAction, ApiRequestCallback requestCallback) {
        new LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(bookmarkCard)
                .unBookmarkCardUseCase(unBookmarkCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(requestCallback)
                .isPositiveAction(isPositiveAction)
                .build().
                executeBookmark();
    }

    /**
     * true returns the bookmark Single and false the unbookmark Single; nothing is subscribed
     * here, so the caller subscribes and handles the outcome.
     */
    public Single requestBookmark(String cardId, String cardType, boolean isBookmark){
        if(isBookmark){
            return bookmarkCard.bookmarkCard(cardId,cardType);
        }else {
            return unBookmarkCard.buildUnbookmarkSingle(cardId, cardType);
        }
    }

    /**
     * Sends the completion object through postContentRating and returns that Single for the caller
     * to subscribe.
     */
    public Single markComplete(UserContentCompletion userContentCompletion){
        return postContentRating.postContentRating(userContentCompletion);
    }

    /**
     * Same builder path as toggleBookmark, but wired with the like and unlike use cases and ending
     * in executeLike.
     */
    public void toggleLike(String cardId, String cardType, boolean isPositiveAction, ApiRequestCallback requestCallback) {
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(requestCallback)
                .isPositiveAction(isPositiveAction)
                .build().
                executeLike();
    }

    /**
     * Like and unlike are separate methods here, unlike requestBookmark, which takes a flag.
     */
    public Single requestLike(String cardId, String cardType){
        return likeCard.likeCard(cardId,cardType);
    }

    public Single requestUnLike(String cardId, String cardType){
        return unLikeCard.buildUnlikeSingle(cardId, cardType);
    }

    /**
     * A null card is ignored; otherwise the request uses card.id together with the separate cardId
     * and assignmentStatus, and MarkAsInCompleteSubscriber resets the card on success.
     */
    public void markAsInComplete(Card card, boolean isCompleted, String cardId, String assignmentStatus) {
        if (card == null) {
            return;
        }
        markUserContentInCompletions.subscribeMarkUserContentInCompletions(new MarkAsInCompleteSubscriber(card),
                card.id, isCompleted, cardId, assignmentStatus);
    }

    /**
     * Returns the completion Single without subscribing; unlike markAsInComplete, no event bus
     * post or view update happens on this path.
     */
    public Single requestCompletion(UserContentCompletion userContentCompletion, boolean isMarkAsComplete,
                                    String cardId, String assignmentStatus){
        return markUserContentCompletions.markUserContentCompletions(userContentCompletion,
               isMarkAsComplete,cardId, assignmentStatus);
    }

    /**
     * Argument order matches markAsInComplete: cardId takes the place of card.id, and UUID the
     * place of that method's cardId parameter.
     */
    public Single requestInCompletion (String cardId, boolean isMarkAsInCompleted,
                                      String UUID, String assignmentStatus){
        return markUserContentInCompletions.markUserContentInCompletions(cardId, isMarkAsInCompleted, UUID, assignmentStatus);
    }

    /**
     * card must be non-null because card.id is read before the request; the subscriber keeps the
     * card to report it back through onCardPromoted.
     */
    public void promoteCard(Card card) {
        promoteCard.execute(new PromoteCardSubscriber(card), card.id);
    }

    public void unPromoteCard(Card card) {
        unPromoteCard.execute(new UnPromoteCardSubscriber(card), card.id);
    }

    /**
     * Passes false for the second fetch argument and forwards position unchanged; the caller
     * subscribes to the returned Single.
     */
    public Single<Card> getCard(String cardId, int position){
        return getCard.fetchCard(cardId, false, position);
    }
    /**
     * PathwayCardInfoSubscription receives viewCallback, so pathway results go there rather than
     * through this presenter's view.
     */
    public void getPathwayDetail(String pathwayId, PathwayCardInfoViewCallback viewCallback) {
        getPathwayDetail.execute(new PathwayCardInfoSubscription(viewCallback), pathwayId);
    }

    /**
     * Handles the result of markAsInComplete for the single card it was built with; failures are
     * only logged and never reach the user.
     */
    public class MarkAsInCompleteSubscriber extends SingleSubscriber<MarkAsComplete> {
        private Card card;

        public MarkAsInCompleteSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(MarkAsComplete markAsComplete) {
            // The card is changed in place, so every holder of this Card object sees the reset
            // state, and the event is posted even when no view is attached.
            card.completionState = Assignment.TYPE_INITIALIZED;
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.updateState = UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT;
            EventBus.getDefault().post(updateCardEvent);
            if (view != null) {
                view.updateCardCompletion(card, false);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Logging is gated on EdDataConstant.hasLoadedSettings, the same as in the other
            // subscribers.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in MarkAsInCompleteSubscriber : " + error.getMessage());
            }
        }
    }

    /**
     * On success it calls onCardPromoted with true; on failure the error goes through handleError,
     * just as a list load failure does.
     */
    public class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        public Card card;

        public PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult promoteCardResponse) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("PromoteCardSubscriber onSuccess");
            }
            if (view != null) {
                view.onCardPromoted(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            handleError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Mirror of PromoteCardSubscriber, reporting false to onCardPromoted.
     */
    public class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        public Card card;

        public UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult unPromoteCardResponse) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("UnPromoteCardSubscriber onSuccess");
            }
            if (view != null) {
                view.onCardPromoted(card, false);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            handleError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Success is ignored and failures are only logged, so the analytics call in
     * updateCardViewStatus never changes the screen; the private constructor means only this
     * presenter creates it.
     */
    public final class UpdateCardViewStatusSubscriber extends SingleSubscriber<ResponseResult> {
        private UpdateCardViewStatusSubscriber() {
        }

        @Override
        public void onSuccess(ResponseResult  postResponse) {
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in UpdateCardViewStatusSubscriber: " + e);
            }
        }
    }

    /**
     * A null list leaves the loading indicator as it is; a failure hides it, shows the error and
     * then calls onLoadingFinished, which the success path does not call.
     */
    public final class GetSuggestedStreamsSubscriber extends SingleSubscriber<List<Card>> {
        private GetSuggestedStreamsSubscriber() {
        }

        @Override
        public void onSuccess(List<Card> suggstedStreams) {
            if (suggstedStreams != null) {
                // Streams are handed to the view before loading is hidden.
                showStreams(suggstedStreams);
                hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            view.onLoadingFinished();
        }
    }

    /**
     * Overwrites all six stored values before loading, so each call fully defines the request,
     * with topicId stored as category. Example: loadWith(3, 40, true, 20, 3, false) requests
     * category 3 from offset 40 with limit 20, and shows no spinner because offset is not 0.
     */
    public void loadWith(int topicId, int offset, boolean filterEnabled, int limit, int page, boolean sortDescending) {
        this.limit = limit;
        this.page = page;
        this.category = topicId;
        this.offset = offset;
        this.filterEnabled = filterEnabled;
        this.sortDescending = sortDescending;
        loadSuggestedStreams();
    }

    /**
     * Both lifecycle hooks are empty; cleanup happens only in dispose.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Starts the analytics fetch; its result goes to UpdateCardViewStatusSubscriber, which
     * discards success.
     */
    public void updateCardViewStatus(String cardId, String cardType) {
        contentAnalytics.executeFetchAnalytics(new UpdateCardViewStatusSubscriber(), cardId,cardType);
    }

    /**
     * Must be called before loadWith or any action whose subscriber touches the view; a repeat
     * call replaces the stored view.
     */
    public void attachView(@NonNull SuggestedStreamListView suggestedStreamListView) {
        view = suggestedStreamListView;
    }
}
