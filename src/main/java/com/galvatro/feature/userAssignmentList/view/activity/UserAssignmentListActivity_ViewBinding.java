/*
 * Uses ButterKnife to bind the activity's toolbar view and a not-found message string from
 * resources, and clears the toolbar on unbind. The one-argument constructor searches from the
 * window's decor view, and unbind may run only once.
 */
package com.galvatro.feature.userAssignmentList.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class UserAssignmentListActivity_ViewBinding implements Unbinder {
  private UserAssignmentListActivity target;

  @UiThread
  public UserAssignmentListActivity_ViewBinding(UserAssignmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAssignmentListActivity_ViewBinding(UserAssignmentListActivity target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks R.id.toolbar or if that view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mExceptionMessageNotFound = source.getContext().getResources().getString(R.string.exception_message_not_found);
  }

  @Override
  public void unbind() {
    UserAssignmentListActivity target = this.target;
    // A second unbind throws because target was nulled the first time. The message string is left
    // assigned, and only the toolbar reference is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
