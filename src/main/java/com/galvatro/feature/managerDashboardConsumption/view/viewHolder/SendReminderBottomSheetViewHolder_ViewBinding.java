/*
 * Binds a SendReminderBottomSheetViewHolder to its row view: the same five ids as the member list
 * row are looked up, with check_item cast to AppCompatCheckBox, and one color is read from the
 * view's context. unbind nulls the five view fields, leaves the color, and throws if called again.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class SendReminderBottomSheetViewHolder_ViewBinding implements Unbinder {
  private SendReminderBottomSheetViewHolder target;

  @UiThread
  public SendReminderBottomSheetViewHolder_ViewBinding(
      SendReminderBottomSheetViewHolder target, View source) {
    this.target = target;

    target.mClParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mClParentContainer'", ConstraintLayout.class);
    target.mViewerProfileImage = Utils.findRequiredViewAsType(source, R.id.viewer_profile_image, "field 'mViewerProfileImage'", AppCompatImageView.class);
    target.mViewerProfileName = Utils.findRequiredViewAsType(source, R.id.viewer_profile_name, "field 'mViewerProfileName'", AppCompatTextView.class);
    // Binding fails with IllegalStateException if the row layout supplies an image or any other
    // non-check-box view at this id.
    target.mCheckItemView = Utils.findRequiredViewAsType(source, R.id.check_item, "field 'mCheckItemView'", AppCompatCheckBox.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");

    // ContextCompat.getColor resolves the color against the view's context theme on newer
    // platforms and returns it as a packed ARGB int.
    target.mUnSelectedColor = ContextCompat.getColor(source.getContext(), R.color.create_button_unselected_color);
  }

  @Override
  public void unbind() {
    SendReminderBottomSheetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClParentContainer = null;
    target.mViewerProfileImage = null;
    target.mViewerProfileName = null;
    target.mCheckItemView = null;
    target.mDivider = null;
  }
}
