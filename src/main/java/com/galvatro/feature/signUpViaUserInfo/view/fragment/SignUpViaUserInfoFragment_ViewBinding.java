/*
 * Binds the sign-up-with-user-info layout to its fragment. The constructor looks up each required
 * view by id and casts it to the widget type the fragment field expects. It also attaches
 * debounced click listeners that call four fragment methods, and copies string resources into
 * fragment fields. unbind reverses the view part: it clears the fragment's view fields, detaches
 * the four listeners and then defers to the superclass. unbind can succeed only once for each
 * binding.
 */
package com.galvatro.feature.signUpViaUserInfo.view.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SignUpViaUserInfoFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept until unbind so the fragment's fields can be cleared; null afterwards marks the binding
   * as already cleared.
   */
  private SignUpViaUserInfoFragment target;

  /**
   * The four clickable views are held here as well as in the fragment's typed fields, because
   * unbind nulls the fragment fields and still has to reach the views to remove their listeners.
   */
  private View viewSignUpButton;

  private View viewAlreadyHaveAccountSignIn;

  private View viewBirth;

  private View viewCheckBox;

  @UiThread
  public SignUpViaUserInfoFragment_ViewBinding(final SignUpViaUserInfoFragment target,
      View source) {
    // The superclass binds its own part of the same view tree first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mFirstNameView = Utils.findRequiredViewAsType(source, R.id.fn_view, "field 'mFirstNameView'", AppCompatEditText.class);
    target.mLastNameView = Utils.findRequiredViewAsType(source, R.id.ln_view, "field 'mLastNameView'", AppCompatEditText.class);
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.email_view, "field 'mUserEmail'", AppCompatEditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.pass_view, "field 'mPasswordView'", AppCompatEditText.class);
    // Clickable views are found first as a plain View so one reference can fill the typed field
    // and carry the listener; the description also names the click method, so a missing view's
    // error mentions both.
    view = Utils.findRequiredView(source, R.id.sign_up_btn, "field 'mSignUpButtonView' and method 'signUpClick'");
    target.mSignUpButtonView = Utils.castView(view, R.id.sign_up_btn, "field 'mSignUpButtonView'", AppCompatButton.class);
    viewSignUpButton = view;
    // DebouncingOnClickListener filters out repeated clicks that come in quick succession, so
    // rapid taps on the sign-up button reach signUpClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signUpClick();
      }
    });
    target.mTermsAndConditionView = Utils.findRequiredViewAsType(source, R.id.terms_and_condition, "field 'mTermsAndConditionView'", AppCompatTextView.class);
    target.mAlreadyAccountView = Utils.findRequiredViewAsType(source, R.id.already_have_account, "field 'mAlreadyAccountView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.already_have_account_sign_in, "field 'mAlreadyHaveAccountSignInView' and method 'signInNavigation'");
    target.mAlreadyHaveAccountSignInView = Utils.castView(view, R.id.already_have_account_sign_in, "field 'mAlreadyHaveAccountSignInView'", AppCompatTextView.class);
    viewAlreadyHaveAccountSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signInNavigation();
      }
    });
    // The birthday field is an edit text, but here it is driven by a click that calls
    // birthDayClick.
    view = Utils.findRequiredView(source, R.id.birth_view, "field 'mBirthView' and method 'birthDayClick'");
    target.mBirthView = Utils.castView(view, R.id.birth_view, "field 'mBirthView'", AppCompatEditText.class);
    viewBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.birthDayClick();
      }
    });
    // A click on the checkbox calls getTermsOfCondition; the checkbox also fills the mCheckBox
    // field.
    view = Utils.findRequiredView(source, R.id.check_box_view, "field 'mCheckBox' and method 'getTermsOfCondition'");
    target.mCheckBox = Utils.castView(view, R.id.check_box_view, "field 'mCheckBox'", AppCompatCheckBox.class);
    viewCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getTermsOfCondition();
      }
    });

    // Strings are resolved through the view's context, so they follow that context's
    // configuration, such as locale. They are read once at bind time, and unbind leaves these
    // string fields as they are.
    Resources res = source.getContext().getResources();
    target.mSignUpMessage = res.getString(R.string.new_sign_up_message);
    target.mTermsAndConditionMessage = res.getString(R.string.terms_and_condition_message);
    target.mAlreadyAccount = res.getString(R.string.launcher_already_have_account_message);
    target.mAlreadyAccountSignInMessage = res.getString(R.string.log_in_text);
    target.mCurrentPasswordValidationLengthMsg = res.getString(R.string.sign_up_password_validation_msg);
    target.mPasswordValidationMsg = res.getString(R.string.onboarding_validation_message_password);
    target.mEmailInvalidMsg = res.getString(R.string.signupwithemail_validation_message_email);
    target.mInvalidEmailDomainErrorMsg = res.getString(R.string.invalid_email_domain_errormsg);
    target.mFirstNameInvalidMessage = res.getString(R.string.signup_validation_message_first_name);
    target.mLastNameInvalidMessage = res.getString(R.string.signup_validation_message_last_name);
    target.mFirstNameHint = res.getString(R.string.signup_edittext_signup_user_info_first_name_hint);
    target.mLastNameHint = res.getString(R.string.signup_edittext_signup_user_info_last_name_hint);
    target.mEmailNameHint = res.getString(R.string.login_screen_prompt_email);
    target.mPasswordNameHint = res.getString(R.string.signup_edittext_signup_user_info_password_hint);
    target.mBirthDayLabel = res.getString(R.string.sign_up_birthday);
    target.mBirthDayInvalidFormatMessage = res.getString(R.string.signup_validation_message_birthday);
    target.mSignUpAcceptance = res.getString(R.string.signup_text_acceptance);
  }

  @Override
  public void unbind() {
    SignUpViaUserInfoFragment target = this.target;
    // A second call to unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstNameView = null;
    target.mLastNameView = null;
    target.mUserEmail = null;
    target.mPasswordView = null;
    target.mSignUpButtonView = null;
    target.mTermsAndConditionView = null;
    target.mAlreadyAccountView = null;
    target.mAlreadyHaveAccountSignInView = null;
    target.mBirthView = null;
    target.mCheckBox = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    viewSignUpButton.setOnClickListener(null);
    viewSignUpButton = null;
    viewAlreadyHaveAccountSignIn.setOnClickListener(null);
    viewAlreadyHaveAccountSignIn = null;
    viewBirth.setOnClickListener(null);
    viewBirth = null;
    viewCheckBox.setOnClickListener(null);
    viewCheckBox = null;

    // Superclass cleanup runs last, after this class has released its own references.
    super.unbind();
  }
}
