/*
 * Connects an MKPCourseDetailActivity to its layout. The constructor looks up each required view
 * by id under a root view and assigns it, already cast, to the activity's fields. It attaches
 * debounced click handlers that forward taps on the overflow menu and back arrow to the activity,
 * and it reads two strings from resources. unbind() undoes this: it nulls the view fields and
 * detaches both listeners, and it refuses to run a second time. The activity's layout must already
 * be in place when the binding is built, because every lookup is mandatory.
 */
package com.galvatro.feature.mkpCourseDetail.view.activity;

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

public final class MKPCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live. unbind() sets it to null, which is how a second unbind is
   * detected.
   */
  private MKPCourseDetailActivity target;

  /**
   * Kept only so unbind() can remove the click listener from this view after the target's field
   * has been cleared.
   */
  private View overflowMenuView;

  private View backArrowView;

  @UiThread
  public MKPCourseDetailActivity_ViewBinding(MKPCourseDetailActivity target) {
    // Searches the whole window via the decor view, so the content view must be set before this
    // runs, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MKPCourseDetailActivity_ViewBinding(final MKPCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is mandatory. The quoted field description is what appears in the exception
    // raised when the id is absent or the view has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_v2, "field 'mToolbar'", Toolbar.class);
    target.mIvAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_userImage, "field 'mIvAuthorImage'", AppCompatImageView.class);
    target.mIvDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_drawableIcon, "field 'mIvDrawableIcon'", AppCompatImageView.class);
    target.mTvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_iconText, "field 'mTvDrawableIconText'", AppCompatTextView.class);
    target.mGroupDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_toolbarV2_drawableIconViewContainer, "field 'mGroupDrawableIconContainer'", Group.class);
    target.mIvSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_suspendedIcon, "field 'mIvSuspendedIcon'", AppCompatImageView.class);
    // The lookup and cast are split because the untyped view is also needed below for the listener
    // and for unbind().
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon' and method 'onOverflowMenuClick'");
    target.mIvThreeDotMenuIcon = Utils.castView(view, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon'", AppCompatImageView.class);
    overflowMenuView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has run
    // again, so a fast double tap calls onOverflowMenuClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverflowMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon' and method 'onBackArrowClick'");
    target.mBackArrowIcon = Utils.castView(view, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon'", AppCompatImageView.class);
    backArrowView = view;
    // Debounced in the same way, so a quick double tap on the back arrow triggers onBackArrowClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_cardDetail_customSnackBar, "field 'mCustomSnackBarContainer'");
    // Strings are resolved once, with the source view's context, at bind time. They reflect the
    // configuration at that moment and are not cleared by unbind().
    Resources res = source.getContext().getResources();
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mOk = res.getString(R.string.ok);
  }

  @Override
  public void unbind() {
    MKPCourseDetailActivity target = this.target;
    // Guards against a double unbind. The second call throws instead of dereferencing the
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is dropped before the fields are cleared, so the binding no longer
    // points at the activity once unbind() returns.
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

    // Removing the listener breaks the reference from the view to the anonymous listener, which
    // captures the target. Only then is the stored view reference released.
    overflowMenuView.setOnClickListener(null);
    overflowMenuView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
