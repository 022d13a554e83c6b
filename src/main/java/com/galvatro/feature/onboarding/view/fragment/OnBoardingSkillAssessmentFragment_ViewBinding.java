/*
 * Binds OnBoardingSkillAssessmentFragment with ButterKnife, doing at construction what the
 * fragment's annotations declare. Each required view is looked up by id with its expected type.
 * The color, the drawable and four strings are then loaded from the source view's context. unbind
 * clears only the view fields and then the superclass bindings, leaving the resource values on the
 * fragment.
 */
package com.galvatro.feature.onboarding.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class OnBoardingSkillAssessmentFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  private OnBoardingSkillAssessmentFragment target;

  @UiThread
  public OnBoardingSkillAssessmentFragment_ViewBinding(OnBoardingSkillAssessmentFragment target,
      View source) {
    // The superclass binds the inherited LoadDataFragment fields first.
    super(target, source);
    this.target = target;

    // Each lookup fails when the id is absent or the view is not of the given class, and the
    // quoted field description is used in that error.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTakeTheSkillAssessmentLayout = Utils.findRequiredViewAsType(source, R.id.take_the_skill_assessment_layout, "field 'mTakeTheSkillAssessmentLayout'", RelativeLayout.class);
    target.mSplashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'mSplashImage'", AppCompatImageView.class);
    target.mSkillAssessmentMessage1 = Utils.findRequiredViewAsType(source, R.id.skill_assessment_message1, "field 'mSkillAssessmentMessage1'", AppCompatTextView.class);
    target.mSkillAssessmentMessage2 = Utils.findRequiredViewAsType(source, R.id.skill_assessment_message2, "field 'mSkillAssessmentMessage2'", AppCompatTextView.class);
    target.mTakeTheSkillAssessment = Utils.findRequiredViewAsType(source, R.id.take_the_skill_assessment, "field 'mTakeTheSkillAssessment'", AppCompatTextView.class);
    target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.skip_btn, "field 'mSkipButton'", AppCompatButton.class);
    // All resources come from the context of the inflated view.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWefColorCode = ContextCompat.getColor(context, R.color.wef_primary_color);
    target.mSplashSkillAssessment = ContextCompat.getDrawable(context, R.drawable.splash_skill_assessment);
    // Loaded unformatted; the fragment substitutes the user name into it later.
    target.mSkillAssessmentWelcomeMassage1 = res.getString(R.string.skill_assessment_welcome_massage1);
    target.mSkillAssessmentWelcomeMassage2 = res.getString(R.string.skill_assessment_welcome_massage2);
    target.mTakeTheSkillAssessmentString = res.getString(R.string.take_the_skills_assessment);
    target.mSkipButtonString = res.getString(R.string.next_button_skip);
  }

  @Override
  public void unbind() {
    OnBoardingSkillAssessmentFragment target = this.target;
    // A second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the color, drawable and strings stay on the fragment.
    target.mCoordinatorLayout = null;
    target.mTakeTheSkillAssessmentLayout = null;
    target.mSplashImage = null;
    target.mSkillAssessmentMessage1 = null;
    target.mSkillAssessmentMessage2 = null;
    target.mTakeTheSkillAssessment = null;
    target.mSkipButton = null;

    super.unbind();
  }
}
