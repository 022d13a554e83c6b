/*
 * Extends the header/footer holder with an image mini card's own views. These are a thumbnail and
 * its blurred copy, content text, a paid-content area with a buy button and progress bar, two
 * locked-message layouts and a disable overlay, plus two placeholder drawables. Its init calls
 * ButterKnife after the superclass constructor has finished.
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

/**
 * The superclass init runs first, so inherited fields are bound before this class's init starts.
 * The fields declared here must not be read from the superclass constructor.
 */
class MiniCardV2ImageViewHolder(itemView: View) :
    MiniCardV2HeaderFooterViewHolder(itemView) {

    // Resource
    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindDrawable(R.drawable.ic_image_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnail)
    lateinit var mIvImage: AppCompatImageView

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnailBlur)
    lateinit var mIvImageBlur: AppCompatImageView

    @BindView(R.id.tv_miniV2Image_content)
    lateinit var mTvContent: AppCompatTextView

    @BindView(R.id.cv_miniV2CommonThumbnail_thumbnailParent)
    lateinit var mCvThumbnailContainer: CardView

    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar

    /**
     * The V3 and V2 locked-message views are both bound, so the layout needs each id.
     */
    @BindView(R.id.tv_miniCardLockedV3_lockedMessage)
    lateinit var mLockCardV3TV: AppCompatTextView

    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_miniCardV3Locked_mainContainer)
    lateinit var mLockCardV3Container: ConstraintLayout

    /**
     * These fields have no initializers, so nothing declared in this class can reset what bind
     * assigns here.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
