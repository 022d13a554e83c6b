/*
 * Holds the views of one text card row so a list adapter can fill them without repeated view
 * lookups. The constructor passes the row view to HeaderFooterViewHolder and then has ButterKnife
 * assign every @BindView property from that same view, so all of them are ready once construction
 * ends. The properties cover the title, banner and blur images, level, duration, price and
 * content-type labels, a due-date and assigned-by block, and a disable container.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

class TextCardViewHolder(textCardView: View) : HeaderFooterViewHolder(textCardView) {

    init {
        // These lateinit properties have no initializers, so binding here before their
        // declarations does not reset them; reading one before this call would throw
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, textCardView)
    }

    /**
     * ButterKnife casts the found view to the declared type, so the layout must put a
     * ReadMoreTextView under this id.
     */
    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: ReadMoreTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.constraintLayout_bigCard_macContentLevelContainer)
    lateinit var mMacContentLevelContainer: ConstraintLayout

    /**
     * BANNER IMAGEVIEW
     * mic-appCompatIV_bigCard_bannerImage
     **/
    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    /**
     * mic-cardView_bigCard_imageContainer
     **/
    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: CardView

    /**
     * mic-appCompatIV_bigCard_blurImage
     **/
    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    /**
     * mic-appCompatImageView_bigCard_cardCompletedStatus
     **/
    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    /**
     * Despite the ImageView wording in these ids, the level, duration and price views are bound as
     * AppCompatTextView, so the layout views must be text views.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    /**
     * mic-appCompatImageView_bigCard_cardContentType
     **/
    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    /**
     * mic-cl_dueDateView
     **/
    @BindView(R.id.cl_dueDateView)
    lateinit var mDueAndAssignedByContainer: ConstraintLayout

    /**
     * mic-tv_dueDateView_dueLabel
     **/
    @BindView(R.id.tv_dueDateView_dueLabel)
    lateinit var mDueDateLabelTV: AppCompatTextView

    /**
     * mic-tv_dueDateView_dueLabelValue
     **/
    @BindView(R.id.tv_dueDateView_dueLabelValue)
    lateinit var mDueDateValueTV: AppCompatTextView

    /**
     * mic-tv_dueDateView_assignedByLabel
     **/
    @BindView(R.id.tv_dueDateView_assignedByLabel)
    lateinit var mAssignedByLabelTV: AppCompatTextView

    /**
     * mic-tv_dueDateView_assignedByValue
     **/
    @BindView(R.id.tv_dueDateView_assignedByValue)
    lateinit var mAssignedByValueTV: AppCompatTextView

    /**
     * mic-view_dueDateView_divider
     **/
    @BindView(R.id.view_dueDateView_divider)
    lateinit var mDividerView: View

    /**
     * mic-constraintLayout_bigAndMiniCardV2_disableContainer
     **/
    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    /**
     * mic-constraintLayout_bigTextCard_middleContainer
     **/
    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

}
