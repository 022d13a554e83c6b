/*
 * Hosts DiagnosisFragment under a toolbar and serves it the user, the organization and the session
 * service through FragmentListener. On a fresh start, onCreate registers two notification
 * channels, then binds the views, builds the Dagger component and starts loading the user. The
 * session lookups run as a chain: the user fetch leads to the organization fetch, which colours
 * the toolbar. Both error callbacks and the organization success end in attachFragment, which adds
 * a fragment only if none was restored. The back arrow and the settings icon are wired through
 * ButterKnife click bindings.
 */
package com.galvatro.feature.diagnosis.view

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.diagnosis.component.DaggerDiagnosisComponent
import com.galvatro.feature.diagnosis.component.DiagnosisComponent
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class DiagnosisActivity : BaseActivity(), HasComponent<DiagnosisComponent>, DiagnosisFragment.FragmentListener {

    private lateinit var butterKnifeUnbinder: Unbinder
    /**
     * Both stay null until the session callbacks fill them, so getUser and getOrganization can
     * return null to the fragment early on.
     */
    private var user:User? = null
    private var organization: Organization? = null

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.apiv_settings)
    lateinit var mAPIVSettings: AppCompatImageView

    @BindString(R.string.diagnosis_toolbar)
    lateinit var mDiagnosisToolbarLabel: String

    private lateinit var diagnosisComponent: DiagnosisComponent
    /**
     * Set either from the fragment restored in onCreate or by attachFragment, and read directly by
     * the settings click handler.
     */
    private lateinit var fragment: DiagnosisFragment

    /**
     * Assigned in onCreate before loadUser runs, because the organization callback reads it for
     * the night-mode check and the colour lookups.
     */
    private lateinit var context: Context

    companion object {

        /**
         * Ids of the two channels registered in createNotificationChannels2: the recording channel
         * has low importance and the finished channel has default importance.
         */
        const val recordingChannelId = "channel_recording"
        const val finishedChannelId = "channel_finished"

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, DiagnosisActivity::class.java)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createFinishedChannel(context: Context): NotificationChannel {
        return NotificationChannel(finishedChannelId,
            "Recording finished",
            NotificationManager.IMPORTANCE_DEFAULT).apply {

            setShowBadge(true)
            enableVibration(false)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createRecordingChannel(context: Context): NotificationChannel {
        // Uses a red light, shows no badge and does not vibrate, matching its low importance.
        return NotificationChannel(recordingChannelId,
            "While recording",
            NotificationManager.IMPORTANCE_LOW).apply {

            enableLights(true)
            lightColor = Color.RED
            setShowBadge(false)
            enableVibration(false)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
    }

    private fun loadUser() {
        // On error the fragment is still attached, so the screen works without a user. The failure
        // is logged only once EdDataConstant.hasLoadedSettings is set.
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {

            override fun onSuccess(userObj: User) {
                user = userObj
                applyOrganizationTheme()
            }

            override fun onError(userError: Throwable) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager ${userError.message}")
                }
                attachFragment()
            }
        })
    }
    
    /**
     * Acts only once a user has loaded, and fetches the organization by the user's organizationId,
     * or by 0 when that is null.
     */
    private fun applyOrganizationTheme() {
        if (user.isNotNull()) {
            mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organizationObj: Organization?) {
                    organization = organizationObj
                    // In night mode the theme's secondary colour is used. Otherwise the header
                    // colour string stored for the organization's id is parsed with
                    // Color.parseColor, with id 0 when the organization is null. The fragment is
                    // attached only after the toolbar has been coloured.
                    mToolbar.setBackgroundColor(
                    /*If theme is set to dark or night mode set 'themeDefaultSecondaryColor' color as default*/
                        if (ThemeHelper.isNightModeActive(context))
                            ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)
                            /*Otherwise apply the organization's header color*/
                        else
                            Color.parseColor(
                                PresentationUtility.getOrgHeaderColorPref(
                                        context,
                                        organization?.id ?: 0
                                )
                            )
                    )
                    attachFragment()
                }

                override fun onError(throwable: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to getLoggedInUserOrganization ${throwable?.message}")
                    }
                    attachFragment()
                }
            },user?.organizationId ?: 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Channels are registered only on a fresh start, not when the activity is recreated from
        // saved state, and this happens before super.onCreate.
        if (savedInstanceState == null) {
            setupNotificationChannels()
        }

        super.onCreate(savedInstanceState)

        // Order matters here. The layout must be inflated before ButterKnife binds the views and
        // before the restored fragment is looked up in its container. context is set before
        // loadUser because the callbacks read it.
        setContentView(R.layout.activity_diagnosis)
        butterKnifeUnbinder = ButterKnife.bind(this)
        buildComponent()
        applicationComponent.injectBaseActivity(this)
        (supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? DiagnosisFragment)?.let { fragment = it }
        context = this
        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife view bindings after the superclass teardown has run.
        butterKnifeUnbinder.unbind()
    }

    private fun buildComponent() {
        diagnosisComponent = DaggerDiagnosisComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
    }

    override fun getComponent(): DiagnosisComponent {
        return diagnosisComponent
    }

    override fun getUser(): User? {
        return this.user
    }
    override fun getOrganization(): Organization? {
        return this.organization
    }

    override fun getSessionManagerService(): SessionManagerService {
        // Throws a NullPointerException when the service field is null.
        return mSessionManagerService!!
    }

    private fun setupNotificationChannels() {
        createNotificationChannels2(this)
    }

    private fun attachFragment() {
        // A fragment restored with the activity is kept; onCreate already pointed the fragment
        // reference that the settings icon uses at it.
        if (::fragment.isInitialized) return
        fragment = DiagnosisFragment.newInstance()
        addFragment(R.id.fragment_common_container, fragment)
    }

    /**
     * Hides or shows the settings icon
     */
    override fun setSettingsIconHidden(isHideRequest: Boolean) {
        try {
            // GONE also frees the icon's space in the layout. Exceptions here are swallowed and
            // logged only when EdDataConstant.hasLoadedSettings is set.
            if (isHideRequest) {
                mAPIVSettings.visibility = View.GONE
            } else {
                mAPIVSettings.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in hideSettingsIcon ==>> %s ", e.message)
            }
        }
    }

    @TargetApi(26)
    fun createNotificationChannels2(context: Context) {

        // NotificationChannel exists only from API 26, so older devices skip registration.
        // Creating channels whose ids already exist is allowed by NotificationManager.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val notificationManager =
            context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val list = listOf(createRecordingChannel(context), createFinishedChannel(context))

        notificationManager.createNotificationChannels(list)
    }

    @OnClick(R.id.iv_back_arrow)
    fun onBackArrowPressed() {
        // Calling overridePendingTransition right after finish sets the exit animation: the screen
        // beneath stays still while this one animates out.
        finish()
       overridePendingTransition(R.anim.activity_transition_stay_still,R.anim.activity_transition_out)
    }

    @OnClick(R.id.apiv_settings)
    fun onClickSettingsIcon() {
        // Toggling is delegated to the fragment that was set by attachFragment or by the restore
        // in onCreate.
        fragment.toggleSettings()
    }

}
