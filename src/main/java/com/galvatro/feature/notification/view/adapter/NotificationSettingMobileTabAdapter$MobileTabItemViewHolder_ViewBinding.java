/*
 * Binds a row view holder of the mobile-tab settings list to its item view. A label, a container,
 * an on/off switch and a divider are looked up under source as required views, and two text colors
 * are read from source's context. unbind() releases all four views and leaves the two colors set,
 * and a second unbind() throws.
 */
package com.galvatro.feature.notification.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link NotificationSettingMobileTabAdapter.MobileTabItemViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class NotificationSettingMobileTabAdapter$MobileTabItemViewHolder_ViewBinding implements Unbinder {
  private NotificationSettingMobileTabAdapter.MobileTabItemViewHolder target;

  @UiThread
  public NotificationSettingMobileTabAdapter$MobileTabItemViewHolder_ViewBinding(NotificationSettingMobileTabAdapter.MobileTabItemViewHolder target, View source) {
    this.target = target;

    target.mActivityLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_notificationSettingMobileTab_label, "field 'mActivityLabelTV'", AppCompatTextView.class);
    target.mActivityContainer = Utils.findRequiredViewAsType(source, R.id.cl_activityContainer, "field 'mActivityContainer'", ConstraintLayout.class);
    // The switch must be a SwitchCompat; a plain framework Switch under this id fails the type
    // check and throws.
    target.mActivitySettingSwitch = Utils.findRequiredViewAsType(source, R.id.switch_notificationSettingMobileTab_setting, "field 'mActivitySettingSwitch'", SwitchCompat.class);
    // The divider is bound as a plain View, so any view class with this id passes the type check.
    target.mDividerView = Utils.findRequiredViewAsType(source, R.id.switch_notificationSettingMobileTab_dividerView, "field 'mDividerView'", View.class);

    Context context = source.getContext();
    target.mPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // Resolved once per holder, against the row's context, at bind time.
    target.mSecondaryColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
  }

  @Override
  public void unbind() {
    NotificationSettingMobileTabAdapter.MobileTabItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the view fields, so a repeated unbind() fails at the check above.
    this.target = null;

    target.mActivityLabelTV = null;
    target.mActivityContainer = null;
    target.mActivitySettingSwitch = null;
    target.mDividerView = null;
  }
}
