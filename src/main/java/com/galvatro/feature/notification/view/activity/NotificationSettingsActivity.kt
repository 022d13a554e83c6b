/*
 * Shows and edits the signed-in user's notification preferences in two tabs, mobile (push) and
 * email. onCreate binds views, injects the presenter and attaches itself, then starts a chain:
 * loadUser, then loadOrganization, then tab setup and a settings load through the presenter. The
 * presenter answers through showNotificationSettings or showFetchError, which cache the settings
 * and pass them to the tab adapter. Tab fragments report toggles through
 * updateNotificationSetting. That method changes the cached settings in place and sends the whole
 * option set back through buildOptions and the presenter.
 */
package com.galvatro.feature.notification.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.NotificationSettingItemData
import com.galvatro.domain.model.NotificationSettings
import com.galvatro.domain.model.NotificationSettingsConfig
import com.galvatro.domain.model.Option
import com.galvatro.domain.model.OptionActivity
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.UpdateNotificationSettings
import com.galvatro.domain.model.User
import com.galvatro.feature.notification.di.components.DaggerNotificationSettingsComponent
import com.galvatro.feature.notification.di.components.NotificationSettingsComponent
import com.galvatro.feature.notification.presenter.NotificationSettingPresenter
import com.galvatro.feature.notification.view.adapter.NotificationSettingTabAdapter
import com.galvatro.feature.notification.view.listeners.NotificationSettingFragmentListener
import com.galvatro.feature.notification.view.listeners.NotificationSettingView
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.toLowerCamelCase
import com.galvatro.view.BaseActivity
import com.galvatro.view.NonSwipeableViewPager
import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Acts as the presenter's view, receiving load and update results, and as the tab fragments'
 * listener, receiving toggles and answering getUser and getOrganization.
 */
class NotificationSettingsActivity : BaseActivity(), HasComponent<NotificationSettingsComponent>, NotificationSettingView, NotificationSettingFragmentListener {

    @BindView(R.id.cl_tabLayoutContainer)
    lateinit var mTabLayoutContainer: ConstraintLayout
    @BindView(R.id.tabLayout_notificationSetting)
    lateinit var mTabLayout: TabLayout
    @BindView(R.id.cdl_notificationSetting_mainContainer)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.viewPager_notificationSetting)
    lateinit var mViewPager: NonSwipeableViewPager
    @BindView(R.id.rl_notificationSetting_emptyContainer)
    lateinit var mEmptyStateContainer: RelativeLayout
    @Inject
    lateinit var mNotificationSettingPresenter: NotificationSettingPresenter
    @BindView(R.id.toolbar)
    lateinit var mToolbarLayout: Toolbar
    @BindString(R.string.notification_settings)
    lateinit var mNotificationSettingsLabel: String
    @BindString(R.string.configuration_updated)
    lateinit var mConfigurationUpdate: String
    @BindString(R.string.you_dont_have_access_msg)
    lateinit var mAccessErrorMsg: String
    private var unbinder: Unbinder? = null
    /**
     * Set to this in onCreate and passed to the toolbar, tab adapter and snackbar helpers.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var component: NotificationSettingsComponent? = null
    /**
     * Holds "mobile" for tab position 0 and "email" for any other position.
     * updateNotificationSetting reads its own tabType parameter instead of this field.
     */
    private var tabType: String? = null
    private var tabAdapter: NotificationSettingTabAdapter? = null
    /**
     * The single cached copy of the loaded settings. updateNotificationSetting edits its option
     * activities in place, and buildOptions reads them back, so every update carries the current
     * state of every option.
     */
    private var notificationSettings: NotificationSettings? = null

    /**
     * First link of the load chain. On success it stores the user and moves on to the
     * organization. On error the chain stops, so the toolbar and tabs are never set up. If the
     * session service is null, nothing happens.
     */
    private fun loadUser() {

        if (isNotNull(mSessionManagerService)) {
            mSessionManagerService.fetchSessionState(object : SingleSubscriber<User>() {
                override fun onSuccess(loggedInUser: User) {
                    user = loggedInUser
                    loadOrganization()
                }

                override fun onError(error: Throwable) {
                    // Errors are logged only while EdDataConstant.hasLoadedSettings is set; the
                    // same gate recurs throughout the class.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get user from session manager " + error.message)
                    }
                }
            })
        }
    }

    /**
     * Looks up the organization by the user's organizationId, using 0 when the user is null.
     */
    private fun loadOrganization() {

        if (isNotNull(mSessionManagerService))
            mSessionManagerService.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(org: Organization) {
                    organization = org
                    ActionBarUtil.setupBackToolbar(context, mToolbarLayout, mNotificationSettingsLabel, true, true, null,
                            user?.organizationId ?: 0)
                    // setupViewPager must run before loadNotificationSettings. Otherwise
                    // tabAdapter is still null when the presenter answers, and the safe-call
                    // bindSettings would drop the settings.
                    setupViewPager()
                    loadNotificationSettings()
                }

                // On failure only the toolbar is set up; the tabs are not created and no settings
                // are requested.
                override fun onError(error: Throwable) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get LoggedInUser Organization session manager " + error.message)

                    ActionBarUtil.setupBackToolbar(context, mToolbarLayout, mNotificationSettingsLabel, true, true, null,
                            user?.organizationId ?: 0)
                }
            }, this.user?.organizationId ?: 0)
    }

    /**
     * Skips the request if injection never set the presenter. The result arrives later through
     * showNotificationSettings or showFetchError.
     */
    private fun loadNotificationSettings() {

        if (isPresenterAttached())
            mNotificationSettingPresenter.loadSettings()
    }

    // Assigns each option activity to the Option field matching its normalized option id.
    private fun buildOptions(): Option = Option().apply {
        // With no cached settings this returns a fresh Option whose fields all keep their
        // defaults. For example, an activity whose optionId normalizes to
        // OptionActivity.NEW_FOLLOWER ends up in newFollower.
        notificationSettings?.let { settings ->
            settings.userConfig.optionsActivities.forEach { optionActivity ->
                when {
                    // Like updateNotificationSetting, this side normalizes the stored optionId
                    // before comparing against the OptionActivity constants. An id matching no
                    // branch is ignored and its Option field stays at the default. If two
                    // activities normalize to the same constant, the later one in the list wins.
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.NEW_SMARTBITE_COMMENT ->
                        newSmartbiteComment = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.MENTION_IN_COMMENT ->
                        mentionInComment = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.NEW_ACTIVITY_COMMENTED_SMARTBITE ->
                        newActivityCommentedSmartbite = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.NEW_FOLLOWER ->
                        newFollower = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.ASSIGNED_CONTENT ->
                        assignedContent = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.AUTO_TEAM_ASSIGNMENT ->
                        autoTeamAssignment = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.NEW_CONTENT_BY_FOLLOWED_USER ->
                        newContentByFollowedUser = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.COMPLETED_ASSIGNMENT ->
                        completedAssignment = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.ADDED_CURATOR ->
                        addedCurator = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.ADDED_COLLABORATOR ->
                        addedCollaborator = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.CURATED_CARD ->
                        curatedCard = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.SKIPPED_CARD ->
                        skippedCard = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.NEW_CARD_FOR_CURATION ->
                        newCardForCuration = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.CONTENT_SHARED ->
                        contentShared = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.START_SCHEDULED_STREAM ->
                        startScheduledStream = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.REMINDED_CURATOR ->
                        remindedCurator = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.VILT_ENROLLED ->
                        viltEnrolled = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.VILT_APPROVED ->
                        viltApproved = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.VILT_REJECTED ->
                        viltRejected = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.ONE_DAY_LEFT ->
                        oneDayVilt = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.THREE_DAY_LEFT ->
                        threeDaysVilt = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.ASSIGNED_DUE ->
                        assignmentDue = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.NEW_CARD_TO_CHANNEL ->
                        newCardToChannel = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.SEVEN_DAYS_TO_CLC_EXPIRATION ->
                        sevenDaysToClcExpiration = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.THIRTY_DAYS_TO_CLC_EXPIRATION ->
                        thirtyDaysToClcExpiration = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.WEEKLY_TRENDING_CONTENT_EMAIL ->
                        weeklyTrendingContentEmail = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.GROUP_SUMMARY_EMAIL ->
                        groupsSummaryEmail = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.PENDING_ASSIGNMENTS ->
                        pendingAssignments = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.UPDATED_OCG_SKILL_LEVEL ->
                        updateOcgSkillLevel = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.NEW_OCG_SKILL ->
                        newOcgSkill = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.ASSESS_SKILL_USER_INVITATION ->
                        assessSkillUserInvitation = optionActivity
                    optionActivity.optionId.toLowerCamelCase() == OptionActivity.CREDENTIAL_ADDED ->
                        credentialAdded = optionActivity
                }
            }
        }
    }

    /**
     * Builds the feature component from the application component and an ActivityModule for this
     * activity. It is separate from the injection done earlier in onCreate.
     */
    private fun injectDependencies() {
        component = DaggerNotificationSettingsComponent.builder().applicationComponent(getApplicationComponent()).activityModule(ActivityModule(this)).build()
    }

    /**
     * Returns null until onCreate has reached injectDependencies.
     */
    override fun getComponent(): NotificationSettingsComponent? = component

    // True when at least one option can be configured by the user.
    private fun hasUserConfigurableOption(): Boolean {
        // Null settings give false. Otherwise it stops at the first option whose userConfigurable
        // is true; with flags [false, true] it returns true on the second option.
        notificationSettings?.let {
            it.userConfig.optionsActivities.forEach {
                if (it.userConfigurable.isTrue()) return true
            }
        }
        return false
    }

    /**
     * Checks the lateinit presenter through its property reference, so callers avoid the exception
     * thrown when an uninitialized lateinit is read.
     */
    private fun isPresenterAttached() = ::mNotificationSettingPresenter.isInitialized

    /**
     * Creates the adapter, attaches it to the pager and links the tab layout. Paging is turned off
     * on the NonSwipeableViewPager.
     */
    private fun setupViewPager() {
        tabAdapter = NotificationSettingTabAdapter(context, supportFragmentManager)
        tabType = "mobile"
        mViewPager.adapter = tabAdapter
        mViewPager.setPagingEnabled(false)
        mTabLayout.setupWithViewPager(mViewPager)
        // Styles the tabs for position 0 directly, because adding a page-change listener does not
        // fire onPageSelected for the page already showing.
        tabAdapter?.updateTabViews(0, mTabLayout, user)
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Any position other than 0 counts as email, so position 1 gives "email".
                tabType = if (position == 0) "mobile" else "email"
                tabAdapter?.updateTabViews(position, mTabLayout, user)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun showSnackBar(message: String) = SnackBarUtil.showHtmlSnackBar(context, mCoordinatorLayout, message)

    /**
     * Called after an update succeeds. The config argument is not read; the user sees the
     * configuration-updated message.
     */
    override fun showSettingsConfig(notificationSettingsConfig: NotificationSettingsConfig?) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("Notification setting updated successfully")
        }
        showSnackBar(mConfigurationUpdate)
    }

    /**
     * Rebinds the tabs with null settings. The message is shown only when one is supplied, and
     * logging also needs hasLoadedSettings.
     */
    override fun showUpdateError(exception: String?) {
        tabAdapter?.bindSettings(null)
        if (exception != null) {
            showSnackBar(exception)
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in renderNotificationSettingTabsDataFailed : $exception")
            }
        }
    }

    /**
     * A null argument is ignored, so the previous cache and views stay as they were. Non-null
     * settings replace the cache before hasUserConfigurableOption reads it.
     */
    override fun showNotificationSettings(notificationSettings: NotificationSettings?) {
        notificationSettings?.let {
            this.notificationSettings = it
            if (hasUserConfigurableOption()) {
                mEmptyStateContainer.visibility = View.GONE
                mTabLayoutContainer.visibility = View.VISIBLE
                mViewPager.visibility = View.VISIBLE
                tabAdapter?.bindSettings(it)
            } else {
                mEmptyStateContainer.visibility = View.VISIBLE
                mTabLayoutContainer.visibility = View.GONE
                mViewPager.visibility = View.GONE
                tabAdapter?.bindSettings(null)
                showSnackBar(mAccessErrorMsg)
            }
        }
    }

    override fun showFetchError(exception: String?) {
        // Fetch errors are only logged, and only when hasLoadedSettings is set; the user sees no
        // message. The tabs are bound empty so their loaders end.
        tabAdapter?.bindSettings(null)
        if (exception != null && EdDataConstant.hasLoadedSettings) {
            Timber.e("Exception caught in renderUpdateNotificationSettingTabsDataFailed : $exception")
        }
    }

    /**
     * Null until loadUser's callback succeeds; getOrganization below stays null until
     * loadOrganization succeeds.
     */
    override fun getUser(): User? = user
    override fun getOrganization(): Organization? = organization

    /**
     * Order matters. Views are bound first because later callbacks touch them. The presenter is
     * injected before attachView, since attachView reads the lateinit field. loadUser runs last to
     * start the load chain.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_settings)
        unbinder = ButterKnife.bind(this)
        context = this
        getApplicationComponent().injectNotificationSettingsActivity(this)
        mNotificationSettingPresenter.attachView(this)
        injectDependencies()
        loadUser()
    }

    /**
     * Unbinds the views, then disposes the presenter only if injection set it.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        if (isPresenterAttached()) {
            mNotificationSettingPresenter.dispose()
        }
    }

    /**
     * The home arrow closes the screen with a custom exit animation, but the result of the
     * superclass call is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by a tab fragment when one toggle changes. With tabType "email" only the option's
     * email flag is copied; with "mobile" only push is copied. Null cached settings do nothing.
     */
    override fun updateNotificationSetting(tabType: String, notificationSettingItemData: NotificationSettingItemData) {
        notificationSettings?.let {
            val optionsActivities = it.userConfig.optionsActivities
            // Lookup normalizes both the incoming item id and each stored optionId to lower camel
            // case before comparing. On no match the index is -1, nothing is changed
            // and no update is sent.
            val index = optionsActivities.indexOfFirst { notificationSettingItemData.id?.toLowerCamelCase() == it.optionId.toLowerCamelCase() }
            // With a match but a tabType other than "email" or "mobile", no field changes, yet
            // updateSettings still runs.
            if (index > -1) {
                if (tabType == "email") optionsActivities[index].email = notificationSettingItemData.email
                else if (tabType == "mobile") optionsActivities[index].push = notificationSettingItemData.push
                updateSettings()
            }
        }
    }

    /**
     * Sends every option rebuilt from the cache, not only the one just changed. Nothing is sent if
     * the presenter was never injected.
     */
    private fun updateSettings() {
        if (isPresenterAttached()) mNotificationSettingPresenter.updateSettings(UpdateNotificationSettings().apply {
            options = buildOptions()
        })
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context?): Intent? {
            return Intent(context, NotificationSettingsActivity::class.java)
        }
    }
}
