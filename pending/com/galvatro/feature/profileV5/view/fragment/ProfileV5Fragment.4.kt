package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.MeTabContentList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.myOrganization.view.adapter.ManagerListAdapter
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.user.view.UserData
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import de.greenrobot.event.EventBus
import java.io.File
import kotlin.jvm.JvmField
import timber.log.Timber

class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView, AppBarLayout.OnOffsetChangedListener {

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindString(R.string.follow_button_text)
    lateinit var mFollowLabel: String

    @BindString(R.string.clc_hour_text)
    lateinit var mStringHour: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.message_downloading_started)
    lateinit var mStringDownloadingStarted: String

    @BindView(R.id.coordinatorLayout_profileV5Fragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.rv_profileV5Fragment_carousels)
    lateinit var mRvHorizontalCarousel: RecyclerView

    @BindView(R.id.rv_profileV5Header_topicsList)
    lateinit var mRvTopicsList: RecyclerView

    @BindView(R.id.tv_profileV5Fragment_skillPassportTitle)
    lateinit var mTvSkillPassportTitle: AppCompatTextView

    @BindView(R.id.tv_skill_count)
    lateinit var mTvSkillCount: AppCompatTextView

    lateinit var hostContext: Context

    private var selectedPosition = -1
    private var profileContentAdapter: ProfileContentAdapter? = null
    private var profileOptionsDialog: ProfileOptionsBottomSheetDialog? = null
    private var addSkillsPassportDialog: AddSkillsPassportBottomSheetDialog? = null
    private var loggedInUser: User? = null
    private var skillsPassportAdapter: SkillsPassportAdapter? = null
    private var organization: Organization? = null
    private var downloadFile: File? = null
    private var sessionManagerService: SessionManagerService? = null
    private var customTabConfigs: List<CustomTabConfig>? = null
    private var isOwnProfile = false
    private var pageSize = 10
    private var profileUser: User? = null
    private var isLoading = false
    private var badgeCount = 0
    private var listener: ProfileV5Listener? = null
    private var hasSkills = false
    private var isAccessDenied = false
    private var pendingAction: String? = null
    private var pendingMessage: String? = null
    private lateinit var downloadFileName: String
    private var managerListAdapter: ManagerListAdapter? = null
    private lateinit var managerListAdapterListener: ManagerListAdapter.ManagerListAdapterListener

    private fun setUpViews() {
        // The divider under the bio only makes sense when at least one of score, follower or
        // following groups is shown; all three gone hides it.
        bioDivider.visibility =
            if (groupUserScore.visibility == View.GONE && groupUserFollower.visibility == View.GONE && groupUserFollowing.visibility == View.GONE)
                View.GONE
            else View.VISIBLE

        profileUser?.id?.let { profileV5Presenter.fetchUser(it) }
        profileUser?.let { profileV5Presenter.fetchUserContent(it.id, it.uid, isLoading) }

        // Hides the skills passport section when the flag is off; the organization check below can
        // still set the title visibility independently.
        if (!LaunchDarklyManager.getLaunchDarklyPermission(hostContext, loggedInUser, "isMobileSkillsPassportEnabled")) {
            hideSkillsPassportSection()
        }
        hideDetailViews()
        // When the organization has the skill passport enabled, isAccessDenied becomes true, which
        // later forces the title visible on another user's profile even without skills. No
        // organization leaves isAccessDenied unchanged.
        organization?.let {
            if (it.isEnableSkillPassport) {
                isAccessDenied = true
                showSkillsPassport()
                loadSkillsPassportData()
            } else {
                isAccessDenied = false
                hideNoDataView()
            }
        }
        // The own profile always shows the passport title; other profiles show it only with skills
        // or when the passport is enabled for the org.
        if (isOwnProfile) tvSkillPassportTitle.visibility = View.VISIBLE
        else tvSkillPassportTitle.visibility = if (hasSkills || isAccessDenied) View.VISIBLE else View.GONE
        // A missing logged-in user falls back to organization id 0 for the primary color lookup.
        swipeRefreshLayout.setColorSchemeColors(
                Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, loggedInUser?.organizationId ?: 0))
        )
        swipeRefreshLayout.setOnRefreshListener {
            // Without a connection only the offline state is shown and the spinner stopped
            if (!SystemUtil.hasInternetConnection(hostContext)) {
                showOfflineState()
                stopRefreshing()
            } else {
                reloadProfile()
            }
        }
    }

    /**
     * A null count is rendered as the text "null", since toString on a nullable Int yields that
     * string.
     */
    private fun showFollowersCount(followersCount: Int?) {
        tvFollowerCount.text = followersCount.toString()
    }

    private fun showFollowingCount(followingCount: Int?) {
        tvFollowingCount.text = followingCount.toString()
    }

    private fun setUpLayout() {
        // isLoading here records connectivity at layout time and is forwarded to the presenter
        // fetches as that flag.
        this.isLoading = SystemUtil.hasInternetConnection(hostContext)
        if (CustomTabConfigUtil.isProfileSectionVisible(organization, "clcOverview")) {
            clClcHourWrapper.visibility = View.VISIBLE
            profileUser?.let { profileV5Presenter.fetchClcOverview(it.uid, isLoading) }
        } else {
            clClcHourWrapper.visibility = View.GONE
        }

        // Before Android Q the download target file is created up front in the app-specific
        // external Downloads directory; on Q and later it is left for createDownloadFile.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                // getExternalFilesDir can return null, in which case the file resolves relative to
                // the current directory; any failure is only logged, and only once settings have
                // loaded.
                downloadFile = File(activity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), downloadFileName)
                if (!downloadFile!!.exists()) {
                    downloadFile!!.createNewFile()
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Error while creating file: {${e.message}}")
            }
        }

        setUpContentAdapter()

        // The manager list starts with an empty adapter, and the presenter fills it after
        // fetchManagers. With no logged-in user the adapter stays null and the list shows nothing.
        if (LaunchDarklyManager.isManagerDashboardEnabled(hostContext, loggedInUser)) {
            myOrgManagerList.layoutManager = WrapContentLinearLayoutManager(hostContext)
            managerListAdapter = hostContext?.let { context ->
                loggedInUser?.let { user -> ManagerListAdapter(context, arrayListOf(), user) }
            }
            myOrgManagerList.adapter = managerListAdapter
            managerListAdapter?.listener = managerListAdapterListener
            myOrgProfileSection.visibility = View.VISIBLE
            profileV5Presenter.fetchManagers()
        } else {
            myOrgProfileSection.visibility = View.GONE
        }

    }

    /**
     * Copies fresh server values onto the held profileUser. Counts and the default team id are
     * taken only when greater than zero, and profile and cover images only when non-null, so a
     * partial response never wipes known values; bio is always overwritten, even with null.
     */
    private fun mergeUser(user: User?) {
        if (null != user) {
            // Local copy so the null checks below smart-cast against one stable reference rather
            // than the mutable field.
            val profileUser = profileUser
            if (null != profileUser) {
                profileUser.followersCount = if (user.followersCount > 0) user.followersCount else profileUser.followersCount
            }
            if (null != profileUser) {
                profileUser.followingCount = if (user.followingCount > 0) user.followingCount else profileUser.followingCount
            }
            if (null != profileUser) {
                profileUser.defaultTeamId = if (user.defaultTeamId > 0) user.defaultTeamId else profileUser.defaultTeamId
            }
            if (null != profileUser) {
                profileUser.profile = if (null != user.profile) user.profile else profileUser.profile
            }
            profileUser?.bio = user.bio
            profileUser?.coverimages = if (null != user.coverimages) user.coverimages else profileUser?.coverimages
            updateUserInProfile(user)
            // Pushes the logged-in user back into UserData after the merge; does nothing when user
            // is null because the whole block is skipped.
            UserData.getInstance().updateLoggedInUser(sessionManagerService, loggedInUser)
        }
    }

    private fun loadContent() {
        setDefaultTabs()
    }

    private fun showUserName() {
        setViewVisibility(ivNoSmartCardPlaceholder, View.VISIBLE)
        setViewVisibility(tvNoSmartCardLabel, View.VISIBLE)
        tvNoSmartCardMessage.visibility = View.VISIBLE
        profileUser?.let {
            tvNoSmartCardMessage.text = String.format(stringNoSmartCardMessage, it.name)
        }
    }

    /**
     * cardId is accepted but not passed to the listener; the screen type is fixed to the profile
     * screen.
     */
    private fun createUserClickListener(context: Context, sessionManagerService: SessionManagerService, user: User, cardId: String): UserOnClickListener {
        return UserOnClickListener(context, sessionManagerService, user, loggedInUser, "profile_screen_type")
    }

    /**
     * The button, toolbar icon and header icon all follow profileUser.following. When following,
     * the header button is hidden and the header following icon shown; otherwise the button is
     * tinted with the org primary color.
     */
    private fun updateFollowButton() {
        profileUser?.let {
            btnHeaderFollowUnfollow.background =
                    if (it.following) drawableFollowing
                    else DrawableUtil.getTintedDrawable(hostContext, R.drawable.button_follow_background, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, loggedInUser?.organizationId ?: 0)))
            btnHeaderFollowUnfollow.text = if (it.following) followingLabel else mFollowLabel
            btnHeaderFollowUnfollow.setTextColor(if (it.following) mBlackColor else mWhiteColor)
            btnHeaderFollowUnfollow.visibility = if (it.following) View.GONE else View.VISIBLE
            loggedInUser?.let { user ->
                ActionBarUtil.setTintedImage(hostContext, if (it.following) drawableFollowingIcon else drawableFollowIcon, ivToolbarFollowUnfollow, user.organizationId)
            }
            if (it.following) {
                setViewVisibility(ivProfileHeaderFollowing, View.VISIBLE)
                ActionBarUtil.setTintedImage(hostContext, drawableFollowingIcon, ivProfileHeaderFollowing, loggedInUser?.organizationId ?: 0)
            } else {
                setViewVisibility(ivProfileHeaderFollowing, View.GONE)
            }
        }
    }

    /**
     * A null card posts nothing; otherwise other screens receive the card with its new state over
     * the event bus.
     */
    private fun postCardUpdateEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState) {
        if (card != null) {
            val event = UpdateCardEvent()
            event.card = card
            event.cardUpdateState = cardUpdateState
            EventBus.getDefault().n(event)
        }
    }

    /**
     * Adds a placeholder tab marked as loading that carries the config's languages, so the tab can
     * render before its content arrives.
     */
    private fun addLoadingTab(collectionList: MutableList<MeTabContentList>, type: String, customTabConfig: CustomTabConfig) {
        val meTabContentList = MeTabContentList().apply {
            this.type = type
            this.isLoading = true
            languages = customTabConfig.languages
        }
        collectionList.add(meTabContentList)
    }

    /**
     * Replaces any custom tabs with the fixed default set in this order: smartbite, pathways,
     * videos, pitches, journey.
     */
    private fun setDefaultTabs() {
        clearCustomTabs()
        customTabConfigs = ArrayList<CustomTabConfig>().apply {
            add(CustomTabConfig().apply { type = "smartbite" })
            add(CustomTabConfig().apply { type = "pathways" })
            add(CustomTabConfig().apply { type = "videos" })
            add(CustomTabConfig().apply { type = "pitches" })
            add(CustomTabConfig().apply { type = "journey" })
        }
        refreshTabs()
    }

    /**
     * Creates the file if absent and then starts the download; if creation throws, the error is
     * logged and the download does not start.
     */
    private fun createDownloadFile() {
        try {
            downloadFile = File(activity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), downloadFileName)
            if (!downloadFile!!.exists())
                downloadFile!!.createNewFile()
            startDownload()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Error while creating file: {${e.message}}")
        }
    }

    /**
     * With the flag on, the full passport is fetched and the add control is shown only on one's
     * own profile; with it off, only the user's skills are fetched. Missing ids are sent as 0.
     */
    private fun loadSkillsPassportData() {
        if (LaunchDarklyManager.getLaunchDarklyPermission(hostContext, loggedInUser, "isMobileSkillsPassportEnabled")) {
            profileV5Presenter.fetchSkillsPassport(profileUser?.id ?: 0, null, 0, 0)
            if (!EdDataUtility.isSameUser(loggedInUser, profileUser)) {
                addSkillsPassport.visibility = View.GONE
            } else {
                addSkillsPassport.visibility = View.VISIBLE
            }
            hideNoDataView()
        } else {
            profileV5Presenter.fetchUserSkills(profileUser?.uid ?: 0, profileUser?.id ?: 0, isLoading)
        }
    }

    private fun updateContentCard(cardId: String) {
        profileContentAdapter?.selectCard(cardId)
    }

    private fun loadTopicsFilter(topics: List<Topic>?) {
        // Only a non-null, non-empty topic list reaches the loop, so the force unwrap of topics
        // cannot throw here.
        if (isNotNullOrEmpty(topics)) {
            val topicIds = ArrayList<String>()
            for (topic in topics!!)
                topicIds.add(topic.topicId)
            // Guards against calling the presenter with no ids; the pending action and message are
            // passed through unchanged with the ids.
            if (!topicIds.isEmpty())
                profileV5Presenter.filterByTopics(pendingAction, pendingMessage, topicIds)
        }
    }

    private fun updateSkillsPassportSection() {
        setViewVisibility(skillsPassportProgressBar, View.GONE)
        // Despite its name, this local is true when the adapter holds zero items, or false when
        // the adapter is null; it shadows the hasSkills field, which this method never updates.
        val hasSkills = skillsPassportAdapter?.itemCount == 0
        // The empty branch: on the own profile the whole container is hidden, while on another
        // user's profile an empty-state view with the certificates message and an add prompt in
        // the org primary color is shown instead.
        if (hasSkills) {
            if (isOwnProfile)
                setViewVisibility(skillsPassportContainer, View.GONE)
            else {
                setViewVisibility(skillsPassportListRV, View.GONE)
                setViewVisibility(skillsPassportEmptyViewContainer, View.VISIBLE)
                skillsPassportEmptyViewMessage.text = emptyCertificatesMessage
                addSkills.text = addCertificatesStr
                addSkills.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, loggedInUser?.organizationId
                        ?: 0)))
                setViewVisibility(addSkills, View.VISIBLE)
                setViewVisibility(skillsPassportViewAll, View.GONE)
                skillsPassportHeaderTitle.text = certificatesHeaderStr
            }
        } else {
            tvSkillPassportTitle.visibility = View.VISIBLE
            // Shows the item count in the header, for example a header of "Certificates" with 3
            // items becomes "Certificates (3)".
            skillsPassportHeaderTitle.text = "$certificatesHeaderStr (${skillsPassportAdapter?.itemCount})"
            setViewVisibility(skillsPassportEmptyViewContainer, View.GONE)
            setViewVisibility(skillsPassportListRV, View.VISIBLE)
            setViewVisibility(skillsPassportViewAll, View.VISIBLE)
        }
    }

    /**
     * A null downloadFile shows a generic error. When offline, only the offline state is shown and
     * no download is requested.
     */
    fun startDownload() {
        downloadFile?.let {
            if (!SystemUtil.hasInternetConnection(hostContext)) {
                showOfflineState()
            } else {
                profileV5Presenter.download(it.absolutePath)
                SnackBarUtil.showHtmlSnackBar(hostContext, mCoordinatorLayout, mStringDownloadingStarted)
            }
        } ?: showErrorMessage(stringSomethingWentWrong)

    }
}
