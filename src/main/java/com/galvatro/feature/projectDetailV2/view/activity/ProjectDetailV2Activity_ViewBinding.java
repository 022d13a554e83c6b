/*
 * Fills the activity's view fields from one inflated hierarchy, wires click handlers for the
 * overflow menu and back arrow, and reads two strings from resources. The constructor does all
 * lookups and listener setup at once; unbind then reverses it, clearing each view field on the
 * activity and detaching the two listeners. Any missing id makes the constructor throw, so the
 * layout must already be inflated when binding runs. The two clickable views are kept here only so
 * unbind can reach them again.
 */
package com.galvatro.feature.projectDetailV2.view.activity;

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

public final class ProjectDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as its marker that clearing already
   * happened.
   */
  private ProjectDetailV2Activity target;

  /**
   * Held so unbind can remove the listener, which captures target and would otherwise keep the
   * activity reachable from the view.
   */
  private View overflowMenuView;

  private View backArrowView;

  /**
   * Searching from the window's decor view covers the whole activity content, so this must run
   * after the content view is set or every required lookup fails.
   */
  @UiThread
  public ProjectDetailV2Activity_ViewBinding(ProjectDetailV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailV2Activity_ViewBinding(final ProjectDetailV2Activity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_v2, "field 'mToolbar'", Toolbar.class);
    target.mIvAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_userImage, "field 'mIvAuthorImage'", AppCompatImageView.class);
    target.mIvDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_drawableIcon, "field 'mIvDrawableIcon'", AppCompatImageView.class);
    target.mTvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_iconText, "field 'mTvDrawableIconText'", AppCompatTextView.class);
    target.mGroupDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_toolbarV2_drawableIconViewContainer, "field 'mGroupDrawableIconContainer'", Group.class);
    target.mIvSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_suspendedIcon, "field 'mIvSuspendedIcon'", AppCompatImageView.class);
    // Found as a plain View first because the same reference is needed both for the typed field
    // cast and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon' and method 'onOverflowMenuClick'");
    target.mIvThreeDotMenuIcon = Utils.castView(view, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon'", AppCompatImageView.class);
    overflowMenuView = view;
    // The debouncing listener drops rapid repeat taps before doClick, so a double tap opens the
    // overflow menu once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOverflowMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon' and method 'onBackArrowClick'");
    target.mBackArrowIcon = Utils.castView(view, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon'", AppCompatImageView.class);
    backArrowView = view;
    // Same debounce as the overflow menu, so a quick double tap on the back arrow calls
    // onBackArrowClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackArrowClick();
      }
    });
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_userName, "field 'mTvAuthorName'", AppCompatTextView.class);
    target.mTvAuthorJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_jobTitle, "field 'mTvAuthorJobTitle'", AppCompatTextView.class);
    target.mIvPrivateLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_privateCardLockIcon, "field 'mIvPrivateLockIcon'", AppCompatImageView.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // Fetched without a type cast because the field only needs View behaviour.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_cardDetail_customSnackBar, "field 'mCustomSnackBarContainer'");
    // Strings come from the source view's context, so they follow that context's current locale
    // and configuration.
    Resources res = source.getContext().getResources();
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mOk = res.getString(R.string.ok);
  }

  @Override
  public void unbind() {
    ProjectDetailV2Activity target = this.target;
    // A second unbind call fails loudly here instead of touching a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above also catches a repeat call, even if a
    // later line throws.
    this.target = null;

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

    // The string fields set in the constructor are left untouched; only view references and
    // listeners are released.
    overflowMenuView.setOnClickListener(null);
    overflowMenuView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
