/*
 * Holds the views and resources of a project mini card: a title, a description, a thumbnail with
 * its blurred copy inside a card, paid-content controls, and disabled and locked containers. It
 * also holds three line-count integers and two placeholder drawables. ButterKnife.bind in init
 * reads each one from the item view or from the app resources and writes it into its field.
 * Callers can then set text, images and visibility without lookups. Binding happens once per
 * holder, at construction, and not again when the holder is reused.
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
import butterknife.BindInt
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

class MiniCardV2ProjectViewHolder(itemView: View) : MiniCardV2HeaderFooterViewHolder(itemView) {
    @BindView(R.id.tv_miniV2Project_title)
    lateinit var mTvContentTitle: AppCompatTextView

    @BindView(R.id.tv_miniV2Project_description)
    lateinit var mTvContentDescription: AppCompatTextView

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnail)
    lateinit var mIvImage: AppCompatImageView

    /**
     * Both the sharp and the blurred thumbnail are bound, so the caller decides which one is
     * visible.
     */
    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnailBlur)
    lateinit var mIvImageBlur: AppCompatImageView

    @BindView(R.id.cv_miniV2CommonThumbnail_thumbnailParent)
    lateinit var mCvThumbnailParent: CardView

    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar


    @BindInt(R.integer.max_line_2)
    @JvmField
    var mIntTwo: Int = 2

    @BindInt(R.integer.max_line_1)
    @JvmField
    var mIntOne: Int = 1

    @BindInt(R.integer.max_line_6)
    @JvmField
    var mIntSix: Int = 6


    /**
     * Both drawables are loaded from resources at bind time. Reading them earlier throws, because
     * they are lateinit.
     */
    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindDrawable(R.drawable.ic_image_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable

    /*Disabled*/
    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    /*Locked*/
    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    @BindView(R.id.constraintLayout_miniCardV3Locked_mainContainer)
    lateinit var mLockCardV3Container: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV3_lockedMessage)
    lateinit var mLockCardV3TV: AppCompatTextView

    init {
        // This is the same as a plain this here. Bind throws if any bound ID is missing from
        // itemView.
        ButterKnife.bind(this@MiniCardV2ProjectViewHolder, itemView)

    }
}
