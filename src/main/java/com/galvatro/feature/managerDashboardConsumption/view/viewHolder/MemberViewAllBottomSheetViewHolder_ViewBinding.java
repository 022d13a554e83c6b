/*
 * Binds a MemberViewAllBottomSheetViewHolder to its row view: a container, a profile image, a name
 * text, a check image and a divider are looked up and stored on the holder, then one pixel size
 * and three drawables are read from the view's context. unbind nulls the five view fields and
 * throws if repeated; the size and drawables stay set.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class MemberViewAllBottomSheetViewHolder_ViewBinding implements Unbinder {
  private MemberViewAllBottomSheetViewHolder target;

  @UiThread
  public MemberViewAllBottomSheetViewHolder_ViewBinding(
      MemberViewAllBottomSheetViewHolder target, View source) {
    this.target = target;

    target.mClParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mClParentContainer'", ConstraintLayout.class);
    target.mViewerProfileImage = Utils.findRequiredViewAsType(source, R.id.viewer_profile_image, "field 'mViewerProfileImage'", AppCompatImageView.class);
    target.mViewerProfileName = Utils.findRequiredViewAsType(source, R.id.viewer_profile_name, "field 'mViewerProfileName'", AppCompatTextView.class);
    // Here check_item is cast to AppCompatImageView, while
    // SendReminderBottomSheetViewHolder_ViewBinding casts the same id to AppCompatCheckBox, so the
    // two rows cannot share one layout.
    target.mCheckItemView = Utils.findRequiredViewAsType(source, R.id.check_item, "field 'mCheckItemView'", AppCompatImageView.class);
    // The divider is kept as a plain View, so no cast is done and any view class passes.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");

    Context context = source.getContext();
    target.mDimen10Dp = context.getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
    target.mDrawableGroup = ContextCompat.getDrawable(context, R.drawable.check_mark_gray);
    target.mDrawableGroupsImage = ContextCompat.getDrawable(context, R.drawable.ic_assignor_all);
    target.mBgDrawable = ContextCompat.getDrawable(context, R.drawable.ic_assignor_all_option);
  }

  @Override
  public void unbind() {
    MemberViewAllBottomSheetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClParentContainer = null;
    target.mViewerProfileImage = null;
    target.mViewerProfileName = null;
    target.mCheckItemView = null;
    target.mDivider = null;
  }
}
