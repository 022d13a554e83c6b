/*
 * Holds the views of one quiz card row for a RecyclerView, on top of what HeaderFooterViewHolder
 * supplies. The constructor passes itemView up, then ButterKnife fills every annotated lateinit
 * field by finding its id inside itemView, so callers can read the fields right after
 * construction.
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

class QuizCardViewHolder( itemView: View ) : HeaderFooterViewHolder( itemView ) {
  init {
    // The init block sits above the fields, which works only because lateinit properties have no
    // initializer; a field with one would run after this call and overwrite the bound view.
    ButterKnife.bind( this, itemView )
  }
  /**
   * Each binding is required, so bind throws if the inflated layout lacks the id.
   */
  @BindView(R.id.cl_dueDateView)
  lateinit var mDueAndAssignedByContainer: ConstraintLayout

  @BindView(R.id.view_dueDateView_divider)
  lateinit var mDividerView: View

  @BindView(R.id.tv_dueDateView_assignedByLabel)
  lateinit var mAssignedByLabelTV: AppCompatTextView

  @BindView(R.id.tv_dueDateView_assignedByValue)
  lateinit var mAssignedByValueTV: AppCompatTextView

  @BindView(R.id.tv_dueDateView_dueLabel)
  lateinit var mDueDateLabelTV: AppCompatTextView

  @BindView(R.id.tv_dueDateView_dueLabelValue)
  lateinit var mDueDateValueTV: AppCompatTextView

  @BindView(R.id.constraintLayout_quizBigCard_middleContainer)
  lateinit var mQuizCardMiddleContainer : ConstraintLayout

  @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus )
  lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

  @BindView(R.id.appCompatTextView_quizBigCard_optionSeeMoreLabel)
  lateinit var mTvSeeMoreOption: AppCompatTextView

  /**
   * Bound bare: this class sets no adapter or layout manager on it.
   */
  @BindView(R.id.recyclerView_quizBigCard_optionList)
  lateinit var mRvQuizOptionList: RecyclerView

  @BindView(R.id.view_bigCard_cardLevelDivider)
  lateinit var mBigCardCardLevelDividerView: View

  @BindView(R.id.appCompatTV_bigCard_title)
  lateinit var mBigCardTitleTV : ReadMoreTextView

  @BindView(R.id.appCompatImageView_bigCard_cardDuration)
  lateinit var mBigCardDurationTV : AppCompatTextView

  @BindView(R.id.appCompatImageView_bigCard_cardPrice)
  lateinit var mBigCardPriceTV : AppCompatTextView

  @BindView(R.id.appCompatImageView_bigCard_cardLevel)
  lateinit var mBigCardCardLevelTV: AppCompatTextView

  @BindView(R.id.appCompatImageView_bigCard_cardContentType)
  lateinit var mBigCardContentTypeTV: AppCompatTextView

  @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
  lateinit var mDisableContainer: ConstraintLayout
}
