/*
 * Drives a journey detail screen by starting requests on injected use cases and sending each
 * result to an attached fragment view. The flow is: the fragment calls attachView, then calls a
 * request method, which passes a new inner SingleSubscriber to the matching use case, and that
 * subscriber later calls back into the view. The nullable view field is the only state shared by
 * all subscribers; when the view or a use case is null the call quietly does nothing.
 * publishPathway and toggleBookmark instead return a Single to the caller. toggleLike and
 * getOfflineContentStatus report through caller-supplied callbacks rather than the view.
 */
package com.galvatro.feature.journeyDetailV2

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Every constructor parameter is nullable and is copied into a private field. Two GetCard
 * parameters are kept apart so full-card loads and sub-card loads go to different subscribers and
 * view callbacks.
 */
class JourneyDetailV2Presenter @Inject constructor(mGetCardUseCase: GetCard?, mGetSubCardUseCase: GetCard?,
                                                   mContentAnalyticsUseCase: ContentAnalyticsUseCase?, mDeleteCardUseCase: DeleteCard?,
                                                   mPromoteCardUseCase: PromoteCardUseCase?, mUnPromoteCardUseCase: UnPromoteCardUseCase?,
                                                   mCardStartedUseCase: CardStartedUseCase?, mMarkUserContentCompletions: MarkUserContentCompletions?,
                                                   mPublishPathwayUseCase: PublishPathway?, mGetPathwayDetail: GetPathwayDetail?,
                                                   mGetJourneySectionDetailUseCase: GetJourneySectionDetailUseCase?,
                                                   likeCardUseCase: LikeCard?, unlikeCardUseCase: UnLikeCard?,
                                                   offlineContentUseCase: OfflineContentUseCase?, bookmarkUseCase: BookmarkCard?,
                                                   unBookmarkUseCase: UnBookmarkCard?, markUserContentInCompletions: MarkUserContentInCompletions?,
                                                   dismissAssignmentUseCase: DismissAssignmentUseCase?) {

    /**
     * Set only by attachView and never cleared here. Results that arrive while it is null are
     * dropped by the safe calls in each subscriber.
     */
    private var view: JourneyDetailV2FragmentView? = null
    private val getCardUseCase: GetCard? = mGetCardUseCase
    private val subCardUseCase: GetCard? = mGetSubCardUseCase
    private val contentAnalyticsUseCase: ContentAnalyticsUseCase? = mContentAnalyticsUseCase
    private val deleteCardUseCase: DeleteCard? = mDeleteCardUseCase
    private val promoteCardUseCase: PromoteCardUseCase? = mPromoteCardUseCase
    private val unPromoteCardUseCase: UnPromoteCardUseCase? = mUnPromoteCardUseCase
    private val cardStartedUseCase: CardStartedUseCase? = mCardStartedUseCase
    private var markUserContentCompletionsUseCase: MarkUserContentCompletions? = mMarkUserContentCompletions
    private val publishPathwayUseCase: PublishPathway? = mPublishPathwayUseCase
    private val getPathwayDetailUseCase: GetPathwayDetail? = mGetPathwayDetail
    private val journeySectionDetailUseCase: GetJourneySectionDetailUseCase? = mGetJourneySectionDetailUseCase
    private val likeCardUseCase: LikeCard? = likeCardUseCase
    private val unlikeCardUseCase: UnLikeCard? = unlikeCardUseCase
    private val offlineContentUseCase: OfflineContentUseCase? = offlineContentUseCase
    private val bookmarkCardUseCase: BookmarkCard? = bookmarkUseCase
    private val unBookmarkCardUseCase: UnBookmarkCard? = unBookmarkUseCase
    private val markUserContentInCompletionsUseCase: MarkUserContentInCompletions? = markUserContentInCompletions
    private val dismissAssignmentUseCase: DismissAssignmentUseCase? = dismissAssignmentUseCase

    /**
     * Replaces any earlier view, so later results from all subscribers go to this one. It must run
     * before requests are made, or their results are lost.
     */
    fun attachView(view: JourneyDetailV2FragmentView) {
        this.view = view
    }

    fun onStart() {
    }

    fun onStop() {
    }

    /**
     * Calls unsubscribe on each of the eighteen injected use cases and skips any that are null.
     * This lets the host stop all outstanding requests in one call.
     */
    fun cancelRequests() {
        getCardUseCase?.unsubscribe()
        subCardUseCase?.unsubscribe()
        contentAnalyticsUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        cardStartedUseCase?.unsubscribe()
        markUserContentCompletionsUseCase?.unsubscribe()
        publishPathwayUseCase?.unsubscribe()
        getPathwayDetailUseCase?.unsubscribe()
        journeySectionDetailUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unlikeCardUseCase?.unsubscribe()
        offlineContentUseCase?.unsubscribe()
        markUserContentInCompletionsUseCase?.unsubscribe()
        dismissAssignmentUseCase?.unsubscribe()
    }

    /**
     * On success the card goes to showJourneyCard. On failure a placeholder card carrying this
     * cardId and the error text goes to the same method.
     */
    fun getCard(cardId: String, pullToRefresh: Boolean, uid: Int) {
        getCardUseCase?.executeFetchCard(GetCardSubscriber(cardId),cardId,pullToRefresh,uid)
    }

    /**
     * Success goes to showCardUpdate, but failure goes to showJourneyCard with a placeholder, the
     * same as getCard.
     */
    fun getSubCard(cardId: String, pullToRefresh: Boolean, uid: Int) {
        subCardUseCase?.executeFetchCard(GetSubCardSubscriber(cardId),cardId,pullToRefresh,uid)
    }

    /**
     * Passes false in the position deleteCard uses for isFromDatabase. On success the view shows
     * the supplied message; on failure it only hides progress.
     */
    fun deletePathwayCard(cardId: String, uid: Int, deletedSuccessfulMessage: String?) {
        deleteCardUseCase?.executeDeleteCard(PathwayDeleteCardSubscriber(deletedSuccessfulMessage), cardId, uid, false)
    }


    /**
     * A null id starts no request. On success the view navigates to the card whatever the returned
     * Boolean is, even false or null. On failure the error is only logged.
     */
    fun startCard(cardId: String?) {
        if (cardId != null) {
            cardStartedUseCase?.executeIsCardStarted(CardStaredSubscriber(cardId), cardId)
        }
    }

    /**
     * The isFromDatabase flag is passed through to the use case. On success the view is asked to
     * show progress, and on failure it gets showUpdateError.
     */
    fun deleteCard(cardId: String, uid: Int, isFromDatabase: Boolean) {
        deleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(), cardId, uid, isFromDatabase)
    }

    /**
     * A null card starts no request. The card object is kept by the subscriber so the view can be
     * told which card became official.
     */
    fun promoteCard(card: Card?) {
        if (card != null) {
            promoteCardUseCase?.execute(PromoteCardSubscriber(card), card.id)
        }
    }

    fun unpromoteCard(card: Card?) {
        if (card != null) {
            unPromoteCardUseCase?.execute(UnPromoteCardSubscriber(card), card.id)
        }
    }

    /**
     * The card is handed to the subscriber so the view receives it together with the result in
     * showMarkAsCompleteResult.
     */
    fun markAsIncomplete(card: Card, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        markUserContentInCompletionsUseCase?.subscribeMarkUserContentInCompletions(
                GetMarkAsInCompleteSubscriber(card), card.id, isMarkAsCompleteV2, contextType, contextId)
    }

    fun markAsComplete(
            userContentCompletion: UserContentCompletion?,
            isMarkAsCompleteV2: Boolean,
            contextType: String?,
            contextId: String?
    ) {
        // A null userContentCompletion is passed on unchanged. A null result on success is ignored
        // by GetMarkAsCompleteSubscriber.
        markUserContentCompletionsUseCase?.subscribeMarkUserContentCompletions(
                GetMarkAsCompleteSubscriber(),
                userContentCompletion,
                isMarkAsCompleteV2,
                contextType,
                contextId
        )
    }


    /**
     * Returns the use case's Single as is, with no subscriber and no view callback here, so the
     * caller handles the outcome. It returns null when the use case is null.
     */
    fun publishPathway(cardId: String?): Single<*>? {
        return publishPathwayUseCase?.requestPublish(cardId)
    }

    fun loadJourneySectionCards(journeyId: String, journeySectionId: String, offset: Int, limit: Int, isStandAlonePage: Boolean) {
        // journeySectionId is given to the subscriber as its cardId, so showSectionDetail can tell
        // which section the loaded cards belong to.
        journeySectionDetailUseCase?.executeSectionDetail(JourneySectionCardsSubscriber(journeySectionId), journeyId, journeySectionId, offset, limit, isStandAlonePage)
    }

    fun toggleLike(cardId: String?, cardType: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        // Builds a LikeAndBookmarkExecute with both the like and unlike use cases. isLikeRequest
        // is passed as the positive-action flag to choose between them. The outcome reaches
        // apiRequestCallback, not the view.
        LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCardUseCase)
                .unLikeCardUseCase(unlikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(isLikeRequest)
                .build()
                .executeLike()
    }



    fun toggleBookmark(isBookmark: Boolean, cardId: String?, cardType: String?): Single<*>? {
        // true selects bookmarkCard and false selects buildUnbookmarkSingle. The result is null
        // when the chosen use case is null.
        return if (isBookmark) {
            bookmarkCardUseCase?.bookmarkCard(cardId, cardType)
        } else {
            unBookmarkCardUseCase?.buildUnbookmarkSingle(cardId, cardType)
        }
    }

    fun dismissAssignment(card: Card?, uid: Int) {
        // The string id is parsed with Integer.valueOf and unboxed with toInt, so "1234" becomes
        // 1234. A null card or id skips the request. A non-numeric id throws NumberFormatException
        // here, because nothing catches it.
        card?.id?.let { Integer.valueOf(it) }?.toInt()?.let {
            dismissAssignmentUseCase?.runRequest(DismissAssignmentSubscriber(card), it, uid)
        }
    }

    fun updateCardViewStatus(cardId: String?, cardType: String?) {
        // On success the view is told to show its empty state. On failure the error is only
        // logged.
        contentAnalyticsUseCase?.executeFetchAnalytics(CardViewStatusSubscriber(), cardId, cardType)
    }

    fun getOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        // The download status goes to the caller's callback instead of the view. A null callback
        // drops the result.
        offlineContentUseCase?.executeGetOfflineCountByKey(OfflineContentStatusSubscriber(callback), cardId, uid)
    }

    /**
     * cardId is kept only to build the placeholder card when the load fails.
     */
    inner class GetCardSubscriber(var cardId: String?) : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            view?.showJourneyCard(card)
        }

        override fun onError(error: Throwable?) {
            // Logging depends on EdDataConstant.hasLoadedSettings, but the view update after it
            // runs either way.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in GetCardSubscriber: " + error?.message)
            // A blank Card that carries only the id and the error message lets the view show which
            // card failed to load.
            view?.showJourneyCard(Card().apply {
                id = cardId
                errorMessage = error?.message
            })
        }
    }

    inner class GetSubCardSubscriber(var cardId: String?) : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            view?.showCardUpdate(card)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in GetCardSubscriber: " + error?.message)
            view?.showJourneyCard(Card().apply {
                id = cardId
                errorMessage = error?.message
            })
        }
    }

    inner class PathwayDeleteCardSubscriber(var deletedSuccessfulMessage: String?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.showMessage(deletedSuccessfulMessage)
        }

        /**
         * Failure only hides progress and shows no message.
         */
        override fun onError(e: Throwable) {
            view?.hideProgress()
        }
    }

    inner class GetMarkAsCompleteSubscriber : SingleSubscriber<MarkAsComplete>() {
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            // Only a non-null result reaches showMarkAsComplete, so a null success shows nothing.
            if (isNotNull(markAsComplete)) {
                view?.showMarkAsComplete(markAsComplete)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in GetMarkAsCompleteSubscriber: $e")
            // The raw exception message is shown to the user through showFetchError.
            view?.showFetchError(e.message)

        }
    }

    inner class GetMarkAsInCompleteSubscriber(var card: Card?) : SingleSubscriber<MarkAsComplete>() {
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            view?.showMarkAsCompleteResult(markAsComplete, card)
        }

        override fun onError(e: Throwable) {
            view?.showErrorMessage(e.message)
        }
    }

    /**
     * Keeps the id that startCard checked for null, so navigateToCard always gets a non-null
     * String.
     */
    inner class CardStaredSubscriber(mCardId: String) : SingleSubscriber<Boolean>() {
        private val cardId: String = mCardId


        override fun onSuccess(status: Boolean?) {
            view?.navigateToCard(cardId)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("inside onError() of CardStaredSubscriber ==> Error ${error.message} ")

        }

    }

    inner class DeleteCardSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            // Success calls showProgress rather than a completion message.
            view?.showProgress()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("deleteCardSubscriber onError ==>> ${e.message}")
            view?.showUpdateError(e.message)
        }

    }

    inner class PromoteCardSubscriber(var card: Card?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("PromoteCardSubscriber onSuccess")
            // Promote and unpromote share showOfficialCard. The Boolean tells the view the new
            // state: true here, false in UnPromoteCardSubscriber.
            view?.showOfficialCard(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("PromoteCardSubscriber onError ==>> ${e.message}")
            view?.showLoadError(e.message)
        }

    }

    inner class UnPromoteCardSubscriber(var card: Card?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("UnPromoteCardSubscriber onSuccess")
            view?.showOfficialCard(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("UnPromoteCardSubscriber onError ==>> ${e.message}")
            view?.showLoadError(e.message)
        }

    }

    inner class CardViewStatusSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            // Any successful analytics response makes the view show its empty state; the response
            // itself is not read.
            view?.showEmptyState()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in CardViewStatusSubscriber: ${e.message}")
        }

    }

    inner class JourneySectionCardsSubscriber(var cardId: String?) : SingleSubscriber<CardInnerModel>() {
        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            view?.showSectionDetail(cardId, cardInnerModel)
        }

        override fun onError(error: Throwable) {
            view?.showException(error)
        }
    }

    inner class OfflineContentStatusSubscriber(private val callback: ApiCallback<Int>?) : SingleSubscriber<Int>() {
        override fun onSuccess(downloadStatus: Int?) {
            callback?.onSuccess(downloadStatus)
        }

        override fun onError(error: Throwable) {
            // A null first argument is passed to the callback's onError along with the Throwable.
            callback?.onError(null, error)
        }
    }

    /**
     * The card is kept so it can be updated and shown again after the dismissal succeeds.
     */
    inner class DismissAssignmentSubscriber(val card: Card?): SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            // Clears isAssigned on the same Card instance the caller passed in before showing it,
            // so the view and any other holder of that card see the change.
            card?.isAssigned = false
            view?.showCardDetails(card)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in DismissAssignmentSubscriber: " + e.message)
            // Failure is shown as a toast with the exception message, after the gated log.
            view?.showErrorToast(e.message)
        }
    }

}
