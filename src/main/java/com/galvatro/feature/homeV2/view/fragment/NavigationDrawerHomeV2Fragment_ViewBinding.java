/*
 * Connects a NavigationDrawerHomeV2Fragment to its inflated layout. It looks up twelve views into
 * the fragment's fields, attaches click handlers to five views that call fragment methods, and
 * loads nineteen strings and one color into fields. The constructor does every lookup at once, so
 * each listed id must exist under the source view with the expected widget type, or construction
 * fails. The five clickable views are also kept in private fields of this class so that unbind can
 * reach their listeners.
 */
package com.galvatro.feature.homeV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link NavigationDrawerHomeV2Fragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class NavigationDrawerHomeV2Fragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind clears the same fragment it bound. It is set to null at the start of
   * unbind, before any field is cleared.
   */
  private NavigationDrawerHomeV2Fragment target;

  /**
   * Each of these five fields keeps a raw view that received a click listener. Two of them back no
   * fragment field at all, so these references are the only way unbind can detach those listeners.
   */
  private View darkThemeSwitchIconView;

  private View ivSwitchTeamIconView;

  private View currentOrganizationContainerView;

  private View appCompatImageViewNavigationDrawerCloseView;

  private View onclickClickOnUserSection2131367360View;

  @UiThread
  public NavigationDrawerHomeV2Fragment_ViewBinding(final NavigationDrawerHomeV2Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent. The description string
    // is used in that error message, which is why it names both the field and the method.
    view = Utils.findRequiredView(source, R.id.nav_iv_dark_light_mode, "field 'mDarkThemeSwitchIcon' and method 'onDarkThemeSwitchClick'");
    // castView checks the same view against AppCompatImageView. A layout that uses another widget
    // type for this id therefore fails here rather than at first use.
    target.mDarkThemeSwitchIcon = Utils.castView(view, R.id.nav_iv_dark_light_mode, "field 'mDarkThemeSwitchIcon'", AppCompatImageView.class);
    darkThemeSwitchIconView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onDarkThemeSwitchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDarkThemeSwitchClick();
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which does the lookup and
    // the type check in one step.
    target.mUserProfileImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_navigationDrawer_userProfile, "field 'mUserProfileImageView'", AppCompatImageView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_navigationDrawer_username, "field 'mUserNameTextView'", AppCompatTextView.class);
    target.mRecyclerViewNavigationDrawer = Utils.findRequiredViewAsType(source, R.id.recyclerView_navigationDrawer, "field 'mRecyclerViewNavigationDrawer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.appCompatImageView_switchOrg, "field 'mIvSwitchTeamIcon' and method 'clickOnSwitchOrg'");
    target.mIvSwitchTeamIcon = Utils.castView(view, R.id.appCompatImageView_switchOrg, "field 'mIvSwitchTeamIcon'", AppCompatImageView.class);
    ivSwitchTeamIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnSwitchOrg();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_relatedOrg_currentOrg, "field 'mCurrentOrganizationContainer' and method 'onCurrentOrganizationClick'");
    target.mCurrentOrganizationContainer = Utils.castView(view, R.id.layout_relatedOrg_currentOrg, "field 'mCurrentOrganizationContainer'", ConstraintLayout.class);
    currentOrganizationContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCurrentOrganizationClick();
      }
    });
    target.mIvRelatedOrganizationCurrentOrgIndicator = Utils.findRequiredViewAsType(source, R.id.iv_relatedOrg_currentOrgIndicator, "field 'mIvRelatedOrganizationCurrentOrgIndicator'", AppCompatImageView.class);
    target.mIvRelatedOrganizationDropDownArrow = Utils.findRequiredViewAsType(source, R.id.iv_relatedOrg_dropDownArrow, "field 'mIvRelatedOrganizationDropDownArrow'", AppCompatImageView.class);
    target.mTvCurrentOrganizationHostUrl = Utils.findRequiredViewAsType(source, R.id.tv_relatedOrg_hostUrl, "field 'mTvCurrentOrganizationHostUrl'", AppCompatTextView.class);
    target.mTvCurrentOrganizationName = Utils.findRequiredViewAsType(source, R.id.tv_relatedOrg_name, "field 'mTvCurrentOrganizationName'", AppCompatTextView.class);
    target.mRvRelatedOrganizationList = Utils.findRequiredViewAsType(source, R.id.recyclerView_relatedOrg_list, "field 'mRvRelatedOrganizationList'", RecyclerView.class);
    target.mTvRelatedOrganizationLabel = Utils.findRequiredViewAsType(source, R.id.tv_navigationDrawer_relatedOrganizationLabel, "field 'mTvRelatedOrganizationLabel'", AppCompatTextView.class);
    // Bound only for its click: the fragment holds no field for this view, and a tap calls
    // clickOnSettings.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_navigationDrawer_close, "method 'clickOnSettings'");
    appCompatImageViewNavigationDrawerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnSettings();
      }
    });
    // Also bound only for its click; a tap calls clickOnUserSection.
    view = Utils.findRequiredView(source, R.id.onclick_clickOnUserSection_2131367360, "method 'clickOnUserSection'");
    onclickClickOnUserSection2131367360View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnUserSection();
      }
    });

    // Strings and the color are read once, at bind time, from the source view's context. They
    // reflect that context's locale and theme as of binding, and a later change shows only after a
    // new binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mMyPlanLabel = res.getString(R.string.my_plan_label);
    target.mMyLedgerLabel = res.getString(R.string.my_ledger);
    target.mProgramRegistrationLabel = res.getString(R.string.nav_program_registration_title);
    target.mFSPRegisterLabel = res.getString(R.string.fsp_register);
    target.mAboutPrimeLabel = res.getString(R.string.about_prime);
    target.mMlpLabel = res.getString(R.string.mlp_label);
    target.mLeaderBoardTitle = res.getString(R.string.leaderboard_title);
    target.mPodCastTitle = res.getString(R.string.podcast_text);
    target.mBookMarksLabel = res.getString(R.string.bookmarks_label);
    target.mCoursesLabel = res.getString(R.string.courses_header);
    target.mChannelsTitle = res.getString(R.string.channels_label);
    target.mGroupsTitle = res.getString(R.string.leaderboard_filter_groupsstr);
    target.mSupportLabel = res.getString(R.string.support_label);
    target.mSettingsFeedbackAndSupport = res.getString(R.string.settings_feedback_and_support);
    target.mManagerDashboardLabel = res.getString(R.string.manager_dashboard_label);
    target.mNewsLabel = res.getString(R.string.news_label);
    target.mMyDownloadsTitle = res.getString(R.string.course_download_view_title);
    target.mOfflineMessage = res.getString(R.string.detailed_card_not_available_in_offline);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong_error_message);
    // ContextCompat.getColor returns a packed ARGB int and resolves the color against the
    // context's theme where the platform supports it.
    target.mThemeIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
  }

  @Override
  public void unbind() {
    NavigationDrawerHomeV2Fragment target = this.target;
    // A second unbind ends here because target was set to null the first time, so views and
    // listeners are not touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are set to null. The string and color fields read at bind time stay on the
    // fragment.
    target.mDarkThemeSwitchIcon = null;
    target.mUserProfileImageView = null;
    target.mUserNameTextView = null;
    target.mRecyclerViewNavigationDrawer = null;
    target.mIvSwitchTeamIcon = null;
    target.mCurrentOrganizationContainer = null;
    target.mIvRelatedOrganizationCurrentOrgIndicator = null;
    target.mIvRelatedOrganizationDropDownArrow = null;
    target.mTvCurrentOrganizationHostUrl = null;
    target.mTvCurrentOrganizationName = null;
    target.mRvRelatedOrganizationList = null;
    target.mTvRelatedOrganizationLabel = null;

    // Listeners are removed before their view references are dropped. Otherwise the views would
    // keep the anonymous listeners, and through their captured target the fragment, reachable.
    darkThemeSwitchIconView.setOnClickListener(null);
    darkThemeSwitchIconView = null;
    ivSwitchTeamIconView.setOnClickListener(null);
    ivSwitchTeamIconView = null;
    currentOrganizationContainerView.setOnClickListener(null);
    currentOrganizationContainerView = null;
    appCompatImageViewNavigationDrawerCloseView.setOnClickListener(null);
    appCompatImageViewNavigationDrawerCloseView = null;
    onclickClickOnUserSection2131367360View.setOnClickListener(null);
    onclickClickOnUserSection2131367360View = null;
  }
}
