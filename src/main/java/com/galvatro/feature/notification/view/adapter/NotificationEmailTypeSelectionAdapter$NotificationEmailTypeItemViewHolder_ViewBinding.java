/*
 * Binds an email-type row's view holder to its item view. Three required views are looked up under
 * source and three colors are read from source's context. The holder keeps these until unbind(),
 * which clears only the three view fields and leaves the color ints in place. Unlike the activity
 * binding, there is only a two-argument constructor, so the caller must supply the row view to
 * search.
 */
package com.galvatro.feature.notification.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link NotificationEmailTypeSelectionAdapter.NotificationEmailTypeItemViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class NotificationEmailTypeSelectionAdapter$NotificationEmailTypeItemViewHolder_ViewBinding implements Unbinder {
  private NotificationEmailTypeSelectionAdapter.NotificationEmailTypeItemViewHolder target;

  @UiThread
  public NotificationEmailTypeSelectionAdapter$NotificationEmailTypeItemViewHolder_ViewBinding(NotificationEmailTypeSelectionAdapter.NotificationEmailTypeItemViewHolder target, View source) {
    this.target = target;

    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_emailNotificationType_container, "field 'mMainContainer'", ConstraintLayout.class);
    target.mEmailNotificationTypeTV = Utils.findRequiredViewAsType(source, R.id.tv_emailNotificationType, "field 'mEmailNotificationTypeTV'", AppCompatTextView.class);
    target.mEmailNotificationTypeRadioBtn = Utils.findRequiredViewAsType(source, R.id.rb_emailNotificationType_check, "field 'mEmailNotificationTypeRadioBtn'", AppCompatRadioButton.class);

    Context context = source.getContext();
    // ContextCompat.getColor resolves each color against the row's context, so resource variants
    // for the current configuration are applied once, at bind time.
    target.mPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mGreenShadeColor = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
  }

  @Override
  public void unbind() {
    NotificationEmailTypeSelectionAdapter.NotificationEmailTypeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so a repeated unbind() stops at the check
    // above instead of clearing the fields twice.
    this.target = null;

    // Only the three views are cleared. The colors are primitive ints and hold no reference into
    // the view tree.
    target.mMainContainer = null;
    target.mEmailNotificationTypeTV = null;
    target.mEmailNotificationTypeRadioBtn = null;
  }
}
