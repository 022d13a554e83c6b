/*
 * Fills a ThirdPartyViewHolder's fields from its item view. The constructor looks up the three
 * required child views by id, then loads the colors, drawables and strings that the adapter reads
 * while binding a row. unbind clears only the three view references and the holder keeps its
 * resource values. unbind may run once per binding.
 */
package com.galvatro.feature.newLogin.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ThirdPartyLoginAdapter$ThirdPartyViewHolder_ViewBinding implements Unbinder {
  private ThirdPartyLoginAdapter.ThirdPartyViewHolder target;

  @UiThread
  public ThirdPartyLoginAdapter$ThirdPartyViewHolder_ViewBinding(
      ThirdPartyLoginAdapter.ThirdPartyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the row layout or the view has
    // another type, and its message names the field, so a layout missing any of these ids cannot
    // be bound.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", AppCompatTextView.class);
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.logo_view, "field 'mLogoView'", AppCompatImageView.class);
    target.mLayoutView = Utils.findRequiredViewAsType(source, R.id.layout_btn_view, "field 'mLayoutView'", LinearLayout.class);
    // All non-view values are read once through the item view's own Context, at the time the
    // holder is created.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSocialLoginIconcolor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mBtnActiveStateColor = ContextCompat.getColor(context, R.color.secondary_btn_active_state_text_color);
    target.mIcGoogle = ContextCompat.getDrawable(context, R.drawable.ic_google);
    target.mIcFacebook = ContextCompat.getDrawable(context, R.drawable.ic_facebook);
    target.mIcLinkedin = ContextCompat.getDrawable(context, R.drawable.ic_linkedin);
    target.mDrawableAppleLogo = ContextCompat.getDrawable(context, R.drawable.ic_apple_logo_black);
    target.mGoogleLabel = res.getString(R.string.login_and_signup_message_socialauth_google_button_text);
    target.mStringSignInWithApple = res.getString(R.string.login_and_signup_message_socialauth_apple_button_text);
    target.mLinkdinLabel = res.getString(R.string.login_and_signup_message_socialauth_linkedin_button_text);
    target.mFacebookLabel = res.getString(R.string.login_and_signup_message_socialauth_facebook_button_text);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mSingleSignOnDefaultLabel = res.getString(R.string.single_sign_on_sso);
    target.mStringEmail = res.getString(R.string.login_and_signup_message_socialauth_email_button_text);
  }

  @CallSuper
  @Override
  public void unbind() {
    ThirdPartyLoginAdapter.ThirdPartyViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, so a binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields means any later call hits the check above,
    // even though the holder object itself lives on.
    this.target = null;

    target.mNameView = null;
    target.mLogoView = null;
    target.mLayoutView = null;
  }
}
