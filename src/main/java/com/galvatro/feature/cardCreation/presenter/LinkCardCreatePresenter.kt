/*
 * Runs the network use cases behind link card creation: checking a URL for duplicates, fetching
 * link and Filestack metadata, creating or editing the card, and updating the link image. Each
 * request gets its own inner SingleSubscriber, which passes the result back to the
 * LinkCardCreationView given to setView. setView must be called before results arrive, because
 * every callback goes through a nullable view and is dropped while it is null. The application
 * context taken in setView supplies the error strings, and cancelAllRequests unsubscribes all four
 * use cases together.
 */
package com.galvatro.feature.cardCreation.presenter

import android.content.Context
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.UnknownException
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.feature.card.interactor.CreateNewResource
import com.galvatro.domain.feature.card.interactor.EditSmartbite
import com.galvatro.domain.feature.card.interactor.VerifyDuplicateLinkCardCreationUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.EditSmartbiteParameters
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.LinkImageUpdate
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.Resource
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.cardCreation.LinkCardCreationView
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Description - Handles Link card creation operations
 */

class LinkCardCreatePresenter @Inject constructor(private var verifyDuplicateLinkUseCase: VerifyDuplicateLinkCardCreationUseCase?,
                                                  private var createNewResource: CreateNewResource?,
                                                  private var createInsightUseCase: CreateInsight?,
                                                  private var mEditSmartBiteUseCase: EditSmartbite? = null) {

    /**
     * Null until setView is called, and again after setView(null); any result that arrives while
     * it is null is dropped.
     */
    private var view: LinkCardCreationView? = null
    /**
     * Used only to read string resources in error handling; it stays null until setView has run.
     */
    private var context: Context? = null

    /**
     * Also stores the application context, so the error strings can be read later.
     */
    fun setView(linkCardCreationView: LinkCardCreationView?) {
        this.view = linkCardCreationView
        this.context = GalvaTroApplication.getApplication().applicationContext
    }

    /**
     * Unsubscribes every use case that is not null; the edit use case defaults to null, so it can
     * be missing.
     */
    open fun cancelAllRequests() {
        verifyDuplicateLinkUseCase?.unsubscribe()
        createNewResource?.unsubscribe()
        createInsightUseCase?.unsubscribe()
        mEditSmartBiteUseCase?.unsubscribe()
    }

    open fun onStart() {

    }

    open fun onStop() {

    }

    /**
     * A null URL returns without sending a request. The use case comes from the getter, so one
     * installed with setVerifyDuplicateUseCase is the one that runs.
     */
    fun checkDuplicateLink(url: String?, limit: Int, offset: Int) {
        if (url == null) {
            return
        }
        val verifyDuplicateUseCase = getVerifyDuplicateUseCase()
        verifyDuplicateUseCase?.runRequest(LinkCardDuplicateCheckSubscriber(url), url, limit, offset)
    }

    /**
     * Cancels only the duplicate check and leaves the other use cases running.
     */
    fun cancelDuplicateCheck() {
        verifyDuplicateLinkUseCase?.cancelRequest()
    }

    /**
     * The result goes to onResourceLoaded, and a failure becomes an error message.
     */
    fun fetchLinkMetaData(url: String?, title: String?, isS3Bucket: Boolean) {
        val createResource = createNewResource
        createResource?.executeCreateLinkResource(GetLinkMetaDataSubscriber(title), url, isS3Bucket)
    }

    /**
     * fsHandler goes back to the view with the metadata, so the view can match the result to its
     * upload.
     */
    fun fetchFilestackMetaData(fsUrl: String, fsHandler: String) {
        val createInsight = createInsightUseCase
        createInsight?.executeFetchInsight(FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }

    /**
     * Shares CreateCardSubscriber with editCard, so the view handles both outcomes the same way.
     */
    fun createCard(postInsight: PostInsight) {
        val createInsight = createInsightUseCase
        createInsight?.executeCreateInsight(CreateCardSubscriber(), postInsight)
    }

    /**
     * postInsight is wrapped as the card of EditSmartbiteParameters. If no edit use case was
     * injected, this call does nothing.
     */
    fun editCard(cardId: String?, postInsight: PostInsight) {
        val editSmartbiteParameters = EditSmartbiteParameters()
        editSmartbiteParameters.card = postInsight
        mEditSmartBiteUseCase?.subscribeEditSmartbite(CreateCardSubscriber(), cardId, editSmartbiteParameters)
    }

    /**
     * The outcome is only logged; the view is never told whether the image update worked.
     */
    fun updateLinkImage(linkId: Int, url: String, key: String) {
        val linkImageUpdate = LinkImageUpdate()
        linkImageUpdate.imageUrl = url
        linkImageUpdate.imageKey = key
        val createNewResource = createNewResource
        createNewResource?.executeUpdateLinkImage(LinkImageUpdateSubscriber(), linkId, linkImageUpdate)
    }

    inner class GetLinkMetaDataSubscriber(var title: String?)
        : SingleSubscriber<Resource>() {

        override fun onSuccess(t: Resource?) {
            view?.onResourceLoaded(t)
        }

        /**
         * Only an UnknownException whose message matches the unauthorised string, ignoring case,
         * shows the unauthorised display message. For example, a timeout, or an UnknownException
         * with any other message, shows the incorrect-URL link error instead.
         */
        override fun onError(error: Throwable) {
            if (error is UnknownException && error.message.isNotEmptyString() &&
                    error.message.equals(context?.resources?.getString(R.string.create_link_unauthorised_error_msg),true)) {
                view?.showError(context?.resources?.getString(R.string.create_link_unauthorised_error_display_msg))

            } else
                view?.showLinkError(context?.resources?.getString(R.string.incorrect_url))
        }
    }

    /**
     * Keeps the checked URL so onInsightCreated receives it with the result.
     */
    inner class LinkCardDuplicateCheckSubscriber(var url: String)
        : SingleSubscriber<Insight>() {

        override fun onSuccess(t: Insight?) {
            view?.onInsightCreated(t, url)
        }

        /**
         * Every failure is shown as an incorrect URL, and it is logged only after settings have
         * loaded.
         */
        override fun onError(error: Throwable) {
            view?.showLinkError(context?.resources?.getString(R.string.incorrect_url))
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("LinkCardDuplicateCheckSubscriber onError : ${error.message}")
            }
        }
    }

    /**
     * Success always reports true, for creation and editing alike.
     */
    inner class CreateCardSubscriber
        : SingleSubscriber<Card>() {

        override fun onSuccess(pCard: Card?) {
            view?.onCardCreated(pCard, true)
        }

        // The error is not passed to the view; only its loading state ends.
        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in CardCreationPresenter CreateCardSubscriber : ${error.message}")
            }
            view?.hideLoading()
        }
    }

    inner class FileStackMetaDataSubscriber(var fsHandler: String)
        : SingleSubscriber<Filestack>() {

        override fun onSuccess(filestack: Filestack?) {
            view?.onFilestackUploaded(filestack, fsHandler)
        }

        /**
         * Loading is hidden before the raw error message is shown, and that message may be null.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in FileStackMetaDataSubscriber ==> :${error.message} ")
            }
            view?.hideLoading()
            view?.showError(error.message)
        }
    }

    /**
     * Both outcomes are only logged, and only after settings have loaded.
     */
    inner class LinkImageUpdateSubscriber
        : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Link card image updated successfully !!")
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Link card image updated failed")
            }
        }
    }

    fun getVerifyDuplicateUseCase(): VerifyDuplicateLinkCardCreationUseCase? {
        return verifyDuplicateLinkUseCase
    }

    fun getCreateNewResource(): CreateNewResource? {
        return createNewResource
    }

    /**
     * Later create-link and image-update calls use the replacement, and so does cancelAllRequests.
     */
    fun setCreateNewResource(createNewResource: CreateNewResource?) {
        this.createNewResource = createNewResource
    }

    fun getCreateInsight(): CreateInsight? {
        return createInsightUseCase
    }

    /**
     * Replaces the use case for Filestack fetches and card creation, and cancelAllRequests uses it
     * too.
     */
    fun setCreateInsight(createInsight: CreateInsight?) {
        this.createInsightUseCase = createInsight
    }

    /**
     * checkDuplicateLink and cancelDuplicateCheck use the replacement from then on.
     */
    fun setVerifyDuplicateUseCase(verifyDuplicateUseCase: VerifyDuplicateLinkCardCreationUseCase?) {
        verifyDuplicateLinkUseCase = verifyDuplicateUseCase
    }
}
