/*
 * Displays pending group invitations in a RecyclerView, one card per TeamListItem with title,
 * description, a sharp image over a blurred copy, a lock icon and a horizontal strip of member
 * avatars. Accept and Decline taps call the listener's respondToInvite Single on the io scheduler
 * and handle the result on the main thread. On success the row is removed, a confirmation dialog
 * is shown, and the host may be told that the list is now empty. The host adds rows with addItems
 * and can later fill in a team's members with updateGroupMembers. Binding, dialogs and image
 * loading all read the context, user and accent color fields, which setters can replace.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.GroupMember
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RoundedImageView
import com.galvatro.util.SystemUtil
import kotlin.jvm.JvmField
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * readOnly only affects the member strip: when it is true, the strip and its count are shown only
 * on rows where the user is a team admin or sub-admin.
 */
class GroupTabInvitedV2Adapter(private var context: Context?,
                             private var user: User?,
                             private var accentColor: Int,
                             private val readOnly: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: GroupTabInvitedV2AdapterListener? = null
    /**
     * Backing list, changed in place; addItems and removeItem each follow their structural change
     * with the matching notify call, so getItemCount matches what RecyclerView has been told.
     */
    private var items: MutableList<TeamListItem>? = ArrayList()

    fun setListener(listener: GroupTabInvitedV2AdapterListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is a single view type, so every row inflates the same layout and holder.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.invited_groups_v2_items, parent, false)
        return GroupTabInvitedV2AdapterViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only ever creates
        // GroupTabInvitedV2AdapterViewHolder.
        configureInvitedGroupViewHolder(holder as GroupTabInvitedV2AdapterViewHolder, i)
    }

    /**
     * Click listeners are replaced on each bind, so they capture this row's teamListItem and
     * holder rather than those of a team the recycled holder showed before.
     */
    private fun configureInvitedGroupViewHolder(holder: GroupTabInvitedV2AdapterViewHolder, i: Int) {

        if (null != items) {

            val teamListItem = items!![i]

            teamListItem?.let {
                // Only rows after the first get new layout params, with an 8dp left margin. The
                // first row keeps its layout params from the XML. Recycled holders that move to
                // position 0 have their left margin reset to 0.
                if (holder.adapterPosition != 0) {
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    // In this branch i is normally above 0. The 8dp dimension comes back in pixels
                    // and is truncated by toInt, so on a 3x density screen the margin is 24 px. A
                    // null context gives 0.
                    layoutParams.leftMargin = if (i > 0) context?.resources?.getDimension(R.dimen.dimen_8dp)?.toInt() ?: 0 else 0
                    holder.itemView.layoutParams = layoutParams
                } else {
                    (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = 0
                }

                // The lock icon marks mandatory groups. It is set both ways, so a recycled holder
                // does not keep the previous row's icon.
                if (teamListItem.isMandatory) {
                    holder.mButtonGroupInviteV2LockIconView.visibility = View.VISIBLE
                } else {
                    holder.mButtonGroupInviteV2LockIconView.visibility = View.GONE
                }

                holder.mTextViewGroupInvitedV2GroupTitle.text = teamListItem.name
                holder.mTextViewGroupInvitedV2GroupDescription.text = teamListItem.description

                // The medium image URL gets an https prefix and is loaded twice: sharp into the
                // foreground image, and blurred into the backdrop with the white button drawable
                // as its placeholder.
                val fullImageUrl = PresentationUtility.addHttpsPrefix(teamListItem.imageUrls?.medium)
                ImageUtil.getInstance().loadImage(context,
                        fullImageUrl, holder.mImageViewGroupInvitedV2GroupImage, false,
                        this.user)

                ImageUtil.getInstance().loadBlurredImage(context,
                        fullImageUrl, holder.mImageViewGroupInvitedV2GroupImageBlur,
                        this.user, holder.mDrawableCustomPlaceHolder)

                // The tint is applied on every bind from the current accentColor, so a value
                // passed to setAccentColor shows up on the next bind.
                holder.mButtonGroupInvitedV2Accept.background = DrawableUtil.applyThemeTint(holder.mAcceptDrawable, accentColor)
                holder.mButtonGroupInvitedV2Accept.setTextColor(holder.mWhiteColor)

                holder.mCardViewGroupInvite.setOnClickListener {
                    listener?.onGroupClicked(teamListItem)
                }

                holder.mButtonGroupInvitedV2Accept.setOnClickListener {
                    // With no connection no request is sent. The host's onLoginRequired is called
                    // instead and the buttons stay enabled.
                    if (!SystemUtil.hasInternetConnection(context)) {
                        listener?.onLoginRequired()
                    } else {
                        acceptDeclineGroupInvite(teamListItem, holder, true)
                    }
                }

                holder.mButtonGroupInvitedV2Decline.setOnClickListener {
                    if (!SystemUtil.hasInternetConnection(context)) {
                        listener?.onLoginRequired()
                    } else {
                        acceptDeclineGroupInvite(teamListItem, holder, false)
                    }
                }

                // The strip is shown when the user administers or sub-administers this team, or
                // whenever the adapter is not readOnly. Otherwise both the strip and the count are
                // hidden.
                if (teamListItem.isTeamAdmin || teamListItem.isTeamSubAdmin || !readOnly) {
                    // The badge counts members beyond the first four: 10 members shows "+"
                    // followed by formatCount(6), and 4 or fewer hides the badge.
                    if (teamListItem.membersCount > 4) {
                        val memberCount = "+" + PresentationUtility.formatCount(teamListItem.membersCount - 4)
                        holder.mTextViewGroupInvitedV2GroupCountView.text = memberCount
                        holder.mTextViewGroupInvitedV2GroupCountView.visibility = View.VISIBLE
                    } else {
                        holder.mTextViewGroupInvitedV2GroupCountView.visibility = View.GONE
                    }
                    holder.mRecyclerViewGroupInvitedV2GroupMemberList.visibility = View.VISIBLE
                    // groupMembers can be null until updateGroupMembers supplies it, and
                    // setupMemberList then shows loading placeholders.
                    setupMemberList(holder.mRecyclerViewGroupInvitedV2GroupMemberList, teamListItem.groupMembers)
                } else {
                    holder.mTextViewGroupInvitedV2GroupCountView.visibility = View.GONE
                    holder.mRecyclerViewGroupInvitedV2GroupMemberList.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Captures the holder's position before the request starts, and error uses that captured
     * index. If rows above are removed while the request is in flight, the index may no longer
     * point at this team. On success the team's current index is looked up again.
     */
    private fun acceptDeclineGroupInvite(team: TeamListItem, newHolder: GroupTabInvitedV2AdapterViewHolder, isAccept: Boolean) {
        // When items is null nothing happens and the buttons stay enabled.
        items?.let {
            val currentPosition = newHolder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@let
            // Both buttons are disabled before the request so a second tap cannot send another
            // response while this one is pending. onError enables them again.
            newHolder.mButtonGroupInvitedV2Accept.isEnabled = false
            newHolder.mButtonGroupInvitedV2Decline.isEnabled = false
            // adapterPosition can be NO_POSITION (-1) once the holder is detached; that case
            // returns above, before this size check.
            if (it.size > currentPosition) {
                // isPending is cleared on the list entry as soon as the request starts, without a
                // notify call, and onError does not set it back.
                it[currentPosition].isPending = false
                // The listener's Single is subscribed on the io scheduler and its callbacks run on
                // the main thread, where they touch views and the backing list.
                listener?.respondToInvite(team.id, isAccept)!!.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SingleSubscriber<ResponseResult>() {
                            override fun onSuccess(value: ResponseResult) {
                                // The team is found by identity (===), not equality, so only this
                                // exact object is removed. If it has already left the list, index
                                // is -1 and nothing is removed.
                                val index = it.indexOfFirst { item -> item === team }
                                if (index >= 0) removeItem(index)
                                if (isAccept) {
                                    listener?.onGroupJoined(team)

                                    val title = newHolder.mStringJoinedTitle
                                    // Both format strings take the team name as their argument.
                                    // The dialog renders the result as HTML.
                                    val message = String.format(newHolder.mStringJoinedMessage, team.name)

                                    showAcceptedAndDeclineDialogBox(title, message, newHolder.mStringOk)

                                } else {

                                    val title = newHolder.mDeclinedTitle
                                    val message = java.lang.String.format(newHolder.mDeclineGroupMessage, team.name)

                                    showAcceptedAndDeclineDialogBox(title, message, newHolder.mStringOk)
                                }
                                // Reached for both accept and decline, after the dialog has been
                                // requested.
                                CleverTapUtil.Companion.trackGroupInviteResponse(team, user, null, isAccept)
                            }

                            override fun onError(error: Throwable) {
                                newHolder.mButtonGroupInvitedV2Accept.isEnabled = true
                                newHolder.mButtonGroupInvitedV2Decline.isEnabled = true
                                notifyItemChanged(currentPosition)
                                listener?.onInviteError(newHolder.mStringErrorTitle, newHolder.mStringAcceptDeclineFailMessage)
                                if (EdDataConstant.DEBUG) {
                                    Timber.e("Error occurred in acceptDeclineGroupInvite===>>>" + error.message)
                                }
                            }
                        })
            }
        }
    }

    /**
     * Turns off loading and empties the member adapter, for a team whose member list is known to
     * be empty.
     */
    private fun refreshMemberList(adapter: GroupMemberListAdapter?) {
        adapter?.setLoading(false)
        adapter?.clearUsers()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Builds a new horizontal GroupMemberListAdapter on every bind, colored with the primary color
     * stored for the user's organization, or organization 0 when user is null. Non-empty users are
     * shown with team.total. An empty list clears the strip. A null list shows four placeholder
     * users in loading state.
     */
    private fun setupMemberList(list: RecyclerView, team: GroupMember?) {
        val memberUserList: List<User>? =
                team?.users
        val layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val colorString = PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0)
        val adapter = GroupMemberListAdapter(context, memberUserList, team?.total ?: 0,
                Color.parseColor(colorString), false, user)
        list.layoutManager = layoutManager
        list.adapter = adapter
        if (memberUserList != null) {
            if (memberUserList.isNotEmpty()) {
                adapter.setLoading(false)
                adapter.setUsersWithTotal(memberUserList, team?.total ?: 0)
            } else {
                refreshMemberList(adapter)
            }
        } else {
            // Placeholder users shown while the members are loading
            val dummyUsersList = ArrayList<User>()
            dummyUsersList.add(User())
            dummyUsersList.add(User())
            dummyUsersList.add(User())
            dummyUsersList.add(User())

            adapter.setLoading(true)
            // The total passed here is the placeholder count, 4.
            adapter.setUsersWithTotal(dummyUsersList, dummyUsersList.size)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * An out-of-range index is ignored, but onListEmpty still fires whenever the list is empty
     * after the call, even if nothing was removed.
     */
    fun removeItem(index: Int) {
        items?.let {
            if (it.size > index) {
                it.removeAt(index)
                notifyItemRemoved(index)
            }
            if (it.size == 0) {
                listener?.onListEmpty()
            }
        }
    }

    fun updateGroupMembers(dataModel: GroupMemberList?) {
        items?.let {
            // Rows are matched by group id. Team ids are Int, so a null dataModel compares them
            // with null, matches no row and returns.
            val position = it.indexOfFirst { item ->
                item.id == dataModel?.groupId
            }
            if (position < 0) return
            val model = it[position]
            model.groupMembers = dataModel?.groupMember
            it[position] = model
            // The list is passed as a payload, but this adapter only overrides the two-argument
            // onBindViewHolder. The whole row therefore rebinds, and setupMemberList builds a new
            // member adapter from the new groupMembers.
            notifyItemChanged(position, it)
        }
    }

    fun isReadOnly(): Boolean {
        return readOnly
    }

    fun getAccentColor(): Int {
        return accentColor
    }

    fun getContext(): Context? {
        return context
    }

    fun getUser(): User? {
        return user
    }

    // Holds the views bound from invited_groups_v2_items.xml
    class GroupTabInvitedV2AdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.cardView_groupInvitedV2_groupCardView)
        lateinit var mCardViewGroupInvite: CardView

        @BindView(R.id.imageView_groupInvitedV2_groupImage)
        lateinit var mImageViewGroupInvitedV2GroupImage: RoundedImageView

        @BindView(R.id.imageView_groupInvitedV2_groupImage_blur)
        lateinit var mImageViewGroupInvitedV2GroupImageBlur: RoundedImageView

        @BindView(R.id.textView_groupInvitedV2_groupTitle)
        lateinit var mTextViewGroupInvitedV2GroupTitle: AppCompatTextView

        @BindView(R.id.textView_groupInvitedV2_groupDescription)
        lateinit var mTextViewGroupInvitedV2GroupDescription: AppCompatTextView

        @BindView(R.id.recyclerView_groupInvitedV2_groupMemberList)
        lateinit var mRecyclerViewGroupInvitedV2GroupMemberList: RecyclerView

        @BindView(R.id.textView_groupInvitedV2_groupCountView)
        lateinit var mTextViewGroupInvitedV2GroupCountView: AppCompatTextView

        @BindView(R.id.button_groupInvitedV2_accept)
        lateinit var mButtonGroupInvitedV2Accept: AppCompatButton

        @BindView(R.id.button_groupInvitedV2_decline)
        lateinit var mButtonGroupInvitedV2Decline: AppCompatButton

        @BindView(R.id.appCompatImageView_groupInvitedV2_lockIconView)
        lateinit var mButtonGroupInviteV2LockIconView: AppCompatImageView

        @BindColor(R.color.black)
        @JvmField
        var mBlackColor: Int = 0

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindDrawable(R.drawable.button_following_background)
        lateinit var mAcceptDrawable: Drawable

        @BindDrawable(R.drawable.button_follow_background)
        lateinit var mDeclineDrawable: Drawable

        @BindDrawable(R.drawable.button_white_bg)
        lateinit var mDrawableCustomPlaceHolder: Drawable

        @BindString(R.string.ok)
        lateinit var mStringOk: String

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

        @BindString(R.string.join_group_fail_message)
        lateinit var mStringJoinedFailMessage: String

        @BindString(R.string.accept_decline_group_fail_message)
        lateinit var mStringAcceptDeclineFailMessage: String

        /**
         * Binding runs in the constructor, so every lateinit field is filled before
         * onBindViewHolder first reads it.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * respondToInvite is the only method whose result the adapter uses. The others notify the host
     * of clicks, errors, joins, a missing connection or an empty list.
     */
    interface GroupTabInvitedV2AdapterListener {
        fun onLoginRequired()

        fun onGroupJoined(item: TeamListItem?)

        fun respondToInvite(groupId: Int, accept: Boolean): Single<ResponseResult>

        fun onInviteError(title: String?, message: String?)

        fun onGroupClicked(item: TeamListItem?)

        fun onListEmpty()
    }

    /**
     * Image loading, dialogs, the margin lookup and the connectivity check all read this field, so
     * a new value applies to later binds and taps.
     */
    fun setContext(context: Context?) {
        this.context = context
    }

    fun setUser(user: User?) {
        this.user = user
    }

    fun setAccentColor(accentColor: Int) {
        this.accentColor = accentColor
    }

    fun setListener2(groupTabInvitedV2AdapterListener: GroupTabInvitedV2AdapterListener) {
        listener = groupTabInvitedV2AdapterListener
    }

    /**
     * The message is parsed with Html.fromHtml so that markup in the format strings renders. The
     * single button just dismisses the dialog.
     */
    fun showAcceptedAndDeclineDialogBox(title: String, message: String, ok: String) {
        DialogBuilderUtil.showSpannedAlertDialog(
                context, title, Html.fromHtml(message),
                ok, null,
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, null, true, 0)
    }

    /**
     * Appends rather than replaces, and a null argument is ignored. notifyDataSetChanged rebinds
     * every row, not just the new ones.
     */
    fun addItems(teamListItems: List<TeamListItem>?) {
        if (null != items && null != teamListItems) {
            items?.addAll(teamListItems)
            notifyDataSetChanged()
        }
    }
}
