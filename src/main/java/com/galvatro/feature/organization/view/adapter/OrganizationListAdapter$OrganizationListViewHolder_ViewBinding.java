/*
 * Builds one organization row's holder by finding each of its views by resource id and storing it
 * in the holder's public fields, and by reading three colors from the row view's context. The
 * constructor must run before the row is used, and unbind may run only once: a second call throws.
 * After unbind the holder keeps its colors but no longer has its views.
 */
package com.galvatro.feature.organization.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class OrganizationListAdapter$OrganizationListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks that the bindings have already been cleared.
   */
  private OrganizationListAdapter.OrganizationListViewHolder holder;

  @UiThread
  public OrganizationListAdapter$OrganizationListViewHolder_ViewBinding(
      OrganizationListAdapter.OrganizationListViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted field name only labels that error.
    holder.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.org_switcher_org_logo, "field 'mProfileIcon'", AppCompatImageView.class);
    holder.mHandle = Utils.findRequiredViewAsType(source, R.id.org_switcher_user_handle, "field 'mHandle'", AppCompatTextView.class);
    holder.mDomainName = Utils.findRequiredViewAsType(source, R.id.org_switcher_org_name, "field 'mDomainName'", AppCompatTextView.class);
    holder.mLoggedInCheckMark = Utils.findRequiredViewAsType(source, R.id.org_checkbox, "field 'mLoggedInCheckMark'", AppCompatImageView.class);
    holder.mOrgSwitcherLayoutRV = Utils.findRequiredViewAsType(source, R.id.org_details, "field 'mOrgSwitcherLayoutRV'", RelativeLayout.class);
    holder.mSignOutLayout = Utils.findRequiredViewAsType(source, R.id.sign_out_layout, "field 'mSignOutLayout'", LinearLayout.class);
    holder.mSignOutBtn = Utils.findRequiredViewAsType(source, R.id.sign_out_button, "field 'mSignOutBtn'", AppCompatImageView.class);

    // Colors are resolved once per holder from the row view's context, so they follow that
    // context's resources and theme.
    Context context = source.getContext();
    holder.mThemeIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    holder.mGrayColor = ContextCompat.getColor(context, R.color.grey);
    holder.mRedColor = ContextCompat.getColor(context, R.color.red);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationListAdapter.OrganizationListViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields makes any later call take the exception branch
    // above.
    this.holder = null;

    // Only the view fields are cleared; the color fields are plain ints and keep their values.
    holder.mProfileIcon = null;
    holder.mHandle = null;
    holder.mDomainName = null;
    holder.mLoggedInCheckMark = null;
    holder.mOrgSwitcherLayoutRV = null;
    holder.mSignOutLayout = null;
    holder.mSignOutBtn = null;
  }
}
