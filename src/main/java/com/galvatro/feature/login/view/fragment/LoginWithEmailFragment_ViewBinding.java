/*
 * Connects the email fragment's annotated fields, click handler and string resources to its
 * inflated layout. The constructor lets the parent binding run first and looks up each required
 * view by id and type. It then attaches a debouncing click listener to the sign-in button that
 * calls onNextButtonClick. unbind clears the view fields, removes that listener and then calls the
 * parent, so no view or click callback outlives the fragment's view.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

public class LoginWithEmailFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private LoginWithEmailFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's button
   * field has been cleared.
   */
  private View signInButtonView;

  @UiThread
  public LoginWithEmailFragment_ViewBinding(final LoginWithEmailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", AutoCompleteTextView.class);
    target.mOrganizationLabel = Utils.findRequiredViewAsType(source, R.id.org_name, "field 'mOrganizationLabel'", AppCompatTextView.class);
    // Found first as a plain View so one reference serves both the typed field and the click
    // listener; the description names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.signin_email_button, "field 'mEmailSignInButton' and method 'onNextButtonClick'");
    target.mEmailSignInButton = Utils.castView(view, R.id.signin_email_button, "field 'mEmailSignInButton'", AppCompatButton.class);
    signInButtonView = view;
    // The debouncing listener ignores clicks that arrive while one is still being handled, so a
    // quick double tap starts sign-in once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextButtonClick();
      }
    });
    target.mOrgLogoImage = Utils.findRequiredViewAsType(source, R.id.signup_org_logo, "field 'mOrgLogoImage'", AppCompatImageView.class);
    target.mEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.email_text_input_layout, "field 'mEmailTextInputLayout'", TextInputLayout.class);

    // Strings are read once here and are not cleared in unbind, since they hold no views.
    Resources res = source.getContext().getResources();
    target.mLoginPasswordEmptyMsg = res.getString(R.string.login_password_empty_message);
        target.mLoginEmailValidMsg = res.getString(R.string.login_email_valid_message);
        target.mResetPasswordLinksMsg = res.getString(R.string.reset_password_links_msg);
        target.mSignupEmailerrorNotFound = res.getString(R.string.signup_email_error_not_found);
        target.mLoginScreenPromptEmail = res.getString(R.string.login_screen_prompt_email);
        target.mOkayMsg = res.getString(R.string.okay);
        target.mEnterEmailTextMsg = res.getString(R.string.enter_email_text);

      }

  @Override
  public void unbind() {
    LoginWithEmailFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayout = null;
    target.mEmail = null;
    target.mOrganizationLabel = null;
    target.mEmailSignInButton = null;
    target.mOrgLogoImage = null;
    target.mEmailTextInputLayout = null;

    // Removing the listener drops the button's reference to this binding and, through it, to the
    // fragment.
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;

    super.unbind();
  }
}
