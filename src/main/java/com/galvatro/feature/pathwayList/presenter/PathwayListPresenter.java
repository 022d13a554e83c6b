/*
 * Presents pathway-style card lists and user badge details: it holds injected data use cases,
 * turns screen requests into use case calls, and for the subscribing calls routes each result
 * through an inner SingleSubscriber to whichever view is attached. setup stores the paging and
 * filter state that the private loaders read, then picks one loader from the screen type. Loading
 * indicators and errors go to the badge view when one is attached and to the list view otherwise,
 * so a view must be attached before a load whose callbacks use it. Several methods instead return
 * an rx Single for the caller to subscribe to, and destroy unsubscribes every use case.
 */
package com.galvatro.feature.pathwayList.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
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
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.pathwayList.view.PathwayBadgeListView;
import com.galvatro.feature.pathwayList.view.PathwayListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Mutable state lives on the instance: the paging fields are written by setup and read by the
 * private loaders, and the view fields are read by the subscribers, so every call on this
 * presenter shares both.
 */
@PerActivity
public class PathwayListPresenter {

    private final GetPathwayList getPathwayList;
    private UserBadgeUseCase userBadgeUseCase;
    private final GetUserInsightList getUserInsightList;
    private final MarkUserContentCompletions markUserContentCompletions;
    private final MarkUserContentInCompletions markUserContentInCompletions;
    private final PostContentRating postContentRating;
    private final GetChannelStreamCardList getChannelStreamCardList;
    private final GetGroupCardListUseCase getGroupCardListUseCase;
    private final PostPollCardOption postPollCardOption;
    private final GetCard getCardUseCase;
    private final GetAddablePathwayListUseCase getAddablePathwayListUseCase;
    private final GetJourneyListUseCase getJourneyListUseCase;
    /**
     * Receives list results and card status updates, and also loading and error signals when no
     * badge view is attached; GetPathwayListSubscriber and GetUserPathwaySubscriber call it
     * without a null check, so it must be attached before those loads return.
     */
    private PathwayListView listView;
    /**
     * When set, it takes precedence over listView for showLoading, hideLoading and handleError,
     * and it is the only target of badge and badge-card results.
     */
    private PathwayBadgeListView badgeListView;
    /**
     * The fields from here to includeCompleted are written by setup and read by loadPathwayList,
     * loadChannelStreamCards and loadUserPathways; loadGroupCards, loadJourneys and
     * loadAddablePathways take their own arguments instead.
     */
    private int sortType;
    private boolean isRefreshing;
    private int pageSize;
    /**
     * An offset of 0 marks a first page, the only case in which the setup-driven loaders may show
     * the loading indicator.
     */
    private int pageOffset;
    private int listId;
    private ArrayList<String> cardTypes;
    private boolean includeCompleted;
    private int channelId;
    /**
     * Replaced by a new empty list on every loadChannelStreamCards call, so a stream load never
     * carries tags from an earlier call.
     */
    private ArrayList<String> tags;
    private LikeCard likeCard;
    private UnLikeCard unLikeCard;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private DismissCard dismissCard;
    private DeleteCard deleteCard;
    private PublishPathway publishPathway;
    private GetPathwayDetail getPathwayDetail;
    private final PromoteCardUseCase promoteCardUseCase;
    private final UnPromoteCardUseCase unPromoteCardUseCase;

    /**
     * Use cases with a Named qualifier are bound by that name, the rest by type alone; note that
     * GetPathwayList comes from "getPathways" while GetAddablePathwayListUseCase comes from
     * "getPathwayList".
     */
    @Inject
    public PathwayListPresenter(@Named("getPathways") GetPathwayList getPathwayList,
                         @Named("likeCard") LikeCard likeCard,
                         @Named("unLikeCard") UnLikeCard unLikeCard,
                         @Named("bookmarkCard") BookmarkCard bookmarkCard,
                         @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
                         @Named("dismissCard") DismissCard dismissCard,
                         @Named("getUserInsightList") GetUserInsightList getUserInsightList,
                         @Named("deleteCard") DeleteCard deleteCard,
                         @Named("markUserContentCompletions") MarkUserContentCompletions markUserContentCompletions,
                         MarkUserContentInCompletions markUserContentInCompletions,
                         @Named("postContentRating") PostContentRating postContentRating,
                         @Named("getChannelStreamList") GetChannelStreamCardList getChannelStreamCardList,
                         @Named("getGroupCardListInfo") GetGroupCardListUseCase getGroupCardListUseCase,
                         @Named("getCard") GetCard getCardUseCase,
                         @Named("getUserBadge") UserBadgeUseCase userBadgeUseCase,
                         @Named("getPathwayList") GetAddablePathwayListUseCase getAddablePathwayListUseCase,
                         @Named("postPollCardOption") PostPollCardOption postPollCardOption,
                         PublishPathway publishPathway,
                         GetJourneyListUseCase getJourneyListUseCase,
                         PromoteCardUseCase promoteCardUseCase, UnPromoteCardUseCase unPromoteCardUseCase, GetPathwayDetail getPathwayDetail) {
        this.getPathwayList = getPathwayList;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.dismissCard = dismissCard;
        this.getUserInsightList = getUserInsightList;
        this.deleteCard = deleteCard;
        this.markUserContentCompletions = markUserContentCompletions;
        this.markUserContentInCompletions = markUserContentInCompletions;
        this.postContentRating = postContentRating;
        this.getChannelStreamCardList = getChannelStreamCardList;
        this.userBadgeUseCase = userBadgeUseCase;
        this.getGroupCardListUseCase = getGroupCardListUseCase;
        this.getCardUseCase = getCardUseCase;
        this.getAddablePathwayListUseCase = getAddablePathwayListUseCase;
        this.postPollCardOption = postPollCardOption;
        this.publishPathway = publishPathway;
        this.getJourneyListUseCase = getJourneyListUseCase;
        this.promoteCardUseCase = promoteCardUseCase;
        this.unPromoteCardUseCase = unPromoteCardUseCase;
        this.getPathwayDetail = getPathwayDetail;
    }

    /**
     * Loads one page of a channel's card stream, filtered by cardTypes and includeCompleted, and
     * hands the result to GetPathwayListSubscriber just like a pathway page.
     */
    private void loadChannelStreamCards() {
        // Only a first page that is not a refresh shows the indicator; for example pageOffset 20,
        // or offset 0 with isRefreshing true, loads without it.
        if (pageOffset == 0 && !isRefreshing) {
            showLoading();
        }
        tags = new ArrayList<>();
        getChannelStreamCardList.runFetchStreamCards(new GetPathwayListSubscriber(), channelId, pageSize, pageOffset, cardTypes, tags, includeCompleted);
    }

    private void loadPathwayList() {
        if (pageOffset == 0 && !isRefreshing) {
            showLoading();
        }
        // Fixed discover query for pathways; lowercasing "Pathway" with the default locale gives
        // "pathway".
        String type = "discover";
        String sub_type = "pathways";
        String cardType = "Pathway";
        // The literal true sits between includeCompleted and the type and sub-type strings, and
        // the results share GetPathwayListSubscriber with journeys, channel streams and addable
        // pathways.
        getPathwayList.execute(new GetPathwayListSubscriber(), listId, sortType,
                cardType.toLowerCase(Locale.getDefault()), pageSize, pageOffset, includeCompleted, true, type, sub_type);
    }

    /**
     * Stores the paging and filter values, then starts exactly one load chosen by comparing
     * screenType case-insensitively: "add_to_pathway_screen_type" loads the user's own pathways,
     * "channel_detail_screen_type" the channel stream, and any other value the discover pathway
     * list. screenType must be non-null because equalsIgnoreCase is called on it.
     */
    public void setup(int listId, int pageSize, int pageOffset, boolean isRefreshing, int sortType, String screenType, int channelId,
                      ArrayList<String> cardTypes, boolean includeCompleted) {
        this.sortType = sortType;
        this.pageSize = pageSize;
        this.pageOffset = pageOffset;
        this.listId = listId;
        this.channelId = channelId;
        this.cardTypes = cardTypes;
        this.includeCompleted = includeCompleted;
        if (isRefreshing)
            this.isRefreshing = isRefreshing;

        // The screen type decides which list is loaded
        if (screenType.equalsIgnoreCase("add_to_pathway_screen_type"))
            loadUserPathways();
        else if (screenType.equalsIgnoreCase("channel_detail_screen_type"))
            loadChannelStreamCards();
        else
            loadPathwayList();
    }

    /**
     * The Single is returned for the caller to subscribe to; its result bypasses this presenter's
     * views and loading indicator.
     */
    public Single requestPublish(String cardProviderId) {
        return publishPathway.requestPublish(cardProviderId);
    }

    /**
     * Attaching a badge view redirects showLoading, hideLoading and handleError to it even while a
     * list view is also attached.
     */
    public void attachBadgeView(@NonNull PathwayBadgeListView badgeView) {
        this.badgeListView = badgeView;
    }

    public void attachListView(@NonNull PathwayListView cardsView) {
        this.listView = cardsView;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * Deletes by card id and reports through deleteCardSubscriber, which calls
     * deleteCardRequestCallback(true, card) on success; card must be non-null because card.id is
     * read directly.
     */
    public void deleteCard(Card card, int actionsBundle, boolean isFromBottomSheet) {
        deleteCard.executeDeleteCard(new deleteCardSubscriber(card), card.id, actionsBundle, isFromBottomSheet);
    }

    /**
     * Releases every use case's subscription so that no callback reaches a view that is gone.
     */
    public void destroy() {
        if (getPathwayList != null) getPathwayList.unsubscribe();
        if (likeCard != null) likeCard.unsubscribe();
        if (unLikeCard != null) unLikeCard.unsubscribe();
        if (bookmarkCard != null) bookmarkCard.unsubscribe();
        if (unBookmarkCard != null) unBookmarkCard.unsubscribe();
        if (dismissCard != null) dismissCard.unsubscribe();
        if (getUserInsightList != null) getUserInsightList.unsubscribe();
        if (deleteCard != null) deleteCard.unsubscribe();
        if (markUserContentCompletions != null) markUserContentCompletions.unsubscribe();
        if (markUserContentInCompletions != null) markUserContentInCompletions.unsubscribe();
        if (userBadgeUseCase != null) userBadgeUseCase.unsubscribe();
        if (getGroupCardListUseCase != null) getGroupCardListUseCase.unsubscribe();
        if (getAddablePathwayListUseCase != null) getAddablePathwayListUseCase.unsubscribe();
        if (getCardUseCase != null) getCardUseCase.unsubscribe();
        if (postPollCardOption != null) postPollCardOption.unsubscribe();
        if (postContentRating != null) postContentRating.unsubscribe();
        if (getChannelStreamCardList != null) getChannelStreamCardList.unsubscribe();
        if (publishPathway != null) publishPathway.unsubscribe();
        if (getJourneyListUseCase != null) getJourneyListUseCase.unsubscribe();
        if (promoteCardUseCase != null) promoteCardUseCase.unsubscribe();
        if (unPromoteCardUseCase != null) unPromoteCardUseCase.unsubscribe();
        if (getPathwayDetail != null) getPathwayDetail.unsubscribe();
    }

    /**
     * Delegates to LikeAndBookmarkExecute with both bookmark use cases; bookmark picks the
     * positive or negative action there, trackingId is passed as the card type, and the outcome
     * reaches apiRequestCallback, not the attached views.
     */
    public void bookmarkCardAction(String cardId, String trackingId, boolean bookmark, ApiRequestCallback apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(bookmarkCard)
                .unBookmarkCardUseCase(unBookmarkCard)
                .cardId(cardId)
                .cardType(trackingId)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(bookmark)
                .build()
                .executeBookmark();
    }

    /**
     * Same choice as bookmarkCardAction but returned as a Single: true builds a bookmark request
     * and false an unbookmark request, both keyed by cardId and trackingId.
     */
    public Single buildBookmarkSingle(String cardId, String trackingId, boolean bookmark) {
        if (bookmark)
            return bookmarkCard.bookmarkCard(cardId, trackingId);
        else
            return unBookmarkCard.buildUnbookmarkSingle(cardId, trackingId);
    }

    public Single postContentRating(UserContentCompletion userContentCompletion) {
        return postContentRating.postContentRating(userContentCompletion);
    }

    /**
     * Mirrors bookmarkCardAction with the like and unlike use cases; the parameter named bookmark
     * selects like when true and unlike when false and goes through executeLike.
     */
    public void likeCardAction(String cardId, String trackingId, boolean bookmark, ApiRequestCallback apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(cardId)
                .cardType(trackingId)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(bookmark)
                .build()
                .executeLike();
    }

    /**
     * Single form of likeCardAction; the caller subscribes and handles both outcomes itself.
     */
    public Single buildLikeSingle(String cardId, String trackingId, boolean like) {
        if (like)
            return likeCard.likeCard(cardId, trackingId);
        else
            return unLikeCard.buildUnlikeSingle(cardId, trackingId);
    }

    /**
     * This wrapper and the other Single-returning ones below only build the request, so no view
     * callback or loading indicator is driven by them here.
     */
    public Single markUserContentCompletions(UserContentCompletion userContentCompletion, boolean markAsComplete, String completeType, String completeValue) {
        return markUserContentCompletions.markUserContentCompletions(userContentCompletion, markAsComplete, completeType, completeValue);
    }

    public Single markUserContentInCompletions(String cardId, boolean markAsInComplete, String completeType, String completeValue) {
        return markUserContentInCompletions.markUserContentInCompletions(cardId, markAsInComplete, completeType, completeValue);
    }

    /**
     * Subscribing counterpart of markUserContentInCompletions; a null card is ignored with no
     * callback, and success goes to MarkAsInCompleteSubscriber, which resets the card and
     * broadcasts it.
     */
    public void markAsInComplete(Card card, boolean markAsInComplete, String completeType, String completeValue) {
        if (card != null)
            markUserContentInCompletions.subscribeMarkUserContentInCompletions(new MarkAsInCompleteSubscriber(card), card.id, markAsInComplete, completeType, completeValue);
    }

    /**
     * Dismisses the card from the user's feed. The outcome reaches the view like a delete:
     * deleteCardRequestCallback on success, the "Unable to Dismiss Card" error otherwise.
     */
    public void dismissCard(Card card) {
        if (card != null)
            dismissCard.subscribeDismissCard(new deleteCardSubscriber(card), card.id);
    }

    /**
     * Promotes by card id; PromoteCardSubscriber then calls updateCardBookmarkStatus(card, true)
     * on the list view, and errors go to handleError. card must be non-null since card.id is read
     * directly.
     */
    public void promoteCard(Card card) {
        promoteCardUseCase.execute(new PromoteCardSubscriber(card), card.id);
    }

    /**
     * Counterpart of promoteCard: success calls updateCardBookmarkStatus(card, false) through
     * UnPromoteCardSubscriber.
     */
    public void unPromoteCard(Card card) {
        unPromoteCardUseCase.execute(new UnPromoteCardSubscriber(card), card.id);
    }

    /**
     * Unlike the paged loaders, this shows the loading indicator for every page, whatever the
     * offset; results go to GetPathwayListSubscriber and the trailing argument is passed as null.
     */
    public void loadAddablePathways(String cardType, int limit, int offset, String cardSubType, String sortOrder, boolean forceFetchFresh) {
        showLoading();
        getAddablePathwayListUseCase.execute(new GetPathwayListSubscriber(), cardType, limit, offset, cardSubType, sortOrder, forceFetchFresh, null);
    }

    public void loadUserBadges(int offset, int limit, int userId, int badgeId, boolean markAsView, String markAsType) {
        // badgeListView must be attached first, because GetUserBadgesSubscriber calls it without a
        // null check in both outcomes.
        userBadgeUseCase.subscribeBadges(new GetUserBadgesSubscriber(), offset, limit, userId, badgeId, markAsView, markAsType);
    }

    /**
     * Fetches the full card behind a badge; the call is skipped with no callback when the badge,
     * its card or the card id is null, and CardSubscriber writes the fetched card back into the
     * same UserBadges object.
     */
    public void loadBadgeCard(UserBadges badgeCard, int badgeId) {
        if (badgeCard != null && badgeCard.card != null && badgeCard.card.id != null) {
            getCardUseCase.executeFetchCard(new CardSubscriber(badgeCard), badgeCard.card.id, true, badgeId);
        }
    }

    /**
     * Single form of the card fetch in loadBadgeCard, except that it passes false where
     * loadBadgeCard passes true as the second argument.
     */
    public Single<Card> fetchCard(String id, int badgeId) {
        return getCardUseCase.fetchCard(id, false, badgeId);
    }

    /**
     * Group pages use their own arguments, not the setup fields; the indicator shows only when
     * pageOffset is 0 and includeCompleted is false, so offset 0 with includeCompleted true loads
     * without it.
     */
    public void loadGroupCards(int id, String groupCardsType, int pageSize, int pageOffset, boolean forceFetchFresh, boolean includeCompleted) {
        if (pageOffset == 0 && !includeCompleted) {
            showLoading();
        }
        getGroupCardListUseCase.subscribeGroupCards(new GroupCardListSubscriber(), id, groupCardsType, pageSize, pageOffset, forceFetchFresh, includeCompleted);
    }

    /**
     * Journey counterpart of loadPathwayList, driven by arguments instead of setup state; the
     * lowercased card type is "journey", the sortType argument is used instead of the field, and
     * results share GetPathwayListSubscriber.
     */
    public void loadJourneys(int listId, int limit, int journeysOffset, boolean forceFetchFresh, boolean includeCompleted, int sortType) {
        if (journeysOffset == 0 && !includeCompleted) {
            showLoading();
        }
        String type = "discover";
        String sub_type = "journeys";
        String cardType = "Journey";
        getJourneyListUseCase.execute(new GetPathwayListSubscriber(), listId, sortType,
                cardType.toLowerCase(Locale.getDefault()), limit, journeysOffset, forceFetchFresh, includeCompleted, type, sub_type);
    }

    /**
     * The detail result goes to the supplied callback through PathwayCardInfoSubscription, not to
     * the attached views.
     */
    public void loadPathwayDetail(String pathwayId, PathwayCardInfoViewCallback pathwayCardInfoViewCallback) {
        getPathwayDetail.execute(new PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId);
    }

    /**
     * Shared result handler for pathway, journey, channel-stream and addable-pathway pages: a
     * non-null list goes to listView.showCards before loading is hidden, and an error hides
     * loading and is routed through handleError.
     */
    public final class GetPathwayListSubscriber extends SingleSubscriber<List<Card>> {
        private GetPathwayListSubscriber() {
        }

        @Override
        public void onSuccess(List<Card> cards) {
            if (cards != null) {
                PathwayListPresenter.this.listView.showCards(cards);
                PathwayListPresenter.this.hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            PathwayListPresenter.this.handleError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Loads the user's own cards of the "pack_draft" and "pack" sub-types using the paging state
     * stored by setup, so setup's fields must already hold the intended values when this is called
     * directly.
     */
    public void loadUserPathways() {
        if (pageOffset == 0 && !isRefreshing) {
            showLoading();
        }
        ArrayList<String> cardSubTypes = new ArrayList<>();
        cardSubTypes.add("pack_draft");
        cardSubTypes.add("pack");
        // The true, null, "other", "other" and null arguments are fixed for this screen; only
        // listId, paging, sortType and includeCompleted vary between calls.
        getUserInsightList.subscribeInsightList(new GetUserPathwaySubscriber(), listId, pageSize, pageOffset, cardSubTypes, sortType, true, null, "other", "other", null, includeCompleted);
    }

    /**
     * Unlike GetPathwayListSubscriber, this hides loading even when the list is null, and on error
     * it also tells the list view there is no data after handleError has run.
     */
    public final class GetUserPathwaySubscriber extends SingleSubscriber<List<Card>> {
        private GetUserPathwaySubscriber() {
        }

        @Override
        public void onSuccess(List<Card> cards) {
            if (cards != null)
                listView.showCards(cards);
            PathwayListPresenter.this.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            PathwayListPresenter.this.hideLoading();
            PathwayListPresenter.this.handleError(new DefaultErrorBundle((Exception) e));
            listView.showNoData();

        }
    }

    /**
     * Used by both deleteCard and dismissCard; card is kept so that the success callback receives
     * the card that was acted on.
     */
    public final class deleteCardSubscriber extends SingleSubscriber<ResponseResult> {
        private Card card;

        public deleteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            listView.deleteCardRequestCallback(true, card);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            // Error details are logged only when EdDataConstant.DEBUG is set, while the view
            // always gets the same fixed message.
            if (EdDataConstant.DEBUG)
                Timber.e("deleteCardSubscriber onError ==>> " + e.getMessage());
            hideLoading();
            listView.showError("Unable to Dismiss Card");

        }
    }

    /**
     * Badge failures do not go through handleError: they are shown as showBadgeDetails(null), so
     * the badge view must treat null as a failed load.
     */
    public final class GetUserBadgesSubscriber extends SingleSubscriber<Badge> {
        private GetUserBadgesSubscriber() {
        }

        @Override
        public void onSuccess(Badge badge) {
            badgeListView.showBadgeDetails(badge);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            badgeListView.showBadgeDetails(null);
            hideLoading();
        }
    }

    /**
     * Prefers the badge view over the list view; with neither attached the call does nothing.
     */
    private void showLoading() {
        if (badgeListView != null) {
            badgeListView.showLoading();
        } else if (listView != null) {
            listView.showLoading();
        }
    }

    /**
     * Same priority as showLoading, so the indicator is hidden on the view that showed it as long
     * as the attached views do not change in between.
     */
    private void hideLoading() {
        if (badgeListView != null) {
            badgeListView.hideLoading();
        } else if (listView != null) {
            listView.hideLoading();
        }
    }


    /**
     * badgeCard is public and changed on success, so the caller's UserBadges object ends up
     * holding the fetched card.
     */
    public final class CardSubscriber extends SingleSubscriber<Card> {
        public UserBadges badgeCard;

        public CardSubscriber(UserBadges badgeCard) {
            this.badgeCard = badgeCard;
        }

        @Override
        public void onSuccess(Card card) {
            // With no badge view attached the fetched card is discarded and badgeCard stays
            // unchanged; loading is hidden in every case.
            if (card != null && badgeListView != null) {
                badgeCard.card = card;
                badgeListView.showUserBadges(badgeCard, true);
            }
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.DEBUG)
                Timber.e("CardSubscriber onError ==>> " + e.getMessage());
            // On failure the original badge is still shown, with the flag false instead of true.
            if (badgeListView != null)
                badgeListView.showUserBadges(badgeCard, false);
            hideLoading();
        }
    }

    /**
     * Offline failures only hide the empty view and show no message; any other exception becomes a
     * message from ErrorMessageFactory built with the view's Context. The badge view wins over the
     * list view, and with neither attached the error is dropped.
     */
    private void handleError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            if (badgeListView != null) {
                badgeListView.hideEmptyView();
            } else {
                if (listView != null) {
                    listView.hideEmptyView();
                }
            }
        } else {
            if (badgeListView != null) {
                String errorMessage = ErrorMessageFactory.getErrorMessage(badgeListView.getContext(), errorBundle.getException());
                badgeListView.showError(errorMessage);
            } else {
                if (listView != null) {
                    String errorMessage = ErrorMessageFactory.getErrorMessage(listView.getContext(), errorBundle.getException());
                    listView.showError(errorMessage);
                }
            }
        }
    }

    /**
     * On success the card is reset to Assignment.TYPE_INITIALIZED and posted on the default
     * EventBus as an UpdateCardEvent with CARD_COMPLETE_EVENT, so every EventBus subscriber to
     * that event sees the new state; errors are only logged and leave the card unchanged.
     */
    public class MarkAsInCompleteSubscriber extends SingleSubscriber<MarkAsComplete> {

        private Card card;

        public MarkAsInCompleteSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(MarkAsComplete markAsComplete) {
            // The card is changed in place before the event is posted, so every holder of this
            // same reference sees the reset state.
            card.completionState = Assignment.TYPE_INITIALIZED;
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.updateState = UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT;
            EventBus.getDefault().post(updateCardEvent);
            if (listView != null)
                listView.updateCardLikeStatus(card, false);
        }

        @Override
        public void onError(Throwable throwable) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in MarkAsInCompleteSubscriber : " + throwable.getMessage());
        }
    }

    /**
     * Changes the view only on success; a failure leaves the displayed status as it was and is
     * reported through handleError.
     */
    public class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        public Card card;

        public UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.DEBUG)
                Timber.d("UnPromoteCardSubscriber onSuccess");
            if (listView != null) {
                listView.updateCardBookmarkStatus(card, false);
            }

        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.DEBUG)
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.getMessage());
            handleError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Mirror of UnPromoteCardSubscriber with true as the status flag; failures are likewise
     * reported through handleError.
     */
    public class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        public Card card;

        public PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.DEBUG)
                Timber.d("PromoteCardSubscriber onSuccess");
            if (listView != null) {
                listView.updateCardBookmarkStatus(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.DEBUG)
                Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            handleError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Unwraps CardInnerModel for group pages; a null response reaches showCards as a null list,
     * and with no list view attached both the result and the loading state are left untouched.
     */
    public final class GroupCardListSubscriber extends SingleSubscriber<CardInnerModel> {
        private GroupCardListSubscriber() {
        }

        @Override
        public void onSuccess(CardInnerModel response) {
            if (listView != null) {
                List<Card> cards = null;
                if (response != null)
                    cards = response.cards;
                listView.showCards(cards);
                PathwayListPresenter.this.hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            PathwayListPresenter.this.hideLoading();
            PathwayListPresenter.this.handleError(new DefaultErrorBundle((Exception) e));
        }
    }
}
