/*
 * Shows a LedgerDetailFragment for the Ledger passed in the "ledger" intent extra, loading the
 * user and then the organization first. Each callback of those fetches ends in showFragment, and a
 * successful organization fetch also sets up the back toolbar. The fragment reads session data
 * back through the listener getters. On leaving, closeActivity checks the fragment's
 * incentiveApplied flag and, when it is set, posts an ApplyGOIEvent with goi "Success" on the
 * default EventBus before finishing.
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
import com.galvatro.domain.feature.learnerLedger.event.ApplyGOIEvent
import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.learnerLedger.di.components.DaggerLearnerLedgerComponent
import com.galvatro.feature.learnerLedger.di.components.LearnerLedgerComponent
import com.galvatro.feature.learnerLedger.view.fragment.LedgerDetailFragment
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity

import de.greenrobot.event.EventBus

import rx.SingleSubscriber

import timber.log.Timber

class LedgerDetailActivity : BaseActivity(),
    HasComponent<LearnerLedgerComponent>,
    LedgerDetailFragment.LearnerLedgerListener {
    private var component: LearnerLedgerComponent? = null
    /**
     * Stays null when the session fetch fails; getUser then returns null.
     */
    private var user: User? = null
    /**
     * Only a successful organization fetch sets this.
     */
    private var organization: Organization? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null

    @BindDrawable(R.drawable.ic_black_arrow)
    lateinit var mDrawableBack: Drawable

    @BindView(R.id.toolbar_otherDetailActivity)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.my_ledger) lateinit var  mMyLedgerScreenTitle: String

    @BindString(R.string.something_went_wrong) lateinit var mStringSomethingWentWrong: String
    /**
     * Holds the "screen_type" extra and is returned by getSessionToken.
     */
    private var  screenType: String? = null
    /**
     * Deserialized from the "ledger" extra in onCreate; showFragment needs it to be non-null.
     */
    private var ledger: Ledger? = null


    /**
     * Left unset until showFragment runs, which is why closeActivity checks isInitialized.
     */
    private lateinit var ledgerDetailFragment : LedgerDetailFragment

    private fun loadUser() {
        // If mSessionManagerService is null, no fragment is created. A later closeActivity call
        // then posts no incentive event.
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            // Success continues to the organization fetch; only the error branch shows the
            // fragment directly.
            override fun onSuccess(user: User) {
                this@LedgerDetailActivity.user = user
                loadOrganization()
            }

           override fun onError(e: Throwable) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Unable to get user from session manager " + e.message)
                showFragment()
            }

        })
    }

    private  fun loadOrganization() {

        // The user!! passed below relies on this check.
        if (mSessionManagerService != null && user != null) {
            mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@LedgerDetailActivity.organization = organization
                    // The organization id falls back to 0 if user is null, though this check has
                    // already ruled that out here.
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
                    // Logging depends on hasLoadedSettings, while the fragment is shown whatever
                    // the error.
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get LoggedInUser Organization session manager " + e.message)
                    showFragment();
                }
            }, user!!.organizationId)
        }
    }

    private fun initializeComponent() {
        component = DaggerLearnerLedgerComponent
            .builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
    }

    private fun showFragment() {
        // let builds the fragment only from a non-null ledger, and the !! throws
        // NullPointerException when the "ledger" extra was absent.
        ledgerDetailFragment = ledger?.let {
            LedgerDetailFragment.newInstance(it)
        }!!
        // The same container id as the ledger list screen, since both inflate
        // activity_onboarding_other_details.
        replaceFragment(R.id.fl_otherDetailActivity_fragmentContainer, ledgerDetailFragment)

    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context?): Intent? {
            return Intent(context, LedgerDetailActivity::class.java)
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
     * Returns the screen_type extra under this listener's getter name.
     */
    override fun getSessionToken(): String? {
        return screenType
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * Reads ledgerDetailFragment only once showFragment has set it. Pressing back before that
     * posts no incentive event.
     */
    override fun closeActivity() {
        // Tell listeners that an incentive was applied before leaving
        if (::ledgerDetailFragment.isInitialized && ledgerDetailFragment.incentiveApplied){
            // The event carries only the goi text "Success"; subscribers receive it before this
            // screen finishes.
            val events = ApplyGOIEvent()
            events.goi = "Success"
            EventBus.getDefault().post(events)
        }
        finish()
        // Runs after finish so that this screen's exit uses the stay-still and slide-out
        // animations.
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
        screenType = intent.getStringExtra("screen_type")
        // The cast accepts null, so a missing extra leaves ledger null until showFragment needs
        // it.
        ledger = intent.getSerializableExtra("ledger") as Ledger?

        initializeComponent()
        // Comes after initializeComponent and before loadUser, which depends on
        // mSessionManagerService.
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
        // The toolbar home button leaves through closeActivity, so the incentive event can be
        // posted from here as well.
        if (item.itemId == android.R.id.home) {
            closeActivity()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

     /**
      * Back presses also go through closeActivity rather than the default finish, so the event
      * check and exit animation apply.
      */
     override fun onBackPressed() {
        closeActivity();
    }


    /**
     * Opens the declaration screen through OnBoardingNavigator with "from_profile" as the source.
     */
    override fun onRedirectToRegistration() {
        OnBoardingNavigator.openFspDeclaration(context, false, "from_profile")
    }
}
