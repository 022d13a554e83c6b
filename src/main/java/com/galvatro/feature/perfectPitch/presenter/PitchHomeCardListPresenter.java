/*
 * Runs the pitch home screen's data work. It calls injected use cases that load channel cards,
 * followed channels, feed pages and a user's published video-stream insights, and each call gets a
 * new inner SingleSubscriber that passes the result to the PitchCardListView held in the view
 * field. The view must be set through setView before loading, because feed results, showError and
 * fetchCard read it directly, while the other callbacks drop their results when it is null. Like,
 * bookmark, rating, completion and delete actions come in two forms: fire-and-forget calls that
 * report through an ApiRequestCallback, or Single values that the caller subscribes to itself.
 * cancelAll unsubscribes every use case when the screen goes away.
 */
package com.galvatro.feature.perfectPitch.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.perfectPitch.view.PitchCardListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class PitchHomeCardListPresenter {
    
    /**
     * Written only by setView and read by the subscriber callbacks and helpers below; it stays
     * null until setView runs.
     */
    private PitchCardListView view;
    private final GetChannelCardList channelCardList;
    private final LikeCard likeCard;
    private final UnLikeCard unLikeCard;
    private final DeleteCard deleteCard;
    private final MarkUserContentCompletions markCompletions;
    private final MarkUserContentInCompletions markIncompletions;
    private final PostContentRating postRating;
    private final GetFollowingChannelList followingChannels;
    private final BookmarkCard bookmarkCard;
    private final UnBookmarkCard unBookmarkCard;
    private final GetFeedList feedList;
    private final GetUserInsightList userInsightList;
    /**
     * Receives the GetCard binding qualified with the name getCard. getCardDetail and cancelAll
     * use it.
     */
    private GetCard cardDetail;
    
    /**
     * Only stores each injected use case, so no request starts until a fetch or action method is
     * called. PitchHomeCardListPresenter_Factory passes its arguments in this exact order, with
     * userInsightList third and the feed use case last.
     */
    @Inject
    public PitchHomeCardListPresenter(GetChannelCardList channelCardList,
            LikeCard likeCard,
            GetUserInsightList userInsightList,
            UnLikeCard unLikeCard,
            @Named("getCard") GetCard cardDetail,
            DeleteCard deleteCard,
            MarkUserContentCompletions markCompletions,
            MarkUserContentInCompletions markIncompletions,
            PostContentRating postRating,
            GetFollowingChannelList followingChannels,
            BookmarkCard bookmarkCard,
            UnBookmarkCard unBookmarkCard,
            GetFeedList getFeedList) {
        this.channelCardList = channelCardList;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.deleteCard = deleteCard;
        this.markCompletions = markCompletions;
        this.markIncompletions = markIncompletions;
        this.postRating = postRating;
        this.followingChannels = followingChannels;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.feedList = getFeedList;
        this.userInsightList = userInsightList;
        this.cardDetail = cardDetail;
    }
    
    /**
     * Receives the followed-channel list requested by fetchUserFollowedChannels and gives it to
     * the view unchanged. A failure is only logged, and only once EdDataConstant.hasLoadedSettings
     * is true, so the view gets no callback on error.
     */
    public final class ChannelListSubscriber extends SingleSubscriber<List<Channel>> {
        
        /**
         * The private constructor means only this presenter creates instances, one new subscriber
         * per request.
         */
        private ChannelListSubscriber() {
        }
        
        @Override
        public void onSuccess(List<Channel> channels) {
            if (view != null) {
                view.showChannels(channels);
            }
        }
        
        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("getUserFollowedChannels onError ==>> " + error.getMessage());
            }
        }
    }
    
    /**
     * Used by both fetchOrganiserCardList and reFetchOrganiserCardList. Loading is hidden on
     * success and on error, so the spinner is cleared however the call ends. Cards reach showCards
     * only when the channel and its cards list are both non-null.
     */
    public final class GetChannelCardListSubscriber extends SingleSubscriber<Channel> {
        
        private GetChannelCardListSubscriber() {
        }
        
        @Override
        public void onSuccess(Channel channelDetail) {
            hideLoading();
            if (channelDetail != null && channelDetail.cards != null) {
                showCardList(channelDetail.cards);
            }
        }
        
        @Override
        public void onError(Throwable error) {
            hideLoading();
            Timber.e("GetChannelCardListSubscriber onError ==>> " + error.getMessage());
        }
    }
    
    /**
     * Receives the Insight requested by getIntegrationInsightList. Its card list goes to
     * showCards, which replaces what is shown rather than appending to it.
     */
    public final class GetMyPitchListSubscriber extends SingleSubscriber<Insight> {
        
        private GetMyPitchListSubscriber() {
        }
        
        @Override
        public void onSuccess(Insight threadV2) {
            if (view != null) {
                // A null Insight turns into a null list instead of being skipped, so showCards is
                // called in both cases and the view has to accept null.
                view.showCards(threadV2 != null ? threadV2.cardList : null);
            }
        }
        
        @Override
        public void onError(Throwable error) {
            hideLoading();
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetMyPitchListSubscriber onError ==>> " + error.getMessage());
            }
        }
    }
    
    /**
     * Receives the feed page started by loadFeeds. Cards are appended through addCards on both
     * paths: the fetched list on success, and an empty list on error after logging and hiding the
     * loader.
     */
    public final class FeedsSubscriber extends SingleSubscriber<List<Card>> {
        
        private FeedsSubscriber() {
        }
        
        @Override
        public void onSuccess(List<Card> cards) {
            // Cards are added before loading is hidden, so the list is already filled when the
            // spinner goes away.
            displayCards(cards);
            hideLoading();
        }
        
        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("FeedListSubscriber onError ==>> " + e.getMessage());
            }
            hideLoading();
            ArrayList<Card> cardList = new ArrayList<>();
            displayCards(cardList);
        }
    }
    
    /**
     * Appends cards through addCards, while channel and insight results replace the list through
     * showCards.
     */
    private void displayCards(Collection<Card> cards) {
        view.addCards(cards);
    }
    
    private void showLoadingState() {
        if (view != null) {
            view.showLoading();
        }
    }
    
    /**
     * Every page request gets a new FeedsSubscriber. The remaining arguments go to
     * GetFeedList.execute in the same order they are declared here.
     */
    private void loadFeeds(int page, int limit, int searchSuperCategory,
            int referenceId, boolean isOnlyPublic, String sessionToken, String orgHandler, boolean isOnlyInternational) {
        feedList.execute(new FeedsSubscriber(), page, limit, searchSuperCategory, referenceId, isOnlyPublic, sessionToken, orgHandler, isOnlyInternational);
    }
    
    private void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }
    
    /**
     * The loading state is shown only when showLoader is true. The same flag is forwarded to
     * loadFeeds in the isOnlyPublic position.
     */
    private void loadFeedsWithLoader(final int page, final boolean showLoader, int limit,
            int searchSuperCategory, int referenceId, String sessionToken, String orgHandler, boolean isOnlyInternational) {
        if (showLoader) {
            showLoadingState();
        }
        loadFeeds(page, limit, searchSuperCategory, referenceId, showLoader, sessionToken, orgHandler, isOnlyInternational);
    }
    
    private void showCardList(List<Card> cardList) {
        if (view != null) {
            view.showCards(cardList);
        }
    }
    
    /**
     * Call this before any load or card action, since feed results, showError and fetchCard use
     * the view without checking for null.
     */
    public void setView(@NonNull PitchCardListView view) {
        this.view = view;
    }
    
    /**
     * An offline exception makes the view offer a retry. Any other exception is turned into
     * message text by ErrorMessageFactory, using the view's context, and shown.
     */
    public void showError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.onRetry();
        } else {
            String errorMessage = ErrorMessageFactory.create(view.getContext(), errorBundle.getException());
            view.showMessage(errorMessage);
        }
    }
    
    /**
     * Unsubscribes all thirteen use cases held by this presenter. Each one has its own null check,
     * so one missing dependency does not stop the others from being cancelled.
     */
    public void cancelAll() {
        if (feedList != null) {
            feedList.unsubscribe();
        }
        if (channelCardList != null) {
            channelCardList.unsubscribe();
        }
        if (followingChannels != null) {
            followingChannels.unsubscribe();
        }
        if (cardDetail != null) {
            cardDetail.unsubscribe();
        }
        if (deleteCard != null) {
            deleteCard.unsubscribe();
        }
        if (bookmarkCard != null) {
            bookmarkCard.unsubscribe();
        }
        if (unBookmarkCard != null) {
            unBookmarkCard.unsubscribe();
        }
        if (unLikeCard != null) {
            unLikeCard.unsubscribe();
        }
        if (userInsightList != null) {
            userInsightList.unsubscribe();
        }
        if (markCompletions != null) {
            markCompletions.unsubscribe();
        }
        if (markIncompletions != null) {
            markIncompletions.unsubscribe();
        }
        if (likeCard != null) {
            likeCard.unsubscribe();
        }
        if (postRating != null) {
            postRating.unsubscribe();
        }
    }
    
    public void onStop() {
    }
    
    public void onStart() {
    }
    
    /**
     * Passes both the bookmark and unbookmark use cases to LikeAndBookmarkExecute, which picks one
     * from bookmarked. The result reaches the caller through callback, not through the view.
     */
    public void toggleBookmark(String cardId, String cardType, boolean bookmarked, ApiRequestCallback callback) {
        new LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(bookmarkCard)
                .unBookmarkCardUseCase(unBookmarkCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(callback)
                .isPositiveAction(bookmarked)
                .build()
                .executeBookmark();
    }
    
    /**
     * Returns the Single without subscribing to it here. True selects bookmarkCard and false
     * selects unBookmarkCard.
     */
    public Single bookmarkAction(String cardId, String cardType, boolean bookmarked) {
        if (bookmarked) {
            return bookmarkCard.bookmarkCard(cardId, cardType);
        } else {
            return unBookmarkCard.buildUnbookmarkSingle(cardId, cardType);
        }
    }
    
    /**
     * Returns the PostContentRating Single for the given completion, and the caller subscribes to
     * it.
     */
    public Single contentRatingAction(UserContentCompletion userContentCompletion) {
        return postRating.postContentRating(userContentCompletion);
    }
    
    /**
     * cardId, md and isInsight are passed to DeleteCard unchanged, and the caller subscribes to
     * the returned Single.
     */
    public Single deleteCardAction(String cardId, int md, boolean isInsight) {
        return deleteCard.buildDeleteCardSingle(cardId, md, isInsight);
    }
    
    /**
     * Works the same way as toggleBookmark, but with the like and unlike use cases and
     * executeLike.
     */
    public void toggleLike(String cardId, String cardType, boolean isLiked, ApiRequestCallback callback) {
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(callback)
                .isPositiveAction(isLiked)
                .build()
                .executeLike();
    }
    
    /**
     * True selects likeCard and false selects unLikeCard. As with bookmarkAction, nothing is
     * subscribed here.
     */
    public Single likeCardAction(String cardId, String cardType, boolean isLiked) {
        if (isLiked) {
            return likeCard.likeCard(cardId, cardType);
        } else {
            return unLikeCard.buildUnlikeSingle(cardId, cardType);
        }
    }
    
    /**
     * Forwards the completion object and the upload, evaluation and UUID values unchanged.
     */
    public Single markCompletion(UserContentCompletion userContentCompletion, boolean isUploadedCompletion, String assessmentEvluationId, String userContentCompletionUUID) {
        return markCompletions.markUserContentCompletions(userContentCompletion, isUploadedCompletion, assessmentEvluationId, userContentCompletionUUID);
    }
    
    /**
     * Unlike markCompletion, this takes only the card id rather than a full UserContentCompletion.
     */
    public Single markInCompleteCard(String cardId, boolean isUploadedComplention, String assessmentEvluationId, String userContentCompletionUUID) {
        return markIncompletions.markUserContentInCompletions(cardId, isUploadedComplention, assessmentEvluationId, userContentCompletionUUID);
    }
    
    /**
     * Always passes false as GetCard's second argument. Only cardId and md vary.
     */
    public Single<Card> getCardDetail(String cardId, int md) {
        return cardDetail.fetchCard(cardId, false, md);
    }
    
    /**
     * The result goes to GetChannelCardListSubscriber, which hides loading and replaces the shown
     * cards.
     */
    public void fetchOrganiserCardList(int organiserId, ArrayList<String> contentSubType, int offset, int limitSize) {
        channelCardList.runFetchCardList(new GetChannelCardListSubscriber(), organiserId, contentSubType, offset, limitSize);
    }
    
    public void getIntegrationInsightList(int searchSuperCategory, int limitSize, int organiserId, int lastofferId,
            String sessionToken, String orgHandler, ArrayList<String> packIdList, boolean isOnlyInternational) {
        
        // Only published video stream cards are requested
        ArrayList<String> cardStateTypes = new ArrayList<>();
        cardStateTypes.add("published");
        
        ArrayList<String> contentType2List = new ArrayList<>();
        contentType2List.add("video_stream");
        
        // The arguments are reordered for subscribeInsightList: organiserId and lastofferId come
        // before the type list, limitSize follows it, and the literal true is fixed for this
        // screen.
        userInsightList.subscribeInsightList(new PitchHomeCardListPresenter.GetMyPitchListSubscriber(), searchSuperCategory, organiserId, lastofferId,
                contentType2List, limitSize, true, cardStateTypes, sessionToken, orgHandler, packIdList, isOnlyInternational);
    }
    
    /**
     * Issues the same request as fetchOrganiserCardList with a new subscriber, so its result also
     * replaces the shown cards.
     */
    public void reFetchOrganiserCardList(int organiserId, ArrayList<String> contentSubType, int offset, int limitSize) {
        channelCardList.runFetchCardList(new GetChannelCardListSubscriber(), organiserId, contentSubType, offset, limitSize);
    }
    
    /**
     * Only organiserId, offset, limitSize and isOnlyPublic vary. The trailing true, false, null,
     * null are the same for every call from this presenter.
     */
    public void fetchUserFollowedChannels(int organiserId, int offset, int limitSize, boolean isOnlyPublic) {
        followingChannels.runFetchFollowingChannels(new ChannelListSubscriber(), organiserId, offset, limitSize, isOnlyPublic, true, false, null, null);
    }
    
    /**
     * Public entry point for feed paging. It delegates to loadFeedsWithLoader, which decides
     * whether the loading state is shown.
     */
    public void loadFeedsList(final int page, final boolean showLoader, int limit,
            int searchSuperCategory, int referenceId, String sessionToken, String orgHandler, boolean isOnlyInternational) {
        loadFeedsWithLoader(page, showLoader, limit, searchSuperCategory, referenceId, sessionToken, orgHandler, isOnlyInternational);
    }
    
    /**
     * Loads nothing itself: it only passes the clicked card and its list position to the view.
     */
    public void fetchCard(Card card, int position) {
        view.onCardClicked(card, position);
    }
}
