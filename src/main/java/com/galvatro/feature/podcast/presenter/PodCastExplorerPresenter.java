/*
 * Backs a podcast explorer screen by running channel and card actions through injected use cases.
 * Loads (suggested channels, audio insights) and card actions (delete, promote, mark incomplete)
 * pass a new inner subscriber that reports to the view set by setView, reading it when the result
 * arrives and dropping the result if it is null. followChannel, unfollowChannel and bookmarkCard
 * instead return the use case's Single to the caller, while followUnfollowChannel and
 * getOfflineContentStatus report through caller-supplied callbacks. unsubscribe is the one
 * teardown and releases all eleven use cases; onStart and onStop do nothing.
 */
package com.galvatro.feature.podcast.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UserInsightCardSubTypeUseCase;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.podcast.PodCastExplorerView;

import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class PodCastExplorerPresenter {
    /**
     * Null until setView; subscribers check it on every callback, so results arriving after the
     * screen detaches are ignored.
     */
    private PodCastExplorerView view;
    private final GetSuggestedChannelList suggestedChannelListUseCase;
    private final FollowChannel followChannelUseCase;
    private final UnFollowChannel unFollowChannelUseCase;
    private final UserInsightCardSubTypeUseCase userInsightUseCase;
    private final DeleteCard deleteCardUseCase;
    private final PromoteCardUseCase promoteCardUseCase;
    private final UnPromoteCardUseCase unPromoteCardUseCase;
    private final BookmarkCard bookmarkCardUseCase;
    private final UnBookmarkCard unBookmarkCardUseCase;
    /**
     * These two fields are not final, and markAsIncomplete checks markCompletionUseCase for null
     * before using it.
     */
    private MarkUserContentInCompletions markCompletionUseCase;
    private OfflineContentUseCase offlineContentUseCase;

    @Inject
    public PodCastExplorerPresenter(GetSuggestedChannelList suggestedChannelListUseCase,
                                    FollowChannel followChannelUseCase,
                                    UnFollowChannel unFollowChannelUseCase,
                                    UserInsightCardSubTypeUseCase userInsightUseCase,
                                    DeleteCard deleteCardUseCase,
                                    PromoteCardUseCase promoteCardUseCase,
                                    UnPromoteCardUseCase unPromoteCardUseCase,
                                    BookmarkCard bookmarkCardUseCase,
                                    UnBookmarkCard unBookmarkCardUseCase,
                                    MarkUserContentInCompletions markCompletionUseCase,
                                    OfflineContentUseCase offlineContentUseCase) {
        this.suggestedChannelListUseCase = suggestedChannelListUseCase;
        this.followChannelUseCase = followChannelUseCase;
        this.unFollowChannelUseCase = unFollowChannelUseCase;
        this.userInsightUseCase = userInsightUseCase;
        this.deleteCardUseCase = deleteCardUseCase;
        this.promoteCardUseCase = promoteCardUseCase;
        this.unPromoteCardUseCase = unPromoteCardUseCase;
        this.bookmarkCardUseCase = bookmarkCardUseCase;
        this.unBookmarkCardUseCase = unBookmarkCardUseCase;
        this.markCompletionUseCase = markCompletionUseCase;
        this.offlineContentUseCase = offlineContentUseCase;
    }

    public void setView(PodCastExplorerView view) {
        this.view = view;
    }

    public void onStart() {
        //NO-OP
    }

    public void onStop() {
        //NO-OP
    }

    /**
     * Every use case is null-checked before release to cover a null injected dependency; the
     * references are kept, so the presenter still holds them afterwards.
     */
    public void unsubscribe() {
        if (suggestedChannelListUseCase != null) {
            suggestedChannelListUseCase.unsubscribe();
        }
        if (followChannelUseCase != null) {
            followChannelUseCase.unsubscribe();
        }
        if (unFollowChannelUseCase != null) {
            unFollowChannelUseCase.unsubscribe();
        }
        if (userInsightUseCase != null) {
            userInsightUseCase.unsubscribe();
        }
        if (deleteCardUseCase != null) {
            deleteCardUseCase.unsubscribe();
        }
        if (promoteCardUseCase != null) {
            promoteCardUseCase.unsubscribe();
        }
        if (unPromoteCardUseCase != null) {
            unPromoteCardUseCase.unsubscribe();
        }
        if (bookmarkCardUseCase != null) {
            bookmarkCardUseCase.unsubscribe();
        }
        if (unBookmarkCardUseCase != null) {
            unBookmarkCardUseCase.unsubscribe();
        }
        if (markCompletionUseCase != null) {
            markCompletionUseCase.unsubscribe();
        }
        if (offlineContentUseCase != null) {
            offlineContentUseCase.unsubscribe();
        }
    }

    public void deleteCard(String cardId, int userId, String contentType) {
        // The subscriber keeps cardId and contentType so a success can report them to the view; a
        // failure is only logged and never reaches the view.
        deleteCardUseCase.executeDeleteCard(new DeleteCardSubscriber(cardId, contentType), cardId, userId, false);
    }

    public void followUnfollowChannel(int channelId, int userId, boolean follow, ApiRequestCallback callback) {
        // The builder receives both use cases and the follow flag and picks the action itself; the
        // outcome goes to the callback rather than the view.
        new ChannelFollowUnFollowExecute.Builder()
                .channelId(channelId)
                .userId(userId)
                .followChannelUseCase(followChannelUseCase)
                .unFollowChannelUseCase(unFollowChannelUseCase)
                .isPositiveAction(follow)
                .apiRequestCallback(callback)
                .build()
                .execute();
    }

    /**
     * Returns the use case's Single without subscribing, so nothing here observes the outcome; the
     * caller owns the subscription and its error handling.
     */
    public Single followChannel(int channelId, int userId) {
        return followChannelUseCase.requestFollow(channelId, userId);
    }

    public void promoteUnPromoteCard(Card card, boolean promote) {
        // card must be non-null, since its id is read in both branches.
        if (promote) {
            // Promote and unpromote share one subscriber type; on success the view receives
            // setCardSaved(card, promote) for the branch that ran.
            promoteCardUseCase.execute(new PromoteUnPromoteCardSubscriber(card), card.id);
        } else {
            PromoteUnPromoteCardSubscriber subscriber = new PromoteUnPromoteCardSubscriber(card);
            // The flag must be cleared before execute so the subscriber already holds false when
            // any result reaches onSuccess, which passes it to setCardSaved.
            subscriber.promote = false;
            unPromoteCardUseCase.execute(subscriber, card.id);
        }
    }

    public Single bookmarkCard(String cardId, String cardType, boolean bookMark) {
        // true picks bookmarkCard and false picks buildUnbookmarkSingle; either way the Single
        // goes back unsubscribed, as in followChannel.
        if (bookMark) {
            return bookmarkCardUseCase.bookmarkCard(cardId, cardType);
        }
        return unBookmarkCardUseCase.buildUnbookmarkSingle(cardId, cardType);
    }

    public Single unfollowChannel(int channelId, int userId) {
        return unFollowChannelUseCase.requestUnfollow(channelId, userId);
    }

    /**
     * Load user insight for audio media cards
     */
    public void loadUserInsight(int limit, int offset) {
        // The subtype arguments are fixed to "media" and "audio", so only limit and offset come
        // from the caller and they are passed through unchanged.
        userInsightUseCase.execute(new GetUserInsightSubscriber(), "media", "audio", limit, offset);
    }

    /**
     * Gets the offline content count for the given key
     */
    public void getOfflineContentStatus(String key, int limit, ApiCallback<Integer> callback) {
        // The count goes to the caller's callback, not the view, so this works with no view
        // attached; callback must be non-null because the subscriber calls it without a check.
        offlineContentUseCase.executeGetOfflineCountByKey(new OfflineContentStatusSubscriber(callback), key, limit);
    }

    /**
     * Passes the insight to showInsight on success and null on failure, with no logging on the
     * error path.
     */
    public final class GetUserInsightSubscriber extends SingleSubscriber<Insight> {

        private GetUserInsightSubscriber() {
        }

        @Override
        public void onSuccess(Insight insight) {
            if (view != null) {
                view.showInsight(insight);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showInsight(null);
            }
        }
    }


    public final class OfflineContentStatusSubscriber extends SingleSubscriber<Integer> {
        /**
         * Called from onSuccess with the count or from onError with the throwable.
         */
        private ApiCallback<Integer> callback;

        public OfflineContentStatusSubscriber(ApiCallback<Integer> callback) {
            this.callback = callback;
        }


        @Override
        public void onSuccess(Integer offlineContentCount) {
            callback.onSuccess(offlineContentCount);
        }

        @Override
        public void onError(Throwable e) {
            // The first argument is always null here, so the callback gets the error only as the
            // throwable.
            callback.onError(null, e);
        }
    }

    /**
     * Load suggested channel list
     */
    public void loadChannelList(int userId, boolean refresh) {
        // Only userId and refresh come from the caller; every other argument is a fixed value set
        // here, so changing any of them means editing this call.
        suggestedChannelListUseCase.execute(new ChannelListSubscriber(), userId, 100, 0, refresh, false, true, null, null);
    }

    /**
     * Mark Card as incomplete
     */
    public void markAsIncomplete(Card card, boolean isCompleted, String completableType, String contentType) {
        // When the use case is null the request is skipped entirely, no subscriber runs, and the
        // card is left unchanged.
        if(markCompletionUseCase != null) {
            markCompletionUseCase.subscribeMarkUserContentInCompletions(new MarkAsInCompleteSubscriber(card), card.id, isCompleted, completableType, contentType);
        }
    }

    public class MarkAsInCompleteSubscriber extends SingleSubscriber<MarkAsComplete> {

        /**
         * The same Card object the caller passed; onSuccess changes it directly, so the caller's
         * reference sees the new state.
         */
        private Card card;

        public MarkAsInCompleteSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(MarkAsComplete markAsComplete) {
            if (EdDataConstant.hasLoadedSettings && markAsComplete != null) {
                Timber.d("Card InCompletion request success for card id : " + markAsComplete.completableId);
            }
            // Set before the view callbacks so onCardUpdated sees the reset state; it is applied
            // even when no view is attached.
            card.completionState = Assignment.TYPE_INITIALIZED;
            if (view != null) {
                // The view first gets the update tagged CARD_COMPLETE_EVENT, then
                // setCardLiked(card, false) clears its like state.
                view.onCardUpdated(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
                view.setCardLiked(card, false);

            }

        }

        @Override
        public void onError(Throwable e) {
            // On failure the card keeps its previous completionState and the view is not told.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("MarkAsInCompleteSubscriber onError ==>> " + e.getMessage());

            }
        }
    }

    /**
     * Success passes the list to showChannels and failure passes null, so the view must accept a
     * null channel list.
     */
    public final class ChannelListSubscriber extends SingleSubscriber<List<Channel>> {

        private ChannelListSubscriber() {
        }

        @Override
        public void onSuccess(List<Channel> channelList) {
            if (view != null) {
                view.showChannels(channelList);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showChannels(null);
            }
        }
    }

    /**
     * cardId and contentType are public fields set once in the private constructor; only onSuccess
     * reads them.
     */
    public final class DeleteCardSubscriber extends SingleSubscriber<ResponseResult> {
        public String cardId;
        public String contentType;

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (view != null) {
                // The view gets only the id and type; the ResponseResult is not read.
                view.showMessage(cardId, contentType);
            }
        }

        @Override
        public void onError(Throwable e) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("DeleteCardSubscriber onError ==>> " + e.getMessage());
            }
        }

        private DeleteCardSubscriber(String cardId, String contentType) {
            this.cardId = cardId;
            this.contentType = contentType;
        }
    }

    /**
     * promote defaults to true, so promoteUnPromoteCard overrides it only on the unpromote path; a
     * failure is only logged and leaves the view as it was.
     */
    public class PromoteUnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        private Card card;
        private boolean promote = true;

        public PromoteUnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (view != null) {
                view.setCardSaved(card, promote);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("PromoteUnPromoteCardSubscriber onError ==>> " + e.getMessage());
            }
        }
    }
}
