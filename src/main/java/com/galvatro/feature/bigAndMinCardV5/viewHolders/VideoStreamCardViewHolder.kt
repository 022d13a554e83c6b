/*
 * Gathers, for one card view, the child views, labels and drawables that video stream content
 * needs, and binds them all once when the holder is built. ButterKnife fills every annotated field
 * from the view passed to the constructor and from app resources. The holder then stores itself on
 * the view so it can be found from the view alone. It declares no methods of its own, so it only
 * holds these references for other code to fill and toggle.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

/**
 * The card view passed in goes straight to HeaderFooterViewHolder. The inherited itemView used in
 * init is not declared in this class.
 */
class VideoStreamCardViewHolder(videoCardView: View)
    : HeaderFooterViewHolder(videoCardView) {

    /**
     * BindString fields are read from string resources during ButterKnife.bind. As lateinit
     * properties, any read before binding throws UninitializedPropertyAccessException.
     */
    @BindString(R.string.video_stream_label)
    lateinit var mVideoStreamLabel:String

    @BindView(R.id.parent_layout)
    lateinit var mParentLayout: CardView

    @BindView(R.id.ll_assignedBy_container)
    lateinit var mAssignedByViewContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_assignedByValue)
    lateinit var mAssignedByValueTv: AppCompatTextView

    @BindView(R.id.ll_dueDate_container)
    lateinit var mDueDateContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_dueDateValue)
    lateinit var mDueDateValueTv: AppCompatTextView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.cardView_imageBanner_container)
    lateinit var mBigCardBannerViewContainer: CardView

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    /**
     * ButterKnife casts the view found under this id to the declared type. The layout must
     * therefore supply a text view here, whatever the id says.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: ReadMoreTextView

    @BindView(R.id.constraintLayout_bigCard_DateTimeContainer)
    lateinit var mBigCardDateTimeContainer: ConstraintLayout

    @BindView(R.id.appCompatIV_bigCard_videoStreamPlayIcon)
    lateinit var mBigCardStreamPlayIcon: AppCompatImageView

    @BindView(R.id.constraintLayout_bigCard_videoContainer)
    lateinit var mVideoContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_bigCardV2_videoProcessingContainer)
    lateinit var mVideoStreamProcessingView: ConstraintLayout

    /**
     * This is typed as a text view, though its id names a container, so the same casting rule
     * applies.
     */
    @BindView(R.id.constraintLayout_bigCardV2_endStreamDescriptionView)
    lateinit var mVideoStringPrecessingDescriptionView:AppCompatTextView

    /**
     * A ConstraintLayout Group applies one visibility to every view it references. Toggling it
     * shows or hides those views together, and individual visibility changes on them can be
     * overridden.
     */
    @BindView(R.id.group_liveStreamBigCard_thumbnail)
    lateinit var mImageContainerGroup: Group

    @BindString(R.string.streaming_status_schedule)
    lateinit var mScheduleLabel:String

    @BindString(R.string.streaming_status_live)
    lateinit var mLiveLabel:String

    @BindString(R.string.streaming_status_ended)
    lateinit var mEndedLabel:String

    @BindString(R.string.live_stream_ended_description)
    lateinit var mEndLiveStreamMessage:String

    @BindString(R.string.app_name)
    lateinit var mAppName:String

    @BindString(R.string.pyp_label)
    lateinit var mPypLabel:String

    @BindView(R.id.appCompatTV_bigCard_liveStreamStatusLabel)
    lateinit var mStreamStatusTv:AppCompatTextView

    @BindView(R.id.appCompatTV_bigCard_liveStreamBlinkerIcon)
    lateinit var mLSBlinkerIconIv:AppCompatImageView

    @BindView(R.id.appCompatTextView_bigCard_scheduleDateLabel)
    lateinit var mLSScheduleDateTV:AppCompatTextView

    @BindView(R.id.appCompatTextView_bigCard_scheduleTimeLabel)
    lateinit var mLSScheduleTimeTV:AppCompatTextView

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer:ConstraintLayout

    /**
     * BindDrawable fields are resolved from drawable resources during ButterKnife.bind, in the
     * same pass as the views and strings.
     */
    @BindDrawable(R.drawable.ic_schedule_stream_icon_v2)
    lateinit var mScheduleStreamDrawable:Drawable

    @BindDrawable(R.drawable.ic_live_stream_play_icon_v2)
    lateinit var mStreamPlayIconDrawable:Drawable

    @BindDrawable(R.drawable.ic_live_stream_red_oval)
    lateinit var mRedDot:Drawable

    init {
        // Binding must happen here so every lateinit field is set before the holder is used.
        // ButterKnife looks up each id inside videoCardView, and a required id missing from that
        // layout makes binding throw.
        ButterKnife.bind(this, videoCardView )
        // Storing the holder as the view's tag lets code that has only the view get this holder
        // back through getTag().
        itemView.tag = this
    }

}
