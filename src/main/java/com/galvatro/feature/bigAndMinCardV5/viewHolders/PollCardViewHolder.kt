/*
 * Holds the views of one poll card row so an adapter can fill them without repeated view lookups.
 * Each field is bound once, in the init block, to the child of itemView with the matching resource
 * id.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

class PollCardViewHolder(itemView: View) : HeaderFooterViewHolder(itemView) {
    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mPollTitleView: ReadMoreTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    /**
     * Nested list inside the card; its adapter and layout manager are not set here, so the binding
     * code must provide them.
     */
    @BindView(R.id.recyclerView_pollBigCard_optionList)
    lateinit var mPollCardOptionRV: RecyclerView

    @BindView(R.id.constraintLayout_pollBigCard_middleContainer)
    lateinit var mPollCardMiddleContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_pollBigCard_optionSeeMoreLabel)
    lateinit var mTvSeeMoreLabel: AppCompatTextView

    /**
     * Holds the views for the card's disabled state; this class never shows or hides it.
     */
    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindView(R.id.tv_dueDateView_dueLabel)
    lateinit var mDueDateLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_dueLabelValue)
    lateinit var mDueDateValueTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByLabel)
    lateinit var mAssignedByLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByValue)
    lateinit var mAssignedByValueTV: AppCompatTextView

    /**
     * Groups the due-date and assigned-by label and value views so they can be toggled together.
     */
    @BindView(R.id.cl_dueDateView)
    lateinit var mDueAndAssignedByContainer: ConstraintLayout

    @BindView(R.id.view_dueDateView_divider)
    lateinit var mDividerView: View

    init {
        // Fills every lateinit field above; reading any of them before this line runs throws
        // UninitializedPropertyAccessException, and ButterKnife throws if a required id is missing
        // from the inflated layout.
        ButterKnife.bind(this, itemView)
    }
}
