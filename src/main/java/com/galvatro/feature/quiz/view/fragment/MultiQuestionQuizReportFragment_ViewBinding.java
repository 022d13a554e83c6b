/*
 * Binds the quiz report fragment's container, four count and score text views and download control
 * from a root view, and loads four label strings from resources into the fragment. The constructor
 * fills the fragment's fields and hooks the download control's clicks to onDownloadReportClick.
 * unbind reverses this and can run only once per binding.
 */
package com.galvatro.feature.quiz.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class MultiQuestionQuizReportFragment_ViewBinding implements Unbinder {
  private MultiQuestionQuizReportFragment target;

  /**
   * Kept separately from the fragment's field so that unbind can still reach the view to detach
   * its click listener after that field is nulled.
   */
  private View downloadReportView;

  @UiThread
  public MultiQuestionQuizReportFragment_ViewBinding(final MultiQuestionQuizReportFragment target,
      View source) {
    this.target = target;

    View view;
    // Butterknife fails with an exception naming the quoted field if the id is absent from source
    // or the view is not of the requested class.
    target.mClMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_multiQuizReport_container, "field 'mClMainContainer'", ConstraintLayout.class);
    target.mTvResponseCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuizReport_responseCount, "field 'mTvResponseCount'", AppCompatTextView.class);
    target.mTvPassedCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuizReport_passedCount, "field 'mTvPassedCount'", AppCompatTextView.class);
    target.mTvFailedCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuizReport_failedCount, "field 'mTvFailedCount'", AppCompatTextView.class);
    target.mTvAverageScore = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuizReport_averageScore, "field 'mTvAverageScore'", AppCompatTextView.class);
    // The view is looked up untyped first because it serves two roles, the fragment field and the
    // click target, as the description string notes.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_multiQuizReport_downloadReport, "field 'mTvDownloadReport' and method 'onDownloadReportClick'");
    target.mTvDownloadReport = Utils.castView(view, R.id.appCompatTextView_multiQuizReport_downloadReport, "field 'mTvDownloadReport'", AppCompatTextView.class);
    downloadReportView = view;
    // The debouncing listener ignores taps that arrive while an earlier tap is still being
    // handled, so onDownloadReportClick is not run twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadReportClick();
      }
    });

    // Labels come from the root view's context, so they match that context's current configuration
    // at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();

    target.mResponseLabel = res.getString(R.string.responses_label);
    target.mPassedLabel = res.getString(R.string.passed_count_label);
    target.mFailedLabel = res.getString(R.string.failed_count_label);
    target.mAverageScoreLabel = res.getString(R.string.average_score_label);
  }

  @Override
  public void unbind() {
    MultiQuestionQuizReportFragment target = this.target;
    // Nulling target before clearing fields makes a second unbind fail here instead of touching a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClMainContainer = null;
    target.mTvResponseCount = null;
    target.mTvPassedCount = null;
    target.mTvFailedCount = null;
    target.mTvAverageScore = null;
    target.mTvDownloadReport = null;

    // The anonymous listener captures the fragment, so removing it stops the view from keeping the
    // fragment reachable.
    downloadReportView.setOnClickListener(null);
    downloadReportView = null;
  }
}
