/*
 * Connects a profile or insight list screen to the domain use cases that load, bookmark, like,
 * complete, promote and delete cards. The view is attached through attachView. Load methods then
 * start a use case with an inner SingleSubscriber, and that subscriber hides the loading indicator
 * and passes cards, an Insight or an error to the same view. Other methods return an RxJava Single
 * without subscribing to it, or send the result to a caller-supplied callback. cancelAllRequests
 * calls unsubscribe on every injected use case, and completion changes are also broadcast on the
 * default EventBus.
 */
package com.galvatro.feature.userProfile.common.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.learningqueue.repository.mapper.UserAssignmentEntityDataMapper;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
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
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.userProfile.common.view.InsightListView;
import com.galvatro.util.CardTypeUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class InsightPresenter {

    private final GetUserInsightList userInsightList;
    private final
    GetChannelCardList channelCardList;

    private final BookmarkSmartBitesList bookmarkSmartBitesList;

    /**
     * Stays null until attachView runs. Some render paths check for null and skip quietly, while
     * others call the view directly and need it to be attached first.
     */
    private InsightListView listView;
    private LikeCard likeCard;
    private UnLikeCard unLikeCard;

    private final PostPollCardOption postPollCardOption;


    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private final MarkUserContentCompletions markUserContentCompletions;

    private final PostContentRating postContentRating;

    private final MarkUserContentInCompletions markUserContentInCompletions;

    private DeleteCard deleteCard;
    private final GetTrendingContentCardList trendingContentCardList;
    private final GetCarouselsCardList carouselsCardList;
    private final GetSharedCardUseCase sharedCardUseCase;
    private final GetCompletedCardUseCase completedCardUseCase;
    private final GetPrivateCardUseCase privateCardUseCase;
    private GetCarouselsChannelList carouselsChannelList;
    private GetCard card;
    private PublishPathway publishPathway;
    private com.galvatro.domain.feature.card.interactor.PromoteCardUseCase promoteCardUseCase;
    private com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase unPromoteCardUseCase;
    private GetChannelFeaturedCardListUseCase channelFeaturedCardList;
    private GetPathwayDetail pathwayDetail;
    private GetUserAssignmentList userAssignmentList;

    @Inject
    public InsightPresenter(@Named("getBookmarkedSmartbitesList") BookmarkSmartBitesList bookmarkSmartBitesList,
                            @Named("getUserInsightList") GetUserInsightList userInsightList,
                            @Named("likeCard") LikeCard likeCard,
                            @Named("unLikeCard") UnLikeCard unLikeCard,
                            @Named("getCard")GetCard card,
                            @Named("getChannelCardList") GetChannelCardList channelCardList,
                            @Named("deleteCard") DeleteCard deleteCard,
                            @Named("getTrendingContent") GetTrendingContentCardList trendingContentCardList,
                            @Named("postPollCardOption") PostPollCardOption postPollCardOption,
                            @Named("getCarouselsCardList") GetCarouselsCardList carouselsCardList,
                            @Named("bookmarkCard") BookmarkCard bookmarkCard,
                            @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
                            @Named("markUserContentCompletions") MarkUserContentCompletions markUserContentCompletions,
                            MarkUserContentInCompletions markUserContentInCompletions, @Named("postContentRating") PostContentRating postContentRating,
                            @Named("getSharedCardList") GetSharedCardUseCase sharedCardUseCase, @Named("getCompletedCardList") GetCompletedCardUseCase completedCardUseCase,
                            @Named("getPrivateCardList") GetPrivateCardUseCase privateCardUseCase,
                            @Named("getCarouselsChannelList") GetCarouselsChannelList carouselsChannelList, PublishPathway publishPathway,
                            PromoteCardUseCase promoteCardUseCase, UnPromoteCardUseCase unPromoteCardUseCase,
                            @Named("getChannelsFeaturedCard") GetChannelFeaturedCardListUseCase channelFeaturedCardList,
                            GetPathwayDetail pathwayDetail, GetUserAssignmentList userAssignmentList) {
        this.bookmarkSmartBitesList = bookmarkSmartBitesList;
        this.userInsightList = userInsightList;
        this.channelCardList = channelCardList;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.deleteCard = deleteCard;
        this.trendingContentCardList = trendingContentCardList;
        this.postPollCardOption = postPollCardOption;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.markUserContentCompletions = markUserContentCompletions;
        this.markUserContentInCompletions = markUserContentInCompletions;
        this.postContentRating = postContentRating;
        this.carouselsCardList = carouselsCardList;
        this.sharedCardUseCase = sharedCardUseCase;
        this.completedCardUseCase = completedCardUseCase;
        this.privateCardUseCase = privateCardUseCase;
        this.carouselsChannelList = carouselsChannelList;
        this.card = card;
        this.publishPathway = publishPathway;
        this.promoteCardUseCase = promoteCardUseCase;
        this.unPromoteCardUseCase = unPromoteCardUseCase;
        this.channelFeaturedCardList = channelFeaturedCardList;
        this.pathwayDetail = pathwayDetail;
        this.userAssignmentList = userAssignmentList;
    }

    /**
     * Empty lifecycle hooks. Pending requests are stopped only through cancelAllRequests, so a
     * caller that needs teardown must call that method itself.
     */
    public void onStart(){
    }

    public void onStop(){
    }

    /**
     * Needs an attached view; there is no null guard here.
     */
    private void showLoading() {
        this.listView.showLoading();
    }

    /**
     * Clears the indicator by calling the view's hideRefreshing, so this one method ends both the
     * initial loading state and a pull-to-refresh.
     */
    private void hideLoading() {
        this.listView.hideRefreshing();
    }

    /**
     * The empty state here consists only of the view's hideLoading call. No empty list is
     * rendered, so whatever cards were already on screen stay there.
     */
    private void showEmptyState() {
        this.listView.hideLoading();
    }

    /**
     * Null-guarded, so an Insight that arrives before attachView, or with no view at all, is
     * dropped without an exception.
     */
    private void renderInsight(Insight model, boolean isPullToRefresh) {
        if (this.listView != null) {
            this.listView.showInsight(model, isPullToRefresh);
        }
    }

    /**
     * Same as renderCardsDirect but skips rendering when no view is attached; the private, shared
     * and completed card loads use this one.
     */
    private void renderCardsDirectSafe(List<Card> cards, boolean isPullToRefresh) {
        if (this.listView != null) {
            this.listView.showCards(cards, isPullToRefresh);
        }
    }

    /**
     * Calls the view without a null check, so the trending, carousel, featured and bookmark
     * subscribers need attachView to have run before their results arrive.
     */
    private void renderCardsDirect(List<Card> cards, boolean isPullToRefresh) {
        this.listView.showCards(cards, isPullToRefresh);
    }

    /**
     * Forwards the channel's cards and the pull-to-refresh flag straight to showCards.
     */
    private void renderChannelCards(List<Card> cards, boolean isPullToRefresh, String channelId) {
        this.listView.showCards(cards, isPullToRefresh);
    }

    /**
     * A null card posts nothing. Otherwise one UpdateCardEvent carrying the card and state goes to
     * the process-wide default EventBus, so any registered listener can refresh its own copy of
     * the card.
     */
    private void postCardUpdateEvent(Card card, UpdateCardEvent.CardUpdateState cardState) {
        if (card != null) {
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            event.updateState = cardState;
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(event);
        }
    }

    public void attachView(@NonNull InsightListView insightListView) {
        this.listView = insightListView;
    }

    /**
     * Turns the bundled exception into user-facing text with ErrorMessageFactory, using the view's
     * context. When no view is attached the error is dropped, because there is no context to
     * resolve the message from.
     */
    private void showErrorMessage(DefaultErrorBundle errorBundle) {
        if (this.listView != null) {
            String errorMessage = ErrorMessageFactory.create(this.listView.getContext(), errorBundle.getException());
            this.listView.showError(errorMessage);
        }
    }

    /**
     * Returns the publish Single without subscribing to it. The caller must subscribe to start the
     * request, and must handle the null return when no PublishPathway was injected.
     */
    public Single getPublishedPathway(String pathwayId) {
        if (publishPathway != null)
            return publishPathway.requestPublish(pathwayId);
        else return null;
    }

    /**
     * User profile Insight Timeline API call
     **/
    public void loadUserInsights(int channelId, int page, int size, ArrayList<String> status, int orderBy,
                                 boolean refreshContent, boolean isTranding, String channel_id_meta, String carousel_type, String contentFilter, boolean includeDrafts, boolean order) {
        // The spinner is shown only for a first, non-refresh load, meaning size 0 and
        // refreshContent false; any other size or a refresh keeps it hidden. Example: size 20 with
        // refreshContent false shows no spinner.
        if (size == 0 && !refreshContent) {
            showLoading();
        }

        // The branches are checked in order. Trending wins over everything. A non-null
        // channel_id_meta then picks between the carousel card list (when carousel_type is
        // "discover", ignoring case) and the carousel channel list. Otherwise the user insight
        // list is loaded.
        if (isTranding) {
            this.trendingContentCardList.executeTrendingCards(new GetTrendingContentCardListSubscriber(false), channelId, orderBy, page, size, order, refreshContent, carousel_type, contentFilter);
        } else if (channel_id_meta != null) {
            if ("discover".equalsIgnoreCase(carousel_type)) {
                // Each carousel branch builds its subscriber with refreshContent false, so the
                // result is always rendered as a non-refresh update whatever refreshContent was
                // passed here.
                this.carouselsCardList.subscribeCards(new GetCarouselsCardListSubscriber(false), channelId, orderBy, channel_id_meta, page, size, order, refreshContent, carousel_type, contentFilter);
            } else {
                // This branch does not pass refreshContent to the channel list use case, unlike
                // the discover branch above.
                this.carouselsChannelList.subscribeChannelCards(new GetCarouselsCardListSubscriber(false), channelId, orderBy, channel_id_meta, page, size, order, carousel_type, contentFilter);
            }
        } else {
            // Filter statuses based on the content type
            ArrayList<String> contentStatus = null;
            // contentStatus stays null unless the filter is videos, pitches, pathways or journey,
            // ignoring case. For those four it starts as ["published"], and "draft" is appended
            // when includeDrafts is true.
            if("videos".equalsIgnoreCase(contentFilter) || "pitches".equalsIgnoreCase(contentFilter) || "pathways".equalsIgnoreCase(contentFilter) || "journey".equalsIgnoreCase(contentFilter)) {
                contentStatus = new ArrayList<>();
                contentStatus.add("published");
                if (includeDrafts)
                    contentStatus.add("draft");
            }
            ArrayList<String> contentType = null;
            // contentType is set only for two filters. Example: contentFilter "pitches" with
            // includeDrafts true gives contentStatus ["published","draft"] and contentType
            // ["role_play"]. "journey" with includeDrafts false gives ["published"] and a null
            // contentType.
            if("videos".equalsIgnoreCase(contentFilter)) {
                 contentType = new ArrayList<>();
                contentType.add("simple");
            }else if("pitches".equalsIgnoreCase(contentFilter)) {
                contentType = new ArrayList<>();
                contentType.add("role_play");
            }

            // The caller's status list is passed unchanged next to the derived contentStatus and
            // contentType, so both reach the use case as separate filters.
            this.userInsightList.subscribeInsightList(new GetUserInsightSubscriber(),
                    channelId, page, size, status, orderBy, refreshContent, contentStatus, carousel_type, contentFilter, contentType, order);
        }
    }

    /**
     * get card waterfall timline API call
     **/
    public void loadUserInsightCards(String orderBy, int visibility_state, int page, int size,
                                     int order, boolean isPrivate, boolean isSharedWithMe, String carouselType,String searchText,long userId) {
        // Spinner only when order is 0 and the list is not private; private loads and later orders
        // load without it.
        if (order == 0 && !isPrivate) {
            showLoading();
        }

        // Always requests every card type from CardTypeUtil.getAllCardTypes(), with both extra
        // boolean flags false. Results are rendered through the null-safe path as a non-refresh
        // update.
        this.privateCardUseCase.execute(new GetUserInsightCardSubscriber(), orderBy, visibility_state, page, size,
                order, isPrivate, isSharedWithMe, CardTypeUtil.getAllCardTypes(), false,false,carouselType,searchText,userId);
    }

    public void loadSharedCards(int order, int page, boolean isPrivate, int size, int visibility_state, String orderBy, String carouselType, String searchText) {
        // Here the spinner depends on page being 0 rather than order, and it is still skipped for
        // private lists.
        if (page == 0 && !isPrivate) {
            showLoading();
        }

        this.sharedCardUseCase.execute(new GetUserInsightCardSubscriber(), order, page, isPrivate, size, visibility_state, orderBy, carouselType, searchText);
    }


    /**
     * Spinner only for limit 0 outside discover mode. The channelId goes to the subscriber, not to
     * the fetch call, and comes back with the rendered cards.
     */
    public void loadChannelCards(int page, ArrayList<String> filter, int offset, int limit, boolean isDiscover, String channelId) {
        if (limit == 0 && !isDiscover) {
            showLoading();
        }
        channelCardList.runFetchCardList(new getChannelCardListSubscriber(channelId), page, filter, offset, limit);
    }

    /**
     * Spinner only for order 0 outside discover mode. When no carousel channel use case was
     * injected, no request is made and a spinner shown here is never hidden.
     */
    public void loadCarouselsChannelCards(int page, int size, int order, boolean refreshContent, int offset, boolean isDiscover, String channelId,String carousel_type,String searchText) {
        if (order == 0 && !isDiscover) {
            showLoading();
        }
        if (carouselsChannelList != null)
            carouselsChannelList.subscribeChannelCards(new GetCarouselsCardListSubscriber(false), page, offset, channelId, size, order, refreshContent,carousel_type,searchText);
    }

    /**
     * Never shows a spinner. The subscriber is created with refreshContent false, so results
     * always render as a non-refresh update.
     */
    public void loadChannelFeaturedCards(int page, String filter, int offset, int limit) {
        channelFeaturedCardList.runFetchFeaturedCards(new GetChannelFeaturedCardListSubscriber(false), page, filter, offset, limit);
    }

    /**
     * Spinner only for order 0 outside the user's own cards.
     */
    public void loadBookmarkedCards(int page, int offset, int limit, int order, boolean isMyCards,String carouselType,String searchText) {
        if (order == 0 && !isMyCards) {
            showLoading();
        }

        // The subscriber is built with refreshContent true, so bookmarked cards always reach the
        // view as a pull-to-refresh update. The second argument to the use case is always null
        // here.
        this.bookmarkSmartBitesList.execute(new RenderBookmarkCardListSubscriber(true), page, null,
                offset, limit, order, isMyCards,carouselType,searchText);

    }

    /**
     * The list position and the own-profile flag go to the delete use case. On success the
     * subscriber re-enables swipe-to-refresh on the view; on failure it shows a fixed error
     * message.
     */
    public void dismissCard(String cardId, int cardListPosition, boolean isOwnProfile) {
        this.deleteCard.executeDeleteCard(new deleteCardSubscriber(), cardId, cardListPosition, isOwnProfile);
    }

    /**
     * Needs an attached view; there is no null guard.
     */
    public void showCardDetail(Card card) {
        this.listView.showCard(card);
    }

    /**
     * Every one of the injected use-case fields is checked for null and then unsubscribed. The
     * view is not detached, so a subscriber that still fires afterwards would find listView set.
     */
    public void cancelAllRequests() {

        if (this.userInsightList != null) {
            this.userInsightList.unsubscribe();
        }

        if(this.channelCardList != null){
            this.channelCardList.unsubscribe();
        }

        if (this.likeCard != null) {
            this.likeCard.unsubscribe();
        }

        if (this.unLikeCard != null) {
            this.unLikeCard.unsubscribe();
        }

        if (this.postPollCardOption != null) {
            this.postPollCardOption.unsubscribe();
        }

        if (this.bookmarkSmartBitesList != null) {
            this.bookmarkSmartBitesList.unsubscribe();
        }
        if (this.markUserContentCompletions != null) {
            this.markUserContentCompletions.unsubscribe();
        }

        if (this.markUserContentInCompletions != null) {
            this.markUserContentInCompletions.unsubscribe();
        }

        if (this.trendingContentCardList != null) {
            this.trendingContentCardList.unsubscribe();
        }

        if (this.carouselsCardList != null) {
            this.carouselsCardList.unsubscribe();
        }

        if(this.sharedCardUseCase != null){
            this.sharedCardUseCase.unsubscribe();
        }
        if(this.completedCardUseCase != null){
            this.completedCardUseCase.unsubscribe();
        }
        if(this.privateCardUseCase != null){
            this.privateCardUseCase.unsubscribe();
        }
        if(this.carouselsChannelList != null){
            carouselsChannelList.unsubscribe();
        }
        if(this.card != null){
            this.card.unsubscribe();
        }
        if(this.deleteCard != null){
            this.deleteCard.unsubscribe();
        }
        if(this.bookmarkCard != null){
            this.bookmarkCard.unsubscribe();
        }
        if(this.unBookmarkCard != null){
            this.unBookmarkCard.unsubscribe();
        }
        if(this.postContentRating != null){
            this.postContentRating.unsubscribe();
        }
        if(this.publishPathway != null){
            this.publishPathway.unsubscribe();
        }
        if(this.promoteCardUseCase != null){
            this.promoteCardUseCase.unsubscribe();
        }
        if(this.unPromoteCardUseCase != null){
            this.unPromoteCardUseCase.unsubscribe();
        }
        if(this.channelFeaturedCardList != null){
            this.channelFeaturedCardList.unsubscribe();
        }

        if(this.pathwayDetail != null){
            this.pathwayDetail.unsubscribe();
        }
        if(this.userAssignmentList != null){
            this.userAssignmentList.unsubscribe();
        }
    }

    /**
     * Delegates to LikeAndBookmarkExecute, passing isBookmarked as the positive-action flag and
     * the caller's callback. Only the bookmark pair of use cases is supplied to the builder.
     */
    public  void executeBookmark(String cardId, String cardType, boolean isBookmarked, ApiRequestCallback apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(bookmarkCard)
                .unBookmarkCardUseCase(unBookmarkCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(isBookmarked)
                .build()
                .executeBookmark();
    }

    /**
     * true picks the bookmark Single and false the unbookmark Single. The Single is returned
     * without subscribing, so nothing is sent until the caller subscribes.
     */
    public Single bookmarkCardRequest(String cardId, String cardType, boolean isBookmarked) {
        Single bookMarkSingle;
        if (isBookmarked) {
            bookMarkSingle = bookmarkCard.bookmarkCard(cardId, cardType);
        } else {
            bookMarkSingle = unBookmarkCard.buildUnbookmarkSingle(cardId, cardType);
        }
        return bookMarkSingle;
    }


    /**
     * Returns the rating Single unsubscribed; the caller owns the subscription and its error
     * handling.
     */
    public Single rateContent(UserContentCompletion userContentCompletion) {
        return postContentRating.postContentRating(userContentCompletion);
    }


    /**
     * Mirrors executeBookmark, but it supplies only the like and unlike use cases and calls
     * executeLike.
     */
    public  void executeLike(String cardId, String cardType, boolean isLiked, ApiRequestCallback apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(isLiked)
                .build()
                .executeLike();
    }

    /**
     * Example: isLiked true returns likeCard.likeCard(cardId, cardType), false returns the unlike
     * Single. Neither is subscribed here.
     */
    public Single likeCardRequest(String cardId, String cardType, boolean isLiked) {
        Single likeSingle;
        if (isLiked) {
            likeSingle = likeCard.likeCard(cardId, cardType);
        } else {
            likeSingle = unLikeCard.buildUnlikeSingle(cardId, cardType);
        }
        return likeSingle;
    }

    /**
     * The caller subscribes and so owns both the success and the failure path; the view and the
     * EventBus are not involved.
     */
    public Single markContentCompleted(UserContentCompletion userContentCompletion, boolean isLearningQueue, String visibility, String carouselType) {
        return markUserContentCompletions.markUserContentCompletions(userContentCompletion, isLearningQueue, visibility,carouselType);
    }

    /**
     * Fire-and-forget variant: it passes card.id with true and two null arguments, and the
     * subscriber below updates the card, the EventBus and the view itself. A null card throws
     * before any request is made.
     */
    public void markCardIncomplete(Card card) {
        markUserContentInCompletions.subscribeMarkUserContentInCompletions(new GetCardInCompleteApiSubscriber(card),
                card.id,true,null,null);
    }

    /**
     * Returns the Single unsubscribed, so unlike markCardIncomplete no event is posted and the
     * view is not updated.
     */
    public Single markContentIncomplete(String cardId, boolean isLearningQueue, String visibility, String carouselType) {
        return markUserContentInCompletions.markUserContentInCompletions(cardId, isLearningQueue, visibility, carouselType);
    }

    /**
     * On success the subscriber calls the view's updateCardLikeState with true for this card. On
     * failure it shows a message built by ErrorMessageFactory.
     */
    public void promoteCard(Card card) {
        promoteCardUseCase.execute(new PromoteCardSubscriber(card),card.id);
    }

    /**
     * Same flow as promoteCard, with false passed to updateCardLikeState on success.
     */
    public void unpromoteCard(Card card) {
        unPromoteCardUseCase.execute(new UnPromoteCardSubscriber(card),card.id);
    }

    /**
     * The second argument to fetchCard is fixed at false, and cardPosition is passed through
     * unchanged. The Single is returned unsubscribed.
     */
    public Single<Card> getCardDetail(String id,int cardPosition) {
      return  card.fetchCard(id,false,cardPosition);
    }

    /**
     * The status list is always ["draft","published"], so managed lists include drafts and
     * published cards together. The argument after carouselType is always null.
     */
    public Single getManagedCards(int page, int limit, int order, ArrayList<String> filter, int offset, boolean isMyCards, String visibility, String carouselType, boolean isOwnProfile) {
        ArrayList<String> contentStatus = new ArrayList<>();
        contentStatus.add("draft");
        contentStatus.add("published");
        return this.userInsightList.fetchInsightList(page, limit, order, filter, offset, isMyCards, contentStatus, visibility, carouselType,null, isOwnProfile);
    }

    public void loadCompletedCards(int page, int size, int order, int visibility_state, boolean isMyCards, String carouselType,String searchText) {
        // Spinner only when visibility_state is 0 outside the user's own cards.
        if (visibility_state == 0 && !isMyCards) {
            showLoading();
        }
        // The fixed "completed" string selects completed content. Results go through the null-safe
        // rendering path.
        this.completedCardUseCase.executeGetCompletedCard(new GetUserInsightCardSubscriber(), page, size,
                order, visibility_state, isMyCards, "completed", carouselType, searchText);

    }

    /**
     * The filter is always the single value "dismissed". No spinner is shown, and the subscriber
     * converts the returned assignments into cards before rendering.
     */
    public void loadDismissedCards(int page, int limit, int order, boolean isMyCards, String orderBy, String searchText, boolean isOwnProfile) {
        ArrayList<String> filter = new ArrayList<>();
        filter.add("dismissed");
        this.userAssignmentList.execute(new GetDismissCardListSubscriber(), page, filter,  limit, order, isMyCards, orderBy,searchText, isOwnProfile);
    }

    /**
     * The result goes to the caller's callback through PathwayCardInfoSubscription, not to the
     * attached list view.
     */
    public void loadPathwayDetail(String pathwayId,PathwayCardInfoViewCallback callback) {
        this.pathwayDetail.execute(new PathwayCardInfoSubscription(callback), pathwayId);
    }

    /**
     * Shared by the private, shared and completed card loads. Success always renders as a
     * non-refresh update. Failure hides the indicators and leaves the current cards in place.
     */
    public final class GetUserInsightCardSubscriber extends SingleSubscriber<List<Card>> {
        private GetUserInsightCardSubscriber() {}

        @Override
        public void onSuccess(List<Card> list) {
            hideLoading();
            renderCardsDirectSafe(list,false);
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();
            showEmptyState();
        }
    }

    /**
     * Success hands the whole Insight to the view as a non-refresh update. An error shows no
     * message.
     */
    public final class GetUserInsightSubscriber extends SingleSubscriber<Insight> {
        private GetUserInsightSubscriber() {}

        @Override
        public void onSuccess(Insight insight) {
            hideLoading();
            renderInsight(insight,false);
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();
            showEmptyState();
        }
    }

    /**
     * Keeps the requested channelId so it travels with the result to renderChannelCards.
     */
    public final class getChannelCardListSubscriber extends SingleSubscriber<Channel> {

        public String channelId;

        public getChannelCardListSubscriber(String channelId){
            this.channelId = channelId;
        }

        @Override
        public void onSuccess(Channel channel) {
            // channel.cards is read without a null check on channel.
            hideLoading();
            renderChannelCards(channel.cards, false, channelId);
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();
            showEmptyState();
        }
    }

    /**
     * The refreshContent flag captured at construction decides whether the view treats the list as
     * a pull-to-refresh.
     */
    public final class RenderBookmarkCardListSubscriber extends SingleSubscriber<List<Card>> {

        public boolean refreshContent;
        public RenderBookmarkCardListSubscriber(boolean refreshContent) {
            this.refreshContent = refreshContent;
        }

        @Override
        public void onSuccess(List<Card> cardList) {
            hideLoading();
            renderCardsDirect(cardList,refreshContent);
        }

        /**
         * Errors only hide the indicator; no message is shown and the current list is kept.
         */
        @Override
        public void onError(Throwable error) {
            hideLoading();
        }
    }

    public final class deleteCardSubscriber extends SingleSubscriber<ResponseResult> {

        private deleteCardSubscriber() {}

        /**
         * Needs an attached view, since listView is used without a null check.
         */
        @Override
        public void onSuccess(ResponseResult result) {
            listView.setSwipeRefreshEnabled(true);
            hideLoading();
        }

        @Override
        public void onError(Throwable error) {
            // Logs only once settings have loaded. The view then always receives the same fixed
            // text, whatever the cause of the failure.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("deleteCardSubscriber onError ==>> " + error.getMessage());
            }
            hideLoading();
            listView.showError("Unable to Dismiss Card");
        }
    }

    /**
     * Renders through the non-null-checked path with the flag captured at construction;
     * loadUserInsights always passes false.
     */
    public final class GetTrendingContentCardListSubscriber extends SingleSubscriber<List<Card>> {

        public boolean refreshContent;

        public GetTrendingContentCardListSubscriber(boolean refreshContent) {
            this.refreshContent = refreshContent;

        }

        @Override
        public void onSuccess(List<Card> cardList) {
            hideLoading();
            renderCardsDirect(cardList,refreshContent);
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();
        }
    }

    /**
     * Used by both the discover and the channel carousel loads. A null model hides the indicator
     * and renders nothing, so the previous list stays visible.
     */
    public final class GetCarouselsCardListSubscriber extends SingleSubscriber<CardInnerModel> {

        public boolean refreshContent;

        public GetCarouselsCardListSubscriber(boolean refreshContent) {
            this.refreshContent = refreshContent;
        }

        @Override
        public void onSuccess(CardInnerModel cardInnerModel) {
            hideLoading();
            if (cardInnerModel != null)
                renderCardsDirect(cardInnerModel.cards, refreshContent);
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();
        }
    }

    /**
     * Holds the card so that the view can update that same instance once the request succeeds.
     */
    public class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        public Card card;

        public PromoteCardSubscriber(Card card){
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult result) {
            // Success logging happens only when settings have loaded; the view update is skipped
            // when no view is attached.
            if (EdDataConstant.hasLoadedSettings) Timber.d("PromoteCardSubscriber onSuccess");
            if (listView != null) {
                listView.updateCardLikeState(card, true);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("PromoteCardSubscriber onError ==>> " + error.getMessage());
            // The Throwable is cast to Exception so that it fits DefaultErrorBundle before the
            // message is built.
            showErrorMessage(new DefaultErrorBundle((Exception) error));
        }
    }

    public class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        public Card card;

        public UnPromoteCardSubscriber(Card card){
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult result) {
            // Passing false tells the view the card is no longer promoted.
            if (EdDataConstant.hasLoadedSettings) Timber.d("UnPromoteCardSubscriber onSuccess");
            if (listView != null) {
                listView.updateCardLikeState(card, false);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("UnPromoteCardSubscriber onError ==>> " + error.getMessage());
            showErrorMessage(new DefaultErrorBundle((Exception) error));
        }
    }

    /**
     * A null model still reaches the view, as a null card list, so the view decides what an empty
     * featured section looks like.
     */
    public final class GetChannelFeaturedCardListSubscriber extends SingleSubscriber<CardInnerModel> {

        public boolean refreshContent;

        public GetChannelFeaturedCardListSubscriber(boolean refreshContent){
            this.refreshContent = refreshContent;
        }

        @Override
        public void onSuccess(CardInnerModel cardInnerModel) {
            hideLoading();
            if (cardInnerModel != null) {
                renderCardsDirect(cardInnerModel.cards,refreshContent);
            } else {
                renderCardsDirect(null, refreshContent);
            }
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();
        }
    }

    /**
     * Used only by loadDismissedCards.
     */
    public class GetDismissCardListSubscriber extends SingleSubscriber<AssignmentCollection> {

        private GetDismissCardListSubscriber(){}

        @Override
        public void onSuccess(AssignmentCollection assignments) {
            if (listView != null) {
                // UserAssignmentEntityDataMapper.extractAssignableCards turns the assignment
                // collection into the card list that showCards expects. The result renders as a
                // non-refresh update.
                listView.showCards(UserAssignmentEntityDataMapper.extractAssignableCards(assignments),false);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("GetDismissCardListSubscriber onError ==>> " + error.getMessage());
            showErrorMessage(new DefaultErrorBundle((Exception) error));
        }
    }

    /**
     * Holds the card so that it can be changed in place after the server confirms the request.
     */
    public class GetCardInCompleteApiSubscriber extends SingleSubscriber<MarkAsComplete> {
        public Card card;
        public GetCardInCompleteApiSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(MarkAsComplete completion) {
            // The local completion state is reset to Assignment.TYPE_INITIALIZED before the event
            // is posted, so EventBus listeners see the updated card. The event type is
            // CARD_COMPLETE_EVENT even for this un-complete action, and the view then gets false
            // for this card.
            card.completionState = Assignment.TYPE_INITIALIZED;
            postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
            if (listView != null) {
                listView.updateCardState(card, false);
            }

        }
        @Override
        public void onError(Throwable error) {
                // Failure is only logged, and only once settings have loaded. The card and the
                // view keep their previous completion state.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in GetCardInCompleteApiSubscriber : " + error.getMessage());
                }
        }
    }
}
