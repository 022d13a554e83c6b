/*
 * Holds the views and resources of a mini card with a thumbnail, a paid-content buy area, a
 * disable overlay, V2 and V3 locked messages, and a block with status, date and time texts. All
 * fields are lateinit and are set only by the ButterKnife bind call in the init block, which runs
 * after the header and footer superclass constructor, so none of them can be read before
 * construction finishes.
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
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class MiniCardV2ViltViewHolder(itemView: View) : MiniCardV2HeaderFooterViewHolder(itemView) {

    @BindView(R.id.cv_miniV2CommonThumbnail_thumbnailParent)
    lateinit var mCvThumbnailContainer: CardView

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnail)
    lateinit var mIvImage: AppCompatImageView

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnailBlur)
    lateinit var mIvImageBlur: AppCompatImageView

    /**
     * The image placeholder is loaded from the drawable resources rather than found in the layout.
     */
    @BindDrawable(R.drawable.ic_image_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable

    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    @BindView(R.id.constraintLayout_miniCardV3Locked_mainContainer)
    lateinit var mLockCardV3Container: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV3_lockedMessage)
    lateinit var mLockCardV3TV: AppCompatTextView

    @BindView(R.id.tv_miniV2Vilt_content)
    lateinit var mTvContent: AppCompatTextView

    @BindView(R.id.cl_miniV2Vilt_parent)
    lateinit var mClViltParent: ConstraintLayout

    @BindView(R.id.tv_miniV2Vilt_viltStatus)
    lateinit var mTvViltStatus: AppCompatTextView

    /**
     * This format string is read once from the string resources at bind time and is then held as a
     * plain string for the life of this holder.
     */
    @BindString(R.string.date_time_binder)
    lateinit var mDateTimeBinderFormat: String

    @BindView(R.id.tv_miniV2Vilt_time)
    lateinit var mTvTime: AppCompatTextView

    @BindView(R.id.tv_miniV2Vilt_date)
    lateinit var mTvDate: AppCompatTextView

    init {
        // Binding must happen before any field is touched; a missing required id or a view of
        // another type makes binding throw.
        ButterKnife.bind(this, itemView)
    }
}
