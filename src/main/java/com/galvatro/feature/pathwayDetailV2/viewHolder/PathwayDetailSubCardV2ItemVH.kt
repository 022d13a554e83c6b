/*
 * Holds references to the views and resources of one pathway sub-card row in a RecyclerView, with
 * no display logic of its own. ButterKnife fills every annotated field once, in the init block.
 * Views come from the row's inflated layout, and drawables, integers, colors and strings come from
 * the app resources. Code that shows card data reads these fields to set text, icons and
 * visibility, and it may do so only after construction has finished.
 */
package com.galvatro.feature.pathwayDetailV2.viewHolder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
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
import com.google.android.material.card.MaterialCardView

import kotlin.jvm.JvmField

class PathwayDetailSubCardV2ItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    //region Binding views
    @BindView(R.id.iv_pathwaySubCardV2_cardCompletedStatus)
    lateinit var mPathwayCompletionStatus: AppCompatImageView

    /**
     * Views are declared lateinit so ButterKnife can write the exposed backing field directly.
     * Reading one before binding throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.iv_pathwaySubCardV2_pathwaySubCardScheduleStreamIcon)
    lateinit var mScheduleStreamIcon: AppCompatImageView

    @BindView(R.id.tv_pathwaySubCardV2_number)
    lateinit var mCardIndexTV: AppCompatTextView

    @BindView(R.id.tv_pathwaySubCardV2_title)
    lateinit var mCardTitleTV: AppCompatTextView

    @BindView(R.id.cl_pathwaySubCardV2_parentView)
    lateinit var mParentViewContainer: ConstraintLayout

    @BindView(R.id.cl_pathwaySubCardV2_macContentLevelContainer)
    lateinit var mPathwayContentWrapper: ConstraintLayout

    @BindView(R.id.cv_pathwaySubCardV2_thumbnailParent)
    lateinit var mPathwayImageContainer: MaterialCardView

    @BindView(R.id.tv_pathwaySubCardV2_thumbnail)
    lateinit var mPathwayImageView: AppCompatImageView

    @BindView(R.id.tv_pathwaySubCardV2_blurThumbnail)
    lateinit var mPathwayBlurImageView: AppCompatImageView

    @BindView(R.id.tv_pathwaySubCardV2_lock_icon)
    lateinit var mIVCardPrivateLockIcon: AppCompatImageView

    @BindView(R.id.appCompatImageView_pathwaySubCardV2_pathwaySubCardVideoPlayIcon)
    lateinit var mVideoAudioPlayIcon: AppCompatImageView

    @BindView(R.id.tv_pathwaySubCardV2_cardDuration)
    lateinit var mPathwayDurationTV: AppCompatTextView

    @BindView(R.id.tv_pathwaySubCardV2_cardLevel)
    lateinit var mPathwayContentLevelTV: AppCompatTextView

    @BindView(R.id.tv_pathwaySubCardV2_cardContentType)
    lateinit var mPathwayContentTypeTV: AppCompatTextView

    @BindView(R.id.tv_pathwaySubCardV2_price)
    lateinit var mTVPriceLabel: AppCompatTextView

    @BindView(R.id.tv_pathwaySubCardV2_thumbnailPlaceholder)
    lateinit var mCardTypePlaceHolderIV: AppCompatImageView

    @BindView(R.id.constraintLayout_pathwaySubCardV2_lockContainer)
    lateinit var mLockedCardContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_pathwaySubCardV2_buyNowContainer)
    lateinit var mBuyNowUIContainer: ConstraintLayout

    @BindView(R.id.progressBar_pathwaySubCardV2_buyNowUI)
    lateinit var mPaymentRequestProgressBar: ProgressBar

    @BindView(R.id.appCompatButton_pathwaySubCardV2_buyNowBtn)
    lateinit var mBuyNowBtn: AppCompatButton

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mPathwayContentLevelDivider: View

    @BindView(R.id.private_view_container_cl)
    lateinit var mPaidAndPrivateUIContainer: ConstraintLayout

    @BindView(R.id.private_view_message_tv)
    lateinit var mPaidAndPrivateMessageTV: AppCompatTextView
    //endregion

    //region Binding Drawable
    @BindDrawable(R.drawable.ic_mini_card_video_play)
    lateinit var mVideoPlayIcon: Drawable

    /**
     * Drawables are resolved in the same bind call as the views, using the resources reachable
     * from itemView.
     */
    @BindDrawable(R.drawable.ic_audio_play)
    lateinit var mAudioPlayIcon: Drawable

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindDrawable(R.drawable.image_video_placeholder_bg_drawable)
    lateinit var mRectBackgroundDrawable: Drawable

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable
    //endregion

    //region Resources
    @BindInt(R.integer.integer_90)
    @JvmField
    var mMaxLength90: Int = 0

    @BindColor(R.color.poll_card_progress_color)
    @JvmField
    var mSubCardBgColor: Int = 0

    @BindInt(R.integer.max_text_length_120)
    @JvmField
    var mMaxLength120: Int = 0

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActive: Int = 0

    /**
     * Strings, like the other resource fields, keep the values loaded when this holder was built.
     * Changing resources later does not refresh them.
     */
    @BindString(R.string.not_authorized_card_message)
    lateinit var mNotAuthorizedCardMessage: String

    @BindString(R.string.lock_card_message)
    lateinit var mLockedContentMessage: String

    @BindString(R.string.two_string_binder)
    lateinit var mTwoStringBinder: String

    @BindString(R.string.paid_content_message)
    lateinit var mPaidContentMessage: String
    //endregion

    init {
        // This must run before any field is read. It looks up each annotated id inside itemView
        // and assigns the matching view or resource value. Without it, every lateinit view would
        // throw on access and every integer or color would stay 0.
        ButterKnife.bind(this, itemView)
    }
}
