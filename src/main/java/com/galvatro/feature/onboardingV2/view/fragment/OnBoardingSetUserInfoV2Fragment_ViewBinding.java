/*
 * Connects the user-info onboarding layout to OnBoardingSetUserInfoV2Fragment. After the parent
 * binding runs, the constructor stores each view in a fragment field and hooks text watchers on
 * the name and password inputs. It adds debounced click listeners to the password toggle, image
 * edit and next button, and a checked-change listener to the acceptance checkbox. It then copies
 * strings, drawables and colors from resources. Views with listeners are also held here so that
 * unbind() can detach them after nulling the fragment's fields, and then defer to the parent.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * ButterKnife binding for {@link OnBoardingSetUserInfoV2Fragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class OnBoardingSetUserInfoV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind(); a null value makes a repeated unbind() throw.
   */
  private OnBoardingSetUserInfoV2Fragment target;

  /**
   * Stored separately from the fragment's typed fields so the listener can still be removed once
   * those fields are nulled.
   */
  private View etvFirstNameView;

  /**
   * The exact watcher instance is kept because only that object can be passed to
   * removeTextChangedListener to detach it.
   */
  private TextWatcher etvFirstNameTextWatcher;

  private View etvLastNameView;

  private TextWatcher etvLastNameTextWatcher;

  private View etvPasswordView;

  private TextWatcher etvPasswordTextWatcher;

  private View ivPasswordToggleView;

  private View ivUserImageEditView;

  private View btnNextView;

  /**
   * The checkbox is stored as a plain View; unbind() casts it back to CompoundButton to clear its
   * checked-change listener.
   */
  private View cbUserAcceptanceView;

  @UiThread
  public OnBoardingSetUserInfoV2Fragment_ViewBinding(final OnBoardingSetUserInfoV2Fragment target, View source) {
    // The parent binds first, so inherited fields are set before this subclass assigns its own.
    super(target, source);

    this.target = target;

    View view;
    TextWatcher textWatcher;
    // findRequiredView throws, naming the quoted field and method, if this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_firstName, "field 'mEtvFirstName' and method 'onTextChangedFirstName'");
    target.mEtvFirstName = Utils.castView(view, R.id.etv_onBoardingV2UserInfo_firstName, "field 'mEtvFirstName'", AppCompatEditText.class);
    etvFirstNameView = view;
    // Only onTextChanged forwards anything. It passes no text, so onTextChangedFirstName must read
    // mEtvFirstName itself; it also fires when text is set from code.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedFirstName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    etvFirstNameTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_lastName, "field 'mEtvLastName' and method 'onTextChangedLastName'");
    target.mEtvLastName = Utils.castView(view, R.id.etv_onBoardingV2UserInfo_lastName, "field 'mEtvLastName'", AppCompatEditText.class);
    etvLastNameView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedLastName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    etvLastNameTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    // The password group is bound as a field with no listener; a ConstraintLayout Group applies
    // visibility changes to all the views it references.
    target.mGroupPassword = Utils.findRequiredViewAsType(source, R.id.group_onBoardingV2UserInfo_password, "field 'mGroupPassword'", Group.class);
    // Password edits are forwarded on each change, so onTextChangedPassword runs per keystroke
    // rather than once the input is finished.
    view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_password, "field 'mEtvPassword' and method 'onTextChangedPassword'");
    target.mEtvPassword = Utils.castView(view, R.id.etv_onBoardingV2UserInfo_password, "field 'mEtvPassword'", AppCompatEditText.class);
    etvPasswordView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedPassword();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    etvPasswordTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_onBoardingV2UserInfo_userImage, "field 'mIvUserImage'", AppCompatImageView.class);
    // The toggle is a click target whose taps reach onPasswordToggleClick, debounced so that a
    // rapid double tap counts once.
    view = Utils.findRequiredView(source, R.id.iv_onBoardingV2UserInfo_passwordToggle, "field 'mIvPasswordToggle' and method 'onPasswordToggleClick'");
    target.mIvPasswordToggle = Utils.castView(view, R.id.iv_onBoardingV2UserInfo_passwordToggle, "field 'mIvPasswordToggle'", AppCompatImageView.class);
    ivPasswordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPasswordToggleClick();
      }
    });
    // Image-edit taps go to onClickImageEdit through the same debounced listener type.
    view = Utils.findRequiredView(source, R.id.iv_onBoardingV2UserInfo_userImageEdit, "field 'mIvUserImageEdit' and method 'onClickImageEdit'");
    target.mIvUserImageEdit = Utils.castView(view, R.id.iv_onBoardingV2UserInfo_userImageEdit, "field 'mIvUserImageEdit'", AppCompatImageView.class);
    ivUserImageEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImageEdit();
      }
    });
    target.mTvScreenSequence = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);
    // Both name error views are requested as TextView, so any TextView subclass in the layout
    // passes the type check.
    target.mTvLnameError = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_lastNameError, "field 'mTvLnameError'", TextView.class);
    target.mTvFnameError = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_firstNameError, "field 'mTvFnameError'", TextView.class);
    target.mTvPasswordValidation = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_passwordValidationMessage, "field 'mTvPasswordValidation'", AppCompatTextView.class);
    // The next button forwards taps to onNextClicked.
    view = Utils.findRequiredView(source, R.id.btn_onBoardingV2UserInfo_next, "field 'mBtnNext' and method 'onNextClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_onBoardingV2UserInfo_next, "field 'mBtnNext'", AppCompatButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2UserInfo_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    target.mProgressUserImage = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2UserInfo_userImageProgress, "field 'mProgressUserImage'", ProgressBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_onBoardingV2UserInfo_parent, "field 'mScrollView'", ScrollView.class);
    target.mCardUserAcceptanceParent = Utils.findRequiredViewAsType(source, R.id.card_onBoardingV2UserInfo_userAcceptanceParent, "field 'mCardUserAcceptanceParent'", CardView.class);
    // The acceptance checkbox is bound through findRequiredView and castView so the raw view can
    // be kept for unbind().
    view = Utils.findRequiredView(source, R.id.cb_onBoardingV2UserInfo_userAcceptance, "field 'mCbUserAcceptance' and method 'onCheckChangedUserAcceptance'");
    target.mCbUserAcceptance = Utils.castView(view, R.id.cb_onBoardingV2UserInfo_userAcceptance, "field 'mCbUserAcceptance'", AppCompatCheckBox.class);
    cbUserAcceptanceView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckChangedUserAcceptance();
      }
    });
    target.mTvUserAcceptanceMessage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_userAcceptanceMessage, "field 'mTvUserAcceptanceMessage'", AppCompatTextView.class);

    // Resources are resolved once through the inflating view's context after all views are bound;
    // later configuration changes are not reflected without a new binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are fetched without format arguments, so any placeholders remain in the stored
    // text.
    target.mStringImageUploadFail = res.getString(R.string.onBoarding_image_upload_failed);
    target.mStringNameError = res.getString(R.string.onBoaring_fname_lName_error);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mGrant = res.getString(R.string.grant);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mPasswordConditionsStr = res.getString(R.string.password_condition_hint);
    target.mStrOneNumber = res.getString(R.string.one_number);
    target.mStrOneSymbol = res.getString(R.string.one_symbol);
    target.mStrOneUpperCaseLetter = res.getString(R.string.one_uper_case_letter);
    target.mStrAtLeastEightCharacters = res.getString(R.string.at_least_8_characters);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mStringSomethingWentWong = res.getString(R.string.something_went_wrong);
    // The open and closed eye icons are loaded once here, so the toggle can swap between them
    // without reloading.
    target.mDrawableEyeClosed = ContextCompat.getDrawable(context, R.drawable.ic_password_eye_hide);
    target.mDrawableEyeOpen = ContextCompat.getDrawable(context, R.drawable.ic_password_eye_open);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.default_theme_btn_style);
    target.mDrawableDefaultUser = ContextCompat.getDrawable(context, R.drawable.ic_default_user);
    // Colors are stored as resolved ints from ContextCompat.getColor, not as resource ids.
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorErrorState = ContextCompat.getColor(context, R.color.red);
    target.mColorNormalState = ContextCompat.getColor(context, R.color.color_divider_v2);
    target.mBoarderColor = ContextCompat.getColor(context, R.color.border_color);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is nulled first, so a second call throws
    // IllegalStateException instead of clearing twice.
    OnBoardingSetUserInfoV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any fragment code that reads these view fields gets null.
    target.mEtvFirstName = null;
    target.mEtvLastName = null;
    target.mGroupPassword = null;
    target.mEtvPassword = null;
    target.mIvUserImage = null;
    target.mIvPasswordToggle = null;
    target.mIvUserImageEdit = null;
    target.mTvScreenSequence = null;
    target.mTvLnameError = null;
    target.mTvFnameError = null;
    target.mTvPasswordValidation = null;
    target.mBtnNext = null;
    target.mProgressNextButton = null;
    target.mProgressUserImage = null;
    target.mScrollView = null;
    target.mCardUserAcceptanceParent = null;
    target.mCbUserAcceptance = null;
    target.mTvUserAcceptanceMessage = null;

    ((TextView) etvFirstNameView).removeTextChangedListener(etvFirstNameTextWatcher);
    etvFirstNameTextWatcher = null;
    etvFirstNameView = null;
    ((TextView) etvLastNameView).removeTextChangedListener(etvLastNameTextWatcher);
    etvLastNameTextWatcher = null;
    etvLastNameView = null;
    ((TextView) etvPasswordView).removeTextChangedListener(etvPasswordTextWatcher);
    etvPasswordTextWatcher = null;
    etvPasswordView = null;
    ivPasswordToggleView.setOnClickListener(null);
    ivPasswordToggleView = null;
    ivUserImageEditView.setOnClickListener(null);
    ivUserImageEditView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ((CompoundButton) cbUserAcceptanceView).setOnCheckedChangeListener(null);
    cbUserAcceptanceView = null;

    // The parent unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
