/*
 * Connects ProgramRegistrationUserFormFragment's layout to its fields after the load-data base
 * binding has bound its own. It binds the avatar and upload controls, the name, mobile and email
 * inputs with change watchers, and the date-of-birth and state inputs driven by clicks. It also
 * binds the gender radio buttons, a confirmation checkbox and the submit button. Each edit or
 * click calls a fragment handler with no arguments, so a handler that needs a value must read it
 * from the bound view. Dimensions, colors, strings and an integer are resolved once at the end,
 * and the private fields keep each listened-to view and each TextWatcher for unbind.
 */
package com.galvatro.feature.programRegistration.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * ButterKnife binding for {@link ProgramRegistrationUserFormFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class ProgramRegistrationUserFormFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Nulled at the start of unbind; a null value makes a second call throw.
   */
  private ProgramRegistrationUserFormFragment target;

  private View tvAvatarRemoveView;

  private View btnPhotoUploadView;

  private View etNameView;

  /**
   * The same watcher instance must be passed to removeTextChangedListener, so each one is stored
   * alongside its view.
   */
  private TextWatcher etNameTextWatcher;

  private View etMobileNumberView;

  private TextWatcher etMobileNumberTextWatcher;

  private View etEmailView;

  private TextWatcher etEmailTextWatcher;

  private View etDOBView;

  private View etStateView;

  private View submitButtonView;

  @UiThread
  public ProgramRegistrationUserFormFragment_ViewBinding(final ProgramRegistrationUserFormFragment target, View source) {
    // The base binding runs first, so its views are on the fragment before any form view is looked
    // up.
    super(target, source);

    this.target = target;

    View view;
    TextWatcher textWatcher;
    // findRequiredViewAsType throws IllegalStateException, with the quoted field name in the
    // message, when the id is missing from source or the view is of another type.
    target.mTvScreenStep = Utils.findRequiredViewAsType(source, R.id.tv_userForm_screenStep, "field 'mTvScreenStep'", AppCompatTextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_programRegistration_avatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mPbAvatarProgress = Utils.findRequiredViewAsType(source, R.id.pb_programRegistration_avatarProgress, "field 'mPbAvatarProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_programRegistration_avatarRemove, "field 'mTvAvatarRemove' and method 'onClickAvatarRemove'");
    target.mTvAvatarRemove = Utils.castView(view, R.id.tv_programRegistration_avatarRemove, "field 'mTvAvatarRemove'", AppCompatTextView.class);
    tvAvatarRemoveView = view;
    // The listener captures the final target. ButterKnife's debouncing drops a further click on
    // any such listener until the main thread has processed the previous one, so a quick double
    // tap on remove calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAvatarRemove();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_userForm_upload, "field 'mBtnPhotoUpload' and method 'onClickUploadImage'");
    target.mBtnPhotoUpload = Utils.castView(view, R.id.btn_userForm_upload, "field 'mBtnPhotoUpload'", MaterialButton.class);
    btnPhotoUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUploadImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_programRegistration_name, "field 'mEtName' and method 'onTextChangedName'");
    target.mEtName = Utils.castView(view, R.id.et_programRegistration_name, "field 'mEtName'", TextInputEditText.class);
    etNameView = view;
    // Only onTextChanged forwards. It runs on every change to the text, including one set from
    // code, so filling the name field programmatically also calls onTextChangedName.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    etNameTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mTilName = Utils.findRequiredViewAsType(source, R.id.til_programRegistration_name, "field 'mTilName'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_programRegistration_mobileNumber, "field 'mEtMobileNumber' and method 'onTextChangedMobileNumber'");
    // The mobile field is bound as AppCompatEditText while the other inputs are TextInputEditText;
    // both are TextViews, so the same watcher cast works.
    target.mEtMobileNumber = Utils.castView(view, R.id.et_programRegistration_mobileNumber, "field 'mEtMobileNumber'", AppCompatEditText.class);
    etMobileNumberView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedMobileNumber();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    etMobileNumberTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mTvMobileError = Utils.findRequiredViewAsType(source, R.id.tv_programRegistration_mobileError, "field 'mTvMobileError'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_programRegistration_email, "field 'mEtEmail' and method 'onTextChangedEmail'");
    target.mEtEmail = Utils.castView(view, R.id.et_programRegistration_email, "field 'mEtEmail'", TextInputEditText.class);
    etEmailView = view;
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
    etEmailTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.til_programRegistration_email, "field 'mTilEmail'", TextInputLayout.class);
    // Date of birth takes a click listener rather than a watcher, so onClickDob runs on a tap
    // whether or not the text changes.
    view = Utils.findRequiredView(source, R.id.et_programRegistration_dob, "field 'mEtDOB' and method 'onClickDob'");
    target.mEtDOB = Utils.castView(view, R.id.et_programRegistration_dob, "field 'mEtDOB'", TextInputEditText.class);
    etDOBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDob();
      }
    });
    target.mTilDOB = Utils.findRequiredViewAsType(source, R.id.til_programRegistration_dob, "field 'mTilDOB'", TextInputLayout.class);
    // The group and each radio button are bound without listeners, so a gender choice reaches the
    // fragment only when it reads these fields.
    target.mGenderRadioGroup = Utils.findRequiredViewAsType(source, R.id.userForm_radioGroup, "field 'mGenderRadioGroup'", RadioGroup.class);
    target.mRadioButtonMale = Utils.findRequiredViewAsType(source, R.id.rb_userForm_male, "field 'mRadioButtonMale'", AppCompatRadioButton.class);
    target.mRadioButtonFemale = Utils.findRequiredViewAsType(source, R.id.rb_userForm_female, "field 'mRadioButtonFemale'", AppCompatRadioButton.class);
    target.mRadioButtonTransgender = Utils.findRequiredViewAsType(source, R.id.rb_userForm_transgender, "field 'mRadioButtonTransgender'", AppCompatRadioButton.class);
    view = Utils.findRequiredView(source, R.id.et_programRegistration_state, "field 'mEtState' and method 'onClickState'");
    target.mEtState = Utils.castView(view, R.id.et_programRegistration_state, "field 'mEtState'", TextInputEditText.class);
    etStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickState();
      }
    });
    target.mTilState = Utils.findRequiredViewAsType(source, R.id.til_programRegistration_state, "field 'mTilState'", TextInputLayout.class);
    // The checkbox has no listener either; its state is known to the fragment only when it reads
    // the field.
    target.mConfirmationCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox_userForm_confirm, "field 'mConfirmationCheckBox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_userForm_submit, "field 'mSubmitButton' and method 'onClickSubmitButton'");
    target.mSubmitButton = Utils.castView(view, R.id.btn_userForm_submit, "field 'mSubmitButton'", MaterialButton.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmitButton();
      }
    });

    // Resources are read once from the source view's context, so they follow the configuration in
    // effect at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Converted to whole pixels for the current density, with at least one pixel for a nonzero
    // size.
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mDisabledButtonTextColor = ContextCompat.getColor(context, R.color.search_v3_primary_hint_color);
    target.mSelectionWidgetDefaultColor = ContextCompat.getColor(context, R.color.mlp_search_filter);
    // Read as raw text by getString; any format placeholders in it are left for the fragment to
    // fill.
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mStringEmailError = res.getString(R.string.signupwithemail_validation_message_email);
    target.mStringStatesTitle = res.getString(R.string.onBoarding_additional_info_states_title);
    target.mStringImageChooserTitle = res.getString(R.string.image_chooser_title);
    target.mStringImageUploadFailed = res.getString(R.string.onBoarding_image_upload_failed);
    target.mStringSomethingWentWrong = res.getString(R.string.some_thing_wrong_message);
    target.mStringThankYouForRegister = res.getString(R.string.program_registration_thank_you);
    target.mStringOk = res.getString(R.string.ok);
    target.mStringMobileError = res.getString(R.string.onBoarding_additional_info_mobile_error);
    target.mStringNameError = res.getString(R.string.onBoaring_fname_lName_error);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mGrant = res.getString(R.string.grant);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    // Bound as a plain int; this binding does not apply it as a length limit to any field.
    target.mInteger250 = res.getInteger(R.integer.max_text_length_250);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment can still be cleared after the field is nulled to arm the
    // guard.
    ProgramRegistrationUserFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment references go first so it cannot reach detached views after unbind; base fields are
    // cleared by super.unbind.
    target.mTvScreenStep = null;
    target.mIvAvatar = null;
    target.mPbAvatarProgress = null;
    target.mTvAvatarRemove = null;
    target.mBtnPhotoUpload = null;
    target.mEtName = null;
    target.mTilName = null;
    target.mEtMobileNumber = null;
    target.mTvMobileError = null;
    target.mEtEmail = null;
    target.mTilEmail = null;
    target.mEtDOB = null;
    target.mTilDOB = null;
    target.mGenderRadioGroup = null;
    target.mRadioButtonMale = null;
    target.mRadioButtonFemale = null;
    target.mRadioButtonTransgender = null;
    target.mEtState = null;
    target.mTilState = null;
    target.mConfirmationCheckBox = null;
    target.mSubmitButton = null;

    // Removing each listener and watcher drops the view's reference to the fragment that the
    // anonymous classes captured. Each watcher goes to removeTextChangedListener as the stored
    // instance before its field is nulled, since only that instance is registered.
    tvAvatarRemoveView.setOnClickListener(null);
    tvAvatarRemoveView = null;
    btnPhotoUploadView.setOnClickListener(null);
    btnPhotoUploadView = null;
    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView = null;
    ((TextView) etMobileNumberView).removeTextChangedListener(etMobileNumberTextWatcher);
    etMobileNumberTextWatcher = null;
    etMobileNumberView = null;
    ((TextView) etEmailView).removeTextChangedListener(etEmailTextWatcher);
    etEmailTextWatcher = null;
    etEmailView = null;
    // Date of birth and state used click listeners, not watchers, so they are cleared like the
    // buttons.
    etDOBView.setOnClickListener(null);
    etDOBView = null;
    etStateView.setOnClickListener(null);
    etStateView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    // Called last, so the base binding clears its own fields and runs its own guard after the form
    // references are gone.
    super.unbind();
  }
}
