/*
 * Binds BaseDeepLinkActivity's toolbar, progress and error views, plus ten localized strings, by
 * resource id. Construction looks up each view with Butter Knife's required lookups and reads the
 * strings from the source view's resources. unbind clears only the five view references and works
 * once per binding.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BaseDeepLinkActivity_ViewBinding implements Unbinder {
  private BaseDeepLinkActivity target;

  @UiThread
  public BaseDeepLinkActivity_ViewBinding(BaseDeepLinkActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDeepLinkActivity_ViewBinding(BaseDeepLinkActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing from the view tree or the view is not of the
    // given class. The quoted field name is used in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mErrorContainerLayout = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'mErrorContainerLayout'", RelativeLayout.class);
    target.mErrorMessageTextView = Utils.findRequiredViewAsType(source, R.id.error_message_text_view, "field 'mErrorMessageTextView'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once, at bind time, from the source view's context, so they reflect the
    // configuration that was current when binding ran.
    target.mLoginFailedAccountSuspenedDescription = res.getString(R.string.user_suspended_default_message);
    target.mContentNotFromCurrentOrgMessage = res.getString(R.string.qr_from_other_organization);
    target.mUserAlreadyLoggedInWithSameOrganizationMessage = res.getString(R.string.login_login_to_org_error_same_org_login);
    target.mSomethingWentWrongMessage = res.getString(R.string.something_went_wrong_error_message);
    target.mPermissionDeniedForSmartCardTab = res.getString(R.string.smartCard_creation_permission_error);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mCreateSmartCardLabel = res.getString(R.string.create_smartcard);
    target.mOkayLabel = res.getString(R.string.okay);
    target.mSecurityProviderDialogMessage = res.getString(R.string.security_provider_error_message);
    target.mOKString = res.getString(R.string.ok);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDeepLinkActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string fields are not reset; only the view references are released.
    target.mToolbar = null;
    target.mProgressBarLayout = null;
    target.mProgressBar = null;
    target.mErrorContainerLayout = null;
    target.mErrorMessageTextView = null;
  }
}
