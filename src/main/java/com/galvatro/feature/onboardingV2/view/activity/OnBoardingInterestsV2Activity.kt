/*
 * Runs the interests step of onboarding. `onCreate` builds the onboarding DI component and reads
 * the screen type and brand-new-flow flag from the intent. It then loads the session user and,
 * from that, the user's organization, and adds the interests fragment only after both succeed. The
 * fragment drives everything else through the listener methods: it reads the user, organization
 * and topics, reports user changes, and asks to advance, go back or finish. The `user` and
 * `organization` fields are written by the async callbacks and read by those getters and by
 * navigation, so they stay null until the fetch chain completes.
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
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingInterestV2Fragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import de.greenrobot.event.EventBus

import rx.SingleSubscriber

import timber.log.Timber

class OnBoardingInterestsV2Activity : BaseActivity(), HasComponent<OnBoardingV2Component>,
    OnBoardingInterestV2Fragment.OnBoardingInterestsV2Listener {

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mColorStatusBar = 0
    /**
     * Set in `initComponent` during `onCreate`, so `getComponent` returns null if the fragment
     * asks for it earlier.
     */
    private var onBoardingComponent: OnBoardingV2Component? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Holds the "screen_type" extra. The value "from_profile", compared ignoring case, makes
     * completion just finish this activity instead of opening home.
     */
    private var screenType: String? = null
    /**
     * When true, background-resume handling in `onResume` is skipped, back navigation uses the
     * default handling, and the flag is passed through to `routeAfterOnBoarding`.
     */
    private var isBrandNewOnBoardingFlow = false

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    /**
     * Looked up from the container in `onCreate`, so a fragment the system restored after
     * recreation is reused rather than duplicated.
     */
    private var interestsFragment: OnBoardingInterestV2Fragment? = null

    override fun getComponent(): OnBoardingV2Component? {
        return onBoardingComponent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.injectBaseActivity(this)
        setContentView(R.layout.activity_common_without_actionbar)
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        isBrandNewOnBoardingFlow =
            intent.getBooleanExtra("is_brand_new_on_boarding_flow", false)
        ActionBarUtil.setStatusBar(this, mColorStatusBar)

        initComponent()
        interestsFragment = supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? OnBoardingInterestV2Fragment
        fetchSessionUser()
    }

    override fun onResume() {
        super.onResume()
        // Runs only outside the brand-new flow, and only when the app is flagged as having gone to
        // the background and now being in the foreground. The flag is cleared first, so each
        // return from the background is handled once.
        if (!isBrandNewOnBoardingFlow && GalvaTroApplication.appWentToBackground &&
            GalvaTroApplication.appInForeground
        ) {
            GalvaTroApplication.appWentToBackground = false
            handleAppResumedFromBackground()
        }
    }

    /**
     * First link of the startup chain: session user, then organization, then fragment. A failure
     * at either fetch leaves the screen without the fragment.
     */
    private fun fetchSessionUser() {
        mSessionManagerService?.fetchSessionState(object :
            SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@OnBoardingInterestsV2Activity.user = user
                fetchOrganization(user)
            }

            // On failure the user sees the generic error and no fragment is added; the error is
            // logged only once settings have loaded.
            override fun onError(error: Throwable) {
                showMessage(mStringSomethingWentWrong)
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager ${error.message}")
                }
            }
        })
    }

    /**
     * A null user does nothing. The organization is requested by the user's `organizationId`, and
     * an error shows the generic message without adding the fragment.
     */
    private fun fetchOrganization(user: User?) {
        user?.let {
            mSessionManagerService.fetchOrganizationById(object :
                SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@OnBoardingInterestsV2Activity.organization = organization
                    onOrganizationFetched()
                }

                override fun onError(e: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Logged getOrganization onError ==>> " + e.message)
                    }
                }
            }, user.organizationId)
        }
    }

    private fun onOrganizationFetched() {
        addInterestsFragment()
    }

    private fun initComponent() {
        onBoardingComponent = DaggerOnBoardingV2Component.builder()
            .applicationComponent(applicationComponent)
            .activityModule(getActivityModule())
            .build()
    }

    /**
     * The null guard keeps a restored or already-added fragment from being added a second time.
     */
    private fun addInterestsFragment() {
        if (interestsFragment != null) return
        interestsFragment = OnBoardingInterestV2Fragment.newInstance()
        interestsFragment?.let {
            addFragment(R.id.fragment_common_container, it)
        }
    }

    override fun getSourceScreen(): String? = screenType

    override fun getInitialTopics(): MutableList<Topic>? =
        user?.profile?.learningTopics

    /**
     * Later getters and navigation read this field, so the fragment's changes become visible to
     * them.
     */
    override fun onUserChanged(user: User?) {
        this.user = user
    }

    /**
     * `overridePendingTransition` after `finish` applies the stay-still and slide-out animations
     * to this exit.
     */
    override fun closeActivity() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out
        )
    }

    override fun onNextScreen() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out
        )
    }

    /**
     * Null data routes nowhere. The router gets the fixed "email" value plus the current `user`
     * and `organization` fields, not any user passed to the caller.
     */
    private fun navigateToOnBoarding(onBoardingInitialData: OnBoardingInitialData?) {
        onBoardingInitialData?.let {
            mOnBoardingNavigator.routeAfterOnBoarding(
                context, it, "email", user, organization,
                isBrandNewOnBoardingFlow
            )
        }
    }

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getLearningTopics(): MutableList<Topic>? = user?.profile?.expertTopics

    /**
     * Traced cases: with a null user, the elvis branch routes directly with the loaded data. With
     * null data, `navigateToOnBoarding` receives null and nothing happens. Otherwise the data is
     * attached to the user before courses are fetched.
     */
    override fun navigateToNextScreen(user: User?) {
        mGetOnBoardingInitialDataRequest.executeGetInitialData(object :
            SingleSubscriber<OnBoardingInitialData>() {
            override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                user?.let {
                    onBoardingInitialData?.let {
                        user.onBoardingInitialData = onBoardingInitialData
                        // Copies the first and last name from the user inside the initial data
                        // onto the passed user, before it is broadcast.
                        if (onBoardingInitialData.isNotNull() && onBoardingInitialData.user.isNotNull()) {
                            val initialDataUser = onBoardingInitialData.user
                            user.firstName = initialDataUser.firstName
                            user.lastName = initialDataUser.lastName
                        }

                        // Subscribers receive the updated user before the course fetch starts.
                        EventBus.getDefault().post(user)

                        // Routing happens on both success and failure, so a failed course fetch
                        // does not block onboarding.
                        mSessionManagerService.fetchUserCourses(object :
                            SingleSubscriber<Boolean>() {
                            override fun onSuccess(value: Boolean?) {
                                navigateToOnBoarding(onBoardingInitialData)
                            }

                            override fun onError(error: Throwable) {
                                navigateToOnBoarding(onBoardingInitialData)
                            }
                        }, user)
                    }
                } ?: navigateToOnBoarding(onBoardingInitialData)
            }

            // On failure the screen stays put and only the generic message is shown.
            override fun onError(error: Throwable?) {
                showMessage(mStringSomethingWentWrong)
            }
        })
    }

    override fun navigateBack() {
        // In the brand-new flow this calls the base back handling directly, bypassing this class's
        // `onBackPressed` and the fragment's search collapse.
        if (isBrandNewOnBoardingFlow) {
            super.onBackPressed()
        } else {
            closeActivity()
        }
    }

    override fun getSessionManager(): SessionManagerService? = mSessionManagerService

    override fun onBackPressed() {
        // The fragment gets the first chance to consume the back press
        if (interestsFragment != null) {
            // The fragment gets the back press first and consumes it when collapseSearchIfVisible
            // returns true. If the fragment is not yet added, the default back handling runs.
            if (!interestsFragment?.collapseSearchIfVisible()!!) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onOnboardingCompleted() {
        // Coming from the profile only finishes with the exit animation. Otherwise the
        // organization's colors are saved before home opens, with `user` passed as currently held.
        if ("from_profile".equals(screenType, ignoreCase = true)) {
            onNextScreen()
        } else {
            PresentationUtility.saveOrgColors(context, organization)
            mBaseNavigator.openHomeAfterOrgSwitch(context, user, false, false)
        }
    }

    companion object {

        /**
         * No extras are added, so unless the caller adds them, `screenType` is null and the
         * brand-new flag is false.
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent? =
            Intent(context, OnBoardingInterestsV2Activity::class.java)
    }
}
