/*
 * Drives the smart search screen through a SmartSearchView. setView() attaches the view, and
 * search() shows progress and starts an organization search with a fresh SmartSearchSubscriber.
 * That subscriber later hides progress and shows the result, an empty state or an error message.
 * The subscriber reads the presenter's view field when the result arrives, so detaching the view
 * in between suppresses all UI updates. unsubscribeAll() cancels the organization search use case.
 */
package com.galvatro.feature.smartSearch.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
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
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.DeleteRecentSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetRecentSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SaveRecentSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.smartSearch.view.SmartSearchView;

import javax.inject.Inject;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Runs the smart search of SmartSearchFragment: an organization search for the parameter's term,
 * whose result is pushed to the view as one SmartSearchItem. The constructor takes every use case
 * SmartSearchPresenter_Factory provides, in the factory's order.
 */
public class SmartSearchPresenter {

    /**
     * Every use case comes in through the one constructor and is held for the presenter's
     * lifetime.
     */
    private final OrgSmartSearchUseCase orgSmartSearchUseCase;
    private final OpenSmartSearchUseCase openSmartSearchUseCase;
    private final UserSmartSearchUseCase userSmartSearchUseCase;
    private final ChannelSmartSearchUseCase channelSmartSearchUseCase;
    private final SourceContentSmartSearchUseCase sourceContentSmartSearchUseCase;
    private final LikeCard likeCard;
    private final BookmarkCard bookmarkCard;
    private final UnBookmarkCard unBookmarkCard;
    private final DeleteCard deleteCard;
    private final UnLikeCard unLikeCard;
    private final PromoteCardUseCase promoteCardUseCase;
    private final UnPromoteCardUseCase unPromoteCardUseCase;
    private final FollowUser followUser;
    private final UnFollowUser unFollowUser;
    private final FollowChannel followChannel;
    private final UnFollowChannel unFollowChannel;
    private final PostPollCardOption postPollCardOption;
    private final GetCard getCard;
    private final MarkUserContentCompletions markUserContentCompletions;
    private final MarkUserContentInCompletions markUserContentInCompletions;
    private final PostContentRating postContentRating;
    private final GetSmartSearchGroupListUseCase getSmartSearchGroupListUseCase;
    private final JoinLeaveGroupUseCase joinLeaveGroupUseCase;
    private final GetPathwayDetail getPathwayDetail;
    private final OfflineContentUseCase offlineContentUseCase;
    private final InitialSearchResultUseCase initialSearchResultUseCase;
    private final GetRecentSearchV3UseCase getRecentSearchV3UseCase;
    private final DeleteRecentSearchV3UseCase deleteRecentSearchV3UseCase;
    private final SaveRecentSearchV3UseCase saveRecentSearchV3UseCase;

    /**
     * Null until setView() is called; each UI step checks it, so the presenter runs without a view
     * and simply shows nothing.
     */
    private SmartSearchView view;

    /**
     * Dagger calls this with one instance per parameter; the assignments below only store them and
     * do no other work.
     */
    @Inject
    public SmartSearchPresenter(OrgSmartSearchUseCase orgSmartSearchUseCase,
                                OpenSmartSearchUseCase openSmartSearchUseCase,
                                UserSmartSearchUseCase userSmartSearchUseCase,
                                ChannelSmartSearchUseCase channelSmartSearchUseCase,
                                SourceContentSmartSearchUseCase sourceContentSmartSearchUseCase,
                                LikeCard likeCard, BookmarkCard bookmarkCard,
                                UnBookmarkCard unBookmarkCard, DeleteCard deleteCard,
                                UnLikeCard unLikeCard, PromoteCardUseCase promoteCardUseCase,
                                UnPromoteCardUseCase unPromoteCardUseCase,
                                FollowUser followUser, UnFollowUser unFollowUser,
                                FollowChannel followChannel, UnFollowChannel unFollowChannel,
                                PostPollCardOption postPollCardOption, GetCard getCard,
                                MarkUserContentCompletions markUserContentCompletions,
                                MarkUserContentInCompletions markUserContentInCompletions,
                                PostContentRating postContentRating,
                                GetSmartSearchGroupListUseCase getSmartSearchGroupListUseCase,
                                JoinLeaveGroupUseCase joinLeaveGroupUseCase,
                                GetPathwayDetail getPathwayDetail,
                                OfflineContentUseCase offlineContentUseCase,
                                InitialSearchResultUseCase initialSearchResultUseCase,
                                GetRecentSearchV3UseCase getRecentSearchV3UseCase,
                                DeleteRecentSearchV3UseCase deleteRecentSearchV3UseCase,
                                SaveRecentSearchV3UseCase saveRecentSearchV3UseCase) {
        this.orgSmartSearchUseCase = orgSmartSearchUseCase;
        this.openSmartSearchUseCase = openSmartSearchUseCase;
        this.userSmartSearchUseCase = userSmartSearchUseCase;
        this.channelSmartSearchUseCase = channelSmartSearchUseCase;
        this.sourceContentSmartSearchUseCase = sourceContentSmartSearchUseCase;
        this.likeCard = likeCard;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.deleteCard = deleteCard;
        this.unLikeCard = unLikeCard;
        this.promoteCardUseCase = promoteCardUseCase;
        this.unPromoteCardUseCase = unPromoteCardUseCase;
        this.followUser = followUser;
        this.unFollowUser = unFollowUser;
        this.followChannel = followChannel;
        this.unFollowChannel = unFollowChannel;
        this.postPollCardOption = postPollCardOption;
        this.getCard = getCard;
        this.markUserContentCompletions = markUserContentCompletions;
        this.markUserContentInCompletions = markUserContentInCompletions;
        this.postContentRating = postContentRating;
        this.getSmartSearchGroupListUseCase = getSmartSearchGroupListUseCase;
        this.joinLeaveGroupUseCase = joinLeaveGroupUseCase;
        this.getPathwayDetail = getPathwayDetail;
        this.offlineContentUseCase = offlineContentUseCase;
        this.initialSearchResultUseCase = initialSearchResultUseCase;
        this.getRecentSearchV3UseCase = getRecentSearchV3UseCase;
        this.deleteRecentSearchV3UseCase = deleteRecentSearchV3UseCase;
        this.saveRecentSearchV3UseCase = saveRecentSearchV3UseCase;
    }

    /**
     * Passing null detaches the view; callbacks that arrive later then skip all UI work.
     */
    public void setView(SmartSearchView view) {
        this.view = view;
    }

    /**
     * Searches the organization for the parameter's term. The view shows progress until the
     * result (or an error) arrives.
     */
    public void search(String baseUrl, SmartSearchParameter searchParameter) {
        // A null parameter returns before progress is shown, so no spinner is left running without
        // a request behind it.
        if (searchParameter == null || orgSmartSearchUseCase == null) {
            return;
        }
        // Progress is shown before the request starts, so a result delivered at once still hides
        // it afterwards.
        if (view != null) {
            view.setSearchProgressVisibility(true);
        }
        // Each call passes a new subscriber. This method cancels nothing, so any cancellation of
        // earlier requests happens in unsubscribeAll() or inside the use case.
        orgSmartSearchUseCase.executeSearch(new SmartSearchSubscriber(), baseUrl, searchParameter);
    }

    /** Cancels the running search requests; results arriving afterwards are not delivered. */
    public void unsubscribeAll() {
        // Only the organization search use case is unsubscribed, which is the one search() starts.
        if (orgSmartSearchUseCase != null) {
            orgSmartSearchUseCase.unsubscribe();
        }
    }

    /**
     * An inner, non-static class: it reads the presenter's view field when a result is delivered,
     * not the view present when search() ran. As a SingleSubscriber it receives one onSuccess or
     * one onError per request.
     */
    private final class SmartSearchSubscriber extends SingleSubscriber<SmartSearchItem> {

        @Override
        public void onSuccess(SmartSearchItem smartSearchItem) {
            // With no view attached the result is dropped silently, and progress is not touched
            // either.
            if (view == null) {
                return;
            }
            // Progress is hidden before either branch, so empty and non-empty results both clear
            // it.
            view.setSearchProgressVisibility(false);
            // A null item, a null card list or an empty card list all count as empty; the total is
            // not shown in that case.
            if (smartSearchItem == null || smartSearchItem.cards == null || smartSearchItem.cards.isEmpty()) {
                view.showEmptyState();
            } else {
                // The count shown is the item's total field, not the size of cards; with 10 cards
                // and a total of 40, the view gets 40.
                view.showResultCount(smartSearchItem.total);
                // showSearchItem gets the whole item, including its cards, after the count is set.
                view.showSearchItem(smartSearchItem);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Logging depends only on the loaded-settings flag and runs even when no view is
            // attached; a null error message prints as null through %s.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Smart search failed: %s", error.getMessage());
            }
            if (view == null) {
                return;
            }
            // Hidden before the message is built, so progress clears even if building the message
            // fails.
            view.setSearchProgressVisibility(false);
            // ErrorMessageFactory takes an Exception, so a Throwable that is not one, such as an
            // Error, is wrapped first and kept as the cause.
            Exception exception = error instanceof Exception ? (Exception) error : new Exception(error);
            // The message text comes from ErrorMessageFactory using the view's context, and the
            // view decides how to show it.
            view.showErrorMessage(ErrorMessageFactory.create(view.getContext(), exception));
        }
    }
}
