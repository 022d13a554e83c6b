/*
 * Connects an OrganizationSwitcherV2Fragment to its layout on top of the LoadDataFragment binding,
 * which runs first through super. It looks up nine views, wires two click handlers and reads six
 * strings into fields. unbind clears this class's views and listeners first and then calls the
 * parent's unbind, so the parent's bindings are released last.
 */
package com.galvatro.feature.homeV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * ButterKnife binding for {@link OrganizationSwitcherV2Fragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class OrganizationSwitcherV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, where it is set to null before any view field is
   * cleared.
   */
  private OrganizationSwitcherV2Fragment target;

  private View editButtonView;

  private View constraintLayoutGoBackToNavDrawerView;

  @UiThread
  public OrganizationSwitcherV2Fragment_ViewBinding(final OrganizationSwitcherV2Fragment target, View source) {
    // Java requires super to run first, so the parent's bindings are in place before any of the
    // lookups below.
    super(target, source);

    this.target = target;

    View view;
    target.mSignOutOkTextView = Utils.findRequiredViewAsType(source, R.id.signout_ok, "field 'mSignOutOkTextView'", AppCompatTextView.class);
    target.mSignoutCancelTextView = Utils.findRequiredViewAsType(source, R.id.signout_cancel, "field 'mSignoutCancelTextView'", AppCompatTextView.class);
    target.mAreYouSureText = Utils.findRequiredViewAsType(source, R.id.are_you_sure_text, "field 'mAreYouSureText'", AppCompatTextView.class);
    target.mOrganizationRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_organization_list, "field 'mOrganizationRecyclerView'", RecyclerView.class);
    target.mAddAccountLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout_addTeam, "field 'mAddAccountLayout'", ConstraintLayout.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheet'", RelativeLayout.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    // The edit button is both a field and a click source. It is fetched untyped, then cast for the
    // field, and the untyped view is also kept in editButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_edit, "field 'mEditButton' and method 'clickOnEditButton'");
    target.mEditButton = Utils.castView(view, R.id.appCompatTextView_edit, "field 'mEditButton'", AppCompatTextView.class);
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnEditButton();
      }
    });
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_switch_team, "field 'mScreenTitle'", AppCompatTextView.class);
    // The fragment gets no field for this container; only its click, which calls
    // clickOnGoBackToNavDrawer, is bound.
    view = Utils.findRequiredView(source, R.id.constraintLayout_go_back_to_navDrawer, "method 'clickOnGoBackToNavDrawer'");
    constraintLayoutGoBackToNavDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnGoBackToNavDrawer();
      }
    });

    // These strings are fixed at bind time from the source view's context, so a later locale
    // change needs a new binding to show.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSettingsOrgSignOutStr = res.getString(R.string.settings_org_signout_from_org);
    target.mCancelStr = res.getString(R.string.create_forum_post_cancel);
    target.mAreYouSureStr = res.getString(R.string.settings_org_signout);
    target.mMaximumUserLoginAllowed = res.getString(R.string.maximum_user_login_allowed);
    target.mStringSwitchTeam = res.getString(R.string.switch_team_text);
    target.mEditTeamStr = res.getString(R.string.edit_team_text);
  }

  @Override
  public void unbind() {
    OrganizationSwitcherV2Fragment target = this.target;
    // A second unbind throws here, before super.unbind, so the parent is not unbound twice through
    // this class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignOutOkTextView = null;
    target.mSignoutCancelTextView = null;
    target.mAreYouSureText = null;
    target.mOrganizationRecyclerView = null;
    target.mAddAccountLayout = null;
    target.mBottomSheet = null;
    target.mProgressBarLayout = null;
    target.mEditButton = null;
    target.mScreenTitle = null;

    editButtonView.setOnClickListener(null);
    editButtonView = null;
    constraintLayoutGoBackToNavDrawerView.setOnClickListener(null);
    constraintLayoutGoBackToNavDrawerView = null;

    // Called last, so the parent's cleanup follows this class's. The fields of this class are
    // already null by then.
    super.unbind();
  }
}
