/*
 * Loads a chain of data in fixed order: the session user, then that user's organization, then a
 * card by id, reporting results to a registered handler view. onCreate injects dependencies and
 * starts the user fetch. The organization step, whether it succeeds or fails, starts the card
 * fetch. Each subscriber is kept so onDestroy can cancel pending callbacks, and the event bus is
 * registered in onStart and released in onDestroy.
 */
package com.galvatro.feature.pathwayDetailV2

import android.os.Bundle
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

abstract class DetailCardV2BaseActivity : BaseActivity(), CardDetailV2HandlerView {

    /**
     * Receives the chain's results and may be an object other than this activity. While it is
     * null, results and errors are dropped.
     */
    private var handlerView: CardDetailV2HandlerView? = null

    /**
     * Plain fields (no getters): subclasses implement listener interfaces with their own
     * getCard()/getUser()/getOrganization(), which must not clash with these.
     */
    @JvmField
    var card: Card? = null
    /**
     * Only read by subscribeToCard. It must be set before the organization step finishes, or no
     * card is fetched.
     */
    private var cardId: String? = null
    private var cardSubscriber: CardDataSubscriber? = null
    private var userSubscriber: SingleSubscriber<User>? = null
    private var organizationSubscriber: SingleSubscriber<Organization>? = null
    @JvmField
    var user: User? = null
    @JvmField
    var organization: Organization? = null

    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Declared inner so it can write the activity's card field. subscribeToCard creates a fresh
     * instance on each call.
     */
    inner class CardDataSubscriber : SingleSubscriber<Card>() {

        /**
         * The card is stored first so handlers reading card inside onCardFetched see the new
         * value. A null card is stored and reported the same way.
         */
        override fun onSuccess(card: Card?) {
            this@DetailCardV2BaseActivity.card = card
            handlerView?.onCardFetched()
            handlerView?.onDataReady()
        }

        /**
         * A null error is ignored, so nothing reaches the handler in that case.
         */
        override fun onError(error: Throwable?) {
            if (error != null) {
                handlerView?.showError(error.message)
            }
        }
    }

    abstract override fun onCardFetched()

    abstract override fun onDataReady()

    abstract override fun showError(errorMsg: String?)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before loadUser so the @Inject event bus is set before onStart tries to
        // register it.
        injectDependencies()
        loadUser()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Stops the pending loads so their callbacks no longer run after destroy.
        userSubscriber?.unsubscribe()
        organizationSubscriber?.unsubscribe()
        cardSubscriber?.unsubscribe()
        // The guard is needed because reading a lateinit field that was never injected throws.
        if (hasEventBus()) {
            mEventBus.unregister(this)
        }
    }

    public override fun onStart() {
        super.onStart()
        // Registers with priority 10. The isRegistered check stops a second registration when
        // onStart runs again after onStop, since unregistering only happens in onDestroy.
        if (hasEventBus() && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Must be set before the loads complete, because results that arrive earlier are not replayed.
     */
    fun setHandlerView(cardDetailV2HandlerView: CardDetailV2HandlerView) {
        handlerView = cardDetailV2HandlerView
    }

    /** Replaces the loaded card, e.g. after the screen changed or refreshed it. */
    fun setCard(card: Card?) {
        this.card = card
    }

    fun setCardId(cardId: String) {
        this.cardId = cardId
    }

    /**
     * The subscriber is saved through also as it is handed over, so onDestroy can cancel it.
     */
    private fun loadUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                // If the user is rejected here, the chain stops and neither the organization nor
                // the card is fetched.
                if (isNotNull(user)) {
                    this@DetailCardV2BaseActivity.user = user
                    loadOrganization(user)
                } else {
                    handlerView?.showError("User object is null")
                }
            }

            override fun onError(error: Throwable?) {
                if (error != null) {
                    handlerView?.showError(error.message)
                }
            }
        }.also { userSubscriber = it })
    }

    private fun loadOrganization(user: User) {
        mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization?) {
                this@DetailCardV2BaseActivity.organization = organization
                subscribeToCard()
            }

            // A failure is logged only once settings have loaded. The card still loads, with
            // organization left as it was.
            override fun onError(error: Throwable) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Unable to get Organization from session manager " + error.message)
                subscribeToCard()
            }
        }.also { organizationSubscriber = it }, user.organizationId)
    }


    private fun injectDependencies() {
        getApplicationComponent().injectDetailCardV2BaseActivity(this)
    }

    /**
     * Uses the property reference's isInitialized check, because reading an uninitialized lateinit
     * throws.
     */
    private fun hasEventBus(): Boolean {
        return ::mEventBus.isInitialized
    }

    fun subscribeToCard() {
        // When isNotEmptyString rejects cardId, nothing is fetched and no callback fires. Each
        // call replaces cardSubscriber, so onDestroy cancels only the latest one.
        if (isNotEmptyString(cardId)) {
            val subscriber = CardDataSubscriber()
            cardSubscriber = subscriber
            mSessionManagerService?.fetchByTag(subscriber, cardId)
        }


    }
}
