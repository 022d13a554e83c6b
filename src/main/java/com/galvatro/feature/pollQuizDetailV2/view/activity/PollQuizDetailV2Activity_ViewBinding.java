/*
 * Ties sixteen toolbar and snack-bar fields of PollQuizDetailV2Activity to views found by id. Taps
 * on the back arrow go to onBackArrowClick, and taps on the overflow menu go to
 * onOverflowMenuClick. Every lookup is required, so the activity's layout must already be inflated
 * when the binding is built on the UI thread. Between construction and unbind(), the binding holds
 * the activity and the two tappable views, because undoing the wiring needs them after the
 * activity's own fields are gone.
 */
package com.galvatro.feature.pollQuizDetailV2.view.activity;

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

/**
 * ButterKnife binding for {@link PollQuizDetailV2Activity}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class PollQuizDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind(). A null here is the only sign that the
   * bindings were already cleared.
   */
  private PollQuizDetailV2Activity target;

  /**
   * A second reference to the back-arrow view, kept so its listener can be removed after
   * mBackArrowIcon on the activity is nulled.
   */
  private View backArrowIconView;

  /**
   * Same role as backArrowIconView, but for the overflow-menu view and its listener.
   */
  private View ivThreeDotMenuIconView;

  @UiThread
  public PollQuizDetailV2Activity_ViewBinding(PollQuizDetailV2Activity target) {
    // Searches from the window's decor view, so setContentView must have run first; otherwise the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PollQuizDetailV2Activity_ViewBinding(final PollQuizDetailV2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view has another class. The quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_v2, "field 'mToolbar'", Toolbar.class);
    // Found once as a plain View so the same reference serves the cast field, the stored copy and
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon' and method 'onBackArrowClick'");
    target.mBackArrowIcon = Utils.castView(view, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon'", AppCompatImageView.class);
    backArrowIconView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onBackArrowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackArrowClick();
      }
    });
    target.mIvPrivateLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_privateCardLockIcon, "field 'mIvPrivateLockIcon'", AppCompatImageView.class);
    target.mIvDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_drawableIcon, "field 'mIvDrawableIcon'", AppCompatImageView.class);
    target.mIvSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_suspendedIcon, "field 'mIvSuspendedIcon'", AppCompatImageView.class);
    target.mIvAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_userImage, "field 'mIvAuthorImage'", AppCompatImageView.class);
    // The overflow icon follows the same find, cast, keep and listen sequence as the back arrow.
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon' and method 'onOverflowMenuClick'");
    target.mIvThreeDotMenuIcon = Utils.castView(view, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon'", AppCompatImageView.class);
    ivThreeDotMenuIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOverflowMenuClick();
      }
    });
    target.mGroupDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_toolbarV2_drawableIconViewContainer, "field 'mGroupDrawableIconContainer'", Group.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_userName, "field 'mTvAuthorName'", AppCompatTextView.class);
    target.mTvAuthorJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_jobTitle, "field 'mTvAuthorJobTitle'", AppCompatTextView.class);
    target.mTvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_iconText, "field 'mTvDrawableIconText'", AppCompatTextView.class);
    // Bound as a plain View, so any view class with this id is accepted.
    target.mCustomSnackBarContainer = Utils.findRequiredViewAsType(source, R.id.layout_cardDetail_customSnackBar, "field 'mCustomSnackBarContainer'", View.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PollQuizDetailV2Activity target = this.target;
    // The check has to come before target is nulled, since that field is the only record of
    // whether unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the activity's fields are cleared, so the binding releases its reference to
    // the activity even though it keeps working on the local copy.
    this.target = null;

    target.mToolbar = null;
    target.mBackArrowIcon = null;
    target.mIvPrivateLockIcon = null;
    target.mIvDrawableIcon = null;
    target.mIvSuspendedIcon = null;
    target.mIvAuthorImage = null;
    target.mIvThreeDotMenuIcon = null;
    target.mGroupDrawableIconContainer = null;
    target.mTvAuthorName = null;
    target.mTvAuthorJobTitle = null;
    target.mTvDrawableIconText = null;
    target.mCustomSnackBarContainer = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarNegativeTV = null;

    // The listeners are removed through the kept views, because the activity fields that also
    // pointed at these views are already null.
    backArrowIconView.setOnClickListener(null);
    backArrowIconView = null;
    ivThreeDotMenuIconView.setOnClickListener(null);
    ivThreeDotMenuIconView = null;
  }
}
