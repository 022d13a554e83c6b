/*
 * Binds a MultiQuizCardViewHolder: fifteen view fields for the title, the quiz-set RecyclerView,
 * the metadata row, the disable overlay and a due-date and assigned-by block, plus two strings.
 * The constructor runs the parent HeaderFooterViewHolder binding first and then resolves the views
 * by id under the source view. It finishes by reading the two strings from the source context's
 * resources. unbind clears the fifteen view fields once and then delegates to the parent.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public final class MultiQuizCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * The bound holder. It is non-null until unbind, which uses null to detect a second call.
   */
  private MultiQuizCardViewHolder target;

  /**
   * Must be called on the main thread. Every required lookup throws an IllegalStateException
   * naming its field when the id is missing or of the wrong class, so all fifteen ids must be
   * present in source's layout.
   */
  @UiThread
  public MultiQuizCardViewHolder_ViewBinding(MultiQuizCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", ReadMoreTextView.class);
    target.mQuizSetRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_bigMultiQuizCard_quizSets, "field 'mQuizSetRecyclerView'", RecyclerView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // Untyped lookup, so only the id's presence is checked.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    // This holder reads due date and assigned-by from the cl_dueDateView block with separate label
    // and value views, not from the ll_dueDate_container and ll_assignedBy_container rows the
    // other card bindings use.
    target.mDueAndAssignedByContainer = Utils.findRequiredViewAsType(source, R.id.cl_dueDateView, "field 'mDueAndAssignedByContainer'", ConstraintLayout.class);
    target.mDueDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabel, "field 'mDueDateLabelTV'", AppCompatTextView.class);
    target.mDueDateValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabelValue, "field 'mDueDateValueTV'", AppCompatTextView.class);
    target.mAssignedByLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByLabel, "field 'mAssignedByLabelTV'", AppCompatTextView.class);
    target.mAssignedByValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByValue, "field 'mAssignedByValueTV'", AppCompatTextView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.view_dueDateView_divider, "field 'mDividerView'");

    // Only resources are needed because no drawable is loaded. Both strings are read once at bind
    // time in the context's current configuration.
    Resources res = source.getContext().getResources();
    target.mSetOfQuestionLabel = res.getString(R.string.quiz_multi_question_count);
    target.mQuestionLabel = res.getString(R.string.question_label);
  }

  @Override
  public void unbind() {
    // Takes the target and nulls the member before clearing, so calling unbind again throws
    // instead of repeating.
    MultiQuizCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. mSetOfQuestionLabel and mQuestionLabel stay set.
    target.mBigCardTitleTV = null;
    target.mQuizSetRecyclerView = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mDisableContainer = null;
    target.mDueAndAssignedByContainer = null;
    target.mDueDateLabelTV = null;
    target.mDueDateValueTV = null;
    target.mAssignedByLabelTV = null;
    target.mAssignedByValueTV = null;
    target.mDividerView = null;

    // Delegates to the parent last, reversing the constructor's order.
    super.unbind();
  }
}
