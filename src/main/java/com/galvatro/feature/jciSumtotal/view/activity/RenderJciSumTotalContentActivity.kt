/*
 * Builds a screen that loads data in a fixed chain: the session user first, then that user's
 * organization, then a card looked up by the "card_id" intent extra. Each success callback starts
 * the next fetch, so a failure at any step stops the chain. Only when the card arrives does the
 * activity set the back toolbar to the card's title and add the content fragment. The fragment
 * then reads user, organization and card back through the listener getters. The card subscriber is
 * kept in a field so onDestroy can unsubscribe it.
 */
package com.galvatro.feature.jciSumtotal.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.jciSumtotal.di.components.DaggerJciSumTotalComponent
import com.galvatro.feature.jciSumtotal.di.components.JciSumTotalComponent
import com.galvatro.feature.jciSumtotal.view.fragment.RenderJciSumTotalContentFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class RenderJciSumTotalContentActivity : BaseActivity(), HasComponent<JciSumTotalComponent>,
    RenderJciSumTotalContentFragment.RenderJciSumTotalContentFragmentListener {

    @BindView(R.id.toolbar)
    lateinit var mToolbarLayout: Toolbar

    @BindString(R.string.jci_sum_total_name)
    lateinit var mJciSumTotalName: String

    private var unbinder: Unbinder? = null

    private var activityContext: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var card: Card? = null

    /**
     * Holds the "card_id" extra, or an empty string when the extra is missing; in that case
     * fetchCardData does nothing and no fragment is shown.
     */
    private var cardId: String? = null

    private var component: JciSumTotalComponent? = null

    /**
     * Only the card request is held here; the user and organization requests use anonymous
     * subscribers.
     */
    private var cardDataSubscriber: CardDataSubscriber? = null

    override fun getComponent(): JciSumTotalComponent? {
        return this.component
    }
    /**
     * Each of these getters returns null until its fetch succeeds. The fragment is added only
     * after the card succeeds, and by then user and organization have already been set.
     */
    override fun getUser(): User? {
        return this.user
    }

    override fun getOrganization(): Organization? {
        return this.organization
    }

    override fun getCard(): Card? {
        return this.card
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        this.activityContext = this
        cardId = intent.getStringExtra("card_id") ?: ""

        // The component is built, and injectBaseActivity called, before fetchUser starts the
        // chain.
        this.initComponent()

        fetchUser()
    }

    private fun fetchUser() {
        // If the service is null nothing is fetched, and the screen keeps no toolbar title and no
        // fragment.
        if (mSessionManagerService.isNotNull()) {
            mSessionManagerService.fetchSessionState(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    this@RenderJciSumTotalContentActivity.user = user
                    fetchOrganization()
                }


                override fun onError(error: Throwable) {
                    // Errors are logged only once settings have loaded; either way the chain ends
                    // here and no toolbar is set up.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get user from session manager ${error.message}")
                    }
                }
            })
        }
    }

    private fun fetchOrganization() {
        if (mSessionManagerService.isNotNull()) {
            mSessionManagerService.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@RenderJciSumTotalContentActivity.organization = organization
                    fetchCardData()
                }


                override fun onError(error: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get LoggedInUser Organization session manager " + error.message)
                    }

                    // On failure the toolbar still gets a back button, with an empty title. The
                    // card is never fetched, so the fragment is not shown.
                    ActionBarUtil.setupBackToolbar(
                        activityContext,
                        mToolbarLayout,
                        "",
                        true,
                        true,
                        null,
                        user?.organizationId ?: 0
                    )
                }
            }, user?.organizationId ?: 0)
        }
    }

    private fun initComponent() {
        this.component = DaggerJciSumTotalComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(ActivityModule(this))
            .build()
        getApplicationComponent().injectBaseActivity(this)
    }

    private fun showContentFragment() {
        replaceFragment(R.id.fragment_common_container, RenderJciSumTotalContentFragment.newInstance())
    }

    override fun onDestroy() {
        super.onDestroy()
        cardDataSubscriber?.unsubscribe()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is handled as a back press, and the item is still passed on to super.
        if (item.itemId == android.R.id.home) {
            (activityContext as? Activity)?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context?): Intent? {
            return Intent(context, RenderJciSumTotalContentActivity::class.java)
        }
    }

    fun fetchCardData() {
        // An empty or missing id skips the request entirely, so the chain stops silently.
        if(cardId.isNotEmptyString()) {
            val subscriber = CardDataSubscriber()
            // The subscriber is stored before the request starts, so onDestroy can cancel a
            // request that is still pending.
            cardDataSubscriber = subscriber
            mSessionManagerService?.fetchByTag(subscriber, cardId)
        }
    }

    inner class CardDataSubscriber : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            this@RenderJciSumTotalContentActivity.card = card
            // The toolbar title comes from the loaded card, which may be null here; the
            // organization id falls back to 0 without a user.
            ActionBarUtil.setupBackToolbar(activityContext, mToolbarLayout, PresentationUtility.getCardTitleOrMessage(this@RenderJciSumTotalContentActivity.card), true, true, null, user?.organizationId ?: 0)
            showContentFragment()
        }

        override fun onError(error: Throwable?) {
            // A null error or settings that have not loaded yet means nothing is logged, and the
            // fragment stays hidden.
            if(error != null && EdDataConstant.hasLoadedSettings) {
                Timber.e("RenderJciSumTotalContentActivity card failed! ${error?.message}")
            }
        }
    }
}
