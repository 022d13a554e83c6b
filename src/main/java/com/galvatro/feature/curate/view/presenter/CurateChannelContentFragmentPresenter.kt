/*
 * Routes the curate screen's actions to the injected use cases: loading channel cards, submitting
 * a bulk curation, deleting, promoting, unpromoting and marking a card incomplete. Each call
 * passes a fresh inner SingleSubscriber, and that subscriber reports the outcome back to the view.
 * The view sits in a nullable field set by setView or attachView, and every callback reads it
 * through getView with a safe call, so a result that arrives after the view is cleared is dropped.
 * Four of the five use cases are nullable, and an action whose use case is absent does nothing.
 * dispose unsubscribes all five.
 */
package com.galvatro.feature.curate.view.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.curate.CurateChannelUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.BulkChannelCurate
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ChannelCardsData
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SubmitCurateContent
import com.galvatro.feature.curate.view.CurateChannelContentView

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class CurateChannelContentFragmentPresenter @Inject constructor(
    private var curateChannelUseCase: CurateChannelUseCase,
    private val deleteCardUseCase: DeleteCard?,
    private val promoteCardUseCase: PromoteCardUseCase?,
    private val unPromoteCardUseCase: UnPromoteCardUseCase?,
    private val markAsInCompletionUseCase: MarkUserContentInCompletions?
) {
    private var view: CurateChannelContentView? = null

    fun onStart() {

    }

    /**
     * Both the card and its id must be non-null, and the delete use case must be present, before a
     * request is sent; otherwise the call is silently ignored.
     */
    fun deleteCard(card: Card?, userId: Int) {
        val cardId: String? = card?.id
        card?.let {
            cardId?.let {
                deleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(), card.id,
                        userId, false)
            }
        }
    }

    fun onStop() {

    }

    /**
     * Cancels outstanding work on every use case so no subscriber calls into the view after
     * teardown; absent nullable use cases are simply skipped.
     */
    fun dispose() {
        curateChannelUseCase.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        markAsInCompletionUseCase?.unsubscribe()
    }

    /**
     * A null lastCardId is sent as an empty string; limit and offset pass through unchanged for
     * paging.
     */
    fun loadChannelContent(channelId: Int, userPostedContentOnly: Boolean, lastCardId: String?, limit: Int, offset: Int) {
        curateChannelUseCase.executeGetChannelCards(CurateChannelContentSubscriber(),
                channelId, userPostedContentOnly, lastCardId ?: "", limit, offset)
    }

    fun getView(): CurateChannelContentView? {
        return view
    }

    /**
     * Runs only when the card has an id; the card itself goes to the subscriber so its completion
     * state can be reset once the request succeeds.
     */
    fun markAsIncomplete(card: Card?) {
        val cardId = card?.id
        cardId?.let {
            markAsInCompletionUseCase?.subscribeMarkUserContentInCompletions(
                 MarkAsIncompleteSubscriber(card), it,
                    true, null, null)

        }
    }

    /**
     * A null card, or a missing promote use case, skips the request; the subscriber keeps the card
     * so the view can update that item.
     */
    fun promoteCard(card: Card?) {
        card?.let {
            promoteCardUseCase?.execute(PromoteCardSubscriber(card), card.id)
        }
    }

    fun setView(view: CurateChannelContentView?) {
        this.view = view
    }

    fun attachView(curateChannelContentView: CurateChannelContentView) {
        this.view = curateChannelContentView
    }



    fun submitCurateContent(channelId: Int, bulkChannelCurate: BulkChannelCurate) {
        curateChannelUseCase.executeSubmitCurate(SubmitCurateContentSubscriber(), channelId, bulkChannelCurate)
    }



    /**
     * Mirrors promoteCard, using the unpromote use case and a subscriber that reports false
     * instead of true.
     */
    fun unPromoteCard(card: Card?) {
        card?.let {
            unPromoteCardUseCase?.execute(UnPromoteCardSubscriber(card), card.id)
        }
    }

    /**
     * Hands the loaded data, which may be null, straight to the view; a failure shows the
     * exception message instead.
     */
    internal inner class CurateChannelContentSubscriber : SingleSubscriber<ChannelCardsData>() {

        override fun onSuccess(curateChannelContent: ChannelCardsData?) {
            getView()?.showChannelCards(curateChannelContent)
        }

        override fun onError(e: Throwable) {

            getView()?.showErrorMessage(e.message)
        }
    }

    internal inner class SubmitCurateContentSubscriber : SingleSubscriber<SubmitCurateContent>() {

        override fun onSuccess(curateChannelContentSubmit: SubmitCurateContent?) {
            getView()?.showSubmitResult(curateChannelContentSubmit)
        }

        override fun onError(e: Throwable) {
            getView()?.showToastMessage(e.message)
        }
    }

    /**
     * A successful delete closes the screen through finishView.
     */
    internal inner class DeleteCardSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            getView()?.finishView()
        }

        override fun onError(e: Throwable) {
            // Errors are logged only after settings have loaded, a guard repeated in each
            // subscriber below.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("deleteCardSubscriber onError ==>> " + e.message)
            }

            getView()?.showProgressBar()
        }
    }

    /**
     * Keeps the card it was built for so that, on success, the view gets that card together with
     * true; a failure only hides the progress bar.
     */
    internal inner class PromoteCardSubscriber(cardActionModel: Card?) : SingleSubscriber<ResponseResult>() {

        var card: Card? = null

        init {
            this.card = cardActionModel
        }

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("PromoteCardSubscriber onSuccess")
            }

            getView()?.showCardUpdate(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.message)
            }

            getView()?.hideProgressBar()
        }
    }

    /**
     * Counterpart of PromoteCardSubscriber that reports the held card with false on success.
     */
    internal inner class UnPromoteCardSubscriber(cardActionModel: Card?) : SingleSubscriber<ResponseResult>() {

        var card: Card? = null

        init {
            this.card = cardActionModel
        }

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("UnPromoteCardSubscriber onSuccess")
            }

            getView()?.showCardUpdate(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.message)
            }

            getView()?.hideProgressBar()
        }
    }

    /**
     * On success, sets the held card's completionState to Assignment.TYPE_INITIALIZED before
     * passing the card and the response to the view, so the view already sees the updated state.
     */
    internal inner class MarkAsIncompleteSubscriber(card: Card?) : SingleSubscriber<MarkAsComplete>() {

        var card: Card? = card

        override fun onSuccess(inCompletion: MarkAsComplete?) {
             card?.completionState = Assignment.TYPE_INITIALIZED
             getView()?.showMarkAsComplete(card, inCompletion)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in GetCardCompleteApiSubscriber : " + e.message)
            }
            getView()?.showSuccessMessage(e.message)

        }

    }

}
