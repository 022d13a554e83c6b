/*
 * Connects the other-details onboarding layout to OnBoardingOtherDetailsFragment in one pass. The
 * constructor lets LoadDataFragment_ViewBinding bind first. Then, for each id, it stores the view
 * in a fragment field and hooks click listeners and text watchers that forward to no-argument
 * fragment methods. Last, it copies colors, drawables and strings from resources into fields.
 * Views that got a listener are also kept in this object, because unbind() nulls the fragment's
 * fields before it detaches those listeners and then hands over to the parent. Binding has to run
 * on the UI thread once the layout exists, and unbind() is meant for a single call.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.Pinview;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * ButterKnife binding for {@link OnBoardingOtherDetailsFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class OnBoardingOtherDetailsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind(); a null here is what makes a
   * repeated unbind() throw.
   */
  private OnBoardingOtherDetailsFragment target;

  /**
   * Each View field below holds the exact view a listener went onto, apart from the fragment's
   * typed field, so unbind() can still reach it after the fragment's references have been set to
   * null.
   */
  private View backArrowIVView;

  private View etDobView;

  /**
   * The same watcher object is kept because removeTextChangedListener only removes the instance
   * that was added; a newly created watcher would leave the old one attached.
   */
  private TextWatcher etDobTextWatcher;

  private View etSearchPinCodeView;

  private TextWatcher etSearchPinCodeTextWatcher;

  private View etPinCodeView;

  private View etMobileView;

  private TextWatcher etMobileTextWatcher;

  private View tvMobileVerifyLabelView;

  private View btnNextView;

  /**
   * The DOB input layout and the DOB field both route taps to onClickDob, so a tap on either one
   * reaches the same handler; each needs its own reference here so that both listeners can be
   * detached.
   */
  private View tilDobView;

  private View tvResendOtpView;

  /**
   * The cancel-OTP, pin-search close and pin-search done views have no fragment field, so these
   * references are the only handles kept to them.
   */
  private View tvOtherDetailsOtpCancelOtpView;

  private View ivOtherDetailsPinCodeSearchCloseView;

  private View ivOtherDetailsPinCodeSearchDoneView;

  @UiThread
  public OnBoardingOtherDetailsFragment_ViewBinding(final OnBoardingOtherDetailsFragment target, View source) {
    // The parent binds first, so inherited fields are already set by the time this subclass
    // assigns its own.
    super(target, source);

    this.target = target;

    // Scratch variables reused for every binding: each value is saved to a field before the next
    // binding overwrites it.
    View view;
    TextWatcher textWatcher;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is not in the
    // inflated layout or the view has another type, so a layout change fails at bind time rather
    // than as a later NullPointerException.
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.fsp_registration_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // For views with handlers the lookup is split in two: the raw View is kept for listeners and
    // unbind(), while castView checks it and converts it for the typed fragment field.
    view = Utils.findRequiredView(source, R.id.fsp_back_arrow, "field 'mBackArrowIV' and method 'onClickBackArrow'");
    target.mBackArrowIV = Utils.castView(view, R.id.fsp_back_arrow, "field 'mBackArrowIV'", AppCompatImageView.class);
    backArrowIVView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
    // click's re-enable is still pending on the main thread, so a quick double tap calls
    // onClickBackArrow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackArrow();
      }
    });
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    target.mSecondScreenTitle = Utils.findRequiredViewAsType(source, R.id.second_screen_title, "field 'mSecondScreenTitle'", AppCompatTextView.class);
    target.mTvScreenSequence = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);
    // The date-of-birth field carries both a click listener and a text watcher, which is why
    // unbind() undoes both for etDobView.
    view = Utils.findRequiredView(source, R.id.et_otherDetails_dob, "field 'mEtDob' and method 'onClickDob'");
    target.mEtDob = Utils.castView(view, R.id.et_otherDetails_dob, "field 'mEtDob'", TextInputEditText.class);
    etDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDob();
      }
    });
    // Only onTextChanged forwards anything. It passes no text, so onTextChangedDob has to read
    // mEtDob itself.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A TextWatcher also fires when text is set from code, so filling mEtDob programmatically
        // triggers this handler as well.
        target.onTextChangedDob();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    etDobTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mTilCity = Utils.findRequiredViewAsType(source, R.id.til_otherDetails_city, "field 'mTilCity'", TextInputLayout.class);
    target.mEtCity = Utils.findRequiredViewAsType(source, R.id.et_otherDetails_city, "field 'mEtCity'", TextInputEditText.class);
    // The pin-code search box gets a text watcher but no click listener, so unbind() only removes
    // the watcher for it.
    view = Utils.findRequiredView(source, R.id.etv_otherDetails_search, "field 'mEtSearchPinCode' and method 'onTextChangedSearch'");
    target.mEtSearchPinCode = Utils.castView(view, R.id.etv_otherDetails_search, "field 'mEtSearchPinCode'", AppCompatEditText.class);
    etSearchPinCodeView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedSearch();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    etSearchPinCodeTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    // The result list is bound only as a field; no adapter or listener is set on it here.
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_otherDetails_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    // Unlike the search box, the pin-code field has a click listener and no watcher.
    view = Utils.findRequiredView(source, R.id.et_otherDetails_pinCode, "field 'mEtPinCode' and method 'onClickPinCode'");
    target.mEtPinCode = Utils.castView(view, R.id.et_otherDetails_pinCode, "field 'mEtPinCode'", TextInputEditText.class);
    etPinCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPinCode();
      }
    });
    target.mTilPinCode = Utils.findRequiredViewAsType(source, R.id.til_otherDetails_pinCode, "field 'mTilPinCode'", TextInputLayout.class);
    // The mobile field only watches text; onTextChangedMobile runs on every edit, including edits
    // made from code.
    view = Utils.findRequiredView(source, R.id.et_otherDetails_mobile, "field 'mEtMobile' and method 'onTextChangedMobile'");
    target.mEtMobile = Utils.castView(view, R.id.et_otherDetails_mobile, "field 'mEtMobile'", AppCompatEditText.class);
    etMobileView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedMobile();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    etMobileTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mTvMobileLabel = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_mobile, "field 'mTvMobileLabel'", AppCompatTextView.class);
    // The verify label is clickable text whose taps go to onClickVerifyButton, debounced like the
    // other click bindings.
    view = Utils.findRequiredView(source, R.id.tv_otherDetails_mobileVerify, "field 'mTvMobileVerifyLabel' and method 'onClickVerifyButton'");
    target.mTvMobileVerifyLabel = Utils.castView(view, R.id.tv_otherDetails_mobileVerify, "field 'mTvMobileVerifyLabel'", AppCompatTextView.class);
    tvMobileVerifyLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVerifyButton();
      }
    });
    target.mIvMobileVerifiedCheck = Utils.findRequiredViewAsType(source, R.id.iv_otherDetails_mobileVerifiedCheck, "field 'mIvMobileVerifiedCheck'", AppCompatImageView.class);
    target.mPbMobileVerifyLoader = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_mobileVerifyLoader, "field 'mPbMobileVerifyLoader'", ProgressBar.class);
    target.mTvMobileError = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_mobileError, "field 'mTvMobileError'", AppCompatTextView.class);
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    target.mEtState = Utils.findRequiredViewAsType(source, R.id.et_otherDetails_state, "field 'mEtState'", TextInputEditText.class);
    target.mTilState = Utils.findRequiredViewAsType(source, R.id.til_otherDetails_state, "field 'mTilState'", TextInputLayout.class);
    target.mEtCountry = Utils.findRequiredViewAsType(source, R.id.et_otherDetails_country, "field 'mEtCountry'", TextInputEditText.class);
    target.mTilCountry = Utils.findRequiredViewAsType(source, R.id.til_otherDetails_country, "field 'mTilCountry'", TextInputLayout.class);
    // Taps on the next button reach onClickNext, subject to the same debounce.
    view = Utils.findRequiredView(source, R.id.btn_otherDetails_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_otherDetails_next, "field 'mBtnNext'", AppCompatButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
    target.mClParent = Utils.findRequiredViewAsType(source, R.id.cl_otherDetails_parent, "field 'mClParent'", ConstraintLayout.class);
    target.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    target.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_otherDetails_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mSearchProgress = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_searchProgress, "field 'mSearchProgress'", ProgressBar.class);
    target.mCLSearchView = Utils.findRequiredViewAsType(source, R.id.cl_otherDetails_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    target.mRadioButtonMale = Utils.findRequiredViewAsType(source, R.id.rbtn_otherDetails_male, "field 'mRadioButtonMale'", RadioButton.class);
    target.mRadioButtonFemale = Utils.findRequiredViewAsType(source, R.id.rbtn_otherDetails_female, "field 'mRadioButtonFemale'", RadioButton.class);
    target.mRadioButtonOther = Utils.findRequiredViewAsType(source, R.id.rbtn_otherDetails_genderOther, "field 'mRadioButtonOther'", RadioButton.class);
    target.mRadioGroupGender = Utils.findRequiredViewAsType(source, R.id.rg_otherDetails_gender, "field 'mRadioGroupGender'", RadioGroup.class);
    target.mTvDOBError = Utils.findRequiredViewAsType(source, R.id.dob_error, "field 'mTvDOBError'", AppCompatTextView.class);
    target.mTvGenderError = Utils.findRequiredViewAsType(source, R.id.gender_error, "field 'mTvGenderError'", AppCompatTextView.class);
    target.mTvPincodeError = Utils.findRequiredViewAsType(source, R.id.pin_code_error, "field 'mTvPincodeError'", AppCompatTextView.class);
    // A second binding for onClickDob, on the surrounding input layout, with its own listener
    // instance and its own stored reference.
    view = Utils.findRequiredView(source, R.id.til_otherDetails_dobTitle, "field 'mTilDob' and method 'onClickDob'");
    target.mTilDob = Utils.castView(view, R.id.til_otherDetails_dobTitle, "field 'mTilDob'", TextInputLayout.class);
    tilDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDob();
      }
    });
    target.mClOtpView = Utils.findRequiredViewAsType(source, R.id.cl_otherDetailsOtp_otpView, "field 'mClOtpView'", ConstraintLayout.class);
    target.mTvOtpTimer = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_timer, "field 'mTvOtpTimer'", AppCompatTextView.class);
    target.mTvOtpHeadline = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_headline, "field 'mTvOtpHeadline'", AppCompatTextView.class);
    target.mPinViewOtp = Utils.findRequiredViewAsType(source, R.id.pinView_otherDetailsOtp_pinView, "field 'mPinViewOtp'", Pinview.class);
    target.mTvOtpError = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_otpError, "field 'mTvOtpError'", AppCompatTextView.class);
    target.mPbResendOtpLoader = Utils.findRequiredViewAsType(source, R.id.pb_otherDetailsOtp_resendOtpLoader, "field 'mPbResendOtpLoader'", ProgressBar.class);
    // The resend-OTP text is both a field and a click target, so it is stored for unbind() like
    // the other clickable views.
    view = Utils.findRequiredView(source, R.id.tv_otherDetailsOtp_resendOtp, "field 'mTvResendOtp' and method 'onClickResendOtp'");
    target.mTvResendOtp = Utils.castView(view, R.id.tv_otherDetailsOtp_resendOtp, "field 'mTvResendOtp'", AppCompatTextView.class);
    tvResendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickResendOtp();
      }
    });
    target.mLlOtpLoader = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_otpLoader, "field 'mLlOtpLoader'", LinearLayout.class);
    // This is a method-only binding: no fragment field is set, yet findRequiredView still throws
    // if the id is absent, so this view must stay in the layout.
    view = Utils.findRequiredView(source, R.id.tv_otherDetailsOtp_cancelOtp, "method 'onClickCancelOtp'");
    tvOtherDetailsOtpCancelOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancelOtp();
      }
    });
    // Closing and confirming the pin-code search are separate views, and each forwards to its own
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_otherDetails_pinCodeSearchClose, "method 'onClickCancelPinSearch'");
    ivOtherDetailsPinCodeSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancelPinSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_otherDetails_pinCodeSearchDone, "method 'onClickDonePinSearch'");
    ivOtherDetailsPinCodeSearchDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDonePinSearch();
      }
    });

    // Resources are read after all views are bound, through the inflating view's context. The
    // values are copied once, so later theme or configuration changes are not picked up without a
    // new binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns resolved ARGB ints, which are stored as plain values rather
    // than as resource ids.
    target.mColorInActiveColor = ContextCompat.getColor(context, R.color.onBoarding_inactive_background_v2);
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorRed = ContextCompat.getColor(context, R.color.red_cinnabar);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    // Both button backgrounds are loaded once here and kept as Drawable fields for the fragment to
    // apply.
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    // getString is called without format arguments, so any placeholders in these texts are stored
    // unfilled for the fragment to supply.
    target.mStringOtherDetails = res.getString(R.string.onBoarding_other_details);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringPinCodeErrorMsg = res.getString(R.string.pincode_error_msg);
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mStringMobile = res.getString(R.string.onBoarding_additional_info_mobile);
    target.mStringMobile91 = res.getString(R.string.onBoarding_additional_info_mobile_91);
    target.mStringOk = res.getString(R.string.ok);
    target.mStringMobileError = res.getString(R.string.onBoarding_additional_info_mobile_error);
    target.mOtpTimerFormat = res.getString(R.string.onBoarding_other_details_otp_timer);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringGstCodeError = res.getString(R.string.onBoarding_additional_info_gst_code_error);
    target.mStringSendOtpMaxAttemptError = res.getString(R.string.onBoarding_other_detail_send_verify_max_attempt_error);
    target.mStringVerifyOtpMaxAttemptError = res.getString(R.string.onBoarding_other_detail_otp_verify_max_attempt_error);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is nulled before any clearing, so a second
    // call finds null and throws IllegalStateException instead of touching released views.
    OnBoardingOtherDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment code that reads a view field gets null, so view access
    // must not run after unbind().
    target.mHeaderLayoutContainer = null;
    target.mBackArrowIV = null;
    target.mScreenTitle = null;
    target.mSecondScreenTitle = null;
    target.mTvScreenSequence = null;
    target.mEtDob = null;
    target.mTilCity = null;
    target.mEtCity = null;
    target.mEtSearchPinCode = null;
    target.mRvSearchResult = null;
    target.mEtPinCode = null;
    target.mTilPinCode = null;
    target.mEtMobile = null;
    target.mTvMobileLabel = null;
    target.mTvMobileVerifyLabel = null;
    target.mIvMobileVerifiedCheck = null;
    target.mPbMobileVerifyLoader = null;
    target.mTvMobileError = null;
    target.mProgressNextButton = null;
    target.mEtState = null;
    target.mTilState = null;
    target.mEtCountry = null;
    target.mTilCountry = null;
    target.mBtnNext = null;
    target.mClParent = null;
    target.mTvSearchViewHint = null;
    target.mTvSearchViewSecondaryHint = null;
    target.mLottieNoResultFound = null;
    target.mTvSearchNoResultMessage = null;
    target.mSearchProgress = null;
    target.mCLSearchView = null;
    target.mRadioButtonMale = null;
    target.mRadioButtonFemale = null;
    target.mRadioButtonOther = null;
    target.mRadioGroupGender = null;
    target.mTvDOBError = null;
    target.mTvGenderError = null;
    target.mTvPincodeError = null;
    target.mTilDob = null;
    target.mClOtpView = null;
    target.mTvOtpTimer = null;
    target.mTvOtpHeadline = null;
    target.mPinViewOtp = null;
    target.mTvOtpError = null;
    target.mPbResendOtpLoader = null;
    target.mTvResendOtp = null;
    target.mLlOtpLoader = null;

    // Listeners are detached through this object's stored views because the fragment's fields were
    // nulled just above.
    backArrowIVView.setOnClickListener(null);
    backArrowIVView = null;
    // The DOB field had both a click listener and a watcher, so both are removed before its
    // reference is dropped.
    etDobView.setOnClickListener(null);
    ((TextView) etDobView).removeTextChangedListener(etDobTextWatcher);
    etDobTextWatcher = null;
    etDobView = null;
    ((TextView) etSearchPinCodeView).removeTextChangedListener(etSearchPinCodeTextWatcher);
    etSearchPinCodeTextWatcher = null;
    etSearchPinCodeView = null;
    // The pin-code field had only a click listener, so nothing else needs removing for it.
    etPinCodeView.setOnClickListener(null);
    etPinCodeView = null;
    ((TextView) etMobileView).removeTextChangedListener(etMobileTextWatcher);
    etMobileTextWatcher = null;
    etMobileView = null;
    tvMobileVerifyLabelView.setOnClickListener(null);
    tvMobileVerifyLabelView = null;
    // Clearing each click listener releases the anonymous listener, which holds the fragment
    // through the captured final target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tilDobView.setOnClickListener(null);
    tilDobView = null;
    tvResendOtpView.setOnClickListener(null);
    tvResendOtpView = null;
    tvOtherDetailsOtpCancelOtpView.setOnClickListener(null);
    tvOtherDetailsOtpCancelOtpView = null;
    ivOtherDetailsPinCodeSearchCloseView.setOnClickListener(null);
    ivOtherDetailsPinCodeSearchCloseView = null;
    ivOtherDetailsPinCodeSearchDoneView.setOnClickListener(null);
    ivOtherDetailsPinCodeSearchDoneView = null;

    // The parent unbinds last, reversing the constructor, which bound the parent first.
    super.unbind();
  }
}
