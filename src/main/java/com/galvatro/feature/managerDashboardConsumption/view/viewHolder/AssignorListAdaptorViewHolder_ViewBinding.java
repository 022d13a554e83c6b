/*
 * Binds an AssignorListAdaptorViewHolder to its item view: the constructor looks up an image, a
 * name text and a check box by id and casts each into the holder's fields, then reads a color, two
 * pixel sizes, two drawables and two strings from the view's context. No click listeners are
 * attached, so unbind only clears the three view fields, and it throws if called twice.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class AssignorListAdaptorViewHolder_ViewBinding implements Unbinder {
  private AssignorListAdaptorViewHolder target;

  @UiThread
  public AssignorListAdaptorViewHolder_ViewBinding(AssignorListAdaptorViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from the item
    // layout or the view found there has a different class.
    target.mAssignorImage = Utils.findRequiredViewAsType(source, R.id.iv_managerDashboard_assignorImage, "field 'mAssignorImage'", AppCompatImageView.class);
    target.mAssignorName = Utils.findRequiredViewAsType(source, R.id.tv_managerDashboard_assignorName, "field 'mAssignorName'", AppCompatTextView.class);
    target.mAssignorCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_managerDashboard_assignorChecked, "field 'mAssignorCheckBox'", AppCompatCheckBox.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // Both sizes are whole pixels for the current density; a zero dimension yields 0.
    target.mDimen8Dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mDimen0Dp = res.getDimensionPixelSize(R.dimen.dimen_0dp);
    target.mAssignorAllDrawable = ContextCompat.getDrawable(context, R.drawable.ic_assignor_all);
    target.mBgDrawable = ContextCompat.getDrawable(context, R.drawable.ic_assignor_all_option);
    target.mAllLabel = res.getString(R.string.all_label);
    target.mNotAssignedString = res.getString(R.string.not_assigned_label);
  }

  @Override
  public void unbind() {
    AssignorListAdaptorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAssignorImage = null;
    target.mAssignorName = null;
    target.mAssignorCheckBox = null;
  }
}
