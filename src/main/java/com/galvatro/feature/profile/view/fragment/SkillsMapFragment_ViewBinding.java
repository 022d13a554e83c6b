/*
 * Connects SkillsMapFragment to its layout. The constructor finds five views by id and stores them
 * in the fragment's fields, attaches a click handler to the assessment container that calls
 * onTakeAssessmentClick, and loads two strings from resources. unbind() clears those fields,
 * removes the click handler, and may run only once.
 */
package com.galvatro.feature.profile.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.mikephil.charting.charts.RadarChart;

public class SkillsMapFragment_ViewBinding implements Unbinder {
  private SkillsMapFragment target;

  private View assessmentContainer;

  @UiThread
  public SkillsMapFragment_ViewBinding(final SkillsMapFragment target, View source) {
    this.target = target;

    View view;
    target.mSpiderCardView = Utils.findRequiredViewAsType(source, R.id.spider_chart_card_view, "field 'mSpiderCardView'", CardView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", RadarChart.class);
    target.mSkillMapsHeaderTextView = Utils.findRequiredViewAsType(source, R.id.skills_map_header, "field 'mSkillMapsHeaderTextView'", AppCompatTextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressbar'", ProgressBar.class);
    target.mTakeTheSkillAssessment = Utils.findRequiredViewAsType(source, R.id.take_the_skill_assessment, "field 'mTakeTheSkillAssessment'", AppCompatTextView.class);
    // The container is kept in a field so that unbind can remove its listener; because the view is
    // required, a missing id throws here.
    view = Utils.findRequiredView(source, R.id.take_assessment_container, "method 'onTakeAssessmentClick'");
    assessmentContainer = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
    // double tap opens the assessment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakeAssessmentClick();
      }
    });

    // Strings are read from the resources of the source view's context at binding time.
    Resources res = source.getContext().getResources();
    target.mSkillMapsLabel = res.getString(R.string.usergraph_skills_map_label);
    target.mTakeTheSkillAssessmentString = res.getString(R.string.take_the_skills_assessment);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillsMapFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpiderCardView = null;
    target.mChart = null;
    target.mSkillMapsHeaderTextView = null;
    target.mProgressbar = null;
    target.mTakeTheSkillAssessment = null;

    // Removing the handler stops the container from calling into the fragment after its views have
    // been released.
    assessmentContainer.setOnClickListener(null);
    assessmentContainer = null;
  }
}
