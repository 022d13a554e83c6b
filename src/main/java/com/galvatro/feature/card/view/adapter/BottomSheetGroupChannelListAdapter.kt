/*
 * Fills a RecyclerView with a mixed list whose items may be Channel, TeamListItem or User, all
 * drawn with one row layout. onBindViewHolder picks a bind method by the item's runtime type; any
 * other type, or null, leaves the row as it is. Each bind method loads an avatar through ImageUtil
 * with a placeholder for that type, sets the name line and sets a click handler. On a click, the
 * handler reads the item from itemList at the holder's current position and passes it to the
 * listener set by setListener. The User given to the constructor is passed to image loading and to
 * the job-title flag check, and is separate from any User items in the list.
 */
package com.galvatro.feature.card.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull

class BottomSheetGroupChannelListAdapter<T>(
    private val context: Context?,
    private val itemList: List<T>?,
    mUser: User?
) :
    RecyclerView.Adapter<BottomSheetGroupChannelListAdapter<T>.BottomSheetGroupChannelListAdapterViewHolder>() {
    /**
     * The constructor's User, passed to loadImageWithRetry for every row and to
     * LaunchDarklyManager.isShowUserJob for user rows.
     */
    private var user: User?

    interface BottomSheetGroupChannelListAdapterListener {
        fun onUserClicked(user: User?)

        fun onTeamClicked(team: TeamListItem?)

        fun onChannelClicked(channel: Channel?)
    }

    /**
     * Stays null until setListener is called; clicks before then are ignored.
     */
    private var listener: BottomSheetGroupChannelListAdapterListener? = null

    init {
        this.user = mUser
    }

    fun setListener(listener: BottomSheetGroupChannelListAdapterListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: BottomSheetGroupChannelListAdapterViewHolder, position: Int) {
        // Items may be channels, teams or users
        val item = itemList?.get(position)
        if (item is Channel) {
            bindChannel(holder, item)
        } else if (item is TeamListItem) {
            bindTeam(holder, item)
        } else if (item is User) {
            bindUser(holder, item)
        }
    }

    private fun bindChannel(holder: BottomSheetGroupChannelListAdapterViewHolder, channel: Channel) {
        val avatarUrl = ImageUtil.getChannelProfileImageUrl(channel)
        if (null != avatarUrl) {
            ImageUtil.getInstance().loadImageWithRetry(
                context,
                avatarUrl,
                holder.mIvAvatarImage!!,
                holder.mChannelPlaceholder!!,
                true,
                user
            )
        } else {
            // With no channel image URL, the placeholder is set directly and no load is started.
            holder.mIvAvatarImage!!.setImageDrawable(holder.mChannelPlaceholder!!)
        }
        holder.mTvItemName!!.text = channel.label
        // Clears any lock icon left on a recycled holder by a private team row.
        holder.mTvItemName!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Channel rows never show designation or followers, so both are hidden whatever the holder
        // showed before.
        holder.mTvItemDesignation!!.visibility = View.GONE
        holder.mTvItemFollowers!!.visibility = View.GONE
        holder.itemView.setOnClickListener {
            if (listener != null) {
                // The item is looked up at click time by the holder's current position, not
                // captured at bind, so it follows the row if the list shifts; the cast expects a
                // Channel at that position.
                listener!!.onChannelClicked(itemList?.get(holder.adapterPosition) as Channel)
            }
        }
    }

    private fun bindTeam(holder: BottomSheetGroupChannelListAdapterViewHolder, team: TeamListItem) {
        // Takes the team's medium image URL through addHttpsPrefix; a null result falls back to
        // the group placeholder.
        val imageUrl = PresentationUtility.addHttpsPrefix(team.imageUrls?.medium)
        if (null != imageUrl) {
            ImageUtil.getInstance().loadImageWithRetry(
                context,
                imageUrl,
                holder.mIvAvatarImage!!,
                holder.mGroupPlaceholder!!,
                true,
                user
            )
        } else {
            holder.mIvAvatarImage!!.setImageDrawable(holder.mGroupPlaceholder!!)
        }
        holder.mTvItemName!!.text = team.name
        // Private teams get the lock icon at the start of the name; public ones have it cleared so
        // a recycled row does not keep it.
        if (team.isPrivate) {
            holder.mTvItemName!!.setCompoundDrawablesWithIntrinsicBounds(holder.mGroupLockIcon!!, null, null, null)
        } else {
            holder.mTvItemName!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        holder.itemView.setOnClickListener {
            if (listener != null) {
                listener!!.onTeamClicked(itemList?.get(holder.adapterPosition) as TeamListItem)
            }
        }
    }

    /**
     * The parameter shadows the field, so this.user below means the constructor's User and user
     * means the row's item.
     */
    private fun bindUser(holder: BottomSheetGroupChannelListAdapterViewHolder, user: User) {
        val userAvatarUrl = ImageUtil.getUserAvatarUrl(user)
        // Unlike the channel and team rows, this tests for a non-empty string rather than only
        // non-null.
        if (isNotEmptyString(userAvatarUrl)) {
            ImageUtil.getInstance().loadImageWithRetry(
                context,
                userAvatarUrl,
                holder.mIvAvatarImage!!,
                holder.mUserPlaceholder!!,
                true,
                this.user
            )
        } else {
            holder.mIvAvatarImage!!.setImageDrawable(holder.mUserPlaceholder!!)
        }
        holder.mTvItemName!!.text = user.name
        // The job title shows only if the flag is on for this.user, the row's profile exists and
        // its jobTitle is not empty; otherwise the line is hidden.
        if (LaunchDarklyManager.isShowUserJob(context, this.user) && isNotNull(user.profile) && isNotEmptyString(
                user.profile!!.jobTitle
            )
        ) {
            holder.mTvItemDesignation!!.visibility = View.VISIBLE
            holder.mTvItemDesignation!!.text = user.profile!!.jobTitle
        } else {
            holder.mTvItemDesignation!!.visibility = View.GONE
        }
        // A count of 12 formats the followers string with 12; zero or below hides the line.
        if (user.followersCount > 0) {
            holder.mTvItemFollowers!!.visibility = View.VISIBLE
            holder.mTvItemFollowers!!.text = String.format(holder.mViewTextFollowers!!, user.followersCount)
        } else {
            holder.mTvItemFollowers!!.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            if (listener != null) {
                listener!!.onUserClicked(itemList?.get(holder.adapterPosition) as User)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no binding is requested.
        return if (itemList == null) 0 else itemList.size
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BottomSheetGroupChannelListAdapterViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_group_channel_bottom_sheet_recycler_item, viewGroup, false)
        return BottomSheetGroupChannelListAdapterViewHolder(view)
    }

    /**
     * Fields start null and are filled by ButterKnife in init, which is why the bind methods
     * dereference them with !!.
     */
    inner class BottomSheetGroupChannelListAdapterViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        @BindView(R.id.roundedImageView_groupChannelBottomSheetItem_avatarImage)
        var mIvAvatarImage: AppCompatImageView? = null

        @BindView(R.id.appCompatTextView_groupChannelBottomSheetItem_itemName)
        var mTvItemName: AppCompatTextView? = null

        @BindView(R.id.appCompatTextView_groupChannelBottomSheetItem_userDesignation)
        var mTvItemDesignation: AppCompatTextView? = null

        @BindView(R.id.appCompatTextView_groupChannelBottomSheetItem_userFollowers)
        var mTvItemFollowers: AppCompatTextView? = null

        @BindDrawable(R.drawable.ic_group_placeholder)
        var mGroupPlaceholder: Drawable? = null

        @BindDrawable(R.drawable.ic_channel_placeholder)
        var mChannelPlaceholder: Drawable? = null

        @BindDrawable(R.drawable.ic_user)
        var mUserPlaceholder: Drawable? = null

        @BindDrawable(R.drawable.ic_group_lock)
        var mGroupLockIcon: Drawable? = null

        @BindString(R.string.view_text_followers)
        var mViewTextFollowers: String? = null

        /**
         * Binding in init sets every field before the holder reaches onBindViewHolder.
         */
        init {
            ButterKnife.bind(this, view)
        }
    }
}
