package com.galvatro.feature.profileV5.view.fragment

import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Html
import android.view.View
import butterknife.BindInt
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportItem
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.myOrganization.view.adapter.ManagerListAdapter
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profile.view.adapter.TopicsChipViewAdapter
import com.galvatro.feature.profile.view.adapter.UserBadgeCustomAdapter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import java.io.InputStream
import rx.Single
import timber.log.Timber
import kotlin.jvm.JvmField

class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView, AppBarLayout.OnOffsetChangedListener {

    private var profileOptionsDialog: ProfileOptionsBottomSheetDialog? = null
    private var pendingPath: String? = null
    lateinit var hostContext: Context
    private var profileListener: ProfileV5Listener? = null
    private var loggedInUser: User? = null
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null
    private var sessionManagerService: SessionManagerService? = null
    private var isViewInitialized: Boolean = false
    private var currentTab: Int = 0
    private var userBadgeAdapter: UserBadgeCustomAdapter? = null
    private var skillsPassportAdapter: SkillsPassportAdapter? = null

    @BindInt(R.integer.integer_18)
    @JvmField
    var mInteger18: Int = 0

    @BindInt(R.integer.integer_22)
    @JvmField
    var mInteger22: Int = 0

    private var profileContentAdapter: ProfileContentAdapter? = null
    private var customTabConfigs: List<CustomTabConfig>? = null
    private var isOwnProfile: Boolean = false
    private var profileUser: User? = null
    private var hasSkills: Boolean = false
    private var isAccessDenied: Boolean = false
    private var pendingAction: String? = null
    private var selectedPosition = -1
    private var pageSize: Int = 10
    private val filesDirectoryName: String = "files"
    private var downloadFileName: String = ""


    /**
     * Updates the visibility of a specific view based on the given value.
     *
     * @param view the view to set the visibility for
     * @param visibility the visibility value to set
     */
    private fun setViewVisibility(view: View?, visibility: Int) {
        // A null view is skipped, and any exception while setting visibility is only logged, so a
        // missing or detached view never stops the rest of a binding pass.
        if (view != null) {
            try {
                view.visibility = visibility
            } catch (exception: Exception) {
                if (EdDataConstant.IS_LOGGING_ENABLED) {
                    Timber.e("Exception caught in handleViewVisibility ${exception.message}")
                }
            }
        }
    }

    /**
     * Saves the transcript to the Downloads directory.
     *
     * @param inputStream the input stream containing the transcript data
     */
    private fun saveTranscriptToDownloads(inputStream: InputStream?) {
        // A null stream means there is nothing to save, so no MediaStore entry is created and no
        // dialog is shown.
        if (inputStream == null) {
            return
        }
        try {
            val contentResolver = hostContext.contentResolver
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, downloadFileName)
            contentValues.put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
            contentValues.put(
                MediaStore.Downloads.RELATIVE_PATH,
                Environment.DIRECTORY_DOWNLOADS
            )
            // IS_PENDING = 1 keeps the new Downloads entry hidden from other apps while its bytes
            // are still being written; it is cleared to 0 below once the copy completes.
            contentValues.put(MediaStore.Downloads.IS_PENDING, 1)
            // The row is inserted in the primary external volume's Files collection, so the
            // RELATIVE_PATH above places the PDF under the public Downloads folder. A null Uri
            // means nothing was created and nothing is written or shown.
            val uri = contentResolver.insert(
                MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                contentValues
            )
            if (uri != null) {
                val outputStream = contentResolver.openOutputStream(uri)
                val buffer = ByteArray(1024)
                var bytesRead: Int
                if (outputStream != null) {
                    // Copies in 1024-byte chunks until read() returns -1. Only bytesRead bytes are
                    // written each pass, so a short final chunk does not write stale buffer
                    // contents.
                    while (inputStream.read(buffer).also {
                            bytesRead = it
                        } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    // The streams are closed only on this success path. If read or write throws,
                    // control jumps to the catch below without reaching these closes.
                    outputStream.close()
                    inputStream.close()
                    // The ContentValues are cleared first so the update changes only IS_PENDING
                    // and does not resend the name, MIME type and path.
                    contentValues.clear()
                    contentValues.put(MediaStore.Downloads.IS_PENDING, 0)
                    contentResolver.update(uri, contentValues, null, null)
                    // The options sheet is rebuilt with the third argument true after a completed
                    // save, replacing any sheet held before.
                    profileOptionsDialog =
                        ProfileOptionsBottomSheetDialog(hostContext, mProfileBottomSheetListener, true)
                    profileOptionsDialog?.showDialog()
                }
            }
        } catch (exception: Exception) {
            if (EdDataConstant.IS_LOGGING_ENABLED) {
                Timber.e("Exception caught in downloadTranscriptFile ==>> %s", exception.message)
            }
        }

    }

    /**
     * Binds the profile views based on whether it is the user's own profile or not.
     * If it is the user's own profile, it sets the visibility of certain views accordingly.
     * If it is not the user's own profile, it sets the visibility of certain views differently.
     * This function also sets the text content of certain views to the default values.
     */
    private fun bindProfileViews() {
        // On the user's own profile the overflow menu, learning goals and org section are hidden
        // and the toolbar follow icon is shown. Another user's profile reverses this and also
        // shows the score fields.
        if (isOwnProfile) {
            setViewVisibility(ivProfileThreeDotMenuToolbar, View.GONE)
            setViewVisibility(cardLearningGoals, View.GONE)
            setViewVisibility(ivToolbarFollowUnfollow, View.VISIBLE)
            setViewVisibility(myOrgProfileSection, View.GONE)
        } else {
            setViewVisibility(ivProfileThreeDotMenuToolbar, View.VISIBLE)
            setViewVisibility(tvUserScoreTitle, View.VISIBLE)
            setViewVisibility(tvUserScore, View.VISIBLE)
            setViewVisibility(cardLearningGoals, View.VISIBLE)
            setViewVisibility(ivToolbarFollowUnfollow, View.GONE)
            setViewVisibility(ivProfileHeaderFollowing, View.GONE)
        }
        setViewVisibility(btnHeaderFollowUnfollow, View.GONE)
        // Counts and the learning-goal target start as a hyphen placeholder, and the CLC seek bar
        // starts at 0 and disabled, until real data is bound.
        tvUserScore.text = stringHyphen
        tvFollowerCount.text = stringHyphen
        tvFollowingCount.text = stringHyphen
        tvLearningGoalTarget.text = String.format(stringTargetClc, stringHyphen)
        seekBarClcHours.progress = 0
        seekBarClcHours.isEnabled = false
        // The text sizes come from the bound integer resources, which are 0 until binding runs.
        // This must therefore run after binding, or the titles render at size 0.
        tvSkillPassportTitle.textSize = mInteger22.toFloat()
        tvSkillPassportTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        pathwayBadgesText.textSize = mInteger18.toFloat()
        pathwayBadgesText.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        skillsPassportHeaderTitle.textSize = mInteger18.toFloat()
        skillsPassportHeaderTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        myOrganizationHeaderTitle.textSize = mInteger18.toFloat()
        myOrganizationHeaderTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        // Follower and following counts appear only when the organization enables that stat and
        // the logged-in user is not allowed to disable following. Either condition alone hides the
        // group.
        groupUserFollower.visibility = if (CustomTabConfigUtil.isMeTabStatVisible(organization, "followers")
            && !UserPermissionUtil.canDisableUserFollow(loggedInUser)) View.VISIBLE else View.GONE
        groupUserFollowing.visibility = if (CustomTabConfigUtil.isMeTabStatVisible(organization, "following")
            && !UserPermissionUtil.canDisableUserFollow(loggedInUser)) View.VISIBLE else View.GONE
        // The profile score group is shown only on another user's profile, and only when the
        // organization enables the "profileScore" section.
        groupUserScore.visibility = if (CustomTabConfigUtil.isProfileSectionVisible(
                organization,
                "profileScore"
            ) && !isOwnProfile
        ) View.VISIBLE else View.GONE
    }

    /**
     * Hides the detail views by setting the visibility of the views to GONE.
     */
    private fun hideDetailViews() {
        ivNoSmartCardPlaceholder.visibility = View.GONE
        tvNoSmartCardLabel.visibility = View.GONE
        tvNoSmartCardMessage.visibility = View.GONE
    }

    /**
     * Handles the click event for the follow button.
     */
    private fun handleFollowClick() {
        // The connectivity check comes before anything else, so offline taps show a message
        // instead of a dialog or request.
        if (!SystemUtil.hasInternetConnection(hostContext)) {
            showNoInternetMessage()
            return
        }

        // The call needs both the viewer's uid and the profile id, so the click is ignored
        // silently if either user is still unknown.
        val user = loggedInUser ?: return
        val profile = profileUser ?: return
        // Unfollowing asks for confirmation first, while following is sent at once. Both branches
        // pass the current following flag so the presenter knows which way to toggle.
        if (profile.following) {
            val message = String.format(stringUnfollowUserConfirmation, profile.name)
            DialogBuilderUtil.showConfirmationDialog(
                hostContext,
                "",
                Html.fromHtml(message),
                stringUnfollowLabel,
                stringCancel,
                DialogInterface.OnClickListener { _, _ ->
                    ivToolbarFollowUnfollow.isEnabled = false
                    // Both follow controls are disabled before the request so repeated taps cannot
                    // send a second toggle while the first is in flight.
                    btnHeaderFollowUnfollow.isEnabled = false
                    profileV5Presenter.toggleFollow(
                        profile.id,
                        user.uid,
                        EdPresentationConstant.ScreenType.PEOPLE_SCREEN_TYPE_FOLLOWING,
                        profile.following
                    )
                },
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                true,
                user.organizationId
            )
        } else {
            profileV5Presenter.toggleFollow(
                profile.id,
                user.uid,
                EdPresentationConstant.ScreenType.PEOPLE_SCREEN_TYPE_FOLLOWING,
                profile.following
            )
        }
    }

    /**
     * Hides the topics label and list.
     */
    private fun hideTabViews() {
        this.setViewVisibility(tvTopicsLabel, View.GONE)
        this.setViewVisibility(rvTopicsList, View.GONE)
    }

    /**
     * Hides the skills passport container.
     */
    private fun hideNoDataView() {
        setViewVisibility(skillsPassportContainer, View.GONE)
    }

    /**
     * Tints the toolbar and header icons with the organization's action bar color.
     */
    private fun applyIconTint() {
        drawableFollowIcon = DrawableUtil.applyThemeTint(
            drawableFollowIcon, ActionBarUtil.resolveIconColor(
                hostContext,
                null,
                loggedInUser?.organizationId ?: 0
            )
        )
        drawableFollowingIcon = DrawableUtil.applyThemeTint(
            drawableFollowingIcon,
            ActionBarUtil.resolveIconColor(hostContext, null, loggedInUser?.organizationId ?: 0)
        )
        //Exclude theme tint to the back arrow and menu icon when night mode active
        if (!ThemeHelper.isNightModeActive(hostContext)) {
            mDrawableBackIcon = DrawableUtil.applyThemeTint(
                mDrawableBackIcon,
                ActionBarUtil.resolveIconColor(hostContext, null, loggedInUser?.organizationId ?: 0)
            )
            drawableThreeDotMenu = DrawableUtil.applyThemeTint(
                drawableThreeDotMenu,
                ActionBarUtil.resolveIconColor(hostContext, null, loggedInUser?.organizationId ?: 0)
            )
        }
        ivToolbarBackArrow.setImageDrawable(mDrawableBackIcon)
        ivHeaderBackArrow.setImageDrawable(mDrawableBackIcon)
        ivProfileThreeDotMenuToolbar.setImageDrawable(drawableThreeDotMenu)
        ivProfileHeaderFollowing.setImageDrawable(drawableFollowingIcon)
        tvSeekBarThumbLabel.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    private val managerListAdapterListener = object : ManagerListAdapter.ManagerListAdapterListener {
        override fun onClickItem(user: User) {
            // Tapping one's own entry in the manager list opens the add-manager screen instead of
            // a profile.
            if (EdDataUtility.isSameUser(loggedInUser, user)) {
                BaseNavigator.openAddManager(hostContext)
            } else {
                ProfileNavigator.openProfileV5(
                    context,
                    user.id,
                    EdDataUtility.isSameUser(loggedInUser, user), "profile_screen_type"
                )
            }
        }
    }

    private val mTopicsChipViewAdapterListener = object : TopicsChipViewAdapter.TopicsChipViewAdapterListener {
        override fun onChipClick() {
            // Requesting a topic is offered only when viewing someone else's profile.
            if (!isOwnProfile)
                openRequestTopic()
        }
    }

    private val userBadgeListener = UserBadgeCustomAdapter.UserBadgeListener { badge ->
        if (badge == null) return@UserBadgeListener
        startActivity(BadgeDetailActivity.getBadgeDetailIntent
            (hostContext, badge,false, NavigationConst.PROFILE))
    }

    // listener for skills passport
    private val mSkillsPassportAdapterListener =
        object : SkillsPassportAdapter.SkillsPassportAdapterListener {
            override fun openCredential(updatedURI: String, title: String) {
                val isFileStackLink = PresentationUtility.isFilestackOrDynamedLink(updatedURI)
                // Filestack or Dynamed links are opened with the given title and the flag true.
                // Other links get no title and false.
                if (isFileStackLink) {
                    BrowserNavigator.openBrowser(
                        hostContext,
                        updatedURI,
                        title,
                        true,
                        loggedInUser?.organizationId ?: 0
                    )
                } else {
                    BrowserNavigator.openBrowser(
                        hostContext,
                        updatedURI,
                        null,
                        false,
                        loggedInUser?.organizationId ?: 0
                    )
                }
            }

            override fun getUser(): User? = loggedInUser

            override fun onNoInternet() {
                showNoInternetMessage()
            }

            override fun onEditSkill(skillPassportItem: SkillsPassportItem) {
                // Skill items open for editing only when the profile is not the user's own.
                if (!isOwnProfile)
                    ProfileNavigator.openAddSkillsPassportItem(hostContext, skillPassportItem)
            }

            override fun onCardClick() {
                profileUser?.let {
                    ProfileNavigator.openSkillsPassport(hostContext, it.id)
                }
            }

        }

    //click listener for the see more items
    private val mCarouselOnItemCLickListener = object : ProfileContentAdapter.OnItemClickListener {
        override fun onSeeMoreClick(type: String?) {
            // A null section type gives no navigation. A missing profile user falls back to id 0.
            type?.let {
                profileListener?.navigateToTab(
                    "me",
                    it, profileUser?.id ?: 0,
                    isOwnProfile
                )
            }
        }

        override fun getOrganization(): Organization? = this@ProfileV5Fragment.organization
    }

    private val mMiniCardListener = object : MiniCardListener {
        override fun shareCard(smartCard: Card?, screenType: String?) {
            // Sharing needs both a card and a screen type; if either is null nothing happens.
            if (smartCard != null) {
                screenType?.let { profileListener?.openCardInScreen(smartCard, it) }
            }
        }

        override fun bindCardView(
            cardView: View?,
            context: Context?,
            user: User?,
            cardId: String?
        ) {
            // The card view is bound and its click triggered only on another user's profile.
            if (!isOwnProfile) bindSmartCardView(
                context, sessionManagerService, user, cardId
            ).onClick(cardView)
        }

        override fun getCard(): Card? = null

        override fun requestCardEnrollment(
            card: Card?, isFollowRequest: Boolean
        ): Single<*>? = null

        override fun showTagsDialog(
            context: Context?,
            screenType: String?,
            linkedTagsList: java.util.ArrayList<String>?
        ) {
            galvaTroAnalyticsService?.logEventWithProperties(
                context, screenType, linkedTagsList
            )
        }

        override fun getCardLabel(smartCard: Card?): String? {
            // Without a logged-in user there is no uid to build the offline path from, so null is
            // returned.
            return if (loggedInUser == null) null else PresentationUtility.getOfflineFilePath(
                hostContext, loggedInUser!!.uid, smartCard
            )
        }


        override fun removeCard(card: Card?) {
            if (card != null) {
                profileListener?.onCardRemoved(card, "profile_screen_type")
            }
        }

        override fun setTeamItemSelected(teamListItem: TeamListItem?, isJoinRequest: Boolean) {}

        override fun setCardProgress(smartCard: Card?, type: Int) {
        }

        override fun setCardSelected(smartCard: Card?, isCardRequest: Boolean) {
            CleverTapUtil.trackCardLike(smartCard, isCardRequest)
        }

        override fun followUser(
            user: User?, isFollowingRequest: Boolean, apiCallback: ApiRequestCallback?
        ) {
        }

        override fun fetchCardCount(card: Card?): Single<Int>? {
            // The count is keyed by the logged-in uid, so no Single is returned while no user is
            // logged in.
            val user = loggedInUser ?: return null
            return PresentationUtility.fetchCardCount(
                hostContext,
                user.uid, card?.id
            )
        }

        override fun joinTeam(
            teamListItem: TeamListItem, isJoinRequest: Boolean, apiCallback: ApiRequestCallback?
        ) {
        }

        override fun showMessage(message: String?) = showSnackBar(message)

        override fun joinChannel(
            channel: Channel?, isFollowRequest: Boolean, apiCallback: ApiRequestCallback?
        ) {
        }

        override fun toggleCardLike(
            smartCard: Card?, isLiked: Boolean, apiCallback: ApiRequestCallback?
        ) {
            if (smartCard != null) {
                profileV5Presenter.toggleLike(smartCard.id, "Card",
                    isLiked, apiCallback)
            }
        }

        override fun fetchCount(
            type: String?, id: Int, apiCallback: ApiCallback<Int>?
        ) {
            profileV5Presenter.fetchCount(
                type, id, apiCallback
            )
        }

        // In this listener, dismissal always surfaces the no-internet message.
        override fun dismiss() {
            this@ProfileV5Fragment.showNoInternetMessage()
        }

        override fun onCardAction(smartCard: Card?) {
            bindSmartCardActionView(smartCard)
        }
    }

    private val mSkillsPassportBottomSheetListener =
        object : AddSkillsPassportBottomSheetDialog.SkillPassportOptionsBottomSheetDialogListener {
            override fun onClickAddSkills() {
                ProfileNavigator.openAddSkills(hostContext, null)
                // Each add option navigates first and then dismisses the sheet, if one exists.
                addSkillsPassportOptionsBottomSheetDialog?.dismissDialog()
            }

            override fun onClickAddCertificates() {
                ProfileNavigator.openAddCertificate(hostContext, null)
                addSkillsPassportOptionsBottomSheetDialog?.dismissDialog()
            }

            override fun onClickAddAssessments() {
                ProfileNavigator.openAddAssessment(hostContext, null)
                addSkillsPassportOptionsBottomSheetDialog?.dismissDialog()
            }

            override fun onClickAddBadges() {
                ProfileNavigator.openAddBadge(hostContext, null)
                addSkillsPassportOptionsBottomSheetDialog?.dismissDialog()
            }
        }

    /**
     * Handles the profile options: download, open and share the transcript, and edit the profile.
     */
    private val mProfileBottomSheetListener =
        object : ProfileOptionsBottomSheetDialog.ProfileOptionsBottomSheetDialogListener {

            override fun onClickDownloadTranscript() {
                downloadFileName = getTranscriptFileName()
                setPendingPath("download")
                // Below Android 10 (Q), writing to shared storage needs the storage permission.
                // From Q on, the MediaStore path used by saveTranscriptToDownloads is taken
                // instead. The file name and pending path are set before either branch so the
                // later callback can use them.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    checkStoragePermission()
                } else {
                    requestDownloadFolderAccess()
                }
                // The sheet is dismissed straight away; the save itself finishes later through the
                // permission or folder-access flow.
                profileOptionsDialog?.dismissDialog()
            }

            override fun onClickOpenTranscript() {
                openTranscript()
            }

            override fun onClickShareTranscript() {
                shareTranscript()
            }

            override fun onClickEditProfile() {
                BaseNavigator.openEditProfile(hostContext, false)
                profileOptionsDialog?.dismissDialog()
            }
        }

}
