/*
 * Connects ChangePasswordFragment to its inflated layout. The constructor looks up the four views
 * by id and loads every bound string from resources, and unbind releases the views. Construction
 * and cleanup are chained to LoadDataFragment_ViewBinding, so the base class's bindings are set up
 * first and released last.
 */
package com.galvatro.feature.changePassword.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class ChangePasswordFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ChangePasswordFragment target;

  @UiThread
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    // The superclass binds its own fields before this class's fields are assigned.
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, naming the field
    // in the error.
    target.mEditCurrentPassword = Utils.findRequiredViewAsType(source, R.id.current_password_edit_text, "field 'mEditCurrentPassword'", AppCompatEditText.class);
    target.mEditNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text, "field 'mEditNewPassword'", AppCompatEditText.class);
    target.mEditConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit_text, "field 'mEditConfirmPassword'", AppCompatEditText.class);
    target.mTvPasswordConditions = Utils.findRequiredViewAsType(source, R.id.tv_password_conditions, "field 'mTvPasswordConditions'", AppCompatTextView.class);

    // The strings come from the layout's context, so they follow that context's locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The hint and its four condition phrases must be loaded together, because the text watcher
    // finds each phrase inside the hint.
    target.mPasswordConditionsStr = res.getString(R.string.password_condition_hint);
    target.mStrAtLeastEightCharacters = res.getString(R.string.at_least_8_characters);
    target.mStrOneUpperCaseLetter = res.getString(R.string.one_uper_case_letter);
    target.mStrOneSymbol = res.getString(R.string.one_symbol);
    target.mStrOneNumber = res.getString(R.string.one_number);

    target.mUserPasswordUpdateSuccessfullyMessage = res.getString(R.string.profile_user_password_update);
    target.mPasswordErrorMessage = res.getString(R.string.edit_new_password_error_msg);
    target.mPasswordValidationMessage = res.getString(R.string.onboarding_validation_message_password);
    target.mCurrentPasswordValidationMessage = res.getString(R.string.change_password_validation_msg);
    target.mPasswordMatchErrorMessage = res.getString(R.string.old_password_should_match_with_new_error_msg);
    target.mNewPasswordBlankErrorMessage = res.getString(R.string.new_password_blank_error_msg);
    target.mConfirmPasswordBlankErrorMessage = res.getString(R.string.confirm_password_blank_error_msg);
    target.mChangePasswordSessionExpireMessage = res.getString(R.string.change_password_session_expire_message);
    target.mYesLabel = res.getString(R.string.yes);
    target.mNoLabel = res.getString(R.string.no);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are nulled; the loaded strings stay on the fragment.
    target.mEditCurrentPassword = null;
    target.mEditNewPassword = null;
    target.mEditConfirmPassword = null;
    target.mTvPasswordConditions = null;

    // The superclass releases its own bindings last, reversing the order of construction.
    super.unbind();
  }
}
