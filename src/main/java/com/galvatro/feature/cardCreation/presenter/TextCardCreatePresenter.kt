/*
 * Creates and edits text cards and fetches Filestack metadata for their attachments. Create and
 * edit share one subscriber, so the view gets the same onCardCreated callback for both. Every
 * result goes through the nullable view set by setTextCardView and is dropped while that view is
 * missing. cancelAllRequests unsubscribes both use cases.
 */
package com.galvatro.feature.cardCreation.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.feature.card.interactor.EditSmartbite
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.EditSmartbiteParameters
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.PostInsight
import com.galvatro.feature.cardCreation.view.TextCardCreationView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Description - Handles text card operations
 */

class TextCardCreatePresenter @Inject constructor(private var createInsightUseCase: CreateInsight?,
                                                  private var mEditSmartBiteUseCase: EditSmartbite? = null) {

    /**
     * Null until setTextCardView is called; callbacks that arrive while it is null are lost.
     */
    private var textCardView: TextCardCreationView? = null

    fun setTextCardView(textCardView: TextCardCreationView?) {
        this.textCardView = textCardView
    }

    open fun onCreate() {

    }

    open fun onDestroy() {

    }

    /**
     * Unsubscribes both use cases, skipping any that are null, such as the edit use case, which
     * defaults to null.
     */
    open fun cancelAllRequests() {
        createInsightUseCase?.unsubscribe()
        mEditSmartBiteUseCase?.unsubscribe()
    }

    fun fetchFilestackMetaData(fsUrl: String, fsHandler: String) {
        val createInsight = createInsightUseCase
        createInsight?.executeFetchInsight(FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }

    /**
     * The card comes back through CreateCardSubscriber; a failure reaches the view as a null card
     * and false.
     */
    fun createCard(postInsight: PostInsight) {
        val createInsight = createInsightUseCase
        createInsight?.executeCreateInsight(CreateCardSubscriber(), postInsight)
    }

    /**
     * postInsight is sent as the card of EditSmartbiteParameters. Without an edit use case this
     * call does nothing.
     */
    fun editCard(cardId: String?, postInsight: PostInsight) {
        val editSmartbiteParameters = EditSmartbiteParameters()
        editSmartbiteParameters.card = postInsight
        mEditSmartBiteUseCase?.subscribeEditSmartbite(CreateCardSubscriber(), cardId, editSmartbiteParameters)
    }

    inner class CreateCardSubscriber
        : SingleSubscriber<Card>() {

        // Reports true whether the card was created or edited.
        override fun onSuccess(pCard: Card?) {
            textCardView?.onCardCreated(pCard, true)
        }

        // Errors reach the view as a null card and false, so it can show the failure.
        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in TextCardCreatePresenter CreateCardSubscriber ==> : ${error.message}")
            }
            textCardView?.onCardCreated(null, false)
        }

    }

    inner class FileStackMetaDataSubscriber(var fsHandler: String)
        : SingleSubscriber<Filestack>() {

        override fun onSuccess(filestack: Filestack?) {
            // The handler goes back with the metadata so the view can match it to its upload.
            textCardView?.onFilestackLoaded(filestack, fsHandler)
        }

        /**
         * The failure is only logged, and the view gets no callback, so it hears nothing when a
         * fetch fails.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in FileStackMetaDataSubscriber ==> :${error.message} ")
            }
        }
    }
}
