/*
 * Binds the occupation fragment after the parent binding has run. It looks up the next button, the
 * screen-sequence text, three edit texts each with its input layout, a checkbox and a progress
 * bar, routes clicks to the fragment's handlers, and copies drawables, colors and strings into its
 * fields. Each edit text and its input layout share a handler, so a tap on either opens the same
 * choice. Every view that has a listener is also kept in a field here, so unbind can detach the
 * listeners before super.unbind clears the parent's bindings.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * ButterKnife binding for {@link OnBoardingOccupationFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class OnBoardingOccupationFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * This class's own reference to the target; the parent binding keeps a separate one, cleared by
   * super.unbind.
   */
  private OnBoardingOccupationFragment target;

  /**
   * These view fields exist only so unbind can remove the listeners; the fragment's own fields are
   * cleared separately.
   */
  private View btnNextView;

  private View etOccupationView;

  private View etOccupationCategoryView;

  private View tilOccupationView;

  private View tilOccupationCategoryView;

  private View etUnemployedOptionsView;

  private View tilUnemployedOptionsView;

  @UiThread
  public OnBoardingOccupationFragment_ViewBinding(final OnBoardingOccupationFragment target, View source) {
    // The parent's views are bound before any of these.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing; the description names the field and the method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_occupationDetails_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_occupationDetails_next, "field 'mBtnNext'", AppCompatButton.class);
    btnNextView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread's next pass, so
    // a quick double tap on "next" calls onClickNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
    // No listener, so it is not kept in a field for unbind.
    target.mTvScreenSequence = Utils.findRequiredViewAsType(source, R.id.tv_occupationDetails_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_occupationDetails_occupation, "field 'mEtOccupation' and method 'onClickOccupation'");
    target.mEtOccupation = Utils.castView(view, R.id.et_occupationDetails_occupation, "field 'mEtOccupation'", TextInputEditText.class);
    etOccupationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOccupation();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_occupationDetails_occupationCategory, "field 'mEtOccupationCategory' and method 'onClickOccupationCategory'");
    target.mEtOccupationCategory = Utils.castView(view, R.id.et_occupationDetails_occupationCategory, "field 'mEtOccupationCategory'", TextInputEditText.class);
    etOccupationCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOccupationCategory();
      }
    });
    // The input layout and its edit text both call onClickOccupation, so a tap on the text or on
    // the box around it does the same thing.
    view = Utils.findRequiredView(source, R.id.til_occupationDetails_occupation, "field 'mTilOccupation' and method 'onClickOccupation'");
    target.mTilOccupation = Utils.castView(view, R.id.til_occupationDetails_occupation, "field 'mTilOccupation'", TextInputLayout.class);
    tilOccupationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOccupation();
      }
    });
    // Same pairing as the occupation pair, for the category choice.
    view = Utils.findRequiredView(source, R.id.til_occupationDetails_occupationCategory, "field 'mTilOccupationCategory' and method 'onClickOccupationCategory'");
    target.mTilOccupationCategory = Utils.castView(view, R.id.til_occupationDetails_occupationCategory, "field 'mTilOccupationCategory'", TextInputLayout.class);
    tilOccupationCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOccupationCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_occupationDetails_unemployedOptions, "field 'mEtUnemployedOptions' and method 'onClickUnemployedOptions'");
    target.mEtUnemployedOptions = Utils.castView(view, R.id.et_occupationDetails_unemployedOptions, "field 'mEtUnemployedOptions'", TextInputEditText.class);
    etUnemployedOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUnemployedOptions();
      }
    });
    // Same pairing as the occupation pair, for the unemployed options.
    view = Utils.findRequiredView(source, R.id.til_occupationDetails_unemployedOptions, "field 'mTilUnemployedOptions' and method 'onClickUnemployedOptions'");
    target.mTilUnemployedOptions = Utils.castView(view, R.id.til_occupationDetails_unemployedOptions, "field 'mTilUnemployedOptions'", TextInputLayout.class);
    tilUnemployedOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUnemployedOptions();
      }
    });
    // Bound without a click listener.
    target.mCbEducationInIT = Utils.findRequiredViewAsType(source, R.id.checkBox_otherDetails_educationInIT, "field 'mCbEducationInIT'", CheckBox.class);
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_occupationDetails_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resources are copied once at bind time, and unbind leaves all of them set.
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorInActiveColor = ContextCompat.getColor(context, R.color.onBoarding_inactive_background_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mStringCurrentEmployment = res.getString(R.string.onBoarding_other_details_current_employment);
    target.mStringSelect = res.getString(R.string.onBoarding_other_details_select);
    target.mStringEducationDetails = res.getString(R.string.onBoarding_other_details_education_details);
    target.mStringNext = res.getString(R.string.next_button_text);
    // Note the close names: mStringSomethingWenWrong holds something_went_wrong_error_message, and
    // mStringSomethingWentWrong holds something_went_wrong.
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mStringSelectNoAstrix = res.getString(R.string.select_text);
    target.mStringPastEmployment = res.getString(R.string.onBoarding_other_details_past_employment);
    target.mStringMostAppropriate = res.getString(R.string.onBoarding_other_details_select_most_appropriate);
  }

  @Override
  public void unbind() {
    OnBoardingOccupationFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view field of the fragment is nulled, including those without listeners.
    target.mBtnNext = null;
    target.mTvScreenSequence = null;
    target.mEtOccupation = null;
    target.mEtOccupationCategory = null;
    target.mTilOccupation = null;
    target.mTilOccupationCategory = null;
    target.mEtUnemployedOptions = null;
    target.mTilUnemployedOptions = null;
    target.mCbEducationInIT = null;
    target.mProgressNextButton = null;

    // Detaching the listener stops the view from holding a callback into the fragment.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    etOccupationView.setOnClickListener(null);
    etOccupationView = null;
    etOccupationCategoryView.setOnClickListener(null);
    etOccupationCategoryView = null;
    tilOccupationView.setOnClickListener(null);
    tilOccupationView = null;
    tilOccupationCategoryView.setOnClickListener(null);
    tilOccupationCategoryView = null;
    etUnemployedOptionsView.setOnClickListener(null);
    etUnemployedOptionsView = null;
    tilUnemployedOptionsView.setOnClickListener(null);
    tilUnemployedOptionsView = null;

    // The parent's bindings are cleared last, after this class has released its own.
    super.unbind();
  }
}
