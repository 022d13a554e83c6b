/*
 * Connects the upload card-creation screen to the card use cases. `submitInsight` sends a
 * `PostInsight` through `CreateInsight`, and `editCard` sends the same payload through
 * `EditSmartbite`. `fetchFileStackMetaData` looks up file metadata. Inner subscribers pass each
 * result to the attached view through `mView`, so results that arrive before `attachView`, or
 * while the view is null, are dropped. `cancelRequests` unsubscribes both use cases.
 */
package com.galvatro.feature.cardCreation.presenter

import android.content.Context
import com.galvatro.GalvaTroApplication
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.feature.card.interactor.EditSmartbite
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.EditSmartbiteParameters
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.PostInsight
import com.galvatro.feature.cardCreation.UploadCardCreationView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Both use cases are nullable. When one is null, the calls that go through it do nothing and the
 * view gets no callback.
 */
class UploadCardCreatePresenter @Inject constructor(var createInsightUseCase: CreateInsight?, private val mEditSmartBiteUseCase: EditSmartbite?) {

    private var mView: UploadCardCreationView? = null
    private var context: Context? = null

    fun cancelRequests() {
        createInsightUseCase?.unsubscribe()
        mEditSmartBiteUseCase?.unsubscribe()
    }

    fun onStart() {

    }

    fun onStop() {

    }

    fun attachView(view: UploadCardCreationView?) {
        mView = view
        // `context` is always the application context, whatever view is passed in, so it does not
        // follow the view's lifecycle.
        context = GalvaTroApplication.getApplication().applicationContext
    }

    fun submitInsight(postInsight: PostInsight) {
        createInsightUseCase?.executeCreateInsight(CreateCardSubscriber(), postInsight)
    }

    fun editCard(cardId: String?, postInsight: PostInsight) {

        // The edit wraps the same `PostInsight` as the card field of `EditSmartbiteParameters`, so
        // create and edit send the same payload. `cardId` is passed on as given, null included.
        val params = EditSmartbiteParameters()
        params.card = postInsight
        mEditSmartBiteUseCase?.subscribeEditSmartbite(CreateCardSubscriber(), cardId, params)
    }

    fun fetchFileStackMetaData(fsUrl: String, fsHandler: String) {
        // Each call makes a new subscriber that carries `fsHandler`, so the view can match the
        // returned metadata to the handler it asked about.
        createInsightUseCase?.executeFetchInsight(FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }


    /**
     * Create and edit share this subscriber: success reports true, and errors are logged and
     * reported to the view as false.
     */
    inner class CreateCardSubscriber : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            mView?.onCardCreated(card, true)
        }

        override fun onError(e: Throwable) {
            // The settings check guards only the log line. The view is told of the failure with a
            // null card and false either way.
            if (EdDataConstant.hasLoadedSettings)
            Timber.e("Exception caught in UploadCardCreatePresenter CreateCardSubscriber ==> :" + e.message + " ")
            mView?.onCardCreated(null, false)
        }
    }

    inner class FileStackMetaDataSubscriber(var fsHandler: String) : SingleSubscriber<Filestack>() {
        override fun onSuccess(filestack: Filestack?) {
            mView?.onFilestackUploaded(filestack, fsHandler)
        }

        /**
         * Failures are only logged. The view gets no callback when a metadata fetch fails.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
            Timber.e("Exception caught in FileStackMetaDataSubscriber ==> :" + e.message + " ")
        }
    }
}
