/*
 * Connects an activity's toolbar and media bottom-sheet views to its fields and gives the overflow
 * and back icons debounced click handlers. It also copies five strings from resources. It
 * implements Unbinder directly, with no base binding. unbind clears the view fields and both
 * listeners and throws if called again.
 */
package com.galvatro.feature.pathwayDetailV2;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class PathwayJourneyDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; nulled there to mark the bindings as cleared.
   */
  private PathwayJourneyDetailV2Activity activity;

  /**
   * Both icon views are kept only so unbind can remove the listeners installed on them.
   */
  private View overflowMenuView;

  private View backArrowView;

  @UiThread
  public PathwayJourneyDetailV2Activity_ViewBinding(PathwayJourneyDetailV2Activity activity) {
    // Uses the window's decor view as the root, so any id in the activity's window can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PathwayJourneyDetailV2Activity_ViewBinding(final PathwayJourneyDetailV2Activity activity, View source) {
    this.activity = activity;

    View view;
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_v2, "field 'mToolbar'", Toolbar.class);
    activity.mIvAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_userImage, "field 'mIvAuthorImage'", AppCompatImageView.class);
    activity.mIvDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_drawableIcon, "field 'mIvDrawableIcon'", AppCompatImageView.class);
    activity.mTvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_iconText, "field 'mTvDrawableIconText'", AppCompatTextView.class);
    activity.mGroupDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_toolbarV2_drawableIconViewContainer, "field 'mGroupDrawableIconContainer'", Group.class);
    activity.mIvSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_suspendedIcon, "field 'mIvSuspendedIcon'", AppCompatImageView.class);
    // Fetched once because the same view backs the field and the overflow click handler; a missing
    // id throws with this description.
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon' and method 'onOverflowMenuClick'");
    activity.mIvThreeDotMenuIcon = Utils.castView(view, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon'", AppCompatImageView.class);
    overflowMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onOverflowMenuClick();
      }
    });
    // The shared local is reused for the back arrow once the overflow view has been stored in its
    // own field.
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
    activity.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_journey_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    // Strings are resolved through the root view's context, so they follow its locale.
    Resources res = source.getContext().getResources();
    activity.mPathwayDeleteSuccessfulStr = res.getString(R.string.pathway_delete_successfully_message);
    activity.mPleaseNoteStr = res.getString(R.string.please_note);
    activity.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    activity.mConfirmStr = res.getString(R.string.assign_confirm_text);
    activity.mCancelLabel = res.getString(R.string.cancel_label);
  }

  @Override
  public void unbind() {
    // Same one-shot guard: a second call finds null and throws.
    PathwayJourneyDetailV2Activity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Only view fields are cleared; the string fields stay set on the activity.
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
    activity.mLayoutMediaBottomSheet = null;

    // Detaching both listeners drops the references they hold to the activity.
    overflowMenuView.setOnClickListener(null);
    overflowMenuView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
