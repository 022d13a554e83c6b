/*
 * Wires the quiz-taking activity to its layout. The constructor looks up the progress bar, the two
 * index and count text views and the pager by id, and stores them in the activity's fields. It
 * attaches a debounced click listener on the close card that calls onCloseQuizClick, and copies
 * five strings from resources. unbind reverses the view part by nulling the view fields and
 * detaching the listener, but leaves the string fields set.
 */
package com.galvatro.feature.quiz.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.NonSwipeableViewPager;

public final class MultiQuestionQuizConsumptionActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; unbind then sets it to null, which marks the
   * binding as spent.
   */
  private MultiQuestionQuizConsumptionActivity activity;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View closeContainerView;

  @UiThread
  public MultiQuestionQuizConsumptionActivity_ViewBinding(
      MultiQuestionQuizConsumptionActivity activity) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity content; the layout must already be set on the window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MultiQuestionQuizConsumptionActivity_ViewBinding(MultiQuestionQuizConsumptionActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type. A layout change therefore fails here instead of as a later null.
    activity.mPbAttemptedQuestionProgress = Utils.findRequiredViewAsType(source, R.id.progressBar_multiQuestionConsumption_attemptedQuestionProgress, "field 'mPbAttemptedQuestionProgress'", ProgressBar.class);
    activity.mTvCurrentQuestionIndex = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionConsumption_currentQuestionIndex, "field 'mTvCurrentQuestionIndex'", AppCompatTextView.class);
    activity.mTvTotalQuestionCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionConsumption_totalQuestion, "field 'mTvTotalQuestionCount'", AppCompatTextView.class);
    activity.mQuestionListViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_multiQuestionConsumption, "field 'mQuestionListViewPager'", NonSwipeableViewPager.class);
    view = Utils.findRequiredView(source, R.id.materialCardView_multiQuestionConsumption_closeContainer, "method 'onCloseQuizClick'");
    closeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onCloseQuizClick();
      }
    });
    // Strings are resolved with the source view's context, so they follow that context's
    // configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    activity.mCurrentQuestionIndexLabel = res.getString(R.string.current_question_index_among_multi_question);
    activity.mLeaveDialogTitle = res.getString(R.string.multi_quiz_leave_dialog_title);
    activity.mLeaveDialogMessage = res.getString(R.string.multi_quiz_leave_dialog_message);
    activity.mPositiveYesText = res.getString(R.string.yes);
    activity.mNegativeNoText = res.getString(R.string.no);
  }

  @Override
  public void unbind() {
    MultiQuestionQuizConsumptionActivity activity = this.activity;
    // A second call throws instead of silently passing, because the activity reference is already
    // gone.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mPbAttemptedQuestionProgress = null;
    activity.mTvCurrentQuestionIndex = null;
    activity.mTvTotalQuestionCount = null;
    activity.mQuestionListViewPager = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity, so
    // the view no longer keeps it reachable.
    closeContainerView.setOnClickListener(null);
    closeContainerView = null;
  }
}
