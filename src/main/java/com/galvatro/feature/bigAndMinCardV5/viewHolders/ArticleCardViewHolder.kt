/*
 * Holds the view references for an article card row and extends HeaderFooterViewHolder.
 * ButterKnife fills each lateinit field from the layout id in its @BindView annotation when the
 * init block runs during construction. The fields cover the title, content type, duration, price,
 * level and its divider, the banner and blur images, the assigned-by and due-date rows, the
 * description, a disable container and a completion status icon.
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

class ArticleCardViewHolder(textCardView: View) : HeaderFooterViewHolder(textCardView) {

    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: ReadMoreTextView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_bigCard_articleTitle)
    lateinit var mArticleMetadataTitleTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: CardView

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    @BindView(R.id.ll_assignedBy_container)
    lateinit var mAssignedByViewContainer: LinearLayout

    @BindView(R.id.ll_dueDate_container)
    lateinit var mDueDateContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_assignedByValue)
    lateinit var mAssignedByValueTv: AppCompatTextView

    @BindView(R.id.tv_bigCardView_dueDateValue)
    lateinit var mDueDateValueTv: AppCompatTextView

    @BindView(R.id.appCompatTextView_bigCard_articleDescription)
    lateinit var mArticleDescriptionLTV: AppCompatTextView

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    /**
     * Binding happens in init so the fields are filled before the holder leaves its constructor.
     * Reading any lateinit field before bind throws UninitializedPropertyAccessException, and bind
     * throws if a required id is absent from textCardView.
     */
    init {
        ButterKnife.bind(this, textCardView)
    }
}
