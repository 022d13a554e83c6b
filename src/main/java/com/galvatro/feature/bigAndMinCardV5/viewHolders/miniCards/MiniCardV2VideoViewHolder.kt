/*
 * Holds the views and drawables of a video mini card: a thumbnail with a blurred copy, a play
 * icon, a paid-content buy button with its progress bar, a disable overlay and two locked-message
 * variants. Every field is lateinit and is set only by the ButterKnife bind call in the init
 * block, which runs after the header and footer superclass constructor.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.google.android.material.card.MaterialCardView

class MiniCardV2VideoViewHolder(itemView: View) : MiniCardV2HeaderFooterViewHolder(itemView) {

    @BindView(R.id.cv_miniV2CommonThumbnail_thumbnailParent)
    lateinit var mCvThumbnailContainer: CardView

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnail)
    lateinit var mIvImage: AppCompatImageView

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnailBlur)
    lateinit var mIvImageBlur: AppCompatImageView

    @BindView(R.id.iv_miniV2Video_play)
    lateinit var mIvPlayIcon: AppCompatImageView

    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar

    /**
     * Bind-drawable fields are loaded from the drawable resources rather than looked up in the
     * layout, so they exist even when no view in the card shows them.
     */
    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    /**
     * The V2 and V3 locked containers are both required bindings, so the inflated layout must
     * contain each of these ids or binding fails.
     */
    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    @BindView(R.id.constraintLayout_miniCardV3Locked_mainContainer)
    lateinit var mLockCardV3Container: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV3_lockedMessage)
    lateinit var mLockCardV3TV: AppCompatTextView

    /**
     * ButterKnife casts the found view to the declared type, so the view with this id must be a
     * MaterialCardView or binding throws.
     */
    @BindView(R.id.parentLayout)
    lateinit var mParentLayout: MaterialCardView

    @BindView(R.id.tv_miniV2Video_content)
    lateinit var mTvContent: AppCompatTextView

    init {
        ButterKnife.bind(this, itemView)
    }
}
