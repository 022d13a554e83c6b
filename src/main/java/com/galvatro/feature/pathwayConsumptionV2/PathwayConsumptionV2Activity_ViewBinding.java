/*
 * Connects PathwayConsumptionV2Activity to its layout. It fills the activity's view fields, sets
 * up the click handlers for the back arrow and overflow menu, and loads one drawable and several
 * strings from resources. Binding happens in the constructor, and unbind() reverses the view and
 * listener parts. The binding keeps the target and the two clickable views in fields so that
 * unbind() can clear them later.
 */
package com.galvatro.feature.pathwayConsumptionV2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.NonSwipeableViewPager;

/**
 * This object stays attached to one target, from construction until unbind() is called.
 */
public final class PathwayConsumptionV2Activity_ViewBinding implements Unbinder {
  private PathwayConsumptionV2Activity target;

  /**
   * The back arrow view is stored only so that unbind() can remove its click listener.
   */
  private View backArrowView;

  /**
   * The overflow menu view is kept for the same reason, so unbind() can detach its listener.
   */
  private View overflowMenuView;

  @UiThread
  public PathwayConsumptionV2Activity_ViewBinding(PathwayConsumptionV2Activity target) {
    // When no root view is given, all lookups start at the activity window's decor view. This
    // means the layout must already be set before this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PathwayConsumptionV2Activity_ViewBinding(PathwayConsumptionV2Activity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException if the id is missing or the
    // view is not of the given class. The quoted text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.consumptionToolbarV2, "field 'mToolbar'", Toolbar.class);
    target.mTvPageIndex = Utils.findRequiredViewAsType(source, R.id.tv_consumptionToolbarV2_pageIndex, "field 'mTvPageIndex'", AppCompatTextView.class);
    target.mCardProgressContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_consumptionToolbarV2_progressBarContainer, "field 'mCardProgressContainer'", FrameLayout.class);
    target.mCardProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_consumptionToolbarV2_sectionProgress, "field 'mCardProgressBar'", ProgressBar.class);
    target.mConsumptionPathwayViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_pathwayConsumptionV2, "field 'mConsumptionPathwayViewPager'", NonSwipeableViewPager.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // The snack bar container is looked up without a type check, so any View subclass is accepted
    // here.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_pathwayConsumption_customSnackBar, "field 'mCustomSnackBarContainer'");
    view = Utils.findRequiredView(source, R.id.iv_consumptionToolbarV2_backArrow, "method 'onBackArrowClick'");
    backArrowView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls
    // onBackArrowClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackArrowClick();
      }
    });
    // The overflow menu is wired the same way as the back arrow. The label "method
    // 'onOverflowMenuClick'" is the text used if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_consumptionToolbarV2_overflowMenu, "method 'onOverflowMenuClick'");
    overflowMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOverflowMenuClick();
      }
    });
    // Resources are taken from the context of the root view, which keeps them in step with the
    // bound layout.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The lock drawable and the strings below are read once, when binding happens. unbind() does
    // not clear them, so they stay on the activity afterwards.
    target.mLockDrawable = ContextCompat.getDrawable(context, R.drawable.ic_lock_private_card);
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mOk = res.getString(R.string.ok);
    target.mPathwayDeleteSuccessfulStr = res.getString(R.string.pathway_delete_successfully_message);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mMarkAsCompleteString = res.getString(R.string.mark_as_complete);
    target.mWillDoThisLaterString = res.getString(R.string.will_do_tis_later);
    target.mPathwayCompleteMessage = res.getString(R.string.pathway_complete_bottom_sheet_message);
    target.mLockDescriptionLabel = res.getString(R.string.lock_description_label);
    target.mGoBackLabel = res.getString(R.string.go_back_label);
  }

  @Override
  public void unbind() {
    PathwayConsumptionV2Activity target = this.target;
    // A second call to unbind() reaches this line with target already null, so it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, which marks this binding as used even if
    // a later step throws.
    this.target = null;

    target.mToolbar = null;
    target.mTvPageIndex = null;
    target.mCardProgressContainer = null;
    target.mCardProgressBar = null;
    target.mConsumptionPathwayViewPager = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;

    // Listeners are removed before the stored view references are dropped. Without this, the views
    // would still hold closures that point at the activity.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    overflowMenuView.setOnClickListener(null);
    overflowMenuView = null;
  }
}
