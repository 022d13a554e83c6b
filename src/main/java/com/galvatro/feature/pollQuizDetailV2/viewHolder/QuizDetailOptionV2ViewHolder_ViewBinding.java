/*
 * Binds a QuizDetailOptionV2ViewHolder to its option layout. The constructor finds four required
 * views by id and writes them into the holder. It then loads four colors and two pixel sizes from
 * the view's context. unbind() releases only the views and the holder reference, and a repeated
 * call throws.
 */
package com.galvatro.feature.pollQuizDetailV2.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class QuizDetailOptionV2ViewHolder_ViewBinding implements Unbinder {
  private QuizDetailOptionV2ViewHolder target;

  @UiThread
  public QuizDetailOptionV2ViewHolder_ViewBinding(QuizDetailOptionV2ViewHolder target,
      View source) {
    // Held until unbind() so the same holder's view fields can be cleared.
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message.
    target.mClParentContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_quizDetailOptionItem_container, "field 'mClParentContainer'", ConstraintLayout.class);
    target.mIvOptionSelection = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_quizDetailOptionItem_answerSelection, "field 'mIvOptionSelection'", AppCompatImageView.class);
    target.mTvOptionLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_quizDetailOptionItem_label, "field 'mTvOptionLabel'", AppCompatTextView.class);
    target.mIvAnswerStatus = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_quizDetailOptionItem_answerState, "field 'mIvAnswerStatus'", AppCompatImageView.class);

    // Resources are read through the source view's context, so they match its theme and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mActiveBoarderColor = ContextCompat.getColor(context,
        R.color.text_color_v2);
    target.mInActiveBorderColor = ContextCompat.getColor(context,
        R.color.color_divider_v2);
    // The right and wrong status colors are stored beside the border colors; all four are plain
    // color ints resolved once here.
    target.mQuizRightStatusColor = ContextCompat.getColor(context,
        R.color.quiz_right_status_color);
    target.mQuizWrongStatusColor = ContextCompat.getColor(context,
        R.color.quiz_wrong_status_color);
    target.mDimenPoint5Dp = res.getDimensionPixelSize(R.dimen.dimen_point_5dp);
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);

  }

  @Override
  public void unbind() {
    QuizDetailOptionV2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind() fails the check above.
    this.target = null;

    // The colors and pixel sizes set in the constructor are left in place; only view references
    // are dropped.
    target.mClParentContainer = null;
    target.mIvOptionSelection = null;
    target.mTvOptionLabel = null;
    target.mIvAnswerStatus = null;
  }
}
