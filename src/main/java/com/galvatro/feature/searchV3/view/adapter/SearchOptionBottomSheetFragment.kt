/*
 * Runs a bottom-sheet picker in which the user chooses channels, groups or users for a card, with
 * the kind set by postType, and reports the chosen ids and names back to a listener. configure()
 * has to be called first. It stores the screen settings and two copies of the incoming selection:
 * one to edit and one to hand back on cancel. setupDialog builds the sheet and its search field,
 * and onActivityCreated injects the presenter through the host activity's component, then starts
 * the first search and the paging of already assigned or shared entries. Result pages are merged
 * into per-type lists, marked from the working selection and passed to the adapter, and each
 * selected id gets a removable chip in chipMap. Done reports the working maps; Cancel, or any
 * other dismissal, reports the untouched snapshot.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostTo
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.view.activity.LinkCardCreationActivity
import com.galvatro.feature.cardCreation.view.activity.TextCardCreationActivity
import com.galvatro.feature.cardCreation.view.activity.UploadCardCreationActivity
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component
import com.galvatro.feature.createInsight.di.components.PostInsightComponent
import com.galvatro.feature.createInsight.view.activity.CardCreationActivity
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity
import com.galvatro.feature.createLiveEventCard.di.components.CreateLiveEventComponents
import com.galvatro.feature.createLiveEventCard.view.activity.CreateLiveEventActivity
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents
import com.galvatro.feature.createPathway.view.activity.CreatePathwayActivity
import com.galvatro.feature.createPodcast.view.activity.PodcastPreviewScreenActivity
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.editSmartbite.di.components.EditSmartBiteComponent
import com.galvatro.feature.editSmartbite.view.activity.EditSmartBiteActivity
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.perfectPitch.di.component.PerfectPitchRecordVideoComponent
import com.galvatro.feature.perfectPitch.view.activity.AnalyzePitchActivity
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent
import com.galvatro.feature.publishVideoStreaming.view.activity.ScheduleStreamActivity
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter
import com.galvatro.feature.searchV3.view.SearchOptionView
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent
import com.galvatro.feature.shareassign.view.activity.ShareAssignCardActivity
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SimpleDividerItemDecoration
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isMapNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * The optional constructor context becomes the context field, which drives inflation, the choice
 * of injection component and every alert dialog. With a null context, showBottomSheetDialog
 * inflates nothing, because its whole body runs inside context?.let.
 */
class SearchOptionBottomSheetFragment constructor(mContext: Context? = null) : BottomSheetDialogFragment(),
    SearchOptionView {
    /**
     * The dialog handed to setupDialog. It is kept so that dismissDialog and the Done and Cancel
     * paths can dismiss it and clear its dismiss listener first.
     */
    private var dialog: Dialog? = null
    /**
     * In the fragment lifecycle the dialog, and with it setupDialog, is built before this runs, so
     * the views and the adapter already exist when initialize() starts searching. primaryColor is
     * parsed before any search because chips created while results are handled read it. With no
     * organization, the colour preference is looked up for id 0.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        primaryColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                context,
                organization?.id ?: 0
            )
        )
        initialize()
    }

    /**
     * These four views are looked up in showBottomSheetDialog; reading any of them before that
     * throws UninitializedPropertyAccessException, which the surrounding try blocks log.
     */
    lateinit var mEmptyIconView: LottieAnimationView
    lateinit var mEmptyViewMessageView: AppCompatTextView
    lateinit var mEtSearchUser: SearchView
    lateinit var mEmptyViewContainer: RelativeLayout

    /**
     * Injected in initialize() by whichever host component matches the activity; if none matches
     * it stays uninitialised and the first call on it fails inside that method's try block.
     */
    @Inject
    lateinit var mSearchOptionPresenter: SearchOptionPresenter

    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mThemeDefaultIconColor:Int = 0

    /**
     * This drawable and message pair, and the two pairs below, are chosen by post type in
     * showEmptyView for the empty state shown before anything is typed.
     */
    @BindDrawable(R.drawable.ic_channel_v2)
    lateinit var mChannelsDrawable: Drawable

    @BindString(R.string.no_channel_message)
    lateinit var mNoChannelsMessage: String

    @BindDrawable(R.drawable.ic_group_v2)
    lateinit var mGroupsDrawable: Drawable

    @BindString(R.string.no_group_found_message)
    lateinit var mNoGroupsMessage: String

    @BindDrawable(R.drawable.ic_users_drawable)
    lateinit var mUsersDrawable: Drawable

    @BindString(R.string.no_user_found_message)
    lateinit var mNoUsersMessage: String

    /**
     * Nullable views set in showBottomSheetDialog; the ?. calls on them turn updates into no-ops
     * if a view is absent from the layout.
     */
    private var noSearchEmptyViewContainer: RelativeLayout? = null
    private var noSearchEmptyViewIcon: AppCompatImageView? = null
    private var noSearchEmptyViewMessage: AppCompatTextView? = null
    private var cancelButton: AppCompatTextView? = null
    private var doneButton: AppCompatTextView? = null
    private var selectedItemsScrollView: HorizontalScrollView? = null
    private var selectedItemsChipGroup: ChipGroup? = null
    /**
     * Behaviour of the sheet's parent view; it is read by the search-field and bar-image click
     * handlers to expand or collapse the sheet.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var behaviorBarImage: AppCompatImageView? = null
    private var progressBar: ProgressBar? = null
    /**
     * The bar image shows the horizontal bar while collapsed and the down arrow while expanded;
     * bottomSheetCallback swaps them.
     */
    private var horizontalBarDrawable: Drawable? = null
    private var downArrowDrawable: Drawable? = null
    /**
     * Created in setCommonAdapterView; every result page, checked-state change and filter goes
     * through it.
     */
    private var adapter: SearchOptionBottomSheetAdapter? = null
    private var dialogListener: SearchOptionBottomSheetDialogListener? = null
    private var primaryColor = 0
    /**
     * True while no query is active. It picks between the no-data panel and the "no results for"
     * view in showEmptyView, and it decides whether showChannel adds the "my team" entry
     * unconditionally.
     */
    private var isInitialSearch = true
    /**
     * Number of items received since the last reset; each result page adds its own size, and the
     * text and submit handlers set it back to 0 before a new search.
     */
    private var offset = 0
    private val pageLimit = 10
    /**
     * Cleared by onLoadMore before it asks for a page, and set again by the result callbacks, so a
     * page is never requested twice while one is still pending.
     */
    private var canLoadMore = true
    /**
     * Chips keyed by the selected item's id, which is also the chip's view id; addChip keeps at
     * most one chip per id.
     */
    private var chipMap = HashMap<Int, Chip>()
    private var searchQuery = ""
    private var context: Context? = mContext
    /**
     * Entries already assigned or shared, gathered page by page from showAssignedTeams and
     * showSharedTeams; markAlreadyAssigned* flags matching search results against them.
     */
    private var assignedGroups = ArrayList<TeamListItem>()
    private var assignedUsers = ArrayList<User>()
    /**
     * One of "Channel", "Group", "Individual" or "Direct Reports"; it picks the request, the empty
     * view, the sheet title and the key used in both selection maps.
     */
    private var postType: String? = null
    private var card: Card? = null
    private var isFromCreatePage = false
    private var isEditStreamMode = false
    private var screenType: String? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var isShareScreen = false
    private var organizationId:Int = 0
    /**
     * Working copies of the caller's selection keyed by post type; checks, unchecks and chip
     * closes edit these, and they are only handed out on Done.
     */
    private var selectedNameMap: HashMap<String, ArrayList<String>>? = null
    private var selectedIdMap: HashMap<String, ArrayList<Int?>>? = null
    /**
     * Ids of selected channels that isChannelRestricted flagged; a non-empty list makes
     * onDoneSelection receive true for isCuratedChannel.
     */
    private var curatorChannelIds: ArrayList<Int?>? = null
    /**
     * Snapshot of the selection as passed to configure(); it is reported unchanged on cancel so
     * the caller can restore it.
     */
    private var initialIdMap: HashMap<String, ArrayList<Int?>>? = null
    private var initialNameMap: HashMap<String, ArrayList<String>>? = null
    /**
     * Results gathered since the last forced search, with duplicates removed after every page.
     * They stay null until clearListCollections replaces them with empty lists, and until then the
     * ?.addAll calls add nothing.
     */
    private var channelList: ArrayList<Channel>? = null
    private var groupList: ArrayList<TeamListItem>? = null
    private var userList: ArrayList<User>? = null

    /**
     * Chip colours: stroke, text on a checked chip, text on an unchecked chip, fallback background
     * and the transparent fill applied to the search plate.
     */
    @BindColor(R.color.border_color)
    @JvmField
    var mColorChipStroke:Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0
    /**
     * Handles one page of channel results. On the live stream, AMA and edit-stream screens, the
     * personal "my team" entry is inserted first whenever no id 0 channel is in the list yet.
     * After a query it is inserted only if its name contains the query case-insensitively. For
     * example, the query "TEA" matches "my team" once both are lowercased. hasPersonalChannel
     * stops later pages from adding it a second time.
     */
    override fun showChannel(searchChannel: Channel?) {
        try {
            adapter?.removeProgressItem()
            if (("agora_live_stream_screen" == screenType || "iris_live_stream_screen" == screenType || "ama_screen" == screenType || isEditStreamMode) && !hasPersonalChannel()) {
                if (isInitialSearch) {
                    addMyTeamChannel()
                } else {
                    if (mMyTeamName.lowercase(Locale.ROOT).contains(searchQuery.lowercase(Locale.ROOT))) {
                        addMyTeamChannel()
                    }
                }
            }
            // The page is merged into channelList and deduplicated, and each item is marked from
            // the selection. Only the page itself goes to the adapter, and offset grows by the
            // page size; the extra "my team" entry is not counted. Chips are then rebuilt against
            // the adapter's full channel list.
            if (searchChannel != null) {
                searchChannel.suggestedChannelList?.run {
                    channelList?.addAll(this)
                    channelList = DataUtils.removeDuplicateChannels(channelList) as ArrayList<Channel>?
                    updateChannelCheckedState(this)
                    val postTo = PostTo()
                    postTo.channelCollection = this
                    setCollectionData(postTo)
                    offset += this.size
                    restoreSelectedChips(null, adapter?.getChannels(), null)
                }
            }
            handleEmptyScreen()
            hideLoader()
            // An empty or missing page stops further load-more requests; a non-empty one allows
            // the next scroll to ask for more.
            canLoadMore = searchChannel.isNotNull() && searchChannel?.suggestedChannelList.isNotNullOrEmpty()
        } catch (e: Exception) {
            // Exceptions here and in every other handler are logged only once settings have
            // loaded; otherwise they are dropped silently.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in renderChannelList ==>> " + e.message)
            }
        }
    }

    /**
     * Direct reports arrive as one response, so after it canLoadMore stays false and any query
     * text filters locally instead of paging. Flags and chips are applied as for searched users.
     * On the assign screen this page also starts the request for already assigned entries. That
     * request is built with the offset before this page is added, so the first response asks from
     * offset 0.
     */
    override fun showReporters(reporters: Reporters?) {
        try {
            adapter?.removeProgressItem()
            reporters?.let {
                it.users?.let { users ->
                    userList?.addAll(users)
                    userList = DataUtils.removeDuplicateUsers(userList) as ArrayList<User>?
                    updateUserCheckedState(users)
                    markAlreadyAssignedUsers(users)
                    val postTo = PostTo()
                    postTo.userList = users
                    setCollectionData(postTo)
                    if ("assign_card_screen" == screenType) {
                        mSearchOptionPresenter.getAssignedTeams(buildSearchOption(offset))
                    }
                    offset += users.size
                    restoreSelectedChips(adapter?.getUsers(), null, null)
                }
            }
            handleEmptyScreen()
            hideLoader()
            canLoadMore = false
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onSuccessGetReporters ==>> " + e.message)
            }
        }
    }

    /**
     * Handles one page of group results the same way showUser does for users: the page is merged
     * and deduplicated into groupList, checked from the selection, flagged against assignedGroups,
     * sent to the adapter and counted into offset, and then chips are restored from adapter.teams.
     */
    override fun showTeamsAndIndividuals(teamsAndIndividuals: TeamsAndIndividuals?) {
        try {
            adapter?.removeProgressItem()
            teamsAndIndividuals?.let {
                it.teams?.let { teams ->
                    groupList?.addAll(teams)
                    groupList = DataUtils.removeDuplicateTeamListItems(groupList) as ArrayList<TeamListItem>?
                    updateGroupCheckedState(teams)
                    markAlreadyAssignedGroups(teams)
                    val postTo = PostTo()
                    postTo.teamListItems = teams
                    setCollectionData(postTo)
                    offset += teams.size
                    restoreSelectedChips(null, null, adapter?.teams)
                }
            }
            handleEmptyScreen()
            hideLoader()
            canLoadMore =
                teamsAndIndividuals != null && teamsAndIndividuals.teams.isNotNullOrEmpty()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in renderGroupList ==>> " + e.message)
            }
        }
    }

    /**
     * Gathers one page of entries already assigned to the card. For user post types the users are
     * added and marked in the adapter; for "Group" the teams are. A non-empty page requests the
     * next one at an offset equal to everything gathered so far. With pages of 10, 10 and 3, the
     * follow-up requests go out at 10, 20 and 23, and paging stops once a page comes back empty.
     */
    override fun showAssignedTeams(teamsAndIndividuals: TeamsAndIndividuals?) {
        teamsAndIndividuals?.let {
            try {
                when (postType) {
                    "Individual", "Direct Reports" -> {
                        teamsAndIndividuals.users?.let { users ->
                            assignedUsers.addAll(users)
                            adapter?.markUsersAssigned(users)
                            if (users.isNotNullOrEmpty()) fetchPage(assignedUsers.size)
                        }
                    }
                    "Group" -> {
                        teamsAndIndividuals.teams?.let { teams ->
                            assignedGroups.addAll(teams)
                            adapter?.markTeamsChecked(teams)
                            if (teams.isNotNullOrEmpty()) fetchPage(assignedGroups.size)
                        }
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in renderAssignedGroupList ==>> " + e.message)
                }
            }
        }
    }

    /**
     * Handles one page of searched users. The page is merged into userList and deduplicated,
     * isAssign follows the selection, and users already in assignedUsers are flagged. The page
     * goes to the adapter, offset grows by its size, and chips are added for adapter users whose
     * ids are selected. An empty or missing page ends paging.
     */
    override fun showUser(searchUser: User?) {
        try {
            adapter?.removeProgressItem()
            searchUser?.let {
                it.searchUserList?.let { searchUserList ->
                    userList?.addAll(searchUserList)
                    userList = DataUtils.removeDuplicateUsers(userList) as ArrayList<User>?
                    updateUserCheckedState(searchUserList)
                    markAlreadyAssignedUsers(searchUserList)
                    val postTo = PostTo()
                    postTo.userList = searchUserList
                    setCollectionData(postTo)
                    offset += searchUserList.size
                    restoreSelectedChips(adapter?.getUsers(), null, null)
                }
            }
            handleEmptyScreen()
            hideLoader()
            canLoadMore = searchUser.isNotNull() && searchUser?.searchUserList.isNotNullOrEmpty()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in renderUserList ==>> " + e.message)
            }
        }
    }


    /**
     * Gathers one page of entries the card is already shared with. Teams and users are both
     * recorded and marked in the adapter whatever the post type. Results that arrived earlier are
     * marked through the adapter here, and results arriving later are marked by
     * markAlreadyAssigned* from the gathered lists.
     */
    override fun showSharedTeams(teamsAndIndividuals: TeamsAndIndividuals?) {
        teamsAndIndividuals?.let {
            try {
                it.teams?.let { teams ->
                    if (teams.isNotNullOrEmpty()) {
                        assignedGroups.addAll(teams)
                        adapter?.markTeamsChecked(teams)
                        // Only paging of the type matching the post type continues; other
                        // results are marked once without further requests.
                        if ("Group" == postType) fetchPage(assignedGroups.size)
                    }
                }
                it.users?.let { users ->
                    if (users.isNotNullOrEmpty()) {
                        assignedUsers.addAll(users)
                        adapter?.markUsersAssigned(users)
                        if ("Individual" == postType) fetchPage(assignedUsers.size)
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in configureChannelList ==>> " + e.message)
                }
            }
        }
    }

    /**
     * Must be called before the dialog is built, since setupDialog and initialize read every value
     * stored here.
     */
    fun configure(
        postType: String?,
        selectedIdList: HashMap<String, ArrayList<Int?>>?,
        selectedNameList: HashMap<String, ArrayList<String>>?,
        card: Card?,
        isFromCreatePage: Boolean,
        screenType: String?,
        user: User?,
        organization: Organization?,
        searchOptionBottomSheetDialogListener: SearchOptionBottomSheetDialogListener?,
        isShareScreen: Boolean,
        isEditStreamMode: Boolean
    ) {
        this.postType = postType
        // Both selection maps are copied twice: once here as the working copy and once in
        // snapshotSelection as the cancel snapshot. Chip and checkbox edits therefore never touch
        // the caller's lists, and a null map becomes an empty one.
        selectedIdMap = copyIdMap(selectedIdList)
        selectedNameMap = copyNameMap(selectedNameList)
        this.card = card
        this.isFromCreatePage = isFromCreatePage
        this.screenType = screenType
        this.user = user
        this.organization = organization
        dialogListener = searchOptionBottomSheetDialogListener
        // The organisation id passed to the alert dialogs comes from the user, not from the
        // organization argument; with no user it is 0.
        organizationId = user?.organizationId ?: 0
        this.isShareScreen = isShareScreen
        this.isEditStreamMode = isEditStreamMode
        snapshotSelection(selectedIdList, selectedNameList)
    }

    /**
     * The sheet is built here instead of in onCreateView; the RestrictedApi lint warning on
     * overriding setupDialog is suppressed, and a failure during building is only logged.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        try {
            super.setupDialog(dialog, style)
            showBottomSheetDialog(dialog)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setupDialog ==>> " + e.message)
            }
        }
    }

    /**
     * Reacts to the sheet's state changes. Collapsing hides the keyboard and shows the drag bar,
     * expanding shows the down arrow, and hiding dismisses the dialog. The dragging and
     * half-expanded states leave everything as it is.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            try {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        SystemUtil.hideKeyboardFromSearchView(
                            context,
                            mEtSearchUser
                        )
                        behaviorBarImage?.setImageDrawable(
                            horizontalBarDrawable
                        )
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {}
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        behaviorBarImage?.setImageDrawable(downArrowDrawable)
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {}
                    // Dismissing here fires the dismiss listener set in showBottomSheetDialog, so
                    // dragging the sheet away reports the initial selection as a cancel.
                    BottomSheetBehavior.STATE_HIDDEN -> dismissDialog()
                    else -> {
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in onStateChanged ==>> " + e.message)
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Sets each team's isChecked to whether its id is in the working selection for the current
     * post type, and refreshes the Done button first. For example, with {"Group": [4, 9]}, a team
     * with id 4 is checked and one with id 5 is unchecked. With a null postType nothing changes.
     */
    private fun updateGroupCheckedState(teamList: List<TeamListItem>) {
        try {
            if (postType.isNotNull()) {
                updateActionBarStatus()
                for (teamListItem in teamList) {
                    // Items are left untouched while there is no selection map
                    val idMap = selectedIdMap ?: continue
                    var isTeamSelected = false
                    idMap[postType]?.let { idMapList ->
                        if (idMap.size > 0 && idMap[postType].isNotNull()) {
                            if (idMapList.contains(teamListItem.id)) {
                                isTeamSelected = true
                            }
                        }
                    }
                    teamListItem.isChecked = isTeamSelected
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureGroupList ==>> " + e.message)
            }
        }
    }

    /**
     * Sets each user's isAssign to whether the user's id is in the selection list for the current
     * post type; users whose id is absent, or who have no list under the key, are cleared. The
     * Done button is refreshed even for an empty page.
     */
    private fun updateUserCheckedState(userModel: List<User>) {
        try {
            if (userModel.isNotNullOrEmpty()) {
                for (user in userModel) {
                    // Users are left untouched while there is no selection map
                    val idMap = selectedIdMap ?: continue
                    var isUserSelected = false
                    if (idMap.size > 0 && idMap[postType] != null) {
                        idMap[postType]?.let {
                            if (it.contains(user.id)) {
                                isUserSelected = true
                            }
                        }
                    }
                    user.isAssign = isUserSelected
                }
            }
            updateActionBarStatus()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureUserList ==>> " + e.message)
            }
        }
    }

    /**
     * Builds the request for one page of already assigned entries. It has an empty query, the
     * given offset, pageLimit entries and the card id. The search type is "team" for groups and
     * "user" for both user post types; it stays unset for channels.
     */
    private fun buildSearchOption(offset: Int): SearchOption {
        val searchOption = SearchOption()
        try {
            searchOption.query = ""
            searchOption.offset = offset
            searchOption.limit = pageLimit
            searchOption.cardId = card?.id
            when (postType) {
                "Group" -> searchOption.searchType = "team"
                "Direct Reports", "Individual" -> searchOption.searchType = "user"
            }

        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getSearchParameter ==>> " + e.message)
            }
        }
        return searchOption
    }

    /**
     * Routes a page request for already assigned or shared entries by screen. On the assign screen
     * only "Group" and "Individual" ask, and only once a card is known. On the share screen all
     * three non-channel types ask. Any other screen requests nothing, so the assigned and shared
     * lists stay empty there.
     */
    private fun fetchPage(offset: Int) {
        when (screenType) {
            "assign_card_screen" -> when (postType) {
                "Group" -> if (card != null) {
                    mSearchOptionPresenter.getAssignedTeams(buildSearchOption(offset))
                }
                "Individual" -> if (card != null) {
                    mSearchOptionPresenter.getAssignedTeams(buildSearchOption(offset))
                }
            }
            "share_card_screen" -> when (postType) {
                "Individual", "Direct Reports", "Group" -> mSearchOptionPresenter.getSharedTeams(
                    buildPageParameter(offset)
                )
            }
        }
    }

    /**
     * Returns the host activity's DI component cast to the requested type, or null when the
     * activity is not a HasComponent. Class.cast throws ClassCastException if the component has
     * another type, and initialize's try block catches that.
     */
    private fun <C> getComponent(componentType: Class<C>): C? {
        val component = activity as? HasComponent<*>
        return componentType.cast(component?.getComponent())
    }

    /**
     * Keeps an independent copy of the caller's selection for onCancelSelection; later edits to
     * the working maps don't reach it.
     */
    private fun snapshotSelection(
        selectedIdList: HashMap<String, ArrayList<Int?>>?,
        selectedNameList: HashMap<String, ArrayList<String>>?
    ) {
        initialIdMap = copyIdMap(selectedIdList)
        initialNameMap = copyNameMap(selectedNameList)
    }

    /**
     * Shows one of two empty states. With no query, a panel with a message and icon for the post
     * type replaces the list and even hides the search field. After a query, the "no results for"
     * text is built as HTML with the query bold and in quotes. For "abc" the inserted argument is
     * <b>&apos;abc&apos;</b>. The looping Lottie animation plays and the search field stays
     * visible.
     */
    private fun showEmptyView() {
        try {
            if (isInitialSearch) {
                noSearchEmptyViewContainer?.visibility = View.VISIBLE
                mEmptyViewContainer.visibility = View.GONE
                mEtSearchUser.visibility = View.GONE
                when (postType) {
                    "Channel" -> {
                        noSearchEmptyViewMessage?.text = mNoChannelsMessage
                        // Only the channel icon is tinted with the theme icon colour; the group
                        // and user drawables are shown as bound.
                        noSearchEmptyViewIcon?.setImageDrawable(DrawableUtil.applyThemeTint(mChannelsDrawable, mThemeDefaultIconColor))
                    }
                    "Group" -> {
                        noSearchEmptyViewMessage?.text = mNoGroupsMessage
                        noSearchEmptyViewIcon?.setImageDrawable(mGroupsDrawable)
                    }
                    "Individual", "Direct Reports" -> {
                        noSearchEmptyViewMessage?.text = mNoUsersMessage
                        noSearchEmptyViewIcon?.setImageDrawable(mUsersDrawable)
                    }
                }
            } else {
                mEmptyViewMessageView.text = HtmlUtils.fromHtml(
                    String.format(
                        mNoSearchResultFoundMessage,
                        "<b>&apos;" + searchQuery + "&apos;</b>"
                    )
                )
                CommonAdapterMethods.setViewVisibility(mEmptyViewMessageView, View.VISIBLE)
                mEmptyIconView.setAnimation(R.raw.no_search)
                mEmptyIconView.loop(true)
                mEmptyIconView.playAnimation()
                mEmptyViewContainer.visibility = View.VISIBLE
                noSearchEmptyViewContainer?.visibility = View.GONE
                mEtSearchUser.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showEmptyView ==>> " + e.message)
            }
        }
    }


    /**
     * Used only for local filtering. When the adapter holds no users, it records the query and
     * shows the "no results for" view with it. Otherwise it hides that view and leaves searchQuery
     * unchanged.
     */
    private fun updateEmptyViewForQuery(query: String) {
        if (adapter?.getUsers()?.size == 0) {
            searchQuery = query
            mEmptyViewMessageView.text = HtmlUtils.fromHtml(
                String.format(
                    mNoSearchResultFoundMessage,
                    "<b>&apos;" + searchQuery + "&apos;</b>"
                )
            )
            CommonAdapterMethods.setViewVisibility(mEmptyViewMessageView, View.VISIBLE)
            mEmptyIconView.setAnimation(R.raw.no_search)
            mEmptyIconView.loop(true)
            mEmptyIconView.playAnimation()
            mEmptyViewContainer.visibility = View.VISIBLE
        } else {
            mEmptyViewContainer.visibility = View.GONE
        }
    }

    /**
     * Shows a one-button informational alert whose button only closes it; no selection state is
     * changed.
     */
    private fun showLiveStreamAlert(message: String) {
        try {
            DialogBuilderUtil.showAlertDialog(
                context,
                mConfirmTitle,
                message,
                mOkay,
                null,
                { dialog, _ -> dialog.dismiss() },
                null,
                true,
                organizationId
            )
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showLiveStreamAlertMessage ==>> " + e.message)
            }
        }
    }

    /**
     * Callback for the sheet's outcome. onDoneSelection gets the edited maps and whether any
     * restricted channel is among the picks. onCancelSelection gets the snapshot taken in
     * configure().
     */
    interface SearchOptionBottomSheetDialogListener {
        fun onDoneSelection(
            postTypeStr: String?,
            selectedItemIdsList: HashMap<String, ArrayList<Int?>>?,
            selectedItemNamesList: HashMap<String, ArrayList<String>>?,
            isCuratedChannel: Boolean
        )

        fun onCancelSelection(
            postTypeStr: String?,
            selectedItemIdsList: HashMap<String, ArrayList<Int?>>?,
            selectedItemNamesList: HashMap<String, ArrayList<String>>?
        )
    }

    private val adapterListener = object : SearchOptionBottomSheetAdapter.SearchOptionAdapterListener {
        // Asks for the next page only when no request is pending, using performSearch(false,
        // false). That call skips the reset, so results append at the current offset: after a
        // first page of 10 the request asks from offset 10. The progress row added here is removed
        // by the next result callback.
        override fun onLoadMore() {
            try {
                if (canLoadMore) {
                    canLoadMore = false
                    adapter?.addProgressItem()
                    performSearch(false, false)
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in postToDiffTypesAdapterListener loadMore ==>> " + e.message)
                }
            }
        }

        // User and team checkboxes go straight into the working selection; they are never treated
        // as curated channels.
        override fun onUserChecked(collection: MutableList<User>?, user: User, isChecked: Boolean) {
            try {
                val id = user.id
                val name = user.name
                performSelectedUnselectedAction(isChecked, id, name, false)
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in postToDiffTypesAdapterListener onUserSelected ==>> " + e.message)
                }
            }
        }

        override fun onTeamChecked(
            collection: MutableList<TeamListItem>?,
            teamListItem: TeamListItem,
            isChecked: Boolean
        ) {
            try {
                val id = teamListItem.id
                val name = teamListItem.name
                performSelectedUnselectedAction(isChecked, id, name, false)
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in postToDiffTypesAdapterListener onGroupSelected ==>> " + e.message)
                }
            }
        }

        // Picks what happens when a channel row is toggled, in a fixed order. First, on the live
        // stream or AMA screens or for an upcoming video stream card, the personal entry (id 0)
        // may only change if the user can mark content private. Next, adding a private channel to
        // a public card, or a public channel to a private card, needs confirmation. Without a
        // card, adding any private channel needs confirmation. Every other change, including every
        // removal, applies at once.
        override fun onChannelSelected(
            collection: MutableList<Channel>?,
            channel: Channel,
            removeItem: Boolean,
            position: Int
        ) {
            try {
                if (("live_stream_screen".equals(screenType, ignoreCase = true) ||
                           "agora_live_stream_screen".equals(screenType, ignoreCase = true) ||
                           "iris_live_stream_screen".equals(screenType, ignoreCase = true) ||
                            "ama_screen".equals(screenType, ignoreCase = true)||
                            CardTypeUtil.isUpcomingVideoStream(card) )&& user != null && channel.id == 0
                ) {
                    // Without the private permission the alert is shown and neither the selection
                    // nor the row changes. With it, removing the entry first shows a warning, and
                    // then the change is applied anyway.
                    if (!UserPermissionUtil.canMarkAsPrivate(user)) {
                        showLiveStreamAlert(mNotAbleToCreatePrivateStreamAlertMessage)
                    } else {
                        if (removeItem) {
                            showLiveStreamAlert(mToCreatePrivateAlertMessage)
                        }
                        // The adapter reports removeItem; a checked state is its inverse.
                        val isChecked = if (removeItem) false else true
                        performSelectedUnselectedAction(isChecked, channel.id, channel.label, isChannelRestricted(channel))
                        adapter?.toggleChannelSelection(position)
                    }
                } else if (card != null && card!!.isPublic && channel.isPrivate && !removeItem) {
                    showPrivateChannelDialog(
                        collection,
                        channel,
                        removeItem,
                        position,
                        mShareCardWithPrivateChannelMessage
                    )
                } else if (card != null && !card!!.isPublic && !channel.isPrivate && !removeItem) {
                    showPrivateChannelDialog(
                        collection,
                        channel,
                        removeItem,
                        position,
                        mPrivateCardToPublicChannelMessage
                    )
                } else {
                    if (channel.isPrivate && !removeItem) {
                        showPrivateChannelDialog(
                            collection,
                            channel,
                            removeItem,
                            position,
                            mShareCardWithPrivateChannelMessage
                        )
                    } else {
                        val isChecked = if (removeItem) false else true
                        performSelectedUnselectedAction(isChecked, channel.id, channel.label, isChannelRestricted(channel))
                        adapter?.toggleChannelSelection(position)
                    }

                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in postToDiffTypesAdapterListener selectedChannelId ==>> " + e.message)
                }
            }
        }
    }

    /**
     * Asks for confirmation before a channel is added. Callers pass removeItem, so isChecked is
     * false here and !isChecked selects the channel. The negative button only closes the dialog.
     */
    private fun showPrivateChannelDialog(
        collection: List<Channel>?,
        channel: Channel,
        isChecked: Boolean,
        position: Int,
        message: String
    ) {
        try {
            DialogBuilderUtil.showAlertDialog(
                context,
                mConfirmTitle,
                message,
                mOkay,
                null,
                { dialog, _ ->
                    dialog.dismiss()
                    performSelectedUnselectedAction(!isChecked,
                        channel.id,
                        channel.label,
                        isChannelRestricted(channel)
                    )
                    // The row is toggled only once the user confirms; cancelling leaves it as is.
                    adapter?.toggleChannelSelection(position)
                },
                { dialog, _ -> dialog.dismiss() }, true, organizationId
            )
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showPrivateChannelDialog ==>> " + e.message)
            }
        }
    }

    private fun showSelectedItemsView() {
        try {
            selectedItemsChipGroup?.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showSelectedItemsView ==>> " + e.message)
            }
        }
    }

    /**
     * Done is enabled whenever selectedIdMap has at least one key. The count is of keys, not ids,
     * so a post type whose list is empty still enables it. With a null map the button is left as
     * it is.
     */
    private fun updateActionBarStatus() {
        try {
            selectedIdMap?.let {
                doneButton?.isEnabled = it.size > 0
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateActionBarStatus ==>> " + e.message)
            }
        }
    }

    /**
     * Builds the request for a new search page from the current query and offset. On the share
     * screen the current user is excluded from the results. Channels are always limited to
     * writable ones, and groups are too unless the user is an admin. User searches carry no
     * writable flag.
     */
    private fun buildSearchParameter(): SearchOption {
        val searchOption = SearchOption()
        try {
            searchOption.query = searchQuery
            searchOption.offset = offset
            searchOption.limit = pageLimit
            if ("share_card_screen" == screenType) {
                searchOption.excludedUsers = ArrayList()
                searchOption.excludedUsers.add(user?.id)
            }
            when (postType) {
                "Channel" -> {
                    searchOption.isWritables = EdPresentationConstant.TRUE_STRING
                }
                "Group" -> {
                    if (!UserPermissionUtil.isAdmin(user)) {
                        searchOption.isWritables = EdPresentationConstant.TRUE_STRING
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getSearchParameter ==>> " + e.message)
            }
        }
        return searchOption
    }

    /**
     * Builds the request for one page of entries already shared with the card, 10 at a time and
     * with no search type, so one request covers both teams and users.
     */
    private fun buildPageParameter(offset: Int): SearchOption {
        val searchOption = SearchOption()
        try {
            searchOption.query = ""
            searchOption.offset = offset
            searchOption.limit = 10
            searchOption.cardId = card?.id
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getSearchParameter ==>> " + e.message)
            }
        }
        return searchOption
    }

    private fun hideLoader() {
        try {
            progressBar?.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in hideLoader ==>> " + e.message)
            }
        }
    }

    /**
     * Judges emptiness by the lists gathered since the last forced search, not by the latest page.
     * An empty follow-up page therefore never hides items already shown. Channel counts include
     * the "my team" entry.
     */
    private fun handleEmptyScreen() {
        try {
            when (postType) {
                "Channel" -> {
                    if (channelList.isNotNullOrEmpty()) {
                        hideEmptyView()
                    } else {
                        showEmptyView()
                    }
                }
                "Group" -> {
                    if (groupList.isNotNullOrEmpty()) {
                        hideEmptyView()
                    } else {
                        showEmptyView()
                    }
                }
                "Individual", "Direct Reports" -> {
                    if (userList.isNotNullOrEmpty()) {
                        hideEmptyView()
                    } else {
                        showEmptyView()
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in handleEmptyScreen ==>> " + e.message)
            }
        }
    }

    private fun hideEmptyView() {
        try {
            mEmptyViewContainer.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in hideEmptyView ==>> " + e.message)
            }
        }
    }

    private fun hideSelectedItemsView() {
        try {
            selectedItemsChipGroup?.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in hideSelectedItemsView ==>> " + e.message)
            }
        }
    }

    /**
     * Injects the presenter through the component of the host activity. The host is recognised by
     * the constructor context, while the component itself is read from the attached activity. Two
     * LiveStreamingActivity classes from different packages both use the video-streaming
     * component. If no branch matches, the presenter stays uninitialised, setView throws, and
     * nothing is searched.
     */
    private fun initialize() {
        try {
            when (context) {
                is TextCardCreationActivity,
                    is LinkCardCreationActivity,
                    is UploadCardCreationActivity->{
                    val component: CardCreationComponent? =
                        getComponent(CardCreationComponent::class.java)
                    if (component != null) {
                        component.injectSearchOptionBottomSheetFragment(this)
                    }
                }
                is CardCreationActivity -> {
                    val component: EditSmartBiteComponent?  = getComponent(EditSmartBiteComponent::class.java)
                    if (component != null) {
                        component.injectSearchOptionBottomSheetFragment(this)
                    }
                }
                is CreateLiveEventActivity -> {
                    val component: CreateLiveEventComponents? = getComponent(CreateLiveEventComponents::class.java)
                    if (component != null) {
                        component.injectSearchOptionBottomSheetFragment(this)
                    }
                }
                is LiveStreamingActivity -> {
                    val component: PublishVideoStreamingComponent? = getComponent(PublishVideoStreamingComponent::class.java)
                    if (component != null) {
                        component.injectSearchOptionBottomSheet(this)
                    }
                }
                is CreatePathwayActivity -> {
                    val component: CreatePathwayComponents? = getComponent(CreatePathwayComponents::class.java)
                    if (component != null) {
                        component.injectSearchOptionBottomSheet(this)
                    }
                }
                is PodcastPreviewScreenActivity -> {
                    val component: PostInsightComponent? = getComponent(PostInsightComponent::class.java)
                    if (component != null) {
                        component.injectSearchOptionBottomSheetFragment(this)
                    }
                }
                is AnalyzePitchActivity -> {
                    val component: PerfectPitchRecordVideoComponent? = getComponent(PerfectPitchRecordVideoComponent::class.java)
                    if (component != null) {
                        component.injectSearchOptionBottomSheetFragment(this)
                    }
                }
                is ScheduleStreamActivity -> {
                    val component: PublishVideoStreamingComponent? = getComponent(PublishVideoStreamingComponent::class.java)
                    if (component != null) {
                        component.injectSearchOptionBottomSheet(this)
                    }
                }
                is ShareAssignCardActivity -> {
                    val component: ShareAssignComponent? = getComponent(ShareAssignComponent::class.java)
                    if (component != null) {
                        component.injectSearchOptionBottomSheetFragment(this)
                    }
                }
                is com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity -> {
                    val component: PublishVideoStreamingComponent? = getComponent(PublishVideoStreamingComponent::class.java)
                    if (component != null) {
                        component.injectSearchOptionBottomSheet(this)
                    }
                }
                is EditSmartBiteActivity -> {
                    val component: EditSmartBiteComponent? = getComponent(EditSmartBiteComponent::class.java)
                    if (component != null) {
                        component.injectSearchOptionBottomSheetFragment(this)
                    }
                }
                is CardCreationSettingV2Activity -> {

                    val component: CardCreationSettingsV2Component? = getComponent(CardCreationSettingsV2Component::class.java)
                    if (component != null) {
                        component.injectSearchOption(this)
                    }
                }
            }

            // The view is attached before any request so results have somewhere to go. Then the
            // forced first search runs, followed by the first page of already assigned or shared
            // entries.
            mSearchOptionPresenter.setView(this)
            performSearch(true, true)
            fetchPage(0)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in initialize ==>> " + e.message)
            }
        }
    }

    /**
     * Reports whether a chip already exists for this id; addChip relies on it to keep one chip per
     * selected item.
     */
    private fun containsChip(id: Int): Boolean {
        if (chipMap.isMapNotNullOrEmpty()) {
            for (chipId in chipMap.keys) {
                if (chipId.isNotNull() && id == chipId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A channel is restricted when it is curate-only and the user is neither its creator nor one
     * of its curators or collaborators. Such a pick is recorded in curatorChannelIds.
     */
    private fun isChannelRestricted(channel: Channel): Boolean {
        return channel.curateOnly && !PresentationUtility.isSameUser(channel.creator, user) &&
                !PresentationUtility.containsUser(channel.curators, user) && !PresentationUtility.containsUser(channel.collaborators, user)
    }

    /**
     * Id 0 marks the personal "my team" entry; this checks whether channelList already holds it.
     */
    private fun hasPersonalChannel(): Boolean {
        try {
            if (channelList != null && channelList.isNotNullOrEmpty()) {
                for (channel in channelList!!) {
                    if (channel.isNotNull() && channel.id == 0) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in renderUserList ==>> " + e.message)
            }
        }
        return false
    }

    /**
     * A forced search starts over. It resets the adapter, calls the presenter's
     * removeUseCaseCallback, replaces the result lists and shows the loader. A load-more search
     * skips all of that and appends. Offset is not reset here; the text and submit handlers zero
     * it before forcing. Direct reports ignore the query and are always fetched whole.
     */
    private fun performSearch(performForcedSearch: Boolean, isInitialSearch: Boolean) {
        try {
            this.isInitialSearch = isInitialSearch
            if (performForcedSearch) {
                adapter?.resetAdapter()
                mSearchOptionPresenter.removeUseCaseCallback()
                clearListCollections()
                showLoader()
            }
            when (postType) {
                "Channel" -> mSearchOptionPresenter.searchChannels(buildSearchParameter())
                "Direct Reports" -> mSearchOptionPresenter.getReporters()
                "Individual" -> mSearchOptionPresenter.searchUsers(buildSearchParameter())
                "Group" -> mSearchOptionPresenter.searchTeams(buildSearchParameter())
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in performSearch ==>> " + e.message)
            }
        }
    }

    /**
     * Applies one check or uncheck to the working selection, but only when a list exists for the
     * current post type; otherwise nothing changes and no chip is made. For example, with
     * {"Group": [4]}, checking team 9 "Design" gives [4, 9] and adds chip 9. Unchecking removes
     * the first matching name and id, drops the id from curatorChannelIds, and removes its chip.
     */
    private fun performSelectedUnselectedAction(
        isChecked: Boolean,
        id: Int,
        name: String,
        isCuratorChannel: Boolean
    ) {
        try {
            val key = postType
            if (selectedIdMap != null && selectedIdMap!![key] != null) {
                if (isChecked) {
                    selectedNameMap?.get(key)?.add(name)
                    selectedIdMap!![key]?.add(id)
                    if (isCuratorChannel) {
                        curatorChannelIds?.add(id)
                    }
                    addChip(name, id)
                } else {
                    selectedNameMap?.get(key)?.remove(name)
                    val lstIds: List<Int?>? = selectedIdMap!![key]
                    if (lstIds != null && lstIds.contains(id)) {
                        val index = lstIds.indexOf(id)
                        if (index > -1) {
                            selectedIdMap!![key]!!.removeAt(index)
                        }
                    }
                    if (curatorChannelIds != null && curatorChannelIds?.contains(id) == true) {
                        val index = curatorChannelIds?.indexOf(id) ?: -1
                        if (index > -1) {
                            curatorChannelIds?.removeAt(index)
                        }
                    }
                    // chipMap gives null when no chip exists for the id; removeChip still runs so
                    // the chip group's visibility is re-evaluated.
                    removeChip(chipMap[id])
                }
                if (postType.isNotNull()) updateActionBarStatus()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in performSelectedUnselectedAction ==>> " + e.message)
            }
        }
    }

    /**
     * Removes a chip from the group and from chipMap, and hides the chip group once no chips
     * remain.
     */
    private fun removeChip(chip: Chip?) {
        if (chip != null) {
            selectedItemsChipGroup?.removeView(chip)
            chipMap.remove(chip.id)
            updateActionBarStatus()
        }
        if (chipMap.size <= 0) {
            hideSelectedItemsView()
        } else {
            showSelectedItemsView()
        }
    }

    /**
     * Filters the adapter locally instead of asking the server. It is used for direct reports,
     * which arrive as a single response.
     */
    private fun applyQueryFilter(query: String) {
        adapter?.filter?.filter(query)
        updateEmptyViewForQuery(query)
    }

    /**
     * Hands a page to the adapter and ends its loading state; PostTo carries only the collection
     * for the current type.
     */
    private fun setCollectionData(postTo: PostTo) {
        try {
            adapter?.setCollection(postTo, postType)
            adapter?.finishLoading()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setCollectionData ==>> " + e.message)
            }
        }
    }

    /**
     * Reports the snapshot from configure(), so the caller can undo any edits. The dismiss
     * listener is cleared before dismissing, otherwise the dismissal would run this cancel path a
     * second time.
     */
    private fun onClickOnCancelButton() {
        try {
            dialogListener?.onCancelSelection(postType, initialIdMap, initialNameMap)
            this.dialog?.setOnDismissListener(null)
            dismissDialog()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onClickOnCancelButton ==>> " + e.message)
            }
        }
    }

    /**
     * Reports the edited maps together with whether any restricted channel is selected. It clears
     * the dismiss listener first so the dismissal doesn't also report a cancel.
     */
    private fun onClickOnDoneButton() {
        try {
            dialogListener?.onDoneSelection(
                postType,
                selectedIdMap,
                selectedNameMap,
                (curatorChannelIds != null && (curatorChannelIds?.size ?: 0) > 0)
            )
            this.dialog?.setOnDismissListener(null)
            dismissDialog()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onClickOnDoneButton ==>> " + e.message)
            }
        }
    }

    /**
     * The adapter starts with three empty collections and gets its listener before it is attached,
     * so the first scroll or check already reaches this fragment.
     */
    private fun setCommonAdapterView(recyclerView: RecyclerView) {
        try {
            recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
            recyclerView.addItemDecoration(SimpleDividerItemDecoration(context))
            val postTo = PostTo()
            postTo.channelCollection = ArrayList()
            postTo.teamListItems = ArrayList()
            postTo.userList = ArrayList()
            adapter = SearchOptionBottomSheetAdapter(
                context, postTo, postType, recyclerView, isFromCreatePage, user, organization,
                card, isShareScreen, screenType
            )
            adapter?.setListener(adapterListener)
            recyclerView.adapter = adapter
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setCommonAdapterView ==>> " + e.message)
            }
        }
    }

    /**
     * Creates one checked chip per id, using the item's id as the chip's view id so closing it can
     * find the item again. Checked-state colour lists give it the organisation colour with white
     * text. Those colours are skipped when there is no context.
     */
    private fun addChip(chipName: String, chipId: Int) {
        if (!containsChip(chipId)) {
            showSelectedItemsView()
            val chip = Chip(selectedItemsChipGroup?.context)
            chip.text = chipName
            chip.isClickable = true
            chip.isCheckable = true
            if (context != null) {
                chip.chipBackgroundColor = CompatUtils.createCheckableColorStateList(
                    primaryColor,
                    mThemeDefaultPrimaryColor
                )
                chip.setTextColor(
                    CompatUtils.createCheckableColorStateList(
                        mColorWhite,
                        mPrimaryTextColor
                    )
                )
                chip.chipStrokeColor = CompatUtils.createCheckableColorStateList(
                    primaryColor,
                    mColorChipStroke
                )
            }
            chip.chipStrokeWidth = 1f
            chip.id = chipId
            chip.isChecked = true
            chip.setCloseIconResource(R.drawable.ic_search_close)
            chip.closeIconTint = CompatUtils.createCheckableColorStateList(
                mColorWhite,
                mPrimaryTextColor
            )
            chip.isCloseIconVisible = true
            // Closing a chip undoes the selection directly, without going through
            // performSelectedUnselectedAction. It removes the name and id from the working maps,
            // tells the adapter to update the row and drops the chip. On the live stream and AMA
            // screens, closing the personal entry (id 0) is blocked with an alert for users who
            // cannot mark content private.
            chip.setOnCloseIconClickListener {
                if(("live_stream_screen".equals(screenType, ignoreCase = true) ||
                            "agora_live_stream_screen".equals(screenType, ignoreCase = true) ||
                            "iris_live_stream_screen".equals(screenType, ignoreCase = true) ||
                            "ama_screen".equals(screenType, ignoreCase = true)||
                            CardTypeUtil.isUpcomingVideoStream(card))){
                if (user != null && chipId == 0 && !UserPermissionUtil.canMarkAsPrivate(user)) {
                    showLiveStreamAlert(mNotAbleToCreatePrivateStreamAlertMessage)
                }else{
                    selectedNameMap?.get(postType)?.remove(chip.text as String)
                    // A chip only exists after a list was found under postType, in
                    // performSelectedUnselectedAction or restoreSelectedChips, so the list is
                    // present here.
                    selectedIdMap!![postType]!!.let {
                        if (it.contains(chip.id)) {
                            val index = it.indexOf(chip.id)
                            if (index > -1) {
                                it.removeAt(index)
                            }
                        }
                    }
                    adapter?.updateItemById(chip.id)
                    selectedItemsChipGroup?.removeView(chip)
                    chipMap.remove(chip.id)
                    updateActionBarStatus()
                }
            }else{
                selectedNameMap?.get(postType)?.remove(chip.text as String)
                selectedIdMap!![postType]!!.let {
                    if (it.contains(chip.id)) {
                        val index = it.indexOf(chip.id)
                        if (index > -1) {
                            it.removeAt(index)
                        }
                    }
                }
                adapter?.updateItemById(chip.id)
                selectedItemsChipGroup?.removeView(chip)
                chipMap.remove(chip.id)
                updateActionBarStatus()
            }

            }
            selectedItemsChipGroup?.addView(chip)
            chipMap[chipId] = chip
        }
    }

    /**
     * Adds a chip for every item of the adapter's current collection whose id is in the working
     * selection. addChip skips ids that already have one, so calling this after every page only
     * adds chips for new items. When no list exists under postType, the !! throws and the catch
     * leaves the chips unchanged.
     */
    private fun restoreSelectedChips(
        userCollection: List<User>?,
        channelCollection: List<Channel>?,
        groupCollection: List<TeamListItem>?
    ) {
        try {
            when (postType) {
                "Channel" -> {
                    if (channelCollection != null && channelCollection.isNotNullOrEmpty()) {
                        for (channel in channelCollection) {
                            if (selectedIdMap!![postType!!]!!.contains(channel.id)) {
                                addChip(channel.label, channel.id)
                            }
                        }
                    }
                }
                "Group" -> {
                    if (groupCollection != null && groupCollection.isNotNullOrEmpty()) {
                        for (group in groupCollection) {
                            if (selectedIdMap!![postType!!]!!.contains(group.id)) {
                                addChip(group.name, group.id)
                            }
                        }
                    }
                }
                "Direct Reports", "Individual" -> {
                    if (userCollection != null && userCollection.isNotNullOrEmpty()) {
                        for (user in userCollection) {
                            if (selectedIdMap!![postType!!]!!.contains(user.id)) {
                                addChip(user.name, user.id)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addItemInSelectedList ==>> " + e.message)
            }
        }
    }

    /**
     * Label of the personal entry; showChannel also compares the current query against it.
     */
    @BindString(R.string.my_team)
    lateinit var mMyTeamName: String

    // Adds the personal "my team" entry (id 0) to the channel list
    private fun addMyTeamChannel() {
        // The entry is marked selected when id 0 is already in the "Channel" list; it expects that
        // list to exist. The whole channelList, not only this entry, then goes to the adapter.
        val myTeamChannel = Channel()
        myTeamChannel.id = 0
        myTeamChannel.label = (mMyTeamName)
        if (selectedIdMap != null) {
            if (selectedIdMap!!["Channel"]!!.contains(0)) {
                myTeamChannel.selectWriteableChannel = true
            }
        }
        channelList?.add(myTeamChannel)
        val postTo = PostTo()
        postTo.channelCollection = channelList
        setCollectionData(postTo)
    }

    /**
     * Replaces all four lists with fresh empty ones, which also turns the initial nulls into lists
     * that later pages can be added to.
     */
    private fun clearListCollections() {
        try {
            channelList = ArrayList()
            groupList = ArrayList()
            userList = ArrayList()
            curatorChannelIds = ArrayList()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in clearArrayList ==>> " + e.message)
            }
        }
    }

    /**
     * Compares each result with every gathered assigned group, so the cost is the product of both
     * sizes. Matches by id are checked and flagged as already shared or assigned. Results that
     * arrive after the assigned entries are marked here.
     */
    private fun markAlreadyAssignedGroups(groups: List<TeamListItem>) {
        try {
            val alreadyAssignedGroups = assignedGroups
            if (groups.isNotNullOrEmpty() && alreadyAssignedGroups.isNotNullOrEmpty()) {
                for (assignedGroup in groups) {
                    for (group in alreadyAssignedGroups) {
                        if (group.isNotNull() && assignedGroup.isNotNull() && group.id == assignedGroup.id) {
                            assignedGroup.isChecked = (true)
                            assignedGroup.isAlreadySharedOrAssigned = (true)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureAlreadyAssignedGroup ==>> " + e.message)
            }
        }
    }

    /**
     * Flags each result user whose id matches an already assigned or shared user, using the same
     * pairwise comparison as the group version.
     */
    private fun markAlreadyAssignedUsers(users: List<User>) {
        try {
            val alreadyAssignedUser = assignedUsers
            if (users.isNotNullOrEmpty() && alreadyAssignedUser.isNotNullOrEmpty()) {
                for (assignedUser in users) {
                    for (user in alreadyAssignedUser) {
                        if (user.isNotNull() && assignedUser.isNotNull() && user.id == assignedUser.id) {
                            assignedUser.assigned = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureAlreadyAssignedGroup ==>> " + e.message)
            }
        }
    }

    private fun showLoader() {
        try {
            progressBar?.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showLoader ==>> " + e.message)
            }
        }
    }

    /**
     * Clears selectWriteableChannel on every channel of the page, then sets it, together with
     * isDisable, on those whose id is in the working selection. isDisable is never cleared here.
     * Nothing is touched without a map, a post type or items.
     */
    private fun updateChannelCheckedState(channelModel: List<Channel>) {
        try {
            if (selectedIdMap != null && postType != null && channelModel.isNotNullOrEmpty()) {
                updateActionBarStatus()
                for (channel in channelModel) {
                    channel.selectWriteableChannel = false
                    if (selectedIdMap!!.size > 0 && selectedIdMap!![postType] != null) {
                        selectedIdMap!![postType]?.let {
                            if (it.contains(channel.id)) {
                                channel.selectWriteableChannel = true
                                channel.isDisable = true
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureChannelList ==>> " + e.message)
            }
        }
    }

    /**
     * Returns a new map with new lists holding the same elements, so adding to or removing from
     * the copy leaves the original alone. A null input makes the !! throw; the catch turns that
     * into an empty map, so the result is never null.
     */
    fun copyIdMap(original: HashMap<String, ArrayList<Int?>>?): HashMap<String, ArrayList<Int?>>? {
        val copy = HashMap<String, ArrayList<Int?>>()
        try {
            val entrySet: Set<Map.Entry<String, ArrayList<Int?>>> = original!!.entries
            for ((key, value) in entrySet) {
                copy[key] = ArrayList(value)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in copyIdshashMap ==>> " + e.message)
            }
        }
        return copy
    }

    /**
     * Same copy as copyIdMap for the name lists: new map and new lists, with a null input giving
     * an empty map.
     */
    fun copyNameMap(original: HashMap<String, ArrayList<String>>?): HashMap<String, ArrayList<String>>? {
        val copy = HashMap<String, ArrayList<String>>()
        try {
            val entrySet: Set<Map.Entry<String, ArrayList<String>>> = original!!.entries
            for ((key, value) in entrySet) {
                copy[key] = ArrayList(value)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in copyNameHashMap ==>> " + e.message)
            }
        }
        return copy
    }

    /**
     * Dismisses only a showing dialog. If the dismiss listener is still set, the dismissal reports
     * a cancel.
     */
    fun dismissDialog() {
        try {
            if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in dismissDialog ==>> " + e.message)
            }
        }
    }

    /**
     * Ends loading, re-evaluates the empty view against the gathered lists and hides the loader.
     * canLoadMore is set back to true, so the next scroll may ask again.
     */
    override fun showEmptyState() {
        try {
            adapter?.finishLoading()
            handleEmptyScreen()
            hideLoader()
            canLoadMore = (true)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onFailureRenderResults ==>> " + e.message)
            }
        }
    }

    /**
     * The alert texts below are used by showLiveStreamAlert and showPrivateChannelDialog.
     */
    @BindString(R.string.okay)
    lateinit var mOkay: String

    @BindString(R.string.not_able_to_create_private_stream_alert_message)
    lateinit var mNotAbleToCreatePrivateStreamAlertMessage: String

    @BindString(R.string.to_create_private_stream_alert_message)
    lateinit var mToCreatePrivateAlertMessage: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmTitle: String

    @BindString(R.string.share_card_with_private_channel_message)
    lateinit var mShareCardWithPrivateChannelMessage: String

    @BindString(R.string.private_card_to_public_channel_message)
    lateinit var mPrivateCardToPublicChannelMessage: String

    /**
     * Builds the whole sheet. It binds resources, finds the views, creates the adapter, sizes the
     * sheet to the screen height with a peek height of 250dp, and wires the buttons and the search
     * field. With a null context nothing is built. Any exception, such as a context that is not an
     * Activity, stops the rest of the setup and is only logged.
     */
    fun showBottomSheetDialog(dialog: Dialog) {
        try {
            context?.let {
                val contentView = View.inflate(it, R.layout.fragment_search_option_bottom_sheet, null)
                // Fills every @Bind* colour, drawable and string field; the adapter setup and the
                // later handlers read them, so this has to come first.
                ButterKnife.bind(this, contentView)
                this.dialog = dialog
                dialog.setContentView(contentView)
                this.dialog?.window?.let {
                            dialogWindow ->
                    val bottomSheetInternal: FrameLayout? = dialogWindow.findViewById(R.id.design_bottom_sheet)
                    bottomSheetInternal?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
                }
                val recyclerView = contentView.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
                mEtSearchUser = contentView.findViewById(R.id.et_search_user)
                mEmptyViewContainer = contentView.findViewById(R.id.discover_empty_view_container)
                mEmptyIconView = contentView.findViewById(R.id.empty_view_icon)
                mEmptyViewMessageView = contentView.findViewById(R.id.empty_view_message)
                contentView.findViewById<View>(R.id.cv_search_user)
                horizontalBarDrawable = ContextCompat.getDrawable(it, R.drawable.ic_bottom_sheet_horizontal_bar)
                downArrowDrawable = ContextCompat.getDrawable(it, R.drawable.ic_bottom_sheet_down_arrow)
                behaviorBarImage = contentView.findViewById(R.id.iv_bottom_sheet_behavior_bar)
                val topBarTitle = contentView.findViewById<AppCompatTextView>(R.id.tv_bottom_sheet_top_bar_title)
                // The title shows the post type exactly as stored, such as "Direct Reports".
                topBarTitle.text = postType
                cancelButton = contentView.findViewById(R.id.tv_bottom_sheet_button_cancel)
                doneButton = contentView.findViewById(R.id.tv_bottom_sheet_button_done)
                selectedItemsScrollView = contentView.findViewById(R.id.nsv_selected_items)
                selectedItemsChipGroup = contentView.findViewById(R.id.cg_selected_items)
                progressBar = contentView.findViewById(R.id.progress_bar)
                noSearchEmptyViewContainer = contentView.findViewById(R.id.no_search_empty_view_container)
                noSearchEmptyViewIcon = contentView.findViewById(R.id.no_search_empty_view_icon)
                noSearchEmptyViewMessage = contentView.findViewById(R.id.no_search_empty_view_message)
                // In dark mode the Done button keeps the layout's text colour; in light mode it
                // takes the organisation colour.
                if (!ThemeHelper.isNightModeActive(it)) {
                    doneButton?.setTextColor(
                        Color.parseColor(
                            PresentationUtility.getOrgPrimaryColorPref(
                                it,
                                user?.organizationId ?: 0
                            )
                        )
                    )
                }
                // The adapter needs postType, card, user and screenType, which is why configure()
                // must come before the dialog is built.
                setCommonAdapterView(recyclerView)
                val parent: View = contentView.parent as View
                val params: ViewGroup.LayoutParams? = parent.layoutParams
                // The content view's parent is the sheet inside a CoordinatorLayout. Any other
                // parent makes this cast throw, and then the rest of the setup is skipped.
                val layoutParams = params as CoordinatorLayout.LayoutParams
                val behavior = layoutParams.behavior
                if (behavior is BottomSheetBehavior<*>) {
                    behavior.setBottomSheetCallback(bottomSheetCallback)
                }
                val viewParent: View = contentView.parent as View
                viewParent.fitsSystemWindows = true
                bottomSheetBehavior = BottomSheetBehavior.from(viewParent)
                contentView.measure(0, 0)
                val display: DisplayMetrics = DisplayMetrics()
                // From API 30 the metrics come from Activity.display, on older versions from the
                // window manager's default display; both routes require the context to be an
                // Activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    (it as Activity).display?.getRealMetrics(display)
                } else {
                    (it as Activity).windowManager.defaultDisplay.getMetrics(display)
                }
                val screenHeight = display.heightPixels
                val dimenPx = it.resources.getDimension(R.dimen.dimen_250dp)
                // Collapsed, the sheet shows 250dp; its layout height is set to the full screen
                // height so that expanding covers the display.
                bottomSheetBehavior?.peekHeight = dimenPx.toInt()
                val behaviorNew = layoutParams.behavior
                if (behaviorNew is BottomSheetBehavior<*>) {
                    behaviorNew.setBottomSheetCallback(bottomSheetCallback)
                }
                layoutParams.height = screenHeight
                viewParent.layoutParams = layoutParams
                // Any other dismissal, such as dragging the sheet to the hidden state, runs the
                // cancel path; Done and Cancel clear this listener before dismissing.
                this.dialog?.setOnDismissListener { onClickOnCancelButton() }
                // Back presses and outside touches cannot close the sheet; only Done, Cancel or
                // dragging it to hidden do.
                this.dialog?.setCancelable(false)
                this.dialog?.show()
                // Tapping the search field expands the sheet, and the bar image only collapses it
                // when it is fully expanded.
                mEtSearchUser.setOnClickListener { bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED) }
                doneButton?.setOnClickListener { onClickOnDoneButton() }
                cancelButton?.setOnClickListener { onClickOnCancelButton() }
                behaviorBarImage?.setOnClickListener {
                    if (bottomSheetBehavior != null && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    }
                }
                val progressBarDrawable = progressBar?.indeterminateDrawable
                // The indeterminate spinner is tinted with the organisation colour through SRC_IN.
                if (progressBarDrawable != null) progressBarDrawable.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.parseColor(
                            PresentationUtility.getOrgPrimaryColorPref(
                                it,
                                user?.organizationId ?: 0
                            )
                        ), BlendModeCompat.SRC_IN
                    )
                // The search field stays open instead of collapsing to an icon, and its plate gets
                // the transparent colour as background.
                mEtSearchUser.setIconifiedByDefault(false)
                val searchPlate: View = mEtSearchUser.findViewById(R.id.search_plate)
                searchPlate.setBackgroundColor(mTransparentColor)
                val searchIcon = mEtSearchUser.findViewById<ImageView>(R.id.search_mag_icon)
                searchIcon?.setColorFilter(
                    ContextCompat.getColor(it, R.color.text_primary_v2),
                    PorterDuff.Mode.SRC_ATOP
                )
                val searchCloseButton = mEtSearchUser.findViewById<ImageView>(R.id.search_close_btn)
                searchCloseButton?.setColorFilter(
                    ContextCompat.getColor(it, R.color.text_primary_v2),
                    PorterDuff.Mode.SRC_ATOP
                )

                // The text field inside the SearchView
                val searchEditText = mEtSearchUser.findViewById<View?>(R.id.search_src_text) as? AutoCompleteTextView

                searchEditText?.setHintTextColor(mPrimaryTextColor)
                searchEditText?.setTextColor(mPrimaryTextColor)
                // Runs a new search as the text changes. Direct reports are filtered locally.
                // Individual users are searched on the server for 1 to 50 characters; clearing the
                // field does nothing for them. For every other type, non-empty text forces a query
                // search and empty text forces the no-query search. Typing "ab" for groups
                // therefore sends two forced searches, "a" and then "ab".
                searchEditText?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(query: Editable?) {
                        // Every change restarts paging from the first result.
                        offset = 0
                        if ("Direct Reports".equals(postType, ignoreCase = true)) {
                            if (query != null) {
                                isInitialSearch = (false)
                                applyQueryFilter(query.toString())
                            }
                        } else if ("Individual".equals(postType, ignoreCase = true)) {
                            if (query != null) {
                                if (query.length > 0) {
                                    if (query.length <= 50) {
                                        searchQuery = query.toString()
                                        performSearch(true, false)
                                    } else {
                                        // Text over 50 characters is replaced by the last accepted
                                        // query. This fires the watcher again and, because submit
                                        // is true, onQueryTextSubmit as well.
                                        mEtSearchUser.setQuery(searchQuery, true)
                                    }
                                }
                            }
                        } else {
                            searchQuery = query.toString()
                            if (searchQuery.isNotEmptyString()) {
                                performSearch(true, false)
                            } else {
                                performSearch(true, true)
                            }
                        }
                    }

                    override fun beforeTextChanged(
                        query: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        query: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                })

                // Submitting hides the keyboard and forces a search for the submitted text from
                // offset 0. onQueryTextChange returns false, so typing is handled only by the text
                // watcher above.
                mEtSearchUser.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        searchQuery = query
                        offset = 0
                        SystemUtil.hideKeyboardFromSearchView(
                            it,
                            mEtSearchUser
                        )
                        performSearch(true, false)
                        return true
                    }

                    override fun onQueryTextChange(query: String): Boolean {
                        return false
                    }
                })
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showBottomSheetDialog ==>> " + e.message)
            }
        }
    }

    /**
     * Used as a format with the bolded, quoted query as its only argument in both "no results"
     * views.
     */
    @BindString(R.string.no_search_result_for)
    lateinit var mNoSearchResultFoundMessage: String

}
