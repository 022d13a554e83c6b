/*
 * Finds the toolbar and media bottom sheet in the activity's view tree and reads four strings from
 * its resources, storing each in a field of the activity; unbind later nulls only the two view
 * fields. The one-argument constructor searches from the window's decor view, so the activity's
 * content view must already be set.
 */
package com.galvatro.feature.channelDetailV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ChannelDetailActivityV2_ViewBinding implements Unbinder {
  private ChannelDetailActivityV2 target;

  @UiThread
  public ChannelDetailActivityV2_ViewBinding(ChannelDetailActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    ChannelDetailActivityV2 target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mLayoutMediaBottomSheet = null;
  }

  @UiThread
  public ChannelDetailActivityV2_ViewBinding(ChannelDetailActivityV2 target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view is not a Toolbar; the quoted text names
    // the field in that error message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_channelDetail_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
  }
}
