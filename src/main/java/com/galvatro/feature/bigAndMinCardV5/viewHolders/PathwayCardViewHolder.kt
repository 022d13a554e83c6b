/*
 * Gathers the views and resources of a pathway card into one holder, so the code that fills the
 * card can reach them without looking each one up again. Every field is lateinit and is set only
 * when the init block passes the item view to ButterKnife. The class sets no text, images or
 * visibility itself; other code fills and shows these views after construction. The constructor
 * passes the view to the superclass first, and the binding runs after that.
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
 * The single constructor argument is the inflated card view. It goes to the superclass and is also
 * the root that every BindView ID below is searched in, so it must come from a layout that
 * contains all of these IDs.
 */
class PathwayCardViewHolder(textCardView: View) : HeaderFooterViewHolder(textCardView) {

    /**
     * Each BindView field keeps a reference to a view inside textCardView. It keeps pointing at
     * that view for as long as this holder lives and is never looked up again.
     */
    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: ConstraintLayout

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyTitle)
    lateinit var mBigCardPathwayTitleTV: AppCompatTextView

    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyDescription)
    lateinit var mBigCardPathwayDescriptionTV: ReadMoreTextView

    @BindView(R.id.frameLayout_bigCardV2_progressBarContainer)
    lateinit var mCardProgressCardContainer: ConstraintLayout

    @BindView(R.id.tv_bigCardV2_percentageLabel)
    lateinit var mProgressBarPercentageTV: AppCompatTextView

    @BindView(R.id.progressBar_bigCardV2_sectionProgress)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.ll_assignedBy_container)
    lateinit var mAssignedByViewContainer: LinearLayout

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindView(R.id.tv_bigCardView_assignedByValue)
    lateinit var mAssignedByValueTv: AppCompatTextView

    @BindView(R.id.ll_dueDate_container)
    lateinit var mDueDateContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_dueDateValue)
    lateinit var mDueDateValueTv: AppCompatTextView

    @BindView(R.id.ll_bigCardView_smartCardCountContainer)
    lateinit var mSmartBiteCountContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_smartCardCountLabel)
    lateinit var mSmartBiteCountLabelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    /**
     * This string is read from the resources of the view's context when binding runs, so it
     * matches the locale and configuration in effect at that moment.
     */
    @BindString(R.string.pathway_completed_count_lable)
    lateinit var mStringPathwayProgressCount: String

    @BindDrawable(R.drawable.horizontal_progress_with_green_tint)
    lateinit var mProgressDrawable: Drawable

    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubCardImage)
    lateinit var mBadgeImageView: AppCompatImageView

    @BindView(R.id.constraintLayout_bigCardView_BadgeContainer)
    lateinit var mBadgeContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubBadgeTitle)
    lateinit var mBadgeNameTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubBadgeName)
    lateinit var mBadgeDescriptionTV: AppCompatTextView

    /**
     * ButterKnife sets every annotated field here. Reading any field before this line runs throws
     * UninitializedPropertyAccessException. If a required view ID is missing from the layout, bind
     * throws instead of leaving the field unset.
     */
    init {
        ButterKnife.bind(this, textCardView)
    }
}
