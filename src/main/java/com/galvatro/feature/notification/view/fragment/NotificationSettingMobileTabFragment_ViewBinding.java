/*
 * Binds the mobile settings tab fragment's RecyclerView and activity label after the superclass
 * binding has run. unbind() nulls both fields, then unbinds the superclass.
 */
package com.galvatro.feature.notification.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class NotificationSettingMobileTabFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private NotificationSettingMobileTabFragment target;

  @UiThread
  public NotificationSettingMobileTabFragment_ViewBinding(
      NotificationSettingMobileTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups fail with an exception if the layout lacks the id or holds a view of another
    // class.
    target.mRVMobileTab = Utils.findRequiredViewAsType(source, R.id.rv_notificationSettingsMobileFrag, "field 'mRVMobileTab'", RecyclerView.class);
    target.mTvNSMobileSettingTabActivityLabel = Utils.findRequiredViewAsType(source, R.id.tv_NSMobileSettingTab_activityLabel, "field 'mTvNSMobileSettingTabActivityLabel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NotificationSettingMobileTabFragment target = this.target;
    // Guards against a repeat unbind: target is set to null right after this check, so a second
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVMobileTab = null;
    target.mTvNSMobileSettingTabActivityLabel = null;

    super.unbind();
  }
}
