/*
 * Holds references to the views and resources of a mini card that shows a stream, so the code that
 * fills the card can reach them without looking them up again. ButterKnife fills every annotated
 * field in one pass when the holder is built. Views are found by id inside itemView, while the
 * colour, string and drawable fields are read from resources. The fields are lateinit, so reading
 * one before the init block has run throws. The locked, disabled and paid-content ids are the same
 * ones the multi-quiz holder binds, so those sections come from layouts shared across mini cards.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.google.android.material.card.MaterialCardView

class MiniCardV2LiveSteamViewHolder(itemView: View) : MiniCardV2HeaderFooterViewHolder(itemView) {

    @BindView(R.id.parentLayout)
    lateinit var mParentLayout: MaterialCardView

    @BindView(R.id.constraintLayout_miniCardV3Locked_mainContainer)
    lateinit var mLockCardV3Container: ConstraintLayout

    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0
    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    @BindView(R.id.cv_miniV2CommonThumbnail_thumbnailParent)
    lateinit var mCvThumbnailContainer: CardView

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnail)
    lateinit var mIvImage: AppCompatImageView

    @BindView(R.id.riv_miniV2CommonThumbnail_thumbnailBlur)
    lateinit var mIvImageBlur: AppCompatImageView

    @BindView(R.id.tv_miniCardLockedV3_lockedMessage)
    lateinit var mLockCardV3TV: AppCompatTextView

    @BindView(R.id.cl_miniV2LiveStream_scheduleStreamParent)
    lateinit var mClScheduleStreamParent: ConstraintLayout

    @BindView(R.id.ll_miniV2LiveStream_statusLabelParent)
    lateinit var mLlStatusParent: LinearLayout

    @BindView(R.id.tv_miniV2LiveStream_statusLabel)
    lateinit var mTvStatusLabel: AppCompatTextView

    @BindView(R.id.iv_miniV2LiveStream_liveStatus)
    lateinit var mIvLiveStatus: AppCompatImageView

    @BindView(R.id.tv_miniV2LiveStream_content)
    lateinit var mTvContent: AppCompatTextView

    @BindView(R.id.iv_miniV2LiveStream_streamDate)
    lateinit var mTvStreamDate: AppCompatTextView

    @BindView(R.id.iv_miniV2LiveStream_streamTime)
    lateinit var mTvStreamTime: AppCompatTextView

    @BindView(R.id.iv_miniV2LiveStream_playIcon)
    lateinit var mIvPlayIcon: AppCompatImageView

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar

    @BindString(R.string.streaming_status_schedule)
    lateinit var mStringSchedule: String

    @BindString(R.string.streaming_status_live)
    lateinit var mStringLive: String

    @BindString(R.string.streaming_status_ended)
    lateinit var mStringEnded: String

    @BindString(R.string.two_string_binder)
    lateinit var mStringLiveStreamTime: String

    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable

    init {
        // This must run in init so every lateinit field is set before the constructor returns. If
        // a required view id is missing from itemView's layout, this call throws rather than
        // leaving the field unset.
        ButterKnife.bind(this, itemView)
    }

}
