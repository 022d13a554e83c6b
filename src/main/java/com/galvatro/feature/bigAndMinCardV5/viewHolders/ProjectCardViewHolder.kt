/*
 * Holds the views of one project card row so an adapter can fill them without looking each one up
 * again. The constructor binds every annotated field to its child in the given card view in one
 * ButterKnife pass, and the holder keeps no other state and has no methods of its own.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

/**
 * The card view goes both to the superclass and, in init, to ButterKnife, so it must contain every
 * id listed below, because a required binding fails at bind time when its view is missing.
 */
class ProjectCardViewHolder(projectCardView: View) : HeaderFooterViewHolder(projectCardView) {

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: CardView

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyTitle)
    lateinit var mBigCardProjectTitleTV: AppCompatTextView

    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyDescription)
    lateinit var mBigCardProjectDescriptionTV: ReadMoreTextView

    @BindView(R.id.ll_assignedBy_container)
    lateinit var mAssignedByViewContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_assignedByValue)
    lateinit var mAssignedByValueTv: AppCompatTextView

    @BindView(R.id.ll_dueDate_container)
    lateinit var mDueDateContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_dueDateValue)
    lateinit var mDueDateValueTv: AppCompatTextView

    /**
     * The field type, not the id, decides the cast ButterKnife makes at bind time, so this view
     * must be a text view in the layout.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    init {
        // Until this call returns, every lateinit field is unset, and reading one throws.
        ButterKnife.bind(this, projectCardView)
    }
}
