/*
 * Binds a channel card into a DiscoverChannelV2BigView holder as soon as it is constructed, taking
 * context, card, user, organization and listener from the ConfigureBuilder. Binding fills in the
 * title, description and banner, styles the follow button, and shows either a horizontal list of
 * followers or a follower count. A tap on follow disables the button, updates its look and calls
 * the listener's joinChannel. The callback then either restores the old look or flips the card's
 * following flag and count, shows a confirmation and posts an UpdateChannel event on the default
 * EventBus. Unfollowing asks for confirmation first, and channels that do not allow following only
 * show an informational dialog.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.DiscoverChannelV2BigView
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import de.greenrobot.event.EventBus

class BindDiscoverChannelV2BigView(configureBuilder: ConfigureBuilder?) {

    private var builder: ConfigureBuilder? = configureBuilder
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var holder: DiscoverChannelV2BigView? = null
    /**
     * Set from the builder's org color code, or 0 when there is none; it tints the follow
     * background.
     */
    private var activeColor: Int? = 0
    /**
     * When the organization config flag "hide_members_group_list" is true, the follower list is
     * never built and only the count path runs.
     */
    private var hideMembers: Boolean = false


    init {
        builder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            adapter = it.miniCardAdapter
            listener = it.miniCardListener
            activeColor = it.orgColorCode ?: 0
            organization?.configs?.let {
                hideMembers = PresentationUtility.isConfigTrue(it, "hide_members_group_list")
            }
            (it.holder as? DiscoverChannelV2BigView)?.let { holder ->
                this.holder = holder
                // Binding happens only when the builder's holder is a DiscoverChannelV2BigView;
                // otherwise the fields are filled but no view is touched.
                bind()
            }
        }
    }
    /**
     * Picks the button style in three cases. If allowFollow is false, it shows the following
     * drawable with the coming-soon label in grey, whatever isFollowing is. If isFollowing is
     * true, it shows the following drawable and label, with white text in night mode and black
     * otherwise. If not following, it shows the follow background tinted with activeColor and
     * white text.
     */
    private fun updateFollowButton(isFollowing: Boolean) {
        this.card?.let { card ->
            this.holder?.let {
                val btnBackground: Drawable =
                    if (!isFollowing && card.allowFollow)
                        DrawableUtil.getTintedDrawable(context, R.drawable.button_follow_background, activeColor ?: it.mColorActive)
                    else
                        it.mDrawableFollowing
                val btnLabel: String = if (!card.allowFollow) it.mCommingSoonLabel else if (isFollowing) it.mFollowingLabel else it.mFollowLabel
                val btnTextColor: Int = if (!card.allowFollow) it.mGreyColor else if (isFollowing) if (ThemeHelper.isNightModeActive(context!!)) it.mWhiteColor else it.mBlackColor else it.mWhiteColor
                it.mBtnFollowUnFollow.background = btnBackground
                it.mBtnFollowUnFollow.text = btnLabel
                it.mBtnFollowUnFollow.setTextColor(btnTextColor)
            }
        }
    }
    /**
     * Attaches a horizontal GroupMemberListAdapter, tinted with the stored org primary color,
     * before checking the data. A non-empty list shows the recycler and hides the count. A null
     * list falls back to updateFollowersCount. An empty non-null list changes no visibility,
     * because the let block still returns Unit and the elvis branch is skipped.
     */
    private fun setupFollowers(followerRecyclerView: RecyclerView, followers: Followers?, card: Card) {
        if (!hideMembers) {
            val users: List<User>? = followers?.followers
            val linearLayoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = GroupMemberListAdapter(context, users, followers?.total ?: 0, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization?.id
                    ?: 0)), false, user)
            followerRecyclerView.layoutManager = linearLayoutManager
            followerRecyclerView.adapter = adapter
            users?.let {
                if (it.isNotNullOrEmpty()) {
                    holder?.mChannelFollowerListRecyclerView?.visibility = View.VISIBLE
                    holder?.mTvFollowersCount?.visibility = View.GONE
                    adapter.setLoading(false)
                    // followers cannot be null here, because users was read from it.
                    adapter.setUsersWithTotal(it, followers!!.total)
                }
            } ?: updateFollowersCount(card)
        } else {
            updateFollowersCount(card)
        }
    }

    /**
     * Shows the count only when it is positive: 12 followers hides the list and sets
     * mStringFollowers formatted with 12. A count of 0 shows the recycler and hides the text.
     */
    private fun updateFollowersCount(card: Card) {
        this.holder?.let {
            if (card.followersCount > 0) {
                it.mChannelFollowerListRecyclerView.visibility = View.GONE
                it.mTvFollowersCount.visibility = View.VISIBLE
                val followers = String.format(it.mStringFollowers, card.followersCount)
                it.mTvFollowersCount.text = followers
            } else {
                it.mChannelFollowerListRecyclerView.visibility = View.VISIBLE
                it.mTvFollowersCount.visibility = View.GONE
            }
        }
    }

    private fun showUnfollowDialog(card: Card) {
        // One listener serves both buttons. Positive redraws the button and sends the unfollow.
        // Any other button re-enables the follow button that the click handler disabled.
        val listener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                updateFollowButton(!card.following)
                toggleFollow()
            } else {
                holder?.mBtnFollowUnFollow?.isEnabled = true
            }
            dialog.dismiss()
        }
        DialogBuilderUtil.showAlertDialog(context,
                holder?.mUnFollowDialogTitle,
                holder?.mUnFollowDialogMessage,
                holder?.mUnFollowDialogPositiveButtonText,
                holder?.mUnFollowDialogNegativeButtonText, listener, listener, true, user?.organizationId ?: 0)
    }

    /**
     * Sends the opposite of card.following, so a followed card requests an unfollow. The card is
     * changed only in onSuccess, so the error path can redraw from the unchanged state.
     */
    private fun toggleFollow() {

        card?.let { card ->
            listener?.joinChannel(ChannelEntityDataMapper.toChannelFromCard(card), !card.following, object : ApiRequestCallback {
                override fun onError(isPositiveAction: Boolean, e: Throwable) {
                    holder?.mBtnFollowUnFollow?.isEnabled = true
                    updateFollowButton(card.following)
                }

                override fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?) {
                    // Either of these two status texts, compared ignoring case, means the unfollow
                    // was refused. The message is shown and the button is redrawn from the
                    // unchanged card.
                    if ("Unable to Unfollow because you are a member of the group that is following this channel".equals(responseResult?.status, ignoreCase = true) || "You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(responseResult?.status, ignoreCase = true)) {
                        listener?.showMessage(responseResult?.status)
                        updateFollowButton(card.following)
                    } else {
                        // Only a success changes the card. For example, following=false with 5
                        // followers becomes following=true with 6, and the new state is broadcast.
                        card.following = !card.following
                        if (card.following)
                            card.followersCount += 1
                        else
                            card.followersCount -= 1
                        showFollowDialog(card)
                        notifyChannelUpdated(ChannelEntityDataMapper.toChannelFromCard(card))
                    }
                    // Runs for both success branches, so the button is re-enabled and tracking
                    // records the card's final following state.
                    holder?.mBtnFollowUnFollow?.isEnabled = true
                    CleverTapUtil.trackChannelFollow(ChannelEntityDataMapper.toChannelFromCard(card), user, organization, card.following)
                }
            })
        }
    }

    /**
     * The message reflects the state after the toggle. It uses the title when it is non-blank,
     * otherwise the label.
     */
    private fun showFollowDialog(card: Card) {
        val channelName = if (PresentationUtility.isNonBlank(card.title)) card.title else card.label
        holder?.let {
            val listener = DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            }

            DialogBuilderUtil.showSpannedAlertDialog(context,
                    it.mChannelSuccessTitle,
                    if (card.following) HtmlUtils.fromHtml(String.format(it.mChannelFollowingMessage, channelName)) else HtmlUtils.fromHtml(String.format(it.mChannelUnFollowedMessage, channelName)),
                    it.mOkText, null, listener, null, true, 0)
        }
    }

    /**
     * Shown for channels with allowFollow false. The follow button is not disabled on this path.
     */
    private fun showNotAllowedDialog(card: Card, holder: DiscoverChannelV2BigView) {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
        }
        DialogBuilderUtil.showSpannedAlertDialog(context,
                holder.mChannelComingSoonMessage,
                HtmlUtils.fromHtml(String.format(holder.mChannelComingSoonErrorMessage, if (card.title.isNotEmptyString()) card.title else card.label)),
                holder.mOkText, null, listener, null, false, user?.organizationId ?: 0)
    }


    private fun bindCard() {
        card?.let { card ->
            holder?.let { holder ->
                holder.mTvTitle.text = if (card.title.isNotEmptyString()) card.title else card.label
                // A card with a description gets a one-line title; without one, the title may use
                // two lines and the description is hidden.
                when (card.description.isNotEmptyString()) {
                    true -> {
                        holder.mTvTitle.maxLines = holder.mIntegerOne
                        holder.mTvDescription.text = card.description
                        holder.mTvDescription.visibility = View.VISIBLE
                    }
                    false -> {
                        holder.mTvTitle.maxLines = holder.mIntegerTwo
                        holder.mTvDescription.visibility = View.GONE
                    }
                }
                AdapterItemCommonMethod.bindBannerImage(holder.mIvImage, holder.mIvImageBlur, context, card, user, holder.mDrawableImagePlaceHolder)
                updateFollowButton(card.following)
                setupFollowers(holder.mChannelFollowerListRecyclerView, card.followers,card)
                // Listeners are attached last, after the button and follower views reflect the
                // card.
                bindClickListeners()
            }
        }
    }

    /**
     * Taps on the image, title and description all forward the card to onCardAction.
     */
    private fun bindClickListeners() {
        holder?.let {
            it.mIvImage.setOnClickListener { listener?.onCardAction(card) }
            it.mTvTitle.setOnClickListener { listener?.onCardAction(card) }
            it.mTvDescription.setOnClickListener { listener?.onCardAction(card) }
            card?.let { card ->
                it.mBtnFollowUnFollow.setOnClickListener { _ ->
                    when (card.allowFollow) {
                        true -> {
                            // Disabling blocks repeat taps until the dialog or the join callback
                            // re-enables the button.
                            it.mBtnFollowUnFollow.isEnabled = false
                            if (card.following) {
                                showUnfollowDialog(card)
                            } else {
                                updateFollowButton(!card.following)
                                toggleFollow()
                            }
                        }
                        false -> showNotAllowedDialog(card, it)
                    }
                }
            }

        }
    }

    fun bind() {
        bindCard()
    }

    /**
     * Posts the updated channel so that subscribers to UpdateChannel can refresh their copies.
     */
    private fun notifyChannelUpdated(channel: Channel) {
        val event = UpdateChannel()
        event.channel = channel
        EventBus.getDefault().post(event)
    }
}
