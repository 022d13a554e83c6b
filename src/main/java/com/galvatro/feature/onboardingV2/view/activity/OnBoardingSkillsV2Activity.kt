/*
 * Runs the onboarding skills screen. On creation it builds the onboarding DI component, then loads
 * the session user and that user's organization one after the other before adding the skills
 * fragment. The fragment drives the flow through the listener callbacks: it reads the user,
 * organization, topics and source from this activity and reports back when the user moves on,
 * finishes or goes back. Moving on fetches the initial onboarding data and attaches it to the new
 * user, posts that user on the EventBus, fetches the user's courses, records analytics and then
 * routes onward.
 */
package com.galvatro.feature.onboardingV2.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import butterknife.BindColor
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.onboardingV2.di.components.DaggerOnBoardingV2Component
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSkillsV2Fragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity

import de.greenrobot.event.EventBus

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

class OnBoardingSkillsV2Activity : BaseActivity(), HasComponent<OnBoardingV2Component>,
        OnBoardingSkillsV2Fragment.OnBoardingSkillsV2Listener {
    /**
     * Built by initComponent during onCreate and handed out by getComponent, which returns null
     * before that point.
     */
    private var onBoardingComponent: OnBoardingV2Component? = null
    /**
     * Set once the session fetch succeeds and replaced whenever the fragment calls onUserUpdated,
     * so it can differ from the user later passed to onNavigateNext.
     */
    private var user: User? = null
    private var organization: Organization? = null

    /**
     * Filled by ButterKnife.bind in onCreate and stays 0 until then.
     */
    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField var mColorStatusBar: Int = 0

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    private var context: Context? = null

    private var unbinder: Unbinder? = null

    /**
     * Comes from the "screen_type" extra and is exposed as getSource. It is null when the extra is
     * absent.
     */
    private var screenType: String? = null
    /**
     * Defaults to false when the extra is missing. It gates the background-resume handling, picks
     * the back behaviour in onBack and is passed on to the navigator.
     */
    private var isBrandNewOnBoardingFlow: Boolean = false

    private var skillsFragment: OnBoardingSkillsV2Fragment? = null

    /**
     * Injection has to come before fetchUser, because fetchUser and the later callbacks use the
     * injected session manager and navigators.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.injectBaseActivity(this)
        setContentView(R.layout.activity_common_without_actionbar)
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        isBrandNewOnBoardingFlow = intent.getBooleanExtra("is_brand_new_on_boarding_flow", false)
        ActionBarUtil.setStatusBar(this, mColorStatusBar)
        initComponent()
        // Looks up a fragment the fragment manager may already have restored after recreation, so
        // the guard in showSkillsFragment keeps a second copy from being added.
        skillsFragment = supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? OnBoardingSkillsV2Fragment
        fetchUser()
    }

    override fun onResume() {
        super.onResume()
        // Runs only outside the brand-new flow, and only when the app flags show a return from the
        // background. The flag is cleared first so the handling runs once for each return.
        if (!isBrandNewOnBoardingFlow && GalvaTroApplication.appWentToBackground && GalvaTroApplication.appInForeground) {
            GalvaTroApplication.appWentToBackground = false
            handleAppResumedFromBackground()
        }
    }

    /**
     * On success the user is passed to loadOrganization. On failure a generic message is shown and
     * showSkillsFragment is never reached. The error is logged only once settings have loaded.
     */
    private fun fetchUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                loadOrganization(user)
            }

            override fun onError(error: Throwable) {
                showErrorMessage(mStringSomethingWentWrong)
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + error.message)
                }
            }
        })
    }

    /**
     * A null user ends the chain here with no message and no fragment. The organization is looked
     * up by the user's organizationId, and only its success path adds the fragment.
     */
    private fun loadOrganization(user: User?) {
        if (user != null) {
            this.user = user
            GalvaTroApplication.updateUserTracking(user)
            mSessionManagerService.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@OnBoardingSkillsV2Activity.organization = organization
                    showSkillsFragment()
                }

                override fun onError(error: Throwable) {
                    showErrorMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get Organization from session manager " + error.message)
                    }
                }
            }, user.organizationId)
        }
    }

    private fun initComponent() {
        onBoardingComponent =
                DaggerOnBoardingV2Component.builder()
                        .applicationComponent(getApplicationComponent())
                        .activityModule(getActivityModule())
                        .build()
    }

    /**
     * Returns early when a fragment is already present, whether restored or added earlier, so
     * repeat calls add nothing.
     */
    private fun showSkillsFragment() {
        if (skillsFragment != null) return
        val fragment = OnBoardingSkillsV2Fragment.newInstance()
        skillsFragment = fragment
        addFragment(R.id.fragment_common_container, fragment)
    }

    override fun getComponent(): OnBoardingV2Component? {
        return onBoardingComponent
    }

    override fun onSkillsComplete() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onUserUpdated(user: User?) {
        this.user = user
    }

    /**
     * Runs in this order: fetch the initial onboarding data, attach it to user_new, post user_new
     * on the EventBus, then update and navigate. A null user_new or null data only shows the
     * generic error.
     */
    override fun onNavigateNext(user_new: User?) {
        if (user_new == null) {
            showErrorMessage(mStringSomethingWentWrong)
        } else {
            mGetOnBoardingInitialDataRequest.executeGetInitialData(object : SingleSubscriber<OnBoardingInitialData?>() {
                override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                    if (onBoardingInitialData == null) {
                        showErrorMessage(mStringSomethingWentWrong)
                    } else {
                        user_new.onBoardingInitialData = onBoardingInitialData
                        EventBus.getDefault().post(user_new)
                        updateUserAndNavigate(user_new)
                    }
                }

                override fun onError(error: Throwable?) {
                    showErrorMessage(mStringSomethingWentWrong)
                }
            })
        }
    }

    /**
     * Both outcomes of the course fetch route onward with the same arguments; success also sets up
     * CleverTap and records the login and onboarding completion. The navigator gets the initial
     * data from user_new but the user field as its user.
     */
    private fun updateUserAndNavigate(user_new: User) {
        mSessionManagerService?.fetchUserCourses(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isUserInfoUpdated: Boolean?) {
                // With the optional feature on, CleverTap is set up with the organization's host
                // name, which is null if the organization never loaded.
                if (PresentationUtility.isOptionalFeatureEnabled()) {
                    CleverTapUtil.initializeCleverTapWithHost(context, organization?.hostName)
                } else {
                    CleverTapUtil.initializeCleverTapDefault(context)
                }
                CleverTapUtil.trackLoginUser(user_new, organization, true, true)
                CleverTapUtil.trackOnBoardingComplete()
                mOnBoardingNavigator.routeAfterOnBoarding(context, user_new.onBoardingInitialData,
                        "email", user, organization,
                        isBrandNewOnBoardingFlow)
            }

            override fun onError(e: Throwable) {
                mOnBoardingNavigator.routeAfterOnBoarding(context, user_new.onBoardingInitialData,
                        "email", user, organization,
                        isBrandNewOnBoardingFlow)
            }
        }, user_new)
    }

    override fun getExpertTopics(): List<Topic>? {
        return user?.profile?.expertTopics
    }

    override fun getLearningTopics(): List<Topic>? {
        return user?.profile?.learningTopics
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * Falls back to 0 when no user has been loaded yet.
     */
    override fun getUserId(): Int {
        return if (user != null) {
            user!!.id
        } else 0
    }

    override fun getSource(): String? {
        return screenType
    }

    /**
     * Saves the organization's colours before opening home, so the home screen can read them.
     */
    override fun onOnboardingCompleted() {
        PresentationUtility.saveOrgColors(context, organization)
        mBaseNavigator.openHomeAfterOrgSwitch(context, user, false, false)
    }

    /**
     * In the brand-new flow the default back behaviour runs. Otherwise the activity closes with
     * the same transition as onSkillsComplete.
     */
    override fun onBack() {
        if (isBrandNewOnBoardingFlow) {
            super.onBackPressed()
        } else {
            closeActivity()
        }
    }

    override fun getSessionManager(): SessionManagerService? = mSessionManagerService

    override fun onBackPressed() {
        // The fragment gets the first chance to consume the back press
        if (skillsFragment != null) {
            // A false result means the fragment did not consume the press, so the activity's
            // default back behaviour runs.
            val isClosed = skillsFragment?.handleBackPressed()
            if (!isClosed!!) super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent? {
            return Intent(context, OnBoardingSkillsV2Activity::class.java)
        }
    }
}
