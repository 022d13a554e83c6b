/*
 * Looks up the toolbar and description text view by id, stores them in the description activity's
 * fields, and nulls them again on unbind.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class NewCourseDescriptionActivity_ViewBinding implements Unbinder {
  private NewCourseDescriptionActivity target;

  @UiThread
  public NewCourseDescriptionActivity_ViewBinding(NewCourseDescriptionActivity target) {
    // Searches the whole window via its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCourseDescriptionActivity_ViewBinding(NewCourseDescriptionActivity target,
      View source) {
    this.target = target;

    // Throws if either view is missing or has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'mDescriptionView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCourseDescriptionActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDescriptionView = null;
  }
}
