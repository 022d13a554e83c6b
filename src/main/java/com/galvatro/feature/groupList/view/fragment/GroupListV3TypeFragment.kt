/*
 * Shows one tab of a paged group list, loads pages of groups and then their members through the
 * injected presenter, and offers edit, delete and leave actions from a per-group bottom sheet.
 * Setup depends on fragment lifecycle order: onCreate reads the user and organization from the
 * host activity, onCreateView binds views and builds the adapter, and onActivityCreated injects
 * the presenter and requests the first page. The presenter answers through the view callbacks, and
 * showGroupList then asks for members of the groups just received. Paging state (offset, hasMore)
 * is shared by the swipe refresh, the adapter's load-more callback and the event-bus handlers,
 * which reset it and reload.
 */
package com.galvatro.feature.groupList.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.event.GroupDetailUpdateEvent
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupDetailsBottomSheetAdapter
import com.galvatro.feature.groupList.presenter.GroupListTabPresenter
import com.galvatro.feature.groupList.view.GroupListV3View
import com.galvatro.feature.groupList.view.adapter.GroupListV3TypeAdapter
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import timber.log.Timber

class GroupListV3TypeFragment : LoadDataFragment(), GroupListV3View {

    companion object {
        /**
         * Companion vars are shared by every instance of this fragment, so the setters change the
         * request types for all tabs at once.
         */
        private var progressRequestType:String = "progress"
        private var pendingRequestType:String = "pending"
        /**
         * Sets tabName on the new instance directly. loadGroups passes it to the presenter and
         * compares it with pendingRequestType.
         */
        fun createInstance(tabName: String?): GroupListV3TypeFragment {
            val groupListV3TypeFragment = GroupListV3TypeFragment()
            groupListV3TypeFragment.tabName = tabName
            return groupListV3TypeFragment
        }

        fun getProgressRequestType():String{
            return progressRequestType
        }

        fun setProgressRequestType(type:String){
            progressRequestType = type
        }


        fun getPendingRequestType():String{
            return pendingRequestType
        }

        fun setPendingRequestType(type:String){
            pendingRequestType = type
        }
    }

    lateinit var mButterKnifeUnBinder: Unbinder

    /* PRESENTER INSTANCES */
    @Inject
    lateinit var mGroupListV3Presenter: GroupListTabPresenter
    @Inject
    lateinit var mEventBus: EventBus

    /* COMMON VARIABLES */
    private var adapter: GroupListV3TypeAdapter? = null
    /**
     * Holds the dialog opened by showTeamBottomSheet so the item click listener can dismiss it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var context:Context? = null
    private var organization:Organization? = null
    private var user:User? = null
    private var listener: GroupListV3TypeFragmentListener? = null
    private var sourceName:String? = null
    /**
     * Set to true by refreshGroups and passed to the next member request in requestGroupPage,
     * which then clears it, so only the first member request after a refresh carries true.
     */
    private var initialLoad:Boolean = false
    var tabName:String? = null
    /**
     * Offset of the next page to request. It grows by pageSize for each non-empty page, and
     * reloadGroups and refreshGroups reset it to 0.
     */
    private var offset:Int = 0
    private var refreshing:Boolean = false
    private val pageSize:Int = 10
    /**
     * Member count asked for per group in requestGroupPage, always starting at member offset 0.
     */
    private val pageLimit:Int = 10
    /**
     * True only when the last page came back exactly full. For example, 10 teams gives true and 7
     * gives false, so a short page ends paging.
     */
    private var hasMore:Boolean = false
    private var hideMembers = false
    /**
     * Group chosen in the bottom sheet. Later dialog actions and the delete and leave callbacks
     * read it, so it must be set before those run.
     */
    private var selectedTeam:TeamListItem? = null

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int =0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int  = 0

    /* VIEW OBJECTS */
    @BindView(R.id.coordinateLayout_groupListV3TypeFragment)
    lateinit var mCoordinateLayoutGroupTabV2: CoordinatorLayout

    @BindView(R.id.swipeRefreshLayout_groupListV3TypeFragment)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @BindView(R.id.rv_groupListV3TypeFragment_groupList)
    lateinit var mGroupListRv: RecyclerView

    @BindView(R.id.empty_view_container)
    lateinit var mNoGroupViewContainer:RelativeLayout

    @BindView(R.id.empty_icon)
    lateinit var mNoContentImageView:AppCompatImageView

    @BindView(R.id.empty_view_message)
    lateinit var mNoGroupFoundMessage:AppCompatTextView

    /* STRINGS */
    @BindString(R.string.other_public_groups_text)
    lateinit var mOtherPublicGroupsString: String

    @BindString(R.string.invited_group_label)
    lateinit var mInvitedString: String

    @BindString(R.string.group_list_filter_my_group)
    lateinit var mStringMyGroup: String

    @BindString(R.string.no_group_found_message)
    lateinit var mEmptyMessage:String

    @BindString(R.string.something_went_wrong)
    lateinit var mSomethingWentWrongMessage:String

    @BindString(R.string.search_group_hint)
    lateinit var mSearchHintLabel:String

    @BindString(R.string.group_un_authorized_access_error_message)
    lateinit var mUnAuthorizedErrorMessage:String

    @BindString(R.string.edit_group_label)
    lateinit var mEditGroupLabel:String

    @BindString(R.string.leave)
    lateinit var mLeave: String

    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.leave_group)
    lateinit var mLeaveGroupStr: String

    @BindString(R.string.leave_message)
    lateinit var mLeaveGroupMessageStr: String

    @BindString(R.string.bottom_sheet_delete)
    lateinit var mDeleteGroupStr: String

    @BindString(R.string.delete_group_message)
    lateinit var mDeleteGroupMessage: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.yes)
    lateinit var mYesStr: String

    @BindDrawable(R.drawable.ic_group_v2)
    lateinit var mDrawableGroup: Drawable

    private var adapterListener: GroupListV3TypeAdapter.GroupListV3TypeAdapterListener = object : GroupListV3TypeAdapter.GroupListV3TypeAdapterListener {
        // The adapter calls this when scrolling reaches the end. A loading row is added only while
        // more pages are expected, and showGroupList removes it.
        override fun loadMoreGroups() {
            if (hasMore) {
                adapter?.addLoadingItem()
                loadGroups()
            }
        }

        override fun respondToGroupInvite(teamId: Int, isAcceptRequest: Boolean,isJoinRequest:Boolean): Single<ResponseResult>?{
            return mGroupListV3Presenter.joinOrAcceptInvite(teamId, isAcceptRequest,isJoinRequest)
        }

        override fun onGroupClick(team: TeamListItem?) {
            // A group that is both private and pending shows an unauthorized message instead of
            // opening. Any other item, including null, goes to the host listener.
            if (team != null && team.isPrivate && team.isPending) {
                showErrorMessage(mUnAuthorizedErrorMessage)
            } else {
                listener?.onTeamSelected(team)
            }
        }
        override fun onGroupMoreOptionsClick(teamListItem: TeamListItem?) {
            showTeamBottomSheet(teamListItem)
        }
        override fun showErrorMessage(title: String?, message: String?) {
            showErrorSnackBar(message)
        }

        override fun showNoInternetMessage() {
            showNoNetworkSnackBar()
        }

        override fun onGroupCreated() {
        }
    }

    /* ### METHODS ###*/
    private fun injectDependencies() {
        getComponent(HomeComponent::class.java).injectGroupListV3TypeFragment(this)
        mGroupListV3Presenter.setView(this)
    }

    private fun loadGroups(){
        // Does nothing while user is null, which happens when the host activity does not implement
        // the listener interface. The last argument is true when tabName matches
        // pendingRequestType, ignoring case.
        user?.let {
            mGroupListV3Presenter.getLeaderBoardGroups(it.uid, pageSize, offset, null, refreshing, tabName, true, pendingRequestType.equals(tabName, true))
        }
    }

    /**
     * Collects the ids whose members the adapter will show. When hideMembers is on, only groups
     * where the user is admin or sub-admin are included. For example, three teams with one admin
     * team gives one id. A null list sends no request, but an empty list still sends one with no
     * ids.
     */
    private  fun requestGroupPage(teamList: List<TeamListItem>?, requestType: String){
        val teamIds = ArrayList<Int>()
        teamList?.let {
            for (team in it) {
                if (team.isTeamAdmin || team.isTeamSubAdmin || !hideMembers) {
                    teamIds.add(team.id)
                }
            }
            mGroupListV3Presenter.getGroupMembers(user?.uid?:0, teamIds, pageLimit, 0, initialLoad, requestType)
            initialLoad = false
        }
    }


    private fun stopRefreshing() {
        mSwipeNotificationList.isRefreshing = false
    }

    /**
     * Used by pull-to-refresh. Unlike reloadGroups it also marks the request as refreshing, flags
     * the next member request as initial and shows the spinner, which stopRefreshing hides when
     * the page arrives.
     */
    private fun refreshGroups() {
        refreshing = true
        initialLoad = true
        offset = 0
        hasMore = false
        adapter?.clearItems()
        showSkeletonItems()
        mSwipeNotificationList.isRefreshing = true
        loadGroups()

    }

    /**
     * Starts paging over without the refresh flags. The lifecycle setup and the GroupModelEvent
     * handler use it.
     */
    private fun reloadGroups(){
        offset = 0
        hasMore = false
        adapter?.clearItems()
        showSkeletonItems()
        loadGroups()
    }

    private fun postGroupEvent(team: TeamListItem?, action: GroupModelEvent.GroupAction?) {
        val groupModelEvent = GroupModelEvent()
        groupModelEvent.team = team
        groupModelEvent.action = action
        // Posts to the default bus rather than the injected mEventBus. The GroupModelEvent handler
        // in this class reloads whenever a received event carries a non-null team.
        EventBus.getDefault().post(groupModelEvent)
    }

    /**
     * Adds three placeholder rows marked isLoading. showGroupList removes them through
     * removeSkeletonItems before adding real data.
     */
    private fun showSkeletonItems(){
        var teamItems = ArrayList<TeamListItem>()
        var teamItem = TeamListItem()
        teamItem.isLoading = true
        teamItems.add(teamItem)
        teamItem = TeamListItem()
        teamItem.isLoading = true
        teamItems.add(teamItem)
        teamItem = TeamListItem()
        teamItem.isLoading = true
        teamItems.add(teamItem)
        adapter?.addGroupCollection(teamItems)
    }

    private fun setupRecyclerView() {
        val layoutManager = WrapContentLinearLayoutManager(getContext())
        mGroupListRv.layoutManager = layoutManager
        // hideMembers is read once here, so a later organization config change has no effect until
        // the view is created again.
        hideMembers = if (organization!=null && organization?.configs!=null){
            PresentationUtility.isConfigTrue(organization?.configs!!, "hide_members_group_list")
        }else{
            false
        }
        adapter = GroupListV3TypeAdapter(getContext(), user, mGroupListRv, hideMembers)
        adapter?.setGroupListAdapterListener(adapterListener)
        mGroupListRv.adapter = adapter
        // The spinner color comes from the organization's stored primary color. organizationId
        // falls back to 0 when user is null.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId?:0)))
        mSwipeNotificationList.setOnRefreshListener {
            // Offline pulls stop the spinner at once and keep the current items instead of
            // clearing them.
            if (!SystemUtil.hasInternetConnection(context)) {
                showNoNetworkSnackBar()
                mSwipeNotificationList.isRefreshing = false
                return@setOnRefreshListener
            }
            refreshGroups()
        }
        mNoGroupFoundMessage.typeface = Typeface.DEFAULT
        showSkeletonItems()

    }


    private fun updateEmptyState() {
        // If adapter is null, itemCount is null rather than 0, so the list stays visible and the
        // empty view is hidden.
        if (adapter?.itemCount == 0) {
            mNoGroupFoundMessage.text = mEmptyMessage
            mNoContentImageView.setImageDrawable(mDrawableGroup)
            handleViewVisibility(mGroupListRv, View.GONE)
            handleViewVisibility(mNoGroupViewContainer, View.VISIBLE)
        } else {
            handleViewVisibility(mGroupListRv, View.VISIBLE)
            handleViewVisibility(mNoGroupViewContainer, View.GONE)
        }
    }

    /**
     * Null views are ignored. Exceptions from setting visibility are swallowed and logged only
     * once settings have loaded.
     */
    private fun handleViewVisibility(view: View?, state: Int) {
        view?.let {
            try {
                it.visibility = state
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in handleViewVisibility %s", e.message)
                }
            }
        }
    }

    /* ### INTEFACE METHODS ### */

    /**
     * Callback method once the group data is available
     *
     *
     */
    override fun showGroupList(groupListCollection: TeamsAndIndividuals?) {
        // Skeleton and loading rows are removed before any data is added. The first page (offset
        // 0) also clears the old rows, so a reload replaces the list instead of appending to it.
        adapter?.removeSkeletonItems()
        adapter?.removeLoadingItem()
        if (offset == 0) {
            adapter?.clearItems()
        }
        /* update the offset value */
        if (groupListCollection?.teams.isNotNullOrEmpty() == true) {
            val teamList = groupListCollection?.teams!!
            // Worked example: with pageSize 10, a page of 10 teams sets hasMore true and moves
            // offset from 0 to 10. A following page of 4 sets hasMore false and moves offset to
            // 20.
            hasMore = teamList.size == pageSize
            adapter?.addGroupCollection(teamList)
            offset += pageSize
        } else {
            hasMore = false
        }
        /* load the member list from the server */
        requestGroupPage(groupListCollection?.teams,GroupListV3Fragment.joinedType)
        stopRefreshing()
        // Runs after the data is added so the empty view reflects the final item count.
        updateEmptyState()
    }

    override fun showUpdatedGroupList(groupListCollection: TeamsAndIndividuals?) {
    }

    /**
     * A null member list is ignored and the rows keep their current member data.
     */
    override fun showGroupMembers(groupMemberList: GroupMemberList?) {
        if (groupMemberList != null) {
            adapter?.updateGroupMembers(groupMemberList)
        }
    }

    /**
     * On success no local row is removed here. The list changes only through subscribers of the
     * posted DELETE event.
     */
    override fun onGroupDeleted(isDeleted:Boolean, teamId:Int) {
        if (isDeleted){
            postGroupEvent(selectedTeam,GroupModelEvent.GroupAction.DELETE)
        }else{
            showErrorSnackBar(mSomethingWentWrongMessage)
        }
    }

    override fun onGroupLeft(isLeft: Boolean, teamId: Int) {
        // On success the row is removed locally and the LEAVE event is posted, both using
        // selectedTeam from the bottom sheet.
        if (isLeft){
            postGroupEvent(selectedTeam,GroupModelEvent.GroupAction.LEAVE)
            adapter?.removeGroup(teamId)
            CleverTapUtil.trackGroupLeft(selectedTeam,user,organization,false)
        }else{
            showErrorSnackBar(mSomethingWentWrongMessage)
        }
    }

    override fun showEmptyState() {
        showErrorSnackBar(mSomethingWentWrongMessage)
    }

    /**
     * Method to show the Bottom Sheet
     *
     * @param teamListItem The new Team item
     */
    fun showTeamBottomSheet(teamListItem: TeamListItem?) {
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.bottom_sheet_main, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        val items = ArrayList<CreateBottomSheetItem>()
        // With a null item no entries are added, so no sheet is shown.
        if (teamListItem!=null) {
            selectedTeam = teamListItem
            // Edit and delete need organization admin, group admin or group sub-admin. Delete is
            // further limited: a non-dynamic group always shows it, and a dynamic group shows it
            // only when isDynamicSelected is true.
            if (UserPermissionUtil.isAdmin(user) || teamListItem.isTeamAdmin || teamListItem.isTeamSubAdmin) {
                items.add(CreateBottomSheetItem(mEditGroupLabel, R.drawable.bottom_sheet_edit))
                val dynamic = teamListItem.isDynamic
                if (!dynamic || dynamic && teamListItem.isDynamicSelected) {
                    items.add(CreateBottomSheetItem(mDeleteGroupStr, R.drawable.bottom_sheet_delete))
                }
            }
            // Leave is offered to any member unless the group is the everyone group or is
            // mandatory, regardless of admin rights.
            if (!teamListItem.isEveryoneTeam && !teamListItem.isMandatory) {
                items.add(CreateBottomSheetItem(mLeaveGroupStr, R.drawable.ic_leave_group))
            }
        }
        // The sheet opens only when at least one action applies. The dialog is created only when
        // context is non-null.
        if (items.size > 0) {
            val adapter = GroupDetailsBottomSheetAdapter(items)
            adapter.setNonNullItemClickListener(itemClickListener)
            recyclerView.adapter = adapter
            bottomSheetDialog = context?.let { BottomSheetDialog(it) }
            bottomSheetDialog?.setContentView(view)
            bottomSheetDialog?.show()
        }
    }

    /**
     * Actions are matched by the drawable id each sheet item was built with, so changing an icon
     * in showTeamBottomSheet also requires changing the matching branch here.
     */
    private val itemClickListener = object:GroupDetailsBottomSheetAdapter.OnItemClickListener{
        override fun onItemClick(imageId: Int) {
            when (imageId) {
                R.drawable.bottom_sheet_delete -> {
                    bottomSheetDialog?.dismiss()
                    // The confirm message is formatted with the selected group's name. Deletion
                    // runs only after confirmation, with id 0 when no group is selected.
                    DialogBuilderUtil.showLeaveGroupDialog(context, mConfirmStr,
                            java.lang.String.format(mDeleteGroupMessage,selectedTeam?.name),
                            mYesStr, mCancel,user?.organizationId?:0,
                            DialogInterface.OnClickListener { dialog, i ->
                                dialog.cancel()
                                mGroupListV3Presenter.deleteGroup(selectedTeam?.id ?: 0)
                            })

                }
                R.drawable.bottom_sheet_edit -> {
                    // Opens the edit screen for the selected group before closing the sheet.
                    BaseNavigator.openCreateGroup(this@GroupListV3TypeFragment.context, EdPresentationConstant.ScreenType.EDIT_GROUP_SCREEN, selectedTeam?.id ?: 0)
                    bottomSheetDialog?.dismiss()
                }
                R.drawable.ic_leave_group -> {
                    bottomSheetDialog?.dismiss()
                    // Leaving also asks for confirmation. The false passed to leaveGroup matches
                    // the false sent to the analytics call in onGroupLeft.
                    DialogBuilderUtil.showLeaveGroupDialog(context, mLeaveGroupStr, mLeaveGroupMessageStr,
                            mLeave, mCancel,user?.organizationId?:0,
                            DialogInterface.OnClickListener { dialog, i ->
                                dialog.cancel()
                                mGroupListV3Presenter.leaveGroup(selectedTeam?.id ?: 0, false)
                            })

                }
            }
        }

    }

    /**
     * Interface to communicate with the parent activity
     */
    interface GroupListV3TypeFragmentListener {
        /**
         * Callback method to process the selected team
         *
         * @param team The selected team object
         */
        fun onTeamSelected(team: TeamListItem?)
        /**
         * Method to fetch the source name
         */
        fun getSourceName():String?
        /**
         * Method to access the user object of logged-in user
         */
        fun getUser():User?
        /**
         * Method to access the organization object
         */
        fun getOrganization():Organization?
        /**
         * Method to fetch the Toolbar
         */
        fun getToolbar():Toolbar?
    }



    /**
     * Method to show no network snackbar message if there is a connection issue in the device
     */
    fun showNoNetworkSnackBar() {
        // organizationId falls back to 0 when user is null, as it does in the other snackbar and
        // dialog calls.
        SnackBarUtil.showNoInternetSnackBar(mCoordinateLayoutGroupTabV2, context, user?.organizationId?:0)
    }

    /**
     * Method to show an error snackbar message if there is some issue
     */
    fun showErrorSnackBar(message: String?) {
        // A null message shows nothing.
        if (message != null) {
            SnackBarUtil.showHtmlSnackBar(context, mCoordinateLayoutGroupTabV2, message)
        }
    }

    /**
     * Reads the organization, user and source name from the parent activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an activity that implements GroupListV3TypeFragmentListener supplies listener,
        // organization, user and source name. Otherwise they stay null and no groups load.
        context = activity
        if (context is GroupListV3TypeFragmentListener) {
            listener = context as GroupListV3TypeFragmentListener?
            organization = listener?.getOrganization()
            user = listener?.getUser()
            sourceName = listener?.getSourceName()
        }
    }



    /**
     * Injects the dependencies and loads the first page of groups.
     * */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come before reloadGroups because loadGroups calls the presenter. It runs
        // after onCreateView, so the adapter that reloadGroups clears already exists.
        injectDependencies()
        // The view and its adapter may be new while the fragment is not, so paging starts over.
        reloadGroups()
    }

    /**
     * Inflates the layout, binds the views and sets up the group list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.group_list_v3_type_fragment, container, false)
        // Views must be bound before setupRecyclerView, which reads the bound views and strings.
        mButterKnifeUnBinder = ButterKnife.bind(this,view)
        setupRecyclerView()
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // The isInitialized checks cover a view destroyed before injection ran. Any other failure,
        // such as an unbinder that was never set, is caught and logged.
        try {
            // Unregistering here pairs with onStart, which registers again when the fragment
            // starts again.
            if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
                mEventBus.unregister(this)
            }
            if (::mGroupListV3Presenter.isInitialized) {
                mGroupListV3Presenter.unsubscribeAll()
            }
            mButterKnifeUnBinder.unbind()
        }catch (e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>> " + e.message)
            }
        }
    }


    fun onEventMainThread(event: GroupModelEvent) {
        // Events without a team are ignored, including those posted after a delete or leave with
        // no selected team.
        if (event.team != null) {
            reloadGroups()
        }
    }

    fun onEventMainThread(event: GroupDetailUpdateEvent?) {
        // Only the remove_member action is handled. It drops the given user ids from the adapter
        // entry at event.index.
        if (event != null && "remove_member" == event.action) {
            adapter?.removeMembers(event.index, event.userIds)
        }
    }

    override fun onStart() {
        super.onStart()
        // The check prevents registering the same subscriber twice when onStart runs again while
        // the fragment is still registered.
        if (::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            mEventBus.register(this)
        }
    }
}
