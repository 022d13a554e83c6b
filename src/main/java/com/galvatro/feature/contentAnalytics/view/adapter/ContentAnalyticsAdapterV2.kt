/*
 * Shows a list of users for one content type and lets the viewer follow or unfollow each of them.
 * The content type string sets the row type for every row, except placeholder rows whose type is
 * progress, which show a load-more spinner. A scroll listener added at construction asks the host
 * for the next page when the last visible row is near the end. It asks only once until
 * clearLoading is called, and the host uses addProgressItem, removeProgressItem and appendUsers to
 * show the spinner and add each page. Follow changes go through the host's onFollowRequest, and
 * only a successful reply updates the row and posts a UserUpdateEvent.
 */
package com.galvatro.feature.contentAnalytics.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.viewholder.NoViewHolder
import de.greenrobot.event.EventBus
import kotlin.jvm.JvmField

/**
 * The adapter keeps a reference to mUserList and changes it in place when it adds a spinner,
 * removes one or appends users, so the caller's list and the rows on screen stay the same data.
 */
class ContentAnalyticsAdapterV2(
    private val mContext: Context?,
    private val mRecyclerView: RecyclerView,
    private val mUser: User?,
    private var mUserList: MutableList<User>?,
    private var mContentType: String,
    private val mPrimaryColor: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is taken once, at construction. If the RecyclerView had no LinearLayoutManager by then,
     * it stays null, so the scroll check reads both counts as 0.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * This is how many rows from the end the last visible row may be before the next page is
     * requested.
     */
    private val loadMoreThreshold = 2
    private var lastVisiblePosition = 0
    private var totalItemCount = 0
    /**
     * Once onLoadMore has been called, this stays true until clearLoading resets it, so repeated
     * scroll events request only one page at a time.
     */
    private var isLoading = false
    private var itemClickListener: OnItemClickListener? = null

    companion object {
        private const val TYPE_LIKES = 1
        private const val TYPE_COMMENTS = 2
        private const val TYPE_BOOKMARKS = 3
        private const val TYPE_VIEWS = 4
        private const val TYPE_COMPLETES = 5
        private const val TYPE_PROGRESS = 6
        private const val PROGRESS_TYPE = "progress"
    }

    /**
     * The host supplies paging, the follow request and per-user click handling.
     * getUserClickListener may return null, and then the row's name, designation and image get no
     * click listener from this adapter.
     */
    interface OnItemClickListener {
        fun onLoadMore()
        /**
         * The host runs the request and reports back through apiRequestCallback, which is where
         * this adapter updates the row.
         */
        fun onFollowRequest(userId: Int, isFollowingRequest: Boolean, apiRequestCallback: ApiRequestCallback)
        fun getUserClickListener(user: User): UserOnClickListener?
    }

    init {
        // Other layout managers are skipped without an error.
        if (mRecyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        }
        addScrollListener()
    }

    /**
     * A followed user's button gets the following background with the primary text colour.
     * Otherwise it gets the follow background tinted with primaryColor and white text.
     */
    private fun updateFollowButton(
        mViewHolder: ContentAnalyticsAdapterV2ViewHolder, isFollowing: Boolean,
        primaryColor: Int
    ) {
        mViewHolder.mUserFollowUnFollow.background =
            if (isFollowing) mViewHolder.mFollowingDrawable else DrawableUtil.getTintedDrawable(
                mContext,
                R.drawable.button_follow_background, primaryColor
            )
        mViewHolder.mUserFollowUnFollow.text =
            if (isFollowing) mViewHolder.mFollowingLabel else mViewHolder.mFollowLabel
        mViewHolder.mUserFollowUnFollow.setTextColor(if (isFollowing) mViewHolder.mPrimaryTextColor else Color.WHITE)
    }

    private fun addScrollListener() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, with 20 rows and row 18 as the last visible one, 20 <= 18 + 2 holds
                // and a page is requested. With a null layoutManager, 0 <= 0 + 2 holds on every
                // scroll.
                totalItemCount = layoutManager?.itemCount ?: 0
                lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                if (!isLoading && totalItemCount <= lastVisiblePosition + loadMoreThreshold) {
                    // isLoading is set even when no listener is registered, so no request goes out
                    // until clearLoading is called.
                    itemClickListener?.onLoadMore()
                    isLoading = true
                }
            }
        })
    }

    /**
     * The host calls this when a requested page has been handled, so that the next scroll can
     * request another one.
     */
    fun clearLoading() {
        isLoading = false
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        itemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return mUserList?.size ?: 0
    }

    /**
     * The progress type is checked first, so a spinner row keeps its type whatever the content
     * type is. A position outside the list gives a null item, whose type comparison is false, so
     * it falls through to the content type.
     */
    override fun getItemViewType(position: Int): Int {
        val userListItem = mUserList?.getOrNull(position)
        if (userListItem?.type.equals(PROGRESS_TYPE, ignoreCase = true)) {
            return TYPE_PROGRESS
        }
        // Each content type name matches without regard to case, so "Likes" and "likes" both give
        // TYPE_LIKES.
        if (mContentType.equals("likes", ignoreCase = true)) {
            return TYPE_LIKES
        }
        if (mContentType.equals("comments", ignoreCase = true)) {
            return TYPE_COMMENTS
        }

        if (mContentType.equals("bookmarks", ignoreCase = true)) {
            return TYPE_BOOKMARKS
        }
        if (mContentType.equals("views", ignoreCase = true)) {
            return TYPE_VIEWS
        }
        if (mContentType.equals("completes", ignoreCase = true)) {
            return TYPE_COMPLETES
        }
        // An unrecognised content type maps to -5, which onCreateViewHolder turns into an empty
        // NoViewHolder row that onBindViewHolder leaves unbound.
        return -5
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == TYPE_PROGRESS) {
            val baseViewHolder = holder as ProgressViewHolder
            // The spinner is tinted for the viewer mUser each time it is bound.
            ConfigureProgressViewHolder(mContext, mUser).tintProgress(baseViewHolder)
        } else if (holder is ContentAnalyticsAdapterV2ViewHolder) {
            val mViewHolder: ContentAnalyticsAdapterV2ViewHolder =
                holder
            bindUserItem(mViewHolder)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // All five content types inflate the same people-list layout and holder, so they differ
        // only in their view type number.
        when (viewType) {
            TYPE_LIKES -> {
                val likesUserHolder: RecyclerView.ViewHolder =
                    ContentAnalyticsAdapterV2ViewHolder(inflater.inflate(R.layout.user_feature_people_list_item_v2, viewGroup, false))
                return likesUserHolder
            }
            TYPE_COMMENTS -> {
                val commentsUserHolder: RecyclerView.ViewHolder =
                    ContentAnalyticsAdapterV2ViewHolder(inflater.inflate(R.layout.user_feature_people_list_item_v2, viewGroup, false))
                return commentsUserHolder
            }
            TYPE_BOOKMARKS -> {
                val bookmarksUserHolder: RecyclerView.ViewHolder =
                    ContentAnalyticsAdapterV2ViewHolder(inflater.inflate(R.layout.user_feature_people_list_item_v2, viewGroup, false))
                return bookmarksUserHolder
            }
            TYPE_VIEWS -> {
                val viewsUserHolder: RecyclerView.ViewHolder =
                    ContentAnalyticsAdapterV2ViewHolder(inflater.inflate(R.layout.user_feature_people_list_item_v2, viewGroup, false))
                return viewsUserHolder
            }
            TYPE_COMPLETES -> {
                val completesUserHolder: RecyclerView.ViewHolder =
                    ContentAnalyticsAdapterV2ViewHolder(inflater.inflate(R.layout.user_feature_people_list_item_v2, viewGroup, false))
                return completesUserHolder
            }
            TYPE_PROGRESS -> {
                val progressBarHolder: RecyclerView.ViewHolder =
                    ProgressViewHolder(inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false))
                return progressBarHolder
            }
            else -> {
                val vh: RecyclerView.ViewHolder =
                    NoViewHolder(inflater.inflate(R.layout.common_list_item_no_view, viewGroup, false))
                return vh
            }
        }
    }

    private fun showUnfollowDialog(user: User, holder: ContentAnalyticsAdapterV2ViewHolder) {
        // The confirmation string is filled with the user's name and read as HTML, so markup in
        // the string resource is styled in the dialog.
        val unfollowMessage = String.format(holder.mStringUnFollowUserConfirmation, user.name)
        val fromMessage = HtmlUtils.fromHtml(unfollowMessage)
        // Only the positive button sends an unfollow request. Cancel just closes the dialog, and
        // if mUser is null the organisation id falls back to 0.
        DialogBuilderUtil.showSpannedAlertDialog(
            mContext, "", fromMessage, holder.mStringUnFollowLabel, holder.mStringCancel,
            { dialog, which -> requestFollowChange(user, holder, false) },
            { dialog, which -> dialog.dismiss() }, true, mUser?.organizationId ?: 0
        )
    }

    private fun requestFollowChange(
        user: User,
        holder: ContentAnalyticsAdapterV2ViewHolder,
        isFollowing: Boolean
    ) {
        // isFollowing is the state being requested: true to follow, false to unfollow.
        itemClickListener?.onFollowRequest(user.id, isFollowing, object :
            ApiRequestCallback {
            override fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?) {
                // The button state is applied to the holder that was captured when the request
                // started, before the list is checked.
                updateFollowButton(holder, isFollowing, mPrimaryColor)
                // The follower count moves one step toward the new state. For example, following a
                // user with 4 followers gives 5, and unfollowing gives 3.
                user.followersCount =
                    if (isFollowing) {
                        user.following = isFollowing
                        user.followersCount + 1
                    } else {
                        user.following = isFollowing
                        user.followersCount - 1
                    }
                // The holder may have been detached or recycled while the request was in flight,
                // so the row is found by this user's place in the list, and the list update and
                // redraw are skipped when the user is no longer there.
                val index = mUserList?.indexOf(user) ?: -1
                if (index >= 0) {
                    mUserList?.set(index, user)
                    notifyItemChanged(index, user)
                }
                // The event records whether this was a follow or an unfollow.
                CleverTapUtil.logUserFollowEvent(user,  isFollowing)
                postUserUpdateEvent(user)
            }

            override fun onError(isPositiveAction: Boolean, e: Throwable) {
                // Failures leave the follow state unchanged.
            }
        })
    }

    /**
     * Posting on the default EventBus lets any other subscriber see the changed follow state and
     * follower count.
     */
    private fun postUserUpdateEvent(user: User?) {
        val userUpdateEvent = UserUpdateEvent()
        userUpdateEvent.user = user
        EventBus.getDefault().post(userUpdateEvent)
    }

    private fun bindUserItem(holder: ContentAnalyticsAdapterV2ViewHolder) {
        // The row's user is read at holder.adapterPosition at bind time, and each click handler
        // below keeps that same User object.
        val user = mUserList?.get(holder.adapterPosition)

        val imageUrl = ImageUtil.getUserAvatarUrl(user)
        ImageUtil.getInstance().loadImage(mContext, imageUrl, holder.mUserImage, true, mUser)
        holder.mUserName.text = user?.name

        // A designation appears only when LaunchDarklyManager.isShowUserJob allows it, the user
        // has a profile and the job title is not blank. In every other case it is hidden, so a
        // recycled row never keeps an old title.
        if (LaunchDarklyManager.isShowUserJob(mContext, mUser) && isNotNull(user?.profile)) {
            if (PresentationUtility.isNonBlank(user?.profile?.jobTitle)) {
                holder.mUserDesignation.visibility = View.VISIBLE
                holder.mUserDesignation.text = user?.profile?.jobTitle
            } else {
                holder.mUserDesignation.visibility = View.GONE
            }
        } else {
            holder.mUserDesignation.visibility = View.GONE
        }

        // A count of zero or less hides the followers line. Otherwise the count is put into the
        // followers string resource.
        if (user!!.followersCount > 0) {
            holder.mUserFollowersCount.visibility = View.VISIBLE
            holder.mUserFollowersCount.text = String.format(holder.mUserFollowerCountText, user.followersCount)
        } else {
            holder.mUserFollowersCount.visibility = View.GONE
        }
        updateFollowButton(holder, user.following, mPrimaryColor)
        // The button is hidden when EdDataUtility.isSameUser says the row is the viewer, so nobody
        // is offered a follow button for themselves.
        holder.mUserFollowUnFollow.visibility =
            if (!EdDataUtility.isSameUser(mUser, user)) View.VISIBLE else View.GONE
        holder.mUserFollowUnFollow.setOnClickListener {
            // A follow request is sent at once. An unfollow needs confirmation through the dialog
            // first.
            if (!user.following) {
                requestFollowChange(user, holder, true)
            } else {
                showUnfollowDialog(user, holder)
            }
        }

        var userClickListener: UserOnClickListener? = null
        itemClickListener?.getUserClickListener(user)?.let {
            userClickListener = it
        }

        if (isNotNull(userClickListener)) {
            holder.mUserName.setOnClickListener(userClickListener)
            holder.mUserDesignation.setOnClickListener(userClickListener)
            holder.mUserImage.setOnClickListener(userClickListener)
        }

    }

    /**
     * ButterKnife fills these views, colour, strings and drawables from the row layout and
     * resources. They may only be read after the init block has run.
     */
    inner class ContentAnalyticsAdapterV2ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.iv_peopleListV2_userImage)
        lateinit var mUserImage: AppCompatImageView

        @BindView(R.id.tv_peopleListV2_userName)
        lateinit var mUserName: AppCompatTextView

        @BindView(R.id.tv_peopleListV2_userDesignation)
        lateinit var mUserDesignation: AppCompatTextView

        @BindView(R.id.tv_peopleListV2_userFollowersCount)
        lateinit var mUserFollowersCount: AppCompatTextView

        @BindView(R.id.btn_peopleListV2_followUnfollow)
        lateinit var mUserFollowUnFollow: AppCompatButton

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor = 0

        @BindString(R.string.view_text_followers)
        lateinit var mUserFollowerCountText: String

        @BindDrawable(R.drawable.button_follow_background)
        lateinit var mFollowDrawable: Drawable

        @BindDrawable(R.drawable.button_following_background)
        lateinit var mFollowingDrawable: Drawable

        @BindString(R.string.follow_button_text)
        lateinit var mFollowLabel: String

        @BindString(R.string.following_button_text)
        lateinit var mFollowingLabel: String

        @BindString(R.string.unfollow_confirmation_message)
        lateinit var mStringUnFollowUserConfirmation: String

        @BindString(R.string.unfollow)
        lateinit var mStringUnFollowLabel: String

        @BindString(R.string.cancel)
        lateinit var mStringCancel: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * The placeholder is marked both by the progress type and by current = -1. removeProgressItem
     * checks both marks before it removes anything.
     */
    fun addProgressItem() {
        val user: User = User()
        user.type = PROGRESS_TYPE
        user.current = -1

        // The row is added and announced together in a post that runs after the current frame,
        // at the new last position. For example, a list of 10 gets the spinner at index 9.
        mRecyclerView.post {
            mUserList?.add(user)
            mUserList?.size?.let { size ->
                notifyItemInserted(size - 1)
            }
        }
    }

    /**
     * Only the last row can be removed, and only when it is a placeholder from addProgressItem.
     * For example, with 11 rows and the spinner at index 10, index 10 is removed and announced.
     */
    fun removeProgressItem() {
        val size = mUserList?.size
        val user: User? = size?.minus(1)?.let { mUserList?.get(it) }
        if (user != null && user.current == -1 && user.type.equals(PROGRESS_TYPE, ignoreCase = true)) {
            if (size != null) {
                mUserList?.removeAt(size - 1)
            }
            if (size != null) {
                notifyItemRemoved(size - 1)
            }
        }
    }

    /**
     * A null or empty page changes nothing. Otherwise the users are added to the end of the list
     * and the whole list is redrawn.
     */
    fun appendUsers(userList: List<User>?) {
        if (userList != null && userList.isNotNullOrEmpty()) {
            mUserList?.addAll(userList)
            notifyDataSetChanged()
        }
    }

}
