/*
 * Connects the home feed tab view to its data and card-action use cases. Most request methods pass
 * a use case a new inner SingleSubscriber, and that subscriber forwards the result to homeView. On
 * failure the subscriber usually forwards null or an error instead. A few methods instead return
 * the use case's Single, and the caller subscribes to it. Results reach the view only after
 * attachView has stored it, and releaseUseCases unsubscribes every injected use case. Marking a
 * card incomplete also posts an UpdateCardEvent on the default EventBus so other listeners can
 * refresh that card.
 */
package com.galvatro.feature.homeV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.DismissCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList
import com.galvatro.domain.feature.feed.interactor.GetFeedList
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.WalletBalanceUseCase
import com.galvatro.domain.model.AnnouncementDataModel
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.Search
import com.galvatro.domain.model.WalletBalance
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.homeV2.view.HomeFeedTabV2View

import de.greenrobot.event.EventBus

import java.util.ArrayList

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Every use case except the announcement one is nullable. When one is null, the safe calls turn
 * its request method into a no-op, or make it return null instead of a Single.
 */
@PerActivity
class HomeTabV2Presenter @Inject constructor(
    private val mWalletBalanceUseCase: WalletBalanceUseCase?,
    private val mGetTodayLearningListUseCase: GetTodayLearningList?,
    private val mGetFeedListUseCase: GetFeedList?,
    private val mGetFeedCustomTabCardList: GetFeedCustomTabCardList?,
    private val mDeleteCardUseCase: DeleteCard?,
    private val mLikeCardUseCase: LikeCard?,
    private val mUnLikeCardUseCase: UnLikeCard?,
    private val mPromoteCardUseCase: PromoteCardUseCase?,
    private val mUnPromoteCardUseCase: UnPromoteCardUseCase?,
    private val markUserContentInCompletions: MarkUserContentInCompletions?,
    private val mBookmarkCard: BookmarkCard?,
    private val mUnBookmarkCard: UnBookmarkCard?,
    private val mPublishPathway: PublishPathway?,
    private val mGetFeaturedCardList: GetFeaturedCardList?,
    private val mGetUserAssignmentList: GetUserAssignmentList?,
    private val mOfflineContentUseCase: OfflineContentUseCase?,
    private val mDismissCard: DismissCard?,
    private val mGetAnnouncementUseCase: GetAnnouncementUseCase,
    private val mGetHomeCustomTabItemList: GetHomeCustomTabItemList? = null
) {
    /**
     * Set only by attachView. Every subscriber reaches it through a safe call, so results that
     * arrive while it is null are silently dropped.
     */
    private var homeView: HomeFeedTabV2View? = null

    /**
     * Does nothing for a null card. Otherwise it wraps the card and its new state in an
     * UpdateCardEvent and posts it on the default EventBus. In the code shown, only
     * MarkAsInCompleteCardSubscriber calls it.
     */
    private fun postCardUpdateEvent(
        card: Card?,
        cardUpdateState: UpdateCardEvent.CardUpdateState
    ) {
        card?.let {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = it
            updateCardEvent.updateState = cardUpdateState
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    /**
     * The flag picks between the bookmark and unbookmark use cases, and both receive the card id
     * as a string plus the type "Card". For example, a card with id 42 and isBookmark true gives
     * bookmarkCard("42", "Card"). Nothing runs until the caller subscribes, and the result is null
     * if the chosen use case was not injected.
     */
    fun bookmarkOrUnbookmarkCard(card: Card, isBookmark: Boolean): Single<ResponseResult>? {
        return if (isBookmark) mBookmarkCard?.bookmarkCard(
            card.id.toString(),
            "Card"
        ) else mUnBookmarkCard?.buildUnbookmarkSingle(card.id.toString(), "Card")
    }

    /**
     * The success message is stored in the subscriber. It reaches the view only on success; an
     * error reports false with a null message.
     */
    fun deleteCard(
        cardId: String,
        uid: Int,
        isFromDatabase: Boolean,
        deletedSuccessfulMessage: String?
    ) {
        mDeleteCardUseCase?.executeDeleteCard(
            DeleteCardSubscriber(deletedSuccessfulMessage),
            cardId,
            uid, isFromDatabase
        )
    }

    /**
     * Calls unsubscribe on every injected use case. The announcement use case is the only one
     * called without a null check, because its parameter is non-null.
     */
    fun releaseUseCases() {
        mWalletBalanceUseCase?.unsubscribe()
        mGetTodayLearningListUseCase?.unsubscribe()
        mGetFeedListUseCase?.unsubscribe()
        mGetFeaturedCardList?.unsubscribe()
        mGetFeedCustomTabCardList?.unsubscribe()
        mLikeCardUseCase?.unsubscribe()
        mUnLikeCardUseCase?.unsubscribe()
        mBookmarkCard?.unsubscribe()
        mUnLikeCardUseCase?.unsubscribe()
        mPublishPathway?.unsubscribe()
        mGetUserAssignmentList?.unsubscribe()
        mUnBookmarkCard?.unsubscribe()
        mUnPromoteCardUseCase?.unsubscribe()
        mPromoteCardUseCase?.unsubscribe()
        mOfflineContentUseCase?.unsubscribe()
        mDismissCard?.unsubscribe()
        mGetHomeCustomTabItemList?.unsubscribe()
        mDeleteCardUseCase?.unsubscribe()
        markUserContentInCompletions?.unsubscribe()
        mGetAnnouncementUseCase.unsubscribe()
    }

    /**
     * The result reaches the view as onCardStatusUpdated with the same cardId and true for success
     * or false for failure.
     */
    fun dismissCard(cardId: String?) {
        mDismissCard?.subscribeDismissCard(DismissCardSubscriber(cardId), cardId)
    }

    /**
     * Keeps the cardId so the view can tell which card a dismiss result belongs to, even when
     * several dismiss requests are pending.
     */
    inner class DismissCardSubscriber(val cardId: String?) :
        SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            homeView?.onCardStatusUpdated(cardId, true)
        }

        override fun onError(e: Throwable) {
            homeView?.onCardStatusUpdated(cardId, false)
        }
    }

    /**
     * Builds a LikeAndBookmarkExecute with both the like and unlike use cases and passes
     * isLikeRequest as the positive-action flag. The outcome goes to apiRequestCallback, not to
     * homeView.
     */
    fun likeOrUnlikeCard(cardId: String?, cardType: String?,isLikeRequest :Boolean,apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
            .likeCardUseCase(mLikeCardUseCase)
            .unLikeCardUseCase(mUnLikeCardUseCase)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isPositiveAction(isLikeRequest)
            .build()
            .executeLike()
    }

    /**
     * Returns the use case's Single unsubscribed, so the caller chooses where to observe the
     * result. The result is null when the like use case is absent.
     */
    fun likeCard(cardId: String, cardType: String): Single<ResponseResult>? {
        return mLikeCardUseCase?.likeCard(cardId, cardType)
    }

    /**
     * The card id is read with a safe call, so a null card sends a null id. The card itself is
     * kept in the subscriber so that it can be updated when the call succeeds.
     */
    fun markAsIncomplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        markUserContentInCompletions?.subscribeMarkUserContentInCompletions(
            MarkAsInCompleteCardSubscriber(card),
            card?.id,
            isMarkAsCompleteV2,
            contextType,
            contextId
        )
    }

    /**
     * Passes true as isOfficial, so on success the view receives the card with true. unPromoteCard
     * uses the same subscriber with false.
     */
    fun promoteCard(card: Card) {
        mPromoteCardUseCase?.execute(
            PromoteUnPromoteCardSubscriber(card, true),
            card.id
        )
    }

    /**
     * Same pattern as likeCard: returns an unsubscribed Single, or null if the unlike use case was
     * not injected.
     */
    fun unLikeCard(cardId: String, cardType: String): Single<ResponseResult>? {
        return mUnLikeCardUseCase?.buildUnlikeSingle(cardId, cardType)
    }

    fun unPromoteCard(card: Card) {
        mUnPromoteCardUseCase?.execute(
            PromoteUnPromoteCardSubscriber(card, false),
            card.id
        )
    }

    /**
     * Forwards the activity flag, the scope and the offset/limit paging values to the use case
     * unchanged. The result arrives through GetAnnouncementListSubscriber.
     */
    fun getAnnouncements(
        isActive: Boolean, scopeId: Int,
        scopeType: String, offset: Int,
        limit: Int
    ) {
        mGetAnnouncementUseCase.executeGetAnnouncement(
            GetAnnouncementListSubscriber(), isActive,
            scopeId, scopeType,
            offset, limit
        )
    }

    /**
     * Unlike most requests here, the result goes to the supplied callback rather than to homeView.
     * A null callback means the result is discarded.
     */
    fun getOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int?>?) {
        mOfflineContentUseCase?.executeGetOfflineCountByKey(
            OfflineContentStatusSubscriber(callback),
            cardId, uid
        )
    }


    /**
     * A failure is reported as showAnnouncement(null), so the view gets the same call for "no
     * announcement" and "request failed".
     */
    inner class GetAnnouncementListSubscriber :
        SingleSubscriber<AnnouncementDataModel>() {

        override fun onSuccess(announcementDataModel: AnnouncementDataModel) {
            homeView?.showAnnouncement(announcementDataModel)
        }

        override fun onError(e: Throwable) {
            homeView?.showAnnouncement(null)
        }
    }

    /**
     * The carousel item is carried into SearchSubscriber, so the view knows which carousel the
     * returned cards belong to.
     */
    fun getCustomTabCards(
        customApiUrl: String,
        limit: Int,
        offset: Int,
        isPullToRefresh: Boolean,
        type: HorizontalCarouselItem
    ) {
        mGetFeedCustomTabCardList?.execute(
            SearchSubscriber(type),
            customApiUrl,
            limit,
            offset,
            isPullToRefresh
        )
    }

    /**
     * The last two arguments are both "All" lowercased, that is "all". The carousel item is
     * carried into the subscriber for the view's callbacks.
     */
    fun getHomeCustomTabItems(
        apiBaseUrl: String?,
        format: String?,
        userId: Int,
        page: Int,
        perPage: Int,
        type: HorizontalCarouselItem
    ) {
        mGetHomeCustomTabItemList?.execute(
            GetExternalCourseItemListSubscriber(type),
            apiBaseUrl, format, userId, page, perPage,
            "All".lowercase(), "All".lowercase()
        )
    }

    /**
     * Shares FeedsSubscriber with getFeeds, so featured cards also arrive through showTeamFeed,
     * told apart only by type. The literal true is passed to the use case right after
     * pullToRefresh.
     */
    fun getFeaturedCards(
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        pullToRefresh: Boolean,
        tabName: String,
        subTabName: String,
        type: HorizontalCarouselItem,
        isFilterByLanguage: Boolean
    ) {
        this.mGetFeaturedCardList?.execute(
            FeedsSubscriber(type),
            userId,
            uid,
            limit,
            offset,
            pullToRefresh,
            true,
            tabName,
            subTabName,
            isFilterByLanguage
        )
    }

    fun getFeeds(
        userId: Int,
        uid: Int, limit: Int,
        offset: Int, pullToRefresh: Boolean,
        tabName: String,
        subTabName: String,
        type: HorizontalCarouselItem,
        isFilterByLanguage: Boolean
    ) {
        // Same arguments as the featured request but without the extra literal true.
        this.mGetFeedListUseCase?.execute(
            FeedsSubscriber(type),
            userId,
            uid,
            limit,
            offset,
            pullToRefresh,
            tabName,
            subTabName,
            isFilterByLanguage
        )
    }

    /**
     * Uses executeByIds with a carousel-aware subscriber. Errors go to showCarouselError with the
     * Throwable, unlike getUserAssignments, which reports a null list.
     */
    fun getRequiredAssignments(
        states: ArrayList<String>,
        limit: Int,
        offset: Int,
        type: HorizontalCarouselItem,
        isFilterByLanguage: Boolean
    ) {
        this.mGetUserAssignmentList?.executeByIds(
            GetRequiredTabAssignmentListSubscriber(type),
            states,
            limit,
            offset,
            isFilterByLanguage
        )
    }

    fun getTodayLearning(
        limit: Int,
        offset: Int,
        pullToRefresh: Boolean,
        isFilterByLanguage: Boolean,
        isTodayLearningSearch: Boolean,
        type: HorizontalCarouselItem
    ) {
        // The carousel item goes into TodayLearningSubscriber, and the remaining flags are
        // forwarded unchanged.
        this.mGetTodayLearningListUseCase?.executeTodayLearning(
            TodayLearningSubscriber(type),
            limit, offset,
            pullToRefresh,
            isFilterByLanguage, isTodayLearningSearch
        )
    }

    fun getUserAssignments(
        uid: Int,
        states: ArrayList<String>,
        limit: Int,
        offset: Int,
        pullToRefresh: Boolean,
        tabName: String?,
        subTabName: String?,
        isFilterByLanguage: Boolean
    ) {
        // Has no carousel item, so the result goes to showAssignmentList, which has no type
        // argument.
        this.mGetUserAssignmentList?.execute(
            GetUserAssignmentListSubscriber(),
            uid,
            states,
            limit,
            offset,
            pullToRefresh,
            tabName,
            subTabName,
            isFilterByLanguage
        )
    }

    /**
     * The result or null goes to showWalletBalance through GetUserWalletBalanceSubscriber.
     */
    fun getWalletBalance(pullToRefresh: Boolean) {
        mWalletBalanceUseCase?.execute(GetUserWalletBalanceSubscriber(), pullToRefresh)
    }

    /**
     * Returns the publish Single for the caller to subscribe to, or null when the use case is
     * absent.
     */
    fun publishPathway(cardId: String): Single<ResponseResult>? {
        return this.mPublishPathway?.requestPublish(cardId)
    }

    ////////////////////////////////////////////////////////////////////////////
    /// INNER SUBSCRIBER CLASSES
    ////////////////////////////////////////////////////////////////////////////

    inner class DeleteCardSubscriber(var deletedSuccessfulMessage: String?) :
        SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            // Sends the message captured when deleteCard was called.
            homeView?.onCardDeleted(true, deletedSuccessfulMessage)
        }

        override fun onError(e: Throwable) {
            homeView?.onCardDeleted(false, null)
        }
    }

    inner class GetUserWalletBalanceSubscriber : SingleSubscriber<WalletBalance>() {

        override fun onSuccess(walletBalance: WalletBalance) {
            // A failure is shown as showWalletBalance(null) in onError.
            homeView?.showWalletBalance(walletBalance)
        }

        override fun onError(e: Throwable) {
            homeView?.showWalletBalance(null)
        }
    }


    inner class SearchSubscriber(var type: HorizontalCarouselItem) :
        SingleSubscriber<Search>() {

        override fun onSuccess(searchResult: Search?) {
            // A null result or a missing view both take the null branch. With no view the safe
            // call does nothing, so only a non-null result with an attached view forwards its
            // cards.
            if (searchResult == null || homeView == null) homeView?.showCustomTabCards(null, type)
            else homeView?.showCustomTabCards(searchResult.cards, type)
        }

        override fun onError(e: Throwable) {
            homeView?.showCustomTabCards(null, type)
        }
    }

    inner class FeedsSubscriber(var type: HorizontalCarouselItem) :
        SingleSubscriber<List<Card>>() {

        /**
         * Used by both getFeeds and getFeaturedCards; type tells the view which carousel to fill.
         */
        override fun onSuccess(cards: List<Card>) {
            homeView?.showTeamFeed(cards, type)
        }

        override fun onError(e: Throwable) {
            // Logs only after settings have loaded. The view is notified with null whether or not
            // the log runs.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("FeedListSubscriber onError ==>> " + e.message)
            homeView?.showTeamFeed(null, type)
        }
    }

    inner class TodayLearningSubscriber(var type: HorizontalCarouselItem) : SingleSubscriber<List<Card>>() {
        override fun onSuccess(todayLearning: List<Card>) {
            homeView?.showTodayLearning(todayLearning, type)
        }

        /**
         * The view receives null for the list on error, with the same carousel type.
         */
        override fun onError(error: Throwable) {
            homeView?.showTodayLearning(null, type)
        }
    }

    inner class GetRequiredTabAssignmentListSubscriber(var type: HorizontalCarouselItem) :
        SingleSubscriber<AssignmentCollection>() {
        /**
         * Passes the Throwable itself, so the view can decide how to present the carousel failure.
         */
        override fun onError(e: Throwable) {
            homeView?.showCarouselError(e, type)
        }

        override fun onSuccess(assignmentCollection: AssignmentCollection) {
            homeView?.showAssignments(assignmentCollection, type)
        }
    }

    inner class GetUserAssignmentListSubscriber :
        SingleSubscriber<AssignmentCollection>() {

        /**
         * Uses the no-type view callback, matching getUserAssignments.
         */
        override fun onSuccess(assignmentCollection: AssignmentCollection) {
            homeView?.showAssignmentList(assignmentCollection)
        }

        override fun onError(e: Throwable) {
            homeView?.showAssignmentList(null)
        }
    }


    inner class OfflineContentStatusSubscriber(private val apiCallback: ApiCallback<Int?>?) :
        SingleSubscriber<Int?>() {

        /**
         * The status may be null and is passed on as is.
         */
        override fun onSuccess(downloadStatus: Int?) {
            apiCallback?.onSuccess(downloadStatus)
        }

        override fun onError(error: Throwable) {

            // The first argument to onError is always null here; only the Throwable carries
            // information.
            apiCallback?.onError(null, error)
        }
    }

    /**
     * isOfficial records which request created this subscriber: true for promoteCard and false for
     * unPromoteCard.
     */
    inner class PromoteUnPromoteCardSubscriber(var card: Card, var isOfficial: Boolean) :
        SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            // The view receives the same card instance and flag that were given to the request.
            homeView?.promotedAndUnPromoteCardCallback(card, isOfficial)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("PromoteUnPromoteCardSubscriber onError ==>> " + e.message)
            // The error is wrapped in DefaultErrorBundle, and only its message is shown to the
            // user.
            homeView?.showToastMessageCallback(DefaultErrorBundle(e as Exception).message)
        }
    }

    inner class MarkAsInCompleteCardSubscriber(var card: Card?) :
        SingleSubscriber<MarkAsComplete>() {

        /**
         * Runs only when the call succeeds, and does nothing further if the card is null.
         */
        override fun onSuccess(markAsComplete: MarkAsComplete) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("Mark as incomplete successful")
            card?.let {
                // The state is changed before the event is posted, so EventBus listeners and the
                // view both see the card as initialized.
                it.completionState = Assignment.TYPE_INITIALIZED
                postCardUpdateEvent(it, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
                // false tells the view the card is now not complete.
                homeView?.onMarkAsCompleteResult(it, false)
            }
        }

        /**
         * On failure the call is only logged: the card keeps its state and neither the view nor
         * EventBus is told.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Mark as incomplete onError ==>> " + e.message)
        }
    }

    inner class GetExternalCourseItemListSubscriber(var type: HorizontalCarouselItem) :
        SingleSubscriber<List<ExternalLMSCourseItem>?>() {

        /**
         * The list may be null and is forwarded unchanged. Errors go to showTabError instead.
         */
        override fun onSuccess(externalLMSCourseItemList: List<ExternalLMSCourseItem>?) {
            homeView?.showExternalLmsCourses(externalLMSCourseItemList, type)
        }

        override fun onError(error: Throwable) {
            homeView?.showTabError(error, type)
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle methods
    ///////////////////////////////////////////////////////////////////////////


    fun onStart() {

    }

    /**
     * Empty. Subscriptions are released only through releaseUseCases.
     */
    fun onStop() {

    }

    /**
     * Replaces any previously attached view. Every later subscriber callback goes to this one.
     */
    fun attachView(view: HomeFeedTabV2View) {
        this.homeView = view
    }
}
