/*
 * Shows the current user's groups in two views: a tabbed pager for browsing, and a flat, paged
 * list that opens with the search box. The host activity must implement
 * GroupListV3FragmentListener, which supplies the user, organization and initial tab in onCreate.
 * onActivityCreated then injects the presenter and builds the pager and list. Each query or
 * refresh resets paging and calls searchGroups on the presenter, which answers through
 * showGroupList. That method appends a page and then asks for member lists for those teams. Group
 * actions (edit, delete, leave) run through a bottom sheet, confirmation dialogs and presenter
 * callbacks, and results are broadcast as GroupModelEvent.
 */
package com.galvatro.feature.groupList.view.fragment

import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.GroupListFilterModel
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupDetailsBottomSheetAdapter
import com.galvatro.feature.groupList.presenter.GroupListV3Presenter
import com.galvatro.feature.groupList.view.GroupListV3View
import com.galvatro.feature.groupList.view.adapter.GroupListV3TypeAdapter
import com.galvatro.feature.groupList.view.adapter.GroupListV3TypePagerAdapter
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.NonSwipeableViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.jvm.JvmField
import rx.Single
import timber.log.Timber

/**
 * Lifecycle order matters here. onCreate reads host data, onCreateView binds views and tints the
 * menu icons, onActivityCreated injects the presenter and builds the pager and list, and onStart
 * registers for events. Methods that read tabNames, mSelectedTab or typeAdapter depend on
 * onActivityCreated having run.
 */
class GroupListV3Fragment : LoadDataFragment(), GroupListV3View {
    @BindView(R.id.coordinateLayout_groupListV3Fragment)
    lateinit var mCoordinateLayoutGroupTabV2: CoordinatorLayout

    @BindView(R.id.swipeRefreshLayout_groupListV3Fragment)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @BindView(R.id.rv_groupListV3_groupList)
    lateinit var mGroupListRv: RecyclerView

    @BindView(R.id.tl_groupListV3_groupTabOption)
    lateinit var mGroupTypeTabLayout: TabLayout

    @BindView(R.id.vp_homeTabV2_groupTabViewPager)
    lateinit var mGroupTypeViewPager: NonSwipeableViewPager

    @BindView(R.id.empty_view_container)
    lateinit var mNoGroupViewContainer: RelativeLayout

    @BindView(R.id.empty_icon)
    lateinit var mNoContentImageView: AppCompatImageView

    @BindView(R.id.empty_view_message)
    lateinit var mNoGroupFoundMessage: AppCompatTextView

    /**
     * Replaced in onCreateView by a tinted copy before onCreateOptionsMenu assigns it to the
     * filter item.
     */
    @BindDrawable(R.drawable.ic_filter_groups)
    lateinit var mFilterDrawable: Drawable

    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable

    @BindString(R.string.something_went_wrong)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.group_un_authorized_access_error_message)
    lateinit var mUnAuthorizedErrorMessage: String

    @BindString(R.string.no_group_found_message)
    lateinit var mEmptyMessage: String

    @BindString(R.string.edit_group_label)
    lateinit var mEditGroupLabel: String

    @BindString(R.string.invited_group_label)
    lateinit var mInvitedString: String

    @BindString(R.string.group_list_filter_my_group)
    lateinit var mStringMyGroup: String

    @BindString(R.string.other_public_groups_text)
    lateinit var mOtherPublicGroupsString: String

    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindString(R.string.delete_group_message)
    lateinit var mDeleteGroupMessage: String

    @BindString(R.string.yes)
    lateinit var mYesStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.leave_group)
    lateinit var mLeaveGroupStr: String

    @BindString(R.string.bottom_sheet_delete)
    lateinit var mDeleteGroupStr: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.leave)
    lateinit var mLeave: String

    @BindString(R.string.leave_message)
    lateinit var mLeaveGroupMessageStr: String

    @BindDrawable(R.drawable.ic_group_v2)
    lateinit var mDrawableGroup: Drawable

    @BindString(R.string.search_group_hint)
    lateinit var mSearchHintLabel: String

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mSearchViewHintColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    /**
     * Used only for register and unregister in onStart and onDestroyView; postGroupEvent posts
     * through EventBus.getDefault() instead.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGroupListV3Presenter: GroupListV3Presenter

    private var pagerAdapter: GroupListV3TypePagerAdapter? = null
    /**
     * Backs mGroupListRv, the flat list that setSearchExpanded shows while search is open; it
     * holds groups, skeleton placeholders and the load-more row.
     */
    private var typeAdapter: GroupListV3TypeAdapter? = null

    /**
     * Offset of the next page to request. It grows by pageSize after every non-empty page and is
     * set back to 0 by resetAndReload and startRefresh.
     */
    private var pageOffset: Int = 0
    private var refreshing: Boolean = false
    private var searchQuery: String? = null
    /**
     * True only when the last page came back full, so loadMoreGroups knows another page may exist.
     */
    private var hasMoreItems: Boolean = false

    /**
     * Stays null until the filter dialog first opens, and is then kept so the selections carry
     * over to the next opening and to filterItemListener.
     */
    private var filterModels: List<GroupListFilterModel>? = null
    private var tabNames: Array<String>? = null
    /**
     * Set to the first tab name in setupViewPager and updated on each page change; it is compared
     * with tabNames[0] to decide whether the filter item shows.
     */
    lateinit var mSelectedTab: String

    private var themeColor: Int = 0

    /**
     * Raised only by startRefresh, passed once to getGroupMembers for the next page, then cleared
     * in requestTeamsPage.
     */
    private var firstPageRequested: Boolean = false

    /**
     * Team whose action sheet was opened last. The confirm dialogs and the onGroupDeleted and
     * onGroupLeft callbacks read it after the sheet is gone.
     */
    private var selectedTeam: TeamListItem? = null
    private var hideMembers: Boolean = false

    /**
     * Number of groups per page. itemLimit is the separate member count requested per team in
     * requestTeamsPage.
     */
    private val pageSize: Int = 10
    private val itemLimit: Int = 10

    private var listener: GroupListV3FragmentListener? = null
    /**
     * The host activity, captured in onCreate. It hides Fragment.getContext(), which
     * setupGroupListView calls explicitly.
     */
    private var context: Context? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var initialTab: String? = null

    lateinit var mButterKnifeUnBinder: Unbinder
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var filterMenuItem: MenuItem? = null
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var searchTextView: AutoCompleteTextView? = null
    /**
     * Tracked so collapseSearchIfOpen acts only while the search action view is expanded.
     */
    private var searchExpanded: Boolean = false

    /**
     * Callbacks from the flat list adapter: paging, taps, invite responses and the more-options
     * menu.
     */
    private var typeListener: GroupListV3TypeAdapter.GroupListV3TypeAdapterListener =
        object : GroupListV3TypeAdapter.GroupListV3TypeAdapterListener {
            override fun loadMoreGroups() {
                // Asks for another page only after a full one. The loading row added here is
                // removed again in showGroupList before the new items are appended.
                if (hasMoreItems) {
                    typeAdapter?.addLoadingItem()
                    fetchGroups()
                }
            }

            override fun showNoInternetMessage() {
                this@GroupListV3Fragment.showNoInternetMessage()
            }

            override fun onGroupCreated() {}

            override fun onGroupClick(teamListItem: TeamListItem?) {
                // A private group whose membership is still pending shows the unauthorized message
                // instead of opening. Every other tap, including a null item, goes to the host.
                if (teamListItem != null && teamListItem.isPrivate && teamListItem.isPending) {
                    showError(mUnAuthorizedErrorMessage)
                } else {
                    listener?.onTeamSelected(teamListItem)
                }
            }

            override fun showErrorMessage(title: String?, message: String?) {
                showMessage(message)
            }

            override fun respondToGroupInvite(teamID: Int, isAcceptRequest: Boolean, isJoinRequest: Boolean): Single<ResponseResult>? {
                // Returns the presenter's Single unchanged, so the adapter that subscribes gets
                // the join or accept result.
                return mGroupListV3Presenter.joinOrAcceptInvite(teamID, isAcceptRequest, isJoinRequest)
            }

            override fun onGroupMoreOptionsClick(teamListItem: TeamListItem?) {
                showTeamActionSheet(teamListItem)
            }
        }

    /**
     * Applies a choice from the filter dialog. It stores the whole model list and renames the
     * first tab after the chosen filter.
     */
    private val filterItemListener = object : GroupListFilterOptionBottomSheetDialog.GroupFilterItemListener {
        override fun onOptionsChanged(filters: List<GroupListFilterModel>?, filterType: Int) {
            filterModels = filters
            val selectedFilter =
                if (tabNames.isNotNull()) {
                    // Codes 0, 2, 3 and 4 map to tab names 0 to 3. For example, code 3 gives
                    // tabNames[2], while code 1 or any unknown code gives an empty name.
                    when (filterType) {
                        0 -> tabNames!![0]
                        2 -> tabNames!![1]
                        3 -> tabNames!![2]
                        4 -> tabNames!![3]
                        else -> ""
                    }
                } else ""
            // Only tab 0 is renamed. Its view is rebuilt afterwards so the tab layout shows the
            // new label.
            pagerAdapter?.updateTabName(0, selectedFilter)
            pagerAdapter?.updateTabViews(0, mGroupTypeTabLayout)
        }
    }

    /**
     * Request type strings. joinedType is passed with every member-list request made in
     * requestTeamsPage.
     */
    companion object {
        var progressType = "progress"
        var joinedType = "joined"
        var memberType = "member"
        var invitedType = "invited"

        fun newInstance(): GroupListV3Fragment {
            return GroupListV3Fragment()
        }
    }

    /**
     * Expanding search swaps the pager for the flat list and enables pull-to-refresh. Collapsing
     * reverses this and cancels any search still running in the presenter.
     */
    private fun setupSearchExpandListener(searchMenuItem: MenuItem?) {
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                // Pull-to-refresh is disabled in setupGroupListView and works only while search is
                // open.
                mSwipeNotificationList.isEnabled = true
                filterMenuItem?.isVisible = false
                showGroupListView()
                setSearchExpanded(true)
                // The host is told false on expand and true on collapse.
                listener?.onSearchModeChanged(false)
                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                mSwipeNotificationList.isEnabled = false
                listener?.onSearchModeChanged(true)
                // Needs tabNames, so it assumes setupViewPager has already run. The filter item
                // returns only when the first tab is selected.
                if (mSelectedTab == tabNames!![0]) {
                    setFilterMenuItemVisible(true)
                } else {
                    setFilterMenuItemVisible(false)
                }
                // Shows the list and hides the empty view; setSearchExpanded(false) then hides the
                // list again along with bringing the pager back.
                showGroupListView()
                setSearchExpanded(false)
                mGroupListV3Presenter.cancelSmartSearch()
                return true
            }
        })
    }

    private fun setupSearchQueryListener() {
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returns false without searching, so typing alone never queries and only a submitted
            // query reloads the list.
            override fun onQueryTextChange(text: String?): Boolean {
                return false
            }

            // Each submitted query clears paging and starts again from offset 0. Returning false
            // leaves the SearchView's default handling in place.
            override fun onQueryTextSubmit(text: String?): Boolean {
                searchQuery = text
                resetAndReload()
                return false
            }
        })
    }

    /**
     * Uses the drawable id of the tapped row as the action key. The ids here must match those used
     * when building rows in showTeamActionSheet.
     */
    private val mOnItemClickListener = object : GroupDetailsBottomSheetAdapter.OnItemClickListener {
        override fun onItemClick(imageId: Int) {
            when (imageId) {
                R.drawable.bottom_sheet_edit -> {
                    // Opens the create-group screen in edit mode for the selected team, with id 0
                    // when no team is selected.
                    BaseNavigator.openCreateGroup(context, EdPresentationConstant.ScreenType.EDIT_GROUP_SCREEN, selectedTeam?.id ?: 0)
                    bottomSheetDialog?.dismiss()
                }
                R.drawable.bottom_sheet_delete -> {
                    // The sheet closes first and the delete happens only after the user confirms.
                    // The presenter reports the result through onGroupDeleted.
                    bottomSheetDialog?.dismiss()
                    DialogBuilderUtil.showLeaveGroupDialog(
                        context,
                        mConfirmStr,
                        mDeleteGroupMessage.format(selectedTeam?.name),
                        mYesStr,
                        mCancel,
                        user?.organizationId ?: 0,
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.cancel()
                            mGroupListV3Presenter.deleteGroup(selectedTeam?.id ?: 0)
                        }
                    )
                }
                R.drawable.ic_leave_group -> {
                    bottomSheetDialog?.dismiss()
                    DialogBuilderUtil.showLeaveGroupDialog(
                        context,
                        mLeaveGroupStr,
                        mLeaveGroupMessageStr,
                        mLeave,
                        mCancel,
                        user?.organizationId ?: 0,
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.cancel()
                            // Result comes back through onGroupLeft with the same team id.
                            mGroupListV3Presenter.leaveGroup(selectedTeam?.id ?: 0, false)
                        }
                    )
                }
            }
        }
    }

    /**
     * Builds the action sheet from the team's permissions and stores the team in selectedTeam for
     * the later dialogs and callbacks.
     */
    fun showTeamActionSheet(teamListItem: TeamListItem?) {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_main, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(context)

        val bottomSheetCollection = ArrayList<CreateBottomSheetItem>()
        teamListItem?.let {
            selectedTeam = it

            // Example: an admin of a dynamic team that is not dynamic-selected and not mandatory
            // gets Edit and Leave but no Delete.
            if (UserPermissionUtil.canCreateGroup(user) || teamListItem.isTeamAdmin || teamListItem.isTeamSubAdmin) {
                bottomSheetCollection.add(CreateBottomSheetItem(mEditGroupLabel, R.drawable.bottom_sheet_edit))

                // Non-dynamic teams can always be deleted by editors; dynamic ones only when
                // isDynamicSelected is set.
                if (!teamListItem.isDynamic || teamListItem.isDynamic && teamListItem.isDynamicSelected) {
                    bottomSheetCollection.add(CreateBottomSheetItem(mDeleteGroupStr, R.drawable.bottom_sheet_delete))
                }
            }
            // Leave is offered regardless of admin rights, but never for the everyone team or a
            // mandatory team.
            if (!teamListItem.isEveryoneTeam && !teamListItem.isMandatory) {
                bottomSheetCollection.add(CreateBottomSheetItem(mLeaveGroupStr, R.drawable.ic_leave_group))
            }
        }

        // With no rows (null team or no permitted actions), no sheet is shown and
        // bottomSheetDialog keeps its previous value.
        if (bottomSheetCollection.isNotEmpty()) {
            val adapter = GroupDetailsBottomSheetAdapter(bottomSheetCollection)
            adapter.setNonNullItemClickListener(mOnItemClickListener)
            recyclerView.adapter = adapter

            // A null context leaves bottomSheetDialog null, so nothing is shown.
            bottomSheetDialog = if (context != null) BottomSheetDialog(context!!) else null
            bottomSheetDialog?.setContentView(view)
            bottomSheetDialog?.show()
        }
    }

    /**
     * collapseActionView fires the collapse listener, which restores the pager and cancels the
     * search.
     */
    fun collapseSearchIfOpen() {
        if (searchExpanded) {
            searchMenuItem?.collapseActionView()
            showGroupListView()
        }
    }

    /**
     * The presenter's empty-state call shows the generic error snackbar. The no-groups view is
     * driven by updateEmptyState instead.
     */
    override fun showEmptyState() {
        showMessage(mSomethingWentWrongMessage)
    }

    /**
     * Builds the flat list, its adapter and the refresh spinner. It must run after injection and
     * after onCreate has set user and organization.
     */
    private fun setupGroupListView() {
        mSwipeNotificationList.isEnabled = false
        val layoutManager = WrapContentLinearLayoutManager(getContext())
        mGroupListRv.layoutManager = layoutManager
        // The organization config "hide_members_group_list" decides hideMembers; a missing
        // organization or config means false.
        hideMembers = organization?.configs?.let { PresentationUtility.isConfigTrue(it, "hide_members_group_list") } ?: false
        typeAdapter = GroupListV3TypeAdapter(getContext(), user, mGroupListRv, hideMembers)
        typeAdapter?.setGroupListAdapterListener(typeListener)
        mGroupListRv.adapter = typeAdapter
        // The spinner uses the organization's stored primary colour; Color.parseColor needs a
        // colour string it can parse.
        mSwipeNotificationList.setColorSchemeColors(
            Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
        )
        mSwipeNotificationList.setOnRefreshListener { onRefreshGroupList() }
        mNoGroupFoundMessage.typeface = Typeface.DEFAULT
    }

    private fun showGroupListView() {
        setViewVisibility(mGroupListRv, View.VISIBLE)
        setViewVisibility(mNoGroupViewContainer, View.GONE)
    }

    /**
     * Sets visibility on a nullable view. Exceptions are caught and logged only when
     * EdDataConstant.hasLoadedSettings is true.
     */
    private fun setViewVisibility(view: View?, state: Int) {
        try {
            view?.visibility = state
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in handleViewVisibility %s", e.message)
            }
        }
    }

    /**
     * Shows the no-groups message and icon only when the adapter exists and holds zero items;
     * otherwise the list shows. Placeholders and loading rows count as items.
     */
    private fun updateEmptyState() {
        if (typeAdapter != null && typeAdapter!!.itemCount == 0) {
            mNoGroupFoundMessage.text = mEmptyMessage
            mNoContentImageView.setImageDrawable(mDrawableGroup)
            setViewVisibility(mGroupListRv, View.GONE)
            setViewVisibility(mNoGroupViewContainer, View.VISIBLE)
        } else {
            setViewVisibility(mGroupListRv, View.VISIBLE)
            setViewVisibility(mNoGroupViewContainer, View.GONE)
        }
    }

    /**
     * Lazily builds the four filter options on first opening, with the first marked selected.
     * Later openings reuse filterModels with whatever was chosen last.
     */
    private fun showFilterDialog() {
        if (filterModels == null && tabNames.isNotNull()) {
            val models = ArrayList<GroupListFilterModel>()
            filterModels = models
            // Codes 0, 2, 3 and 4 match the codes that filterItemListener maps back to tabNames.
            models.add(GroupListFilterModel(tabNames!![0], 0, -1, true))
            models.add(GroupListFilterModel(tabNames!![1], 2, -1, false))
            models.add(GroupListFilterModel(tabNames!![2], 3, -1, false))
            models.add(GroupListFilterModel(tabNames!![3], 4, -1, false))
        }
        GroupListFilterOptionBottomSheetDialog(context, filterModels, themeColor)
                .apply {
                    setItemListener(filterItemListener)
                    show()
                }
    }

    /**
     * Must run before any presenter call. setView routes presenter callbacks such as showGroupList
     * back to this fragment.
     */
    private fun injectDependencies() {
        getComponent<HomeComponent>(HomeComponent::class.java).injectGroupListV3Fragment(this)
        mGroupListV3Presenter.setView(this)
    }

    /**
     * Member lists requested in requestTeamsPage come back here and are handed to the adapter; a
     * null result is ignored.
     */
    override fun showGroupMembers(groupMemberList: GroupMemberList?) {
        groupMemberList?.let { typeAdapter?.updateGroupMembers(it) }
    }

    /**
     * Loads tab names from resources, attaches the pager to the tab layout and chooses the
     * starting page. It throws if context is null, since both uses are forced with !!.
     */
    private fun setupViewPager() {
        val resources = context?.resources
        tabNames = resources!!.getStringArray(R.array.group_selected_tab_name)
        tabNames?.let {
            mSelectedTab = it[0]
        }
        pagerAdapter = GroupListV3TypePagerAdapter(
            context!!,
            childFragmentManager,
            organization
        )
        mGroupTypeViewPager.adapter = pagerAdapter
        mGroupTypeTabLayout.setupWithViewPager(mGroupTypeViewPager)
        // Draws the custom view for tab 0 right away, before any page change has happened.
        pagerAdapter!!.updateTabViews(0, mGroupTypeTabLayout)

        mGroupTypeViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Each page change redraws the tabs, records the new tab name and shows the filter
                // item only on the first page.
                pagerAdapter!!.refreshTabs(position, mGroupTypeTabLayout)
                tabNames?.let { names ->
                    mSelectedTab = names[position]
                }

                setFilterMenuItemVisible(position == 0)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Example: an initialTab of "pending_group_screen" in any letter case, if it equals
        // PENDING_GROUP_SCREEN ignoring case, opens page 1; null or anything else opens page 0.
        mGroupTypeViewPager.setCurrentItem(
            if (EdPresentationConstant.ScreenType.PENDING_GROUP_SCREEN.equals(
                    initialTab,
                    true
                )
            ) 1 else 0
        )
    }

    /**
     * Requests member lists for the teams of the page just shown. It runs for any non-null team
     * list, including an empty one.
     */
    private fun requestTeamsPage(teams: List<TeamListItem>?, requestType: String?) {
        teams?.let { data ->
            val teamIds = ArrayList<Int>()
            // With members hidden, member lists are only requested for teams the user administers
            data.forEach { teamListItem ->
                if (teamListItem.isTeamAdmin || teamListItem.isTeamSubAdmin || !hideMembers)
                    teamIds.add(teamListItem.id)
            }

            // Always asks from member offset 0 with itemLimit members per team; a missing user
            // sends uid 0.
            mGroupListV3Presenter.getGroupMembers(
                user?.uid ?: 0,
                teamIds,
                itemLimit,
                0,
                firstPageRequested,
                requestType
            )
            firstPageRequested = false
        }
    }

    private fun setFilterMenuItemVisible(isNeedToShow: Boolean) {
        filterMenuItem?.isVisible = isNeedToShow
    }

    /**
     * Starts a fresh result set for the current searchQuery: first page, no more-items flag, an
     * empty adapter, then skeleton rows until the response arrives.
     */
    private fun resetAndReload() {
        pageOffset = 0
        hasMoreItems = false
        typeAdapter?.clearItems()
        showLoadingPlaceholders()
        fetchGroups()
    }

    /**
     * Does nothing when there is no user. Otherwise it asks for pageSize groups from pageOffset
     * for the current query.
     */
    private fun fetchGroups() {
        user?.let {
            mGroupListV3Presenter.searchGroups(
                user!!.uid,
                pageSize,
                pageOffset,
                searchQuery
            )
        }
    }

    /**
     * Handles one page of results. It strips the loading and skeleton rows, replaces the list on
     * the first page, appends on later pages, then requests members and settles the empty state.
     */
    override fun showGroupList(groupListCollection: TeamsAndIndividuals?) {
        typeAdapter?.removeLoadingItem()
        typeAdapter?.removeSkeletonItems()
        // On the first page this also removes anything still in the adapter, so old results never
        // mix with a new query.
        if (pageOffset == 0) {
            typeAdapter?.clearItems()
        }
        if (groupListCollection.isNotNull() && groupListCollection?.teams.isNotNullOrEmpty()) {
            groupListCollection?.teams?.let {
                // Example with pageSize 10: a page of 10 sets hasMoreItems and moves the offset to
                // 10; a following page of 4 clears hasMoreItems and moves the offset to 20.
                hasMoreItems = it.size == pageSize
                typeAdapter?.addGroupCollection(it)
                pageOffset += pageSize
            }
        } else {
            // A null or empty page stops further paging, but pageOffset does not change.
            hasMoreItems = false
        }
        requestTeamsPage(groupListCollection?.teams, joinedType)
        stopRefreshing()
        updateEmptyState()
    }

    override fun showUpdatedGroupList(groupListCollection: TeamsAndIndividuals?) {
    }

    /**
     * A successful delete broadcasts DELETE and reloads the whole list from offset 0. A failure
     * shows the generic error.
     */
    override fun onGroupDeleted(isSuccess: Boolean, groupId: Int) {
        if (isSuccess) {
            postGroupEvent(selectedTeam, GroupModelEvent.GroupAction.DELETE)
            resetAndReload()
        } else {
            showMessage(mSomethingWentWrongMessage)
        }
    }

    /**
     * Unlike delete, leaving removes just that group from the adapter without a reload, then
     * records the leave for analytics.
     */
    override fun onGroupLeft(isSuccess: Boolean, groupId: Int) {
        if (isSuccess) {
            postGroupEvent(selectedTeam, GroupModelEvent.GroupAction.LEAVE)
            typeAdapter?.removeGroup(groupId)
            CleverTapUtil.trackLeaveGroup(
                selectedTeam,
                user,
                organization,
                false
            )
        } else {
            showMessage(mSomethingWentWrongMessage)
        }
    }

    /**
     * Posts through the default EventBus. Listeners elsewhere get the team and the action
     * performed on it.
     */
    private fun postGroupEvent(team: TeamListItem?, action: GroupModelEvent.GroupAction) {
        val groupModelEvent = GroupModelEvent()
        groupModelEvent.team = team
        groupModelEvent.action = action
        EventBus.getDefault().post(groupModelEvent)
    }

    /**
     * Without a connection the spinner is stopped at once and a snackbar is shown; otherwise a
     * full refresh starts.
     */
    private fun onRefreshGroupList() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoInternetMessage()
            mSwipeNotificationList.isRefreshing = false
        } else {
            startRefresh()
        }
    }

    private fun stopRefreshing() {
        mSwipeNotificationList.isRefreshing = false
    }

    /**
     * Same reset as resetAndReload, plus the refreshing flags and the spinner. firstPageRequested
     * makes the next member request carry the first-page flag.
     */
    private fun startRefresh() {
        refreshing = true
        firstPageRequested = true
        pageOffset = 0
        hasMoreItems = false
        typeAdapter?.clearItems()
        showLoadingPlaceholders()
        mSwipeNotificationList.isRefreshing = true
        fetchGroups()
    }

    /**
     * hideMenuItems clears both items. updateMenuItemsVisibility shows search, and shows filter
     * only while the first tab is selected.
     */
    fun hideMenuItems() {
        searchMenuItem?.isVisible = false
        filterMenuItem?.isVisible = false
    }

    fun updateMenuItemsVisibility() {
        searchMenuItem?.isVisible = true
        // Skipped until setupViewPager has set tabNames, so mSelectedTab is never read before it
        // is set.
        tabNames?.let { names ->
            filterMenuItem?.isVisible = names[0] == mSelectedTab
        }
    }

    fun showNoInternetMessage() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinateLayoutGroupTabV2, context, user?.organizationId ?: 0)
    }

    /**
     * Uses the icons tinted in onCreateView. If the search item's action view is not a SearchView,
     * searchView stays null and the search setup calls do nothing.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_channel_list_actvity, menu)
        filterMenuItem = menu.findItem(R.id.menuItem_channelList_filter)
        filterMenuItem?.setIcon(mFilterDrawable)
        searchMenuItem = menu.findItem(R.id.menuItem_channelList_search)
        searchMenuItem?.setIcon(mSearchDrawable)
        searchView = menu.findItem(R.id.menuItem_channelList_search)?.actionView as? SearchView
        setupSearchView()
        setupSearchExpandListener(searchMenuItem)
        updateMenuItemsVisibility()
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    /**
     * Styles the AppCompat SearchView through its internal view ids and attaches the submit
     * listener. Searchable info is set only when the SearchManager service is available.
     */
    private fun setupSearchView() {
        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        if (searchManager != null) {
            searchView?.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        }
        searchView?.queryHint = mSearchHintLabel
        searchView?.setIconifiedByDefault(false)
        // Integer.MAX_VALUE lets the expanded search box take the full toolbar width.
        searchView?.maxWidth = Integer.MAX_VALUE
        searchView?.background = mSearchViewBackgroundDrawable
        searchTextView = searchView?.findViewById(R.id.search_src_text)
        searchTextView?.setHintTextColor(mSearchViewHintColor)
        searchTextView?.setTextColor(mSearchViewHintColor)
        searchView?.findViewById<ImageView>(R.id.search_mag_icon)
                ?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
        searchView?.findViewById<View>(R.id.search_plate)
                ?.setBackgroundColor(mTransparentColor)
        searchView?.findViewById<ImageView>(R.id.search_close_btn)
                ?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
        searchView?.findViewById<ImageView>(R.id.search_button)
                ?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
        searchView?.findViewById<LinearLayout>(R.id.submit_area)
                ?.background = null
        searchView?.findViewById<ImageView>(R.id.search_go_btn)
                ?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
        // Removes the voice input button from the search box.
        searchView?.findViewById<ImageView>(R.id.search_voice_btn)
                ?.visibility = View.GONE
        setupSearchQueryListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.group_list_v3_fragment, container, false)
        // Binding must come first, because it assigns the drawables that are tinted next.
        mButterKnifeUnBinder = ButterKnife.bind(this, view)
        mFilterDrawable = DrawableUtil.applyThemeTint(
            mFilterDrawable,
            ActionBarUtil.resolveIconColor(
                context,
                null,
                user?.organizationId ?: 0
            )
        )
        mSearchDrawable = DrawableUtil.applyThemeTint(
            mSearchDrawable,
            ActionBarUtil.resolveIconColor(
                context,
                null,
                user?.organizationId ?: 0
            )
        )
        // Without this the fragment's menu callbacks would not run and the search and filter items
        // would never appear.
        setHasOptionsMenu(true)
        return view
    }

    /**
     * Stops presenter subscriptions, unregisters from the bus and releases bound views. The
     * isInitialized check covers a view destroyed before injection in onActivityCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mGroupListV3Presenter.unsubscribeAll()
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        mButterKnifeUnBinder.unbind()
    }

    /**
     * greenrobot EventBus delivers onEventMainThread on the main thread. Only EDIT events change
     * the list here; other actions are ignored.
     */
    fun onEventMainThread(groupModelEvent: GroupModelEvent) {
        if (GroupModelEvent.GroupAction.EDIT == groupModelEvent.action) {
            typeAdapter?.updateGroupCollection(groupModelEvent.team)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuItem_channelList_filter) {
            // Returns the super result after opening the dialog, so the tap is not marked as
            // consumed here.
            showFilterDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Registers once with priority 10; the check avoids a double registration when onStart
        // runs again.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Order matters: the presenter must be injected before the pager and list are built, and
     * setupGroupListView installs typeAdapter, which later callbacks use.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setupViewPager()
        setupGroupListView()
    }

    /**
     * Host data loads only when the activity implements GroupListV3FragmentListener. Otherwise
     * listener, user, organization and initialTab stay null and themeColor stays 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (context is GroupListV3FragmentListener) {
            listener = context as GroupListV3FragmentListener
            organization = listener!!.getOrganization()
            user = listener!!.getUser()
            initialTab = listener!!.getInitialTab()
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
        }
    }

    /**
     * Null messages are dropped; others appear as an HTML snackbar in the coordinator layout.
     */
    override fun showMessage(message: String?) {
        message?.let { SnackBarUtil.showHtmlSnackBar(context, mCoordinateLayoutGroupTabV2, it) }
    }

    /**
     * Opening search hides the tabs and pager, shows the flat list and reloads it with the query
     * reset. Closing restores the pager but keeps the list contents.
     */
    fun setSearchExpanded(isExpanded: Boolean) {
        searchExpanded = isExpanded
        if (isExpanded) {
            mGroupListRv.visibility = View.VISIBLE
            mGroupTypeTabLayout.visibility = View.GONE
            mGroupTypeViewPager.visibility = View.GONE
            searchQuery = ""
            resetAndReload()
        } else {
            mGroupListRv.visibility = View.GONE
            mGroupTypeTabLayout.visibility = View.VISIBLE
            mGroupTypeViewPager.visibility = View.VISIBLE
        }
    }

    /**
     * Adds three TeamListItem rows flagged isLoading as skeletons; showGroupList removes them with
     * removeSkeletonItems.
     */
    private fun showLoadingPlaceholders() {
        val list = ArrayList<TeamListItem>()
        repeat(3) {
            list.add(TeamListItem().apply { isLoading = true })
        }
        typeAdapter?.addGroupCollection(list)
    }

    /**
     * Must be implemented by the host activity. onCreate reads the user, organization and initial
     * tab through it, and taps and search mode changes are reported back to it.
     */
    interface GroupListV3FragmentListener {
        fun onTeamSelected(teamListItem: TeamListItem?)
        fun onSearchModeChanged(visibility: Boolean)
        fun getInitialTab(): String?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getToolbar(): Toolbar?
    }
}
