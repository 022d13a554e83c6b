/*
 * Binds the quiz question page. The question text, the option list, and the next and submit
 * buttons are looked up under the fragment's root view and stored on the fragment, and each button
 * is wired through a debounced listener to its handler. Two colors, one pixel size and four
 * strings are resolved once at bind time. The parent binding is built first and released last, so
 * its work happens before this class's and is undone after it.
 */
package com.galvatro.feature.quiz.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class MultiQuestionQuizConsumptionFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private MultiQuestionQuizConsumptionFragment fragment;

  /**
   * Held for unbind, which needs this view after mNextQuestionButton has been nulled.
   */
  private View nextQuestionView;

  private View submitQuizView;

  @UiThread
  public MultiQuestionQuizConsumptionFragment_ViewBinding(
      MultiQuestionQuizConsumptionFragment fragment, View source) {
    // Runs the parent binding first, against the same source view.
    super(fragment, source);

    this.fragment = fragment;

    View view;
    fragment.mTvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuizConsumption_question, "field 'mTvQuestionTitle'", AppCompatTextView.class);
    fragment.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_multiQuizConsumption_optionList, "field 'mRvOptionList'", RecyclerView.class);
    // The same view both fills mNextQuestionButton and receives the click listener; castView then
    // checks that it is a MaterialButton.
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionConsumption_nextQuestion, "field 'mNextQuestionButton' and method 'onNextQuizButtonClick'");
    fragment.mNextQuestionButton = Utils.castView(view, R.id.materialButton_multiQuestionConsumption_nextQuestion, "field 'mNextQuestionButton'", MaterialButton.class);
    nextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onNextQuizButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionConsumption_submitQuiz, "field 'mSubmitQuizButton' and method 'onSubmitQuizButtonClick'");
    fragment.mSubmitQuizButton = Utils.castView(view, R.id.materialButton_multiQuestionConsumption_submitQuiz, "field 'mSubmitQuizButton'", MaterialButton.class);
    submitQuizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onSubmitQuizButtonClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns an ARGB int and applies the context's theme where the
    // platform supports it.
    fragment.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    fragment.mThemePrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    // getDimensionPixelSize rounds to whole pixels but never returns zero for a non-zero
    // dimension, so the value stays at least one pixel on low-density screens.
    fragment.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    fragment.mSubmitQuizFailure = res.getString(R.string.failed_to_submit_quiz);
    fragment.mSubmitAnswerDialogMessage = res.getString(R.string.submit_answer_dialog_message);
    fragment.mOKText = res.getString(R.string.ok);
    fragment.mQuizMandatoryMessage = res.getString(R.string.quiz_mandatory_message);
  }

  @Override
  public void unbind() {
    MultiQuestionQuizConsumptionFragment fragment = this.fragment;
    // A second unbind throws, because the first one cleared the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mTvQuestionTitle = null;
    fragment.mRvOptionList = null;
    fragment.mNextQuestionButton = null;
    fragment.mSubmitQuizButton = null;

    // Clearing the listeners drops the anonymous classes' captured fragment, so the buttons no
    // longer keep it reachable.
    nextQuestionView.setOnClickListener(null);
    nextQuestionView = null;
    submitQuizView.setOnClickListener(null);
    submitQuizView = null;

    // The parent is unbound last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
