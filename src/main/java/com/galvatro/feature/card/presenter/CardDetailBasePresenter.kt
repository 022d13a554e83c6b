/*
 * Drives the card detail screen by handing each request (load, delete, promote, unpromote, mark
 * started, record a view, dismiss an assignment) to an injected use case along with a fresh inner
 * subscriber built for that call. Subscribers report back through the one view stored by setView.
 * Every success reaches the view, and so does every failure except those for the view status and
 * card-started requests, which are only logged. Every use case is nullable, so a missing one turns
 * its request into a no-op. Error logging happens only once EdDataConstant.hasLoadedSettings is
 * true.
 */
package com.galvatro.feature.card.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.card.CardDetailCommonView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Base Presenter For Card Detail Screen
 */

open class CardDetailBasePresenter @Inject
constructor(private val getCardUseCase: GetCard?, private val contentAnalyticsUseCase: ContentAnalyticsUseCase?, private val deleteCardUseCase: DeleteCard?, private val promoteCardUseCase: PromoteCardUseCase?,
            private val unPromoteCardUseCase: UnPromoteCardUseCase?, private val cardStartedUseCase: CardStartedUseCase?, private val dismissAssignmentUseCase: DismissAssignmentUseCase?) {
    // Null until setView runs; every callback reaches it through a null-safe call, so results that
    // arrive before a view is set are dropped without error, and nothing in this class clears it
    // again.
    private var view: CardDetailCommonView? = null


    open fun setView(view: CardDetailCommonView) {
        this.view = view
    }



    // cardId, uid and isFromDatabase are forwarded unchanged; the outcome arrives at onCardDeleted
    // or onCardDeleteError, neither of which receives the card id.
    fun deleteCard(cardId: String, uid : Int, isFromDatabase: Boolean){
        deleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(), cardId, uid, isFromDatabase)
    }

    // A null card sends no request. The subscriber keeps the card so the view learns which card
    // changed, with false as the new promoted state.
    fun unPromoteCard(card: Card?) {
        if (card != null) {
            unPromoteCardUseCase?.execute(UnPromoteCardSubscriber(card), card.id)
        }
    }

    // Mirrors unPromoteCard, but success reports true as the new promoted state.
    fun promoteCard(card: Card?) {
        if (card != null) {
            promoteCardUseCase?.execute(PromoteCardSubscriber(card), card.id)
        }
    }

    // Empty lifecycle hooks that subclasses may override.
    open fun onStart() {

    }

    open fun onStop() {

    }

    // Calls unsubscribe on each of the seven use cases that is present, so every request type this
    // presenter starts is covered.
    open fun unsubscribeAll() {
        getCardUseCase?.unsubscribe()
        contentAnalyticsUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        cardStartedUseCase?.unsubscribe()
        dismissAssignmentUseCase?.unsubscribe()
    }

    // A null cardId sends nothing and the view gets no callback; pullToRefresh and uid pass
    // straight through to the use case.
    fun loadCard(cardId: String?, pullToRefresh: Boolean, uid : Int) {
        if (cardId != null) {
            getCardUseCase?.executeFetchCard(GetCardSubscriber(), cardId, pullToRefresh, uid)
        }

    }

    // Unlike the other requests, cardId and cardType are forwarded even when null; a failure is
    // only logged and the view hears nothing.
    fun updateCardViewStatus(cardId: String?, cardType : String?) {
        contentAnalyticsUseCase?.executeFetchAnalytics(CardViewStatusSubscriber(), cardId, cardType)
    }

    // The id is captured in the subscriber so the success callback can name the card without
    // relying on the result value.
    fun markCardStarted(cardId: String?) {
        if (cardId != null) {
            cardStartedUseCase?.executeIsCardStarted(CardStaredSubscriber(cardId), cardId)
        }
    }


    fun dismissAssignment(card: Card?, uid : Int){
        if (card != null) {
            if (dismissAssignmentUseCase != null) {
                // The card id is converted with toInt() for this request, while promote and
                // unpromote pass card.id as it is.
                dismissAssignmentUseCase.runRequest(DismissAssignmentSubscriber(card), card.id.toInt(), uid)
            }
        }
    }


    /**
     * ---------------------------------------------------- SUBSCRIBER ----------------------------------------------------
     */

    inner class DismissAssignmentSubscriber(val card: Card?) : SingleSubscriber<ResponseResult?>() {

        /**
         * Clears isAssigned on the same Card object passed to dismissAssignment, so any caller
         * still holding that reference sees the change before the view is told.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            card?.isAssigned = false
            this@CardDetailBasePresenter.view?.onAssignmentDismissed(card)
        }

        override fun onError(e: Throwable?) {
            if(EdDataConstant.hasLoadedSettings) {

                Timber.e("Exception in DismissAssignmentSubscriber: " + e?.message)

            }
            // The view still gets the error even when logging is off; if the throwable or its
            // message is null, null is passed.
            this@CardDetailBasePresenter.view?.onDismissAssignmentError(e?.message)


        }
    }

    inner class DeleteCardSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            this@CardDetailBasePresenter.view?.onCardDeleted()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("deleteCardSubscriber onError ==>> " + e.message)
            }
            this@CardDetailBasePresenter.view?.onCardDeleteError()
        }
    }

    inner class GetCardSubscriber : SingleSubscriber<Card>() {

        override fun onSuccess(card: Card?) {
            // A null card from the use case is passed to the view as it is, not treated as an
            // error.
            this@CardDetailBasePresenter.view?.onCardLoaded(card)
        }


        override fun onError(error: Throwable?) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in GetCardSubscriber: " + error?.message)
            }
            this@CardDetailBasePresenter.view?.onCardLoadError()

        }
    }

    inner class CardViewStatusSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            this@CardDetailBasePresenter.view?.onCardViewStatusUpdated()
        }

        /**
         * Failure is only logged, so the screen is never told that the view status was not
         * recorded.
         */
        override fun onError(e: Throwable) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in CardViewStatusSubscriber: " + e.message)
            }
        }
    }

    inner class UnPromoteCardSubscriber(var card: Card?) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("UnPromoteCardSubscriber onSuccess")
            }
            this@CardDetailBasePresenter.view?.onPromoteStatusChanged(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.message)
            }
            this@CardDetailBasePresenter.view?.onPromoteStatusError()
        }
    }

    inner class PromoteCardSubscriber(var card: Card?) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("PromoteCardSubscriber onSuccess")
            }
            this@CardDetailBasePresenter.view?.onPromoteStatusChanged(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.message)
            }
            this@CardDetailBasePresenter.view?.onPromoteStatusError()
        }
    }

    inner class CardStaredSubscriber(private val cardId: String) : SingleSubscriber<Boolean>() {

        /**
         * The Boolean result is ignored: false or null still triggers onCardStarted with the id
         * captured at request time.
         */
        override fun onSuccess(status: Boolean?) {
            this@CardDetailBasePresenter.view?.onCardStarted(cardId)
        }

        /**
         * Failure is only logged; the view gets no callback.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("inside onError() of CardStaredSubscriber ==> Error " + error.message + " ")
            }
        }
    }
}
