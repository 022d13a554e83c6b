/*
 * Butter Knife binding for CreateForumPostActivity: the constructor finds the toolbar by id under
 * the given root view, failing if it is missing, and loads the permission string from resources.
 * unbind clears the toolbar reference and the stored activity.
 */
package com.galvatro.feature.createForumPost.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("VisibilityModifier")
public class CreateForumPostActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private CreateForumPostActivity activity;

  @UiThread
  public CreateForumPostActivity_ViewBinding(CreateForumPostActivity activity) {
    // Uses the window's decor view as the root for the toolbar lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CreateForumPostActivity_ViewBinding(CreateForumPostActivity activity, View source) {
    this.activity = activity;

    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Resources res = source.getContext().getResources();
    activity.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateForumPostActivity activity = this.activity;
    // A second unbind call throws instead of clearing the fields again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mToolbar = null;
  }
}
