/*
 * Shows a horizontal list of users in a RecyclerView where only one user is selected at a time.
 * The row whose id matches the adapter's user is drawn as a group entry, with a member count and a
 * possessive team name. Every other row shows an avatar and a name. The list is the caller's
 * mutable list, held by reference; clearUsers and addUsers change it in place and redraw every
 * row. Selection lives in each User's isSelected flag: selectUser sets it from outside, a tap sets
 * it through updateSelection and reports the id to the listener, and onBindViewHolder reads the
 * flag to pick the avatar background.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.feature.managerDashboardConsumption.view.viewHolder.HorizontalUserViewHolder
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber

/**
 * The constructor arguments are copied into nullable fields in init; a null collection makes the
 * adapter show no rows.
 */
class HorizontalUserViewAdapter(mContext: Context?, mUser: User?, mCollection: MutableList<User>?, mMemberListRecyclerView: RecyclerView?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var context: Context? = null
    private var user: User? = null
    private var users: MutableList<User>? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Receives the tapped user's id as a string; while it is null, taps still change the selection
     * but report nothing.
     */
    private var listener: HorizontalUserViewAdapterListener? = null

    init {
        context = mContext
        user = mUser
        users = mCollection
        recyclerView = mMemberListRecyclerView
    }

    /**
     * Number of rows minus one, shown as the member count on the group row; five rows give 4, and
     * a null list gives 0.
     */
    private val lastPosition: Int
        get() = (users?.size ?: 1) - 1


    fun clearUsers() {
        // Clears the held list itself, so the caller's list empties too; an exception is logged
        // only once settings have loaded.
        try {
            if (users != null) {
                users!!.clear()
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in clearCollection ==>> " + e.message)
            }
        }
    }

    fun getListener(): HorizontalUserViewAdapterListener? {
        return listener
    }

    override fun getItemCount(): Int {
        return users?.size ?: 0
    }

    fun scrollToTop() {
        recyclerView?.let { recyclerView ->
            recyclerView.layoutManager?.smoothScrollToPosition(recyclerView, null, 0)
        }
    }

    /**
     * Appends to the held list; with a null held list the users are dropped, though the rows are
     * still redrawn.
     */
    fun addUsers(collection: List<User>?) {
        collection?.let {
            users?.addAll(collection)
            notifyDataSetChanged()
        }
    }

    fun setListener(listener: HorizontalUserViewAdapterListener) {
        this.listener = listener
    }

    fun setNullableListener(listener: HorizontalUserViewAdapterListener?) {
        this.listener = listener
    }

    /**
     * Compares ids as strings, so "42" selects the user with id 42 and clears the flag on all
     * others; an id that matches nobody leaves every user unselected.
     */
    fun selectUser(userId: String?) {
        users?.let { collection ->
            if (isNotNullOrEmpty(collection)) {
                for (user in collection) {
                    user?.let {
                        it.isSelected = userId == it.id.toString()
                    }
                }
                notifyDataSetChanged()
            }
        }
    }


    /**
     * Marks only the user with the given id as selected and sets the tapped holder's background,
     * then redraws every row so that onBindViewHolder recomputes backgrounds from the flags.
     */
    private fun updateSelection(viewHolder: HorizontalUserViewHolder, userId: Int?) {
        users?.let { collection ->
            if (isNotNullOrEmpty(collection)) {
                for (user in collection) {
                    if (userId == user.id) {
                        user.isSelected = true
                        viewHolder.let {
                            it.mProfileImageImageView.background = it.mIcContactPhoto
                        }
                    } else {
                        user.isSelected = false
                        viewHolder.let {
                            it.mProfileImageImageView.background = when (user.id) {
                                this.user?.id -> {
                                    it.mBgDrawable
                                }
                                else -> {
                                    null
                                }
                            }
                        }
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            // Bind the Item
            val topicViewHolder = viewHolder as HorizontalUserViewHolder
            val selectedItem = users?.get(position)

            // The group row is found by id equality with the adapter's user, not by position.
            val isAllMemberHolderItem = selectedItem?.id == user?.id
            if (isAllMemberHolderItem) {
                topicViewHolder.let {
                    it.mMemberCountTextView.visibility = View.VISIBLE
                    it.mMemberCountTextView.text = String.format(topicViewHolder.mTotalMemberLabel, lastPosition)
                    selectedItem?.firstName?.let {
                        topicViewHolder.mUserNameTextView.text = PresentationUtility.possessiveTeamName(it)
                    }
                    it.mProfileImageImageView.setImageDrawable(topicViewHolder.mDrawableGroup)
                    it.mProfileImageImageView.setPadding(it.mDimen10Dp, it.mDimen10Dp, it.mDimen10Dp, it.mDimen10Dp)
                }
            } else {
                topicViewHolder.let {
                    // Padding, count text and name visibility are set in both branches because a
                    // reused holder may have been bound as the other kind of row.
                    it.mProfileImageImageView.setPadding(it.mDimen5Dp, it.mDimen5Dp, it.mDimen5Dp, it.mDimen5Dp)
                    it.mMemberCountTextView.visibility = View.VISIBLE
                    it.mMemberCountTextView.text = ""
                    ImageUtil.getInstance().loadImageWithCircularPlaceHolder(context, ImageUtil.getUserAvatarUrl(selectedItem),
                            it.mProfileImageImageView, R.drawable.ic_default_user, user)
                    selectedItem?.name?.let { topicName ->
                        it.mUserNameTextView.text = topicName
                        it.mUserNameTextView.visibility = View.VISIBLE
                    } ?: run {
                        it.mUserNameTextView.visibility = View.GONE
                    }
                }

            }
            // The background depends on both selection and row kind: a selected group row gets
            // mAllOptionDrawable, a selected user row mIcContactPhoto, an unselected group row
            // mBgDrawable, and an unselected user row none.
            if (selectedItem?.isSelected!!) {
                topicViewHolder.mProfileImageImageView.background = when (selectedItem.id) {
                    user?.id -> {
                        topicViewHolder.mAllOptionDrawable
                    }
                    else -> {
                        topicViewHolder.mIcContactPhoto
                    }
                }
            } else {
                topicViewHolder.mProfileImageImageView.background = when (selectedItem.id) {
                    user?.id -> {
                        topicViewHolder.mBgDrawable
                    }
                    else -> {
                        null
                    }
                }
            }

            // A tap updates the selection first and then passes the id to the listener as a
            // string.
            viewHolder.itemView.setOnClickListener {
                updateSelection(topicViewHolder, selectedItem.id)
                listener?.onUserSelected(selectedItem.id.toString())
            }
        } catch (e: Exception) {
            // Any exception during binding, such as a failed cast or a missing item, is logged
            // only once settings have loaded, and the row stays as far as binding got.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onCreateViewHolder ==>> " + e.message)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the HorizontalUserViewHolder itemView
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_horizontal_user_list_item, parent, false)
        return HorizontalUserViewHolder(itemView)
    }

    /**
     * Callback for a tap on a row, given the tapped user's id converted to a string.
     */
    interface HorizontalUserViewAdapterListener {
        fun onUserSelected(userId: String?)
    }
}
