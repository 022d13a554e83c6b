/*
 * Shows one of three selectable lists (channels, teams or users) in a RecyclerView, choosing the
 * list and the row layout from the postType string, and reports checkbox taps to a
 * SearchOptionAdapterListener. Lists start from the PostTo given to the constructor and grow
 * through setCollection, which appends each page and removes duplicates. Users are also added to
 * allUsers, the pool the name filter searches; filter results then replace users. A scroll
 * listener calls onLoadMore when the last visible row nears the end, and no further call is made
 * until finishLoading runs, while addProgressItem and removeProgressItem show and hide a loading
 * row. On share and assign screens, items that are already shared or assigned are drawn checked
 * and disabled.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostTo
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.util.DataUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import java.util.Locale
import timber.log.Timber

/**
 * This class is for Search option sheet fragment.
 * User can search/select user, group and channel is this class.
 *
 */

class SearchOptionBottomSheetAdapter(
    private val context: Context?,
    postTo: PostTo,
    postType: String?,
    private val recyclerView: RecyclerView,
    private val isFromCreatePage: Boolean,
    private val currentUser: User?,
    private val organization: Organization?,
    private val card: Card?,
    private val isShareScreen: Boolean,
    private val screenType: String?,
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Receives selection and paging callbacks. While it is null, group and user taps still flip
     * their flags but nobody is told, and scrolling never sets isLoading.
     */
    private var listener: SearchOptionAdapterListener? = null
    /**
     * Compared ignoring case with "Channel", "Group", "Individual" and "Direct Reports" to choose
     * the list that item counts, view types and progress rows use; any other value falls back to
     * channels.
     */
    private var postType: String? = null
    private var channels: MutableList<Channel>? = null

    /** Team list */
    var teams: MutableList<TeamListItem>? = null
        /**
         * Only the adapter replaces this reference, in setCollection; callers may still change the
         * list's contents.
         */
        private set
    private var users: MutableList<User>? = null
    /**
     * Returns the live list, so a caller's changes show up in the adapter without any notify call.
     */
    fun getChannels(): MutableList<Channel>? = channels
    fun getUsers(): MutableList<User>? = users
    /**
     * Search pool for the filter. It is appended to and copied only inside synchronized(this) on
     * the adapter, because performFiltering reads it on the Filter's worker thread.
     */
    private var allUsers: MutableList<User>? = null
    /**
     * Number of rows before the end at which onLoadMore fires. With 20 rows and the last visible
     * index at 18, 20 <= 18 + 2 holds and a load starts.
     */
    private val visibleThreshold: Int = 2
    /**
     * ARGB int parsed from the organization's primary colour preference; used to tint checked
     * boxes.
     */
    private var selectedColor = 0
    private var lastVisibleItemPosition = 0
    private var totalItemCount = 0
    /**
     * Set true when onLoadMore fires and cleared only by finishLoading, so that scrolling fires
     * onLoadMore once per page.
     */
    private var isLoading = false
    /**
     * Stays null unless the RecyclerView already had a LinearLayoutManager at construction; while
     * null, the scroll listener never requests more rows.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Order matters here: allUsers can only be copied after users has been assigned from postTo.
     */
    init {
        channels = postTo.channelCollection
        teams = postTo.teamListItems
        users = postTo.userList
        this.postType = postType
        // allUsers starts as a copy of users, so clearing users does not empty the pool the
        // filter searches.
        this.allUsers = this.users?.toMutableList()
        // Read once here, so a layout manager set on the RecyclerView later is not seen by the
        // scroll listener.
        if (recyclerView.layoutManager is LinearLayoutManager) layoutManager =
            recyclerView.layoutManager as LinearLayoutManager?
        selectedColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, currentUser?.organizationId ?: 0))
        // Registers a listener that stays on the RecyclerView for as long as the RecyclerView
        // lives; each adapter instance adds one.
        addScrollListener()
    }

    /**
     * Reset search parameters towards default values.
     */
    fun resetAdapter() {
        // Clears the visible lists but not allUsers, so a later filter still searches every user
        // loaded so far.
        try {
            users?.clear()
            channels?.clear()
            teams?.clear()
            notifyDataSetChanged()
        } catch (ee: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                "Exception caught in resetAdapter ==>> %s",
                ee.message
            )
        }
    }

    /**
     * Helpful For Setting adapter data
     *
     * @param postTo     Object
     * @param postType from where we can get the original postType.
     */

    fun setCollection(postTo: PostTo?, postType: String?) {
        // A null postTo leaves the adapter unchanged and sends no notify.
        if (postTo != null) {
            try {
                val channelList: MutableList<Channel>? = postTo.channelCollection
                if (channelList != null) {
                    // The safe call means that when channels is null, the new page is not appended
                    // here.
                    this.channels?.addAll(channelList)
                    // Replaces the list reference with the de-duplicated list that DataUtils
                    // returns, so references handed out earlier by getChannels may no longer be
                    // the adapter's list.
                    channels = DataUtils.removeDuplicateChannels(channels)
                }
                val teamLst: MutableList<TeamListItem>? = postTo.teamListItems
                if (teamLst != null) {
                    this.teams?.addAll(teamLst)
                    teams = DataUtils.removeDuplicateTeamListItems(teams)
                }
                val userLst: MutableList<User>? = postTo.userList
                if (userLst != null) {
                    this.users?.addAll(userLst)
                    users = DataUtils.removeDuplicateUsers(users)
                    // Appends the whole de-duplicated users list, not only the new page. Example:
                    // users [A] plus page [B] gives users [A, B] and allUsers [A] + [A, B] = [A,
                    // A, B]; publishResults removes the repeats when it shows filter results.
                    synchronized(this) { this.allUsers?.addAll(users!!) }
                }
                // postType is set before notifyDataSetChanged so that the refresh counts and types
                // rows by the new type.
                this.postType = postType
                notifyDataSetChanged()
            } catch (ex: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e(
                    "Exception caught in setCollection ==>> %s", ex.message
                )
            }
        }
    }

    /**
     * Call this after a page requested by onLoadMore has been handled; until then isLoading stays
     * true and scrolling never asks for more.
     */
    fun finishLoading() {
        isLoading = false
    }

    /**
     * Provides with the reference of the instance of implementing interface.
     *
     * @param listener Interface observer
     */

    fun setListener(listener: SearchOptionAdapterListener?) {
        this.listener = listener
    }

    /**
     * Marks every team whose id appears in teamList as checked and as already shared or assigned;
     * bindGroupViewHolder then disables those rows on share and assign screens. It does nothing if
     * either list is empty, and a duplicate id notifies the same row again.
     */
    fun markTeamsChecked(teamList: MutableList<TeamListItem>) {
        if (teamList.isNotNullOrEmpty() && teams != null && teams!!.isNotNullOrEmpty()) {
            for ((index, team) in teams!!.withIndex()) {
                for (sharedTeam in teamList) {
                    if (team.id == sharedTeam.id) {
                        team.isChecked = true
                        team.isAlreadySharedOrAssigned = true
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Sets the assigned flag, not isAssign. On share and assign screens bindUserViewHolder then
     * shows these rows checked and disabled, while isAssign keeps its old value.
     */
    fun markUsersAssigned(userList: MutableList<User>) {
        if (userList.isNotNullOrEmpty() && users != null && users!!.isNotNullOrEmpty()) {
            for ((index, assignedUser) in users!!.withIndex()) {
                for (user in userList) {
                    if (assignedUser.id == user.id) {
                        assignedUser.assigned = true
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * updates the channel selected status
     *
     * @param pos - adapter position
     */
    fun toggleChannelSelection(pos: Int) {
        // A null channels list or an out-of-range pos throws inside the try; the exception is
        // logged and no row is refreshed.
        try {
            if (pos >= 0) {
                channels!![pos].selectWriteableChannel = !channels!![pos].selectWriteableChannel
            }
            notifyItemChanged(pos)
        } catch (ee: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                "Exception caught in markSelectedUnSelectChannelChannel ==>> %s", ee.message
            )
        }
    }

    /**
     * Only clears selection: it unchecks the row whose id matches, in the list chosen by postType,
     * and leaves every other row as it is. An id that is not in the list changes nothing.
     */
    fun updateItemById(id: Int) {
        try {
            when {
                "Channel".equals(postType, ignoreCase = true) -> {
                    if (channels != null && channels!!.isNotNullOrEmpty()) {
                        for ((index, channel) in channels!!.withIndex()) {
                            if (channel.id == id) {
                                channel.selectWriteableChannel = false
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
                "Group".equals(postType, ignoreCase = true) -> {
                    if (teams != null && teams!!.isNotNullOrEmpty()) {
                        for ((index, team) in teams!!.withIndex()) {
                            if (team.id == id) {
                                team.isChecked = false
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
                "Individual".equals(postType, ignoreCase = true) -> {
                    // "Individual" and "Direct Reports" both use the users list and clear the same
                    // isAssign flag.
                    if (users != null && users!!.isNotNullOrEmpty()) {
                        for ((index, user) in users!!.withIndex()) {
                            if (user.id == id) {
                                user.isAssign = false
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
                "Direct Reports".equals(postType, ignoreCase = true) -> {
                    if (users != null && users!!.isNotNullOrEmpty()) {
                        for ((index, user) in users!!.withIndex()) {
                            if (user.id == id) {
                                user.isAssign = false
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                "Exception caught in updateItemById ==>> %s", e.message
            )
        }
    }

    /**
     * Removes the last row only when its type is PROGRESS_TYPE, so calling this when no loading
     * row is present is harmless.
     */
    fun removeProgressItem() {
        try {
            when {
                "Channel".equals(postType, ignoreCase = true) -> {
                    if (channels != null && channels!!.isNotNullOrEmpty()) {
                        val isProgressItem =
                            channels!![channels!!.size - 1].type?.equals(PROGRESS_TYPE, true)
                        if (isProgressItem == true) {
                            channels!!.removeAt(channels!!.size - 1)
                            // After removeAt, size equals the index that was removed. Example: 11
                            // rows with the loading row at 10; removeAt(10) leaves size 10, so
                            // notifyItemRemoved(10) is sent.
                            notifyItemRemoved(channels!!.size)
                        }
                    }
                }
                "Group".equals(postType, ignoreCase = true) -> {
                    if (teams != null && teams!!.isNotNullOrEmpty()) {
                        val isProgressItem =
                            teams!![teams!!.size - 1].type?.equals(PROGRESS_TYPE, true)
                        if (isProgressItem == true) {
                            teams!!.removeAt(teams!!.size - 1)
                            notifyItemRemoved(teams!!.size)
                        }
                    }
                }
                "Individual".equals(postType, ignoreCase = true) || "Direct Reports".equals(
                    postType, ignoreCase = true
                ) -> {
                    if (users != null && users!!.isNotNullOrEmpty()) {
                        val isProgressItem =
                            users!![users!!.size - 1].type?.equals(PROGRESS_TYPE, true)
                        if (isProgressItem == true) {
                            users!!.removeAt(users!!.size - 1)
                            notifyItemRemoved(users!!.size)
                        }
                    }
                }
            }
        } catch (ee: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in removeProgressItem ==>> ${ee.message}")
        }
    }

    /**
     * Helpful For getting current working channels.
     *
     * @return List
     */
    val listOfSelectedChannels: List<Channel>?
        get() = channels

    /**
     * Helpful For getting current working users.
     *
     * @return List
     */
    val listOfSelectedUsers: List<User>?
        get() = users

    /**
     * Counts the loading row too, because it sits in the same list as the real items.
     */
    override fun getItemCount(): Int {
        try {
            when {
                "Channel".equals(postType, ignoreCase = true) -> {
                    return channels?.size ?: 0
                }
                "Group".equals(postType, ignoreCase = true) -> {
                    return teams?.size ?: 0
                }
                "Individual".equals(postType, ignoreCase = true) -> {
                    return users?.size ?: 0
                }
                "Direct Reports".equals(postType, ignoreCase = true) -> {
                    return users?.size ?: 0
                }
                else -> return channels?.size ?: 0
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                "Exception caught in getItemCount ==>> %s", e.message
            )
        }
        return 0
    }

    /**
     * Placeholder rows get VIEW_TYPE_PROGRESS. An unmatched postType falls back to the channel
     * view type, as getItemCount does; -5 is returned only when an exception is caught.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            if ("Channel".equals(postType, ignoreCase = true)) {
                // The size check keeps a position past the end of the list from throwing; such a
                // position gets the normal channel type.
                if (channels != null && channels!!.size > position) {
                    if (PROGRESS_TYPE.equals(channels!![position].type, true)) {
                        return VIEW_TYPE_PROGRESS
                    }
                }
                return VIEW_TYPE_CHANNEL
            } else if ("Group".equals(postType, ignoreCase = true)) {
                if (teams != null && teams!!.size > position) {
                    if (PROGRESS_TYPE.equals(teams!![position].type, true)) {
                        return VIEW_TYPE_PROGRESS
                    }
                }
                return VIEW_TYPE_GROUP
            } else if ("Individual".equals(postType, ignoreCase = true) || "Direct Reports".equals(
                    postType, ignoreCase = true
                )
            ) {
                if (users != null && users!!.size > position) {
                    if (PROGRESS_TYPE.equals(users!![position].type, true)) {
                        return VIEW_TYPE_PROGRESS
                    }
                }
                return VIEW_TYPE_USER
            } else {
                return VIEW_TYPE_CHANNEL
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                "Exception caught in getItemViewType ==>> %s", e.message
            )
        }
        return -5
    }

    /**
     * Process viewHolder for its view depending upon view type is that is 3 types channel, group and user.
     *
     * @param viewHolder    ViewHolder
     * @param position pointed adapter position.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        try {
            // Switches on the type the holder was created with, so the cast in each branch matches
            // the class made by onCreateViewHolder.
            when (viewHolder.itemViewType) {
                // The channel binder reads adapterPosition itself instead of taking the position
                // argument.
                VIEW_TYPE_CHANNEL -> bindChannelViewHolder(viewHolder as ChannelsViewHolder)
                VIEW_TYPE_GROUP -> bindGroupViewHolder(viewHolder as GroupViewHolder, position)
                VIEW_TYPE_USER -> bindUserViewHolder(viewHolder as UserViewHolder, position)
                // Tints the loading row's spinner on every bind, using a new
                // ConfigureProgressViewHolder each time.
                VIEW_TYPE_PROGRESS -> ConfigureProgressViewHolder(
                    context, currentUser
                ).tintProgress(viewHolder as ProgressViewHolder)
                -5 -> if (EdDataConstant.hasLoadedSettings) Timber.d("onBindViewHolder() ==>> View Not Implemented")
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                "Exception caught in onBindViewHolder ==>> %s", e.message
            )
        }
    }

    /**
     * Configure channel view holder.
     *
     * @param channelsViewHolder ChannelsViewHolder
     */
    private fun bindChannelViewHolder(channelsViewHolder: ChannelsViewHolder?) {
        if (channelsViewHolder != null) {
            try {
                // The click handlers below capture this bind-time position; each notify that
                // rebinds the row captures it again.
                val position = channelsViewHolder.adapterPosition
                if (channels != null) {
                    // adapterPosition is RecyclerView.NO_POSITION (-1) for a holder that is not
                    // attached to a position; the index then throws and the exception is caught
                    // below.
                    val channel: Channel = channels!![channelsViewHolder.adapterPosition]
                    channelsViewHolder.ChannelName.text = HtmlUtils.fromHtml(channel.label)
                    // mFollowersString is a format string, and the follower count fills its
                    // placeholder.
                    channelsViewHolder.ChannelMessage.text = String.format(
                        channelsViewHolder.mFollowersString, channel.followersCount
                    )

                    // load channel profile picture
                    when {
                        // A missing image URL, or the label matching the schedule-stream default
                        // channel string, shows the organization image instead. If there is no
                        // organization image, the icon is cleared.
                        channel.profileImageUrl == null || channel.label.equals(
                            channelsViewHolder.mScheduleStreamDefaultChannel, true
                        ) -> {
                            if (organization != null && organization.imageUrl != null) {
                                ImageUtil.getInstance().loadImage(
                                    context,
                                    PresentationUtility.addHttpsPrefix(organization.imageUrl),
                                    channelsViewHolder.mChannelIcon,
                                    true,
                                    currentUser
                                )
                            } else {
                                channelsViewHolder.mChannelIcon.setImageDrawable(null)
                            }
                        }
                        else -> {
                            ImageUtil.getInstance().loadImage(
                                context,
                                ImageUtil.getChannelImageUrl(channel),
                                channelsViewHolder.mChannelIcon,
                                true,
                                currentUser
                            )
                        }
                    }
                    // Setting isChecked does not call the click listeners set below, so binding
                    // never reports a selection.
                    channelsViewHolder.mChannelCheckbox.isChecked =
                        channel.selectWriteableChannel
                    // Check box icon color
                    channelsViewHolder.mChannelCheckbox.setButtonDrawable(
                        if (channel.selectWriteableChannel) DrawableUtil.applyThemeTint(
                            channelsViewHolder.mSelectedDrawable, selectedColor
                        ) else channelsViewHolder.mUnSelectedDrawable
                    )
                    // Unlike the group and user rows, no flag is flipped here;
                    // selectWriteableChannel changes through toggleChannelSelection,
                    // updateItemById or the share-screen block below.
                    channelsViewHolder.mChannelItemLayout.setOnClickListener { v ->
                        notifyChannelSelected(
                            position, channel
                        )
                    }
                    channelsViewHolder.mChannelCheckbox.setOnClickListener { v ->
                        notifyChannelSelected(
                            position, channel
                        )
                    }
                    // Re-enabled on every bind because holders are recycled, and a holder disabled
                    // for an already shared channel may be reused for another channel.
                    channelsViewHolder.mChannelItemLayout.isEnabled = true
                    channelsViewHolder.mChannelCheckbox.isEnabled = true

                    // Check shareCard Screen
                    // Select all Already Assigned Teams, Channles and Users and set Disabled
                    if (isShareScreen && card != null) {
                        card.nonCuratedChannelIds?.let { nonCuratedChannelIds ->
                            for (nonCuratedChannelId in nonCuratedChannelIds) {
                                if (channel.isNotNull() && channel.id == (nonCuratedChannelId)) {
                                    channel.selectWriteableChannel = true
                                    channelsViewHolder.mChannelCheckbox.isChecked = true
                                    channelsViewHolder.mChannelItemLayout.isEnabled = false
                                    channelsViewHolder.mChannelCheckbox.isEnabled = false
                                    channelsViewHolder.mChannelCheckbox.setButtonDrawable(channelsViewHolder.mDeSelectedDrawable)
                                }
                            }
                        }
                        card.channels?.let { channelsList ->
                            if (channelsList.isNotNullOrEmpty()) {
                                for (userChannel in channelsList) {
                                    if (channel.isNotNull() && channel.id == (userChannel.id)) {
                                        channel.selectWriteableChannel = true
                                        channelsViewHolder.mChannelCheckbox.isChecked = true
                                        channelsViewHolder.mChannelItemLayout.isEnabled = false
                                        channelsViewHolder.mChannelCheckbox.isEnabled = false
                                        channelsViewHolder.mChannelCheckbox.setButtonDrawable(
                                            channelsViewHolder.mDeSelectedDrawable
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (ee: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in configureWriteableChannelsViewHolder ==>> ${ee.message}")
            }
        }
    }

    /**
     * Creates notification to listener about channel being selected.
     *
     * @param position Adapter position
     * @param channel  Channel
     */
    private fun notifyChannelSelected(position: Int, channel: Channel) {
        // Skips NO_POSITION and other negative positions, which would otherwise throw on the
        // index.
        if (position >= 0) {
            try {
                // The reported selection flag is read from the list at position, not from the
                // channel argument.
                listener?.onChannelSelected(
                    channels!!,
                    channel,
                    channels!![position].selectWriteableChannel,
                    position
                )
            } catch (ee: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e(
                    "Exception caught in selectedChannel ==>> %s", ee.message
                )
            }
        }
    }

    /**
     * Process Grouplist and bind its view with data.
     *
     * @param holder   GroupViewHolder
     * @param position Adapter position of ViewHolder
     */
    private fun bindGroupViewHolder(holder: GroupViewHolder, position: Int) {
        try {
            if (teams != null) {
                // A position outside teams throws here; the exception is caught below and the row
                // keeps its recycled content.
                val teamListItem: TeamListItem = teams!![position]
                ImageUtil.getInstance().loadImage(
                    context,
                    PresentationUtility.addHttpsPrefix(teamListItem.imageUrls.medium),
                    holder.mGroupIconIV,
                    true,
                    currentUser
                )
                // Set in both directions because a recycled holder may still show the lock from a
                // private team.
                holder.mLockIconView.visibility =
                    if (teamListItem.isPrivate) View.VISIBLE else View.GONE
                holder.mGroupNameTV.text = HtmlUtils.fromHtml(teamListItem.name)
                holder.mMemberCount.text = String.format(
                    holder.mTotalMemberString, teamListItem.membersCount
                )
                // The tag carries the bound item on the checkbox view.
                holder.mGroupCheckbox.tag = teamListItem
                holder.mGroupCheckbox.isChecked = teamListItem.isChecked
                holder.mGroupCheckbox.setButtonDrawable(
                    if (teamListItem.isChecked) DrawableUtil.applyThemeTint(
                        holder.mSelectedDrawable, selectedColor
                    ) else holder.mUnSelectedDrawable
                )
                holder.mMemberCount.visibility = View.VISIBLE
                holder.mGroupCheckbox.setOnClickListener { v: View? ->
                    onGroupItemClick(
                        position
                    )
                }
                holder.mContainerLayout.setOnClickListener { v: View? ->
                    onGroupItemClick(
                        position
                    )
                }
                // Re-enabled before the check below, because recycled holders may have been
                // disabled for another team.
                holder.mContainerLayout.isEnabled = true
                holder.mGroupCheckbox.isEnabled = true
                // Check shareCard Screen and AssignCard Screen
                // Select all Already Assigned Teams, Channles and Users and set Disabled
                if ("assign_card_screen" == screenType || "share_card_screen" == screenType) {
                    if (card != null) {
                        if (teamListItem.isAlreadySharedOrAssigned) {
                            // The model is changed as well as the view, so the team stays checked
                            // if it is rebound on another screen type.
                            teamListItem.isChecked = true
                            holder.mGroupCheckbox.isChecked = true
                            holder.mContainerLayout.isEnabled = false
                            holder.mGroupCheckbox.isEnabled = false
                            holder.mGroupCheckbox.setButtonDrawable(holder.mDeSelectedDrawable)
                        }
                    }
                }
            }

        } catch (ee: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                "Exception caught in configureGroupViewHolder ==>> %s", ee.message
            )
        }
    }

    /**
     * Method initiated when item in viewHolder is clicked.
     *
     * @param position adaptor position
     */
    private fun onGroupItemClick(position: Int) {
        try {
            if (teams != null) {
                val groupItem: TeamListItem = teams!![position]
                // The item is flipped in place and the same object is stored back; the listener
                // gets the new state before the row is redrawn.
                groupItem.isChecked = !groupItem.isChecked
                teams!![position] = groupItem
                listener?.onTeamChecked(teams, groupItem, groupItem.isChecked)
                notifyItemChanged(position)
            }
        } catch (ee: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                "Exception caught in clickOnGroupItem ==>> %s", ee.message
            )
        }
    }

    /**
     * Process user list and bind its view with data.
     *
     * @param holder   UserViewHolder
     * @param position Adapter position of ViewHolder
     */
    private fun bindUserViewHolder(holder: UserViewHolder, position: Int) {
        try {
            // A null users list gives a null user, and the row is then left unbound.
            val user = users?.get(position)
            if (user != null) {
                ImageUtil.getInstance().loadImage(
                    context, ImageUtil.getUserAvatarUrl(user), holder.mUserImageTV, true, currentUser
                )
                holder.mUserNameTV.text = HtmlUtils.fromHtml(user.name)
                holder.mUserCheckbox.tag = user
                // The checkbox follows isAssign, the user's own choice; the assigned flag set by
                // markUsersAssigned only takes over on share and assign screens below.
                holder.mUserCheckbox.isChecked = user.isAssign
                holder.mUserCheckbox.visibility = View.VISIBLE
                holder.mUserCheckbox.setButtonDrawable(
                    if (user.isAssign) DrawableUtil.applyThemeTint(
                        holder.mSelectedDrawable, selectedColor
                    ) else holder.mUnSelectedDrawable
                )
                holder.mUserCheckbox.setOnClickListener { v: View? ->
                    onUserItemClick(
                        position
                    )
                }
                holder.mContainerLayout.setOnClickListener { v: View? ->
                    onUserItemClick(
                        position
                    )
                }
                // Re-enabled on every bind because a recycled holder may have been disabled for an
                // assigned user.
                holder.mContainerLayout.isEnabled = true
                holder.mUserCheckbox.isEnabled = true
                // Check shareCard Screen and AssignCard Screen
                // Select all Already Assigned Teams, Channles and Users and set Disabled
                if ("assign_card_screen" == screenType || "share_card_screen" == screenType) {
                    if (user.assigned) {
                        holder.mUserCheckbox.isChecked = true
                        holder.mContainerLayout.isEnabled = false
                        holder.mUserCheckbox.isEnabled = false
                        holder.mUserCheckbox.setButtonDrawable(holder.mDeSelectedDrawable)
                    }
                }
            }
        } catch (ex: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                "Exception caught in configureUserViewHolder ==>> %s", ex.message
            )
        }
    }

    /**
     * Method initiated when item in viewHolder is clicked.
     *
     * @param position adaptor position
     */
    private fun onUserItemClick(position: Int) {
        try {
            // A negative position or an empty list leaves the selection and the listener
            // untouched.
            if (users != null && position >= 0 && users!!.isNotNullOrEmpty()) {
                val user: User = users!![position]
                user.isAssign = !user.isAssign
                users!![position] = user
                listener?.onUserChecked(users, user, user.isAssign)
                notifyItemChanged(position)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                "Exception caught in clickOnUserItem ==>> %s", e.message
            )
        }
    }

    /**
     * Maps each of the four view type constants to its layout and holder class.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        var viewHolder: ViewHolder? = null
        try {
            when (viewType) {
                VIEW_TYPE_CHANNEL -> {
                    viewHolder = ChannelsViewHolder(
                        inflater.inflate(
                            R.layout.post_types_list_item, viewGroup, false
                        )
                    )
                }
                VIEW_TYPE_GROUP -> {
                    viewHolder = GroupViewHolder(
                        inflater.inflate(
                            R.layout.assignment_list_item, viewGroup, false
                        )
                    )
                }
                VIEW_TYPE_USER -> {
                    viewHolder =
                        UserViewHolder(inflater.inflate(R.layout.user_list_item, viewGroup, false))
                }
                VIEW_TYPE_PROGRESS -> {
                    viewHolder = ProgressViewHolder(
                        inflater.inflate(
                            R.layout.progress_bar_load_more_item, viewGroup, false
                        )
                    )
                }
            }
        } catch (ee: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                "Exception caught in onCreateViewHolder ==>> %s", ee.message
            )
        }
        // viewType must be one of the four constants; any other value leaves viewHolder null and
        // this throws NullPointerException.
        return viewHolder!!
    }

    /**
     * Helpful to get filtered search result.
     */
    val filter: Filter = object : Filter() {
        // Works on a copy taken under the adapter's lock, so setCollection can append to allUsers
        // while this loop runs on the worker thread. The match is a lowercase substring test: "an"
        // matches "Daniel" through "daniel". A null or empty query returns the whole pool.
        public override fun performFiltering(charSequence: CharSequence?): FilterResults {
            var filterList: List<User>? = null
            val pool = synchronized(this@SearchOptionBottomSheetAdapter) { allUsers?.toMutableList() }
            val filterString = charSequence?.toString()?.lowercase(Locale.getDefault())
            val results = FilterResults()
            if (filterString == null || filterString.isEmpty()) {
                filterList = pool
            } else {
                if (pool != null) {
                    filterList = ArrayList()
                    for (user in pool) {
                        val userName = user.name.lowercase(Locale.getDefault())
                        if (userName.contains(filterString)) filterList.add(user)
                    }
                }
            }
            results.values = filterList
            return results
        }

        // Replaces users with a de-duplicated copy of the filter result. allUsers is a separate
        // list, so clearing users leaves the filter pool intact.
        public override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Clearing users before replacing it empties the list that earlier getUsers or
            // listOfSelectedUsers callers hold.
            if (users != null) {
                users!!.clear()
            }
            // Null result values are passed on as a null list.
            users = DataUtils.removeDuplicateUsers(filterResults.values as MutableList<User>?)
            notifyDataSetChanged()
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows before it are added or removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    private fun addScrollListener() {
        try {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                // dy is not checked, so this can fire while scrolling in either direction, and on
                // layout passes too.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    try {
                        super.onScrolled(recyclerView, dx, dy)
                        layoutManager?.let {
                            totalItemCount = layoutManager?.itemCount ?: 0
                            lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0

                            // itemCount includes the loading row. Example: 10 rows with index 8
                            // last visible gives 10 <= 10, so onLoadMore fires; with index 7
                            // visible, 10 <= 9 fails.
                            if (!isLoading && totalItemCount <= lastVisibleItemPosition + visibleThreshold) {
                                // isLoading is set only when a listener exists, so without one
                                // this check repeats on every scroll.
                                listener?.let {
                                    it.onLoadMore()
                                    isLoading = true
                                }
                            }
                        }
                    } catch (ee: Exception) {
                        if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in setScrollListener onScrolled ==>> %s", ee.message)
                    }
                }
            })
        } catch (ee: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in setScrollListener ==>> %s", ee.message)
        }
    }

    /**
     * Appends a loading row only to a non-empty list of the current postType; empty lists get
     * none.
     */
    fun addProgressItem() {
        try {
            when {
                "Channel".equals(postType, ignoreCase = true) -> {
                    if (channels != null && channels!!.isNotNullOrEmpty()) {
                        val channel = Channel()
                        channel.type = PROGRESS_TYPE
                        channels?.add(channel)
                        // The list grows at once, but the insert notice is posted to run later on
                        // the RecyclerView's thread, so this can be called from a scroll callback,
                        // where RecyclerView rejects structural notifies.
                        recyclerView.post {
                            notifyItemInserted(channels!!.size - 1)
                        }
                    }
                }
                "Group".equals(postType, ignoreCase = true) -> {
                    if (teams != null && teams!!.isNotNullOrEmpty()) {
                        val teamListItem = TeamListItem()
                        teamListItem.type = PROGRESS_TYPE
                        teams?.add(teamListItem)
                        recyclerView.post {
                            notifyItemInserted(teams!!.size - 1)
                        }
                    }
                }
                "Individual".equals(postType, ignoreCase = true) || "Direct Reports".equals(
                    postType, ignoreCase = true
                ) -> {
                    if (users != null && users!!.isNotNullOrEmpty()) {
                        val user = User()
                        user.type = PROGRESS_TYPE
                        users?.add(user)
                        recyclerView.post {
                            notifyItemInserted(users!!.size - 1)
                        }
                    }
                }
            }
        } catch (ee: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in addProgressItem ==>> ${ee.message}")
        }
    }

    /**
     * Observes activity implementing this interface.
     */
    interface SearchOptionAdapterListener {
        /**
         * removeItem carries the channel's current selectWriteableChannel value and position its
         * index in collection.
         */
        fun onChannelSelected(
            collection: MutableList<Channel>?,
            channel: Channel,
            removeItem: Boolean,
            position: Int
        )

        /**
         * isChecked is the team's state after the tap has flipped it.
         */
        fun onTeamChecked(
            collection: MutableList<TeamListItem>?,
            teamListItem: TeamListItem,
            isChecked: Boolean
        )

        /**
         * isChecked is the user's isAssign value after the tap has flipped it.
         */
        fun onUserChecked(collection: MutableList<User>?, user: User, isChecked: Boolean)
        /**
         * Called from the scroll listener at most once until finishLoading runs; new rows are
         * expected to arrive through setCollection.
         */
        fun onLoadMore()
    }

    /*
    ViewHolder class for channels
     */
    class ChannelsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The fields are filled by ButterKnife.bind in init, which uses the matching binding
         * class.
         */
        @BindView(R.id.check_mark_icon)
        lateinit var mChannelCheckbox: AppCompatCheckBox

        @BindView(R.id.channel_name)
        lateinit var ChannelName: AppCompatTextView

        @BindView(R.id.channel_message)
        lateinit var ChannelMessage: AppCompatTextView

        @BindView(R.id.channel_icon)
        lateinit var mChannelIcon: AppCompatImageView

        @BindView(R.id.writable_channel_item_container)
        lateinit var mChannelItemLayout: RelativeLayout

        @BindDrawable(R.drawable.ic_checkbox_selected)
        lateinit var mSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_unselected)
        lateinit var mUnSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_deselected)
        lateinit var mDeSelectedDrawable: Drawable

        /**
         * An Int cannot be lateinit, so it is exposed as a plain field with a default of 0 that
         * the binder overwrites.
         */
        @JvmField
        @BindColor(R.color.white)
        var mWhiteColor = 0

        @BindString(R.string.schedule_stream_default_channel)
        lateinit var mScheduleStreamDefaultChannel: String

        @BindString(R.string.anyone_in_the)
        lateinit var mAnyoneInThe: String

        @BindString(R.string.private_only_you)
        lateinit var mPrivateOnlyYou: String

        @BindString(R.string.anyone_in_your_team_following_you)
        lateinit var mAnyoneInYourTeamFollowingYou: String

        @BindString(R.string.my_team)
        lateinit var mMyTeamString: String

        @BindString(R.string.view_text_followers)
        lateinit var mFollowersString: String

        /**
         * ButterKnife.bind finds the binding class by its name, the holder's class name followed
         * by _ViewBinding, and fills every annotated field before the holder is used.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /*
    ViewHolder class for group
     */
    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.assignment_list_items_container)
        lateinit var mContainerLayout: RelativeLayout

        @BindView(R.id.assignee_name)
        lateinit var mGroupNameTV: AppCompatTextView

        @BindView(R.id.assignee_image)
        lateinit var mGroupIconIV: AppCompatImageView

        @BindView(R.id.member_count)
        lateinit var mMemberCount: AppCompatTextView

        @BindView(R.id.assign_checkbox)
        lateinit var mGroupCheckbox: AppCompatCheckBox

        @BindView(R.id.lockIconView)
        lateinit var mLockIconView: AppCompatImageView

        @BindDrawable(R.drawable.ic_checkbox_selected)
        lateinit var mSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_unselected)
        lateinit var mUnSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_deselected)
        lateinit var mDeSelectedDrawable: Drawable

        @BindString(R.string.view_text_members)
        lateinit var mTotalMemberString: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /*
    ViewHolder class for user
     */
    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.user_items_container)
        lateinit var mContainerLayout: LinearLayout

        @BindView(R.id.user_image)
        lateinit var mUserImageTV: AppCompatImageView

        @BindView(R.id.user_name)
        lateinit var mUserNameTV: AppCompatTextView

        @BindView(R.id.user_checkbox)
        lateinit var mUserCheckbox: AppCompatCheckBox

        @BindDrawable(R.drawable.ic_checkbox_selected)
        lateinit var mSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_unselected)
        lateinit var mUnSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_deselected)
        lateinit var mDeSelectedDrawable: Drawable

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    companion object {
        /**
         * Compared ignoring case with each item's type to mark the loading row that
         * addProgressItem appends.
         */
        const val PROGRESS_TYPE = "progress"
        /**
         * The view type ids must stay distinct from each other and from -5, which getItemViewType
         * returns when an exception is caught.
         */
        const val VIEW_TYPE_CHANNEL = 1
        const val VIEW_TYPE_GROUP = 2
        const val VIEW_TYPE_USER = 3
        const val VIEW_TYPE_PROGRESS = 4
    }
}
