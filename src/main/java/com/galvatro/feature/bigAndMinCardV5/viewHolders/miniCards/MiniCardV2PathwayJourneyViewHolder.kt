/*
 * Holds the views and drawables of a mini card with a thumbnail and its blurred copy, content and
 * card count text, a badge, locked and disabled overlays, a buy button with its spinner, and a
 * section progress bar; ButterKnife fills every field once, at construction, and callers then
 * change these views directly.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class MiniCardV2PathwayJourneyViewHolder(itemView: View) : MiniCardV2HeaderFooterViewHolder(itemView) {
    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout
    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnail)
    lateinit var mIvImage: AppCompatImageView
    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnailBlur)
    lateinit var mIvImageBlur: AppCompatImageView
    /**
     * Drawable resources are bound through the same ButterKnife call as the views, so they too are
     * set only once init has run.
     */
    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable
    @BindDrawable(R.drawable.ic_image_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable

    @BindView(R.id.tv_miniV2PathwayJourney_content)
    lateinit var mTvContent: AppCompatTextView

    @BindView(R.id.tv_miniV2PathwayJourney_cardCount)
    lateinit var mTvCardCount: AppCompatTextView

    @BindView(R.id.iv_miniV2PathwayJourney_badge)
    lateinit var mIvBadge: AppCompatImageView

    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    /**
     * Separate locked containers and messages are bound here and above; nothing in this class
     * chooses between them.
     */
    @BindView(R.id.constraintLayout_miniCardV3Locked_mainContainer)
    lateinit var mLockCardV3Container: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV3_lockedMessage)
    lateinit var mLockCardV3TV: AppCompatTextView

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    @BindView(R.id.progressBar_miniCardView_sectionProgress)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.frameLayout_miniCardView_progressBarContainer)
    lateinit var mProgressBarContainer: FrameLayout

    @BindDrawable(R.drawable.horizontal_progress_with_green_tint)
    lateinit var mProgressDrawable: Drawable

    init {
        // Runs after the superclass constructor, so these lateinit fields are still unset during
        // it; reading one earlier throws, and a required id missing from itemView makes the bind
        // fail.
        ButterKnife.bind(this, itemView)
    }
}
