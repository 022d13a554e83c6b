/*
 * Connects the fragment's annotated fields to views and string resources. The constructor looks up
 * four views by id, wires a debounced click on the privacy label to ClickingOnPrivacyPolicy, and
 * loads five strings from the source view's resources. unbind clears the view fields and the click
 * listener but leaves the strings set, and it can succeed only once per binding.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LoginConfirmMagicLinkFragment_ViewBinding implements Unbinder {
  private LoginConfirmMagicLinkFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View privacyPolicyView;

  @UiThread
  public LoginConfirmMagicLinkFragment_ViewBinding(final LoginConfirmMagicLinkFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // error names the field.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mMagicConfirmSubtitle = Utils.findRequiredViewAsType(source, R.id.magic_confirm_subtitle, "field 'mMagicConfirmSubtitle'", AppCompatTextView.class);
    target.mMagicTitle = Utils.findRequiredViewAsType(source, R.id.magic_title, "field 'mMagicTitle'", AppCompatTextView.class);
    // A single lookup serves both the field and the click handler, so the label is found once and
    // then cast.
    View view = Utils.findRequiredView(source, R.id.privacy_policy_label, "field 'mPrivacyPolicyLabel' and method 'ClickingOnPrivacyPolicy'");
    target.mPrivacyPolicyLabel = Utils.castView(view, R.id.privacy_policy_label, "field 'mPrivacyPolicyLabel'", AppCompatTextView.class);
    privacyPolicyView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap opens the privacy
    // policy only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ClickingOnPrivacyPolicy();
      }
    });

    // Strings are resolved through the source view's context, so they follow that context's
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLogicMagicLinkConfirmSubTitle = res.getString(R.string.login_magic_link_confirm_sub_title);
    target.mSignupWithEmailAuthConfirmMsg = res.getString(R.string.signup_with_email_auth_confirm_msg);
    target.mResetPasswordLinksMsg = res.getString(R.string.reset_password_links_msg);
    target.mPrivacyPolicyLabelString = res.getString(R.string.settings_privacy_policy);
    target.mLoginMagicLinkConfirmTitle = res.getString(R.string.login_magic_link_confirm_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginConfirmMagicLinkFragment target = this.target;
    // Nulling target first makes a second unbind call fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mMagicConfirmSubtitle = null;
    target.mMagicTitle = null;
    target.mPrivacyPolicyLabel = null;

    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
