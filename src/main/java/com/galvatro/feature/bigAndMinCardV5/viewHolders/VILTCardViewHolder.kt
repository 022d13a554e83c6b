/*
 * Holds references to the views of one card layout, plus one string resource, for a list item
 * built on HeaderFooterViewHolder. ButterKnife fills every annotated field from the item view when
 * the holder is constructed. Code that shows a card can then read and set these views directly
 * instead of looking each one up. The holder keeps no data of its own; all shown values come from
 * whatever code binds items to it.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

class VILTCardViewHolder(vILTCardView: View) : HeaderFooterViewHolder(vILTCardView) {

    /**
     * These lateinit fields stay unset until ButterKnife.bind runs in init, and reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardVILTTitleTV: ReadMoreTextView

    @BindView(R.id.ll_assignedBy_container)
    lateinit var mAssignedByViewContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_assignedByValue)
    lateinit var mAssignedByValueTv: AppCompatTextView

    @BindView(R.id.ll_dueDate_container)
    lateinit var mDueDateContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_dueDateValue)
    lateinit var mDueDateValueTv: AppCompatTextView

    @BindView(R.id.constraintLayout_biCardVILT_DateTimeBackgroundContainer)
    lateinit var mBigCardVILTDateTimeContainer: ConstraintLayout

    @BindView(R.id.appCompatTextView_bigCardVILT_startEndTimeLabel)
    lateinit var mBigCardVILTStartEndTimeLabel: AppCompatTextView

    @BindView(R.id.appCompatTextView_bigCardVILT_startEndDateLabel)
    lateinit var mBigCardVILTStartEndDateLabel: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardCompleteStatus)
    lateinit var mBigCardVILTStatusTV: AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardVILTDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: CardView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    /**
     * Unlike the view fields, this one is read from the app's string resources at bind time rather
     * than found in the view tree.
     */
    @BindString(R.string.date_time_binder)
    lateinit var mDateTimeBinderFormat: String


    init {
        // ButterKnife looks up each annotated id inside vILTCardView and assigns the result to its
        // field. A required @BindView id that is missing from the layout makes this call throw, so
        // the holder cannot be built with an incomplete layout.
        ButterKnife.bind(this, vILTCardView)
    }

}
