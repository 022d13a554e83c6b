/*
 * Holds the view references for a podcast mini card row, on top of what
 * MiniCardV2HeaderFooterViewHolder provides, and binds them with ButterKnife in its init block. It
 * reuses the thumbnail and blur ids seen in the people card and adds views for paid content, two
 * locked states, a disabled overlay and a play icon. Only lookups happen here, so other code
 * shows, hides or fills these views through the fields.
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

class MiniCardV2PodcastViewHolder(itemView: View) : MiniCardV2HeaderFooterViewHolder(itemView) {

    /**
     * These lateinit fields are still unset while the superclass constructor runs, because this
     * class's init block runs only after that constructor returns.
     */
    @BindView(R.id.cv_miniV2CommonThumbnail_thumbnailParent) lateinit var mCvThumbnailContainer: CardView

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnail) lateinit var mIvImage: AppCompatImageView

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnailBlur) lateinit var mIvImageBlur: AppCompatImageView

    @BindView(R.id.tv_miniV2Podcast_content) lateinit var mTvContent: AppCompatTextView

    @BindView(R.id.cl_miniV2PaidContent_parent) lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.btn_miniV2PaidContent_buyNow) lateinit var mBtnBuyNow: AppCompatButton

    @BindDrawable(R.drawable.ic_audio_placeholder) lateinit var mDrawableImagePlaceHolder: Drawable

    @BindDrawable(R.drawable.button_white_bg) lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindView(R.id.pb_miniV2PaidContent_buyProgress) lateinit var mPbBuyProgress: ProgressBar

    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer) lateinit var mClLockedContainer: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV2_lockedMessage) lateinit var mTvLockedMessage: AppCompatTextView

    @BindView(R.id.constraintLayout_miniCardV3Locked_mainContainer) lateinit var mLockCardV3Container: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV3_lockedMessage) lateinit var mLockCardV3TV: AppCompatTextView

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer) lateinit var mDisableContainer: ConstraintLayout

    @BindView(R.id.iv_miniV2Podcast_play) lateinit var mIvPlay: AppCompatImageView

    init {
        // Binds this class's annotated fields against itemView; any required id that is absent
        // from the inflated layout makes this call fail during construction.
        ButterKnife.bind(this, itemView)
    }
}
