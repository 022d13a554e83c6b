package com.galvatro.feature.pathwayDetailV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.feature.pathwayDetailV2.PathwayDetailV2FragmentView
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * <h1>PathwayDetailV2Presenter</h1>
 * <p>
 * Presenter of the pathway detail screen. It runs the card use cases and
 * forwards their results to the attached   PathwayDetailV2FragmentView.
 * The methods are loadPathwayCard(),
 * deletePathwayCard(), promote(), unpromote(),  publish(), fetchCard(),
 * removeCard() and  trackCardView().
 * </p>
 */
class PathwayDetailV2Presenter @Inject constructor(
    private val mGetCardUseCase: GetCard?,
    private val mContentAnalyticsUseCase: ContentAnalyticsUseCase?,
    private val mDeleteCardUseCase: DeleteCard?,
    private val mPromoteCardUseCase: PromoteCardUseCase?,
    private val mUnPromoteCardUseCase: UnPromoteCardUseCase?,
    private val mCardStartedUseCase: CardStartedUseCase?,
    private var mMarkUserContentCompletions: MarkUserContentCompletions?,
    private val mPublishPathwayUseCase: PublishPathway?,
    private val mGetPathwayDetail: GetPathwayDetail,
    private val mGetJourneySectionDetailUseCase: GetJourneySectionDetailUseCase,
    private val bookmarkUseCase: BookmarkCard,
    private val unBookmarkUseCase: UnBookmarkCard,
    private val dismissAssignmentUseCase: DismissAssignmentUseCase?
) {
    /**
     * This is null until attachView is called. Every callback writes through view?., so results
     * arriving before attachment are silently dropped.
     */
    private var view: PathwayDetailV2FragmentView? = null

    /**
     * This method is called from the view to delete a card
     *
     * @param cardId           is the card id
     * @param uid              is passed on to the delete request
     * @param isFromDatabase   is used to determine if card is from local storage
     * @return void
     */
    fun removeCard(cardId: String, uid: Int, isFromDatabase: Boolean) {
        // On success the view only hides its loader; on failure it gets the error message.
        mDeleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(), cardId, uid, isFromDatabase)
    }

    /**
     * The returned Single is not subscribed here; nothing is sent until the caller subscribes, and
     * the caller handles the result.
     */
    fun bookmarkOrUnbookmark(
        isBookmark: Boolean,
        cardId: String?,
        cardType: String?
    ): Single<*> {
        val single: Single<ResponseResult> =
            if (isBookmark)
                bookmarkUseCase.bookmarkCard(cardId, cardType)
            else
                unBookmarkUseCase.buildUnbookmarkSingle(cardId, cardType)
        return single
    }

    /**
     * This unsubscribes every use case, including the nullable ones, which are skipped when null.
     * Call it when the view goes away: a callback arriving later still uses the view field, which
     * is never cleared by this class.
     */
    fun clear() {
        mGetCardUseCase?.unsubscribe()
        mContentAnalyticsUseCase?.unsubscribe()
        mDeleteCardUseCase?.unsubscribe()
        mPromoteCardUseCase?.unsubscribe()
        mUnPromoteCardUseCase?.unsubscribe()
        mCardStartedUseCase?.unsubscribe()
        mMarkUserContentCompletions?.unsubscribe()
        mPublishPathwayUseCase?.unsubscribe()
        mGetPathwayDetail.unsubscribe()
        mGetJourneySectionDetailUseCase.unsubscribe()
        bookmarkUseCase.unsubscribe()
        unBookmarkUseCase.unsubscribe()
        dismissAssignmentUseCase?.unsubscribe()
    }

    /**
     * This method is called from the view to dismiss assignment
     *
     * @param card           is the Card
     * @return void
     */
    fun dismissAssignment(card: Card?, uid: Int) {
        if (card != null) {
            // card.id is converted with toInt(), so it must hold a decimal integer in Int range;
            // otherwise a NumberFormatException is thrown here, before any request starts.
            dismissAssignmentUseCase?.runRequest(DismissAssignmentSubscriber(card), card.id.toInt(), uid);
        }
    }

    /**
     * This method is called from the view to mark as complete a card
     *
     * @param userContentCompletion is user content completion object
     * @param isMarkAsCompleteV2    is used for check markAsComplete api
     * @param contextType           is mark as complete context type(e.g journey)
     * @param contextId             is mark as complete context id
     * @return void
     */
    fun markAsComplete(
        userContentCompletion: UserContentCompletion?,
        isMarkAsCompleteV2: Boolean,
        contextType: String?,
        contextId: String?
    ) {
        // Null arguments are forwarded unchanged to the use case. The result goes to the view only
        // when it is non-null.
        mMarkUserContentCompletions?.subscribeMarkUserContentCompletions(
            GetMarkAsCompleteSubscriber(), userContentCompletion, isMarkAsCompleteV2,
            contextType, contextId
        )
    }

    /**
     * This method is called from the view to fetch card
     *
     * @param cardId           is the card id
     * @param uid              is passed on to the fetch request
     * @param pullToRefresh    is to check if pullToRefresh is enabled
     * @return void
     */
    fun fetchCard(cardId: String?, pullToRefresh: Boolean, uid: Int) {
        // A null id makes this a no-op, so no callback reaches the view.
        if (cardId != null) {
            mGetCardUseCase?.executeFetchCard(GetCardSubscriber(), cardId, pullToRefresh, uid)
        }
    }

    /**
     * This method is called from the view
     * to Load PathwayCard using mGetPathwayDetail
     * @param cardId is is pathway card id
     * @param isStandaloneFlag is pathway card standaloneflag
     * @param isPullToRefresh is pathway card pullToRefresh flag
     */
    fun loadPathwayCard(cardId: String?, isStandaloneFlag: Boolean, isPullToRefresh: Boolean) {
        // cardId is passed through even when null, unlike fetchCard and checkCardStarted, which
        // skip the request when the id is null. It is also kept in the subscriber so onError can
        // tag the failed card.
        mGetPathwayDetail.execute(PathwayCardSubscriber(cardId), cardId)

    }

    /**
     * This method is called from the view to check card started
     *
     * @param cardId is the card id
     * @return void
     */
    fun checkCardStarted(cardId: String?) {
        if (cardId != null) {
            mCardStartedUseCase?.executeIsCardStarted(CardStaredSubscriber(cardId), cardId)
        }
    }

    /**
     * This method is called from the view to delete a pathway card
     *
     * @param cardId           is the card id
     * @param uid              is passed on to the delete request
     * @param deletedSuccessfulMessage is the message shown once the card is deleted
     * @return void
     */
    fun deletePathwayCard(cardId: String, uid: Int, deletedSuccessfulMessage: String?) {
        // The false argument here is the isFromDatabase flag that removeCard takes from its
        // caller.
        mDeleteCardUseCase?.executeDeleteCard(
            PathwayDeleteCardSubscriber(deletedSuccessfulMessage),
            cardId,
            uid,
            false
        )
    }

    /**
     * This method is called from the view to promote a card
     *
     * @param card is a Card
     * @return void
     */
    fun promote(card: Card?) {
        // A null card makes this a no-op; with a card, only its id is sent to the use case.
        if (card != null) {
            mPromoteCardUseCase?.execute(PromoteCardSubscriber(card), card.id)
        }
    }

    /**
     * This method is called from the view to unpromote a card
     *
     * @param card is a Card
     * @return void
     */
    fun unpromote(card: Card?) {
        if (card != null) {
            mUnPromoteCardUseCase?.execute(UnPromoteCardSubscriber(card), card.id)
        }
    }

    /**
     * This method is called from the view to publish the pathway card
     *
     * @param cardId           is the card id
     * @return void
     */
    fun publish(cardId: String?): Single<*>? {
        return mPublishPathwayUseCase?.requestPublish(cardId)
    }

    fun onResume() {}
    fun onPause() {}

    /**
     * This method is called to track the view of the card
     *
     * @param cardId    is the card id
     * @param cardType  is the card type
     * @return void
     */
    fun trackCardView(cardId: String?, cardType: String?) {
        mContentAnalyticsUseCase?.executeFetchAnalytics(CardViewStatusSubscriber(), cardId, cardType)
    }

    /**
     * Attaching again replaces the previous view; only the latest one receives results from
     * subscribers that are still running.
     */
    fun attachView(view: PathwayDetailV2FragmentView) {
        this.view = view
    }

    inner class GetMarkAsCompleteSubscriber : SingleSubscriber<MarkAsComplete?>() {
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            if (markAsComplete.isNotNull())
                view?.showMarkAsCompleteResult(markAsComplete)
        }

        override fun onError(e: Throwable) {
            // Logging waits until settings have loaded, but the error still reaches the view
            // either way.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in GetMarkAsCompleteSubscriber: $e")
            view?.showError2(e.message)
        }
    }

    inner class GetCardSubscriber : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            view?.showCard(card)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in GetCardSubscriber: ${error?.message}")
            view?.showSaveError(error?.message)
        }
    }

    inner class DeleteCardSubscriber : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.hideLoader()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("deleteCardSubscriber onError ==>> ${e.message}")
            view?.showUpdateError(e.message)
        }
    }

    inner class CardViewStatusSubscriber : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.showLoader()
        }

        /**
         * Failures are only logged; the view is not told.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in CardViewStatusSubscriber: ${e.message}")
        }
    }

    inner class PromoteCardSubscriber(var card: Card?) :
        SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("PromoteCardSubscriber onSuccess")

            // The card object captured at request time is what the view receives, not anything in
            // the response; true marks the card as promoted.
            view?.showCardOfficialState(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("PromoteCardSubscriber onError ==>> ${e.message}")
            view?.showLoadError(e.message)
        }
    }

    inner class UnPromoteCardSubscriber(var card: Card?) :
        SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("UnPromoteCardSubscriber onSuccess")
            // The same card is reported with false, which marks it as not promoted.
            view?.showCardOfficialState(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("UnPromoteCardSubscriber onError ==>> ${e.message}")
            view?.showLoadError(e.message)
        }
    }

    inner class CardStaredSubscriber(private val mCardId: String) :
        SingleSubscriber<Boolean?>() {
        override fun onSuccess(status: Boolean?) {
            view?.onCardStarted(mCardId)
        }

        /**
         * Failures are only logged; the view is not told.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("inside onError() of CardStaredSubscriber ==> Error ${error.message} ")

        }
    }

    inner class PathwayDeleteCardSubscriber internal constructor(var deletedSuccessfulMessage: String?) :
        SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.showMessage(deletedSuccessfulMessage)
        }

        /**
         * Any delete failure shows the empty state. The error message is neither logged nor shown.
         */
        override fun onError(e: Throwable) {
            view?.showEmptyState()
        }
    }

    inner class PathwayCardSubscriber(var cardId: String?)
        : SingleSubscriber<Card?>() {
        /**
         * A null result is dropped, so the view only ever receives a non-null card here; failures
         * come through onError instead.
         */
        override fun onSuccess(card: Card?) {
            if (card != null)
                view?.showCardUpdate(card)

        }

        /**
         * A failed load still reaches the view as a card: a blank Card carrying the requested id
         * and the error text, so the view learns which pathway failed through the same
         * showCardUpdate path used for success.
         */
        override fun onError(e: Throwable) {
            val card = Card()
            card.id = cardId
            card.errorMessage = e.message
            view?.showCardUpdate(card)
        }
    }

    inner class DismissAssignmentSubscriber(val mCard: Card?) :
        SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            // The card passed in is changed in place before it goes to the view, so any other
            // holder of the same Card object sees isAssigned become false.
            mCard?.isAssigned = false
            view?.showCardDismissed(mCard)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in DismissAssignmentSubscriber: ${e?.message}")
            view?.showFetchError(e?.message)
        }
    }
}
