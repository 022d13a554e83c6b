/*
 * Fetches Filestack metadata for a poll's attachment through a CreateInsight use case. The result
 * comes back to the poll view with the handler it was requested for. The presenter can hold a text
 * view and a poll view, but only the poll view receives callbacks.
 */
package com.galvatro.feature.cardCreation.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.model.Filestack
import com.galvatro.feature.cardCreation.view.PollCardCreationView
import com.galvatro.feature.cardCreation.view.TextCardCreationView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Description - Handles poll attachment
 */

class PollCardCreatePresenter @Inject constructor(private var createInsightUseCase: CreateInsight?) {

    private var textCardView: TextCardCreationView? = null
    /**
     * Results are dropped until setPollCardView supplies a view.
     */
    private var pollCardView: PollCardCreationView? = null

    fun setTextCardView(textCardView: TextCardCreationView?) {
        this.textCardView = textCardView
    }

    fun setPollCardView(pollCardView: PollCardCreationView?) {
        this.pollCardView = pollCardView
    }

    open fun onPause() {

    }

    open fun onResume() {

    }

    /**
     * Unsubscribes the one use case; nothing happens if it was null.
     */
    open fun cancelRequests() {
        createInsightUseCase?.unsubscribe()
    }

    /**
     * The handler is echoed back so the view knows which attachment the metadata belongs to.
     */
    fun fetchFilestackMetaData(fsUrl: String, fsHandler: String) {
        val createInsight = createInsightUseCase
        createInsight?.executeFetchInsight(FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }

    /**
     * On failure the poll view receives a null Filestack; the error is only logged once settings
     * have loaded.
     */
    inner class FileStackMetaDataSubscriber(var fsHandler: String)
        : SingleSubscriber<Filestack>() {

        override fun onSuccess(filestack: Filestack?) {
            pollCardView?.onFilestackLoaded(filestack, fsHandler)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in FileStackMetaDataSubscriber ==> :${error.message} ")
            }
            pollCardView?.onFilestackLoaded(null, fsHandler)
        }
    }
}
