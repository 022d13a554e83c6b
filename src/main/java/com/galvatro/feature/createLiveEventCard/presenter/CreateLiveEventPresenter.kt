/*
 * Drives a live-event card screen by sending create or edit requests through the insight and
 * smartbite use cases and passing results to an attached view. setView must be called first, since
 * the subscribers read the view field when results arrive and skip it while null. Create and
 * update both report success through the same subscriber, and cancelRequests unsubscribes both use
 * cases.
 */
package com.galvatro.feature.createLiveEventCard.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.feature.card.interactor.EditSmartbite
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.EditSmartbiteParameters
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.PostInsight
import com.galvatro.feature.createLiveEventCard.view.CreateLiveEventView

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class CreateLiveEventPresenter @Inject
    constructor(
    private val createInsight: CreateInsight,
    private var mEditSmartBiteUseCase: EditSmartbite? = null,
) {
    private var view: CreateLiveEventView? = null

    fun setView(createLiveEventView: CreateLiveEventView) {
        view = createLiveEventView
    }

    fun onStart() {}

    fun onStop() {}

    fun createCard(postInsight: PostInsight) {
        createInsight.executeCreateInsight(CreateCardSubscriber(), postInsight)
    }

    fun cancelRequests() {
        createInsight.unsubscribe()
        mEditSmartBiteUseCase?.unsubscribe()
    }

    // Wraps the insight in EditSmartbiteParameters as its card. Success reaches the view as
    // onCardCreated with status true, the same as creation.
    fun updateCard(cardId: String?, postInsight: PostInsight) {
        val editSmartbiteParameters = EditSmartbiteParameters()
        editSmartbiteParameters.card = postInsight
        mEditSmartBiteUseCase?.subscribeEditSmartbite(CreateCardSubscriber(), cardId, editSmartbiteParameters)
    }

    // The handle is passed unchanged to the view along with the fetched metadata, so the caller
    // can match each result to its request.
    fun fetchFileStackMetaData(fsUrl: String, fsHandler: String) {
        if (createInsight != null) {
            createInsight!!.executeFetchInsight(FileStackMetaDataSubscriber(fsHandler), fsUrl)
        }
    }

    inner class CreateCardSubscriber : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            if (view != null) {
                view!!.onCardCreated(card, true)
            }
        }

        /**
         * Failures are logged only once settings have loaded; the view is not told, only its
         * loading ends.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in CreateLiveEventPresenter CreateCardSubscriber ==> : ${e.message}")
            }
            view?.hideLoading()
        }
    }

    inner class FileStackMetaDataSubscriber(var fsHandler: String) : SingleSubscriber<Filestack?>() {
        override fun onSuccess(filestack: Filestack?) {
            view?.showFileStackMetaData(filestack, fsHandler)
        }

        /**
         * As with card errors, this only hides loading, and the view gets no error message.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in FileStackMetaDataSubscriber ==> :" + e.message + " ")
            }
            view?.hideLoading()
        }
    }
}
