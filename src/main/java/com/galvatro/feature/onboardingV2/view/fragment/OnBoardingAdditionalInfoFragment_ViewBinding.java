/*
 * Binds the views of an onboarding details form to OnBoardingAdditionalInfoFragment, wires their
 * listeners, and undoes that wiring in unbind. The constructor looks up each view by id in source
 * and stores it in a field of the target. For views that get a click listener or a TextWatcher, it
 * also keeps a private reference to the view and the watcher so that unbind can detach exactly
 * those objects later. Clicks and text changes are forwarded as no-argument calls to target
 * methods, so the fragment has to read the field contents itself. Colors, drawables and strings
 * are resolved once from the source context and copied into the target. The constructor must run
 * before unbind, and unbind may run only once per binding.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
 * Extends the LoadDataFragment binding, so the superclass constructor binds the parent's views
 * first and super.unbind releases them last.
 */
public final class OnBoardingAdditionalInfoFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the fragment while the binding is active; unbind sets it to null and checks it to detect
   * a second call.
   */
  private OnBoardingAdditionalInfoFragment target;

  /**
   * The views that get listeners are kept here as well as in the target's fields, because unbind
   * clears the target's fields first and still needs these views afterwards to remove the
   * listeners.
   */
  private View viewTilDob;

  private View viewEtDob;

  /**
   * Each TextWatcher is stored so that removeTextChangedListener receives the same instance that
   * was added; a newly created watcher would not match and would stay attached.
   */
  private TextWatcher viewEtDobTextWatcher;

  private View viewEtAddressLine1;

  private TextWatcher viewEtAddressLine1TextWatcher;

  private View viewEtAddressLine2;

  private TextWatcher viewEtAddressLine2TextWatcher;

  private View viewEtCity;

  private TextWatcher viewEtCityTextWatcher;

  private View viewEtPinCode;

  private TextWatcher viewEtPinCodeTextWatcher;

  private View viewTilState;

  private View viewEtState;

  private TextWatcher viewEtStateTextWatcher;

  private View viewEtMobile;

  private TextWatcher viewEtMobileTextWatcher;

  private View viewEtGstCode;

  private TextWatcher viewEtGstCodeTextWatcher;

  private View viewBtnNext;

  @UiThread
  public OnBoardingAdditionalInfoFragment_ViewBinding(final OnBoardingAdditionalInfoFragment target,
      View source) {
    // The superclass must bind first because this class then writes further fields on the same
    // target.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, naming
    // the field and method that depend on it; castView then fails if the view is not the expected
    // class.
    view = Utils.findRequiredView(source, R.id.til_additionalInfo_dobTitle, "field 'mTilDob' and method 'onClickDob'");
    target.mTilDob = Utils.castView(view, R.id.til_additionalInfo_dobTitle, "field 'mTilDob'", TextInputLayout.class);
    viewTilDob = view;
    // Taps on this layout and on its inner edit text both call onClickDob, so either area acts the
    // same; DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDob();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_dobTitle, "field 'mEtDob', method 'onClickDob', and method 'onTextChangedDob'");
    target.mEtDob = Utils.castView(view, R.id.et_additionalInfo_dobTitle, "field 'mEtDob'", TextInputEditText.class);
    viewEtDob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDob();
      }
    });
    // Only onTextChanged forwards anything; before and after are left empty. Android also calls
    // watchers when text is set in code, so onTextChangedDob runs as well when the fragment fills
    // the field itself.
    viewEtDobTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedDob();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtDobTextWatcher);
    // The gender group and its buttons, the country fields and most input layouts get no listener,
    // so findRequiredViewAsType binds them without keeping a private view reference, and unbind
    // only clears their target fields.
    target.mRadioGroupGender = Utils.findRequiredViewAsType(source, R.id.rg_additionalInfo_gender, "field 'mRadioGroupGender'", RadioGroup.class);
    target.mRadioButtonMale = Utils.findRequiredViewAsType(source, R.id.rbtn_additionalInfo_male, "field 'mRadioButtonMale'", RadioButton.class);
    target.mRadioButtonFemale = Utils.findRequiredViewAsType(source, R.id.rbtn_additionalInfo_female, "field 'mRadioButtonFemale'", RadioButton.class);
    target.mTilAddressLine1 = Utils.findRequiredViewAsType(source, R.id.til_additionalInfo_addressLine1, "field 'mTilAddressLine1'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_addressLine1, "field 'mEtAddressLine1' and method 'onTextChangedAddressLine1'");
    target.mEtAddressLine1 = Utils.castView(view, R.id.et_additionalInfo_addressLine1, "field 'mEtAddressLine1'", TextInputEditText.class);
    viewEtAddressLine1 = view;
    // The cast to TextView that follows holds, because castView has already checked that the view
    // is a TextInputEditText.
    viewEtAddressLine1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedAddressLine1();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtAddressLine1TextWatcher);
    target.mTilAddressLine2 = Utils.findRequiredViewAsType(source, R.id.til_additionalInfo_addressLine2, "field 'mTilAddressLine2'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_addressLine2, "field 'mEtAddressLine2' and method 'onTextChangedAddressLine2'");
    target.mEtAddressLine2 = Utils.castView(view, R.id.et_additionalInfo_addressLine2, "field 'mEtAddressLine2'", TextInputEditText.class);
    viewEtAddressLine2 = view;
    viewEtAddressLine2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedAddressLine2();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtAddressLine2TextWatcher);
    target.mTilCity = Utils.findRequiredViewAsType(source, R.id.til_additionalInfo_city, "field 'mTilCity'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_city, "field 'mEtCity' and method 'onTextChangedCity'");
    target.mEtCity = Utils.castView(view, R.id.et_additionalInfo_city, "field 'mEtCity'", TextInputEditText.class);
    viewEtCity = view;
    viewEtCityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedCity();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtCityTextWatcher);
    target.mTilPinCode = Utils.findRequiredViewAsType(source, R.id.til_additionalInfo_pinCode, "field 'mTilPinCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_pinCode, "field 'mEtPinCode' and method 'onTextChangedPinCode'");
    target.mEtPinCode = Utils.castView(view, R.id.et_additionalInfo_pinCode, "field 'mEtPinCode'", TextInputEditText.class);
    viewEtPinCode = view;
    viewEtPinCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedPinCode();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtPinCodeTextWatcher);
    // As with the date field, the state layout and its edit text both route taps to onClickState.
    view = Utils.findRequiredView(source, R.id.til_additionalInfo_state, "field 'mTilState' and method 'onClickState'");
    target.mTilState = Utils.castView(view, R.id.til_additionalInfo_state, "field 'mTilState'", TextInputLayout.class);
    viewTilState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickState();
      }
    });
    // This edit text gets both a click listener and a watcher, so unbind must remove both from it.
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_state, "field 'mEtState', method 'onClickState', and method 'onTextChangedState'");
    target.mEtState = Utils.castView(view, R.id.et_additionalInfo_state, "field 'mEtState'", TextInputEditText.class);
    viewEtState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickState();
      }
    });
    viewEtStateTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedState();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtStateTextWatcher);
    // The country edit text has no watcher, so edits to it call no method on the target.
    target.mTilCountry = Utils.findRequiredViewAsType(source, R.id.til_additionalInfo_country, "field 'mTilCountry'", TextInputLayout.class);
    target.mEtCountry = Utils.findRequiredViewAsType(source, R.id.et_additionalInfo_country, "field 'mEtCountry'", TextInputEditText.class);
    target.mTilMobile = Utils.findRequiredViewAsType(source, R.id.til_additionalInfo_mobile, "field 'mTilMobile'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_mobile, "field 'mEtMobile' and method 'onTextChangedMobile'");
    target.mEtMobile = Utils.castView(view, R.id.et_additionalInfo_mobile, "field 'mEtMobile'", TextInputEditText.class);
    viewEtMobile = view;
    viewEtMobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedMobile();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtMobileTextWatcher);
    target.mTilGstCode = Utils.findRequiredViewAsType(source, R.id.til_additionalInfo_gstCode, "field 'mTilGstCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_gstCode, "field 'mEtGstCode' and method 'onTextChangedGstCode'");
    target.mEtGstCode = Utils.castView(view, R.id.et_additionalInfo_gstCode, "field 'mEtGstCode'", TextInputEditText.class);
    viewEtGstCode = view;
    viewEtGstCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedGstCode();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtGstCodeTextWatcher);
    // Taps on the next button go to onClickNext through the same debouncing listener, so a double
    // tap produces a single call.
    view = Utils.findRequiredView(source, R.id.btn_additionalInfo_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_additionalInfo_next, "field 'mBtnNext'", AppCompatButton.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNext();
      }
    });
    // The progress bar and the sequence text are only assigned, not wired to any listener.
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_additionalInfo_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    target.mTvScreenSequence = Utils.findRequiredViewAsType(source, R.id.tv_additionalInfo_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);
    // These values come from the source view's context at bind time, so they match the
    // configuration and theme in force when this constructor runs.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved color int rather than a resource id, so the target
    // can apply it directly.
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorInActiveColor = ContextCompat.getColor(context, R.color.onBoarding_inactive_background_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // The two button drawables are separate objects, so the fragment can switch the button
    // background between them.
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    // The error and label strings are read once here; the fragment works with these copies instead
    // of looking the resources up again.
    target.mStringCityError = res.getString(R.string.onBoarding_additional_info_city_error);
    target.mStringPinCodeError = res.getString(R.string.onBoarding_additional_info_pincode_error);
    target.mStringGstCodeError = res.getString(R.string.onBoarding_additional_info_gst_code_error);
    target.mStringMobileError = res.getString(R.string.onBoarding_additional_info_mobile_error);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringStatesTitle = res.getString(R.string.onBoarding_additional_info_states_title);
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable so that the field can be cleared while the cleanup
    // below still reaches the fragment.
    OnBoardingAdditionalInfoFragment target = this.target;
    // A second unbind finds null here and throws instead of repeating the cleanup.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other step, so any later call sees the binding as already released.
    this.target = null;

    // Only view fields are set to null; the colors, drawables and strings assigned in the
    // constructor stay on the fragment.
    target.mTilDob = null;
    target.mEtDob = null;
    target.mRadioGroupGender = null;
    target.mRadioButtonMale = null;
    target.mRadioButtonFemale = null;
    target.mTilAddressLine1 = null;
    target.mEtAddressLine1 = null;
    target.mTilAddressLine2 = null;
    target.mEtAddressLine2 = null;
    target.mTilCity = null;
    target.mEtCity = null;
    target.mTilPinCode = null;
    target.mEtPinCode = null;
    target.mTilState = null;
    target.mEtState = null;
    target.mTilCountry = null;
    target.mEtCountry = null;
    target.mTilMobile = null;
    target.mEtMobile = null;
    target.mTilGstCode = null;
    target.mEtGstCode = null;
    target.mBtnNext = null;
    target.mProgressNextButton = null;
    target.mTvScreenSequence = null;

    // Listeners are detached through the saved views, because the target fields were just cleared;
    // this removes the listeners, and the reference to the fragment they hold, from the view tree.
    viewTilDob.setOnClickListener(null);
    viewTilDob = null;
    // For the date and state edit texts both the click listener and the watcher must be removed,
    // the watcher by passing its saved instance.
    viewEtDob.setOnClickListener(null);
    ((TextView) viewEtDob).removeTextChangedListener(viewEtDobTextWatcher);
    viewEtDobTextWatcher = null;
    viewEtDob = null;
    ((TextView) viewEtAddressLine1).removeTextChangedListener(viewEtAddressLine1TextWatcher);
    viewEtAddressLine1TextWatcher = null;
    viewEtAddressLine1 = null;
    ((TextView) viewEtAddressLine2).removeTextChangedListener(viewEtAddressLine2TextWatcher);
    viewEtAddressLine2TextWatcher = null;
    viewEtAddressLine2 = null;
    ((TextView) viewEtCity).removeTextChangedListener(viewEtCityTextWatcher);
    viewEtCityTextWatcher = null;
    viewEtCity = null;
    ((TextView) viewEtPinCode).removeTextChangedListener(viewEtPinCodeTextWatcher);
    viewEtPinCodeTextWatcher = null;
    viewEtPinCode = null;
    // The state layout has only a click listener, so clearing it is the only cleanup it needs.
    viewTilState.setOnClickListener(null);
    viewTilState = null;
    viewEtState.setOnClickListener(null);
    ((TextView) viewEtState).removeTextChangedListener(viewEtStateTextWatcher);
    viewEtStateTextWatcher = null;
    viewEtState = null;
    ((TextView) viewEtMobile).removeTextChangedListener(viewEtMobileTextWatcher);
    viewEtMobileTextWatcher = null;
    viewEtMobile = null;
    ((TextView) viewEtGstCode).removeTextChangedListener(viewEtGstCodeTextWatcher);
    viewEtGstCodeTextWatcher = null;
    viewEtGstCode = null;
    // The next button has only a click listener, so clearing it completes the cleanup of this
    // class's own views.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    // The parent binding is released last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
