/*
 * Binds ArticleDetailV2Activity's toolbar views and its custom snack bar views into the activity's
 * fields, and sends debounced clicks on the back arrow and the overflow menu to onBackArrowClick
 * and onOverflowMenuClick. The constructor has to run before the activity reads any of these
 * fields. unbind undoes the binding in reverse: it nulls each field, then removes the two click
 * listeners through views the binding keeps itself. A null target is the marker that unbind has
 * already run.
 */
package com.galvatro.feature.articleDetailV2.view.activity;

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
 * ButterKnife binding for {@link ArticleDetailV2Activity}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class ArticleDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a later unbind reads that null as its cleared
   * state.
   */
  private ArticleDetailV2Activity target;

  /**
   * Holds the back arrow so unbind can still remove its listener after the activity's field has
   * been nulled.
   */
  private View backArrowIconView;

  /**
   * Same role as backArrowIconView, for the overflow menu icon.
   */
  private View ivThreeDotMenuIconView;

  /**
   * Looks up every id in the window's decor view, so the activity's content view must already be
   * set when this is constructed.
   */
  @UiThread
  public ArticleDetailV2Activity_ViewBinding(ArticleDetailV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailV2Activity_ViewBinding(final ArticleDetailV2Activity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message that findRequiredView throws
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon' and method 'onBackArrowClick'");
    target.mBackArrowIcon = Utils.castView(view, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon'", AppCompatImageView.class);
    backArrowIconView = view;
    // The debouncing listener drops further clicks until its re-enable has run on the main thread,
    // so a quick double tap calls onBackArrowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackArrowClick();
      }
    });
    // Each lookup throws if its id is missing or its view is not of the given class. The layout
    // must therefore contain every one of these ids.
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarContainer = Utils.findRequiredViewAsType(source, R.id.layout_cardDetail_customSnackBar, "field 'mCustomSnackBarContainer'", View.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    target.mGroupDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_toolbarV2_drawableIconViewContainer, "field 'mGroupDrawableIconContainer'", Group.class);
    target.mIvAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_userImage, "field 'mIvAuthorImage'", AppCompatImageView.class);
    target.mIvDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_drawableIcon, "field 'mIvDrawableIcon'", AppCompatImageView.class);
    target.mIvPrivateLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_privateCardLockIcon, "field 'mIvPrivateLockIcon'", AppCompatImageView.class);
    target.mIvSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_suspendedIcon, "field 'mIvSuspendedIcon'", AppCompatImageView.class);
    // This view is both a field and a click target, so it is found once and cast separately, like
    // the back arrow.
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon' and method 'onOverflowMenuClick'");
    target.mIvThreeDotMenuIcon = Utils.castView(view, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon'", AppCompatImageView.class);
    ivThreeDotMenuIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOverflowMenuClick();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_v2, "field 'mToolbar'", Toolbar.class);
    target.mTvAuthorJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_jobTitle, "field 'mTvAuthorJobTitle'", AppCompatTextView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_userName, "field 'mTvAuthorName'", AppCompatTextView.class);
    target.mTvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_iconText, "field 'mTvDrawableIconText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailV2Activity target = this.target;
    // A second call ends here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the call is marked done even if a later step
    // throws.
    this.target = null;

    target.mBackArrowIcon = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarContainer = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mGroupDrawableIconContainer = null;
    target.mIvAuthorImage = null;
    target.mIvDrawableIcon = null;
    target.mIvPrivateLockIcon = null;
    target.mIvSuspendedIcon = null;
    target.mIvThreeDotMenuIcon = null;
    target.mToolbar = null;
    target.mTvAuthorJobTitle = null;
    target.mTvAuthorName = null;
    target.mTvDrawableIconText = null;

    // The listeners are removed through the saved views because the activity's fields are already
    // null at this point.
    backArrowIconView.setOnClickListener(null);
    backArrowIconView = null;
    ivThreeDotMenuIconView.setOnClickListener(null);
    ivThreeDotMenuIconView = null;
  }
}
