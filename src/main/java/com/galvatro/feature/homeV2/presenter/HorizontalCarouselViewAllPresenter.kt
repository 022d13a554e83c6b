/*
 * Loads card lists for a "view all" carousel screen from several sources (today learning, feeds,
 * featured cards, a custom tab URL, user assignments) and performs card actions such as bookmark,
 * like, complete, rate, promote, delete and dismiss. Some methods return an Rx Single that the
 * caller must subscribe to itself. Others subscribe internally through inner SingleSubscriber
 * classes that push results to the attached view. Every view callback goes through the nullable
 * view field, so setView must be called before results arrive or they are dropped. unsubscribeAll
 * calls unsubscribe on each injected use case.
 */
package com.galvatro.feature.homeV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.DismissCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.PostPollCardOption
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList
import com.galvatro.domain.feature.feed.interactor.GetFeedList
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.Search
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.homeV2.view.HorizontalCarouselViewAllView

import de.greenrobot.event.EventBus

import java.util.ArrayList

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Every use case except mGetUserAssignmentList is nullable; when one is null, its methods here do
 * nothing, or return null, and no view callback ever fires.
 */
class HorizontalCarouselViewAllPresenter @Inject constructor(
    private val mGetTodayLearningListUseCase: GetTodayLearningList?,
    private val mGetFeedListUseCase: GetFeedList?,
    private val mGetFeedCustomTabCardList: GetFeedCustomTabCardList?,
    private val mLikeCardUseCase: LikeCard?,
    private val mUnLikeCardUseCase: UnLikeCard?,
    private val mBookmarkCard: BookmarkCard?,
    private val mUnBookmarkCard: UnBookmarkCard?,
    private val mPublishPathway: PublishPathway?,
    private val mPromoteCardUseCase: PromoteCardUseCase?,
    private val mUnPromoteCardUseCase: UnPromoteCardUseCase?,
    private val mDeleteCardUseCase: DeleteCard?,
    private val mPostPollCardOptionUseCase: PostPollCardOption?,
    private val mGetCardUseCase: GetCard?,
    private val mMarkUserContentCompletionsUseCase: MarkUserContentCompletions?,
    private val mMarkUserContentInCompletionsUseCase: MarkUserContentInCompletions?,
    private val mPostContentRatingUseCase: PostContentRating?,
    private val mGetFeaturedCardList: GetFeaturedCardList?,
    private val mGetPathwayDetailUseCase: GetPathwayDetail?,
    private val mDismissCard: DismissCard?,
    private val mGetUserAssignmentList: GetUserAssignmentList
) {
    
    /**
     * Set only by setView; there is no detach, and each subscriber reads it at callback time, so a
     * result arriving while it is null is silently lost.
     */
    private var view: HorizontalCarouselViewAllView? = null

    // Broadcasts the card's new completion state to other screens
    private fun postCardCompleteEvent(card: Card?) {
        // A null card posts nothing. In this class it is called only after
        // MarkAsInCompleteCardSubscriber has already reset the card's completionState.
        card?.run {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = this
            updateCardEvent.updateState = UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT
            // Sent on the default EventBus, so any registered UpdateCardEvent subscriber receives
            // the card object itself with the complete-event state.
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    fun setView(view: HorizontalCarouselViewAllView) {
        this.view = view
    }

    /**
     * Builds but does not subscribe; the caller must subscribe to the returned Single. The content
     * type is always "Card", unlike executeBookmarkRequest, which passes the caller's type
     * through.
     */
    fun toggleBookmark(card: Card, isBookmark: Boolean): Single<ResponseResult>? {
        return when {
            isBookmark -> mBookmarkCard?.bookmarkCard(card.id.toString(), "Card")
            else -> mUnBookmarkCard?.buildUnbookmarkSingle(card.id.toString(), "Card")
        }
    }

    /**
     * Covers all twenty injected use cases; mGetUserAssignmentList is the only one called without
     * a null check.
     */
    fun unsubscribeAll() {
        mGetTodayLearningListUseCase?.unsubscribe()
        mGetFeedListUseCase?.unsubscribe()
        mGetFeedCustomTabCardList?.unsubscribe()
        mLikeCardUseCase?.unsubscribe()
        mUnLikeCardUseCase?.unsubscribe()
        mBookmarkCard?.unsubscribe()
        mUnBookmarkCard?.unsubscribe()
        mPublishPathway?.unsubscribe()
        mPostPollCardOptionUseCase?.unsubscribe()
        mMarkUserContentInCompletionsUseCase?.unsubscribe()
        mMarkUserContentCompletionsUseCase?.unsubscribe()
        mPostContentRatingUseCase?.unsubscribe()
        mGetFeaturedCardList?.unsubscribe()
        mPromoteCardUseCase?.unsubscribe()
        mUnPromoteCardUseCase?.unsubscribe()
        mDeleteCardUseCase?.unsubscribe()
        mGetCardUseCase?.unsubscribe()
        mGetPathwayDetailUseCase?.unsubscribe()
        mDismissCard?.unsubscribe()
        mGetUserAssignmentList.unsubscribe()
    }

    /**
     * Both lifecycle hooks are empty; cleanup happens only through unsubscribeAll.
     */
    fun onStart() {}

    fun onStop() {}

    /**
     * The outcome reaches the view as onCardStatusUpdated(cardId, success).
     */
    fun dismissCard(cardId: String?) {
        mDismissCard?.subscribeDismissCard(DismissCardSubscriber(cardId), cardId)
    }

    /**
     * Keeps the id it was created with, so the view can tell which card the result belongs to; on
     * error the Throwable is ignored and only false is sent.
     */
    inner class DismissCardSubscriber(val cardId: String?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(data: ResponseResult) {
            view?.onCardStatusUpdated(cardId, true)
        }

        override fun onError(e: Throwable) {
            view?.onCardStatusUpdated(cardId, false)
        }

    }

    /**
     * Only the bookmark use cases are passed to the builder and executeBookmark is called, so the
     * result goes to apiRequestCallback rather than the view; isBookmarkRequest picks bookmark
     * (true) or unbookmark (false).
     */
    fun executeBookmarkRequest(cardId: String?, cardType: String?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(mBookmarkCard)
                .unBookmarkCardUseCase(mUnBookmarkCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(isBookmarkRequest)
                .build().executeBookmark()
    }

    /**
     * On success the view gets onMarkAsCompleteResult(card, true); on failure it gets nothing and
     * the error is only logged. Unlike markCardIncomplete, no event is posted and the card's state
     * is left unchanged.
     */
    fun markCardComplete(card: Card, userContentCompletion: UserContentCompletion, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        mMarkUserContentCompletionsUseCase?.subscribeMarkUserContentCompletions(GetCardCompleteApiSubscriber(card), userContentCompletion, isMarkAsCompleteV2, contextType, contextId)
    }

    /**
     * The view receives the server's returned card on success and the original card on failure.
     */
    fun rateContent(userContentCompletion: UserContentCompletion, card: Card) {
        mPostContentRatingUseCase?.subscribePostContentRating(GetPostRatingSubscriber(card), userContentCompletion)
    }

    /**
     * Mirrors executeBookmarkRequest, but passes only the like use cases and calls executeLike;
     * isLikeRequest chooses like or unlike.
     */
    fun executeLikeRequest(cardId: String?, cardType: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(mLikeCardUseCase)
                .unLikeCardUseCase(mUnLikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(isLikeRequest)
                .build().executeLike()
    }

    /**
     * Returns an unsubscribed Single; nothing reaches the view from this path.
     */
    fun likeCard(cardId: String, cardType: String): Single<ResponseResult>? {
        return mLikeCardUseCase?.likeCard(cardId, cardType)
    }

    /**
     * A null card sends a null id to the use case, and its subscriber then does nothing on
     * success.
     */
    fun markCardIncomplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        mMarkUserContentInCompletionsUseCase?.subscribeMarkUserContentInCompletions(MarkAsInCompleteCardSubscriber(card), card?.id, isMarkAsCompleteV2, contextType, contextId)
    }

    /**
     * Returns the Single for the caller to subscribe; unlike markCardComplete, no view callback or
     * logging is attached.
     */
    fun markContentComplete(userContentCompletion: UserContentCompletion, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?): Single<MarkAsComplete>? {
        return mMarkUserContentCompletionsUseCase?.markUserContentCompletions(userContentCompletion, isMarkAsCompleteV2, contextType, contextId)
    }

    /**
     * Caller-subscribed counterpart of markCardIncomplete; the card's completionState is not reset
     * and no event is posted.
     */
    fun markContentIncomplete(cardId: String?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?): Single<MarkAsComplete>? {
        return mMarkUserContentInCompletionsUseCase?.markUserContentInCompletions(cardId, isMarkAsCompleteV2, contextType, contextId)
    }

    /**
     * The true flag is echoed back to the view as isOfficial on success.
     */
    fun promoteCard(card: Card) {
        mPromoteCardUseCase?.execute(PromoteUnPromoteCardSubscriber(card, true), card.id)
    }

    /**
     * Returns an unsubscribed Single, as likeCard does.
     */
    fun unlikeCard(cardId: String, cardType: String): Single<ResponseResult>? {
        return mUnLikeCardUseCase?.buildUnlikeSingle(cardId, cardType)
    }

    /**
     * The false flag is echoed back to the view on success.
     */
    fun unPromoteCard(card: Card) {
        mUnPromoteCardUseCase?.execute(PromoteUnPromoteCardSubscriber(card, false), card.id)
    }

    /**
     * Always runs, since this use case is non-null; carouselType is carried into the subscriber so
     * the result is labelled for the right carousel.
     */
    fun loadUserAssignments(states: ArrayList<String>, limit: Int, offset: Int, carouselType: String, isFilterByLanguage: Boolean) {
        mGetUserAssignmentList.executeByIds(GetUserAssignmentListSubscriber(carouselType), states, limit, offset, isFilterByLanguage)
    }

    /**
     * Returns an unsubscribed Single; the caller handles success and error.
     */
    fun loadCard(cardId: String, uid: Int): Single<Card>? {
        return mGetCardUseCase?.fetchCard(cardId, false, uid)
    }

    /**
     * Results arrive through SearchSubscriber, which takes the card list out of the Search result.
     */
    fun loadCustomTabCards(customApiUrl: String, limit: Int, offset: Int, isPullToRefresh: Boolean, type: String) {
        mGetFeedCustomTabCardList?.execute(SearchSubscriber(type), customApiUrl, limit, offset, isPullToRefresh)
    }

    /**
     * Shares FeedsSubscriber with loadFeeds, so featured cards reach the view through
     * showCarouselTeamFeed, labelled by type.
     */
    fun loadFeaturedCards(userId: Int, uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, tabName: String, subTabName: String, type: String, isFilterByLanguage: Boolean) {
        mGetFeaturedCardList?.execute(FeedsSubscriber(type), userId, uid, limit, offset, pullToRefresh, true, tabName, subTabName, isFilterByLanguage)
    }

    /**
     * Same argument list as loadFeaturedCards, minus the extra true flag that method passes to its
     * use case.
     */
    fun loadFeeds(userId: Int, uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, tabName: String, subTabName: String, type: String, isFilterByLanguage: Boolean) {
        mGetFeedListUseCase?.execute(FeedsSubscriber(type), userId, uid, limit, offset, pullToRefresh, tabName, subTabName, isFilterByLanguage)
    }

    /**
     * The result goes to the supplied callback through PathwayCardInfoSubscription, not to this
     * presenter's view.
     */
    fun loadPathwayDetail(pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback) {
        mGetPathwayDetailUseCase?.execute(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId)
    }

    /**
     * The type is not sent to the use case; it is kept only in the subscriber to label the result
     * for the view.
     */
    fun loadTodayLearning(limit: Int, offset: Int, pullToRefresh: Boolean, isFilterByLanguage: Boolean, isTodayLearningSearch: Boolean, type: String) {
        mGetTodayLearningListUseCase?.executeTodayLearning(TodayLearningSubscriber(type), limit, offset, pullToRefresh, isFilterByLanguage, isTodayLearningSearch)
    }

    /**
     * Returns an unsubscribed Single for the caller.
     */
    fun publishPathway(cardId: String): Single<ResponseResult>? {
        return mPublishPathway?.requestPublish(cardId)
    }

    /**
     * The success message is kept in the subscriber and shown only if the delete succeeds.
     */
    fun deleteCard(cardId: String, uid: Int, isFromDatabase: Boolean, deletedSuccessfulMessage: String?) {
        mDeleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(deletedSuccessfulMessage), cardId, uid, isFromDatabase)
    }

    /**
     * On failure the view gets false with a null message, so it must supply its own error text.
     */
    inner class DeleteCardSubscriber(var successMessage: String?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(data: ResponseResult) {
            view?.onCardDeleted(true, successMessage)
        }

        override fun onError(e: Throwable) {
            view?.onCardDeleted(false, null)
        }

    }

    /**
     * The view is told which card changed and whether it was promoted (true) or unpromoted
     * (false).
     */
    inner class PromoteUnPromoteCardSubscriber(var card: Card, var isOfficial: Boolean) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(data: ResponseResult) {
            view?.promotedAndUnPromoteCardCallback(card, isOfficial)
        }

        override fun onError(e: Throwable) {
            // Logging in these subscribers happens only once EdDataConstant.hasLoadedSettings is
            // true; otherwise the error is not logged.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("PromoteUnPromoteCardSubscriber onError ==>> ${e.message}")
            }
            // The toast text comes from wrapping the error in DefaultErrorBundle.
            view?.showToastMessageCallback(DefaultErrorBundle(e as Exception).message)
        }

    }

    // USE CASE SUBSRIBERS

    inner class TodayLearningSubscriber(var type: String) : SingleSubscriber<List<Card>>() {
        /**
         * A failure is reported as a null list with the same type, so the view treats null as the
         * error case.
         */
        override fun onSuccess(todayLearning: List<Card>) {
            view?.showCarouselTodayLearning(todayLearning, type)

        }

        override fun onError(e: Throwable) {
            view?.showCarouselTodayLearning(null, type)
        }

    }

    /**
     * Used by both loadFeeds and loadFeaturedCards.
     */
    inner class FeedsSubscriber(var type: String) : SingleSubscriber<List<Card>>() {
        override fun onSuccess(cards: List<Card>) {
            view?.showCarouselTeamFeed(cards, type)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("FeedListSubscriber onError ==>> ${e.message}")
            }
            view?.showCarouselTeamFeed(null, type)
        }

    }

    /**
     * Only success reaches the view; errors are logged and the view is never told.
     */
    inner class GetCardCompleteApiSubscriber(var card: Card) : SingleSubscriber<MarkAsComplete>() {

        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            if (EdDataConstant.hasLoadedSettings && markAsComplete != null) {
                Timber.d("Card completion request success for card id : ${markAsComplete.completableId}")
            }
            view?.onMarkAsCompleteResult(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in GetCardCompleteApiSubscriber : ${e.message}")
            }
        }

    }

    inner class GetPostRatingSubscriber(var card: Card) : SingleSubscriber<Card>() {

        /**
         * The parameter shadows the card field; success passes the server's card, while onError
         * uses this.card, the original one.
         */
        override fun onSuccess(card: Card) {
            view?.onCardUpdated(card, true)
        }

        override fun onError(e: Throwable) {
            view?.onCardUpdated(this.card, false)
        }

    }

    inner class SearchSubscriber(var type: String) : SingleSubscriber<Search>() {
        /**
         * A null Search result triggers no callback at all, while onError sends null, so the view
         * may never hear back.
         */
        override fun onSuccess(searchResult: Search?) {
            searchResult?.run {
                view?.showCarouselCustomTabs(cards, type)
            }
        }

        override fun onError(e: Throwable) {
            view?.showCarouselCustomTabs(null, type)
        }

    }

    inner class MarkAsInCompleteCardSubscriber(var card: Card?) : SingleSubscriber<MarkAsComplete>() {
        /**
         * The card's completionState is reset locally to TYPE_INITIALIZED before broadcasting, so
         * event listeners and the view both see the reset state.
         */
        override fun onSuccess(data: MarkAsComplete) {

            card?.run {
                completionState = Assignment.TYPE_INITIALIZED
                postCardCompleteEvent(this)
                view?.onMarkAsCompleteResult(this, false)
            }
        }

        /**
         * Failure is only logged; the view is not notified and the card keeps its previous state.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Mark as incomplete onError ==>> ${e.message}")
            }

        }


    }

    inner class GetUserAssignmentListSubscriber(var carouselType: String) : SingleSubscriber<AssignmentCollection>() {

        /**
         * A null collection is passed through unchanged, labelled with carouselType.
         */
        override fun onSuccess(assignmentCollection: AssignmentCollection?) {
            view?.showCarouselAssignments(assignmentCollection, carouselType)
        }

        override fun onError(e: Throwable) {
            // Unlike the other loaders, failure shows the error text instead of sending a null
            // result to the carousel.
            view?.showMessage(e.message)
        }

    }


}
