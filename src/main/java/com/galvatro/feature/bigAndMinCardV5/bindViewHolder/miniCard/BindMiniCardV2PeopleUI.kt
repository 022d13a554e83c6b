/*
 * Fills a people mini card (name, job title, avatar, banner, follower count) and drives its follow
 * button. Binding starts from the constructor when the builder's holder is a
 * MiniCardV2PeopleViewHolder. A follow tap disables the button and shows the opposite state at
 * once. Unfollowing first needs a confirmation dialog, while following calls the listener
 * directly. When the listener reports success, the card's follower count and flag are changed in
 * place and two EventBus events are posted. When it reports an error, the button is redrawn from
 * the unchanged flag. The card and view holder fields are shared by every step of this flow.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.core.text.HtmlCompat
import com.galvatro.R
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PeopleViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.UserPermissionUtil
import de.greenrobot.event.EventBus

class BindMiniCardV2PeopleUI(configureBuilder: ConfigureBuilder?) {

    private var builder: ConfigureBuilder? = configureBuilder
    /**
     * This starts at 0 but takes orgColorCode, which may be null; when it is null,
     * bindFollowButton falls back to the holder's mColorActive.
     */
    private var buttonColor: Int? = 0
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null

    private var viewHolder: MiniCardV2PeopleViewHolder? = null

    init {
        builder?.also {
            context = builder?.context
            card = builder?.card
            user = builder?.user
            organization = builder?.organization
            adapter = builder?.miniCardAdapter
            listener = builder?.miniCardListener
            buttonColor = builder?.orgColorCode
            // ViewHolder BingValue
            if (builder?.holder is MiniCardV2PeopleViewHolder) {
                // The holder is bound only when it is a MiniCardV2PeopleViewHolder; otherwise bind
                // is never called.
                viewHolder = builder?.holder as MiniCardV2PeopleViewHolder
                // fire Call
                bind()
            }
        }
    }

    private fun bindCard(){
        card?.also {
            if(viewHolder != null){
                // Cards Binding
                viewHolder!!.mTvName.text = it.name
                viewHolder!!.mTvJobTitle.text = it.jobTitle
                // Card Image
                val imageUrl = ImageUtil.getCardAvatarUrl(it)
                ImageUtil.getInstance().loadImage(context, imageUrl, viewHolder!!.mIvUserImage, true, user)

                AdapterItemCommonMethod.bindBannerImage(viewHolder!!.mIvImage, viewHolder!!.mIvImageBlur,context, it, user, viewHolder!!.mDrawableImagePlaceHolder)

                // The label and the number are shown or hidden together, so a count of 0 hides
                // both.
                if (it.followersCount > 0) {
                    viewHolder!!.mTvFollowersLabel.visibility = View.VISIBLE
                    viewHolder!!.mTvFollowerCount.visibility = View.VISIBLE
                    viewHolder!!.mTvFollowerCount.text = it.followersCount.toString()
                } else {
                    viewHolder!!.mTvFollowersLabel.visibility = View.GONE
                    viewHolder!!.mTvFollowerCount.visibility = View.GONE
                }

                // Click Listener
                viewHolder!!.mClPeopleParent.setOnClickListener{ v -> onCardClicked(v, it) }
                // For a suspended user the button is made INVISIBLE, not GONE, so it keeps its
                // layout space. No follow click listener is set in this branch.
                if (it.isSuspended) {
                    viewHolder!!.mBtnFollowUnFollow.visibility = View.INVISIBLE
                    viewHolder!!.mIvUserSuspendedStatus.visibility = View.VISIBLE
                } else {
                    viewHolder!!.mBtnFollowUnFollow.visibility = View.VISIBLE
                    viewHolder!!.mIvUserSuspendedStatus.visibility = View.GONE
                    bindFollowButton(it.following, it)
                    viewHolder!!.mBtnFollowUnFollow.setOnClickListener{
                            view -> onFollowClicked(view, it)
                    }
                }

            }
        }
    }

    private fun onCardClicked(v: View?, card: Card){ listener?.onCardAction(card) }

    /**
     * The button stays disabled until the dialog or the request settles, which blocks repeated
     * taps. The button is flipped before the branch, while card.following still holds the old
     * value that picks the path.
     */
    private fun onFollowClicked(v: View?, card: Card) {
        viewHolder?.also {
            it.mBtnFollowUnFollow.isEnabled = false
            bindFollowButton(!card.following, card)
            if (card.following) {
                showUnfollowDialog()
            } else {
                requestFollowChange(this.card!!)
            }
        }
    }

    private fun bindFollowButton(isFollowing: Boolean, card: Card) {
        // The button is styled only when canDisableUserFollow(user) returns false and the viewer
        // is not the card's author; in every other case it is hidden.
        if (!UserPermissionUtil.canDisableUserFollow(user)
            && !(user != null && card.author != null && user!!.id == card.author.id)) {
            viewHolder?.mBtnFollowUnFollow?.also { button ->
                button.background = if (isFollowing) viewHolder!!.mDrawableFollowing else DrawableUtil.getTintedDrawable(context, R.drawable.button_follow_background, buttonColor ?: viewHolder?.mColorActive!!)
                button.text = if (isFollowing) viewHolder!!.mFollowingLabel else viewHolder!!.mFollowLabel
                button.setTextColor(if (isFollowing) viewHolder!!.mTextPrimary else viewHolder!!.mWhiteColor)
            }
        } else viewHolder?.mBtnFollowUnFollow?.visibility = View.GONE
    }

    private fun requestFollowChange(card: Card) {
        // Call
        listener?.followUser(UserEntityDataMapper.mapCardToUser(card), !card.following, object : ApiRequestCallback{
            override fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?) {
                viewHolder?.mBtnFollowUnFollow?.isEnabled = true
                // Fake data swap
                if (!card.following) {
                    card.followersCount = card.followersCount + 1
                } else {
                    card.followersCount = card.followersCount - 1
                }
                card.following = !card.following
                // The events are posted after the card changes, so the mapped user carries the new
                // follow state and count.
                postFollowEvents()
                CleverTapUtil.trackUserFollow(
                    UserEntityDataMapper.mapCardToUser(card),
                   card.following
                )
            }

            override fun onError(isPositiveAction: Boolean, error: Throwable) {
                // The flag is unchanged after an error, so redrawing from it undoes the optimistic
                // flip made in onFollowClicked.
                viewHolder?.mBtnFollowUnFollow?.isEnabled = true
                bindFollowButton(card.following, card)
            }

        })
    }

    private fun showUnfollowDialog() {
        val clickListener = DialogInterface.OnClickListener { dialog, which ->
            onUnfollowDialogClick(dialog, which)
        }
        // The card's name is put into the holder's confirmation template, and the result is parsed
        // as HTML for the dialog body.
        val message = String.format(viewHolder?.mStringUnfollowUserConfirmation!!, card?.name)
        DialogBuilderUtil.showSpannedAlertDialog(
            context,
            "",
            HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY),
            viewHolder?.mUnFollowDialogPositiveButtonText,
            viewHolder?.mUnFollowDialogNegativeButtonText,
            clickListener,
            clickListener,
            true,
            user?.organizationId ?: 0
        )
    }

    private fun onUnfollowDialogClick(dialog: DialogInterface, button: Int) {
        // Only the positive button sends the unfollow request; any other button restores the
        // button's follow state and enables it again.
        if (button == DialogInterface.BUTTON_POSITIVE) {
            requestFollowChange(card!!)
        } else {
            bindFollowButton(card?.following!!, card!!)
            viewHolder?.mBtnFollowUnFollow?.isEnabled = true
        }
        // The dialog is dismissed on every path.
        dialog.dismiss()
    }

    /**
     * Each event gets its own user mapped from the card as it now stands.
     */
    private fun postFollowEvents() {
        val followEvent = UserUpdateEvent()
        followEvent.user = UserEntityDataMapper.mapCardToUser(card)
        EventBus.getDefault().post(followEvent)
        val followEvent1 = FollowUnFollowUserEvent()
        followEvent1.user = UserEntityDataMapper.mapCardToUser(card)
        EventBus.getDefault().post(followEvent1)
    }

    /**
     * bind is public, and init also calls it once the holder type matches.
     */
    fun bind(){
        bindCard()
    }
}
