/*
 * Binds the toolbar and the media bottom sheet layout into ChannelDetailViewAllActivity fields and
 * fills four dialog strings from resources, then clears the two view fields on unbind.
 */
package com.galvatro.feature.channelDetailViewAll.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ChannelDetailViewAllActivity_ViewBinding implements Unbinder {
  private ChannelDetailViewAllActivity activity;

  @UiThread
  public ChannelDetailViewAllActivity_ViewBinding(ChannelDetailViewAllActivity activity) {
    // Uses the window's decor view as the search root, so the two views may sit anywhere in the
    // activity's layout. The layout must already be set, or the required lookups below fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChannelDetailViewAllActivity_ViewBinding(ChannelDetailViewAllActivity activity,
      View source) {
    this.activity = activity;

    // Each required lookup throws if the id is absent from source or the view is not of the
    // requested class, and the message names the field.
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_commonActivity_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    activity.mPleaseNoteStr = res.getString(R.string.please_note);
    activity.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    activity.mConfirmStr = res.getString(R.string.assign_confirm_text);
    activity.mCancelLabel = res.getString(R.string.cancel_label);
  }

  @Override
  public void unbind() {
    ChannelDetailViewAllActivity activity = this.activity;
    // A second unbind throws instead of doing nothing. The four strings are left in place because
    // only the view fields are cleared.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mToolbar = null;
    activity.mLayoutMediaBottomSheet = null;
  }
}
