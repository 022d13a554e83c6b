/*
 * Binds the five views of one question row and three resource values onto a
 * QuestionItemViewHolder, and clears the view fields on unbind. It implements Unbinder directly
 * rather than extending a parent binding, so neither method calls super.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class QuestionItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null state stops a second unbind.
   */
  private QuestionItemViewHolder target;

  @UiThread
  public QuestionItemViewHolder_ViewBinding(QuestionItemViewHolder target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of another class throws IllegalStateException with
    // the quoted field name.
    target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCardViewV2_questionItemContainer, "field 'mMainContainerView'", ConstraintLayout.class);
    target.mQuestionTitleTv = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardViewV2_questionTitle, "field 'mQuestionTitleTv'", AppCompatTextView.class);
    target.mQuestionLockIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardViewV2_lockIcon, "field 'mQuestionLockIconIV'", AppCompatImageView.class);
    target.mQuestionCompletionStateIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardViewV2_questionCompletedState, "field 'mQuestionCompletionStateIV'", AppCompatImageView.class);
    target.mQuizLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardViewV2_quizContentType, "field 'mQuizLabelTV'", AppCompatTextView.class);

    // Read through the row view's context so the values follow the current configuration;
    // getInteger returns the stored integer as is, and no width is measured here.
    Resources res = source.getContext().getResources();
    target.mDeviceWidth65Percentage = res.getInteger(R.integer.integer_65);
    target.mNotAuthorizedCardMessage = res.getString(R.string.not_authorized_card_message);
    target.mPrivateContentMessage = res.getString(R.string.lock_card_message);
  }

  @Override
  public void unbind() {
    QuestionItemViewHolder target = this.target;
    // Throws on a repeated call because the field was already nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset; the integer and both messages remain on the holder after unbind.
    target.mMainContainerView = null;
    target.mQuestionTitleTv = null;
    target.mQuestionLockIconIV = null;
    target.mQuestionCompletionStateIV = null;
    target.mQuizLabelTV = null;
  }
}
