/*
 * Gives one channel mini card in a RecyclerView typed access to its child views and to the
 * strings, colors, drawables and integers it uses. Every annotated field is filled in one pass by
 * ButterKnife from the init block, using itemView as the root for view lookups and its resources
 * for values. The class holds no logic of its own, so its fields are only valid once construction
 * has finished.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import kotlin.jvm.JvmField

/**
 * itemView is handed to the superclass and is also the root in which every view id below is looked
 * up.
 */
class MiniCardV2ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnail)
    lateinit var mIvImage: AppCompatImageView

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnailBlur)
    lateinit var mIvImageBlur: AppCompatImageView

    @BindView(R.id.tv_miniV2Channel_title)
    lateinit var mTvTitle: AppCompatTextView

    @BindView(R.id.tv_miniV2Channel_description)
    lateinit var mTvDescription: AppCompatTextView

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    @BindView(R.id.btn_miniV2FollowButton_followUnfollow)
    lateinit var mBtnFollowUnFollow: AppCompatButton

    @BindView(R.id.tv_miniV2Channel_followerLabel)
    lateinit var mTvFollowersLabel: AppCompatTextView

    @BindView(R.id.tv_miniV2Channel_followerCount)
    lateinit var mTvFollowerCount: AppCompatTextView

    /**
     * Only the reference is held here; no adapter or layout manager is attached to this nested
     * list in this class.
     */
    @BindView(R.id.recyclerView_miniV2Channel_followerList)
    lateinit var mFollowerListRecyclerView: RecyclerView

    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout

    //strings
    @BindString(R.string.channel_coming_soon_message)
    lateinit var mChannelComingSoonMessage: String

    @BindString(R.string.channel_viewing_coming_soon_error_message)
    lateinit var mChannelComingSoonErrorMessage: String

    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String

    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String

    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText: String

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.grey)
    @JvmField
    var mGreyColor: Int = 0

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActive: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindString(R.string.not_authorized_access_channel_message)
    lateinit var mNotAuthorizedAccessChannelMessage: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.follow_button_text)
    lateinit var mFollowLabel: String

    @BindString(R.string.following_button_text)
    lateinit var mFollowingLabel: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mCommingSoonLabel: String

    /**
     * Resolved once when the holder is created, so every use within this holder shares the same
     * Drawable instance.
     */
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableBuyButtonBackground: Drawable

    @BindDrawable(R.drawable.ic_card_channel_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable

    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mDrawableFollow: Drawable

    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable

    /**
     * The initial 1 here and 2 below are overwritten by the resource integers during bind, so they
     * show only if the field is read before bind runs.
     */
    @BindInt(R.integer.max_line1)
    @JvmField
    var mIntegerOne: Int = 1

    @BindInt(R.integer.max_line_2)
    @JvmField
    var mIntegerTwo: Int = 2

    /**
     * Binding happens after the superclass constructor has stored itemView; reading any lateinit
     * field before this call throws UninitializedPropertyAccessException.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
