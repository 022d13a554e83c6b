/*
 * Hosts the onboarding "other details" step. On creation it builds the feature's Dagger component,
 * loads the signed-in user from the session service, then loads that user's organization, and only
 * after both succeed places OnBoardingOtherDetailsFragment in the container. The fragment calls
 * back through the listener interface to read the user, organization, source and session service,
 * and to report progress. An updated user leads to fetching initial onboarding data, refreshing
 * courses and routing onward, while finished details open home instead. A failed fetch shows a
 * generic error message.
 */
package com.galvatro.feature.onboardingV2.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.onboardingV2.di.components.DaggerOnBoardingV2Component
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOtherDetailsFragment
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class OnBoardingOtherDetailsActivity : BaseActivity(), HasComponent<OnBoardingV2Component>,
        OnBoardingOtherDetailsFragment.OnBoardingOtherDetailsListener {
    /**
     * Holds the "screen_type" extra. It is returned to the fragment as its source and compared
     * against "from_onboarding".
     */
    private var screenType: String? = null
    private var unbinder: Unbinder? = null
    private var component: OnBoardingV2Component? = null
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * True when screenType equals "from_onboarding" ignoring case, such as "FROM_ONBOARDING". When
     * true, onResume skips its background-resume handling.
     */
    private var fromOnboarding: Boolean = false

    @BindDrawable(R.drawable.ic_black_arrow)
    lateinit var mDrawableBack: Drawable

    @BindString(R.string.onBoarding_other_details)
    lateinit var mStringOtherDetails: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    /**
     * Read only for its side effect: evaluating this property starts the async user fetch, whose
     * success chains into fetchOrganization. The Unit value carries nothing.
     */
    private val userFromSessionManager: Unit
        get() {
            mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    this@OnBoardingOtherDetailsActivity.user = user
                    this@OnBoardingOtherDetailsActivity.fetchOrganization(user)
                }

                // A failed user lookup shows the generic error and no fragment.
                override fun onError(error: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    // The error is logged only once settings have loaded, but the message is shown
                    // either way.
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get user from session manager " + error.message)
                }
            })
        }

    /**
     * A null user ends the chain without an error message, so no fragment is shown.
     */
    private fun fetchOrganization(user: User?) {
        if (user == null)
            return

        // The organization is looked up by the user's organizationId. Its success is the only path
        // to onOrganizationLoaded and so to the fragment.
        mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {
                this@OnBoardingOtherDetailsActivity.organization = organization
                this@OnBoardingOtherDetailsActivity.onOrganizationLoaded()
            }

            override fun onError(e: Throwable) {
                showMessage(mStringSomethingWentWrong)
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Get Logged getOrganization onError ==>> " + e.message)
            }
        }, user.organizationId)
    }

    private fun onOrganizationLoaded() {
        showOtherDetailsFragment()
    }

    private fun initComponent() {
        component = DaggerOnBoardingV2Component.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    /**
     * Null data is ignored. Otherwise routing passes the "email" source and the user and
     * organization fields cached by the loading chain.
     */
    private fun navigateToNextScreen(onBoardingInitialData: OnBoardingInitialData?) {
        if (onBoardingInitialData == null)
            return

        mOnBoardingNavigator.routeAfterOnBoarding(context, onBoardingInitialData,
                "email", user, organization, false)
    }

    private fun showOtherDetailsFragment() {
        // Replaces whatever occupies fm_fsp_Container with a fresh fragment instance.
        replaceFragment(R.id.fm_fsp_Container, OnBoardingOtherDetailsFragment.newInstance())
    }

    override fun onDetailsFinished() {
        mBaseNavigator.openHomeAfterOrgSwitch(context, user, false, false)
    }

    override fun getComponent(): OnBoardingV2Component? {
        return component
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    /**
     * Back press, toolbar home and the fragment all exit through here, so the same exit animation
     * always plays.
     */
    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun getSource(): String? {
        return screenType
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun onBackPressed() {
        closeActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Base injection must come before anything uses mSessionManagerService or the navigators.
        applicationComponent.injectBaseActivity(this)
        setContentView(R.layout.activity_fsp_registration)
        // Binding fills the drawable and string fields. The unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this)
        context = this@OnBoardingOtherDetailsActivity
        screenType = intent.getStringExtra("screen_type")
        fromOnboarding = "from_onboarding".equals(screenType, ignoreCase = true)
        // The component is built before the fetch starts, so the fragment can obtain it through
        // getComponent once it is attached.
        initComponent()
        userFromSessionManager
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            closeActivity()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        if (!fromOnboarding)
            // Only the first resume after the app returned from background triggers handling.
            // Clearing the flag stops later resumes from repeating it.
            if (GalvaTroApplication.appWentToBackground && GalvaTroApplication.appInForeground) {
                GalvaTroApplication.appWentToBackground = false
                this@OnBoardingOtherDetailsActivity.handleAppResumedFromBackground()
            }
    }

    /**
     * The data is stored on the passed user, not on the cached field. The course fetch outcome
     * does not change routing, since both success and error route onward with the same data. A
     * null user skips the course fetch and routes with the fetched data directly, while null data
     * shows the error.
     */
    override fun onUserUpdated(user: User?) {
        mGetOnBoardingInitialDataRequest.executeGetInitialData(object : SingleSubscriber<OnBoardingInitialData>() {
            override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                if (onBoardingInitialData != null) {
                    if (user != null) {
                        user.onBoardingInitialData = onBoardingInitialData
                        mSessionManagerService.fetchUserCourses(object : SingleSubscriber<Boolean>() {
                            override fun onSuccess(aBoolean: Boolean?) {
                                navigateToNextScreen(user.onBoardingInitialData)
                            }

                            override fun onError(error: Throwable?) {
                                navigateToNextScreen(user.onBoardingInitialData)
                            }
                        }, user)
                    } else {
                        navigateToNextScreen(onBoardingInitialData)
                    }
                } else {
                    showMessage(mStringSomethingWentWrong)
                }

            }

            override fun onError(error: Throwable?) {
                showMessage(mStringSomethingWentWrong)
            }
        })
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent? {
            return Intent(context, OnBoardingOtherDetailsActivity::class.java)
        }
    }
}
