/*
 * Runs the occupation step of onboarding, inside a screen with its own back toolbar. `onCreate`
 * reads the screen type, builds the onboarding DI component and draws the toolbar, then loads the
 * session user followed by that user's organization. When the organization arrives, the toolbar is
 * redrawn with its id and the occupation fragment is placed in the container. The fragment reads
 * the user, organization and source through the listener. It reports an updated user, which
 * triggers loading initial onboarding data and the user's courses before routing on, or asks to go
 * straight home.
 */
package com.galvatro.feature.onboardingV2.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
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
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOccupationFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class OnBoardingOccupationActivity : BaseActivity(), HasComponent<OnBoardingV2Component>,
    OnBoardingOccupationFragment.OnBoardingOccupationListener {

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mColorStatusBar = 0

    @BindView(R.id.toolbar_occupationDetailActivity)
    lateinit var mToolbar: Toolbar

    @BindDrawable(R.drawable.ic_black_arrow)
    lateinit var mDrawableBack: Drawable

    private var onBoardingComponent: OnBoardingV2Component? = null

    private var user: User? = null

    private var organization: Organization? = null

    private var context: Context? = null

    private var unbinder: Unbinder? = null

    private var screenType: String? = null

    /**
     * True when "screen_type" equals "from_onboarding" ignoring case. In that case `onResume`
     * skips background-resume handling.
     */
    private var isFromOnboarding = false

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.onBoarding_occupation)
    lateinit var mStringOccupation: String

    override fun getComponent(): OnBoardingV2Component? {
        return onBoardingComponent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.injectBaseActivity(this)
        setContentView(R.layout.activity_onboarding_occupation_details)
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        isFromOnboarding =
            "from_onboarding".equals(screenType, ignoreCase = true)
        ActionBarUtil.setStatusBar(this, mColorStatusBar)
        // `organization` is still null at this point, so the toolbar is first drawn with id 0 and
        // redrawn once the organization loads.
        ActionBarUtil.setupBackToolbar(
            context, mToolbar, mStringOccupation, true, true, null, organization?.id ?: 0
        )

        initComponent()
        fetchSessionUser()
    }

    override fun onResume() {
        super.onResume()
        // Runs only when not in the onboarding flow, and only after the app is flagged as having
        // gone to the background and now being in the foreground. Clearing the flag first makes
        // this happen once per return.
        if (!isFromOnboarding && GalvaTroApplication.appWentToBackground &&
            GalvaTroApplication.appInForeground
        ) {
            GalvaTroApplication.appWentToBackground = false
            handleAppResumedFromBackground()
        }
    }

    /**
     * On error the generic message is shown, no organization is fetched and the container stays
     * empty.
     */
    private fun fetchSessionUser() {
        mSessionManagerService?.fetchSessionState(object :
            SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@OnBoardingOccupationActivity.user = user
                fetchOrganization(user)
            }

            override fun onError(error: Throwable) {
                showMessage(mStringSomethingWentWrong)
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager ${error.message}")
                }
            }
        })
    }

    /**
     * A null user does nothing. The organization is requested by the user's `organizationId`.
     */
    private fun fetchOrganization(user: User?) {
        user?.let {
            mSessionManagerService?.fetchOrganizationById(object :
                SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@OnBoardingOccupationActivity.organization = organization
                    // Redrawn here so the toolbar picks up the loaded organization's id instead of
                    // the 0 used in `onCreate`.
                    ActionBarUtil.setupBackToolbar(
                        context, mToolbar, mStringOccupation, true, true, null,
                        this@OnBoardingOccupationActivity.organization?.id ?: 0
                    )
                    showOccupationFragment()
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

    private fun initComponent() {
        onBoardingComponent = DaggerOnBoardingV2Component.builder()
            .applicationComponent(applicationComponent)
            .activityModule(getActivityModule())
            .build()
    }

    private fun showOccupationFragment() {
        addOccupationFragment()
    }

    private fun addOccupationFragment() {
        // A new instance is created on every call with no check for an existing one. Replacing,
        // rather than adding, leaves the container holding just this fragment.
        val occupationFragment = OnBoardingOccupationFragment.newInstance()
        replaceFragment(
            R.id.fl_occupationDetailActivity_fragmentContainer,
            occupationFragment
        )
    }

    override fun getSource(): String? = screenType

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun closeActivity() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out
        )
    }

    override fun getSessionManager(): SessionManagerService? = mSessionManagerService

    /**
     * Traced cases: null initial data or a failed request shows the generic message. With a null
     * user, the elvis branch routes directly with the data. Otherwise the data is attached to the
     * user and courses are fetched before routing.
     */
    override fun onUserUpdated(user: User?) {
        mGetOnBoardingInitialDataRequest.executeGetInitialData(object :
            SingleSubscriber<OnBoardingInitialData?>() {
            override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                onBoardingInitialData?.let {
                    user?.let {
                        user.onBoardingInitialData = onBoardingInitialData
                        // Routing happens whether the course fetch succeeds or fails, so a course
                        // error does not stop the flow.
                        mSessionManagerService.fetchUserCourses(object :
                            SingleSubscriber<Boolean>() {
                            override fun onSuccess(value: Boolean?) {
                                // This is the data attached just above. Note that the router uses
                                // the activity's `user` field, not this parameter.
                                navigateToOnBoarding(user.onBoardingInitialData)
                            }

                            override fun onError(error: Throwable?) {
                                navigateToOnBoarding(user.onBoardingInitialData)
                            }
                        }, user)
                    } ?: navigateToOnBoarding(onBoardingInitialData)
                } ?: showMessage(mStringSomethingWentWrong)
            }

            override fun onError(error: Throwable?) {
                showMessage(mStringSomethingWentWrong)
            }
        })
    }

    /**
     * Null data routes nowhere. The final false is the brand-new-flow flag, always off for this
     * screen.
     */
    private fun navigateToOnBoarding(onBoardingInitialData: OnBoardingInitialData?) {
        onBoardingInitialData?.let {
            mOnBoardingNavigator.routeAfterOnBoarding(
                context, it, "email",
                user, organization, false
            )
        }
    }

    /**
     * Skips routing and opens home with the user currently held in the field.
     */
    override fun onNextStep() {
        mBaseNavigator.openHomeAfterOrgSwitch(context, user, false, false)
    }

    companion object {

        /**
         * No extras are added, so `screenType` is null and `isFromOnboarding` is false unless the
         * caller adds "screen_type".
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent? {
            return Intent(context, OnBoardingOccupationActivity::class.java)
        }
    }
}
