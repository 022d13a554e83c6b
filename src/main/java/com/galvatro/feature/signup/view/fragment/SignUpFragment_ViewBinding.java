/*
 * Binds the sign-up screen's views, click handler and resources onto a SignUpFragment using
 * ButterKnife's helpers, and releases those bindings later. The constructor must run after the
 * fragment's layout is inflated, since it looks up each view by id in the given root view; a
 * missing or wrongly typed view makes the bind fail there. Colours and strings are read once, at
 * bind time, from the root view's context. unbind reverses the view work in the opposite
 * direction, and the parent binding's constructor and unbind run first and last respectively, so
 * the base fragment's own bindings live exactly as long as these.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomScrollBarRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Holds the bound fragment until unbind; null afterwards marks the binding as spent.
 */
public class SignUpFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SignUpFragment target;

  /**
   * Kept only so unbind can detach the click listener it installed on the email button.
   */
  private View emailSignUpButtonView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.signup_fragment_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mOrgLogoImage = Utils.findRequiredViewAsType(source, R.id.signup_org_logo, "field 'mOrgLogoImage'", AppCompatImageView.class);
    target.mOrgHomeUrl = Utils.findRequiredViewAsType(source, R.id.org_login_home_url, "field 'mOrgHomeUrl'", AppCompatTextView.class);
    target.mOrgSignupInstructionMessage = Utils.findRequiredViewAsType(source, R.id.org_signup_instruction_message, "field 'mOrgSignupInstructionMessage'", AppCompatTextView.class);
    // Looked up as a plain View first because the same view serves both the field cast below and
    // the click listener; the description string names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.org_signup_email_button, "field 'mOrgEmailSignUpButton' and method 'signUpByMail'");
    target.mOrgEmailSignUpButton = Utils.castView(view, R.id.org_signup_email_button, "field 'mOrgEmailSignUpButton'", AppCompatButton.class);
    emailSignUpButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // signUpByMail once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signUpByMail();
      }
    });
    target.mOrgLoginClosedMsg = Utils.findRequiredViewAsType(source, R.id.org_login_closed_msg, "field 'mOrgLoginClosedMsg'", AppCompatTextView.class);
    target.mOrgThirdPartyRv = Utils.findRequiredViewAsType(source, R.id.org_third_party_login_rv, "field 'mOrgThirdPartyRv'", CustomScrollBarRecyclerView.class);
    target.mPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy_textview, "field 'mPrivacyPolicy'", AppCompatTextView.class);

    // Values below are copied into plain fields, not views, so unbind does not clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBackgroundColor = ContextCompat.getColor(context, R.color.pre_login_screen_background);
    target.mAMAInvitationMsg = res.getString(R.string.schedule_ama_invitation_message2);
    target.mPrivacyPolicyTitle = res.getString(R.string.settings_privacy_policy);
    target.mGoogleAuthMayNotWork = res.getString(R.string.login_and_signup_message_socialauth_google_may_not_work);
    target.mSignupMessageSocialauthOrgSignupInstruction = res.getString(R.string.signup_message_socialauth_org_signup_instruction);
    target.mLoginAndSignupMessageSocialauthFacebookButtonText = res.getString(R.string.login_and_signup_message_socialauth_facebook_button_text);
    target.mLoginAndSignupMessageSocialauthGoogleButtonText = res.getString(R.string.login_and_signup_message_socialauth_google_button_text);
    target.mLoginAndSignupMessageSocialauthLinkedinButtonText = res.getString(R.string.login_and_signup_message_socialauth_linkedin_button_text);
    target.mLoginAndSignupMessageSocialauthEmailButtonText = res.getString(R.string.login_and_signup_message_socialauth_email_button_text);
    target.mOrgClosedMessageStr = res.getString(R.string.org_closed_msg);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    // Same resource as mPrivacyPolicyTitle, loaded into a second field.
    target.mPrivacyPolicyLabelString = res.getString(R.string.settings_privacy_policy);
    target.mLoginWithEnterpriseSSOStr = res.getString(R.string.login_with_enterprise_sso);
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind on the same binding fails here instead of silently touching a fragment that
    // no longer belongs to it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayout = null;
    target.mOrgLogoImage = null;
    target.mOrgHomeUrl = null;
    target.mOrgSignupInstructionMessage = null;
    target.mOrgEmailSignUpButton = null;
    target.mOrgLoginClosedMsg = null;
    target.mOrgThirdPartyRv = null;
    target.mPrivacyPolicy = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, so the view
    // no longer keeps the fragment reachable.
    emailSignUpButtonView.setOnClickListener(null);
    emailSignUpButtonView = null;

    // Parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
