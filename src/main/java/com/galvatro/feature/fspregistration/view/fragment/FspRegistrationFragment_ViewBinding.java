/*
 * Binds the registration fragment's views, listeners and resources, after its base class has bound
 * its own through the super call. The constructor finds each required view by id, stores it on a
 * fragment field, and attaches click handlers or text watchers that call the fragment's methods.
 * It then reads colors, a drawable and strings into fragment fields. Each view that gets a
 * listener, and each listener object, is also kept in this class's own fields, so unbind() can
 * detach exactly those listeners after nulling the fragment's view fields. unbind() then hands
 * over to the base class, and a second call throws.
 */
package com.galvatro.feature.fspregistration.view.fragment;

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
import com.google.android.material.button.MaterialButton;

/**
 * ButterKnife binding for {@link FspRegistrationFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class FspRegistrationFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind(), so a null value means the
   * bindings are already gone and a repeated unbind() fails fast.
   */
  private FspRegistrationFragment target;

  /**
   * The full-name field's view is kept here as well as in mEtFullName, because unbind() nulls the
   * fragment field before it removes the watcher and still needs the view to remove it from.
   */
  private View etFullNameView;

  /**
   * The watcher instance must be stored because removeTextChangedListener only removes the same
   * object that was added; a new watcher with the same body would not match.
   */
  private TextWatcher etFullNameTextWatcher;

  private View eTEmailIdView;

  private TextWatcher eTEmailIdTextWatcher;

  private View eTSelectCategoryTypeView;

  private TextWatcher eTSelectCategoryTypeTextWatcher;

  private View etFatherNameView;

  private TextWatcher etFatherNameTextWatcher;

  private View etMotherNameView;

  private TextWatcher etMotherNameTextWatcher;

  private View etAddressLineOneView;

  private TextWatcher etAddressLineOneTextWatcher;

  private View eTDOBView;

  private TextWatcher eTDOBTextWatcher;

  private View btnNextView;

  private View etPinCodeView;

  private TextWatcher etPinCodeTextWatcher;

  private View etSearchPinCodeView;

  private TextWatcher etSearchPinCodeTextWatcher;

  private View backArrowIVView;

  private View tvResendOtpView;

  private View tvMobileVerifyLabelView;

  private View etMobileView;

  private TextWatcher etMobileTextWatcher;

  private View uploadButtonView;

  /**
   * This and the next three view fields belong to views that have no fragment field at all, only a
   * click handler, so this reference is the only way unbind() can reach them to clear the
   * listener. The digits are part of the view ids and are used as they stand.
   */
  private View onclickOnClickDateOfEmployeeJoiningLetter2131364145View;

  private View onclickOnClickCancelPinSearch2131365467View;

  private View onclickOnClickDonePinSearch2131365470View;

  private View onclickOnClickCasteCategory2131364155View;

  private View tvOtherDetailsOtpCancelOtpView;

  private View fspUploadAttachmentCloseView;

  /**
   * Runs on the UI thread because it touches views and attaches listeners. Any required id missing
   * from the inflated layout, or found with the wrong type, stops binding with an exception at the
   * first bad view, leaving the rest unbound.
   */
  @UiThread
  public FspRegistrationFragment_ViewBinding(final FspRegistrationFragment target, View source) {
    // The base class binds first, so the fragment's inherited view fields are already set when the
    // fields below are assigned, and super.unbind() runs last in unbind().
    super(target, source);

    this.target = target;

    // Both locals are reused for every listener-bearing view below; each value is copied into its
    // own field before the next assignment replaces it.
    View view;
    TextWatcher textWatcher;
    // findRequiredViewAsType looks the id up in source and checks the type in one step; the quoted
    // text only names the field in the error message if that lookup fails.
    target.mTvMobileError = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_mobileError, "field 'mTvMobileError'", AppCompatTextView.class);
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    // Views that carry a listener are found and cast in two steps, so the same untyped View can be
    // kept in a field for unbind() and also stored, typed, on the fragment.
    view = Utils.findRequiredView(source, R.id.et_full_name, "field 'mEtFullName' and method 'onTextChangedName'");
    target.mEtFullName = Utils.castView(view, R.id.et_full_name, "field 'mEtFullName'", AppCompatEditText.class);
    etFullNameView = view;
    // Only onTextChanged forwards to the fragment; the other two callbacks are empty. The fragment
    // method takes no arguments, so it must read the field's current text itself. Any text change,
    // typed or set from code, triggers it.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // target is the final constructor parameter, not this.target, so this call still reaches
        // the fragment after unbind() has nulled the field; removing the watcher in unbind() is
        // what stops it.
        target.onTextChangedName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    // The cast to TextView always holds here, because castView above already checked the view is
    // an AppCompatEditText, which extends TextView.
    etFullNameTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.et_fsp_email_id, "field 'mETEmailId' and method 'onTextChangedEmail'");
    target.mETEmailId = Utils.castView(view, R.id.et_fsp_email_id, "field 'mETEmailId'", AppCompatEditText.class);
    eTEmailIdView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedEmail();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    eTEmailIdTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    // The three gender buttons and their group are bound with no listeners, so any checked-state
    // handling has to be done by the fragment itself.
    target.mRadioButtonFspMale = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_male, "field 'mRadioButtonFspMale'", RadioButton.class);
    target.mRadioButtonFspFemale = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_female, "field 'mRadioButtonFspFemale'", RadioButton.class);
    target.mRadioButtonFspTransgender = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_transgender, "field 'mRadioButtonFspTransgender'", RadioButton.class);
    // The category field gets both a click handler and a text watcher on the same view, and
    // unbind() removes both. onClickCasteCategory is also bound to a second, separate view further
    // down.
    view = Utils.findRequiredView(source, R.id.et_category, "field 'mETSelectCategoryType' and method 'onClickCasteCategory'");
    target.mETSelectCategoryType = Utils.castView(view, R.id.et_category, "field 'mETSelectCategoryType'", AppCompatEditText.class);
    eTSelectCategoryTypeView = view;
    // DebouncingOnClickListener passes a click to doClick only while clicks are enabled, and holds
    // off further clicks briefly after one goes through, so a quick double tap should reach
    // onClickCasteCategory once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCasteCategory();
      }
    });
    // This watcher is a separate object from the click listener above and is stored in its own
    // field so unbind() can remove it without touching the click listener.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedCategory();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    eTSelectCategoryTypeTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.et_father_name, "field 'mEtFatherName' and method 'onTextChangedFatherName'");
    target.mEtFatherName = Utils.castView(view, R.id.et_father_name, "field 'mEtFatherName'", AppCompatEditText.class);
    etFatherNameView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedFatherName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    etFatherNameTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    // The attachment preview image and its label are bound without listeners; the close button
    // that removes the attachment is bound separately near the end.
    target.mUploadAttachment = Utils.findRequiredViewAsType(source, R.id.fsp_upload_attachment, "field 'mUploadAttachment'", AppCompatImageView.class);
    target.mUploadAttachmentName = Utils.findRequiredViewAsType(source, R.id.fsp_upload_attachment_label, "field 'mUploadAttachmentName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_mother_name, "field 'mEtMotherName' and method 'onTextChangedMotherName'");
    target.mEtMotherName = Utils.castView(view, R.id.et_mother_name, "field 'mEtMotherName'", AppCompatEditText.class);
    etMotherNameView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedMotherName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    etMotherNameTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.et_address_line_one, "field 'mEtAddressLineOne' and method 'onTextChangedAddressOne'");
    target.mEtAddressLineOne = Utils.castView(view, R.id.et_address_line_one, "field 'mEtAddressLineOne'", AppCompatEditText.class);
    etAddressLineOneView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedAddressOne();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    etAddressLineOneTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    // Address lines two and three have no watcher, unlike line one, so editing them never calls a
    // fragment method from here.
    target.mEtAddressLineTwo = Utils.findRequiredViewAsType(source, R.id.et_address_line_two, "field 'mEtAddressLineTwo'", AppCompatEditText.class);
    target.mEtAddressLineThree = Utils.findRequiredViewAsType(source, R.id.et_address_line_three, "field 'mEtAddressLineThree'", AppCompatEditText.class);
    // The date-of-birth field's click is routed to onClickDateOfEmployeeJoiningLetter, the same
    // method bound to the extra view further down, while its text watcher calls onTextChangedDOB.
    view = Utils.findRequiredView(source, R.id.et_fsp_date_of_birth, "field 'mETDOB' and method 'onClickDateOfEmployeeJoiningLetter'");
    target.mETDOB = Utils.castView(view, R.id.et_fsp_date_of_birth, "field 'mETDOB'", AppCompatEditText.class);
    eTDOBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateOfEmployeeJoiningLetter();
      }
    });
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedDOB();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    eTDOBTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    // The next button only gets a click handler; its enabled state and background are left for the
    // fragment to set, using the colors and drawable read at the end of the constructor.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", AppCompatButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
    // The pin code field reacts to both clicks (onClickPinCode) and text changes
    // (onTextChangedPinCode), so setting its text from code also runs onTextChangedPinCode.
    view = Utils.findRequiredView(source, R.id.et_address_pin_code, "field 'mEtPinCode' and method 'onClickPinCode'");
    target.mEtPinCode = Utils.castView(view, R.id.et_address_pin_code, "field 'mEtPinCode'", AppCompatEditText.class);
    etPinCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPinCode();
      }
    });
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedPinCode();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    etPinCodeTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    // District, state and country fields are bound without listeners, so changing them calls none
    // of the fragment's handlers from here.
    target.mEtDistrict = Utils.findRequiredViewAsType(source, R.id.et_fsp_district, "field 'mEtDistrict'", AppCompatEditText.class);
    target.mEtState = Utils.findRequiredViewAsType(source, R.id.et_fsp_state, "field 'mEtState'", AppCompatEditText.class);
    target.mEtCountry = Utils.findRequiredViewAsType(source, R.id.et_fsp_country, "field 'mEtCountry'", AppCompatEditText.class);
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    // The pin code search box has only a watcher; cancel and done for the search are bound to
    // their own views further down.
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
    // The search panel's views (hints, no-result animation and message, progress, result list) are
    // bound here with no listeners; showing and hiding them is up to the fragment.
    target.mCLSearchView = Utils.findRequiredViewAsType(source, R.id.cl_otherDetails_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    target.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    target.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_otherDetails_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mSearchProgress = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_searchProgress, "field 'mSearchProgress'", ProgressBar.class);
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_otherDetails_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    target.mRadioGroupFspGender = Utils.findRequiredViewAsType(source, R.id.rg_fsp_gender, "field 'mRadioGroupFspGender'", RadioGroup.class);
    // The back arrow's click goes to onClickBackArrow; this binding adds no other back handling.
    view = Utils.findRequiredView(source, R.id.fsp_back_arrow, "field 'mBackArrowIV' and method 'onClickBackArrow'");
    target.mBackArrowIV = Utils.castView(view, R.id.fsp_back_arrow, "field 'mBackArrowIV'", AppCompatImageView.class);
    backArrowIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackArrow();
      }
    });
    // Each error label is a plain text view with no listener; the fragment decides when each is
    // shown and what it says.
    target.mNameErrorMsg = Utils.findRequiredViewAsType(source, R.id.name_error, "field 'mNameErrorMsg'", AppCompatTextView.class);
    target.mFatherNameErrorMsg = Utils.findRequiredViewAsType(source, R.id.father_name_error, "field 'mFatherNameErrorMsg'", AppCompatTextView.class);
    target.mMotherNameErrorMsg = Utils.findRequiredViewAsType(source, R.id.mother_name_error, "field 'mMotherNameErrorMsg'", AppCompatTextView.class);
    target.mGenderErrorMsg = Utils.findRequiredViewAsType(source, R.id.gender_error, "field 'mGenderErrorMsg'", AppCompatTextView.class);
    target.mCategoryErrorMsg = Utils.findRequiredViewAsType(source, R.id.category_error, "field 'mCategoryErrorMsg'", AppCompatTextView.class);
    target.mAddressLineOneErrorMsg = Utils.findRequiredViewAsType(source, R.id.address_line_one_error, "field 'mAddressLineOneErrorMsg'", AppCompatTextView.class);
    target.mPinCodeErrorMsg = Utils.findRequiredViewAsType(source, R.id.pincode_error, "field 'mPinCodeErrorMsg'", AppCompatTextView.class);
    target.mDOBErrorMsg = Utils.findRequiredViewAsType(source, R.id.dob_error, "field 'mDOBErrorMsg'", AppCompatTextView.class);
    target.mEmailErrorMsg = Utils.findRequiredViewAsType(source, R.id.email_error, "field 'mEmailErrorMsg'", AppCompatTextView.class);
    // The parent layout and the OTP panel are bound side by side, along with the OTP pin view,
    // timer and loaders that follow.
    target.mClParent = Utils.findRequiredViewAsType(source, R.id.cl_otherDetails_parent, "field 'mClParent'", ConstraintLayout.class);
    target.mClOtpView = Utils.findRequiredViewAsType(source, R.id.cl_otherDetailsOtp_otpView, "field 'mClOtpView'", ConstraintLayout.class);
    target.mPinViewOtp = Utils.findRequiredViewAsType(source, R.id.pinView_otherDetailsOtp_pinView, "field 'mPinViewOtp'", Pinview.class);
    target.mTvOtpTimer = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_timer, "field 'mTvOtpTimer'", AppCompatTextView.class);
    target.mPbResendOtpLoader = Utils.findRequiredViewAsType(source, R.id.pb_otherDetailsOtp_resendOtpLoader, "field 'mPbResendOtpLoader'", ProgressBar.class);
    target.mLlOtpLoader = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_otpLoader, "field 'mLlOtpLoader'", LinearLayout.class);
    target.mPbMobileVerifyLoader = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_mobileVerifyLoader, "field 'mPbMobileVerifyLoader'", ProgressBar.class);
    // Resend OTP is a text view used as a button, so a click handler on it is the only way it
    // responds; unbind() clears it through tvResendOtpView.
    view = Utils.findRequiredView(source, R.id.tv_otherDetailsOtp_resendOtp, "field 'mTvResendOtp' and method 'onClickResendOtp'");
    target.mTvResendOtp = Utils.castView(view, R.id.tv_otherDetailsOtp_resendOtp, "field 'mTvResendOtp'", AppCompatTextView.class);
    tvResendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickResendOtp();
      }
    });
    target.mIvMobileVerifiedCheck = Utils.findRequiredViewAsType(source, R.id.iv_otherDetails_mobileVerifiedCheck, "field 'mIvMobileVerifiedCheck'", AppCompatImageView.class);
    target.mTvOtpError = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_otpError, "field 'mTvOtpError'", AppCompatTextView.class);
    // The mobile verify label also acts as a button and calls onClickVerifyButton; the loader and
    // verified check mark bound nearby are plain views.
    view = Utils.findRequiredView(source, R.id.tv_otherDetails_mobileVerify, "field 'mTvMobileVerifyLabel' and method 'onClickVerifyButton'");
    target.mTvMobileVerifyLabel = Utils.castView(view, R.id.tv_otherDetails_mobileVerify, "field 'mTvMobileVerifyLabel'", AppCompatTextView.class);
    tvMobileVerifyLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVerifyButton();
      }
    });
    // The mobile number field only gets a watcher; onTextChangedMobile runs on every change,
    // including text set from code.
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
    // The upload button is typed as a MaterialButton and calls tapOnAttachment; the dividers and
    // containers bound after it have no listeners.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mUploadButton' and method 'tapOnAttachment'");
    target.mUploadButton = Utils.castView(view, R.id.btn_upload, "field 'mUploadButton'", MaterialButton.class);
    uploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapOnAttachment();
      }
    });
    target.mUploadAttachmentDivider = Utils.findRequiredViewAsType(source, R.id.upload_divider_attachment, "field 'mUploadAttachmentDivider'", View.class);
    target.mUploadHintDivider = Utils.findRequiredViewAsType(source, R.id.upload_divider_hint, "field 'mUploadHintDivider'", View.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.fsp_registration_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mTvOtpHeadline = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_headline, "field 'mTvOtpHeadline'", AppCompatTextView.class);
    target.mUploadPhotoTitleLabel = Utils.findRequiredViewAsType(source, R.id.upload_photo_title_label, "field 'mUploadPhotoTitleLabel'", AppCompatTextView.class);
    target.mUploadContainer = Utils.findRequiredViewAsType(source, R.id.upload_container, "field 'mUploadContainer'", ConstraintLayout.class);
    // These extra views are looked up with findRequiredView but never cast or stored on the
    // fragment, because only their click handler is needed; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.onclick_onClickDateOfEmployeeJoiningLetter_2131364145, "method 'onClickDateOfEmployeeJoiningLetter'");
    onclickOnClickDateOfEmployeeJoiningLetter2131364145View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateOfEmployeeJoiningLetter();
      }
    });
    // Cancel and done for the pin code search each get their own handler, calling
    // onClickCancelPinSearch and onClickDonePinSearch.
    view = Utils.findRequiredView(source, R.id.onclick_onClickCancelPinSearch_2131365467, "method 'onClickCancelPinSearch'");
    onclickOnClickCancelPinSearch2131365467View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancelPinSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.onclick_onClickDonePinSearch_2131365470, "method 'onClickDonePinSearch'");
    onclickOnClickDonePinSearch2131365470View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDonePinSearch();
      }
    });
    // This second view calls the same onClickCasteCategory as the category field, so a tap on
    // either opens the same handler.
    view = Utils.findRequiredView(source, R.id.onclick_onClickCasteCategory_2131364155, "method 'onClickCasteCategory'");
    onclickOnClickCasteCategory2131364155View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCasteCategory();
      }
    });
    // The OTP cancel view and the attachment close view are likewise click-only and have no
    // fragment field.
    view = Utils.findRequiredView(source, R.id.tv_otherDetailsOtp_cancelOtp, "method 'onClickCancelOtp'");
    tvOtherDetailsOtpCancelOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancelOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.fsp_upload_attachment_close, "method 'removeOnAttachment'");
    fspUploadAttachmentCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeOnAttachment();
      }
    });

    // Resources are read from the source view's context after all views are bound. Each value is
    // fetched once here and stored on the fragment, so these fields hold what was current at bind
    // time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved int color, which also takes the theme into account
    // on platforms that support themed colors.
    target.mColorRed = ContextCompat.getColor(context, R.color.red_cinnabar);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorInActiveColor = ContextCompat.getColor(context, R.color.onBoarding_inactive_background_v2);
    // ContextCompat.getDrawable returns the button background as a Drawable; it is stored once
    // here, not fetched again for each use.
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    // Each string is copied into a plain field; some, like the OTP timer text, may be format
    // patterns the fragment fills in later.
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mStringMobile = res.getString(R.string.onBoarding_additional_info_mobile);
    target.mStringMobile91 = res.getString(R.string.onBoarding_additional_info_mobile_91);
    target.mStringMobileError = res.getString(R.string.onBoarding_additional_info_mobile_error);
    target.mStringGstCodeError = res.getString(R.string.onBoarding_additional_info_gst_code_error);
    target.mStringSelectNoAstrix = res.getString(R.string.select_text);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringPinCodeErrorMsg = res.getString(R.string.pincode_error_msg);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mStringUploadIntership = res.getString(R.string.fsp_upload_internsip_letter_label);
    target.mSelfDeclaration = res.getString(R.string.fsp_self_declaration_label);
    target.mStringGOIEligibleMsg = res.getString(R.string.goi_eligible_msg);
    target.mStringGOIEligibleTitle = res.getString(R.string.goi_eligible_title);
    target.mOtpTimerFormat = res.getString(R.string.onBoarding_other_details_otp_timer);
    target.mStringSendOtpMaxAttemptError = res.getString(R.string.onBoarding_other_detail_send_verify_max_attempt_error);
    target.mStringVerifyOtpMaxAttemptError = res.getString(R.string.onBoarding_other_detail_otp_verify_max_attempt_error);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    target.mFileStackUploadMessage = res.getString(R.string.file_stack_upload_message);
    target.mMaxSizeCrossedMessage = res.getString(R.string.two_mb_maximum_image_size_crossed_message);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mStringOk = res.getString(R.string.ok);
  }

  /**
   * Clears in a fixed order: this.target first, then the fragment's view fields, then each stored
   * listener and view, and the base class last. Resource fields such as colors and strings are
   * left on the fragment.
   */
  @Override
  public void unbind() {
    // A local copy is taken so this.target can be nulled straight away and a second call throws
    // before touching anything.
    FspRegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment drop its view references; the listeners stay attached
    // until the steps further down detach them.
    target.mTvMobileError = null;
    target.mScreenTitle = null;
    target.mEtFullName = null;
    target.mETEmailId = null;
    target.mRadioButtonFspMale = null;
    target.mRadioButtonFspFemale = null;
    target.mRadioButtonFspTransgender = null;
    target.mETSelectCategoryType = null;
    target.mEtFatherName = null;
    target.mUploadAttachment = null;
    target.mUploadAttachmentName = null;
    target.mEtMotherName = null;
    target.mEtAddressLineOne = null;
    target.mEtAddressLineTwo = null;
    target.mEtAddressLineThree = null;
    target.mETDOB = null;
    target.mBtnNext = null;
    target.mEtPinCode = null;
    target.mEtDistrict = null;
    target.mEtState = null;
    target.mEtCountry = null;
    target.mProgressNextButton = null;
    target.mEtSearchPinCode = null;
    target.mCLSearchView = null;
    target.mTvSearchViewHint = null;
    target.mTvSearchViewSecondaryHint = null;
    target.mLottieNoResultFound = null;
    target.mTvSearchNoResultMessage = null;
    target.mSearchProgress = null;
    target.mRvSearchResult = null;
    target.mRadioGroupFspGender = null;
    target.mBackArrowIV = null;
    target.mNameErrorMsg = null;
    target.mFatherNameErrorMsg = null;
    target.mMotherNameErrorMsg = null;
    target.mGenderErrorMsg = null;
    target.mCategoryErrorMsg = null;
    target.mAddressLineOneErrorMsg = null;
    target.mPinCodeErrorMsg = null;
    target.mDOBErrorMsg = null;
    target.mEmailErrorMsg = null;
    target.mClParent = null;
    target.mClOtpView = null;
    target.mPinViewOtp = null;
    target.mTvOtpTimer = null;
    target.mPbResendOtpLoader = null;
    target.mLlOtpLoader = null;
    target.mPbMobileVerifyLoader = null;
    target.mTvResendOtp = null;
    target.mIvMobileVerifiedCheck = null;
    target.mTvOtpError = null;
    target.mTvMobileVerifyLabel = null;
    target.mEtMobile = null;
    target.mTvMobileLabel = null;
    target.mUploadButton = null;
    target.mUploadAttachmentDivider = null;
    target.mUploadHintDivider = null;
    target.mHeaderLayoutContainer = null;
    target.mTvOtpHeadline = null;
    target.mUploadPhotoTitleLabel = null;
    target.mUploadContainer = null;

    ((TextView) etFullNameView).removeTextChangedListener(etFullNameTextWatcher);
    etFullNameTextWatcher = null;
    etFullNameView = null;
    ((TextView) eTEmailIdView).removeTextChangedListener(eTEmailIdTextWatcher);
    eTEmailIdTextWatcher = null;
    eTEmailIdView = null;
    // For views that got both listeners, the click listener and the watcher are removed
    // separately, since clearing one does not touch the other.
    eTSelectCategoryTypeView.setOnClickListener(null);
    ((TextView) eTSelectCategoryTypeView).removeTextChangedListener(eTSelectCategoryTypeTextWatcher);
    eTSelectCategoryTypeTextWatcher = null;
    eTSelectCategoryTypeView = null;
    ((TextView) etFatherNameView).removeTextChangedListener(etFatherNameTextWatcher);
    etFatherNameTextWatcher = null;
    etFatherNameView = null;
    ((TextView) etMotherNameView).removeTextChangedListener(etMotherNameTextWatcher);
    etMotherNameTextWatcher = null;
    etMotherNameView = null;
    ((TextView) etAddressLineOneView).removeTextChangedListener(etAddressLineOneTextWatcher);
    etAddressLineOneTextWatcher = null;
    etAddressLineOneView = null;
    // The date-of-birth field follows the same two-step removal, clearing its click listener and
    // then its watcher.
    eTDOBView.setOnClickListener(null);
    ((TextView) eTDOBView).removeTextChangedListener(eTDOBTextWatcher);
    eTDOBTextWatcher = null;
    eTDOBView = null;
    // Click-only views need just setOnClickListener(null) before their reference is dropped.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    etPinCodeView.setOnClickListener(null);
    ((TextView) etPinCodeView).removeTextChangedListener(etPinCodeTextWatcher);
    etPinCodeTextWatcher = null;
    etPinCodeView = null;
    ((TextView) etSearchPinCodeView).removeTextChangedListener(etSearchPinCodeTextWatcher);
    etSearchPinCodeTextWatcher = null;
    etSearchPinCodeView = null;
    backArrowIVView.setOnClickListener(null);
    backArrowIVView = null;
    tvResendOtpView.setOnClickListener(null);
    tvResendOtpView = null;
    tvMobileVerifyLabelView.setOnClickListener(null);
    tvMobileVerifyLabelView = null;
    ((TextView) etMobileView).removeTextChangedListener(etMobileTextWatcher);
    etMobileTextWatcher = null;
    etMobileView = null;
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;
    // The extra click-only views are reached only through these fields, so this is the only place
    // their handlers are cleared.
    onclickOnClickDateOfEmployeeJoiningLetter2131364145View.setOnClickListener(null);
    onclickOnClickDateOfEmployeeJoiningLetter2131364145View = null;
    onclickOnClickCancelPinSearch2131365467View.setOnClickListener(null);
    onclickOnClickCancelPinSearch2131365467View = null;
    onclickOnClickDonePinSearch2131365470View.setOnClickListener(null);
    onclickOnClickDonePinSearch2131365470View = null;
    onclickOnClickCasteCategory2131364155View.setOnClickListener(null);
    onclickOnClickCasteCategory2131364155View = null;
    tvOtherDetailsOtpCancelOtpView.setOnClickListener(null);
    tvOtherDetailsOtpCancelOtpView = null;
    fspUploadAttachmentCloseView.setOnClickListener(null);
    fspUploadAttachmentCloseView = null;

    // Runs last so the base class clears its own bindings after this subclass has finished, in the
    // reverse of the constructor's order.
    super.unbind();
  }
}
