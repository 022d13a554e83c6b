/*
 * Connects CourseListActivity to its layout: it finds the toolbar by id and loads the header
 * string from resources, and unbind later drops the toolbar reference.
 */
package com.galvatro.feature.learningqueue.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs
    // or the required toolbar lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCoursesLabel = source.getContext().getResources().getString(R.string.courses_header);
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
