/*
 * Wires a HomeV2Activity to its layout in the ButterKnife style. The constructor finds each
 * required view under a root view, casts it to the declared widget type and stores it in the
 * activity's fields. It hooks debounced click listeners on three buttons to activity methods, and
 * copies colors, pixel sizes, drawables and strings out of the resources. unbind() later clears
 * the view fields and detaches those listeners. The constructor must run after the activity's
 * content view exists, and unbind() may run only once per binding.
 */
package com.galvatro.feature.homeV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.draggablePanel.DraggablePanel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the one activity being bound plus the three views that received click listeners, so
 * unbind() can detach exactly those listeners without looking them up again.
 */
public final class HomeV2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here as its marker that the
   * bindings were already cleared.
   */
  private HomeV2Activity target;

  /**
   * Kept only so unbind() can remove the listener that calls the activity's
   * clickOnSecondaryAction$presentation_abgAppRelease method.
   */
  private View viewSecondaryAction;

  /**
   * Kept only so unbind() can remove the listener that calls
   * clickOnPrimaryAction$presentation_abgAppRelease.
   */
  private View viewPrimaryAction;

  /**
   * The ok_action_btn view has no matching activity field, so this reference is the only handle
   * unbind() has for clearing its listener.
   */
  private View viewOkAction;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window hierarchy;
   * call it after setContentView, or each required lookup fails.
   */
  @UiThread
  public HomeV2Activity_ViewBinding(HomeV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup in order and throws on the first view that is absent or of the wrong
   * type, which can leave the target partly filled; source also supplies the Context for the
   * resource lookups at the end.
   */
  @UiThread
  public HomeV2Activity_ViewBinding(final HomeV2Activity target, View source) {
    this.target = target;

    // Reused scratch variable for the three clickable views, each of which needs both a cast field
    // or listener and a saved reference.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not the given class; the quoted description names the field in that error message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_HomeV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mVideoDraggablePanel = Utils.findRequiredViewAsType(source, R.id.draggablePanel_HomeV2, "field 'mVideoDraggablePanel'", DraggablePanel.class);
    // Plain findRequiredView yields an untyped View, so only presence is checked here and no cast
    // is made.
    target.mMediaBottomSheetBackgroundOverlayContainer = Utils.findRequiredView(source, R.id.view_homeV2_mediaBottomSheetOverlayContainer, "field 'mMediaBottomSheetBackgroundOverlayContainer'");
    target.mHomeV2DrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout_HomeV2, "field 'mHomeV2DrawerLayout'", DrawerLayout.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_homeV2_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mBottomBarContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_homeV2_activityBottomContainer, "field 'mBottomBarContainer'", ConstraintLayout.class);
    target.mHomeV2ToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_homeV2, "field 'mHomeV2ToolBar'", Toolbar.class);
    target.mHomeV2NavDrawerIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_homeV2_navDrawerUserIcon, "field 'mHomeV2NavDrawerIcon'", AppCompatImageView.class);
    target.mHomeV2ToolbarTextView = Utils.findRequiredViewAsType(source, R.id.textView_homeV2_toolBarText, "field 'mHomeV2ToolbarTextView'", AppCompatTextView.class);
    target.mHomeV2ToolbarIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_homeV2_toolBarIcon, "field 'mHomeV2ToolbarIcon'", AppCompatImageView.class);
    target.mHomeV2BottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView_homeV2, "field 'mHomeV2BottomNavigationView'", BottomNavigationView.class);
    target.mCreatePostLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCreatePostLottieAnimationView'", LottieAnimationView.class);
    target.mCreatePostMessageView = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCreatePostMessageView'", AppCompatTextView.class);
    // The description names both the field and the click method, so a missing view reports
    // everything that depended on it.
    view = Utils.findRequiredView(source, R.id.creating_post_secondary_action_btn, "field 'mCreatePostSecondaryActionBtn' and method 'clickOnSecondaryAction$presentation_abgAppRelease'");
    // castView checks the type separately because the same found view must also keep the uncast
    // reference used for the listener.
    target.mCreatePostSecondaryActionBtn = Utils.castView(view, R.id.creating_post_secondary_action_btn, "field 'mCreatePostSecondaryActionBtn'", AppCompatTextView.class);
    viewSecondaryAction = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap calls the handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler ignores the clicked View argument and always calls the same activity method.
        target.clickOnSecondaryAction$presentation_abgAppRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.creating_post_primary_action_btn, "field 'mCreatePostPrimaryActionBtn' and method 'clickOnPrimaryAction$presentation_abgAppRelease'");
    target.mCreatePostPrimaryActionBtn = Utils.castView(view, R.id.creating_post_primary_action_btn, "field 'mCreatePostPrimaryActionBtn'", AppCompatTextView.class);
    viewPrimaryAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnPrimaryAction$presentation_abgAppRelease();
      }
    });
    // The progress, no-internet, internet-available and group-notification sheets are bound as
    // plain Views; their children are bound separately below by their own ids.
    target.mCardActionProgressDialogView = Utils.findRequiredView(source, R.id.layout_homeActivity_creating_post_view, "field 'mCardActionProgressDialogView'");
    target.mViewContentDownloadProgressSheet = Utils.findRequiredView(source, R.id.layout_homeActivity_content_download_progress_sheet, "field 'mViewContentDownloadProgressSheet'");
    target.mFrameLayoutProgressbar = Utils.findRequiredViewAsType(source, R.id.frameLayout_layoutOfflineProgress_barWrapper, "field 'mFrameLayoutProgressbar'", FrameLayout.class);
    target.mProgressBarBottomSheetLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_layoutOfflineProgress_bar, "field 'mProgressBarBottomSheetLoader'", ProgressBar.class);
    target.mTextViewProgressTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_title, "field 'mTextViewProgressTitle'", TextView.class);
    target.mTextViewProgressSubtitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_subTitle, "field 'mTextViewProgressSubtitle'", TextView.class);
    target.mImageViewRedirect = Utils.findRequiredViewAsType(source, R.id.imageView_layoutOfflineProgress_redirect, "field 'mImageViewRedirect'", ImageView.class);
    target.mTextViewRetry = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_retry, "field 'mTextViewRetry'", TextView.class);
    target.mTextViewCancel = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_cancel, "field 'mTextViewCancel'", TextView.class);
    target.mViewNoInternetSheet = Utils.findRequiredView(source, R.id.layout_homeActivity_noInternet, "field 'mViewNoInternetSheet'");
    target.mImageViewNoWifi = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_noWifi, "field 'mImageViewNoWifi'", ImageView.class);
    target.mImageViewNextIcon = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_next, "field 'mImageViewNextIcon'", ImageView.class);
    target.mTextViewNoInternetTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_title, "field 'mTextViewNoInternetTitle'", TextView.class);
    target.mTextViewNoInternetSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_subTitle, "field 'mTextViewNoInternetSubTitle'", TextView.class);
    target.mViewInternetAvailable = Utils.findRequiredView(source, R.id.layout_homeActivity_internetAvailable, "field 'mViewInternetAvailable'");
    target.mTextViewInternetAvailable = Utils.findRequiredViewAsType(source, R.id.textView_layoutInternetAvailable_text, "field 'mTextViewInternetAvailable'", TextView.class);
    target.mGroupNotificationView = Utils.findRequiredView(source, R.id.layout_homeActivity_groupNotification, "field 'mGroupNotificationView'");
    target.mGroupNotificationMessageView = Utils.findRequiredViewAsType(source, R.id.group_notification_message_tv, "field 'mGroupNotificationMessageView'", AppCompatTextView.class);
    // Last of the view fields; every view bound above is cleared again in unbind().
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.floatingActionButton_homeV2, "field 'mFloatingActionButton'", FloatingActionButton.class);
    // Bound only for its click handler, so the description mentions a method and no field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.ok_action_btn, "method 'hideGroupNotificationOk$presentation_abgAppRelease'");
    viewOkAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideGroupNotificationOk$presentation_abgAppRelease();
      }
    });

    // Resources come from the source view's context, so values resolve under that context's
    // configuration, such as locale and density.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int and uses the context theme on API levels
    // that support themed colors.
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.color_light_gray);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    // getDimensionPixelSize converts dp to whole pixels for the current density; for example 4dp
    // at density 2.0 gives 8 pixels, and a nonzero size never rounds down to zero.
    target.mDynamicElevation = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mFloatingVideoTopLayoutHeight = res.getDimensionPixelSize(R.dimen.dimen_220dp);
    target.mFloatingVideoBottomMargin = res.getDimensionPixelSize(R.dimen.dimen_150dp);
    target.mFloatingVideoDefaultMargin = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    // Each drawable is fetched once here; all of them share one context with the colors above.
    target.mHomeMenuBack = ContextCompat.getDrawable(context, R.drawable.search_back_icon);
    target.mDrawableNoWifi = ContextCompat.getDrawable(context, R.drawable.ic_no_wifi);
    target.mDrawableNext = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mNotificationBellMenuDrawable = ContextCompat.getDrawable(context, R.drawable.notification_bell);
    target.mHomeMenuSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_home_v2);
    target.mHomeMenuGroupDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_groups);
    // This drawable and mChannelTabIcon further down both come from nav_ic_channel, held in two
    // separate fields.
    target.mHomeMenuChannelDrawable = ContextCompat.getDrawable(context, R.drawable.nav_ic_channel);
    target.mCreateContentFabIcon = ContextCompat.getDrawable(context, R.drawable.ic_create_content_fab);
    target.mCreateGroupFabIcon = ContextCompat.getDrawable(context, R.drawable.ic_fab_group);
    target.mCreateChannelFabIcon = ContextCompat.getDrawable(context, R.drawable.ic_create_channel);
    target.mHomeTabIcon = ContextCompat.getDrawable(context, R.drawable.ic_home_tab_v2_normal);
    target.mLearnTabIcon = ContextCompat.getDrawable(context, R.drawable.ic_learn_tab_v2);
    target.mDiscoverTabIcon = ContextCompat.getDrawable(context, R.drawable.ic_discover_tab_v2_normal);
    target.mGroupTabIcon = ContextCompat.getDrawable(context, R.drawable.ic_group_tab_v2_normal);
    target.mChannelTabIcon = ContextCompat.getDrawable(context, R.drawable.nav_ic_channel);
    // Strings are resolved once at bind time, so a later locale change reaches these fields only
    // when the activity binds again.
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
    target.mMyGroupsText = res.getString(R.string.leaderboard_filter_groupsstr);
    // mOkayStr and mStringOkay both read R.string.okay, so the two fields hold the same text.
    target.mOkayStr = res.getString(R.string.okay);
    target.mOk = res.getString(R.string.ok);
    // mCancelLabelStr and mCancelLabel both come from R.string.cancel_label, while mCancelStr
    // reads the different R.string.cancel.
    target.mCancelLabelStr = res.getString(R.string.cancel_label);
    target.mRetryLabelStr = res.getString(R.string.btn_text_retry);
    target.mViewPostStr = res.getString(R.string.view_post_label);
    target.mCreateLabelText = res.getString(R.string.snack_bar_create_label);
    target.mEditLabelText = res.getString(R.string.snack_bar_edit_label);
    target.mSharingLabelStr = res.getString(R.string.snack_bar_sharing_label);
    target.mAddingPathwayLabel = res.getString(R.string.snack_bar_adding_pathway_label);
    target.mAddedPathwayLabel = res.getString(R.string.snack_bar_added_pathway_label);
    target.mAddingPathwayErrorLabel = res.getString(R.string.snack_bar_adding_pathway_error_label);
    target.mUploadingFailedMessage = res.getString(R.string.uploading_failed_text);
    target.mPublishLabelStr = res.getString(R.string.published_content_success_msg);
    target.mAssignText = res.getString(R.string.assign_this_title);
    target.mCardAssignSuccessMessage = res.getString(R.string.assign_success_message);
    target.mCardAssignFailureMessage = res.getString(R.string.assign_error_message);
    target.mCardSharedSuccessfullyMessage = res.getString(R.string.card_shared_successfully);
    target.mCardSharedFailureMessage = res.getString(R.string.card_shared_unsuccessfully);
    target.mUploadingProgressMessage = res.getString(R.string.uploading_in_progress_message);
    target.mPostCreatedSuccessLabel = res.getString(R.string.create_forum_post_successful_message);
    target.mPostUpdatedSuccessLabel = res.getString(R.string.create_forum_post_updated_message);
    target.mPostCreatedFailedLabel = res.getString(R.string.create_forum_post_failed_message);
    target.mPostUpdatedFailedLabel = res.getString(R.string.create_forum_post_update_failed_message);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    // The only field on the target here without the m prefix; it is assigned like every other
    // string.
    target.pressBackAgain = res.getString(R.string.press_back_again);
    target.mUnAuthorisedContentMsg = res.getString(R.string.create_link_unauthorised_error_display_msg);
    target.mSorryLabel = res.getString(R.string.sorry_label);
    target.mStringDownloadComplete = res.getString(R.string.download_complete);
    target.mStringDownloading = res.getString(R.string.downloading);
    target.mStringDownloadingTaskText = res.getString(R.string.downloading_task_text);
    target.mStringPending = res.getString(R.string.pending_text);
    target.mStringDownloadFailed = res.getString(R.string.download_failed_text);
    target.mStringFailedCount = res.getString(R.string.failed_count_text);
    target.mStringOfflineTitle = res.getString(R.string.you_are_offline);
    target.mStringOfflineMessage = res.getString(R.string.offline_bottom_sheet_message);
    target.mStringInternetAvailable = res.getString(R.string.internet_available_message);
    target.mStringSnackbarSettingMessage = res.getString(R.string.setting_snackbar_message);
    target.mStringBatteryOptimisationDialogTitle = res.getString(R.string.dialog_battery_optimisation_title);
    target.mStringBatteryOptimisationDialogMessage = res.getString(R.string.dialog_battery_optimisation_message);
    target.mStringBatteryOptimisationDialogPositive = res.getString(R.string.dialog_battery_optimisation_positive);
    target.mStringBatteryOptimisationDialogNegative = res.getString(R.string.dialog_battery_optimisation_negative);
    target.mStringBatteryOptimisationDenyMessage = res.getString(R.string.toast_battery_optimisation_deny_message);
    target.mAppName = res.getString(R.string.app_name);
    target.mAppIsAvailableOnPlayStoreMessage = res.getString(R.string.app_is_available_on_play_store_message);
    target.mAppIsNotAvailableOnPlayStoreMessage = res.getString(R.string.app_is_not_available_on_play_store_message);
    target.mUpdateStr = res.getString(R.string.profile_update);
    target.mStringOkay = res.getString(R.string.okay);
    target.mCancelStr = res.getString(R.string.cancel);
    // The field named for a general failure reads a string resource whose key refers to onboarding
    // API failure.
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mGroupCreatedSuccessfully = res.getString(R.string.group_created_successfully_msg);
    target.mGroupUpdatedMessage = res.getString(R.string.group_updated_successfully_msg);
    target.mGroupDeleteSuccessfully = res.getString(R.string.group_delete_successfully);
    target.mLeaveGroupMessage = res.getString(R.string.leave_group_message);
    target.mInvalidLinkUrl = res.getString(R.string.invalid_link_url);
    // mChannelLabel and mChannelsLabel both read R.string.channels_label.
    target.mChannelLabel = res.getString(R.string.channels_label);
    target.mChannelsLabel = res.getString(R.string.channels_label);
    target.mMyStr = res.getString(R.string.my_string);
    target.mScreenLabelAll = res.getString(R.string.screen_label_all);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mContactToTeamAdministratorMessage = res.getString(R.string.contact_to_team_administrator_message);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mUnableDismissSuccessMessage = res.getString(R.string.unable_dismiss_successfully);
    target.mLanguageChangeString = res.getString(R.string.language_change_alert_message);
    target.mYesString = res.getString(R.string.yes);
    target.mNoString = res.getString(R.string.no);
    target.mSwitchingIntoOrganizationLabel = res.getString(R.string.switching_into_label);
    target.mSwitchedIntoOrganizationLabel = res.getString(R.string.switched_into_label);
    target.mSwitchRelatedOrganizationFailureMessage = res.getString(R.string.failure_switch_organization);
    target.mAssignedCardSuccessMessage = res.getString(R.string.card_assigned_success_message);
    target.mSharedCardSuccessMessage = res.getString(R.string.card_shared_success_message);
    target.mOtherString = res.getString(R.string.edbot_string_other);
    target.mReJoinStreamAlertTitle = res.getString(R.string.re_join_livestream_alert_title);
    target.mReJoinStreamAlertMessage = res.getString(R.string.re_join_livestream_alert_message);
    target.mEndLiveStream = res.getString(R.string.publishvideostream_end_livestream_label);
    // Last resource assignment; none of the color, size, drawable or string fields set above are
    // reset by unbind().
    target.mJoinString = res.getString(R.string.join_string);
  }

  /**
   * Releases the bindings exactly once: a second call finds target already null and throws
   * IllegalStateException instead of running the clearing steps again.
   */
  @Override
  public void unbind() {
    // Copies the target into a local before nulling the field, so the clearing steps still reach
    // the activity while the binding itself no longer refers to it.
    HomeV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so the check above fails for any later call, even if a later
    // step throws.
    this.target = null;

    // Only view references are set to null here, in the same order they were bound; resource
    // values stay on the activity.
    target.mCoordinatorLayout = null;
    target.mVideoDraggablePanel = null;
    target.mMediaBottomSheetBackgroundOverlayContainer = null;
    target.mHomeV2DrawerLayout = null;
    target.mLayoutMediaBottomSheet = null;
    target.mBottomBarContainer = null;
    target.mHomeV2ToolBar = null;
    target.mHomeV2NavDrawerIcon = null;
    target.mHomeV2ToolbarTextView = null;
    target.mHomeV2ToolbarIcon = null;
    target.mHomeV2BottomNavigationView = null;
    target.mCreatePostLottieAnimationView = null;
    target.mCreatePostMessageView = null;
    target.mCreatePostSecondaryActionBtn = null;
    target.mCreatePostPrimaryActionBtn = null;
    target.mCardActionProgressDialogView = null;
    target.mViewContentDownloadProgressSheet = null;
    target.mFrameLayoutProgressbar = null;
    target.mProgressBarBottomSheetLoader = null;
    target.mTextViewProgressTitle = null;
    target.mTextViewProgressSubtitle = null;
    target.mImageViewRedirect = null;
    target.mTextViewRetry = null;
    target.mTextViewCancel = null;
    target.mViewNoInternetSheet = null;
    target.mImageViewNoWifi = null;
    target.mImageViewNextIcon = null;
    target.mTextViewNoInternetTitle = null;
    target.mTextViewNoInternetSubTitle = null;
    target.mViewInternetAvailable = null;
    target.mTextViewInternetAvailable = null;
    target.mGroupNotificationView = null;
    target.mGroupNotificationMessageView = null;
    target.mFloatingActionButton = null;

    // Detaches each debounced listener so the views no longer call back into the activity, then
    // drops the saved view reference.
    viewSecondaryAction.setOnClickListener(null);
    viewSecondaryAction = null;
    viewPrimaryAction.setOnClickListener(null);
    viewPrimaryAction = null;
    viewOkAction.setOnClickListener(null);
    viewOkAction = null;
  }
}
