/*
 * Binds ProgramRegistrationOptionSelectionFragment to its layout once the LoadDataFragment binding
 * has run. The constructor looks up a radio group with six option buttons, a confirmation check
 * box with its message and group, a save button, a step label and a progress bar. It then copies
 * three colors, one pixel size and four strings from resources. A debounced listener forwards save
 * taps to onSaveAndProceedButtonClick. unbind nulls every bound view field, detaches that listener
 * and calls the parent unbind; the colors, size and strings stay on the fragment.
 */
package com.galvatro.feature.programRegistration.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class ProgramRegistrationOptionSelectionFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private ProgramRegistrationOptionSelectionFragment target;

  /**
   * Held only so unbind can detach the save listener from the same view it was set on.
   */
  private View saveButtonView;

  @UiThread
  public ProgramRegistrationOptionSelectionFragment_ViewBinding(
      final ProgramRegistrationOptionSelectionFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if its id is absent from source or the view is not of the stated
    // class, so a layout lacking any of these views fails at bind time.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_programRegistration, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbOption1 = Utils.findRequiredViewAsType(source, R.id.rb_programRegistration_option1, "field 'mRbOption1'", AppCompatRadioButton.class);
    target.mRbOption2 = Utils.findRequiredViewAsType(source, R.id.rb_programRegistration_option2, "field 'mRbOption2'", AppCompatRadioButton.class);
    target.mRbOption3 = Utils.findRequiredViewAsType(source, R.id.rb_programRegistration_option3, "field 'mRbOption3'", AppCompatRadioButton.class);
    target.mRbOption4 = Utils.findRequiredViewAsType(source, R.id.rb_programRegistration_option4, "field 'mRbOption4'", AppCompatRadioButton.class);
    target.mRbOption5 = Utils.findRequiredViewAsType(source, R.id.rb_programRegistration_option5, "field 'mRbOption5'", AppCompatRadioButton.class);
    target.mRbOption6 = Utils.findRequiredViewAsType(source, R.id.rb_programRegistration_option6, "field 'mRbOption6'", AppCompatRadioButton.class);
    target.mCbConfirmation = Utils.findRequiredViewAsType(source, R.id.checkBox_programRegistration_confirm, "field 'mCbConfirmation'", AppCompatCheckBox.class);
    target.mTvConfirmationMessage = Utils.findRequiredViewAsType(source, R.id.tv_programRegistration_confirmationMessage, "field 'mTvConfirmationMessage'", AppCompatTextView.class);
    target.mGroupConfirmation = Utils.findRequiredViewAsType(source, R.id.group_programRegistration_confirmation, "field 'mGroupConfirmation'", Group.class);
    View view;
    // The save view is found once, then both cast into the field and given the listener; the
    // message names both uses, so a missing id reports each.
    view = Utils.findRequiredView(source, R.id.btn_programRegistration_save, "field 'mButtonSaveAndSubmit' and method 'onSaveAndProceedButtonClick'");
    target.mButtonSaveAndSubmit = Utils.castView(view, R.id.btn_programRegistration_save, "field 'mButtonSaveAndSubmit'", MaterialButton.class);
    saveButtonView = view;
    // The anonymous listener captures target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveAndProceedButtonClick();
      }
    });
    target.mTvScreenStep = Utils.findRequiredViewAsType(source, R.id.tv_programRegistration_screenStep, "field 'mTvScreenStep'", AppCompatTextView.class);
    target.mPbLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_programRegistration, "field 'mPbLoader'", ProgressBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves colors through the Context, so theme and API level differences are
    // handled; the results are packed ARGB ints, not resource ids.
    target.mDisabledButtonTextColor = ContextCompat.getColor(context, R.color.search_v3_primary_hint_color);
    target.mSelectionWidgetDefaultColor = ContextCompat.getColor(context, R.color.mlp_search_filter);
    target.mTermsAndConditonColor = ContextCompat.getColor(context, R.color.program_registration_terms_and_condition_color);
    // getDimensionPixelSize converts the dimension to whole pixels and rounds so that a nonzero
    // size never becomes 0; a value worth 0.4 pixels still yields 1.
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mConfirmationMessage = res.getString(R.string.program_registration_confirmation_message);
    target.mNotAvailBenefitPopupMessage = res.getString(R.string.program_registration_not_avail_benefit_message);
    target.mOkText = res.getString(R.string.ok);
  }

  @Override
  public void unbind() {
    ProgramRegistrationOptionSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mRbOption1 = null;
    target.mRbOption2 = null;
    target.mRbOption3 = null;
    target.mRbOption4 = null;
    target.mRbOption5 = null;
    target.mRbOption6 = null;
    target.mCbConfirmation = null;
    target.mTvConfirmationMessage = null;
    target.mGroupConfirmation = null;
    target.mButtonSaveAndSubmit = null;
    target.mTvScreenStep = null;
    target.mPbLoader = null;

    // Removing the listener breaks the view's reference to the fragment before the field is
    // dropped.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    super.unbind();
  }
}
