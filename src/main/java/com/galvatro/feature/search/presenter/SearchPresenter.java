/*
 * Presenter for a search results screen that starts searches, list loads and card actions on
 * injected use cases and sends their results back to one attached view. Most public methods either
 * start a use case with one of the inner SingleSubscriber classes or return a Single from a use
 * case for the caller to subscribe to. Each subscriber reaches the view through helpers that do
 * nothing while no view is attached, so results that arrive after detachView are dropped quietly.
 * The view field is the only state the methods share, and attachView is what enables view updates.
 * Changes to a card's state are also posted as UpdateCardEvent on the default EventBus, and
 * clearUseCases cancels every use case when the screen goes away.
 */
package com.galvatro.feature.search.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.extension.UserFollowUnFollowExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.search.view.SearchAllListView;
import com.galvatro.util.CleverTapUtil;

import de.greenrobot.event.EventBus;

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

public class SearchPresenter {
    /**
     * Null until attachView runs and again after detachView; every helper and subscriber checks it
     * before calling the view.
     */
    private SearchAllListView view;
    private final SearchUseCase searchUseCase;
    private final FollowUser followUser;
    private final UnFollowUser unFollowUser;
    private LikeCard likeCard;
    private UnLikeCard unLikeCard;
    private final DeleteCard deleteCard;
    private GetCard getCard;
    private final PostPollCardOption postPollCardOption;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private final FollowChannel followChannel;
    private final UnFollowChannel unFollowChannel;
    private DismissCard dismissCard;
    private final GetFeedCustomTabCardList getFeedCustomTabCardList;
    private final MarkUserContentCompletions markUserContentCompletions;
    private final MarkUserContentInCompletions markUserContentInCompletions;
    private final PostContentRating postContentRating;
    private final GetFollowingChannelList getFollowingChannelList;
    private PromoteCardUseCase promoteCardUseCase;
    private UnPromoteCardUseCase unPromoteCardUseCase;
    private GetPathwayDetail getPathwayDetail;
    private final OfflineContentUseCase offlineContentUseCase;
    private final OrgSmartSearchUseCase orgSmartSearchUseCase;
    private final InternalSearchUseCase internalSearchUseCase;
    /**
     * Used only by loadCardList, for urls that contain the bookmarks path.
     */
    private final BookmarkSmartBitesList bookmarkSmartBitesList;

    @Inject
    public SearchPresenter(@Named("search") SearchUseCase searchUseCase,
                           @Named("getFeedCustomTabCardList") GetFeedCustomTabCardList getFeedCustomTabCardList,
                           @Named("getFollowingChannels") GetFollowingChannelList getFollowingChannelList,
                           @Named("followUser") FollowUser followUserUseCase,
                           @Named("unFollowUser") UnFollowUser unFollowUser,
                           @Named("likeCard") LikeCard likeCard,
                           @Named("unLikeCard") UnLikeCard unLikeCard,
                           @Named("postPollCardOption") PostPollCardOption postPollCardOption,
                           @Named("bookmarkCard") BookmarkCard bookmarkCard,
                           @Named("followChannel") FollowChannel followChannel,
                           @Named("getCard") GetCard getCard,
                           @Named("unFollowChannel") UnFollowChannel unFollowChannel,
                           @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
                           @Named("dismissCard") DismissCard dismissCard,
                           @Named("deleteCard") DeleteCard deleteCard,
                           @Named("markUserContentCompletions") MarkUserContentCompletions markUserContentCompletions,
                           MarkUserContentInCompletions markUserContentInCompletions,
                           @Named("postContentRating") PostContentRating postContentRating,
                           PromoteCardUseCase promoteCardUseCase,
                           UnPromoteCardUseCase unPromoteCardUseCase, GetPathwayDetail getPathwayDetail,
                           OfflineContentUseCase offlineContentUseCase, OrgSmartSearchUseCase orgSmartSearchUseCase,
                           InternalSearchUseCase internalSearchUseCase, BookmarkSmartBitesList bookmarkSmartBitesList) {
        this.searchUseCase = searchUseCase;
        this.followUser = followUserUseCase;
        this.unFollowUser = unFollowUser;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.deleteCard = deleteCard;
        this.getCard = getCard;
        this.postPollCardOption = postPollCardOption;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.followChannel = followChannel;
        this.unFollowChannel = unFollowChannel;
        this.dismissCard = dismissCard;
        this.getFeedCustomTabCardList = getFeedCustomTabCardList;
        this.markUserContentCompletions = markUserContentCompletions;
        this.markUserContentInCompletions = markUserContentInCompletions;
        this.postContentRating = postContentRating;
        this.getFollowingChannelList = getFollowingChannelList;
        this.promoteCardUseCase = promoteCardUseCase;
        this.unPromoteCardUseCase = unPromoteCardUseCase;
        this.getPathwayDetail = getPathwayDetail;
        this.offlineContentUseCase = offlineContentUseCase;
        this.orgSmartSearchUseCase = orgSmartSearchUseCase;
        this.internalSearchUseCase = internalSearchUseCase;
        this.bookmarkSmartBitesList = bookmarkSmartBitesList;
    }

    /**
     * Replaces any view attached before; from then on, results from running subscribers are shown
     * on this view.
     */
    public void attachView(@NonNull SearchAllListView view) {
        this.view = view;
    }

    /**
     * Running use cases keep going; their subscribers still run, but each view call is skipped.
     * Call clearUseCases to cancel the work itself.
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * Dismisses the card; on success the card is announced as deleted, on failure the view shows
     * the error.
     */
    public void hideCard(Card card) {
        // A null card or a missing dismiss use case makes this a no-op with no error shown.
        if (card != null && dismissCard != null) {
            dismissCard.subscribeDismissCard(new SingleSubscriber<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    // The success payload is not read; the delete event carries the original card,
                    // so any bus subscriber can drop it from its list.
                    postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.DELETE_EVENT);
                }

                @Override
                public void onError(Throwable e) {
                    // Logged only in debug builds; the user still sees the error through
                    // showError.
                    if (EdDataConstant.DEBUG)
                        Timber.e("hideCard onError ==>> " + e.getMessage());
                    // showError turns the exception into a message using the view's context and
                    // drops it when no view is attached.
                    showError(new DefaultErrorBundle((Exception) e));
                }
            }, card.id);
        }
    }

    /**
     * Lifecycle hooks with empty bodies; no work is tied to start or stop.
     */
    public void onStart() {
    }

    public void onStop() {

    }

    /**
     * Passes the channel and its list position through to the follow-channel use case unchanged.
     */
    public void saveFollowState(Channel channel, int position) {
        followChannel.saveFollowState(channel, position);
    }

    /**
     * Builds the delete Single but does not subscribe it; the caller subscribes and handles the
     * result. The position and addJson arguments are passed through unchanged.
     */
    public Single deleteCard(String cardID, int position, boolean addJson) {
        return deleteCard.buildDeleteCardSingle(cardID, position, addJson);
    }

    /**
     * Clear all the use cases
     */
    public void clearUseCases() {
        // Each injected use case that is non-null is told to unsubscribe, which cancels work
        // started through it. The view reference is left as it is, so teardown should also call
        // detachView.
        if (searchUseCase != null) {
            searchUseCase.unsubscribe();
        }

        if (followUser != null) {
            followUser.unsubscribe();
        }

        if (unFollowUser != null) {
            unFollowUser.unsubscribe();
        }

        if (likeCard != null) {
            likeCard.unsubscribe();
        }

        if (unLikeCard != null) {
            unLikeCard.unsubscribe();
        }

        if (deleteCard != null) {
            deleteCard.unsubscribe();
        }

        if (postPollCardOption != null) {
            postPollCardOption.unsubscribe();
        }

        if (followChannel != null) {
            followChannel.unsubscribe();
        }

        if (getFollowingChannelList != null) {
            getFollowingChannelList.unsubscribe();
        }

        if (unFollowChannel != null) {
            unFollowChannel.unsubscribe();
        }

        if (dismissCard != null) {
            dismissCard.unsubscribe();
        }

        if (markUserContentCompletions != null) {
            markUserContentCompletions.unsubscribe();
        }

        if (markUserContentInCompletions != null) {
            markUserContentInCompletions.unsubscribe();
        }

        if (getCard != null) {
            getCard.unsubscribe();
        }

        if (getFeedCustomTabCardList != null) {
            getFeedCustomTabCardList.unsubscribe();
        }

        if (bookmarkCard != null) {
            bookmarkCard.unsubscribe();
        }

        if (unBookmarkCard != null) {
            unBookmarkCard.unsubscribe();
        }

        if (postContentRating != null) {
            postContentRating.unsubscribe();
        }

        if (promoteCardUseCase != null) {
            promoteCardUseCase.unsubscribe();
        }

        if (unPromoteCardUseCase != null) {
            unPromoteCardUseCase.unsubscribe();
        }

        if (getPathwayDetail != null) {
            getPathwayDetail.unsubscribe();
        }

        if (offlineContentUseCase != null) {
            offlineContentUseCase.unsubscribe();
        }

        if (orgSmartSearchUseCase != null) {
            orgSmartSearchUseCase.unsubscribe();
        }
        if (internalSearchUseCase != null) {
            internalSearchUseCase.unsubscribe();
        }

        if (bookmarkSmartBitesList != null) {
            bookmarkSmartBitesList.unsubscribe();
        }
    }

    public void executeBookmarkCard(String bookmarkId, String contentType, boolean isBookmarked,
                                    ApiRequestCallback apiRequestCallback) {
        // The builder gets both the bookmark and the unbookmark use case, with isBookmarked as the
        // positive-action flag; executeBookmark chooses the call and reports the outcome to
        // apiRequestCallback.
        new LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(bookmarkCard)
                .unBookmarkCardUseCase(unBookmarkCard)
                .cardId(bookmarkId)
                .cardType(contentType)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(isBookmarked)
                .build()
                .executeBookmark();
    }

    /**
     * Picks the Single by the flag: true returns the bookmark request, false the unbookmark
     * request, both for the same id and content type. The caller subscribes.
     */
    public Single bookmarkCardRequest(String bookmarkId, String contentType, boolean isBookmarked) {
        if (isBookmarked) {
            return bookmarkCard.bookmarkCard(bookmarkId, contentType);
        } else {
            return unBookmarkCard.buildUnbookmarkSingle(bookmarkId, contentType);
        }
    }

    public void executeChannelFollow(int channelId, int userId, boolean isUserFollowing,
                                     ApiRequestCallback apiRequestCallback) {
        // Both follow and unfollow use cases go into the builder; isUserFollowing is the
        // positive-action flag, and the result is reported through apiRequestCallback.
        new ChannelFollowUnFollowExecute.Builder()
                .channelId(channelId)
                .userId(userId)
                .followChannelUseCase(followChannel)
                .unFollowChannelUseCase(unFollowChannel)
                .isPositiveAction(isUserFollowing)
                .apiRequestCallback(apiRequestCallback)
                .build()
                .execute();
    }

    /**
     * Returns the rating Single for the caller to subscribe to; the completion object is passed
     * through unchanged.
     */
    public Single postContentRatingRequest(UserContentCompletion userContentCompletion) {
        return postContentRating.postContentRating(userContentCompletion);
    }

    /**
     * Takes userId first, then channelId, and passes them on in that order; unFollowChannelRequest
     * takes them the other way round.
     */
    public Single followChannelRequest(int userId, int channelId) {
        return followChannel.requestFollow(userId, channelId);
    }

    /**
     * The third argument is always EdDataConstant.unknownCardType, because no card type is known
     * at this point.
     */
    public Single followUserRequest(int userId, int mUserId) {
        return followUser.buildFollowUserSingle(userId, mUserId, EdDataConstant.unknownCardType);
    }

    public void executeLikeCard(String cardId, String cardType, boolean isPositiveAction,
                                ApiRequestCallback apiRequestCallback) {
        // Same builder as executeBookmarkCard, but with the like and unlike use cases and ending
        // in executeLike.
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(isPositiveAction)
                .build()
                .executeLike();
    }

    /**
     * true returns the like request and false returns the unlike request, both for the given card
     * id and type.
     */
    public Single likeCardRequest(String cardId, String cardType, boolean isPositiveAction) {
        if (isPositiveAction) {
            return likeCard.likeCard(cardId, cardType);
        } else {
            return unLikeCard.buildUnlikeSingle(cardId, cardType);
        }
    }

    /**
     * All four arguments go to the completion use case unchanged; the returned Single is left for
     * the caller to subscribe to.
     */
    public Single markUserContentCompletion(UserContentCompletion userContentCompletion, boolean addJsonKey,
                                            String showHotSpotInCompletePopupOnCompletion, String showBubbleVersionOnCompletion) {
        return markUserContentCompletions.markUserContentCompletions(userContentCompletion, addJsonKey,
                showHotSpotInCompletePopupOnCompletion, showBubbleVersionOnCompletion);
    }

    public Single markUserContentInCompletion(String contentId, boolean addJsonKey,
                                              String curatedKey, String entityKey) {
        // Passes the content id and the three flag or key arguments through unchanged and returns
        // the Single without subscribing.
        return markUserContentInCompletions.markUserContentInCompletions(contentId, addJsonKey, curatedKey, entityKey);
    }

    /**
     * card must be non-null, because card.id is read at once. The card is kept in the subscriber
     * so the view can mark that same object as followed when the call succeeds.
     */
    public void promoteCard(Card card) {
        promoteCardUseCase.execute(new PromoteCardSubscriber(card), card.id);
    }

    /**
     * searchParams must be non-null, because its searchTerm is read for the subscriber. Tracking
     * is always on and records searchTerm, not query.
     */
    public void orgSmartSearch(String query, SmartSearchParameter searchParams) {
        if (orgSmartSearchUseCase != null) {
            orgSmartSearchUseCase.executeSearch(new OrgSmartSearchSubscriber(searchParams.searchTerm, true),
                    query, searchParams);
        }
    }

    public void internalSearch(String query, SmartSearchParameter searchParams) {
        // Uses the same subscriber as orgSmartSearch, so results also reach showSmartSearchItem.
        // An exception thrown while starting the search, for example from a null searchParams, is
        // caught here and logged only once settings have loaded.
        try {
            if (internalSearchUseCase != null)
                internalSearchUseCase.execute(new OrgSmartSearchSubscriber(searchParams.searchTerm, true), query,
                        searchParams);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception: " + e.getMessage());
        }

    }

    /**
     * The boolean sent to fetchCard is always false; the returned Single carries the card for the
     * caller.
     */
    public Single<Card> getCardRequest(String cardId, int cardType) {
        return getCard.fetchCard(cardId, false, cardType);
    }

    /**
     * Takes channelId first, then userId, the reverse of followChannelRequest, and passes them on
     * in that order.
     */
    public Single unFollowChannelRequest(int channelId, int userId) {
        return unFollowChannel.requestUnfollow(channelId, userId);
    }

    public Single unFollowUserRequest(int userId, int mUserId) {
        // Like followUserRequest, sends EdDataConstant.unknownCardType as the card type.
        return unFollowUser.fetchUnfollow(userId, mUserId, EdDataConstant.unknownCardType);
    }

    public void unPromoteCard(Card card) {
        // Mirror of promoteCard: card must be non-null, and on success the view marks the card as
        // not followed.
        unPromoteCardUseCase.execute(new UnPromoteCardSubscriber(card), card.id);
    }

    public void executeUserFollow(int userId, int mUserId, String cardId, boolean isUserFollowingValue,
                                  ApiRequestCallback apiRequestCallback) {
        // cardId goes to the builder's screen-type slot. isUserFollowingValue is the
        // positive-action flag that chooses between the follow and unfollow use cases.
        new UserFollowUnFollowExecute.Builder()
                .withUserId(userId)
                .withUid(mUserId)
                .withScreenType(cardId)
                .withFollowUserUseCase(followUser)
                .withUnFollowUserUseCase(unFollowUser)
                .withPositiveAction(isUserFollowingValue)
                .apiRequestCallback(apiRequestCallback)
                .build()
                .execute();
    }

    public void getOfflineContentStatus(String cardId, int type, ApiCallback<Integer> apiCallback) {
        // The count found for the card id and type reaches apiCallback.onSuccess; a failure
        // reaches apiCallback.onError with a null first argument.
        offlineContentUseCase.executeGetOfflineCountByKey(
                new OfflineContentStatusSubscriber(apiCallback), cardId, type);
    }

    /**
     * Get card details for the given card ids
     *
     * @param cardIds  card ids
     * @param position position
     */
    public void fetchCardDetails(ArrayList<String> cardIds, int position) {

        // Each id is emitted on the io scheduler and starts its own card fetch, and each card is
        // shown through showCard as soon as it arrives, in no fixed order. For example, ["a","b"]
        // with position 3 starts two fetches, both with position 3. A null or empty list starts
        // nothing.
        try {
            if (cardIds != null && cardIds.size() > 0) {
                Observable.from(cardIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(String id) {

                                // Null ids are skipped, and so is the whole fetch when no getCard
                                // use case is present.
                                if (id != null && getCard != null) {
                                    getCard.executeFetchCard(new RenderCardDetailSubscriber(),
                                            id, false, position);
                                }
                            }
                        });
            }
        } catch (Throwable t) {
            // Only exceptions thrown while setting up the stream land here; they are logged only
            // once settings have loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCardsMetaData ==>> " + t.getMessage());
            }
        }
    }

    /**
     * Fetch the cards
     *
     * @param url      url to fetch the card list
     * @param offset   offset count
     * @param limit    limit of the cards to be fetched
     * @param loadMore is action is loadmore
     */
    public void loadCardList(String url, int offset, int limit, boolean loadMore, User user) {
        // The loading indicator appears only for a fresh first page. Offset 0 with loadMore false
        // shows it; offset 20, or any load-more call, leaves the current list on screen.
        if (offset == 0 && !loadMore) {
            showLoading();
        }
        // A plain substring test on url, so url must be non-null. Only this branch reads user,
        // which must be non-null here.
        if (url.contains("api/v2/bookmarks")) {
            // Unlike the parameter list, the use case receives limit before offset; the results
            // are wrapped into a Search by RenderBookmarkCardListSubscriber.
            bookmarkSmartBitesList.execute(new RenderBookmarkCardListSubscriber(loadMore, null,
                            false),
                    user.id, null, user.uid, limit, offset, true,
                    "learn", "bookmarks");
        } else {
            // Every non-bookmark url goes here. The subscriber gets the loadMore argument, with
            // tracking off.
            getFeedCustomTabCardList.execute(new SearchSubscriber(loadMore, null, false),
                    url, limit, offset, true);
        }
    }

    public void fetchPathwayCardInfo(String pathwayCardId, PathwayCardInfoViewCallback callback) {
        // The subscription object reports the pathway detail, or its failure, to the given
        // callback; the view field is not used.
        getPathwayDetail.execute(new PathwayCardInfoSubscription(callback), pathwayCardId);
    }

    /**
     * Fetch the following channels
     *
     * @param loadMore for pagination
     * @param offset   for pagination
     */
    public void fetchChannels(int userId, boolean loadMore, int offset, int limit) {
        // Same first-page rule as loadCardList. ChannelListSubscriber ignores loadMore, and each
        // result replaces the shown list.
        if (offset == 0 && !loadMore) {
            showLoading();
        }
        getFollowingChannelList.runFetchFollowingChannels(new ChannelListSubscriber(), userId, limit, offset, loadMore,
                true, false, null, null);
    }

    public void markAsIncomplete(Card card, boolean addJson, String curatedKey, String paramKey) {
        // A null card is ignored. On success the subscriber changes this same card's completion
        // state in place.
        if (card != null) {
            markUserContentInCompletions.subscribeMarkUserContentInCompletions(
                    new MarkAsInCompleteSubscriber(card), card.id, addJson, curatedKey, paramKey);
        }
    }

    public void search(String query, int searchType, int cardType, ArrayList<String> curationTabIds, String tabTitle,
                       int offset, int limit, String mode, String sessionId, boolean loadMore,
                       ArrayList<String> categories, ArrayList<String> contentSource, ArrayList<String> level, String creationDateFrom,
                       String creationDateTo, boolean isFirstPageLoad) {
        // The indicator shows only for offset 0 when loadMore is false. isFirstPageLoad, not
        // loadMore, later decides how the view merges the results.
        if (offset == 0 && !loadMore) {
            showLoading();
        }
        searchCards(query, limit, offset, searchType, cardType, curationTabIds, tabTitle, mode,
                sessionId, categories, contentSource, level, creationDateFrom, creationDateTo, isFirstPageLoad);
    }

    /**
     * No-op when detached.
     */
    private void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    private void searchCards(String query, int limit, int offset, int searchType, int cardType,
                             ArrayList<String> curationTabIds, String tabTitle, String mode,
                             String sessionId, ArrayList<String> categories, ArrayList<String> contentSource,
                             ArrayList<String> level, String creationDateFrom, String creationDateTo,
                             boolean isFirstPageLoad) {
        // Copies the arguments into the query model: curationTabIds become contentType, categories
        // become sourceId, contentSource becomes rating, and tabTitle becomes queryType.
        try {
            SearchQueryModel searchQueryModel = new SearchQueryModel();
            searchQueryModel.query = query;
            searchQueryModel.limit = limit;
            searchQueryModel.offset = offset;
            searchQueryModel.contentType = curationTabIds;
            searchQueryModel.sourceId = categories;
            searchQueryModel.rating = contentSource;
            searchQueryModel.level = level;
            searchQueryModel.fromDate = creationDateFrom;
            searchQueryModel.tillDate = creationDateTo;
            searchQueryModel.queryType = tabTitle;
            // segregatePathways is true when no category filter is given. For example, null or []
            // gives true, and ["x"] gives false for a search by category.
            if (categories == null || categories.size() <= 0)
                searchQueryModel.segregatePathways = true;
            else searchQueryModel.segregatePathways = false;    //for Category wise search
            // The subscriber receives isFirstPageLoad in its loadMore slot and the raw query as
            // the tracking term, with tracking on.
            searchUseCase.executeSearch(new SearchSubscriber(isFirstPageLoad, query, true), searchQueryModel, searchType, cardType, mode, sessionId);
        } catch (Exception e) {
            // Any exception while building the model or starting the search is only logged, once
            // settings have loaded; the loading indicator is not cleared here.
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception: " + e);
        }
    }

    /**
     * The message comes from ErrorMessageFactory using the attached view's context; with no view,
     * the error is dropped.
     */
    private void showError(DefaultErrorBundle defaultErrorBundle) {
        if (view != null) {
            String errorMessage = ErrorMessageFactory.getErrorMessage(
                    view.getContext(), defaultErrorBundle.getException());
            view.showError(errorMessage);
        }
    }

    /**
     * Despite the name, this asks the view for its empty state. Callers that also need the spinner
     * removed call dismissLoading as well.
     */
    private void hideLoading() {
        if (view != null) {
            view.showEmptyState();
        }
    }

    /**
     * This is the helper that actually calls view.hideLoading.
     */
    private void dismissLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Nothing is rendered while no view is attached.
     */
    private void renderChannels(List<Channel> channels) {
        if (view == null) {
            return;
        }
        // Channels are turned into cards by the data mapper so they can go through the same
        // showSearchResults call as cards; false makes them replace the current list.
        Search search = new Search();
        search.cards = CardEntityDataMapper.toCardsFromChannels(channels);
        view.showSearchResults(search, false);
    }

    /**
     * Post a card update event
     *
     * @param card a card object
     */
    private void postCardUpdateEvent(Card card, UpdateCardEvent.CardUpdateState cardUpdateState) {
        // A null card is skipped. The event carries the card and the new state and is posted on
        // the default EventBus, so any subscribed screen can react.
        if (card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.updateState = cardUpdateState;
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    /**
     * Shared by the keyword search and the feed tab list; loadMore is handed to the view to say
     * whether results are appended.
     */
    public final class SearchSubscriber extends SingleSubscriber<Search> {

        public String trackingTerm;
        public boolean trackSearch;
        public boolean loadMore;

        public SearchSubscriber(boolean loadMore, String trackingTerm, boolean trackSearch) {
            this.loadMore = loadMore;
            this.trackingTerm = trackingTerm;
            this.trackSearch = trackSearch;
        }

        @Override
        public void onSuccess(Search search) {
            // The empty-state call runs before the results are shown; tracking happens only while
            // a view is attached, because it sits inside the null check.
            hideLoading();
            if (view != null) {
                view.showSearchResults(search, loadMore);

                //Track search
                if (trackSearch) {
                    CleverTapUtil.Companion.trackSearch(trackingTerm);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Failure leaves the empty state showing and the spinner removed; the error itself is
            // not shown.
            hideLoading();
            dismissLoading();
        }
    }

    /**
     * Used by both orgSmartSearch and internalSearch; it passes the whole smart-search item to the
     * view.
     */
    public final class OrgSmartSearchSubscriber extends SingleSubscriber<SmartSearchItem> {

        public String searchTerm;
        public boolean trackSearch;

        public OrgSmartSearchSubscriber(String searchTerm, boolean trackSearch) {
            this.searchTerm = searchTerm;
            this.trackSearch = trackSearch;
        }

        @Override
        public void onSuccess(SmartSearchItem value) {
            hideLoading();
            if (view != null) {
                // Tracks searchTerm only after a view has received the item, so a search finished
                // while detached is not tracked.
                view.showSmartSearchItem(value);

                //Track search
                if (trackSearch) {
                    CleverTapUtil.Companion.trackSearch(searchTerm);
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            // As in SearchSubscriber, failure ends in the empty state with the spinner hidden and
            // no message.
            hideLoading();
            dismissLoading();
        }
    }

    /**
     * Private constructor: only fetchChannels in this presenter creates it.
     */
    public final class ChannelListSubscriber extends SingleSubscriber<List<Channel>> {

        private ChannelListSubscriber() {
        }

        @Override
        public void onSuccess(List<Channel> channels) {
            hideLoading();
            renderChannels(channels);
        }

        @Override
        public void onError(Throwable e) {
            // Even on failure, renderChannels is called with null, so an attached view still gets
            // a showSearchResults call.
            dismissLoading();
            hideLoading();
            renderChannels(null);
        }
    }

    /**
     * Forwards the offline count or the error straight to the callback, which must be non-null.
     */
    public final class OfflineContentStatusSubscriber extends SingleSubscriber<Integer> {
        private ApiCallback<Integer> callback;

        public OfflineContentStatusSubscriber(ApiCallback<Integer> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Integer value) {
            callback.onSuccess(value);
        }

        @Override
        public void onError(Throwable error) {
            callback.onError(null, error);
        }
    }

    /**
     * Undoes a completion: the card's state goes back to initialized, the change is broadcast, and
     * then the view redraws the card.
     */
    public class MarkAsInCompleteSubscriber extends SingleSubscriber<MarkAsComplete> {

        public Card card;

        public MarkAsInCompleteSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(MarkAsComplete completed) {
            // The success payload is read only for this debug log; a null payload still goes on to
            // update the card.
            if (EdDataConstant.hasLoadedSettings && completed != null) {
                Timber.d("Card incompletion request success for card id : " + completed.completableId);
            }
            // The card is changed in place before the event is posted, so listeners that hold the
            // same object already see the initialized state.
            card.completionState = Assignment.TYPE_INITIALIZED;

            // The event type posted is CARD_COMPLETE_EVENT even for this incompletion; the card's
            // own state tells listeners which way it changed.
            postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
            // The view receives false for the completed flag.
            if (view != null)
                view.updateCardState(card, false);
        }

        @Override
        public void onError(Throwable e) {
            // On failure the card keeps its state and nothing is posted or shown; the error is
            // only logged once settings have loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in GetCardInCompleteApiSubscriber : " + e.getMessage());
            }
        }
    }

    /**
     * One instance per id in fetchCardDetails; each card is shown on its own, and failures are
     * ignored.
     */
    public final class RenderCardDetailSubscriber extends SingleSubscriber<Card> {

        /**
         * Private constructor: only fetchCardDetails creates these.
         */
        private RenderCardDetailSubscriber() {
        }

        @Override
        public void onSuccess(Card card) {

            if (view != null)
                view.showCard(card);
        }

        @Override
        public void onError(Throwable e) {
        }
    }

    /**
     * Holds the card so that, on success, the view can flag that exact object as followed with
     * true.
     */
    public class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        public Card card;

        public PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {

            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("PromoteCardSubscriber onSuccess");
            }
            if (view != null) {
                // Skipped while detached; the card object is not changed by this subscriber.
                view.updateCardFollow(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            // Errors go to the user through showError when a view is attached.
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Counterpart of PromoteCardSubscriber that passes false to updateCardFollow on success.
     */
    public class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        public Card card;

        public UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {

            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("UnPromoteCardSubscriber onSuccess");
            }
            if (view != null) {
                view.updateCardFollow(card, false);
            }
        }

        @Override
        public void onError(Throwable e) {

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            // Same error path as PromoteCardSubscriber.
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Wraps the bookmark card list in a Search so the view gets the same showSearchResults call as
     * other lists; loadCardList creates it with a null term and tracking off.
     */
    public final class RenderBookmarkCardListSubscriber extends SingleSubscriber<List<Card>> {
        public boolean loadMore;
        public String trackingTerm;
        public boolean trackSearch;

        public RenderBookmarkCardListSubscriber(boolean loadMore, String trackingTerm, boolean trackSearch) {
            this.loadMore = loadMore;
            this.trackingTerm = trackingTerm;
            this.trackSearch = trackSearch;
        }

        @Override
        public void onSuccess(List<Card> card) {
            // The empty-state call runs first, then the wrapped list is shown, appended or not
            // according to loadMore.
            hideLoading();
            if (view != null) {
                Search search = new Search();
                search.cards = card;
                view.showSearchResults(search, loadMore);

                //Track search
                if (trackSearch) {
                    CleverTapUtil.Companion.trackSearch(trackingTerm);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Same failure handling as SearchSubscriber: empty state, spinner hidden and no
            // message.
            hideLoading();
            dismissLoading();
        }
    }


}
