/*
 * Holds the views and resources for one mini group card row in a RecyclerView. The views are the
 * title, follower count and label, description, and the follow/unfollow button. They also include
 * a thumbnail with a blurred copy, a paid-content block with a buy button, and a nested follower
 * list. Drawables, strings, colors and integers are cached beside them. Nothing is filled until
 * the ButterKnife.bind call in init runs, and ButterKnife throws if a required view id is missing
 * from itemView.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatButton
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
import com.galvatro.util.RoundedImageView

import kotlin.jvm.JvmField

class MiniCardV2GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    @BindView(R.id.tv_miniV2Group_title)
    lateinit var mTvTitle: AppCompatTextView

    @BindView(R.id.tv_miniV2Group_followerCount)
    lateinit var mTvFollowerCount: AppCompatTextView

    @BindView(R.id.tv_miniV2Group_followerLabel)
    lateinit var mTvFollowersLabel: AppCompatTextView

    @BindView(R.id.tv_miniV2Group_description)
    lateinit var mTvDescription: AppCompatTextView

    @BindView(R.id.btn_miniV2FollowButton_followUnfollow)
    lateinit var mBtnFollowUnFollow: AppCompatButton

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnail)
    lateinit var mIvImage: RoundedImageView

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnailBlur)
    lateinit var mIvImageBlur: RoundedImageView


    /** PAID content*/
    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    /**
     * A nested RecyclerView inside the row, so it needs its own adapter and layout manager before
     * it can show anything.
     */
    @BindView(R.id.recyclerView_miniV2Group_followerList)
    lateinit var mFollowerListRecyclerView: RecyclerView


    /** Drawables*/
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableBuyButtonBackground: Drawable

    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mDrawableFollow: Drawable

    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable

    @BindDrawable(R.drawable.ic_card_channel_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable


    /** STRINGS*/
    @BindString(R.string.join_group_message)
    lateinit var mStringJoinedMessage: String

    @BindString(R.string.leave_message)
    lateinit var mLeaveGroupMessageStr: String

    @BindString(R.string.leave_group)
    lateinit var mLeaveGroupStr: String

    @BindString(R.string.leave_group_message)
    lateinit var mStringLeaveMessage: String

    @BindString(R.string.channel_success_title)
    lateinit var mGroupSuccessTitle: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mCommingSoonLabel: String

    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindString(R.string.leave)
    lateinit var mLeaveLabel: String

    @BindString(R.string.join_string)
    lateinit var mJoinLabel: String

    @BindString(R.string.ok)
    lateinit var mOkText: String


    /**Colors*/
    @JvmField
    @BindColor(R.color.text_color_v2)
    var mColorActive: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mTextPrimary: Int = 0

    @BindColor(R.color.grey)
    @JvmField
    var mGreyColor: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0


    /**
     * The initial 1 and 2 are only placeholders. Bind replaces them with the max_line1 and
     * max_line_2 integer resources.
     */
    @BindInt(R.integer.max_line1)
    @JvmField
    var mIntegerOne: Int = 1

    @BindInt(R.integer.max_line_2)
    @JvmField
    var mIntegerTwo: Int = 2

    /**
     * This block must stay below every property. Kotlin runs initializers and init blocks in
     * source order, so moving it up would let the later initializers, such as 0, 1 or 2, overwrite
     * the bound values.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

}
