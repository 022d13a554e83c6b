/*
 * Builds the side navigation drawer of the home screen: it shows the user's avatar and name, a
 * list of navigation sections filtered by organization config, permissions and feature flags, and
 * a switcher between related organizations. The hosting activity supplies the user, the
 * organization and the callbacks through NavigationDrawerFragmentListener in onCreate.
 * onCreateView binds the views, and onActivityCreated injects dependencies and runs setupViews, so
 * the calls must come in that order. Taps on sections go through adapterListener to a navigator or
 * a tab-select event, and the host is then told the action is done. An EventBus subscription held
 * from onStart to onDestroy refreshes the avatar, the related organizations and the manager
 * dashboard entry after a profile edit.
 */
package com.galvatro.feature.homeV2.view.fragment

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RelatedOrganization
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.homeV2.event.HomeV2UpdateEvent
import com.galvatro.feature.homeV2.model.NavigationDrawerModel
import com.galvatro.feature.homeV2.model.NavigationDrawerSection
import com.galvatro.feature.homeV2.view.adapter.NavigationDrawerAdapter
import com.galvatro.feature.homeV2.view.adapter.RelatedOrganizationAdapter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.BrowserUtility
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.IntercomUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.SharePointUtils
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

/**
 * Expects an activity that implements NavigationDrawerFragmentListener; without one, listener,
 * user and organization all stay null, and the menu is built from null org and user values.
 */
class NavigationDrawerHomeV2Fragment : BaseFragment() {

    /**
     * ButterKnife fills these string resources in onCreateView. Some are fixed item titles; others
     * are fallbacks used only when the organization config has no usable label.
     */
    @BindString(R.string.my_plan_label) lateinit var mMyPlanLabel: String

    @BindString(R.string.my_ledger) lateinit var mMyLedgerLabel: String

    @BindString(R.string.nav_program_registration_title) lateinit var mProgramRegistrationLabel: String

    @BindString(R.string.fsp_register) lateinit var mFSPRegisterLabel: String

    @BindString(R.string.about_prime) lateinit var mAboutPrimeLabel: String

    @BindString(R.string.mlp_label) lateinit var mMlpLabel: String

    @BindString(R.string.leaderboard_title) lateinit var mLeaderBoardTitle: String

    @BindString(R.string.podcast_text) lateinit var mPodCastTitle: String

    @BindString(R.string.bookmarks_label) lateinit var mBookMarksLabel: String

    @BindString(R.string.courses_header) lateinit var mCoursesLabel: String

    @BindString(R.string.channels_label) lateinit var mChannelsTitle: String

    @BindString(R.string.leaderboard_filter_groupsstr) lateinit var mGroupsTitle: String

    @BindString(R.string.support_label) lateinit var mSupportLabel: String

    @BindString(R.string.settings_feedback_and_support) lateinit var mSettingsFeedbackAndSupport: String

    @BindString(R.string.manager_dashboard_label) lateinit var mManagerDashboardLabel: String

    @BindString(R.string.news_label) lateinit var mNewsLabel: String

    @BindString(R.string.course_download_view_title) lateinit var mMyDownloadsTitle: String

    /**
     * relatedOrgListener shows this when there is no internet connection, before it looks at the
     * tapped organization.
     */
    @BindString(R.string.detailed_card_not_available_in_offline) lateinit var mOfflineMessage: String

    /**
     * relatedOrgListener shows this when the tapped related organization is null.
     */
    @BindString(R.string.something_went_wrong_error_message) lateinit var mStringSomethingWentWrong: String

    /**
     * Both are read from the listener once in onCreate; onEventMainThread may later replace
     * user.relatedOrgs.
     */
    private var user: User? = null
    private var organization: Organization? = null

    @BindView(R.id.nav_iv_dark_light_mode) lateinit var mDarkThemeSwitchIcon: AppCompatImageView

    /**
     * Injected in onActivityCreated, registered in onStart and unregistered in onDestroy, so it is
     * set before its first use.
     */
    @Inject
    lateinit var mEventBus: EventBus
    /**
     * Holds the hosting activity from onCreate. Inside this class `context` means this field,
     * while calls written as getContext() reach the Fragment method.
     */
    private var context: Context? = null
    @BindView(R.id.appCompatImageView_navigationDrawer_userProfile) lateinit var mUserProfileImageView: AppCompatImageView
    @BindView(R.id.appCompatTextView_navigationDrawer_username) lateinit var mUserNameTextView: AppCompatTextView
    @BindView(R.id.recyclerView_navigationDrawer) lateinit var mRecyclerViewNavigationDrawer: RecyclerView
    @BindView(R.id.appCompatImageView_switchOrg) lateinit var mIvSwitchTeamIcon: AppCompatImageView
    /**
     * Null when the activity does not implement the interface; every call site checks for null or
     * uses a safe call before using it.
     */
    private var listener: NavigationDrawerFragmentListener? = null
    private var unbinder: Unbinder? = null
    /**
     * Created in setupViews; onEventMainThread may later remove a section from it.
     */
    private var navigationAdapter: NavigationDrawerAdapter? = null
    private var taxonomyEndpoint: String? = null
    private var language: String? = null
    /**
     * Applied to the switch-organization icon as an SRC_IN color filter at the end of setupViews.
     */
    @BindColor(R.color.themeDefaultIconColor) @JvmField var mThemeIconColor: Int = 0
    @BindView(R.id.layout_relatedOrg_currentOrg) lateinit var mCurrentOrganizationContainer: ConstraintLayout
    @BindView(R.id.iv_relatedOrg_currentOrgIndicator) lateinit var mIvRelatedOrganizationCurrentOrgIndicator: AppCompatImageView
    @BindView(R.id.iv_relatedOrg_dropDownArrow) lateinit var mIvRelatedOrganizationDropDownArrow: AppCompatImageView
    @BindView(R.id.tv_relatedOrg_hostUrl) lateinit var mTvCurrentOrganizationHostUrl: AppCompatTextView
    @BindView(R.id.tv_relatedOrg_name) lateinit var mTvCurrentOrganizationName: AppCompatTextView
    @BindView(R.id.recyclerView_relatedOrg_list) lateinit var mRvRelatedOrganizationList: RecyclerView
    @BindView(R.id.tv_navigationDrawer_relatedOrganizationLabel) lateinit var mTvRelatedOrganizationLabel: AppCompatTextView
    /**
     * A copy of the user's related organizations with the current organization removed; it backs
     * relatedOrganizationAdapter.
     */
    private var relatedOrganizations: MutableList<RelatedOrganization>? = null
    private var relatedOrganizationAdapter: RelatedOrganizationAdapter? = null
    /**
     * Receives each section tap from the drawer adapter. Sections with no branch fall through to
     * the empty else, yet they are still tracked and still end with onDrawerActionDone.
     */
    private val adapterListener = NavigationDrawerAdapter.NavigationDrawerAdapterListener { type ->
        when (type) {
            // Uses the same title rule as populateNavigationItems, so the opened screen's title
            // matches the drawer item. The user id falls back to 0 when user is null.
            NavigationDrawerSection.MYBOOKMARK -> BaseNavigator.openInsights(context, false, null, if (organization?.mobile?.learn?.bookmarks?.label.isNullOrEmpty() && organization?.mobile?.learn?.bookmarks?.defaultLabel.isNullOrEmpty() && !PresentationUtility.hasPreferredLanguage(context, organization?.mobile?.learn?.bookmarks?.languages)) mBookMarksLabel else CustomTabConfigUtil.getLocalizedLabel(getContext(), organization?.mobile?.learn?.bookmarks?.languages, organization?.mobile?.learn?.bookmarks?.label, organization?.mobile?.learn?.bookmarks?.defaultLabel), "learn", "bookmarks", user?.id ?: 0, null, false)
            NavigationDrawerSection.MYDOWNLOAD -> BaseNavigator.openOffline(context)
            NavigationDrawerSection.MYCOURSE -> BaseNavigator.openCourseList(context)
            NavigationDrawerSection.MYLEDGER -> BaseNavigator.openLearnerLedger(context)
            NavigationDrawerSection.LEADERBOARD -> BaseNavigator.openLeaderBoard(context, null)
            NavigationDrawerSection.PROGRAM_REGISTRATION -> BaseNavigator.openProgramRegistration(context)
            NavigationDrawerSection.FSP_REGISTRATION -> OnBoardingNavigator.openFspRegistration(context, false, "from_profile")
            // Acts only when the user's organization host matches, the same test that adds this
            // item. The channel id passed on is picked by
            // PresentationUtility.isProductionEnvironment.
            NavigationDrawerSection.ABOUT_PRIME -> if (PresentationUtility.matchesOrganizationHost(user?.organizationHostName)) {
                openAboutPrimeChannel(if (PresentationUtility.isProductionEnvironment(getContext())) 3550 else 7)
            }
            NavigationDrawerSection.PODCAST -> BaseNavigator.openPodCastExplorer(context)
            // Uses the same learning-queue test that chose the item's title, so a learning-queue
            // title opens the learning plan and any other title opens the assignment list.
            NavigationDrawerSection.ASSIGNMENT -> if (CustomTabConfigUtil.isLearningQueueVisible(organization, context)) {
                CardNavigator.openMyLearningPlan(getContext())
            } else {
                CardNavigator.openUserAssignmentList(getContext())
            }
            // When the host exposes a channel tab, a tab-select event switches to it instead of
            // opening a separate channel list screen.
            NavigationDrawerSection.CHANNEL -> if (listener != null && listener!!.isChannelTabAvailable()) {
                postSelectTabEvent(HomeV2UpdateEvent.SelectTabAction.CHANNEL)
            } else {
                BaseNavigator.openChannelList(context, true, null, "home_navigation_drawer", null, 0, 0, false)
            }
            // Same rule as channels: the host's group tab if it has one, otherwise the group list
            // screen.
            NavigationDrawerSection.GROUP -> if (listener != null && listener!!.isGroupTabAvailable()) {
                postSelectTabEvent(HomeV2UpdateEvent.SelectTabAction.GROUP)
            } else {
                CardNavigator.openGroupList(context, null)
            }
            NavigationDrawerSection.MANAGER_DASHBOARD -> BaseNavigator.openManagerDashboard(context)
            NavigationDrawerSection.NEWS -> BaseNavigator.openGroupDetailed(context, 4987, "home_navigation_drawer")
            NavigationDrawerSection.PEOPLE -> BaseNavigator.openPeopleV3(context)
            // showIntercom uses the same host checks that decide whether the SUPPORT item is added
            // in populateNavigationItems. When it is true, the Intercom composer opens; otherwise
            // an email is composed.
            NavigationDrawerSection.SUPPORT -> {
                val orgName = "abg"
                var showIntercom = PresentationUtility.matchesOrganizationHost(orgName)
                if (!showIntercom && (PresentationUtility.isSpecialOrgLabel(orgName) && PresentationUtility.matchesOrganizationHost(organization?.hostName))) {
                    showIntercom = true
                }
                if (!showIntercom) {
                    // Uses the organization's privacy-options support email only when the options
                    // exist and the address is non-empty; otherwise the fixed address is used.
                    val supportEmail = if (organization?.orgPrivacyOptions.isNotNull() && organization?.orgPrivacyOptions?.supportEmail.isNotEmptyString()) {
                        organization?.orgPrivacyOptions?.supportEmail
                    } else {
                        "support@company.example"
                    }
                    PresentationUtility.shareToGmail(supportEmail, mSettingsFeedbackAndSupport, PresentationUtility.buildSupportEmailBody(context, user), context)
                } else {
                    IntercomUtil.showMessageComposer()
                }
            }
            NavigationDrawerSection.MY_PLAN -> openMyPlanUrl()
            else -> {
            }
        }
        // Runs for every tap after its branch, with the section's enum name as the tracked value.
        CleverTapUtil.trackNavigationDrawerClick(user, type.name)

        if (null != listener) {
            this.listener!!.onDrawerActionDone()
        }
    }
    /**
     * Switching needs a connection. A suspended organization shows the session-expired dialog
     * instead of reaching the host, and a null item shows the generic error message.
     */
    private val relatedOrgListener = object : RelatedOrganizationAdapter.OnRelatedOrganizationItemClickListener {
        override fun onOrganizationClick(relatedOrganization: RelatedOrganization?) {
            val isConnected = SystemUtil.hasInternetConnection(context)
            if (isConnected) {
                if (relatedOrganization != null) {
                    if (!relatedOrganization.suspended) {
                        listener?.onRelatedOrganizationSelected(relatedOrganization)
                    } else {
                        DialogBuilderUtil.showSessionExpiredDialog(context, 2)
                    }
                } else {
                    showMessage(mStringSomethingWentWrong)
                }
            } else {
                showMessage(mOfflineMessage)
            }

        }
    }
    /**
     * Starts collapsed and changes only in expand/collapseRelatedOrganizations;
     * setupRelatedOrganizations does not reset it.
     */
    private var relatedOrgExpanded: Boolean = false

    /**
     * Hides the whole related-organization section and shows the switch icon again.
     * updateSwitchOrgIcon runs afterwards in setupViews and may hide the icon once more.
     */
    private fun hideRelatedOrganizations() {
        mTvRelatedOrganizationLabel.visibility = View.GONE
        mCurrentOrganizationContainer.visibility = View.GONE
        mRvRelatedOrganizationList.visibility = View.GONE
        mIvSwitchTeamIcon.visibility = View.VISIBLE
    }

    /**
     * Requires bound views and the user and organization from onCreate. The listener is attached
     * before populateNavigationItems pushes models, and setupRelatedOrganizations runs before
     * updateSwitchOrgIcon because the latter reads the container visibility the former sets.
     */
    private fun setupViews() {
        // Reads the endpoint key from the asset properties file whose name
        // EdDomainUtility.getServicesFileName returns.
        taxonomyEndpoint = EdDomainUtility.loadAssetProperties(this.context, EdDomainUtility.getServicesFileName(this.context)).getProperty("taxonomy.topic.endpoint.key")
        language = TranslationUtil.getLanguage(this.context)
        // Uses the regular avatar URL here; onEventMainThread later reloads it with the
        // large-avatar URL.
        ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(user), mUserProfileImageView, true, user)
        mUserNameTextView.text = user?.name
        navigationAdapter = NavigationDrawerAdapter(context)
        mRecyclerViewNavigationDrawer.layoutManager = LinearLayoutManager(context)
        mRecyclerViewNavigationDrawer.adapter = navigationAdapter
        navigationAdapter?.setListener(adapterListener)
        populateNavigationItems()
        setupRelatedOrganizations()
        updateSwitchOrgIcon()
        mIvSwitchTeamIcon.setColorFilter(mThemeIconColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Posts on EventBus.getDefault() rather than the injected mEventBus, so whichever subscriber
     * listens for HomeV2UpdateEvent there switches the tab.
     */
    private fun postSelectTabEvent(action: HomeV2UpdateEvent.SelectTabAction) {
        val homeV2UpdateEvent = HomeV2UpdateEvent()
        homeV2UpdateEvent.selectTabAction = action
        EventBus.getDefault().post(homeV2UpdateEvent)
    }

    /**
     * Any exception from opening the channel is swallowed. It is logged only when
     * EdDataConstant.hasLoadedSettings is true, and the user sees nothing.
     */
    private fun openAboutPrimeChannel(channelId: Int) {
        try {
            CardNavigator.openChannelDetail(getContext(), null, channelId, EdPresentationConstant.ScreenType.HOME_SCREEN_V2, null)

        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in redirectToAboutPrimeChannel : " + e.message)
            }
        }

    }
    /**
     * If the package is installed, the fixed URL is opened through a secure web intent; otherwise
     * the package's store listing is opened. Every failure path only logs, and only when settings
     * have loaded.
     */
    private fun openMyPlanUrl() {
        try {
            val packageName = "com.genpact.android.genome"
            val isPackageInstalled = SharePointUtils.isPackageInstalled(context, packageName)
            if (isPackageInstalled) {
                val url = "https://workspace.example/my-plan"
                val intent = BrowserUtility.getSecureWebUrlIntent(url)
                if (intent != null) {
                    // Checks that some activity resolves the intent before startActivity, which
                    // would otherwise throw for an unhandled intent.
                    val resolveInfo = context?.packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    if (resolveInfo != null) {
                        startActivity(intent)
                    } else {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Package doesn't match")
                    }
                } else {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Url not supported : %s", url)
                }
            } else {
                BrowserUtility.openPlayStoreListing(context, packageName)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in My Plan option redirection : " + e.message)
        }
    }

    /**
     * Bound to the close image view's id, yet it opens settings and then reports the action done
     * to the host.
     */
    @OnClick(R.id.appCompatImageView_navigationDrawer_close)
    fun clickOnSettings() {
        BaseNavigator.openSettings(context)
        if (null != listener) {
            this.listener!!.onDrawerActionDone()
        }
    }

    /**
     * Hands the switch entirely to the host and, unlike the other handlers, does not call
     * onDrawerActionDone.
     */
    @OnClick(R.id.appCompatImageView_switchOrg)
    fun clickOnSwitchOrg() {
        if (null != listener) {
            this.listener!!.onSwitchOrgRequested()
        }
    }

    /**
     * Opens the profile screen and then reports the action done to the host.
     */
    @OnClick(2131367360)
    fun clickOnUserSection() {
        BaseNavigator.openProfileV5(context)
        if (null != listener) {
            this.listener!!.onDrawerActionDone()
        }
    }

    /**
     * Toggles the list of other organizations. setupRelatedOrganizations disables the container
     * when no other organizations remain, so this toggle cannot run in that case.
     */
    @OnClick(R.id.layout_relatedOrg_currentOrg)
    fun onCurrentOrganizationClick() {
        if (!relatedOrgExpanded) {
            expandRelatedOrganizations()
        } else {
            collapseRelatedOrganizations()
        }
    }

    @OnClick(R.id.nav_iv_dark_light_mode)
    fun onDarkThemeSwitchClick() {
        OnBoardingNavigator.openDarkThemeSettings(context)
    }

    /**
     * The collapsed state shows the drop-down arrow and hides the current-org indicator and the
     * list; expandRelatedOrganizations does the reverse.
     */
    private fun collapseRelatedOrganizations() {
        relatedOrgExpanded = false
        mIvRelatedOrganizationDropDownArrow.visibility = View.VISIBLE
        mIvRelatedOrganizationCurrentOrgIndicator.visibility = View.GONE
        mRvRelatedOrganizationList.visibility = View.GONE
    }

    private fun expandRelatedOrganizations() {
        relatedOrgExpanded = true
        mIvRelatedOrganizationDropDownArrow.visibility = View.GONE
        mIvRelatedOrganizationCurrentOrgIndicator.visibility = View.VISIBLE
        mRvRelatedOrganizationList.visibility = View.VISIBLE
    }


    /**
     * Pairs with the registration in onStart. The isRegistered guard there keeps a restart from
     * registering twice, and this call ends the subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEventBus.unregister(this)
    }

    /**
     * Builds the items in a fixed order, each added only when its own check passes, and replaces
     * the adapter contents in one updateModels call. For example, with a null organization the
     * bookmark, course and download items are skipped by their explicit null checks.
     */
    private fun populateNavigationItems() {
        val items = ArrayList<NavigationDrawerModel>()
        // All three must hold: the user's leaderboard permission, the me-tab leaderboard stat and
        // the organization config flag.
        if (UserPermissionUtil.canGetLeaderboardInformation(user) && CustomTabConfigUtil.isMeTabStatVisible(organization, "leaderboard") && OrganizationUtil.isEnabledFromOrgConfig(Organization.ORG_CONFIG_LEADERBOARD, organization)) {
            items.add(NavigationDrawerModel(NavigationDrawerSection.LEADERBOARD, R.drawable.nav_ic_leaderboard, mLeaderBoardTitle))
        }

        // The setting is looked up by the user's organization id, or by 0 when user is null.
        if (PresentationUtility.isFeatureEnabledInSettings(context, "mobileAudioOnlyMode", user?.organizationId ?: 0)) {
            items.add(NavigationDrawerModel(NavigationDrawerSection.PODCAST, R.drawable.nav_ic_podcast, mPodCastTitle))
        }

        // At most one ASSIGNMENT item is added: the learning queue wins over assignments.
        // mMlpLabel is used only when the queue label is empty and no preferred language matches
        // the language list.
        val flag = CustomTabConfigUtil.isLearningQueueVisible(organization, context)
        if (flag) {
            val title = if (organization?.learningQueueConfig?.label.isNullOrEmpty() && !PresentationUtility.hasPreferredLanguage(context, organization?.learningQueueConfig?.languageList)) mMlpLabel else CustomTabConfigUtil.getLocalizedLabel(context, organization?.learningQueueConfig?.languageList, organization?.learningQueueConfig?.label, organization?.learningQueueConfig?.defaultLabel)
            items.add(NavigationDrawerModel(NavigationDrawerSection.ASSIGNMENT, R.drawable.nav_ic_assignment, title))
        } else if (CustomTabConfigUtil.isAssignmentsVisible(organization)) {
            val title = CustomTabConfigUtil.getLocalizedLabel(context, organization?.mobile?.learn?.assignments?.languages, organization?.mobile?.learn?.assignments?.label, organization?.mobile?.learn?.assignments?.defaultLabel)
            items.add(NavigationDrawerModel(NavigationDrawerSection.ASSIGNMENT, R.drawable.nav_ic_assignment, title))
        }

        if (organization != null) {
            if (organization?.mobile?.learn?.bookmarks?.visible == true) {
                // The fixed resource title is used only when label and defaultLabel are both empty
                // and no preferred language matches; otherwise getLocalizedLabel picks from the
                // languages, the label and the defaultLabel.
                items.add(NavigationDrawerModel(NavigationDrawerSection.MYBOOKMARK, R.drawable.nav_ic_bookmark, if (organization?.mobile?.learn?.bookmarks?.label.isNullOrEmpty() && organization?.mobile?.learn?.bookmarks?.defaultLabel.isNullOrEmpty() && !PresentationUtility.hasPreferredLanguage(context, organization?.mobile?.learn?.bookmarks?.languages)) mBookMarksLabel else CustomTabConfigUtil.getLocalizedLabel(getContext(), organization?.mobile?.learn?.bookmarks?.languages, organization?.mobile?.learn?.bookmarks?.label, organization?.mobile?.learn?.bookmarks?.defaultLabel)))
            }

            // Courses follow the same title rule as bookmarks, with mCoursesLabel as the fallback.
            if (organization?.mobile?.learn?.courses?.visible == true) {
                items.add(NavigationDrawerModel(NavigationDrawerSection.MYCOURSE, R.drawable.nav_ic_courses, if (organization?.mobile?.learn?.courses?.label.isNullOrEmpty() && organization?.mobile?.learn?.courses?.defaultLabel.isNullOrEmpty() && !PresentationUtility.hasPreferredLanguage(context, organization?.mobile?.learn?.courses?.languages)) mCoursesLabel else CustomTabConfigUtil.getLocalizedLabel(getContext(), organization?.mobile?.learn?.courses?.languages, organization?.mobile?.learn?.courses?.label, organization?.mobile?.learn?.courses?.defaultLabel)))
            }
        }

        // Unlike bookmarks, the channel fallback checks only the label and the language list, not
        // defaultLabel.
        if (CustomTabConfigUtil.isMyChannelsVisible(organization)) {
            val channelTitle = if (organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.label.isNullOrEmpty() && !PresentationUtility.hasPreferredLanguage(context, organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.languages)) mChannelsTitle else CustomTabConfigUtil.getLocalizedLabel(getContext(), organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.languages, organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.label, organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.defaultLabel)
            items.add(NavigationDrawerModel(NavigationDrawerSection.CHANNEL, R.drawable.nav_ic_channel, channelTitle))
        }

        // Groups use the same rule as channels, with mGroupsTitle as the fallback.
        if (CustomTabConfigUtil.isMeTabStatVisible(organization, "group")) {
            val groupTitle = if (organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.label.isNullOrEmpty() && !PresentationUtility.hasPreferredLanguage(context, organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.languages)) mGroupsTitle else CustomTabConfigUtil.getLocalizedLabel(getContext(), organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.languages, organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.label, organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.defaultLabel)
            items.add(NavigationDrawerModel(NavigationDrawerSection.GROUP, R.drawable.nav_ic_groups, groupTitle))
        }

        // Shown unless the setting disables downloads for this organization's id; a null
        // organization skips it.
        if (organization != null && !PresentationUtility.isFeatureEnabledInSettings(context, "is_disable_download_content", organization!!.id)) {
            items.add(NavigationDrawerModel(NavigationDrawerSection.MYDOWNLOAD, R.drawable.nav_ic_download, mMyDownloadsTitle))
        }

        // The people title always comes from getLocalizedLabel, with no resource fallback.
        if (organization?.teamFieldsConfig?.visible == true) {
            val title = CustomTabConfigUtil.getLocalizedLabel(context, organization?.teamFieldsConfig?.languageList, organization?.teamFieldsConfig?.label, organization?.teamFieldsConfig?.defaultLabel)
            items.add(NavigationDrawerModel(NavigationDrawerSection.PEOPLE, R.drawable.ic_people_v3, title))
        }
        // The FSP registration and ledger items are both gated by the same
        // isProgramRegistrationEnabled permission.
        if (LaunchDarklyManager.getLaunchDarklyPermission(context, user, "isProgramRegistrationEnabled")) {
            items.add(NavigationDrawerModel(NavigationDrawerSection.FSP_REGISTRATION, R.drawable.ic_program_registration, mFSPRegisterLabel))
        }
        if (LaunchDarklyManager.getLaunchDarklyPermission(context, user, "isProgramRegistrationEnabled")) {
            items.add(NavigationDrawerModel(NavigationDrawerSection.MYLEDGER, R.drawable.ic_ledger, mMyLedgerLabel))
        }
        if (PresentationUtility.matchesOrganizationHost(user?.organizationHostName)) {
            items.add(NavigationDrawerModel(NavigationDrawerSection.ABOUT_PRIME, R.drawable.ic_about_prime, mAboutPrimeLabel))
        }

        // The same condition that makes the SUPPORT tap open Intercom instead of email.
        if ((PresentationUtility.matchesOrganizationHost("abg") ||
                        PresentationUtility.isSpecialOrgLabel("abg") && PresentationUtility.matchesOrganizationHost(organization?.hostName))) {
            items.add(NavigationDrawerModel(NavigationDrawerSection.SUPPORT, R.drawable.icon_support, mSupportLabel))
        }

        // Requires both the manager role and the dashboard flag; onEventMainThread can later
        // remove this item when the user is not a reporter.
        if (UserPermissionUtil.isManager(user)) {
            if (LaunchDarklyManager.isManagerDashboardEnabled(context, user)) {
                items.add(NavigationDrawerModel(NavigationDrawerSection.MANAGER_DASHBOARD, R.drawable.ic_manager_dashboard_navigation, mManagerDashboardLabel))
            }
        }
        if (LaunchDarklyManager.isMobileSideNavigationMyPlanOptionEnable(getContext(), user)) {
            items.add(NavigationDrawerModel(NavigationDrawerSection.MY_PLAN, R.drawable.ic_genome_my_plan_side_navigation, mMyPlanLabel))
        }
        if (LaunchDarklyManager.isMobileSideNavigationNewsOptionEnable(getContext(), user)) {
            items.add(NavigationDrawerModel(NavigationDrawerSection.NEWS, R.drawable.ic_newspaper, mNewsLabel))
        }
        // navigationAdapter is non-null here because setupViews creates it before calling this
        // method.
        navigationAdapter?.updateModels(items)
    }


    private fun updateSwitchOrgIcon() {
        // The stored flag defaults to false, so the switch icon is visible unless it has been
        // explicitly disabled. setupRelatedOrganizations, which runs before this, can hide the
        // icon, and it stays hidden while the related-organization section is shown.
        val isDisabled = SecuredSharePreferenceUtil.getBoolean(EdDataConstant.PREF_ORG_SWITCH_OPTION_DISABLE, false)
        if (isDisabled.isTrue() || mCurrentOrganizationContainer.visibility == View.VISIBLE) {
            mIvSwitchTeamIcon.visibility = View.GONE
        } else {
            mIvSwitchTeamIcon.visibility = View.VISIBLE
        }
    }

    private fun setupRelatedOrganizations() {
        // relatedOrgs is copied into a new list before removeAt below shrinks it, so the user's own
        // list keeps the current organization. Running this again on the same user finds the
        // current org again.
        relatedOrganizations = user?.relatedOrgs?.toMutableList()
        // Example: related orgs with ids 1, 2, 3 and a current org with id 2 give index 1. Org 2
        // fills the current-org header, the list becomes orgs 1 and 3, and the container becomes a
        // clickable toggle. If org 2 were the only entry, the list would be empty after removal,
        // so the arrow is hidden and the container disabled.
        if (relatedOrganizations.isNotNullOrEmpty() && organization != null) {
            val currentOrgIndex = relatedOrganizations!!.indexOfFirst { organization!!.id == it.id }
            var currentOrg: RelatedOrganization? = null
            // indexOfFirst matches by id and returns -1 when the current organization is not among
            // the related ones; in that case the whole section is hidden.
            if (currentOrgIndex != -1) {
                showRelatedOrganizationSection()
                currentOrg = relatedOrganizations?.getOrNull(currentOrgIndex)
                // The current organization is shown on its own, so only the others stay in the list
                relatedOrganizations?.removeAt(currentOrgIndex)
            } else {
                hideRelatedOrganizations()
            }
            if (currentOrg != null) {
                mTvCurrentOrganizationName.text = currentOrg.name
                mTvCurrentOrganizationHostUrl.text = currentOrg.hostUrl
            }
            // Tested after removing the current org, so it counts only the organizations the user
            // could switch to.
            if (relatedOrganizations.isNotNullOrEmpty()) {
                mCurrentOrganizationContainer.isEnabled = true
                mCurrentOrganizationContainer.isClickable = true
                showRelatedOrganizationList()
            } else {
                mIvRelatedOrganizationDropDownArrow.visibility = View.GONE
                mCurrentOrganizationContainer.isEnabled = false
                mCurrentOrganizationContainer.isClickable = false
            }
        } else {
            hideRelatedOrganizations()
        }
    }

    /**
     * Creates a new adapter over the current relatedOrganizations list on every call; showing or
     * hiding the list itself is left to expand and collapse.
     */
    private fun showRelatedOrganizationList() {
        mIvRelatedOrganizationDropDownArrow.visibility = View.VISIBLE
        relatedOrganizationAdapter = RelatedOrganizationAdapter(context, relatedOrganizations)
        relatedOrganizationAdapter!!.setItemClickListener(relatedOrgListener)
        mRvRelatedOrganizationList.layoutManager = LinearLayoutManager(context)
        mRvRelatedOrganizationList.adapter = relatedOrganizationAdapter
    }

    /**
     * Hides the switch icon, and updateSwitchOrgIcon keeps it hidden because this makes the
     * container visible.
     */
    private fun showRelatedOrganizationSection() {
        mTvRelatedOrganizationLabel.visibility = View.VISIBLE
        mCurrentOrganizationContainer.visibility = View.VISIBLE
        mIvSwitchTeamIcon.visibility = View.GONE
    }

    /**
     * Injection happens here, before onStart registers mEventBus. setupViews then relies on the
     * views bound in onCreateView and the user and organization read in onCreate.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(HomeComponent::class.java).injectNavigationDrawerHomeV2Fragment(this)
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is cast directly to Context. The listener, organization and user are set
        // only when the activity implements the listener interface, and they are read once per
        // fragment instance.
        context = activity as Context
        if (activity is NavigationDrawerFragmentListener) {
            listener = activity as NavigationDrawerFragmentListener
            organization = listener!!.getCurrentOrganization()
            user = listener?.getCurrentUser()
        }
    }

    /**
     * Keeps the Unbinder so that onDestroyView can release the bound views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_home_v2_navigation_drawer, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    /**
     * Views are unbound here, but the event subscription lives until onDestroy. A UserUpdateEvent
     * arriving in between skips the view updates.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    /**
     * EventBus delivers this on the main thread. Only edit-profile messages, compared ignoring
     * case and carrying a non-null user, are handled. The related orgs are replaced only when the
     * new list is non-empty, so an empty list keeps the old ones. The manager dashboard entry can
     * be removed here but is never added back.
     */
    fun onEventMainThread(updateEvent: UserUpdateEvent?) {
        if (updateEvent != null && updateEvent.user != null) {
            if (EdDataConstant.editProfileKey.equals(updateEvent.message, ignoreCase = true)) {
                // Loads the event user's large-avatar URL but passes the stored user as the last
                // argument.
                if (view != null) ImageUtil.getInstance().loadImage(context, ImageUtil.getUserLargeAvatarUrl(updateEvent.user), mUserProfileImageView, true, user)
                if (updateEvent.user.relatedOrgs.isNotNullOrEmpty()) {
                    user?.relatedOrgs = updateEvent.user.relatedOrgs
                    if (view != null) setupRelatedOrganizations()
                }
                if (!updateEvent.user.isReporters) {
                    navigationAdapter?.removeSection(NavigationDrawerSection.MANAGER_DASHBOARD)
                }
            }
        }
    }

    /**
     * The isRegistered guard prevents a second registration when the fragment starts again; the
     * second argument is the subscriber priority.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The host's contract: it supplies the current user and organization, reports which tabs
     * exist, and receives drawer actions, organization switches and switch requests.
     */
    interface NavigationDrawerFragmentListener {


        fun isGroupTabAvailable(): Boolean

        fun isChannelTabAvailable(): Boolean

        fun onDrawerActionDone()

        fun onRelatedOrganizationSelected(organizationToSwitch: RelatedOrganization)

        fun getCurrentUser(): User?

        fun getCurrentOrganization(): Organization?

        fun onSwitchOrgRequested()
    }

    /**
     * Takes no arguments; all state comes from the hosting activity through the listener.
     */
    companion object {

        @JvmStatic
        fun newInstance(): NavigationDrawerHomeV2Fragment {
            return NavigationDrawerHomeV2Fragment()
        }
    }
}
