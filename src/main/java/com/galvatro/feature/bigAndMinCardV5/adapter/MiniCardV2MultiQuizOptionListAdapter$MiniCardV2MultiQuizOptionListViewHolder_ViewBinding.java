/*
 * Fills the option-row view holder of the multi-quiz mini card list. The constructor finds the
 * row's parent ConstraintLayout and option text view inside source, then resolves five colours and
 * seven drawables from that view's context straight into the holder's fields. Because a separate
 * class writes those fields, they must be visible within the package. unbind() drops the holder
 * reference and nulls only the two view fields.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link MiniCardV2MultiQuizOptionListAdapter.MiniCardV2MultiQuizOptionListViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class MiniCardV2MultiQuizOptionListAdapter$MiniCardV2MultiQuizOptionListViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the holder. unbind() sets it to null, and that null is the
   * state its repeated-call check reads.
   */
  private MiniCardV2MultiQuizOptionListAdapter.MiniCardV2MultiQuizOptionListViewHolder target;

  @UiThread
  public MiniCardV2MultiQuizOptionListAdapter$MiniCardV2MultiQuizOptionListViewHolder_ViewBinding(MiniCardV2MultiQuizOptionListAdapter.MiniCardV2MultiQuizOptionListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, or if the view is not of the given
    // class. The quoted field name is used in that error message.
    target.mClParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2QuizOptionList_parent, "field 'mClParent'", ConstraintLayout.class);
    target.mTvOption = Utils.findRequiredViewAsType(source, R.id.tv_miniV2QuizOptionList_option, "field 'mTvOption'", AppCompatTextView.class);

    // The colours and drawables are resolved against the inflated row's own context, so they
    // follow that view's theme and configuration.
    Context context = source.getContext();
    target.mColorCorrect = ContextCompat.getColor(context, R.color.quiz_right_status_color);
    target.mColorInCorrect = ContextCompat.getColor(context, R.color.quiz_wrong_status_color);
    target.mColorDefault = ContextCompat.getColor(context, R.color.color_divider_v2);
    target.mTextColorPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mDrawableDefaultCheckBox = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_default_check_box_v2);
    target.mDrawableCorrectCheckBox = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_correct_check_box_v2);
    target.mDrawableInCorrectCheckBox = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_wrong_check_box_v2);
    target.mDrawableCorrectRadioCheck = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_correct_check);
    target.mDrawableIncorrectRadioCheck = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_wrong_check);
    target.mDrawableDefaultRadioCheck = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_default_check);
    target.mDrawableAnswerBackground = ContextCompat.getDrawable(context, R.drawable.background_quiz_big_card_v2);
  }

  @Override
  public void unbind() {
    // The holder is read into a local before the field is cleared, so the view fields below can
    // still be nulled after this.target becomes null.
    MiniCardV2MultiQuizOptionListAdapter.MiniCardV2MultiQuizOptionListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the looked-up views are released here; the colours and drawables set in the constructor
    // stay on the holder after unbinding.
    target.mClParent = null;
    target.mTvOption = null;
  }
}
