/*
 * Gives the views of an article mini card to a list row. The single ButterKnife bind call in init
 * fills every annotated field from the row layout. This adds disabled, locked, thumbnail, article
 * text and paid-content views to the parent header/footer holder.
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

class MiniCardV2ArticleViewHolder(itemView: View) :
    MiniCardV2HeaderFooterViewHolder(itemView) {

    //Disable Card Views
    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    //**---LockedCard V2---**//
    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    //**---LockedCard V3---**//
    @BindView(R.id.constraintLayout_miniCardV3Locked_mainContainer)
    lateinit var mLockCardV3Container: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV3_lockedMessage)
    lateinit var mLockCardV3TV: AppCompatTextView

    /**
     * Drawables marked with BindDrawable are loaded from resources by the same bind call as the
     * views, so they can be used only after init has run.
     */
    @BindDrawable(R.drawable.ic_image_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable

    //Thumbnail Views
    @BindView(R.id.cv_miniV2CommonThumbnail_thumbnailParent)
    lateinit var mCvThumbnailContainer: CardView

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnail)
    lateinit var mIvImage: AppCompatImageView

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnailBlur)
    lateinit var mIvImageBlur: AppCompatImageView

    //mini card article view
    @BindView(R.id.tv_miniV2Article_content)
    lateinit var mTvContent: AppCompatTextView

    //PaidContentView
    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable


    init {
        // Binding has to happen in the constructor, because reading any lateinit field before bind
        // throws UninitializedPropertyAccessException. The superclass constructor runs before this
        // block, so the parent cannot read these fields while it is being built.
        ButterKnife.bind(this, itemView)
    }
}
