/*
 * Holds references to the views of one card layout, so that binding code elsewhere can fill them.
 * When the holder is constructed, ButterKnife assigns every annotated field from the inflated card
 * view. The fields cover a banner area with blur and banner images, title and description text,
 * level, duration and content-type labels, and a badge block. They also cover a progress block,
 * assigned-by and due-date rows, and a count row. Nothing here sets text, visibility or images, so
 * callers read and write these views directly after construction.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

/**
 * The passed view goes to HeaderFooterViewHolder first and then serves as the root for binding.
 * Each id below must exist inside it with a matching widget type, or binding throws during
 * construction.
 */
class JourneyCardViewHolder(textCardView: View) : HeaderFooterViewHolder(textCardView) {

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyTitle)
    lateinit var mBigCardJourneyTitleTV: AppCompatTextView

    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyDescription)
    lateinit var mBigCardJourneyDescriptionTV: ReadMoreTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubCardImage)
    lateinit var mBadgeImageView: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubBadgeName)
    lateinit var mBadgeDescriptionTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubBadgeTitle)
    lateinit var mBadgeNameTV: AppCompatTextView

    @BindView(R.id.constraintLayout_bigCardView_BadgeContainer)
    lateinit var mBadgeContainer: ConstraintLayout

    @BindView(R.id.frameLayout_bigCardV2_progressBarContainer)
    lateinit var mCardProgressCardContainer: ConstraintLayout

    @BindView(R.id.progressBar_bigCardV2_sectionProgress)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.tv_bigCardV2_percentageLabel)
    lateinit var mProgressBarPercentageTV: AppCompatTextView

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    /**
     * This drawable is loaded from resources rather than found in the view tree, so it needs no
     * matching view in the card layout.
     */
    @BindDrawable(R.drawable.horizontal_progress_with_green_tint)
    lateinit var mProgressDrawable: Drawable

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindView(R.id.tv_bigCardView_assignedByValue)
    lateinit var mAssignedByValueTv: AppCompatTextView

    @BindView(R.id.ll_assignedBy_container)
    lateinit var mAssignedByViewContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_dueDateValue)
    lateinit var mDueDateValueTv: AppCompatTextView

    @BindView(R.id.ll_dueDate_container)
    lateinit var mDueDateContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_smartCardCountLabel)
    lateinit var mSmartBiteCountLabelTV: AppCompatTextView

    @BindView(R.id.ll_bigCardView_smartCardCountContainer)
    lateinit var mSmartBiteCountContainer: LinearLayout

    /**
     * This string is read from string resources during binding, not from the layout, so it is
     * ready as soon as the holder exists.
     */
    @BindString(R.string.pathway_completed_count_lable)
    lateinit var mStringJourneyProgressCount: String

    /**
     * Binding runs in this initializer, after the HeaderFooterViewHolder constructor has finished,
     * so code in that constructor cannot use these lateinit fields. Reading any of them before
     * bind completes throws UninitializedPropertyAccessException.
     */
    init {
        ButterKnife.bind(this, textCardView)
    }
}
