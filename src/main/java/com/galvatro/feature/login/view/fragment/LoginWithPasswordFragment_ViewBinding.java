/*
 * Binds the password-login fragment's views, click handlers, colors and strings from a root view,
 * and clears the view bindings again. The constructor first lets the parent binding run. It then
 * looks up each required view by id and casts it to its widget type. It wires debounced click
 * listeners from the sign-in button and the forgot-password label to the fragment's handler
 * methods, and copies color and string resources into fragment fields. unbind can succeed only
 * once: it nulls the view fields, detaches both listeners, then delegates to the parent, while the
 * resource fields stay set.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

public class LoginWithPasswordFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected and rejected.
   */
  private LoginWithPasswordFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still reach the button to remove its click
   * listener after that field is nulled.
   */
  private View viewSigninEmailButton;

  private View viewForgotPasswordLabel;

  @UiThread
  public LoginWithPasswordFragment_ViewBinding(final LoginWithPasswordFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the click method, so a failed lookup reports
    // everything that depends on this id; the lookup throws when source has no view with the id.
    view = Utils.findRequiredView(source, R.id.signin_email_button, "field 'mEmailSignInButton' and method 'onClickSigninEmailButton'");
    target.mEmailSignInButton = Utils.castView(view, R.id.signin_email_button, "field 'mEmailSignInButton'", AppCompatButton.class);
    viewSigninEmailButton = view;
    // The debouncing listener ignores taps that arrive while an earlier click is still being
    // handled, so rapid repeated taps do not start several sign-in attempts at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSigninEmailButton();
      }
    });
    // Views bound only as fields get no listener, so unbind only has to null them.
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", AppCompatEditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_password_label, "field 'mForgotPasswordLabel' and method 'onClickForgotPasswordLabel'");
    target.mForgotPasswordLabel = Utils.castView(view, R.id.forgot_password_label, "field 'mForgotPasswordLabel'", AppCompatTextView.class);
    viewForgotPasswordLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgotPasswordLabel();
      }
    });
    target.mPasswordInputTextLayout = Utils.findRequiredViewAsType(source, R.id.password_text_input_layout, "field 'mPasswordInputTextLayout'", TextInputLayout.class);
    target.mCheckBoxUserAcceptanceMessage = Utils.findRequiredViewAsType(source, R.id.cb_loginWithPasswordFrag_userAcceptanceMsg, "field 'mCheckBoxUserAcceptanceMessage'", AppCompatCheckBox.class);
    target.mTextViewUserAcceptance = Utils.findRequiredViewAsType(source, R.id.tv_loginWithPasswordFrag_userAcceptanceMsg, "field 'mTextViewUserAcceptance'", AppCompatTextView.class);
    target.mTvMessageBelowLogin = Utils.findRequiredViewAsType(source, R.id.tv_loginWithPasswordFrag_messageBelowLogin, "field 'mTvMessageBelowLogin'", AppCompatTextView.class);

    // Colors and strings come from the source view's context, so they follow that context's theme
    // and locale at bind time, not any later configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mBtnDisableStateColor = ContextCompat.getColor(context, R.color.secondary_btn_disable_state_text_color);
    target.mBtnActiveStateColor = ContextCompat.getColor(context, R.color.secondary_btn_active_state_text_color);
    target.mLoginPasswordEmptyMsg = res.getString(R.string.login_password_empty_message);
    target.mLoginEmailValidMsg = res.getString(R.string.login_email_valid_message);
    target.mResetPasswordLinksMsg = res.getString(R.string.reset_password_links_msg);
    target.mSignupEmailerrorNotFound = res.getString(R.string.signup_email_error_not_found);
    target.mLoginScreenPromptPasswordStr = res.getString(R.string.login_screen_prompt_password);
    target.mSigninBtnTextStr = res.getString(R.string.launcher_btnText_signin);
    target.mForgotPasswordTextStr = res.getString(R.string.forgot_password_text);
    target.mOkayMsg = res.getString(R.string.okay);
    target.mEnterEmailTextMsg = res.getString(R.string.enter_email_text);
    target.mLoginMessageError3 = res.getString(R.string.login_message_error3);
    target.mLoginToOrgSameOrgLogin = res.getString(R.string.login_login_to_org_error_same_org_login);
    target.mStringUserAcceptanceErrorMessage = res.getString(R.string.error_please_accept_terms_and_conditions);
  }

  @Override
  public void unbind() {
    LoginWithPasswordFragment target = this.target;
    // A second unbind call fails here instead of dereferencing already-cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before anything else, so even if a later step throws, the
    // binding counts as released.
    this.target = null;

    target.mEmailSignInButton = null;
    target.mPassword = null;
    target.mEmail = null;
    target.mForgotPasswordLabel = null;
    target.mPasswordInputTextLayout = null;
    target.mCheckBoxUserAcceptanceMessage = null;
    target.mTextViewUserAcceptance = null;
    target.mTvMessageBelowLogin = null;

    // The anonymous listeners hold the fragment, so removing them stops the views from keeping it
    // reachable and from calling its handlers after unbind.
    viewSigninEmailButton.setOnClickListener(null);
    viewSigninEmailButton = null;
    viewForgotPasswordLabel.setOnClickListener(null);
    viewForgotPasswordLabel = null;

    // The parent is unbound last, after this class has cleared everything it set up itself.
    super.unbind();
  }
}
