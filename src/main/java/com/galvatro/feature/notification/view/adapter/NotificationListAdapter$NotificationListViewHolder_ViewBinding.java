/*
 * Looks up each view of one notification row by id in the row's view and stores it in the matching
 * holder field, then loads the unread-dot drawable from that view's context. unbind hands the
 * holder back by clearing those view fields and the stored holder, so it works once per binding.
 */
package com.galvatro.feature.notification.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public class NotificationListAdapter$NotificationListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a second unbind is detected.
   */
  private NotificationListAdapter.NotificationListViewHolder target;

  @UiThread
  public NotificationListAdapter$NotificationListViewHolder_ViewBinding(
      NotificationListAdapter.NotificationListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class; the quoted
    // field name only goes into that error message.
    target.mNotificationListContainer = Utils.findRequiredViewAsType(source, R.id.notification_list_container, "field 'mNotificationListContainer'", RelativeLayout.class);
    target.mUnreadIcon = Utils.findRequiredViewAsType(source, R.id.unread_icon, "field 'mUnreadIcon'", AppCompatImageView.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mNotificationMessage = Utils.findRequiredViewAsType(source, R.id.notification_message, "field 'mNotificationMessage'", ReadMoreTextView.class);
    target.mTimeStamp = Utils.findRequiredViewAsType(source, R.id.time_stamp, "field 'mTimeStamp'", AppCompatTextView.class);
    target.mSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.suspended_icon, "field 'mSuspendedIcon'", AppCompatImageView.class);
    target.mNotificationImage = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_thumbnail, "field 'mNotificationImage'", AppCompatImageView.class);
    Context context = source.getContext();
    // A resource rather than a view, so unbind leaves this field set.
    target.mCircularUnReadDrawable = ContextCompat.getDrawable(context, R.drawable.circular_unread_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListAdapter.NotificationListViewHolder target = this.target;
    // Because this.target is cleared before the fields, a repeated unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationListContainer = null;
    target.mUnreadIcon = null;
    target.mProfileIcon = null;
    target.mNotificationMessage = null;
    target.mTimeStamp = null;
    target.mSuspendedIcon = null;
    target.mNotificationImage = null;
  }
}
