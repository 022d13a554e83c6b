/*
 * Connects a QuizCardViewHolder to the views of its inflated quiz card layout, and releases them
 * later. The constructor first lets HeaderFooterViewHolder_ViewBinding bind the inherited header
 * and footer views. It then finds each quiz-specific view by resource id under source and writes
 * it straight into a field of the target. unbind reverses this: it clears those fields and then
 * hands off to the parent's unbind. The stored holder reference is what marks the binding as live,
 * so unbind works once per instance.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public final class QuizCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Holder being bound. It is non-null from construction until the first unbind, and its null
   * value is what makes a second unbind fail.
   */
  private QuizCardViewHolder viewHolder;

  @UiThread
  public QuizCardViewHolder_ViewBinding(QuizCardViewHolder target, View source) {
    // The parent binding runs first, so the inherited header and footer fields are set before the
    // quiz-specific lookups below.
    super(target, source);

    this.viewHolder = target;

    // Each lookup searches source for the id. If the view is absent or not of the given class, it
    // throws an IllegalStateException naming the quoted field. A layout missing any of these ids
    // therefore fails here at bind time, not later with a null field.
    target.mQuizCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_quizBigCard_middleContainer, "field 'mQuizCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", ReadMoreTextView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // Dividers are looked up without a type, so any View with that id is accepted.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mRvQuizOptionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_quizBigCard_optionList, "field 'mRvQuizOptionList'", RecyclerView.class);
    target.mTvSeeMoreOption = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_quizBigCard_optionSeeMoreLabel, "field 'mTvSeeMoreOption'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    // The due-date and assigned-by block uses the same ids as in the text card binding, so those
    // ids must also exist in the quiz layout.
    target.mDueAndAssignedByContainer = Utils.findRequiredViewAsType(source, R.id.cl_dueDateView, "field 'mDueAndAssignedByContainer'", ConstraintLayout.class);
    target.mDueDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabel, "field 'mDueDateLabelTV'", AppCompatTextView.class);
    target.mDueDateValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabelValue, "field 'mDueDateValueTV'", AppCompatTextView.class);
    target.mAssignedByLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByLabel, "field 'mAssignedByLabelTV'", AppCompatTextView.class);
    target.mAssignedByValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByValue, "field 'mAssignedByValueTV'", AppCompatTextView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.view_dueDateView_divider, "field 'mDividerView'");
  }

  @Override
  public void unbind() {
    QuizCardViewHolder target = this.viewHolder;
    // The holder reference is cleared before any field is nulled, so a repeat call fails here
    // instead of touching an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    // Every field set in the constructor is nulled, so the holder keeps no reference to the card's
    // views after unbinding.
    target.mQuizCardMiddleContainer = null;
    target.mBigCardTitleTV = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mRvQuizOptionList = null;
    target.mTvSeeMoreOption = null;
    target.mDisableContainer = null;
    target.mDueAndAssignedByContainer = null;
    target.mDueDateLabelTV = null;
    target.mDueDateValueTV = null;
    target.mAssignedByLabelTV = null;
    target.mAssignedByValueTV = null;
    target.mDividerView = null;

    // The parent unbind runs last, after this class's own fields are cleared, so the inherited
    // header and footer fields are released too.
    super.unbind();
  }
}
