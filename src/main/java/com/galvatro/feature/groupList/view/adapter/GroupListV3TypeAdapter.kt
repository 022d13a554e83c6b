package com.galvatro.feature.groupList.view.adapter

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.event.GroupDetailUpdateEvent
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.ShimmerFrameLayout
import de.greenrobot.event.EventBus
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class GroupListV3TypeAdapter(
    var context: Context?,
    var user: User?,
    var recyclerView: RecyclerView?,
    private val hideGroupMembers: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val groupViewType = 2
    val progressViewType = 1
    private var totalItemCount: Int = 0
    private var pendingCount: Int = 0
    private var lastVisibleItemPosition: Int = 0
    private var loadingMore: Boolean = false
    var items: MutableList<TeamListItem>? = null
        private set
    private var pendingItems: MutableList<TeamListItem>? = null
    private var layoutManager: LinearLayoutManager? = null
    var listener: GroupListV3TypeAdapterListener? = null
    private var backgroundColor: Int? = null

    init {
        items = mutableListOf()
        pendingItems = mutableListOf()
        layoutManager = recyclerView?.layoutManager as LinearLayoutManager
        addScrollListener()
        backgroundColor =
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorPref(
                        context,
                        user?.organizationId ?: 0)
                )

    }

    private fun onItemClick(teamListItem: TeamListItem, view: View) {
        this.listener?.onGroupClick(teamListItem)
    }

    private fun stopShimmer(holder: GroupTabV3ViewHolder) {
        holder.mShimmerLayout.stopShimmerAnimation()
        holder.mIvGroupImage.background = null
        holder.mGroupTitleTv.background = null
        holder.mGroupDescriptionTv.background = null
        holder.mMoreOptionView.visibility = View.VISIBLE
    }

    private fun resetMembers(groupMemberListAdapter: GroupMemberListAdapter?) {
        groupMemberListAdapter?.setLoading(false)
        groupMemberListAdapter?.clearUsers()
        groupMemberListAdapter?.notifyDataSetChanged()
    }

    private fun addScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (layoutManager != null) {
                    totalItemCount = layoutManager?.itemCount ?: 0
                    lastVisibleItemPosition =
                        layoutManager?.findLastVisibleItemPosition() ?: 0
                    if (!loadingMore && totalItemCount <= lastVisibleItemPosition + 2) {
                        this@GroupListV3TypeAdapter.listener?.loadMoreGroups()
                        loadingMore = true
                    }
                }
            }
        })
    }

    private fun setupMemberList(groupMembersRecyclerView: RecyclerView, teamListItem: TeamListItem?) {
        val ctx = context
        val adapter: GroupMemberListAdapter
        val layoutManager =
                WrapContentLinearLayoutManager(
                    ctx,
                    RecyclerView.HORIZONTAL,
                    false
                )
        val usersList = teamListItem?.groupMembers?.users
        val totalItem = teamListItem?.groupMembers?.total ?: 0
        val oauthAccentColor =
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorPref(
                        ctx,
                        user?.organizationId ?: 0)
                )
        adapter = GroupMemberListAdapter(
            ctx,
            usersList,
            totalItem,
            oauthAccentColor,
            false,
            user,
            GROUP_LIST_V2_SOURCE
        )
        groupMembersRecyclerView.layoutManager = layoutManager
        groupMembersRecyclerView.adapter = adapter
        //when the loader should come
        when {
            teamListItem != null && teamListItem.isLoading -> {
                val groupMemberIndexList = ArrayList<User>()
                for (i in 0 until LOADING_SHIMMER_COUNT) {
                    groupMemberIndexList.add(User())
                }
                adapter.setLoading(true)
                adapter.setUsersWithTotal(groupMemberIndexList, groupMemberIndexList.size)
            }
            //normal list members or "0" members
            else -> {
                //when users is 0 then reset members
                val users = teamListItem?.groupMembers
                if (users?.users != null) {
                    if (!users.users.isNullOrEmpty()) {
                        adapter.setLoading(false)
                        adapter.setUsersWithTotal(
                            users.users,
                            teamListItem?.groupMembers?.total!!
                        )
                    } else {
                        resetMembers(adapter)
                    }
                }
            }
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun acceptDeclineGroupInvite(
        teamListItem: TeamListItem?,
        holder: GroupTabV3ViewHolder,
        isAcceptRequest: Boolean,
        isJoinRequest: Boolean
    ) {
        teamListItem?.let {
            items?.let { items ->
                val position = holder.adapterPosition
                holder.mButtonGroupInvitedV2Accept.isEnabled = false
                holder.mButtonGroupInvitedV2Decline.isEnabled = false
                if (items.size > position) {
                    items[position].isPending = false
                    listener?.respondToGroupInvite(it.id, isAcceptRequest, isJoinRequest)!!
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SingleSubscriber<ResponseResult>() {
                            override fun onSuccess(value: ResponseResult) {
                                if (isJoinRequest) {
                                    it.isMember = true
                                    replaceItem(position, it)
                                } else {
                                    removeItem(position)
                                }
                                if (!isAcceptRequest && !isJoinRequest) {
                                    showGroupDialog(
                                        holder.mDeclinedTitle,
                                        String.format(
                                            holder.mDeclineGroupMessage,
                                            it.name
                                        ),
                                        holder.mStringOk
                                    )
                                } else {
                                    showGroupDialog(
                                        holder.mStringJoinedTitle,
                                        String.format(
                                            holder.mStringJoinedMessage,
                                            it.name
                                        ),
                                        holder.mStringOk
                                    )
                                }
                                if (isJoinRequest) {
                                    CleverTapUtil.trackJoinGroupEvent(
                                        it,
                                        user,
                                        null,
                                        isAcceptRequest
                                    )
                                } else {
                                    CleverTapUtil.trackGroupInviteActionEvent(
                                        it,
                                        user,
                                        null,
                                        isAcceptRequest
                                    )
                                }
                                postRemoveGroupNotification(it.id)
                            }

                            override fun onError(error: Throwable) {
                                holder.mButtonGroupInvitedV2Accept.isEnabled = true
                                holder.mButtonGroupInvitedV2Decline.isEnabled = true
                                notifyItemChanged(position)
                                listener?.showErrorMessage(
                                    holder.mStringErrorTitle,
                                    holder.mStringAcceptDeclineFailMessage
                                )
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Error occurred in acceptDeclineGroupInvite===>>>${error.message}")
                                }
                            }
                        })
                }
            }
        }
    }

    private fun resetHolder(holder: GroupTabV3ViewHolder) {
        holder.mMoreOptionView.visibility = View.GONE
        holder.mGroupTitleTv.text = ""
        holder.mGroupDescriptionTv.text = ""
        holder.mIvGroupImage.setImageResource(0)
        holder.mIvGroupImage.setBackgroundColor(holder.mShimmerBackgroundColor)
        holder.mGroupTitleTv.setBackgroundColor(holder.mShimmerBackgroundColor)
        holder.mGroupDescriptionTv.setBackgroundColor(holder.mShimmerBackgroundColor)
        holder.mShimmerLayout.startShimmerAnimation()
    }

    private fun bindGroupItem(holder: GroupTabV3ViewHolder?, teamListItem: TeamListItem) {

        holder?.let {
            if (teamListItem.isLoading) {
                resetHolder(it)
            } else {
                stopShimmer(it)

                //show lock only if team is private
                it.mAppCompatImageViewGroupListV2ItemLockIconView.visibility = if(teamListItem.isPrivate) View.VISIBLE else View.GONE

                //title and description
                it.mGroupTitleTv.text = teamListItem.name
                it.mGroupDescriptionTv.text = teamListItem.description

                //set group image
                val groupImageUrl = PresentationUtility.addHttpsPrefix(teamListItem.imageUrls?.medium)
                ImageUtil.getInstance().loadImage(
                    context,
                    groupImageUrl,
                    it.mIvGroupImage, false, user
                )
                ImageUtil.getInstance().loadBlurredImageWithPlaceholder(
                    context,
                    groupImageUrl,
                    it.mIvGroupImageBlur, user, it.mDrawableCustomPlaceHolder
                )

                //check for pending states
                val isPending = teamListItem.isPending
                if (isPending) {
                    it.mButtonGroupInvitedV2Accept.visibility = View.VISIBLE
                    it.mButtonGroupInvitedV2Decline.visibility = View.VISIBLE
                    it.mMoreOptionView.visibility = View.GONE
                    it.mButtonGroupInvitedV2Accept.isEnabled = true
                    it.mButtonGroupInvitedV2Decline.isEnabled = true
                    it.mButtonGroupInvitedV2Accept.background = backgroundColor?.let {
                        DrawableUtil.getTintedDrawable(
                            context,
                            R.drawable.button_follow_background,
                            it
                        )
                    }
                    it.mButtonGroupInvitedV2Accept.setTextColor(it.mWhiteColor)
                    it.mButtonGroupInvitedV2Accept.setOnClickListener { view ->
                        onAcceptClick(
                            teamListItem,
                            it,
                            view
                        )
                    }
                    it.mButtonGroupInvitedV2Decline.setOnClickListener { view ->
                        onDeclineClick(
                            teamListItem,
                            it,
                            view
                        )
                    }
                } else if(!isPending && !teamListItem.isPrivate && !teamListItem.isMember && !teamListItem.isTeamSubAdmin && !teamListItem.isTeamAdmin) {
                    it.mButtonGroupInvitedV2Accept.visibility = View.VISIBLE
                    it.mButtonGroupInvitedV2Decline.visibility = View.GONE
                    it.mMoreOptionView.visibility = View.GONE
                    it.mButtonGroupInvitedV2Accept.text = it.mJoinString
                    it.mButtonGroupInvitedV2Accept.isEnabled = true
                    it.mButtonGroupInvitedV2Decline.isEnabled = true
                    it.mButtonGroupInvitedV2Accept.background = backgroundColor?.let {
                        DrawableUtil.getTintedDrawable(
                            context,
                            R.drawable.button_follow_background,
                            it
                        )
                    }
                    it.mButtonGroupInvitedV2Accept.setTextColor(it.mWhiteColor)
                    it.mButtonGroupInvitedV2Accept.setOnClickListener { view ->
                        onJoinClick(
                            teamListItem,
                            it,
                            view
                        )
                    }
                } else {
                    it.mButtonGroupInvitedV2Accept.visibility = View.GONE
                    it.mButtonGroupInvitedV2Decline.visibility = View.GONE
                    it.mMoreOptionView.visibility = View.VISIBLE
                    it.mMoreOptionView.setOnClickListener { view ->
                        onMoreOptionsClick(
                            teamListItem,
                            view
                        )
                    }
                    if(!UserPermissionUtil.isAdmin(user) && !teamListItem.isTeamSubAdmin && !teamListItem.isTeamAdmin && (teamListItem.isMandatory || teamListItem.isEveryoneTeam)){
                        it.mMoreOptionView.visibility = View.GONE
                    }
                    else {
                        it.mMoreOptionView.visibility = View.VISIBLE
                    }
                }
                it.itemView?.setOnClickListener { view -> onItemClick(teamListItem, view) }
            }
            if(teamListItem.isTeamAdmin || teamListItem.isTeamSubAdmin || !hideGroupMembers) {
                it.mGroupMemberRv.visibility = View.VISIBLE
                it.mGroupMemberCountTv.visibility = View.GONE
                it.mGroupMemberTV.visibility = View.GONE
                setupMemberList(it.mGroupMemberRv, teamListItem)
            } else {
                it.mGroupMemberRv.visibility = View.INVISIBLE
                it.mGroupMemberCountTv.visibility = View.VISIBLE
                it.mGroupMemberTV.visibility = View.VISIBLE
                it.mGroupMemberCountTv.text = teamListItem.membersCount.toString()
            }
        }
    }

    private fun onAcceptClick(teamListItem: TeamListItem, holder: GroupTabV3ViewHolder, view: View) {
        if (!SystemUtil.hasInternetConnection(context)) {
            listener?.showNoInternetMessage()
        } else {
            acceptDeclineGroupInvite(teamListItem, holder, isAcceptRequest = true, isJoinRequest = false)
        }
    }

    private fun onDeclineClick(teamListItem: TeamListItem, holder: GroupTabV3ViewHolder, view: View) {
        if (!SystemUtil.hasInternetConnection(context)) {
            listener?.showNoInternetMessage()
        } else {
            acceptDeclineGroupInvite(teamListItem, holder, isAcceptRequest = false, false)
        }
    }

    private fun onJoinClick(teamListItem: TeamListItem, holder: GroupTabV3ViewHolder, view: View) {
        if (!SystemUtil.hasInternetConnection(context)) {
            listener?.showNoInternetMessage()
        } else {
            acceptDeclineGroupInvite(teamListItem, holder, false, true)
        }
    }

    private fun onMoreOptionsClick(teamListItem: TeamListItem, view: View) {
        listener?.onGroupMoreOptionsClick(teamListItem)
    }

    fun removeItem(position: Int) {
        items?.let { items ->
            if (items.size > position) {
                items.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

    fun removeMembers(groupId: Int, memberIds: List<Int>?) {
        if (items.isNotNullOrEmpty() && memberIds.isNotNullOrEmpty()) {
            items?.let { items ->
                val indexOfGroup = items.indexOfFirst {
                    it.id == groupId
                }
                if (indexOfGroup != -1) {
                    (items.getOrNull(indexOfGroup))?.let { groupToRemoveMembers ->
                        val groupMembers = groupToRemoveMembers.groupMembers
                        val userList: MutableList<User> = mutableListOf()
                        groupMembers.users?.let { users ->
                            users.forEach {
                                if (!memberIds!!.contains(it.id)) {
                                    userList.add(it)
                                }
                            }
                            groupMembers.users = userList
                            groupMembers.total = groupMembers.total - memberIds!!.size
                        }
                        groupToRemoveMembers.groupMembers = groupMembers
                        items[indexOfGroup] = groupToRemoveMembers
                        notifyItemChanged(indexOfGroup)
                    }
                }
            }
        }
    }

    fun removeLoadingItem() {
        items?.let { items ->
            (items.getOrNull(items.size-1))?.let {
                if(it.type.equals(GroupListV3Fragment.progressType, ignoreCase = true)) {
                    items.removeAt(items.size-1)
                    notifyItemRemoved(items.size)
                }
            }
        }
    }

    fun postRemoveGroupNotification(groupId: Int) {
        GroupDetailUpdateEvent().apply {
            action = "remove_group_notification"
            index = groupId
            EventBus.getDefault().post(this)
        }
    }

    /**
     * Removes the placeholder rows shown while the first page loads (loading items without an id).
     */
    fun removeSkeletonItems() {
        items?.let { items ->
            if (items.removeAll { it.isLoading && it.id == 0 }) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Removes the row of the group, e.g. after the user left it.
     */
    fun removeGroup(groupId: Int) {
        items?.let { items ->
            val index = items.indexOfFirst { it.id == groupId }
            if (index != -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    fun resetLoadingMore() {
        loadingMore = false
    }

    fun setGroupListAdapterListener(groupListAdapterListener: GroupListV3TypeAdapterListener) {
        listener = groupListAdapterListener
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        items.let {
            (it?.getOrNull(position))?.let { itObject ->
                return if (GroupListV3Fragment.progressType.equals(itObject.type, true)) {
                    progressViewType
                } else
                    groupViewType
            }
        }
        return groupViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.getOrNull(position)
        item?.let {
            if (holder.itemViewType == progressViewType) {
                val progressViewHolder = holder as com.galvatro.feature.card.view.viewholder.ProgressViewHolder
                val configureProgressViewHolder =
                    ConfigureProgressViewHolder(context, user)
                configureProgressViewHolder.tintProgress(progressViewHolder)
            } else {
                bindGroupItem(holder as GroupTabV3ViewHolder, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val viewHolder: RecyclerView.ViewHolder
        if (viewType == progressViewType) {
            val v1 = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
            viewHolder = com.galvatro.feature.card.view.viewholder.ProgressViewHolder(v1)
        } else {
            val view = inflater.inflate(R.layout.group_list_v3_item, parent, false)
            viewHolder = GroupTabV3ViewHolder(view)
        }
        return viewHolder
    }

    fun addItem(teamListItem: TeamListItem?) {
        teamListItem?.let {
            items?.add(it)
            notifyItemInserted((items?.size ?: 1) - 1)
        }
    }

    fun addLoadingItem() {
        val loadingItem = TeamListItem().apply {
            type = GroupListV3Fragment.progressType
        }
        items?.add(loadingItem)
        items?.let {
            notifyItemInserted(it.size - 1)
        }
    }

    fun resetItems() {
        items?.clear()
        notifyDataSetChanged()
    }

    fun clearItems() {
        items?.clear()
        notifyDataSetChanged()
    }

    fun replaceItem(position: Int, item: TeamListItem?) {
        item?.let {
            items?.set(position, it)
            notifyItemChanged(position, items)
        }
    }

    fun updateGroupCollection(updatedGroup: TeamListItem?) {
        try {
            updatedGroup?.let { group ->
                items?.let { items ->
                    val index = items.indexOfFirst {
                        it.id == group.id
                    }
                    if (index != -1) {
                        items[index] = group
                        notifyItemChanged(index)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateGroupCollection ==>> ${e.message}")
            }

        }
    }

    fun addGroupCollection(groupCollection: List<TeamListItem>?) {
        groupCollection?.let {
            items?.addAll(groupCollection)
            notifyDataSetChanged()
        }
    }

    fun leaveGroup(groupId: Int) {
        items?.let { items ->
            val indexOfGroup = items.indexOfFirst {
                it.id == groupId
            }
            if (indexOfGroup != -1) {
                items[indexOfGroup].apply {
                    isMember = false
                    isTeamAdmin = false
                    isTeamSubAdmin = false
                }
                notifyItemChanged(items.indexOfFirst {
                    it.id == groupId
                })
            }
        }
    }

    fun updateGroupMembers(groupMemberList: GroupMemberList?) {
        items?.let { items ->
            val indexOfGroup = items.indexOfFirst {
                groupMemberList != null && it.id == groupMemberList.groupId
            }

            if (indexOfGroup != -1) {

                items[indexOfGroup].apply {
                    groupMembers = groupMemberList!!.groupMember
                    isLoading = false
                }
                notifyItemChanged(indexOfGroup, items)
            }
        }
    }

    fun updatePendingCount(pendingCount: Int) {
        this.pendingCount = pendingCount
    }

    fun setGroupCollections(groupPendingCollection: MutableList<TeamListItem>, groupCollection: MutableList<TeamListItem>) {
        items = groupCollection
        notifyDataSetChanged()
        pendingItems = groupPendingCollection
    }

    class GroupTabV3ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.shimmerFrameLayout_groupListItem)
        lateinit var mShimmerLayout: ShimmerFrameLayout

        @BindView(R.id.group_title)
        lateinit var mGroupTitleTv: AppCompatTextView

        @BindView(R.id.group_description)
        lateinit var mGroupDescriptionTv: AppCompatTextView

        @BindView(R.id.tv_groupListV2_groupMemberCount)
        lateinit var mGroupMemberCountTv: AppCompatTextView

        @BindView(R.id.tv_groupListV2_groupMemberText)
        lateinit var mGroupMemberTV: AppCompatTextView

        @BindView(R.id.recyclerView_groupListV2_groupMemberList)
        lateinit var mGroupMemberRv: RecyclerView

        @BindView(R.id.appCompatButton_groupListAdapter_decline)
        lateinit var mButtonGroupInvitedV2Decline: AppCompatButton

        @BindView(R.id.more_options_view)
        lateinit var mMoreOptionView: AppCompatImageView

        @BindView(R.id.appCompatButton_groupListAdapter_accept)
        lateinit var mButtonGroupInvitedV2Accept: AppCompatButton

        @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
        lateinit var mIvGroupImage: AppCompatImageView

        @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
        lateinit var mIvGroupImageBlur: AppCompatImageView

        @BindView(R.id.appCompatImageView_groupListV2Item_lockIconView)
        lateinit var mAppCompatImageViewGroupListV2ItemLockIconView: AppCompatImageView

        @BindDrawable(R.drawable.button_following_background)
        lateinit var mAcceptDrawable: Drawable

        @BindDrawable(R.drawable.button_white_bg)
        lateinit var mDrawableCustomPlaceHolder: Drawable

        @BindString(R.string.join_group_title)
        lateinit var mStringJoinedTitle: String

        @BindString(R.string.join_group_message)
        lateinit var mStringJoinedMessage: String

        @BindString(R.string.decline_group_title)
        lateinit var mDeclinedTitle: String

        @BindString(R.string.decline_group_message)
        lateinit var mDeclineGroupMessage: String

        @BindString(R.string.login_message_error1)
        lateinit var mStringErrorTitle: String

        @BindString(R.string.accept_decline_group_fail_message)
        lateinit var mStringAcceptDeclineFailMessage: String

        @BindString(R.string.join_string)
        lateinit var mJoinString: String

        @BindString(R.string.ok)
        lateinit var mStringOk: String

        @BindColor(R.color.shimmer_default_background_color)
        @JvmField
        var mShimmerBackgroundColor = 0

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor = 0

        @BindColor(R.color.black)
        @JvmField
        var mBlackColor = 0

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    interface GroupListV3TypeAdapterListener {

        fun onGroupClick(teamListItem: TeamListItem?)

        fun onGroupCreated()

        fun showErrorMessage(title: String?, message: String?)

        fun loadMoreGroups()

        fun showNoInternetMessage()

        fun onGroupMoreOptionsClick(teamListItem: TeamListItem?)

        fun respondToGroupInvite(teamID: Int, isAcceptRequest: Boolean, isJoinRequest: Boolean): Single<ResponseResult>?

    }

    fun showGroupDialog(title: String, message: String, ok: String) {

        DialogBuilderUtil.showSpannedAlertDialog(
            context,
            title,
            Html.fromHtml(message), ok, null,
            { dialog, which -> dismissDialog(dialog, which) }, null, true, 0
        )
    }

    companion object {
        private const val LOADING_SHIMMER_COUNT = 4
        private const val GROUP_LIST_V2_SOURCE = "group_tab"
    }
}
