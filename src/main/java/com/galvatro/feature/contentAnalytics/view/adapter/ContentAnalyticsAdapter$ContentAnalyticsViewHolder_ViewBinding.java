/*
 * Connects a ContentAnalyticsViewHolder to its row views and releases them again. The constructor
 * finds the profile image, name and handle views under the source view by resource id, stores each
 * one in the holder's field, and fails if a view is missing. unbind nulls those fields and may run
 * only once for each binding.
 */
package com.galvatro.feature.contentAnalytics.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ContentAnalyticsAdapter$ContentAnalyticsViewHolder_ViewBinding implements Unbinder {
  private ContentAnalyticsAdapter.ContentAnalyticsViewHolder target;

  @UiThread
  public ContentAnalyticsAdapter$ContentAnalyticsViewHolder_ViewBinding(
      ContentAnalyticsAdapter.ContentAnalyticsViewHolder target, View source) {
    this.target = target;

    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.content_analytics_profile_image, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mName'", AppCompatTextView.class);
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.user_handle, "field 'mHandle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentAnalyticsAdapter.ContentAnalyticsViewHolder target = this.target;
    // A second unbind call lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileIcon = null;
    target.mName = null;
    target.mHandle = null;
  }
}
