/*
 * Adapts a mutable list of Channel objects for a RecyclerView: one card per channel, plus an
 * optional trailing spinner row marked by the type "progress_type". A card shows a shimmer
 * placeholder while the channel's isLoading flag is set. Otherwise it shows the title,
 * description, images and follow button, then either a nested horizontal follower list or a plain
 * follower count, depending on hideMembersList. Clicks and reaching the end of the list are
 * reported through ChannelListAdapterListener, and onLoadMore fires again only after the owner
 * calls finishLoading. The public methods change the shared channels list and then notify the
 * RecyclerView; follow changes are written into the Channel objects in place.
 */
package com.galvatro.feature.channelList.view.adapter

import android.content.Context
import android.content.DialogInterface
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
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.ShimmerFrameLayout
import com.galvatro.view.viewholder.NoViewHolder
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.JvmField

/**
 * The channels list is held by reference, not copied, and may be null. When it is null every
 * mutator does nothing and getItemCount reports 0. The RecyclerView passed in must already have a
 * LinearLayoutManager, because the init block casts to it.
 */
class ChannelListAdapter(
    private val context: Context?,
    private var recyclerView: RecyclerView,
    private var channels: MutableList<Channel>?,
    private val organizationColor: Int,
    private val hideMembersList: Boolean,
    private val user: User?,
    private val screenType: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both of these values are refreshed on every scroll event and are read only by the load-more
     * check in setupScrollListener.
     */
    private var lastVisiblePosition: Int = 0
    private var itemCountCache: Int = 0
    /**
     * Latch that stops onLoadMore from firing on every scroll event; it is set when a load is
     * requested and cleared only by finishLoading.
     */
    private var loadingMore: Boolean = false
    private var listener: ChannelListAdapterListener? = null
    /**
     * Taken from recyclerView in the init block; it stays null until then, so the scroll check is
     * skipped if it was never assigned.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Empties the nested follower adapter and turns off its loading state, so a recycled row shows
     * no stale avatars.
     */
    private fun resetFollowerAdapter(followerAdapter: GroupMemberListAdapter?) {
        followerAdapter?.apply {
            setLoading(false)
            clearUsers()
            notifyDataSetChanged()
        }
    }

    /**
     * Fills a fully loaded channel card. Both image views and the text views open the channel, the
     * overflow icon opens the channel menu, and the button either follows or shows the coming-soon
     * dialog. The listeners are set again on every bind, so a recycled holder always points at its
     * current channel.
     */
    private fun bindChannel(holder: ChannelListAdapterViewHolder, channel: Channel) {
        holder.mTvChanelTitle.text = channel.label
        holder.mTvChannelDescription.text = channel.description
        val channelProfileImageUrl = ImageUtil.getChannelProfileImageUrl(channel)
        ImageUtil.getInstance()
            .loadImage(context, channelProfileImageUrl, holder.mIvChannelImage, false, user)
        ImageUtil.getInstance().loadBlurredImageWithPlaceholder(
            context,
            channelProfileImageUrl,
            holder.mIvChannelImageBlur,
            user,
            holder.mDrawableCustomPlaceHolder
        )
        updateFollowButton(channel, holder)
        // The label and the visibility below follow the same three-way order: a channel that does
        // not allow follows shows "coming soon" first, whatever its following flag says.
        holder.mBtnFollow.text = when {
            !channel.allowFollow -> holder.mComingSoonLabel
            channel.following -> holder.mFollowingLabel
            else -> holder.mFollowLabel
        }
        when {
            !channel.allowFollow -> {
                holder.mBtnFollow.visibility = View.VISIBLE
                holder.mIvMoreItem.visibility = View.INVISIBLE
            }
            // A followed channel hides the follow button and shows the overflow icon in its place.
            // INVISIBLE, not GONE, keeps the button's space in the layout.
            channel.following -> {
                holder.mBtnFollow.visibility = View.INVISIBLE
                holder.mIvMoreItem.visibility = View.VISIBLE
            }
            else -> {
                holder.mBtnFollow.visibility = View.VISIBLE
                holder.mIvMoreItem.visibility = View.INVISIBLE
            }
        }
        holder.mRvFollowerList.visibility = if (channel.allowFollow && !hideMembersList) View.VISIBLE else View.GONE

        holder.mIvChannelImage.setOnClickListener { v ->
            this.listener?.onChannelClick(channel)
        }
        holder.mIvChannelImageBlur.setOnClickListener { v ->
            this.listener?.onChannelClick(channel)
        }
        holder.mTvChannelDescription.setOnClickListener { v ->
            this.listener?.onChannelClick(channel)
        }
        holder.mTvChanelTitle.setOnClickListener { v ->
            this.listener?.onChannelClick(channel)
        }
        holder.mIvMoreItem.setOnClickListener { v ->
            this.listener?.onClickOverflowMenu(channel)
        }
        // The button is clickable even when following is not allowed; in that case the tap
        // explains why instead of following.
        holder.mBtnFollow.setOnClickListener { v ->
            if (channel.allowFollow) {
                this.listener?.onFollowChannel(channel)
            } else {
                this.showComingSoonDialog(channel, holder);
            }
        }
    }

    /**
     * Chooses the button's look. Followed or not-followable channels use the plain following
     * drawable. Followable ones get the follow background tinted with the organization colour. The
     * text colour is grey for not-followable, black for following and white otherwise.
     */
    private fun updateFollowButton(channel: Channel, holder: ChannelListAdapterViewHolder) {
        holder.mBtnFollow.background = if (channel.following || !channel.allowFollow)
            holder.mDrawableFollowing
        else {
            DrawableUtil.getTintedDrawable(
                context,
                R.drawable.button_follow_background,
                organizationColor
            )
        }

        holder.mBtnFollow.setTextColor(
            when {
                !channel.allowFollow -> holder.mGreyColor
                channel.following -> holder.mBlackColor
                else -> holder.mWhiteColor
            }
        )
    }

    /**
     * Requests the next page once the last visible row is within two positions of the end. For
     * example, with 20 items and last visible index 18, 20 <= 18 + 2 holds, so onLoadMore fires
     * and loadingMore blocks any repeat until finishLoading.
     */
    private fun setupScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                layoutManager?.let {
                    itemCountCache = it.itemCount
                    lastVisiblePosition = it.findLastVisibleItemPosition()
                    if (!loadingMore && itemCountCache <= lastVisiblePosition + 2) {
                        listener?.onLoadMore()
                        loadingMore = true
                    }
                }
            }
        })
    }

    /**
     * Gives the nested follower RecyclerView a fresh horizontal adapter on each bind. Real users
     * are shown when present. An empty list clears the adapter. With no follower data yet and the
     * channel still loading, four blank users stand in as shimmer placeholders.
     */
    private fun bindFollowers(
        followerRecyclerView: RecyclerView,
        followers: Followers?,
        isLoading: Boolean
    ) {
        val users = followers?.followers
        val wrapContentLayoutManager = WrapContentLinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        val followerAdapter = GroupMemberListAdapter(
            context,
            users,
            followers?.total ?: 0,
            organizationColor,
            false,
            user,
            screenType
        )
        followerRecyclerView.apply {
            layoutManager = wrapContentLayoutManager
            adapter = followerAdapter
        }
        when {
            // A non-null list, even an empty one, takes priority over isLoading. Because of this,
            // updateFollowers turns a null result into an empty list, which ends the placeholder
            // state.
            users != null -> {
                if (users.isNotEmpty()) {
                    followerAdapter.apply {
                        setLoading(false)
                        // The double-bang is sound here, because users was read from followers, so
                        // followers is non-null on this branch.
                        setUsersWithTotal(users, followers!!.total)
                    }
                } else {
                    resetFollowerAdapter(followerAdapter)
                }
            }
            isLoading -> {
                // Four empty users stand in for the followers while they load
                ArrayList<User>().apply {
                    add(User())
                    add(User())
                    add(User())
                    add(User())
                }.also { dummyUsers ->
                    followerAdapter.apply {
                        setLoading(true)
                        // The total is set to the placeholder count (4), not to a server total,
                        // while loading.
                        setUsersWithTotal(dummyUsers, dummyUsers.size)
                    }
                }

            }
            else -> resetFollowerAdapter(followerAdapter)
        }
    }

    /**
     * Greys out the text, image and button with the shimmer colour and starts the animation.
     * clearBackgrounds undoes this when the real data arrives.
     */
    private fun bindShimmerPlaceholder(holder: ChannelListAdapterViewHolder) {
        holder.mTvChanelTitle.text = ""
        holder.mTvChannelDescription.text = ""
        // Resource id 0 clears any image left from a recycled row.
        holder.mIvChannelImage.setImageResource(0)
        holder.mIvChannelImage.setBackgroundColor(holder.mShimmerBackgroundColor)
        holder.mTvChanelTitle.setBackgroundColor(holder.mShimmerBackgroundColor)
        holder.mTvChannelDescription.setBackgroundColor(holder.mShimmerBackgroundColor)
        holder.mBtnFollow.text = ""
        holder.mBtnFollow.setBackgroundColor(holder.mShimmerBackgroundColor)
        holder.mShimmerLayout.startShimmerAnimation()
    }

    /**
     * Positions outside the list bind nothing, because getOrNull returns null there. The
     * member-list branch runs for placeholders too, so loading rows also get follower shimmer.
     */
    private fun bindItem(holder: ChannelListAdapterViewHolder, position: Int) {
        channels?.getOrNull(position)?.let { channel ->
            if (channel.isLoading) {
                holder.mIvMoreItem.visibility = View.GONE
                bindShimmerPlaceholder(holder)
            } else {
                holder.mIvMoreItem.visibility = View.VISIBLE
                // Clearing first matters: it stops the shimmer and removes its grey backgrounds
                // before bindChannel sets the real follow button background.
                clearBackgrounds(holder)
                bindChannel(holder, channel)
            }

            // With the member list shown, the text label is hidden and the nested list is bound.
            // Otherwise only a count is shown, and only when it is above zero.
            if (!hideMembersList) {
                holder.mRvFollowerList.visibility = View.VISIBLE
                holder.mTvFollowersLabel.visibility = View.GONE
                bindFollowers(holder.mRvFollowerList, channel.followers, channel.isLoading)
            } else {
                when {
                    channel.followersCount > 0 -> {
                        holder.mTvFollowersLabel.visibility = View.VISIBLE
                        holder.mTvFollowersCount.apply {
                            text = channel.followersCount.toString()
                            visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        holder.mTvFollowersLabel.visibility = View.GONE
                        holder.mTvFollowersCount.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Builds the message by substituting the channel label into a format string and parsing the
     * result as HTML. The organization id falls back to 0 when there is no user.
     */
    private fun showComingSoonDialog(channel: Channel?, holder: ChannelListAdapterViewHolder) {
        DialogBuilderUtil.showSpannedAlertDialog(context,
            holder.mChannelComingSoonMessage,
            HtmlUtils
                .fromHtml(String.format(holder.mChannelComingSoonErrorMessage, channel?.label)),
            holder.mOkText,
            null,
            { dialogInterface: DialogInterface, which: Int -> this.dismissDialog(dialogInterface, which) },
            null,
            false,
            user?.organizationId ?: 0
        )
    }

    /**
     * Used as the positive button callback; the button index is ignored.
     */
    private fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }

    private fun clearBackgrounds(holder: ChannelListAdapterViewHolder) {
        holder.mShimmerLayout.stopShimmerAnimation()
        holder.mIvChannelImage.background = null
        holder.mTvChanelTitle.background = null
        holder.mTvChannelDescription.background = null
        holder.mBtnFollow.background = null
    }

    /**
     * Notifies even when the list was already empty; clearNonEmptyChannels below skips both the
     * clear and the notify in that case.
     */
    fun clearChannels() {
        channels?.apply {
            clear()
            this@ChannelListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Removes the trailing spinner row only if the last item carries the marker type, compared
     * ignoring case. After removal the size equals the old last index: with 10 items, index 9 is
     * removed and position 9 is notified.
     */
    fun removeProgressItem() {
        channels?.let {
            if (it.isNotEmpty()) {
                if (it.getOrNull(it.size - 1)?.type.equals("progress_type", true)) {
                    it.removeAt(it.size - 1)
                    this.notifyItemRemoved(it.size)
                }
            }
        }
    }

    fun clearNonEmptyChannels() {
        channels?.takeIf { it.isNotNullOrEmpty() }?.apply {
            clear()
            this@ChannelListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null argument is ignored. Otherwise the caller's list becomes the adapter's backing list,
     * so later changes through either reference are shared.
     */
    fun setChannels(channelCollection: MutableList<Channel>?) {
        channelCollection?.also {
            this.channels = it
            this.notifyDataSetChanged()
        }
    }

    /**
     * When isFromLoadMore is false, rows 0 to 3 of the current list are overwritten in place and
     * any leftover rows are removed. Every branch reads indices up to 3, so at least four items
     * must already be present. For example, with 4 current items and 6 updates, rows 0 to 3 are
     * replaced and updates 4 and 5 are appended, giving 6 rows. An empty update changes nothing
     * but still notifies.
     */
    fun updateChannels(channelCollection: List<Channel>?, isFromLoadMore: Boolean) {
        channelCollection?.also { updatedChannels ->
            channels?.apply {
                if (!isFromLoadMore) {
                    if (updatedChannels.isNotEmpty()) {
                        // The first four items are overwritten in place; the ones left over are removed
                        when (updatedChannels.size) {
                            1 -> {
                                this[0] = updatedChannels[0]
                                val second = this[1]
                                val third = this[2]
                                val fourth = this[3]
                                // These removals use object equality, matching the values captured
                                // before the removals begin, so earlier removals do not shift
                                // which items are targeted.
                                remove(second)
                                remove(third)
                                remove(fourth)
                            }
                            2 -> {
                                this[0] = updatedChannels[0]
                                this[1] = updatedChannels[1]
                                val third = this[2]
                                val fourth = this[3]
                                remove(third)
                                remove(fourth)
                            }
                            3 -> {
                                this[0] = updatedChannels[0]
                                this[1] = updatedChannels[1]
                                this[2] = updatedChannels[2]
                                remove(this[3])
                            }
                            else -> {
                                this[0] = updatedChannels[0]
                                this[1] = updatedChannels[1]
                                this[2] = updatedChannels[2]
                                this[3] = updatedChannels[3]
                                updatedChannels.subList(4, updatedChannels.size).forEach {
                                    this.add(it)
                                }
                            }
                        }
                    }
                } else
                    addAll(updatedChannels)
                this@ChannelListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Null or empty input is ignored without any notify, unlike addChannels, which notifies even
     * for an empty list.
     */
    fun appendChannels(channelCollection: MutableList<Channel>?) {
        if (channelCollection.isNotNullOrEmpty()) {
            channels?.addAll(channelCollection!!)
            this.notifyDataSetChanged()
        }
    }

    /**
     * Must be called once a requested page has been handled; until then the scroll listener will
     * not call onLoadMore again.
     */
    fun finishLoading() {
        loadingMore = false
    }


    fun addChannels(channelCollection: List<Channel>?) {
        channelCollection?.also {
            channels?.addAll(it)
            this.notifyDataSetChanged()
        }
    }

    fun setListener(listener: ChannelListAdapterListener) {
        this.listener = listener
    }

    /**
     * Replaces the channel with the same id and redraws only that row. If the incoming channel has
     * no follower data but the old one did, the old followers are copied onto it first, so a
     * partial update does not blank the follower list. An id with no match gives index -1 and
     * changes nothing.
     */
    fun updateChannel(updatedChannel: Channel?) {
        updatedChannel?.also {
            channels?.apply {
                val index = find { channel ->
                    channel.id == updatedChannel.id
                }?.let { channel ->
                    (indexOf(channel) to channel)
                        .also {
                            if (updatedChannel.followers == null && channel.followers != null) {
                                updatedChannel.apply {
                                    followers = channel.followers
                                }
                            }
                        }
                }?.first ?: -1

                if (index > -1) {
                    this[index] = updatedChannel
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Changes the matching Channel in place. The following flag is set, and the follower data is
     * recomputed by DataUtils for the current user. With the member list shown, the count comes
     * from the new total (0 if absent). With it hidden, the count moves by one, for example 5
     * becomes 6 on follow or 4 on unfollow.
     */
    fun updateFollowState(channelId: Int, isFollow: Boolean) {
        channels?.apply {
            find { channel -> channel.id == channelId }
                ?.also { channel ->
                    channel.apply {
                        following = isFollow
                        followers = DataUtils.updateFollowers(followers, isFollow, user)
                        if (!hideMembersList) {
                            followersCount = followers?.total ?: 0
                        } else {
                            followersCount = when {
                                isFollow -> followersCount + 1
                                else -> followersCount - 1
                            }
                        }
                    }
                    notifyItemChanged(indexOf(channel))
                }
        }
    }

    /**
     * A null result is stored as an empty Followers object, so bindFollowers clears the row
     * instead of showing loading placeholders again.
     */
    fun updateFollowers(followers: Followers?, channelId: Int) {
        channels?.apply {
            find { channel -> channelId == channel.id }?.also { channel ->
                channel!!.followers = followers ?: Followers().apply { this.followers = arrayListOf() }
                notifyItemChanged(indexOf(channel))
            }
        }
    }

    override fun getItemCount(): Int = channels?.size ?: 0

    /**
     * Only the "progress_type" marker, matched ignoring case, yields the spinner type; every other
     * item, including a missing one, is treated as a channel.
     */
    override fun getItemViewType(position: Int): Int {
        val item = channels?.getOrNull(position)
        return if ("progress_type".equals(item?.type, ignoreCase = true)) {
            TYPE_PROGRESS
        } else {
            TYPE_CHANNEL
        }
    }

    /**
     * Spinner rows have nothing to bind, so only channel rows are handled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_CHANNEL -> bindItem(holder as ChannelListAdapterViewHolder, position)
        }
    }

    /**
     * Any view type other than the two constants gets an empty NoViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_CHANNEL -> {
                val view = inflater.inflate(
                    R.layout.layout_my_channel_list_v2_item,
                    viewGroup,
                    false
                )
                ChannelListAdapterViewHolder(view)
            }
            TYPE_PROGRESS -> {
                val view = inflater.inflate(
                    R.layout.progress_bar_load_more_item,
                    viewGroup,
                    false
                )
                ProgressViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(
                    R.layout.common_list_item_no_view,
                    viewGroup,
                    false
                )
                NoViewHolder(view)
            }
        }
    }

    /**
     * Appends a bare Channel carrying only the marker type. getItemViewType maps it to the spinner
     * row, and removeProgressItem looks for the same marker.
     */
    fun addProgressItem() {
        channels?.let { channelCollection ->
            Channel().apply {
                type = "progress_type"
            }.also { progressChannel ->
                channelCollection.add(progressChannel)
                this@ChannelListAdapter.notifyItemInserted(channelCollection.size - 1)
            }
        }
    }

    /**
     * Clears without notifying, so the caller must refresh the adapter if the screen should
     * update.
     */
    fun removeAllChannels() {
        channels?.clear()
    }

    /**
     * Returns the live backing list, not a copy, so changes to it bypass the adapter's
     * notifications.
     */
    fun getChannels(): MutableList<Channel>? = channels

    /**
     * Callbacks to the hosting screen: a page request from scrolling, the follow button on
     * followable channels, taps on the channel's image or text, and the overflow icon.
     */
    interface ChannelListAdapterListener {
        fun onLoadMore()

        fun onFollowChannel(channel: Channel?)

        fun onChannelClick(channel: Channel?)

        fun onClickOverflowMenu(channel: Channel?)
    }

    /**
     * Inner class so it can reach the adapter's members. ButterKnife fills every annotated view,
     * colour, drawable and string in init, so none of them may be read before the constructor
     * finishes.
     */
    inner class ChannelListAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.shimmerFrameLayout_channelListItem)
        lateinit var mShimmerLayout: ShimmerFrameLayout

        @BindView(R.id.materialCardView_channelListItem_channelImageContainer)
        lateinit var mChannelImageContainer: MaterialCardView

        @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
        lateinit var mIvChannelImage: AppCompatImageView

        @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
        lateinit var mIvChannelImageBlur: AppCompatImageView

        @BindView(R.id.appCompatTextView_channelListItem_channelTitle)
        lateinit var mTvChanelTitle: AppCompatTextView

        @BindView(R.id.appCompatTextView_channelListItem_channelDescription)
        lateinit var mTvChannelDescription: AppCompatTextView

        @BindView(R.id.appCompatImageView_channelListItem_more)
        lateinit var mIvMoreItem: AppCompatImageView

        @BindView(R.id.recyclerView_channelListItem_followerList)
        lateinit var mRvFollowerList: RecyclerView

        @BindView(R.id.appCompatButton_channelListItem_follow)
        lateinit var mBtnFollow: AppCompatButton

        @BindView(R.id.tv_channelListItem_followersLabel)
        lateinit var mTvFollowersLabel: AppCompatTextView

        @BindView(R.id.tv_channelListItem_followersCount)
        lateinit var mTvFollowersCount: AppCompatTextView

        @JvmField
        @BindColor(R.color.shimmer_default_background_color)
        var mShimmerBackgroundColor: Int = 0

        @JvmField
        @BindColor(R.color.grey)
        var mGreyColor: Int = 0

        @JvmField
        @BindColor(R.color.white)
        var mWhiteColor: Int = 0

        @JvmField
        @BindColor(R.color.black)
        var mBlackColor: Int = 0

        @BindDrawable(R.drawable.button_follow_background)
        lateinit var mFollowStateDrawable: Drawable

        @BindDrawable(R.drawable.button_following_background)
        lateinit var mDrawableFollowing: Drawable

        @BindDrawable(R.drawable.button_white_bg)
        lateinit var mDrawableCustomPlaceHolder: Drawable

        @BindString(R.string.feed_constants_comingsoon_button)
        lateinit var mComingSoonLabel: String

        @BindString(R.string.follow_button_text)
        lateinit var mFollowLabel: String

        @BindString(R.string.following_button_text)
        lateinit var mFollowingLabel: String

        @BindString(R.string.channel_viewing_coming_soon_error_message)
        lateinit var mChannelComingSoonErrorMessage: String

        @BindString(R.string.ok)
        lateinit var mOkText: String

        @BindString(R.string.channel_coming_soon_message)
        lateinit var mChannelComingSoonMessage: String

        @BindString(R.string.view_text_followers)
        lateinit var mStringFollowersTitleCount: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        const val TYPE_CHANNEL = 1
        const val TYPE_PROGRESS = 2
    }

    /**
     * This init runs after the property initializers above it, so its assignment is not
     * overwritten by the null initializer of layoutManager. The cast throws if the RecyclerView
     * has no LinearLayoutManager.
     */
    init {
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        setupScrollListener()
    }
}
