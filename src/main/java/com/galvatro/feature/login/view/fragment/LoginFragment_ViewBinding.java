/*
 * Binds LoginFragment's views, click handler and resources, on top of
 * LoadDataFragment_ViewBinding, which handles the parent class's fields. The constructor calls
 * super first, then looks up eight views, wires a debounced tap on the info icon to
 * onClickInfoIcon, and loads one background color and thirteen strings. unbind clears this class's
 * view fields and listener, then calls super.unbind, undoing the work in reverse order.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomScrollBarRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LoginFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held apart from the superclass's own reference so that this level can detect a repeated
   * unbind.
   */
  private LoginFragment target;

  private View infoIconView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    // The parent bindings run first, so a missing parent view fails before any lookup in this
    // class.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected type, and the
    // message names the field.
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.signin_fragment_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mOrgHomeUrl = Utils.findRequiredViewAsType(source, R.id.org_login_home_url, "field 'mOrgHomeUrl'", AppCompatTextView.class);
    target.mOrgLogoImage = Utils.findRequiredViewAsType(source, R.id.login_org_logo, "field 'mOrgLogoImage'", AppCompatImageView.class);
    target.mOrgLoginInstructionMessage = Utils.findRequiredViewAsType(source, R.id.org_login_instruction_message, "field 'mOrgLoginInstructionMessage'", AppCompatTextView.class);
    target.mOrgThirdPartyRv = Utils.findRequiredViewAsType(source, R.id.org_third_party_login_rv, "field 'mOrgThirdPartyRv'", CustomScrollBarRecyclerView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'mInfoTextView'", AppCompatTextView.class);
    target.mPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy_textview, "field 'mPrivacyPolicy'", AppCompatTextView.class);

    View view;
    // The info icon gets no field on the target. Only its listener is wired, and the view is kept
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.info_icon, "method 'onClickInfoIcon'");
    infoIconView = view;
    // The anonymous listener captures target, and DebouncingOnClickListener drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickInfoIcon();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved color int from the source view's context.
    target.mBackgroundColor = ContextCompat.getColor(context, R.color.pre_login_screen_background);
    // Strings are read once at bind time, so later resource changes reach the fragment only after
    // a new binding.
    target.mPrivacyPolicyTitle = res.getString(R.string.settings_privacy_policy);
    target.mGoogleAuthMayNotWork = res.getString(R.string.login_and_signup_message_socialauth_google_may_not_work);
    target.mLoginOffice365Failed = res.getString(R.string.login_office365_failed);
    target.mLoginSamlErrorMessage = res.getString(R.string.login_saml_error_message);
    target.mLoginAndSignupMessageSocialauthFacebookButtonText = res.getString(R.string.login_and_signup_message_socialauth_facebook_button_text);
    target.mLoginAndSignupMessageSocialauthGoogleButtonText = res.getString(R.string.login_and_signup_message_socialauth_google_button_text);
    target.mLoginAndSignupMessageSocialauthLinkedinButtonText = res.getString(R.string.login_and_signup_message_socialauth_linkedin_button_text);
    target.mLoginLableStr = res.getString(R.string.login_message_socialauth_sso_button_text);
    target.mLoginAndSignupMessageSocialauthEmailButtonText = res.getString(R.string.login_and_signup_message_socialauth_email_button_text);
    target.mLoginMessageOrgLoginInstruction = res.getString(R.string.login_message_org_login_instruction);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mLoginDellInfoMessage = res.getString(R.string.login_dell_info_msg);
    target.mLoginWithEnterpriseSSOStr = res.getString(R.string.login_with_enterprise_sso);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a second unbind throw above instead of repeating the
    // work.
    this.target = null;

    target.mConstraintLayout = null;
    target.mOrgHomeUrl = null;
    target.mOrgLogoImage = null;
    target.mOrgLoginInstructionMessage = null;
    target.mOrgThirdPartyRv = null;
    target.mInfoLayout = null;
    target.mInfoTextView = null;
    target.mPrivacyPolicy = null;

    // Removing the listener drops the view's reference to the captured target fragment.
    infoIconView.setOnClickListener(null);
    infoIconView = null;

    // The superclass unbinds last, mirroring the constructor, where it bound first.
    super.unbind();
  }
}
