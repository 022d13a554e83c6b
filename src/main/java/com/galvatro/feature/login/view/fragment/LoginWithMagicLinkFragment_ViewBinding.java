/*
 * Connects a LoginWithMagicLinkFragment to its inflated layout. The constructor finds each
 * required view and casts it into the fragment's fields, wires both sign-in buttons to the
 * fragment's click handlers, and reads the five strings from the layout's resources. The
 * base-class binding runs first in the constructor and last in unbind. unbind reverses this
 * class's work by clearing the fields and the click listeners.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LoginWithMagicLinkFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private LoginWithMagicLinkFragment target;

  private View passwordSignInView;
  private View magicLinkSignInView;

  @UiThread
  public LoginWithMagicLinkFragment_ViewBinding(final LoginWithMagicLinkFragment target, View source) {
    super(target, source);
    this.target = target;

    // The findRequiredView calls fail with an exception carrying the quoted field description when
    // the layout lacks the id, so a missing or mistyped view surfaces at bind time on the UI
    // thread.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    View signInPasswordButton = Utils.findRequiredView(source, R.id.signin_password_button, "field 'mPasswordSignInButton' and method 'onClickSigninPasswordButton'");
    target.mPasswordSignInButton = Utils.castView(signInPasswordButton, R.id.signin_password_button, "field 'mPasswordSignInButton'", AppCompatButton.class);
    // The raw button view is kept separately so unbind can still detach its listener after the
    // fragment's field has been cleared.
    passwordSignInView = signInPasswordButton;
    // The debouncing listener ignores clicks that arrive before the previous click's re-enable
    // runs on the main thread, so a quick double tap calls the handler once.
    signInPasswordButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {target.onClickSigninPasswordButton(); }
    });
    View signInMagicButton = Utils.findRequiredView(source, R.id.signin_magic_button, "field 'mMagicLinkSignInButton' and method 'onClickSigninMagicButton'");
    target.mMagicLinkSignInButton = Utils.castView(signInMagicButton, R.id.signin_magic_button, "field 'mMagicLinkSignInButton'", AppCompatButton.class);
    magicLinkSignInView = signInMagicButton;
    signInMagicButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {target.onClickSigninMagicButton(); }
    });
    target.mMagicTitle = Utils.findRequiredViewAsType(source, R.id.magic_title, "field 'mMagicTitle'", AppCompatTextView.class);
    target.mMagicSubtitle = Utils.findRequiredViewAsType(source, R.id.magic_subtitle, "field 'mMagicSubtitle'", AppCompatTextView.class);

    // Strings come from the inflated view's context, so they follow that context's configuration,
    // such as its locale.
    Resources res = source.getContext().getResources();

    target.mLoginMagicLinkTitle = res.getString(R.string.login_magic_link_title);
    target.mLoginMagicLinkSubTitle = res.getString(R.string.login_magic_link_sub_title);
    target.mPrivacyPolicyLabelString = res.getString(R.string.settings_privacy_policy);
    target.mLoginPasswordText = res.getString(R.string.login_password_text);
    target.mLoginSendMagicLinkText = res.getString(R.string.login_send_magic_link_text);
  }

  @Override
  public void unbind() {
    LoginWithMagicLinkFragment target = this.target;
    // A second unbind throws IllegalStateException because target was nulled on the first, and
    // target is cleared before the fields so the instance is marked unbound first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mCoordinatorLayout = null;
    target.mPasswordSignInButton = null;
    target.mMagicLinkSignInButton = null;
    target.mMagicTitle = null;
    target.mMagicSubtitle = null;
    passwordSignInView.setOnClickListener(null);
    passwordSignInView = null;
    magicLinkSignInView.setOnClickListener(null);
    magicLinkSignInView = null;
    // The base class is unbound last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
