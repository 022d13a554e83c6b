/*
 * Binds FspCategoryFragment to its layout. The constructor looks up each required view by id,
 * casts it to the expected widget type and stores it on the fragment. It attaches debounced click
 * listeners that call the fragment's cancel, back-arrow and next handlers, then reads colors,
 * drawables and a string from the view's Context. unbind() may run only once: it nulls every view
 * field, removes the three listeners and then lets the parent unbind.
 */
package com.galvatro.feature.fspregistration.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class FspCategoryFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The fragment being bound; unbind() sets it to null and uses that as the sign that the bindings
   * were already cleared.
   */
  private FspCategoryFragment target;

  /**
   * The views that got click listeners are kept here so unbind() can still remove the listeners
   * after the fragment's fields are nulled.
   */
  private View cancelButtonView;

  private View backArrowView;

  private View nextButtonView;

  @UiThread
  public FspCategoryFragment_ViewBinding(final FspCategoryFragment target, View source) {
    // The parent constructor must run first, so the parent's bindings are in place before any
    // lookup below.
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing from the layout
    // or the view has the wrong type, so a layout mismatch shows up at bind time rather than as a
    // later null.
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.fsp_declaration_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fsp_cancel_tv, "field 'mCancelButtonTV' and method 'onClickCancelButton'");
    target.mCancelButtonTV = Utils.castView(view, R.id.fsp_cancel_tv, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelButtonView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap reaches onClickCancelButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancelButton();
      }
    });
    target.mFirstScreenTitle = Utils.findRequiredViewAsType(source, R.id.first_screen_title, "field 'mFirstScreenTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.fsp_back_arrow, "field 'mBackArrowIV' and method 'onClickBackArrow'");
    target.mBackArrowIV = Utils.castView(view, R.id.fsp_back_arrow, "field 'mBackArrowIV'", AppCompatImageView.class);
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBackArrow();
      }
    });
    target.mFspStepTitle = Utils.findRequiredViewAsType(source, R.id.fsp_step_title, "field 'mFspStepTitle'", AppCompatTextView.class);
    target.mSelectCategoryContainer = Utils.findRequiredViewAsType(source, R.id.select_category_container, "field 'mSelectCategoryContainer'", ConstraintLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.declaration_scroll_view, "field 'mScrollview'", NestedScrollView.class);
    target.mRadioGroupApplicableCategory = Utils.findRequiredViewAsType(source, R.id.rg_fsp_category, "field 'mRadioGroupApplicableCategory'", RadioGroup.class);
    target.mRadioButtonStudent = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_category_student, "field 'mRadioButtonStudent'", RadioButton.class);
    target.mRadioButtonEmployed = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_category_employed, "field 'mRadioButtonEmployed'", RadioButton.class);
    target.mRadioButtonUnemployed = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_category_unemployed, "field 'mRadioButtonUnemployed'", RadioButton.class);
    target.mRadioButtonTrainer = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_category_trainer, "field 'mRadioButtonTrainer'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", AppCompatButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNext();
      }
    });
    target.mSelectCategoryErrorMsg = Utils.findRequiredViewAsType(source, R.id.select_category_error, "field 'mSelectCategoryErrorMsg'", AppCompatTextView.class);
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);

    // Resources are read after all views are bound; colors are stored as resolved int values and
    // do not follow later theme changes.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorInActiveColor = ContextCompat.getColor(context, R.color.onBoarding_inactive_background_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mProgramRegistrationLabel = res.getString(R.string.fsp_program_registration_label);
  }

  /**
   * Releases the fragment's references to the bound views and must be called at most once.
   */
  @Override
  public void unbind() {
    FspCategoryFragment target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the resets below, so the guard above still trips on a later call even if a
    // step here throws.
    this.target = null;

    // Only view fields are nulled; the colors, drawables and string resolved in the constructor
    // stay on the fragment.
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mFirstScreenTitle = null;
    target.mBackArrowIV = null;
    target.mFspStepTitle = null;
    target.mSelectCategoryContainer = null;
    target.mScrollview = null;
    target.mRadioGroupApplicableCategory = null;
    target.mRadioButtonStudent = null;
    target.mRadioButtonEmployed = null;
    target.mRadioButtonUnemployed = null;
    target.mRadioButtonTrainer = null;
    target.mBtnNext = null;
    target.mSelectCategoryErrorMsg = null;
    target.mProgressNextButton = null;

    // Listeners are removed through the kept view references, because the fragment's own fields
    // were nulled above.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    // The parent's bindings are cleared last, the reverse of the constructor, where they were made
    // first.
    super.unbind();
  }
}
