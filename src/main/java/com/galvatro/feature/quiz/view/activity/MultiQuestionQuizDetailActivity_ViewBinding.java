/*
 * Binds the quiz detail activity's toolbar, author header and custom snackbar views to fields on
 * the activity. Taps on the overflow and back-arrow icons go through debounced listeners to
 * onOverflowMenuClick and onBackArrowClick. Two strings are read from resources at bind time. The
 * binding keeps the activity and the two clickable views so unbind can null all sixteen view
 * fields and detach both listeners, after which the binding cannot be reused.
 */
package com.galvatro.feature.quiz.view.activity;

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

public final class MultiQuestionQuizDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how unbind detects a repeat call.
   */
  private MultiQuestionQuizDetailActivity activity;

  /**
   * Same view as mIvThreeDotMenuIcon, kept separately so its listener can still be cleared after
   * the field on the activity has been nulled.
   */
  private View overflowMenuView;

  private View backArrowView;

  @UiThread
  public MultiQuestionQuizDetailActivity_ViewBinding(MultiQuestionQuizDetailActivity activity) {
    // Searches the entire decor view, which only finds these ids after setContentView has placed
    // the layout in the window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MultiQuestionQuizDetailActivity_ViewBinding(MultiQuestionQuizDetailActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // Any missing id or mismatched type throws at this point, naming the field, so the activity
    // never continues with a partly bound toolbar.
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_v2, "field 'mToolbar'", Toolbar.class);
    activity.mIvAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_userImage, "field 'mIvAuthorImage'", AppCompatImageView.class);
    activity.mIvDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_drawableIcon, "field 'mIvDrawableIcon'", AppCompatImageView.class);
    activity.mTvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_iconText, "field 'mTvDrawableIconText'", AppCompatTextView.class);
    activity.mGroupDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_toolbarV2_drawableIconViewContainer, "field 'mGroupDrawableIconContainer'", Group.class);
    activity.mIvSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_suspendedIcon, "field 'mIvSuspendedIcon'", AppCompatImageView.class);
    // One lookup serves both a field and a click handler. findRequiredView finds the view,
    // castView checks its type, and the same reference is then stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon' and method 'onOverflowMenuClick'");
    activity.mIvThreeDotMenuIcon = Utils.castView(view, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon'", AppCompatImageView.class);
    overflowMenuView = view;
    // The debouncing listener drops taps that follow one another too closely, so one double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onOverflowMenuClick();
      }
    });
    // The back arrow is bound the same way, and the local variable is reused. This is only sound
    // because overflowMenuView already holds the earlier view.
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon' and method 'onBackArrowClick'");
    activity.mBackArrowIcon = Utils.castView(view, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon'", AppCompatImageView.class);
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The snackbar container is stored as a plain View, so no type check is made for it.
    activity.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_cardDetail_customSnackBar, "field 'mCustomSnackBarContainer'");
    Context context = source.getContext();
    Resources res = context.getResources();
    // These strings are not cleared in unbind; they stay on the activity after the views are
    // released.
    activity.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    activity.mOk = res.getString(R.string.ok);
  }

  @Override
  public void unbind() {
    MultiQuestionQuizDetailActivity activity = this.activity;
    // Guards against a double unbind: the second call finds the reference already cleared and
    // throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mToolbar = null;
    activity.mIvAuthorImage = null;
    activity.mIvDrawableIcon = null;
    activity.mTvDrawableIconText = null;
    activity.mGroupDrawableIconContainer = null;
    activity.mIvSuspendedIcon = null;
    activity.mIvThreeDotMenuIcon = null;
    activity.mBackArrowIcon = null;
    activity.mTvAuthorName = null;
    activity.mTvAuthorJobTitle = null;
    activity.mIvPrivateLockIcon = null;
    activity.mCustomSnackBarAnimationView = null;
    activity.mCustomSnackBarMessageTV = null;
    activity.mCustomSnackBarNegativeTV = null;
    activity.mCustomSnackBarPositiveTV = null;
    activity.mCustomSnackBarContainer = null;

    // Listeners are removed after the fields are nulled, using the binding's own copies of the
    // views. Without this, the anonymous listeners would keep the activity reachable from those
    // views.
    overflowMenuView.setOnClickListener(null);
    overflowMenuView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
