/*
 * Connects a PollCardViewHolder to the views of a poll card, among them an option list and a
 * due-date block with separate label and value views. The constructor binds the parent's views
 * through super and then looks up this holder's own views by id under source; unbind drops those
 * references and then defers to the parent. Unlike the pathway binding, it loads no drawables or
 * strings.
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

public final class PollCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Non-null only while bound; unbind uses its null state to reject a repeated call.
   */
  private PollCardViewHolder target;

  @UiThread
  public PollCardViewHolder_ViewBinding(PollCardViewHolder target, View source) {
    // The parent binding is built before any of this holder's fields are filled.
    super(target, source);

    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws
    // IllegalStateException naming the quoted field, so the card's layout must supply all
    // seventeen ids bound here.
    target.mPollCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_pollBigCard_middleContainer, "field 'mPollCardMiddleContainer'", ConstraintLayout.class);
    // The title is bound as ReadMoreTextView, so the view in the layout must be that class or a
    // subclass of it.
    target.mPollTitleView = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mPollTitleView'", ReadMoreTextView.class);
    // Only the RecyclerView itself is bound; no adapter or layout manager is attached here.
    target.mPollCardOptionRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_pollBigCard_optionList, "field 'mPollCardOptionRV'", RecyclerView.class);
    target.mTvSeeMoreLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_pollBigCard_optionSeeMoreLabel, "field 'mTvSeeMoreLabel'", AppCompatTextView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mDueAndAssignedByContainer = Utils.findRequiredViewAsType(source, R.id.cl_dueDateView, "field 'mDueAndAssignedByContainer'", ConstraintLayout.class);
    target.mDueDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabel, "field 'mDueDateLabelTV'", AppCompatTextView.class);
    target.mDueDateValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabelValue, "field 'mDueDateValueTV'", AppCompatTextView.class);
    target.mAssignedByLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByLabel, "field 'mAssignedByLabelTV'", AppCompatTextView.class);
    target.mAssignedByValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByValue, "field 'mAssignedByValueTV'", AppCompatTextView.class);
    // The divider is taken as an untyped View, so its concrete widget class does not matter.
    target.mDividerView = Utils.findRequiredView(source, R.id.view_dueDateView_divider, "field 'mDividerView'");
  }

  @Override
  public void unbind() {
    PollCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing the rest means any later unbind throws.
    this.target = null;

    target.mPollCardMiddleContainer = null;
    target.mPollTitleView = null;
    target.mPollCardOptionRV = null;
    target.mTvSeeMoreLabel = null;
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

    // Parent cleanup comes after this class's fields are nulled, reversing the constructor's
    // order.
    super.unbind();
  }
}
