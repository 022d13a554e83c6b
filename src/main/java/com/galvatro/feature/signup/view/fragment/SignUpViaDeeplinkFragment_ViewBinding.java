/*
 * Binds the views, a click handler and string resources of SignUpViaDeeplinkFragment onto its
 * fields, after the parent binding has bound its own. The constructor looks up each required view
 * by id in the source view, and the lookup fails if a view is missing or of the wrong type. The
 * join-team button is also kept here, so unbind can detach its listener. unbind clears the view
 * fields and the listener and then calls the parent's unbind; a second call throws. The string
 * fields are not cleared.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SignUpViaDeeplinkFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; the null is what the guard in unbind checks to
   * reject a second call.
   */
  private SignUpViaDeeplinkFragment target;

  /**
   * Kept apart from the fragment's own field so unbind can still reach the button to remove its
   * listener after that field is nulled.
   */
  private View joinTeamButtonView;

  @UiThread
  public SignUpViaDeeplinkFragment_ViewBinding(final SignUpViaDeeplinkFragment target,
      View source) {
    // The parent binding runs first, so its fields are already bound when this constructor
    // continues.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted description is used in that error.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mOrgImage = Utils.findRequiredViewAsType(source, R.id.org_image, "field 'mOrgImage'", AppCompatImageView.class);
    target.mJoinOrgMessage = Utils.findRequiredViewAsType(source, R.id.join_org_message, "field 'mJoinOrgMessage'", AppCompatTextView.class);
    target.mOrgDomainName = Utils.findRequiredViewAsType(source, R.id.org_domain, "field 'mOrgDomainName'", AppCompatTextView.class);
    target.mSignupUserViaDeeplink = Utils.findRequiredViewAsType(source, R.id.signupUserViaDeeplinkMessage, "field 'mSignupUserViaDeeplink'", AppCompatTextView.class);
    // The button is fetched once, untyped, because it both fills a field and receives the click
    // listener; the description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.org_join_team_button, "field 'mOrgJoinTeamButton' and method 'onClickJoinTeamButton'");
    target.mOrgJoinTeamButton = Utils.castView(view, R.id.org_join_team_button, "field 'mOrgJoinTeamButton'", AppCompatButton.class);
    joinTeamButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap reaches onClickJoinTeamButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickJoinTeamButton();
      }
    });
    // Strings are read once, at bind time, from the source view's context resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mJoinOrgStringMessage = res.getString(R.string.org_join_invitation_message);
    target.mUrl = res.getString(R.string.url);
    target.mApiFailMessage = res.getString(R.string.onboarding_api_failure_msg);
    target.mJoinString = res.getString(R.string.join_string);
    target.mSignupUserViaDeeplinkMessage = res.getString(R.string.org_join_message);
    target.mDot = res.getString(R.string.dot);
  }

  @Override
  public void unbind() {
    SignUpViaDeeplinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mOrgImage = null;
    target.mJoinOrgMessage = null;
    target.mOrgDomainName = null;
    target.mSignupUserViaDeeplink = null;
    target.mOrgJoinTeamButton = null;

    // The anonymous listener holds the fragment, so detaching it keeps the button from referencing
    // the fragment after unbind.
    joinTeamButtonView.setOnClickListener(null);
    joinTeamButtonView = null;

    // The parent clears its own bindings last, mirroring the constructor order.
    super.unbind();
  }
}
