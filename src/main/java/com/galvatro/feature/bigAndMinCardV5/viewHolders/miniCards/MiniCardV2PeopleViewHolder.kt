/*
 * Holds the view references and resources for one people mini card in a RecyclerView row, and
 * ButterKnife fills them in when the holder is built. The init block runs the generated binder
 * once against itemView. The binder looks up each annotated id in that row and loads each
 * drawable, color and string from resources. Nothing is set on the views here, so code that puts
 * data into the row reads these fields after construction.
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
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

class MiniCardV2PeopleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lateinit field stays unset until ButterKnife.bind runs, and reading one earlier throws;
     * a layout missing a required id makes the bind call itself fail rather than leave the field
     * empty.
     */
    @BindView(R.id.cl_miniV2People_parent) lateinit var mClPeopleParent: ConstraintLayout

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnail) lateinit var mIvImage: AppCompatImageView

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnailBlur) lateinit var mIvImageBlur: AppCompatImageView

    @BindView(R.id.iv_onBoardingV2UserInfo_userImage) lateinit var mIvUserImage: AppCompatImageView

    @BindView(R.id.iv_onBoardingV2UserInfo_suspendedStatus) lateinit var mIvUserSuspendedStatus: AppCompatImageView

    @BindView(R.id.tv_miniV2People_name) lateinit var mTvName: AppCompatTextView

    @BindView(R.id.tv_miniV2Channel_followerCount) lateinit var mTvFollowerCount: AppCompatTextView

    @BindView(R.id.tv_miniV2Channel_followerLabel) lateinit var mTvFollowersLabel: AppCompatTextView

    @BindView(R.id.tv_miniV2People_jobTitle) lateinit var mTvJobTitle: AppCompatTextView

    @BindView(R.id.btn_miniV2FollowButton_followUnfollow) lateinit var mBtnFollowUnFollow: AppCompatButton

    @BindDrawable(R.drawable.button_follow_background) lateinit var mDrawableFollow: Drawable

    @BindDrawable(R.drawable.button_following_background) lateinit var mDrawableFollowing: Drawable

    @BindDrawable(R.drawable.button_common_solid_rounded_corner) lateinit var mDrawableBuyButtonBackground: Drawable

    @BindDrawable(R.drawable.button_white_bg) lateinit var mDrawableImagePlaceHolder: Drawable

    @BindColor(R.color.text_color_v2) @JvmField var mColorActive: Int = 0

    @BindColor(R.color.white) @JvmField var mWhiteColor: Int = 0

    @BindColor(R.color.grey) @JvmField var mGreyColor: Int = 0

    @BindColor(R.color.text_primary_v2) @JvmField var mTextPrimary: Int = 0

    /**
     * The confirmation message and the two dialog button texts are only held here; this class
     * builds no dialog and sets no text.
     */
    @BindString(R.string.unfollow_confirmation_message) lateinit var mStringUnfollowUserConfirmation: String

    @BindString(R.string.follow_button_text) lateinit var mFollowLabel: String

    @BindString(R.string.following_button_text) lateinit var mFollowingLabel: String

    @BindString(R.string.unfollow) lateinit var mUnFollowDialogPositiveButtonText: String

    @BindString(R.string.cancel) lateinit var mUnFollowDialogNegativeButtonText: String

    init {
        // Binding has to happen in init so the non-null lateinit fields are ready before any
        // caller gets the holder; it runs after the superclass constructor has stored itemView.
        ButterKnife.bind(this, itemView)
    }
}
