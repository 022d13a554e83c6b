/*
 * Binds the toolbar view and the screen title string onto CourseDescriptionActivity fields, and
 * unbind clears the toolbar field; the single-argument constructor searches the activity's window
 * decor view.
 */
package com.galvatro.feature.detailedCourse.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseDescriptionActivity_ViewBinding implements Unbinder {
  private CourseDescriptionActivity target;

  @UiThread
  public CourseDescriptionActivity_ViewBinding(CourseDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDescriptionActivity_ViewBinding(CourseDescriptionActivity target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or the view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The title is a plain string, so unbind does not clear it.
    target.mCourseDescriptionStr = res.getString(R.string.detailedcourse_description_screen_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDescriptionActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
