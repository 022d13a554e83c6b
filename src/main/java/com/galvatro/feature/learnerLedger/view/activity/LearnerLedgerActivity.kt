/*
 * Shows a LearnerLedgerFragment under a toolbar and answers the fragment's requests for the user,
 * organization, component and session service through the listener interfaces. onCreate binds
 * views, reads the "screen_type" extra, builds the Dagger component and injects the activity, then
 * starts loadUser. Fetching the user leads into fetching the organization. Once a fetch runs, each
 * of its success and error callbacks ends in showFragment, so the fragment appears even when a
 * fetch fails. Only a successful organization fetch also sets up the back toolbar.
 */
package com.galvatro.feature.learnerLedger.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.learnerLedger.di.components.DaggerLearnerLedgerComponent
import com.galvatro.feature.learnerLedger.di.components.LearnerLedgerComponent
import com.galvatro.feature.learnerLedger.view.fragment.LearnerLedgerFragment
import com.galvatro.feature.learnerLedger.view.fragment.LedgerGIPFragment
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class LearnerLedgerActivity : BaseActivity(),
    HasComponent<LearnerLedgerComponent>,
    LearnerLedgerFragment.LearnerLedgerListener,
    LedgerGIPFragment.LearnerLedgerGipListener {
    /**
     * Built by initializeComponent during onCreate and handed out by getComponent; it stays null
     * before that.
     */
    private var component: LearnerLedgerComponent? = null
    /**
     * Set only by a successful session fetch, so getUser returns null when that fetch fails.
     */
    private var user: User? = null
    /**
     * Set only when the organization fetch succeeds; the fragment may be shown while this is still
     * null.
     */
    private var organization: Organization? = null
    /**
     * Holds this activity once onCreate runs, for the toolbar setup and navigation calls.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null

    @BindDrawable(R.drawable.ic_black_arrow)
    lateinit var mDrawableBack: Drawable

    @BindView(R.id.toolbar_otherDetailActivity)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.my_ledger) lateinit var  mMyLedgerScreenTitle: String

    @BindString(R.string.something_went_wrong) lateinit var mStringSomethingWentWrong: String
    /**
     * Taken from the "screen_type" extra and returned by getSessionKey; it is null when the extra
     * is absent.
     */
    private var  screenType: String? = null


    /**
     * Assigned only inside showFragment.
     */
    private lateinit var learnerLedgerFragment : LearnerLedgerFragment

    /**
     * The safe call makes this a no-op when mSessionManagerService is null, and then no fragment
     * is ever shown.
     */
    private fun loadUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@LearnerLedgerActivity.user = user
                loadOrganization()
            }

           override fun onError(e: Throwable) {
                // The log line depends on hasLoadedSettings, but the fragment is shown either way,
                // here with user still null.
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Unable to get user from session manager " + e.message)
                showFragment()
            }

        })
    }

    private  fun loadOrganization() {

        // This check is what keeps the user!! in the call below from throwing.
        if (mSessionManagerService != null && user != null) {
            mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@LearnerLedgerActivity.organization = organization
                    // The back toolbar is configured only on this path; after an organization
                    // error the toolbar keeps its layout state.
                    ActionBarUtil.setupBackToolbar(
                        context,
                        mToolbar,
                        mMyLedgerScreenTitle,
                        true,
                        true,
                        null,
                        user?.organizationId ?: 0
                    )
                    showFragment();
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get LoggedInUser Organization session manager " + e.message)
                    showFragment();
                }
            }, user!!.organizationId)
        }
    }

    /**
     * onCreate runs this before loadUser, so the component exists before any fragment can call
     * getComponent.
     */
    private fun initializeComponent() {
        component = DaggerLearnerLedgerComponent
            .builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
    }

    /**
     * Makes a new fragment instance on every call and places it in the container.
     */
    private fun showFragment() {
        learnerLedgerFragment = LearnerLedgerFragment.newInstance()
        replaceFragment(R.id.fl_otherDetailActivity_fragmentContainer, learnerLedgerFragment)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context?): Intent? {
            return Intent(context, LearnerLedgerActivity::class.java)
        }
    }

    override fun getComponent(): LearnerLedgerComponent? {
        return component
    }


    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    /**
     * Returns the screen_type extra.
     */
    override fun getSessionKey(): String? {
        return screenType
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * overridePendingTransition follows finish so that this screen's exit uses the stay-still and
     * slide-out animations.
     */
    override fun closeActivity() {
            finish()
            overridePendingTransition(
                R.anim.activity_transition_stay_still,
                R.anim.activity_transition_out
            )

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_other_details)
        unbinder = ButterKnife.bind(this)

        context = this
        // Read before loadUser starts, so the value is ready when the fragment asks for it.
        screenType = intent.getStringExtra("screen_type")

        initializeComponent()
        // Runs before loadUser, which reads mSessionManagerService.
        applicationComponent.injectBaseActivity(this)
        loadUser();
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }

    /*
     * Appbar back button handling
     * */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            closeActivity()
            return true
        }
        return super.onOptionsItemSelected(item)
    }



     /**
      * Sends the system back press through closeActivity, so it plays the same exit animation.
      */
     override fun onBackPressed() {
        closeActivity();
    }

    /**
     * notifyFinished and onRedirectToRegistration both open the declaration screen with the same
     * arguments.
     */
    override fun notifyFinished() {
        OnBoardingNavigator.openFspDeclaration(context, false, "from_profile")

    }

    override fun onRedirectToRegistration() {
        OnBoardingNavigator.openFspDeclaration(context, false, "from_profile")
    }
}
