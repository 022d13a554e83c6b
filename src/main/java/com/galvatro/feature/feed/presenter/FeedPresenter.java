/*
 * Presenter for a card feed screen that turns view requests into calls on domain use cases and
 * pushes results back to a FeedListView. Paged loading runs loadFeeds → requestFeeds → fetchFeeds,
 * which executes GetFeedList with a FeedsSubscriber whose callbacks render the cards and hide the
 * spinner. Like and bookmark actions go through LikeAndBookmarkExecute with a caller callback.
 * Most other card actions return an rx Single that the caller subscribes to. The view is shared
 * state set by setView and dereferenced without a null check everywhere except
 * RenderCardDetailSubscriber, so setView must come before any loading or error handling.
 */
package com.galvatro.feature.feed.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.feed.view.FeedListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FeedPresenter extends DefaultSubscriber<List<Card>> {
    /**
     * Set only by setView; the rendering, loading and error paths call it directly, so it must be
     * non-null before they run.
     */
    private FeedListView view;
    private final GetFeedList feedListUseCase;
    private final FollowUser followUserUseCase;
    private final UnFollowUser unFollowUserUseCase;
    private final FollowChannel followChannelUseCase;
    private final UnFollowChannel unFollowChannelUseCase;
    private LikeCard likeCardUseCase;
    private UnLikeCard unLikeCardUseCase;
    private GetCard getCardUseCase;
    private final PostPollCardOption postPollCardOptionUseCase;
    private BookmarkCard bookmarkCardUseCase;
    private UnBookmarkCard unBookmarkCardUseCase;
    private DeleteCard deleteCardUseCase;
    private final MarkUserContentCompletions markUserContentCompletionsUseCase;
    private final MarkUserContentInCompletions markUserContentInCompletionsUseCase;
    private final PostContentRating postContentRatingUseCase;
    private GetPathwayDetail getPathwayDetailUseCase;
    private final SearchUseCase searchUseCase;

    @Inject
    public FeedPresenter(@Named("feedList") GetFeedList getFeedList,
                         @Named("followUser") FollowUser followUser,
                         @Named("unFollowUser") UnFollowUser unFollowUser,
                         @Named("followChannel") FollowChannel followChannel,
                         @Named("unFollowChannel") UnFollowChannel unFollowChannel,
                         @Named("likeCard") LikeCard likeCard,
                         @Named("unLikeCard") UnLikeCard unLikeCard,
                         @Named("getCard") GetCard getCard,
                         @Named("postPollCardOption") PostPollCardOption postPollCardOption,
                         @Named("bookmarkCard") BookmarkCard bookmarkCard,
                         @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
                         @Named("deleteCard") DeleteCard deleteCard,
                         @Named("markUserContentCompletions") MarkUserContentCompletions markUserContentCompletions,
                         MarkUserContentInCompletions markUserContentInCompletions,
                         @Named("postContentRating") PostContentRating postContentRating,
                         GetPathwayDetail getPathwayDetail,
                         @Named("search") SearchUseCase searchUseCase) {
        feedListUseCase = getFeedList;
        followUserUseCase = followUser;
        unFollowUserUseCase = unFollowUser;
        followChannelUseCase = followChannel;
        unFollowChannelUseCase = unFollowChannel;
        likeCardUseCase = likeCard;
        unLikeCardUseCase = unLikeCard;
        getCardUseCase = getCard;
        postPollCardOptionUseCase = postPollCardOption;
        bookmarkCardUseCase = bookmarkCard;
        unBookmarkCardUseCase = unBookmarkCard;
        deleteCardUseCase = deleteCard;
        markUserContentCompletionsUseCase = markUserContentCompletions;
        markUserContentInCompletionsUseCase = markUserContentInCompletions;
        postContentRatingUseCase = postContentRating;
        getPathwayDetailUseCase = getPathwayDetail;
        this.searchUseCase = searchUseCase;
    }

    /**
     * The loading state appears only for a first page that is not from a swipe. For example, page
     * 0 with isFromSwipe false shows it, while page 0 from a swipe or page 2 goes straight to
     * fetchFeeds. All other parameters are passed through unchanged.
     */
    private void requestFeeds(int feedType, boolean isFromSwipe, int cardsLast, int perPageCount, int page,
                              String srote, String difficultyLevelId, boolean filterOfflineVisibility) {
        if (page == 0 && !isFromSwipe) {
            showLoadingState();
        }
        fetchFeeds(feedType, cardsLast, perPageCount, page, isFromSwipe, srote, difficultyLevelId,
                filterOfflineVisibility);
    }

    private void renderCards(List<Card> cardsList) {
        view.showCards(cardsList);
    }

    private void showLoadingState() {
        view.showLoading();
    }

    /**
     * A fresh FeedsSubscriber is created for each request. The argument order differs from
     * requestFeeds: isFromSwipe moves after page to match GetFeedList.execute.
     */
    private void fetchFeeds(int feedType, int cardsLast, int perPageCount, int page, boolean isFromSwipe,
                            String srote, String difficultyLevelId, boolean filterOfflineVisibility) {
        feedListUseCase.execute(new FeedsSubscriber(), feedType, cardsLast, perPageCount, page, isFromSwipe, srote,
                difficultyLevelId, filterOfflineVisibility);
    }

    private void hideLoading() {
        view.hideLoading();
    }

    /**
     * Public entry for paged loading; it delegates to requestFeeds, so the page-0 loading rule
     * applies here too.
     */
    public void loadFeeds(int feedType, boolean isFromSwipe, int cardsLast, int perPageCount, int page, String srote,
                          String difficultyLevelId, boolean filterOfflineVisibility) {
        requestFeeds(feedType, isFromSwipe, cardsLast, perPageCount, page, srote, difficultyLevelId,
                filterOfflineVisibility);
    }

    public void updateCard(Card card, int position) {
        view.updateCard(card, position);
    }

    public void setView(@NonNull FeedListView view) {
        this.view = view;
    }

    /**
     * Offline failures, as judged by EdDomainUtility.isOfflineException on the wrapped exception,
     * switch the view to its empty state. Any other failure becomes a message string built by
     * ErrorMessageFactory from the view's context and is shown through showMessage. Both the view
     * and the bundle must be non-null.
     */
    public void handleError(ErrorBundle errorBundle) {

        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showEmptyView();
        } else {
            String errorMessage = ErrorMessageFactory.create(view.getContext(), errorBundle.getException());
            view.showMessage(errorMessage);
        }

    }

    /**
     * Unsubscribes each of the seventeen held use cases, skipping any that are null. The use cases
     * started here are feed loading, card metadata fetches and pathway detail; the Singles handed
     * to callers are not tracked by the presenter.
     */
    public void disposeUseCases() {
        if (feedListUseCase != null) feedListUseCase.unsubscribe();
        if (followUserUseCase != null) followUserUseCase.unsubscribe();
        if (unFollowUserUseCase != null) unFollowUserUseCase.unsubscribe();
        if (followChannelUseCase != null) followChannelUseCase.unsubscribe();
        if (unFollowChannelUseCase != null) unFollowChannelUseCase.unsubscribe();
        if (likeCardUseCase != null) likeCardUseCase.unsubscribe();
        if (unLikeCardUseCase != null) unLikeCardUseCase.unsubscribe();
        if (getCardUseCase != null) getCardUseCase.unsubscribe();
        if (postPollCardOptionUseCase != null) postPollCardOptionUseCase.unsubscribe();
        if (bookmarkCardUseCase != null) bookmarkCardUseCase.unsubscribe();
        if (unBookmarkCardUseCase != null) unBookmarkCardUseCase.unsubscribe();
        if (deleteCardUseCase != null) deleteCardUseCase.unsubscribe();
        if (markUserContentCompletionsUseCase != null) markUserContentCompletionsUseCase.unsubscribe();
        if (markUserContentInCompletionsUseCase != null) markUserContentInCompletionsUseCase.unsubscribe();
        if (postContentRatingUseCase != null) postContentRatingUseCase.unsubscribe();
        if (getPathwayDetailUseCase != null) getPathwayDetailUseCase.unsubscribe();
        if (searchUseCase != null) searchUseCase.unsubscribe();
    }

    /**
     * Builds a one-shot LikeAndBookmarkExecute with both the bookmark and unbookmark use cases,
     * passing isBookmark as the positive-action flag. The outcome reaches the caller through
     * callback, not a return value.
     */
    public void executeBookmark(String cardId, String cardType, boolean isBookmark, ApiRequestCallback callback) {
        LikeAndBookmarkExecute.Builder builder = new LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(bookmarkCardUseCase)
                .unBookmarkCardUseCase(unBookmarkCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(callback)
                .isPositiveAction(isBookmark);

        builder.build().executeBookmark();
    }

    /**
     * This method only selects the Single; the caller subscribes to it. True selects bookmarkCard
     * for the user, and false selects buildUnbookmarkSingle.
     */
    public Single toggleBookmark(String cardId, String userId, boolean isBookmark) {
        return isBookmark ? bookmarkCardUseCase.bookmarkCard(cardId, userId) :
                            unBookmarkCardUseCase.buildUnbookmarkSingle(cardId, userId);
    }

    public Single rateContent(UserContentCompletion userContentCompletion) {
        return postContentRatingUseCase.postContentRating(userContentCompletion);
    }

    public Single deleteCard(String cardId, int isDeleteCompleted, boolean isCompleted) {
        return this.deleteCardUseCase.buildDeleteCardSingle(cardId, isDeleteCompleted, isCompleted);
    }

    /**
     * Builds the same request as fetchFeeds but returns it as a Single, bypassing FeedsSubscriber.
     * No loading state, rendering or empty-list fallback happens on this path.
     */
    public Single fetchFeedList(int feedType, int cardsLast, int perPageCount,
                                int page, boolean isFromSwipe, String srote, String difficultyLevelId,
                                boolean filterOfflineVisibility) {
        return this.feedListUseCase.buildUseCaseSingle(feedType, cardsLast, perPageCount, page, isFromSwipe,
                srote, difficultyLevelId, filterOfflineVisibility);
    }

    /**
     * Same flow as executeBookmark but wired with the like and unlike use cases, with isLike as
     * the positive-action flag.
     */
    public void executeLike(String cardId, String cardType, boolean isLike, ApiRequestCallback callback) {
        LikeAndBookmarkExecute.Builder builder = new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCardUseCase)
                .unLikeCardUseCase(this.unLikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(callback)
                .isPositiveAction(isLike);
        builder.build().executeLike();
    }

    /**
     * isSuccess acts as the like flag: true selects likeCard, false selects buildUnlikeSingle.
     */
    public Single toggleLike(String cardId, String userId, boolean isSuccess) {
        return isSuccess ? likeCardUseCase.likeCard(cardId, userId) : this.unLikeCardUseCase.buildUnlikeSingle(cardId,
                userId);
    }

    public Single markContentCompletion(UserContentCompletion userContentCompletion,
                                        boolean markCompleted, String cardId, String vendorId) {
        return this.markUserContentCompletionsUseCase.markUserContentCompletions(userContentCompletion,
                markCompleted, cardId, vendorId);
    }

    public Single markContentInCompletion(String vendorId, boolean deleteAll, String isAdded, String eCardId) {
        return this.markUserContentInCompletionsUseCase.markUserContentInCompletions(vendorId, deleteAll, isAdded,
                eCardId);
    }

    /**
     * Paging variant of fetchFeedList with isFromSwipe fixed to false. For example, page 3 here
     * builds the same request as fetchFeedList with page 3 and isFromSwipe false.
     */
    public Single fetchFeedListPage(int feedType, int cardsLast, int perPageCount,
                                    int page, String srote, String difficultyLevelId,
                                    boolean filterOfflineVisibility) {
        return this.fetchFeedList(feedType, cardsLast, perPageCount, page, false, srote,
                difficultyLevelId, filterOfflineVisibility);
    }

    /**
     * Receives GetFeedList results for loadFeeds. Its private constructor limits creation to the
     * presenter, which makes a new one per request.
     */
    public final class FeedsSubscriber extends SingleSubscriber<List<Card>> {
        private FeedsSubscriber() {}

        @Override
        public void onSuccess(List<Card> feedList) {
            // Cards are handed to the view before the loading state is hidden.
            renderCards(feedList);
            hideLoading();
        }

        @Override
        public void onError(Throwable error) {
            // The error is logged only once settings have been loaded, and it is not routed to
            // handleError.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("FeedListSubscriber onError ==>> " + error.getMessage());
            }
            hideLoading();
            // On failure an empty list is rendered, so the view still receives showCards for every
            // request.
            ArrayList<Card> realCards = new ArrayList();
            renderCards(realCards);
        }
    }

    /**
     * Fetches one card with the second GetCard argument fixed to false and likeBookmarkStatus
     * forwarded; the caller subscribes to the result.
     */
    public Single<Card> fetchCard(String cardId, int likeBookmarkStatus) {
        return this.getCardUseCase.fetchCard(cardId, false, likeBookmarkStatus);
    }

    /**
     * Fans out one GetCard request per id. The id list is emitted on the io scheduler, and each
     * non-null id starts executeFetchCard with a new RenderCardDetailSubscriber, passing
     * requestCode as the last argument. A null or empty list does nothing. Completion and errors
     * of the id stream itself are ignored.
     */
    public void loadCardsMetaData(ArrayList<String> cardIdsArray, int requestCode) {
        try {
            if (cardIdsArray != null && cardIdsArray.size() > 0) {
                Observable.from(cardIdsArray).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(String cardId) {
                                if (cardId != null) {
                                    if (getCardUseCase != null) {
                                        getCardUseCase.executeFetchCard(new RenderCardDetailSubscriber(), cardId,
                                                false, requestCode);
                                    }
                                }
                            }
                        });
            }
        } catch (Throwable e) {
            // Failures caught here are only logged, and only after settings have been loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCardsMetaData ==>> " + e.getMessage());
            }

        }
    }

    /**
     * Hands each card fetched by loadCardsMetaData to view.showCardRemoved.
     */
    public final class RenderCardDetailSubscriber extends SingleSubscriber<Card> {
        private RenderCardDetailSubscriber() {}

        @Override
        public void onSuccess(Card card) {
            // This is the only view path that checks for a missing view, so results arriving
            // before setView are dropped here.
            if (view != null) {
                view.showCardRemoved(card);
            }
        }

        @Override
        public void onError(Throwable error) {
            //Do nothing
        }
    }

    /**
     * Runs the pathway detail use case for pathwayId; results reach viewCallback through
     * PathwayCardInfoSubscription.
     */
    public void fetchPathwayDetail(String pathwayId, PathwayCardInfoViewCallback viewCallback) {
        getPathwayDetailUseCase.execute(new PathwayCardInfoSubscription(viewCallback), pathwayId);
    }

    public void resume() {}

    public void pause() {}
}
