/*
 * Binds AnnouncementActivity's toolbar and a label string into its fields, and on unbind clears
 * the toolbar reference so the activity stops holding that view.
 */
package com.galvatro.feature.announcement.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class AnnouncementActivity_ViewBinding implements Unbinder {
  private AnnouncementActivity target;

  // Binds against the activity's decor view.
  @UiThread
  public AnnouncementActivity_ViewBinding(AnnouncementActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's window must already
    // exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnouncementActivity_ViewBinding(AnnouncementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a Toolbar; the quoted
    // field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAnnouncementLabel = res.getString(R.string.announcement_label);
  }

  @Override
  public void unbind() {
    AnnouncementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the guard above. Only the view field is
    // reset; the string holds no view.
    this.target = null;

    target.mToolbar = null;
  }
}
