/*
 * Connects PYPDetailV2Activity to its layout and resources. The constructor looks up each toolbar
 * and custom snack bar view by id, casts it and writes it into the activity's fields, attaches
 * click handlers for the overflow menu and back arrow, and copies several strings from resources.
 * unbind reverses this by nulling the view fields and detaching both listeners, and a second call
 * throws. Binding must happen after the content view is set, because every lookup here is
 * required.
 */
package com.galvatro.feature.pypDetailV2.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

public final class PYPDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * Target of the binding. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PYPDetailV2Activity activity;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View overflowMenuView;

  private View backArrowView;

  @UiThread
  public PYPDetailV2Activity_ViewBinding(PYPDetailV2Activity activity) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's view
    // hierarchy are found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PYPDetailV2Activity_ViewBinding(PYPDetailV2Activity activity, View source) {
    this.activity = activity;

    View view;
    Resources res = source.getContext().getResources();
    // Each required lookup throws IllegalStateException if the id is missing or the view has a
    // different type. The quoted text names the field in that message.
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_v2, "field 'mToolbar'", Toolbar.class);
    activity.mIvAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_userImage, "field 'mIvAuthorImage'", AppCompatImageView.class);
    activity.mIvDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_drawableIcon, "field 'mIvDrawableIcon'", AppCompatImageView.class);
    activity.mTvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_iconText, "field 'mTvDrawableIconText'", AppCompatTextView.class);
    activity.mGroupDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_toolbarV2_drawableIconViewContainer, "field 'mGroupDrawableIconContainer'", Group.class);
    activity.mIvSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_suspendedIcon, "field 'mIvSuspendedIcon'", AppCompatImageView.class);
    // Found and cast in two steps because the untyped view is also needed to attach the click
    // listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon' and method 'onOverflowMenuClick'");
    activity.mIvThreeDotMenuIcon = Utils.castView(view, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon'", AppCompatImageView.class);
    overflowMenuView = view;
    // The debouncing listener drops further taps until a posted re-enable runs on the main thread,
    // so a quick double tap calls onOverflowMenuClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onOverflowMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon' and method 'onBackArrowClick'");
    activity.mBackArrowIcon = Utils.castView(view, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon'", AppCompatImageView.class);
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBackArrowClick();
      }
    });
    activity.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_userName, "field 'mTvAuthorName'", AppCompatTextView.class);
    activity.mTvAuthorJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_jobTitle, "field 'mTvAuthorJobTitle'", AppCompatTextView.class);
    activity.mIvPrivateLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_privateCardLockIcon, "field 'mIvPrivateLockIcon'", AppCompatImageView.class);
    activity.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    activity.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    activity.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    activity.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    activity.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_cardDetail_customSnackBar, "field 'mCustomSnackBarContainer'");
    // Strings are read once at bind time from the source view's resources, and unbind does not
    // reset them.
    activity.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    activity.mOk = res.getString(R.string.ok);
    activity.mPathwayDeleteSuccessfulStr = res.getString(R.string.pathway_delete_successfully_message);
    activity.mPleaseNoteStr = res.getString(R.string.please_note);
    activity.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    activity.mConfirmStr = res.getString(R.string.assign_confirm_text);
    activity.mCancelLabel = res.getString(R.string.cancel_label);
  }

  @Override
  public void unbind() {
    PYPDetailV2Activity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked spent even if a later step throws.
    activity = null;

    target.mToolbar = null;
    target.mIvAuthorImage = null;
    target.mIvDrawableIcon = null;
    target.mTvDrawableIconText = null;
    target.mGroupDrawableIconContainer = null;
    target.mIvSuspendedIcon = null;
    target.mIvThreeDotMenuIcon = null;
    target.mBackArrowIcon = null;
    target.mTvAuthorName = null;
    target.mTvAuthorJobTitle = null;
    target.mIvPrivateLockIcon = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;

    // The anonymous listeners capture the activity, so removing them breaks the reference from the
    // view to the activity. Both listener views are still non-null here because this point is
    // reached only once.
    overflowMenuView.setOnClickListener(null);
    overflowMenuView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
