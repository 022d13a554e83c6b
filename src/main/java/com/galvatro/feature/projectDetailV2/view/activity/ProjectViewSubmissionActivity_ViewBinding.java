/*
 * Binds this activity's toolbar from its view hierarchy and loads the submission header text from
 * resources. Unbind clears the toolbar reference and marks the binding finished; no click
 * listeners are set, so there is nothing else to detach.
 */
package com.galvatro.feature.projectDetailV2.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ProjectViewSubmissionActivity_ViewBinding implements Unbinder {
  private ProjectViewSubmissionActivity target;

  @UiThread
  public ProjectViewSubmissionActivity_ViewBinding(ProjectViewSubmissionActivity target) {
    // Uses the decor view, so the activity's content must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectViewSubmissionActivity_ViewBinding(ProjectViewSubmissionActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Resources res = source.getContext().getResources();
    target.mSubmissionHeader = res.getString(R.string.submission_label);
  }

  @Override
  public void unbind() {
    ProjectViewSubmissionActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mSubmissionHeader is a plain String and stays set.
    target.mToolbar = null;
  }
}
