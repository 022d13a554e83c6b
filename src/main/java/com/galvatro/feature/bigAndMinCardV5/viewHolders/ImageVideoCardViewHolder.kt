/*
 * Holds the views of one card row that shows a banner image or video icon, a title, due-date and
 * assigned-by rows, and a footer with content type, price, duration and level. Construction fills
 * every annotated field from the given view through ButterKnife, then stores the holder in that
 * view's tag. The fields carry no logic of their own; other code reads and sets them after
 * construction.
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
 * The same root view goes to HeaderFooterViewHolder, whose constructor runs before the init block
 * below binds these fields.
 */
class ImageVideoCardViewHolder(imageVideoCardView: View) :
    HeaderFooterViewHolder(imageVideoCardView) {
    /**
     * Each lateinit field stays unset until ButterKnife.bind runs in init; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.parent_layout)
    lateinit var mParentLayout: CardView

    @BindView(R.id.cardView_imageBanner_container)
    lateinit var mBigCardBannerViewContainer: CardView

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_videoIcon)
    lateinit var mBigCardVideoIcon: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: ReadMoreTextView

    @BindView(R.id.ll_dueDate_container)
    lateinit var mDueDateContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_dueDateValue)
    lateinit var mDueDateValueTv: AppCompatTextView

    @BindView(R.id.ll_assignedBy_container)
    lateinit var mAssignedByViewContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_assignedByValue)
    lateinit var mAssignedByValueTv: AppCompatTextView

    //Image Video Card Footer
    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView


    init {
        // Finds each annotated id under the given view and assigns the match; if a required id is
        // missing from the layout, bind throws here, during construction.
        ButterKnife.bind(this, imageVideoCardView)
        // With the holder stored as the tag, code that has only the root view can get this holder
        // back by casting view.tag.
        imageVideoCardView.tag = this
    }
}
