/*
 * Connects OrganizationSwitcherFragment to its inflated layout. The constructor looks up each view
 * by id, assigns it to the matching field and reads the fragment's string resources. unbind nulls
 * the view fields once, so later calls fail. The fragment reaches this class through
 * ButterKnife.bind in onCreateView and releases it through unbinder.unbind in onDestroyView.
 */
package com.galvatro.feature.organization.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Extends the LoadDataFragment binding so the parent's bound fields are set and cleared together
 * with this fragment's.
 */
public class OrganizationSwitcherFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private OrganizationSwitcherFragment target;

  @UiThread
  public OrganizationSwitcherFragment_ViewBinding(
      OrganizationSwitcherFragment target, View source) {
    // The parent fields are bound first, then this fragment's.
    super(target, source);

    // Kept so unbind knows which fragment to clear and can tell a repeated call.
    this.target = target;

    // A missing id or a view of another type fails with an exception that names the field, so the
    // layout must contain all nine ids.
    target.mOrganizationRecyclerView =
        Utils.findRequiredViewAsType(
            source, R.id.organization_list_view, "field 'mOrganizationRecyclerView'",
            RecyclerView.class);
    target.mProgressBarLayout =
        Utils.findRequiredViewAsType(
            source, R.id.progress_bar_layout, "field 'mProgressBarLayout'",
            RelativeLayout.class);
    target.mAddAccountBtn =
        Utils.findRequiredViewAsType(
            source, R.id.add_account_layout, "field 'mAddAccountBtn'",
            RelativeLayout.class);
    target.mAddOrgBtn =
        Utils.findRequiredViewAsType(
            source, R.id.add_org_btn, "field 'mAddOrgBtn'", AppCompatButton.class);
    target.mSignOutOkTextView =
        Utils.findRequiredViewAsType(
            source, R.id.signout_ok, "field 'mSignOutOkTextView'",
            AppCompatTextView.class);
    target.mAccountLabel =
        Utils.findRequiredViewAsType(
            source, R.id.accounts_label, "field 'mAccountLabel'",
            AppCompatTextView.class);
    target.mSignoutCancelTextView =
        Utils.findRequiredViewAsType(
            source, R.id.signout_cancel, "field 'mSignoutCancelTextView'",
            AppCompatTextView.class);
    target.mBottomSheet =
        Utils.findRequiredViewAsType(
            source, R.id.bottom_sheet, "field 'mBottomSheet'",
            RelativeLayout.class);
    target.mAreYouSureText =
        Utils.findRequiredViewAsType(
            source, R.id.are_you_sure_text, "field 'mAreYouSureText'",
            AppCompatTextView.class);

    // Strings are read once, from the resources of the root view's context, so they are not nulled
    // by unbind.
    Resources res = source.getContext().getResources();
    target.mCancelStr = res.getString(R.string.create_forum_post_cancel);
    target.mSettingsOrgSignOutStr = res.getString(R.string.settings_org_signout_from_org);
    // mSignoutFromOrg and mSettingsOrgSignOutStr are read from the same resource.
    target.mSignoutFromOrg = res.getString(R.string.settings_org_signout_from_org);
    target.mAreYouSureStr = res.getString(R.string.settings_org_signout);
    target.mSignInToAdditionalTeamStr = res.getString(R.string.people_organizationswitcher_add_org_button);
    target.mAccountLabelStr = res.getString(R.string.people_organizationswitcher_accounts_label);
  }

  /**
   * Must be called once: a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    OrganizationSwitcherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails even if a later step throws.
    this.target = null;

    target.mOrganizationRecyclerView = null;
    target.mProgressBarLayout = null;
    target.mAddAccountBtn = null;
    target.mAddOrgBtn = null;
    target.mSignOutOkTextView = null;
    target.mAccountLabel = null;
    target.mSignoutCancelTextView = null;
    target.mBottomSheet = null;
    target.mAreYouSureText = null;

    // The parent's bindings are released after this fragment's own.
    super.unbind();
  }
}
