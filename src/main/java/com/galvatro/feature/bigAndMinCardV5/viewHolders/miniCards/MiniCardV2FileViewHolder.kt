/*
 * Holds the views of one file mini card, such as the file type icon, name and size, along with the
 * shared locked, disabled and paid-content views, all bound by ButterKnife from the item view. The
 * init block does the binding, so every lateinit field is set once construction returns, and
 * reading one before that throws. It also preloads one icon drawable per file kind, so code that
 * fills the card can switch icons per item. The layout must hold every view ID listed here, or
 * binding fails.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class MiniCardV2FileViewHolder(itemView: View) : MiniCardV2HeaderFooterViewHolder(itemView) {
    /**
     * The content view uses an ID from the image card, so the file card layout must declare that
     * ID as well.
     */
    @BindView(R.id.tv_miniV2Image_content)
    lateinit var mTvContent: AppCompatTextView
    @BindView(R.id.iv_miniV2File_typeIcon)
    lateinit var mIvFileTypeIcon: AppCompatImageView
    @BindView(R.id.tv_miniV2File_fileName)
    lateinit var mTvFileName: AppCompatTextView
    @BindView(R.id.tv_miniV2File_fileSize)
    lateinit var mTvFileSize: AppCompatTextView
    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout
    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView
    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout
    @BindView(R.id.constraintLayout_miniCardV3Locked_mainContainer)
    lateinit var mLockCardV3Container: ConstraintLayout
    @BindView(R.id.tv_miniCardLockedV3_lockedMessage)
    lateinit var mLockCardV3TV: AppCompatTextView
    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout
    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton
    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar
    @BindDrawable(R.drawable.ic_image_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable
    /**
     * The five file icons are resolved once per holder, so updating mIvFileTypeIcon for a recycled
     * item swaps in a preloaded drawable instead of loading a resource each time.
     */
    @BindDrawable(R.drawable.ic_file_doc)
    lateinit var mDrawableDOC: Drawable
    @BindDrawable(R.drawable.ic_file_ppt)
    lateinit var mDrawablePPT: Drawable
    @BindDrawable(R.drawable.ic_file_text)
    lateinit var mDrawableTXT: Drawable
    @BindDrawable(R.drawable.ic_file_default)
    lateinit var mDrawableDefault: Drawable
    @BindDrawable(R.drawable.ic_file_white_pdf)
    lateinit var mDrawablePDF: Drawable

    init {
        // The binding covers both the view fields and the drawable fields in one pass over
        // itemView.
        ButterKnife.bind(this, itemView)
    }
}
