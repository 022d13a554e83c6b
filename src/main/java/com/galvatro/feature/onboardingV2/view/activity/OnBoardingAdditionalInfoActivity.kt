/*
 * Hosts the onboarding additional-info fragment and supplies it with the session user, the user's
 * organization and the source screen. onCreate injects dependencies, binds resources, reads the
 * "screen_type" extra, sets up the toolbar, builds the feature component and starts loadUser.
 * loadUser chains into loadOrganization, and the fragment is added only after both fetches
 * succeed. The fragment then calls back through the listener methods: the getters expose the
 * stored state, onUserUpdated fetches initial onboarding data and then routes onward, and
 * onComplete opens home.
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
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingAdditionalInfoFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

class OnBoardingAdditionalInfoActivity : BaseActivity(), HasComponent<OnBoardingV2Component>,
    OnBoardingAdditionalInfoFragment.OnBoardingAdditionalInfoListener {

    /**
     * Built in onCreate; getComponent returns null until then.
     */
    private var onBoardingComponent: OnBoardingV2Component? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var context: Context? = null

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mColorStatusBar: Int = 0

    @BindDrawable(R.drawable.ic_black_arrow)
    lateinit var mDrawableBack: Drawable

    @BindString(R.string.onBoarding_additional_info)
    lateinit var mStringAdditionalInfo: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mThemeIconColor: Int = 0

    @BindView(R.id.toolbar_additionalInfoActivity)
    lateinit var mToolbar: Toolbar

    private var unbinder: Unbinder? = null
    private var screenType: String? = null
    /**
     * True when screenType equals "from_onboarding" ignoring case. It turns off the toolbar back
     * flag once the organization loads, and it skips the background-resume check in onResume.
     */
    private var fromOnboarding: Boolean = false

    override fun getComponent(): OnBoardingV2Component? {
        return onBoardingComponent
    }

    /**
     * Stores the session user and chains to loadOrganization. On failure it shows a message, and
     * logs only when settings have loaded.
     */
    private fun loadUser() {

        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@OnBoardingAdditionalInfoActivity.user = user
                loadOrganization(user)
            }

            override fun onError(error: Throwable) {
                showMessage(mStringSomethingWentWrong)
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + error.message)
                }
            }
        })
    }

    private fun showAdditionalInfoFragment() {
        addAdditionalInfoFragment()
    }

    /**
     * A null user does nothing. The organization is fetched by user.organizationId, and only its
     * onSuccess adds the fragment, so the fragment never starts without a stored user and
     * organization.
     */
    private fun loadOrganization(user: User?) {
        if (user != null) {

            mSessionManagerService.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(org: Organization) {
                    organization = org

                    // Repeats the toolbar setup from onCreate, which had passed true and id 0
                    // because organization was still null. Here it uses the real id and
                    // !fromOnboarding, so a "from_onboarding" screen passes false.
                    ActionBarUtil.setupBackToolbar(
                        context, mToolbar, mStringAdditionalInfo,
                        !fromOnboarding, true, null, organization?.id ?: 0
                    )
                    supportActionBar?.setHomeAsUpIndicator(
                        DrawableUtil.applyThemeTint(
                            mDrawableBack,
                            mThemeIconColor
                        )
                    )
                    showAdditionalInfoFragment()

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

    /**
     * Combines the application component with the activity module. It runs in onCreate, before the
     * fragment can be added, so getComponent is non-null by the time the fragment exists.
     */
    private fun buildOnBoardingComponent() {
        onBoardingComponent = DaggerOnBoardingV2Component.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
    }

    /**
     * A null response is ignored. Routing passes the activity's stored user and organization with
     * the literal "email" and false.
     */
    private fun navigateToNextScreen(response: OnBoardingInitialData?) {
        if (response != null) {
            mOnBoardingNavigator.routeAfterOnBoarding(
                context,
                response,
                "email", user, organization, false
            )
        }
    }

    private fun addAdditionalInfoFragment() {
        replaceFragment(
            R.id.fl_additionalInfoActivity_fragmentContainer,
            OnBoardingAdditionalInfoFragment.newInstance()
        )
    }

    /**
     * Opens home with the stored user, passing false for both flags.
     */
    override fun onComplete() {
        mBaseNavigator.openHomeAfterOrgSwitch(context, user, false, false)
    }

    /**
     * Fetches initial onboarding data. A null result or an error shows a message instead. When
     * updatedUser is null, it routes straight away with the fetched data. Otherwise it attaches
     * the data to updatedUser and fetches that user's courses, then routes from both the success
     * and the error callbacks, so a course failure still navigates. The route itself uses the
     * activity's user field.
     */
    override fun onUserUpdated(updatedUser: User?) {

        mGetOnBoardingInitialDataRequest.executeGetInitialData(object :
            SingleSubscriber<OnBoardingInitialData>() {
            override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                if (onBoardingInitialData != null) {
                    updatedUser?.let { user ->
                        user.onBoardingInitialData = onBoardingInitialData

                        mSessionManagerService.fetchUserCourses(object :
                            SingleSubscriber<Boolean?>() {
                            override fun onSuccess(value: Boolean?) {
                                navigateToNextScreen(user.onBoardingInitialData);
                            }

                            override fun onError(error: Throwable?) {
                                navigateToNextScreen(user.onBoardingInitialData);
                            }

                        }, user)

                    } ?: navigateToNextScreen(onBoardingInitialData)

                } else {
                    showMessage(mStringSomethingWentWrong)
                }

            }

            override fun onError(error: Throwable?) {
                showMessage(mStringSomethingWentWrong)
            }

        })

    }

    /**
     * finish comes first, and overridePendingTransition then applies the stay-still/out animations
     * to this exit.
     */
    override fun closeActivity() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out
        )
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSourceScreen(): String? {
        return screenType
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * Calls finish explicitly after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Injection must precede loadUser, which uses mSessionManagerService. ButterKnife.bind must
     * follow setContentView so the toolbar view exists, and the status-bar color is only usable
     * after binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.injectBaseActivity(this)
        setContentView(R.layout.activity_onboarding_additional_info)
        unbinder = ButterKnife.bind(this)
        context = this
        // A missing extra gives null, which makes fromOnboarding false.
        screenType = intent.getStringExtra("screen_type")
        fromOnboarding = ("from_onboarding".equals(screenType, ignoreCase = true))
        ActionBarUtil.setStatusBar(this, mColorStatusBar)
        ActionBarUtil.setupBackToolbar(
            context,
            mToolbar,
            mStringAdditionalInfo,
            true,
            true,
            null,
            organization?.id ?: 0
        )

        buildOnBoardingComponent()
        loadUser()

    }

    /**
     * Releases the ButterKnife bindings made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    /**
     * Applies only when not from onboarding and both application flags show a return from the
     * background. Clearing appWentToBackground before the handler runs means one return is handled
     * once.
     */
    override fun onResume() {
        super.onResume()
        if (!fromOnboarding) {
            if (GalvaTroApplication.appWentToBackground && GalvaTroApplication.appInForeground) {
                GalvaTroApplication.appWentToBackground = false
                handleAppResumedFromBackground()
            }
        }
    }

    companion object {

        /**
         * Sets no extras, so activities opened this way have a null screenType and fromOnboarding
         * false.
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent? {
            return Intent(context, OnBoardingAdditionalInfoActivity::class.java)
        }

    }

}
