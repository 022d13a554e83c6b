/*
 * Binds a group mini card (title, description, banner image, member list or follower count, and a
 * join/leave button) onto a MiniCardV2GroupViewHolder taken from a ConfigureBuilder. The
 * constructor copies the builder's values into private fields and binds at once, but only when the
 * builder's holder is that view holder type. Binding first fills the views, then sets the button
 * state, which in turn attaches the click listeners. A join or leave goes through the
 * MiniCardListener; on success the shared card is changed in place and the button and followers
 * views are bound again from it.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvatro.R
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2GroupViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class BindMiniCardV2GroupUI(private var configBuilder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var hideMembersList = false
    /**
     * Filled from the builder's orgColorCode (0 when absent); it is passed to
     * GroupMemberListAdapter and used as the tint for the join button.
     */
    private var memberCount: Int? = 0
    private var viewHolder: MiniCardV2GroupViewHolder? = null

    /**
     * With a null builder every field stays null and nothing is bound; with a holder of another
     * type the fields are set but no views are touched.
     */
    init {
        configBuilder?.let { builder ->
            context = builder.context
            card = builder.card
            user = builder.user
            organization = builder.organization
            adapter = builder.miniCardAdapter
            listener = builder.miniCardListener
            memberCount = builder.orgColorCode ?: 0
            organization?.configs?.let {
                hideMembersList = PresentationUtility.isConfigTrue(it, "hide_members_group_list")
            }
            val viewHolder = builder.holder
            if (viewHolder is MiniCardV2GroupViewHolder) {
                this@BindMiniCardV2GroupUI.viewHolder = viewHolder
                bind()
            }

        }
    }

    /**
     * Order matters: updateButtonState ends by attaching the click listeners, so views are filled
     * first and listeners set last.
     */
    fun bind() {
        bindViews()
        updateButtonState()
    }

    //region Bind Views
    private fun bindViews() {
        card?.let { card ->
            viewHolder?.run {
                bindTitleOrLabel(card)
                bindDescriptionAndTitleMaxLines(card)
                bindCardImage(card)
                bindFollowers(card)
            }
        }
    }

    private fun bindTitleOrLabel(card: Card) {
        viewHolder?.run {
            mTvTitle.text = if (card.title.isNotEmptyString()) card.title else card.label
        }
    }

    private fun bindDescriptionAndTitleMaxLines(card: Card) {
        viewHolder?.run {
            if (card.description.isNotEmptyString()) {
                // A present description limits the title to one line; without it the title may use
                // two, and the description view is removed from layout.
                mTvTitle.maxLines = mIntegerOne
                mTvDescription.text = card.description
                mTvDescription.visibility = View.VISIBLE
            } else {
                mTvTitle.maxLines = mIntegerTwo
                mTvDescription.visibility = View.GONE
            }
        }
    }

    private fun bindFollowers(bindCard: Card?) {
        // The member list path runs for a null card, for team admins or sub-admins, or whenever
        // the organization does not set hide_members_group_list; only plain members with that flag
        // set get every followers view hidden.
        if (bindCard == null || bindCard.isTeamAdmin || bindCard.isTeamSubAdmin || !hideMembersList) {
            // The elvis fallback runs when followers is null, but also when its list is null or
            // empty or viewHolder is null, because the inner chain then yields null; for example
            // an empty followers list falls back to showing followersCount.
            bindCard?.followers?.let { teamUsersList ->
                teamUsersList.followers?.takeIf { it.isNotNullOrEmpty() }?.let { followers ->
                    viewHolder?.run {
                        mFollowerListRecyclerView?.let {
                            it.visibility = View.VISIBLE
                            it.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                            it.adapter = GroupMemberListAdapter(context, followers, teamUsersList.total,
                                memberCount ?: 0, true, user)
                        }
                        // When the avatar list is shown, the text label and count are hidden so
                        // only one form of follower info appears.
                        mTvFollowersLabel.visibility = View.GONE
                        mTvFollowerCount.visibility = View.GONE
                    }
                }
            } ?: updateFollowersCount(bindCard)
        } else {
            viewHolder?.run {
                mTvFollowersLabel.visibility = View.GONE
                mTvFollowerCount.visibility = View.GONE
                mFollowerListRecyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Hides the member list and shows the numeric count only when positive; a count of 0 hides the
     * label and count too.
     */
    private fun updateFollowersCount(bindCard: Card?) {
        bindCard?.let { card ->
            viewHolder?.mFollowerListRecyclerView?.visibility = View.GONE
            if (card.followersCount > 0) {
                viewHolder?.run {
                    mTvFollowersLabel.visibility = View.VISIBLE
                    mTvFollowerCount.visibility = View.VISIBLE
                    mTvFollowerCount.text = card.followersCount.toString()
                }
            } else {
                viewHolder?.run {
                    mTvFollowersLabel.visibility = View.GONE
                    mTvFollowerCount.visibility = View.GONE
                }
            }
        }
    }

    private fun bindCardImage(card: Card) {
        viewHolder?.run {
            AdapterItemCommonMethod.bindBannerImage(mIvImage, mIvImageBlur, context, card, user, mDrawableImagePlaceHolder)
        }
    }

    /**
     * Called again on every updateButtonState, so the button's listener is replaced to match the
     * current join or leave state.
     */
    private fun bindClickListeners(isFollowRequest: Boolean) {
        viewHolder?.run {
            mIvImage.setOnClickListener { openGroupDetails() }
            mTvTitle.setOnClickListener { openGroupDetails() }
            mTvDescription.setOnClickListener { openGroupDetails() }
            mBtnFollowUnFollow.setOnClickListener {
                if (isFollowRequest) {
                    sendFollowRequest(true)
                } else {
                    // Leaving needs confirmation: the positive button cancels the dialog and then
                    // sends the leave request.
                    DialogBuilderUtil.showLeaveGroupDialog(context, mLeaveGroupStr, mLeaveGroupMessageStr,
                        mLeaveLabel, mCancel,
                        user?.organizationId ?: 0)
                    { dialogInterface, _ ->
                        dialogInterface.cancel()
                        sendFollowRequest(false)
                    }
                }

            }
        }
    }
    //endregion

    //region User Actions
    private fun openGroupDetails() {
        val teamListItem = CardEntityDataMapper.toTeamListItem(card)
        BaseNavigator.openGroupDetailedForTeam(context, teamListItem, "group_details_screen_type")
    }

    private fun sendFollowRequest(isFollowRequest: Boolean) {
        viewHolder?.run {

            // Disabled until the callback returns so repeated taps cannot start overlapping
            // requests; both onError and onSuccess enable it again.
            mBtnFollowUnFollow.isEnabled = false
            listener?.joinTeam(CardEntityDataMapper.toTeamListItem(card), isFollowRequest,
                object : ApiRequestCallback {
                    override fun onError(isPositiveAction: Boolean, e: Throwable) {
                        mBtnFollowUnFollow.isEnabled = true
                    }

                    override fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?) {
                        // The card is updated in place: a join raising followersCount from 5 gives
                        // 6, a leave gives 4, and the views are rebound from that new state.
                        card?.run {
                            this.isMember = isPositiveAction
                            followersCount = if (isPositiveAction) followersCount + 1 else
                                followersCount - 1
                            mBtnFollowUnFollow.isEnabled = true
                            updateButtonState()
                            bindFollowers(card)
                            // The dialog text follows the isFollowRequest argument passed in,
                            // while the membership and count changes follow isPositiveAction
                            // reported by the callback.
                            showFollowDialog(isFollowRequest)
                            CleverTapUtil.trackCardFollowChange(card = CardEntityDataMapper.toTeamListItem(this)
                                , user = this@BindMiniCardV2GroupUI.user,
                                organization = this@BindMiniCardV2GroupUI.organization,
                                followRequest = isPositiveAction)


                        }
                    }

                })
        }
    }

    private fun showFollowDialog(isFollowRequest: Boolean) {
        viewHolder?.run {
            // Falls back to the label when the title is empty, matching the title shown on the
            // card.
            val title = if (card?.title.isNotEmptyString()) card?.title else card?.label

            // The chosen message string is formatted with the title and rendered as HTML; OK only
            // dismisses the dialog.
            DialogBuilderUtil.showSpannedAlertDialog(
                context, mGroupSuccessTitle,
                if (isFollowRequest) HtmlUtils.fromHtml(String.format(
                    mStringJoinedMessage, title)) else
                    HtmlUtils.fromHtml(String.format(
                        mStringLeaveMessage, title)),
                mOkText,
                null,
                { dialogInterface: DialogInterface,
                    _: Int ->
                    dialogInterface.dismiss()
                },
                null, true, 0)
        }

    }
    //endregion

    //region Update Button State
    private fun updateButtonState() {
        // Pending membership always ends in the hidden case. A mandatory group's member gets no
        // leave button, and since the join case requires not being a member, the button is hidden.
        card?.let { card ->
            viewHolder?.run {
                // Show leave group button if user is part of the group and membership is not mandatory
                val isJoinAction =
                    if (!card.isPending && (card.isMember || card.isTeamSubAdmin || card.isTeamAdmin)
                        && !card.isMandatory) {
                        mBtnFollowUnFollow.visibility = View.VISIBLE
                        mBtnFollowUnFollow.background = mDrawableFollowing
                        mBtnFollowUnFollow.text = mLeaveLabel
                        mBtnFollowUnFollow.setTextColor(mTextPrimary)
                        false
                    }
                    // Show Join button if user is not already part of group and group is not private
                    else if (!card.isPending && !card.isPrivate && !card.isMember) {
                        mBtnFollowUnFollow.visibility = View.VISIBLE
                        mBtnFollowUnFollow.background = DrawableUtil.getTintedDrawable(
                            context, R.drawable.button_follow_background,
                            memberCount
                                ?: mColorActive)
                        mBtnFollowUnFollow.text = mJoinLabel
                        mBtnFollowUnFollow.setTextColor(mWhiteColor)
                        true
                    }
                    // Otherwise hide button
                    else {
                        // INVISIBLE rather than GONE keeps the button's space in the layout.
                        mBtnFollowUnFollow.visibility = View.INVISIBLE
                        false
                    }
                // Passes true only for the join case, so a tap sends a join directly; otherwise a
                // tap opens the leave dialog.
                bindClickListeners(isJoinAction)
            }
        }
    }
    //endregion
}
