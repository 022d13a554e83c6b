/*
 * Fills a channel mini-card view holder from a card and runs its follow and unfollow flow. The
 * constructor copies context, card, user, organization, adapter, listener and color from the
 * builder, and binds at once only when the builder's holder is a MiniCardV2ChannelViewHolder.
 * Binding sets the title, description, banner, member list or follower count, and the follow
 * button, then hides the paid-content block. A follow tap disables the button and either asks for
 * confirmation or updates the button's look straight away. It then calls the listener's
 * joinChannel, whose callback updates the shared card, posts an UpdateChannel event and enables
 * the button again.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvatro.R
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ChannelViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import de.greenrobot.event.EventBus

class BindMiniCardV2ChannelUI(private val builder: ConfigureBuilder?) {

    private var adapter: MiniCardAdapter? = null
    private var holder: MiniCardV2ChannelViewHolder? = null
    private var listener: MiniCardListener? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Stays 0 when there is no builder or the builder has no color code, so after construction it
     * is never null.
     */
    private var themeColor: Int? = 0

    init {
        builder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            adapter = it.miniCardAdapter
            listener = it.miniCardListener
            themeColor = it.orgColorCode ?: 0
            // With any other holder type the fields are still set but nothing is bound, and every
            // later holder?.run block does nothing because holder stays null.
            if (it.holder is MiniCardV2ChannelViewHolder) {
                holder = it.holder as MiniCardV2ChannelViewHolder
                bind()
            }
        }
    }

    /**
     * The card data and click listeners are bound first, then initLayout applies the fixed
     * buy-button and paid-content settings.
     */
    fun bind() {
        bindCard()
        initLayout()
    }

    /**
     * Only changes how the button looks; card.following is not changed here, so callers can show
     * the expected state before the server replies.
     */
    private fun updateFollowState(isFollowing: Boolean) {
        card?.let {
            holder?.run {
                // The tinted background is used both when following and when following is not
                // allowed; only a followable, unfollowed card gets the following drawable.
                mBtnFollowUnFollow.background =
                    if (isFollowing || !it.allowFollow) DrawableUtil.getTintedDrawable(
                        context,
                        R.drawable.button_follow_background,
                        themeColor ?: mColorActive
                    )
                    else mDrawableFollowing

                mBtnFollowUnFollow.text =
                    if (!it.allowFollow) mCommingSoonLabel else if (isFollowing) mFollowingLabel else mFollowLabel

                // The first matching case wins: a card that cannot be followed is always grey,
                // even in night mode.
                mBtnFollowUnFollow.setTextColor(
                    when {
                        !it.allowFollow -> mGreyColor
                        isFollowing -> mWhiteColor
                        context?.let { ctx -> ThemeHelper.isNightModeActive(ctx) }.isTrue() -> mWhiteColor
                        else -> mBlackColor
                    }
                )
            }
        }
    }

    /**
     * A count of 0 or less hides both the label and the number rather than showing "0".
     */
    private fun updateFollowersCount(card: Card?) {
        card?.let {
            if (it.followersCount > 0) {
                holder?.run {
                    mTvFollowersLabel.visibility = View.VISIBLE
                    mTvFollowerCount.visibility = View.VISIBLE
                    mTvFollowerCount.text = it.followersCount.toString()
                }
            } else {
                holder?.run {
                    mTvFollowersLabel.visibility = View.GONE
                    mTvFollowerCount.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows either a horizontal list of followers or the plain follower count, never both.
     */
    private fun bindMembers(card: Card?) {
        if (organization?.configs?.let {
                PresentationUtility.isConfigTrue(
                    it,
                    "hide_members_group_list"
                )
            } == true) {
            holder?.run {
                mFollowerListRecyclerView
            }?.apply {
                visibility = View.GONE
            }
            updateFollowersCount(card)
        } else {
            // The list is hidden first so a reused holder does not keep showing a list from an
            // earlier card when this card has no followers.
            holder?.mFollowerListRecyclerView?.visibility = View.GONE
            // The elvis fallback runs when the mapper returns null or the channel has no followers
            // connection, and the count is shown instead.
            ChannelEntityDataMapper.toChannelFromCard(card)?.let { channel ->
                channel.followers?.let { connection ->
                    val listFollowers = connection.followers
                    if (listFollowers.isNotNullOrEmpty()) {
                        holder?.run {
                            mFollowerListRecyclerView?.apply {
                                visibility = View.VISIBLE
                                // Qualified context is needed because inside apply the
                                // RecyclerView's own context property would shadow the class
                                // field.
                                layoutManager = WrapContentLinearLayoutManager(
                                    this@BindMiniCardV2ChannelUI.context,
                                    LinearLayoutManager.HORIZONTAL,
                                    false
                                )

                                // Inside apply this sets the RecyclerView's adapter, not the
                                // class's MiniCardAdapter field.
                                adapter = GroupMemberListAdapter(
                                    this@BindMiniCardV2ChannelUI.context,
                                    listFollowers,
                                    connection.total,
                                    themeColor ?: 0,
                                    true,
                                    user
                                )
                            }
                        }
                        holder?.run {
                            mTvFollowersLabel.visibility = View.GONE
                            mTvFollowerCount.visibility = View.GONE
                        }
                    } else {
                        updateFollowersCount(card)
                    }
                }
            } ?: updateFollowersCount(card)
        }
    }

    private fun bindCard() {
        card?.let { card ->
            holder?.run {

                // An empty title falls back to the label.
                mTvTitle.text = if (card.title.isNotEmptyString()) {
                    card.title
                } else {
                    card.label
                }

                // With a description the title gets one line; without one the title may use two
                // lines in the freed space.
                if (card.description.isNotEmptyString()) {
                    mTvTitle.maxLines = mIntegerOne
                    mTvDescription.text = card.description
                    mTvDescription.visibility = View.VISIBLE
                } else {
                    mTvTitle.maxLines = mIntegerTwo
                    mTvDescription.visibility = View.GONE
                }

                AdapterItemCommonMethod.bindBannerImage(
                    mIvImage,
                    mIvImageBlur,
                    context,
                    card,
                    user,
                    mDrawableImagePlaceHolder
                )

                // Bind members list
                bindMembers(card)

                // Sets the button from the card's current following flag.
                updateFollowState(card.following)

                // Listeners are attached after the data so they read the card bound just above.
                bindClickListeners()
            }
        }
    }

    /**
     * Paid content is always hidden for this card type, and the buy button is tinted with the
     * holder's active color.
     */
    private fun initLayout() {
        holder?.run {
            mBtnBuyNow.background =
                DrawableUtil.applyThemeTint(mDrawableBuyButtonBackground, mColorActive)
            mClPaidContentParent.visibility = View.GONE
        }
    }

    /**
     * Image, title and description read the card field when clicked, so they report whichever card
     * is bound at that time.
     */
    private fun bindClickListeners() {
        holder?.run {
            mIvImage.setOnClickListener { listener?.onCardAction(card) }
            mTvTitle.setOnClickListener { listener?.onCardAction(card) }
            mTvDescription.setOnClickListener { listener?.onCardAction(card) }

            // The follow button gets a listener only when a card is bound.
            card?.let { card ->
                mBtnFollowUnFollow.setOnClickListener {
                    if (card.allowFollow) {
                        // Disabled to block repeat taps. It is enabled again by the dialog's
                        // cancel path or by the joinChannel callback.
                        mBtnFollowUnFollow.isEnabled = false
                        if (card.following) {
                            showUnfollowDialog(card)
                        } else {
                            // Follow is shown before the request finishes; card.following stays
                            // false until onSuccess flips it.
                            updateFollowState(!card.following)
                            toggleFollow()
                        }
                    } else {
                        // The button is not disabled on this path, so the notice can be shown
                        // again.
                        showNotAllowedDialog(card, this)
                    }
                }
            }
        }
    }

    /**
     * One listener serves both buttons: positive goes on to unfollow, any other choice only
     * enables the button again.
     */
    private fun showUnfollowDialog(card: Card) {
        val clickListener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                updateFollowState(!card.following)
                toggleFollow()
            } else {
                holder?.mBtnFollowUnFollow?.isEnabled = true
            }
            // The dialog is dismissed for every choice.
            dialog.dismiss()
        }
        DialogBuilderUtil.showAlertDialog(
            context,
            holder?.mUnFollowDialogTitle,
            holder?.mUnFollowDialogMessage,
            holder?.mUnFollowDialogPositiveButtonText,
            holder?.mUnFollowDialogNegativeButtonText,
            clickListener,
            clickListener,
            false,
            user?.organizationId ?: 0
        )
    }

    /**
     * Asks for the opposite of the current state, e.g. following = true sends false to unfollow.
     */
    private fun toggleFollow() {
        card?.let { card ->
            listener?.run {
                this.joinChannel(ChannelEntityDataMapper.toChannelFromCard(card), !card.following, object : ApiRequestCallback {
                    // The two status texts are compared ignoring case. Either one means the server
                    // kept the user following, so the message is shown and the button returns to
                    // the unchanged state.
                    override fun onSuccess(isPositiveAction: Boolean, response: ResponseResult?) {
                        // The server refuses to unfollow while the user belongs to a group following the channel
                        if ("Unable to Unfollow because you are a member of the group that is following this channel".equals(
                                response?.status,
                                true
                            ) || "You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(
                                response?.status,
                                true
                            )
                        ) {
                            listener?.showMessage(
                                response?.status
                            )
                            updateFollowState(card.following)
                        } else {
                            // On any other status the card's state is flipped and the count
                            // adjusted, e.g. 5 followers becomes 6 after a follow and 5 again
                            // after the unfollow.
                            card.following = !card.following
                            if (card.following) {
                                card.followersCount++
                            } else {
                                card.followersCount--
                            }
                            // Uses the new following state to choose the followed or unfollowed
                            // message.
                            showInfoDialog(card)

                            // Updates the followers list on the card field so the posted channel
                            // matches the new state.
                            this@BindMiniCardV2ChannelUI.card?.followers = DataUtils.updateFollowers(
                                this@BindMiniCardV2ChannelUI.card?.followers,
                                card.following,
                                user
                            )

                            postUpdateChannel(ChannelEntityDataMapper.toChannelFromCard(this@BindMiniCardV2ChannelUI.card))
                        }
                        // Enabled again on both branches of a successful reply.
                        holder?.mBtnFollowUnFollow?.isEnabled = true
                        // Logs card.following, which is the new state after a change and the
                        // unchanged state after a refusal.
                        CleverTapUtil.logChannelFollowEvent(
                            ChannelEntityDataMapper.toChannelFromCard(
                                this@BindMiniCardV2ChannelUI.card
                            ), user, organization, card.following
                        )
                    }

                    // On failure card.following was never flipped, so the button goes back to the
                    // old state and the label is put into the not-authorized message.
                    override fun onError(isPositiveAction: Boolean, throwable: Throwable) {
                        holder?.mBtnFollowUnFollow?.isEnabled = true
                        updateFollowState(card.following)
                        holder?.run {
                            Toast.makeText(
                                context,
                                String.format(
                                    mNotAuthorizedAccessChannelMessage,
                                    card.label
                                ),
                                Toast.LENGTH_LONG
                            ).show()
                        }

                    }
                })
            }
        }
    }

    /**
     * Posts to the default EventBus so any subscriber to UpdateChannel can refresh its copy of
     * this channel.
     */
    private fun postUpdateChannel(channel: Channel) {
        val updateChannel = UpdateChannel()
        updateChannel.channel = channel
        EventBus.getDefault().post(updateChannel)
    }

    private fun showInfoDialog(card: Card) {
        // Falls back to the label when the title is blank, using isNonBlank here instead of the
        // isNotEmptyString check used elsewhere.
        val title = if (PresentationUtility.isNonBlank(card.title)) {
            card.title
        } else {
            card.label
        }
        holder?.let {
            // The success message is formatted with the title and parsed as HTML before it is
            // shown.
            DialogBuilderUtil.showSpannedAlertDialog(
                context,
                it.mChannelSuccessTitle,
                if (card.following) {
                    HtmlUtils.fromHtml(String.format(it.mChannelFollowingMessage, title))
                } else {
                    HtmlUtils.fromHtml(String.format(it.mChannelUnFollowedMessage, title))
                },
                it.mOkText,
                null,
                { dialog, _ -> dialog.dismiss() },
                null,
                true,
                0
            )
        }
    }

    /**
     * Takes the holder as an argument because the caller runs inside holder.run and passes that
     * receiver directly.
     */
    private fun showNotAllowedDialog(card: Card, holder: MiniCardV2ChannelViewHolder) {
        DialogBuilderUtil.showSpannedAlertDialog(
            context,
            holder.mChannelComingSoonMessage,
            HtmlUtils.fromHtml(
                String.format(
                    holder.mChannelComingSoonErrorMessage,
                    if (card.title.isNotEmptyString()) card.title else card.label
                )
            ),
            holder.mOkText,
            null,
            { dialog, _ -> dialog.dismiss() },
            null,
            false,
            user?.organizationId ?: 0
        )
    }
}
