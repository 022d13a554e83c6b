/*
 * Connects an activity to the toolbar and custom snack bar views of its inflated layout by looking
 * each one up by ID under a root view and storing it in the activity's fields. It attaches click
 * handlers to the overflow-menu and back-arrow icons that forward to the activity, and it reads
 * two string resources into fields. The two-argument constructor does all the work, and the
 * one-argument form only picks the window's decor view as the root. unbind undoes this by clearing
 * the fields and detaching both listeners, and it can run only once per binding.
 */
package com.galvatro.feature.textAndImageDetailV2.view.activity;

import android.content.Context;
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

public final class TextAndImageDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private TextAndImageDetailV2Activity target;

  /**
   * Kept only so unbind can remove the listener set on the overflow icon, and likewise
   * backArrowView for the back arrow.
   */
  private View overflowMenuView;

  private View backArrowView;

  @UiThread
  public TextAndImageDetailV2Activity_ViewBinding(TextAndImageDetailV2Activity target) {
    // The decor view is searched, so the activity's content view must already be set when this
    // runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextAndImageDetailV2Activity_ViewBinding(final TextAndImageDetailV2Activity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_v2, "field 'mToolbar'", Toolbar.class);
    target.mIvAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_userImage, "field 'mIvAuthorImage'", AppCompatImageView.class);
    target.mIvDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_drawableIcon, "field 'mIvDrawableIcon'", AppCompatImageView.class);
    target.mTvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_iconText, "field 'mTvDrawableIconText'", AppCompatTextView.class);
    target.mGroupDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_toolbarV2_drawableIconViewContainer, "field 'mGroupDrawableIconContainer'", Group.class);
    target.mIvSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_suspendedIcon, "field 'mIvSuspendedIcon'", AppCompatImageView.class);
    // One lookup serves both the field and the click handler, so the description names both, and a
    // failure message points at each use of the missing ID.
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon' and method 'onOverflowMenuClick'");
    target.mIvThreeDotMenuIcon = Utils.castView(view, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon'", AppCompatImageView.class);
    overflowMenuView = view;
    // A debounced listener drops repeat taps that arrive in quick succession, so a double tap
    // calls onOverflowMenuClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOverflowMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon' and method 'onBackArrowClick'");
    target.mBackArrowIcon = Utils.castView(view, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon'", AppCompatImageView.class);
    backArrowView = view;
    // The same pattern as the overflow icon: the view is stored for unbind and taps forward to
    // onBackArrowClick on the captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // The snack bar container is kept as a plain View with no cast, so any view type with this ID
    // is accepted.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_cardDetail_customSnackBar, "field 'mCustomSnackBarContainer'");
    // Strings are resolved through the source view's context, so they match the locale and
    // configuration current at bind time and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mOk = res.getString(R.string.ok);
  }

  @Override
  public void unbind() {
    TextAndImageDetailV2Activity target = this.target;
    // A second call throws here before anything is touched, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Both anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity reachable after unbinding.
    overflowMenuView.setOnClickListener(null);
    overflowMenuView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
