/*
 * Shared base for card creation screens that loads, in a chain, the session user, then that user's
 * organization, then the card being edited. `onCreate` starts the chain, and each step's
 * subscriber starts the next one. A failed organization fetch still moves on to the card. With an
 * empty `cardId`, no card is fetched and the registered `CreateCardHandlerView` is told at once
 * that loading is done. Errors go to that handler's `showError`. The handler must be set through
 * `setCreateCardHandlerView` before these callbacks arrive, or its notices are dropped.
 */
package com.galvatro.feature.cardCreation.view.activity

import android.content.Intent
import android.os.Bundle
import butterknife.BindString
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.feature.cardCreation.listeners.CreateCardHandlerView
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Base Activity for all card creation views
 */
abstract class CardCreationBaseActivity : BaseActivity() {
    var user: User? = null
    var organization: Organization? = null
    var card: Card? = null
    /**
     * `cardId` sets the mode. A non-empty value makes `loadCard` fetch that card and stops
     * `onActivityResult` from showing a returned card. `loadCard` reads it when the organization
     * step ends, so it must be set by then.
     */
    var cardId: String? = null
    /**
     * Null until `setCreateCardHandlerView` is called, so progress and error notices sent before
     * then are lost.
     */
    private var createCardHandlerView: CreateCardHandlerView? = null
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String
    @BindString(R.string.post_insight_video_camera)
    lateinit var mVideoLabel: String
    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String
    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String
    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String
    @BindString(R.string.grant)
    lateinit var mGrant: String
    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String
    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String
    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String
    /**
     * Only the card fetch subscriber is kept for unsubscribing in `onDestroy`. The user and
     * organization subscribers are anonymous and are not cancelled here.
     */
    private var cardDataSubscriber: CardDataSubscriber? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `loadCurrentUser` runs after injection. If `mSessionManagerService` is null at that
        // point, the safe call skips the whole load chain and the handler hears nothing.
        applicationComponent.injectBaseActivity(this)
        loadCurrentUser()
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (cardDataSubscriber != null) cardDataSubscriber!!.unsubscribe()
    }

    /**
     * The settings screen's Done (115) returns the new card it posted under "card": the editor closes over it. An
     * edit (a card id) is left to the editor.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The `as?` cast gives null when the extra is missing or is not a `Card`, and the check
        // below then treats the result as empty.
        val createdCard = data?.getSerializableExtra("card") as? Card
        // Example: request 115 with `RESULT_OK`, a `Card` extra and a null or empty `cardId` shows
        // the card, while the same result with a non-empty `cardId` is ignored. Only activities
        // that implement `CommonCreationFragmentListener` react.
        if (requestCode == 115 && resultCode == RESULT_OK && createdCard != null && !isNotEmptyString(cardId)) {
            (this as? CommonCreationFragmentListener)?.showCard(createdCard)
        }
    }

    fun setCreateCardHandlerView(createCardHandlerView: CreateCardHandlerView) {
        this.createCardHandlerView = createCardHandlerView
    }

    private fun loadCurrentUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                // A null user stops the chain here and reports an error, so the organization, the
                // card and `notifyHandlerDone` are never reached.
                if (user.isNotNull()) {
                    this@CardCreationBaseActivity.user = user
                    fetchOrganization(user)
                } else {
                    if (createCardHandlerView != null) {
                        createCardHandlerView?.showError("User object is null")
                    }
                }
            }

            override fun onError(error: Throwable?) {
                // A null error is swallowed, so the handler gets no notice at all.
                if (error != null) {
                    if (createCardHandlerView != null) {
                        createCardHandlerView!!.showError(error.message)
                    }
                }
            }
        })
    }

    /**
     * Fetch Organization From session manager
     */
    private fun fetchOrganization(user: User) {
        mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization?>() {
            override fun onSuccess(organization: Organization?) {
                // The organization may be null on success. It is stored as it is and the chain
                // continues.
                this@CardCreationBaseActivity.organization = organization
                loadCard()
            }

            override fun onError(error: Throwable) {
                // The settings check gates only the log. `loadCard` runs on failure too, so the
                // card still loads with `organization` left unset.
                if (EdDataConstant.hasLoadedSettings)
                Timber.e("Unable to get Organization from session manager " + error.message)
                loadCard()
            }
        }, user.organizationId)
    }

    /**
     * Notify handler load of card and user data is done
     */
    private fun notifyHandlerDone() {
        // Both the new-card path and the loaded-card path end here, calling `showCreateSuccess`
        // and then `showLoading`, in that order.
        createCardHandlerView?.showCreateSuccess()
        createCardHandlerView?.showLoading()
    }

    /**
     * Load Card
     */
    fun loadCard() {
        // A null or empty `cardId` means a new card: nothing is fetched and the handler is
        // notified straight away.
        if (isNotEmptyString(cardId)) {
            val subscriber = CardDataSubscriber()
            // The subscriber is stored before the fetch starts, so `onDestroy` can unsubscribe it
            // even while the request is still pending.
            cardDataSubscriber = subscriber
            mSessionManagerService?.fetchByTag(subscriber, cardId)
        } else {
            notifyHandlerDone()
        }
    }

    /**
     * Subscriber for get the card data
     */
    inner class CardDataSubscriber : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            // A null card from the fetch overwrites any earlier card and still counts as done.
            this@CardCreationBaseActivity.card = card
            notifyHandlerDone()
        }

        /**
         * A failed card fetch reports the error to the handler, with card left as it was.
         */
        override fun onError(error: Throwable?) {
            createCardHandlerView?.showError(error?.message)
        }
    }
}
