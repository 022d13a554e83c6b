/*
 * Binds the email settings tab fragment's RecyclerView and activity label from its layout, on top
 * of the superclass binding. unbind() clears both fields before unbinding the superclass.
 */
package com.galvatro.feature.notification.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class NotificationSettingEmailTabFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private NotificationSettingEmailTabFragment target;

  @UiThread
  public NotificationSettingEmailTabFragment_ViewBinding(NotificationSettingEmailTabFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout without
    // these views fails as soon as the binding is made.
    target.mRVEmailTab = Utils.findRequiredViewAsType(source, R.id.rv_notificationSettingsEmailFrag, "field 'mRVEmailTab'", RecyclerView.class);
    target.mTvNSEmailSettingTabActivityLabel = Utils.findRequiredViewAsType(source, R.id.tv_NSEmailSettingTab_activityLabel, "field 'mTvNSEmailSettingTabActivityLabel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NotificationSettingEmailTabFragment target = this.target;
    // Calling unbind() a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVEmailTab = null;
    target.mTvNSEmailSettingTabActivityLabel = null;

    super.unbind();
  }
}
