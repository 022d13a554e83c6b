/*
 * Connects a NewLoginFragment to its inflated layout. After the parent binding runs, the
 * constructor assigns every required view field, attaches debounced click handlers to the
 * forgot-password, sign-in and sign-up views, and loads colors, a dimension, two drawables and the
 * message strings. The three clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears the view fields, removes those listeners and then lets the parent clear
 * its own bindings; a second call throws.
 */
package com.galvatro.feature.newLogin.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class NewLoginFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private NewLoginFragment target;

  /**
   * Kept only so unbind can remove the click listener after the fragment's field pointing at the
   * same view has been nulled.
   */
  private View viewSignIn;

  private View viewSignUp;

  private View viewForgotPass;

  @UiThread
  public NewLoginFragment_ViewBinding(final NewLoginFragment target, View source) {
    // The parent binding is built first here and torn down last in unbind.
    super(target, source);

    this.target = target;

    target.mPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy_textview, "field 'mPrivacyPolicy'", AppCompatTextView.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email_view, "field 'mEmailView'", AppCompatEditText.class);
    target.mPassView = Utils.findRequiredViewAsType(source, R.id.pass_view, "field 'mPassView'", AppCompatEditText.class);
    View view;
    // findRequiredView fails when the id is missing, and its message names both the field and the
    // click method bound to that view.
    view = Utils.findRequiredView(source, R.id.forgot_pass_view, "field 'mForgotPassView' and method 'forgotPasswordClicked'");
    // castView checks that the view really is an AppCompatTextView before the field is assigned.
    target.mForgotPassView = Utils.castView(view, R.id.forgot_pass_view, "field 'mForgotPassView'", AppCompatTextView.class);
    viewForgotPass = view;
    // DebouncingOnClickListener ignores a click that closely follows another, so a quick double
    // tap calls forgotPasswordClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'mSignInButtonView' and method 'signInByEmailPassword'");
    target.mSignInButtonView = Utils.castView(view, R.id.sign_in_btn, "field 'mSignInButtonView'", AppCompatButton.class);
    viewSignIn = view;
    // Debounced the same way, so a double tap calls signInByEmailPassword only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signInByEmailPassword();
      }
    });
    target.mNotHaveAccoutView = Utils.findRequiredViewAsType(source, R.id.not_have_account, "field 'mNotHaveAccoutView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.sign_up_btn, "field 'mSignUpButtonView' and method 'signUpButtonClicked'");
    target.mSignUpButtonView = Utils.castView(view, R.id.sign_up_btn, "field 'mSignUpButtonView'", AppCompatButton.class);
    viewSignUp = view;
    // Debounced in the same way for signUpButtonClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signUpButtonClicked();
      }
    });
    target.mOrLoginWithView = Utils.findRequiredViewAsType(source, R.id.or_login_with_view, "field 'mOrLoginWithView'", AppCompatTextView.class);
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'mLogoImageView'", AppCompatImageView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.signin_fragment_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mThirdPartyRv = Utils.findRequiredViewAsType(source, R.id.third_party_login_rv, "field 'mThirdPartyRv'", RecyclerView.class);
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", RelativeLayout.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.pass_layout, "field 'mPasswordLayout'", RelativeLayout.class);
    target.mOrgLoginClosedMsg = Utils.findRequiredViewAsType(source, R.id.org_login_closed_msg, "field 'mOrgLoginClosedMsg'", AppCompatTextView.class);
    target.mLLUserAcceptanceParent = Utils.findRequiredViewAsType(source, R.id.ll_newLoginFragment_userAcceptanceParent, "field 'mLLUserAcceptanceParent'", LinearLayout.class);
    target.mCbUserAcceptance = Utils.findRequiredViewAsType(source, R.id.cb_newLoginFragment_userAcceptanceMsg, "field 'mCbUserAcceptance'", AppCompatCheckBox.class);
    target.mTvUserAcceptanceMessage = Utils.findRequiredViewAsType(source, R.id.tv_newLoginFragment_userAcceptanceMsg, "field 'mTvUserAcceptanceMessage'", AppCompatTextView.class);
    // Colors, the dimension, drawables and strings are read once here; unbind does not clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBtnDisableStateColor = ContextCompat.getColor(context, R.color.secondary_btn_disable_state_text_color);
    target.mBtnActiveStateColor = ContextCompat.getColor(context, R.color.secondary_btn_active_state_text_color);
    // getDimensionPixelSize converts to whole pixels for the screen density; for example, 200dp at
    // density 2.0 gives 400 px.
    target.mTab40Margin = res.getDimensionPixelSize(R.dimen.dimen_200dp);
    target.mLogoSkillSet = ContextCompat.getDrawable(context, R.drawable.ic_galvatro_org);
    target.mFutureSkillNasscomLogo = ContextCompat.getDrawable(context, R.drawable.ic_future_skills_nasscom);
    target.mEmailHintMessage = res.getString(R.string.login_screen_prompt_email);
    target.mPasswordHintMessage = res.getString(R.string.signup_edittext_signup_user_info_password_hint);
    target.mForgotPasswordMessage = res.getString(R.string.forgot_password_text_small);
    target.mLauncherSignInMessage = res.getString(R.string.log_in_text);
    target.mNotHaveAccountMessage = res.getString(R.string.sign_in_not_have_account);
    target.mSignUpMessage = res.getString(R.string.launcher_btnText_signup);
    target.mLoginWithThirdPartyMessage = res.getString(R.string.login_with_third_party_msg);
    target.mGoogleAuthMayNotWork = res.getString(R.string.login_and_signup_message_socialauth_google_may_not_work);
    target.mGoogleLabel = res.getString(R.string.login_and_signup_message_socialauth_google_button_text);
    target.mLinkdinLabel = res.getString(R.string.login_and_signup_message_socialauth_linkedin_button_text);
    target.mFacebookLabel = res.getString(R.string.login_and_signup_message_socialauth_facebook_button_text);
    target.mEmailInvalidMsg = res.getString(R.string.signupwithemail_validation_message_email);
    target.mCurrentPasswordValidationLengthMsg = res.getString(R.string.login_password_empty_message);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mOrgClosedMsg = res.getString(R.string.org_closed_msg);
    target.mLoginWithEnterpriseSSOStr = res.getString(R.string.login_with_enterprise_sso);
    target.mPrivacyPolicyLabelString = res.getString(R.string.settings_privacy_policy);
  }

  @Override
  public void unbind() {
    NewLoginFragment target = this.target;
    // Guards against a double unbind: the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrivacyPolicy = null;
    target.mEmailView = null;
    target.mPassView = null;
    target.mForgotPassView = null;
    target.mSignInButtonView = null;
    target.mNotHaveAccoutView = null;
    target.mSignUpButtonView = null;
    target.mOrLoginWithView = null;
    target.mLogoImageView = null;
    target.mConstraintLayout = null;
    target.mThirdPartyRv = null;
    target.mEmailLayout = null;
    target.mPasswordLayout = null;
    target.mOrgLoginClosedMsg = null;
    target.mLLUserAcceptanceParent = null;
    target.mCbUserAcceptance = null;
    target.mTvUserAcceptanceMessage = null;

    // Listeners are removed through the saved references because the fragment's own fields were
    // nulled just above.
    viewForgotPass.setOnClickListener(null);
    viewForgotPass = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;

    // The parent clears its own bindings after this class has finished.
    super.unbind();
  }
}
