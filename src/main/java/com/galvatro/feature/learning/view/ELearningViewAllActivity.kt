/*
 * Shows the e-learning view-all screen. It loads the session user, then that user's organization,
 * and only after both succeed does it set up the back toolbar and add an ELearningFragment. The
 * fetches run as a fixed chain because the organization lookup takes its id from the loaded user.
 * An error at either step still builds the toolbar but leaves the fragment container empty. The
 * activity also holds the feature's dependency component and serves as the
 * ELearningFragmentListener, handing the fragment the user and organization loaded here.
 */
package com.galvatro.feature.learning.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.learning.di.DaggerELearningComponent
import com.galvatro.feature.learning.di.ELearningComponent
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class ELearningViewAllActivity : BaseActivity(), HasComponent<ELearningComponent>, ELearningFragmentListener {
    private var unbinder: Unbinder? = null

    @BindView(R.id.cl_eLearningViewAll_mainContainer)
    lateinit var mMainContainerView: CoordinatorLayout

    @BindView(R.id.layout_eLearningViewAll_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.toolbar)
    lateinit var mToolBar: Toolbar

    @BindString(R.string.e_learning_label)
    lateinit var mELearningLabel: String

    @BindView(R.id.layout_eLearningViewAll_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    private var context: Context? = null

    private var component: ELearningComponent? = null

    private var fragment: ELearningFragment? = null

    private var user: User? = null

    private var organization: Organization? = null

    /**
     * Returns null until initComponent has run during onCreate.
     */
    override fun getComponent(): ELearningComponent? {
        return component
    }

    /**
     * View binding must follow setContentView so the bound views exist, and base-activity
     * injection runs before loadUser, whose first step checks mSessionManagerService.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_e_learning_view_all)
        unbinder = ButterKnife.bind(this)

        context = this
        getApplicationComponent().injectBaseActivity(this)
        initComponent()

        loadUser()
    }

    /**
     * The home (up) button finishes the activity with a stay-still/slide-out transition, but the
     * result still comes from the superclass, so other items fall through unchanged.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both getters return null until their fetch succeeds; showFragment runs only after the
     * organization arrives, so the fragment is created once both are set.
     */
    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    private fun loadUser() {
        if (isNotNull(mSessionManagerService)) {
            // When this fetch fails, the chain stops here; only the toolbar is set up, and no
            // fragment.
            mSessionManagerService.fetchSessionState(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    this@ELearningViewAllActivity.user = user
                    loadOrganization()
                }

                // The error is logged only once settings have loaded; the toolbar is still built,
                // with organization id 0 because no user is stored.
                override fun onError(error: Throwable) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get user from session manager ${error.message}")
                    setupActionBar()
                }
            })
        }
    }

    /**
     * Fetches the organization of the current user.
     */

    private fun loadOrganization() {
        if (isNotNull(mSessionManagerService)) {
            // The id comes from the user stored by loadUser; a null organizationId is sent as 0.
            mSessionManagerService.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                // This success callback is the only path that adds the fragment, and it runs after
                // the toolbar is set up.
                override fun onSuccess(organization: Organization) {
                    this@ELearningViewAllActivity.organization = organization
                    setupActionBar()
                    showFragment()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get LoggedInUser Organization session manager %s", error.message)
                    setupActionBar()
                }
            }, user?.organizationId ?: 0)
        }
    }

    /**
     * Creates a new fragment on every call and keeps the latest one in fragment.
     */
    private fun showFragment() {
        fragment = ELearningFragment.newInstance()
        addFragment(R.id.fragment_eLearningViewAll_fragmentContainer, fragment)
    }

    /**
     * Titles the toolbar with the e_learning_label string; without a loaded user the organization
     * id passed is 0.
     */
    private fun setupActionBar() {
        ActionBarUtil.setupBackToolbar(context, mToolBar, mELearningLabel, true, true, null, user?.organizationId ?: 0)
    }

    /**
     * Builds the feature component from the application component and an ActivityModule bound to
     * this activity.
     */
    fun initComponent() {
        component = DaggerELearningComponent.builder().applicationComponent(getApplicationComponent()).activityModule(ActivityModule(this)).build()
    }

    companion object {

        /**
         * JvmStatic lets Java callers use this as a static method; the intent carries no extras.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ELearningViewAllActivity::class.java)
        }
    }
}
