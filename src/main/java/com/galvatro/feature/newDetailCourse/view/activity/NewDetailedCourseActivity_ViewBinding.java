/*
 * Loads from resources the two message strings that the course activity binds; it binds no views.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public class NewDetailedCourseActivity_ViewBinding implements Unbinder {
  @UiThread
  public NewDetailedCourseActivity_ViewBinding(NewDetailedCourseActivity target) {
    // The activity itself serves as the Context for the resource lookup.
    this(target, target);
  }

  /**
   * @deprecated Use {@link #NewDetailedCourseActivity_ViewBinding(NewDetailedCourseActivity,
   *     Context)} instead.
   */
  @Deprecated
  @UiThread
  public NewDetailedCourseActivity_ViewBinding(NewDetailedCourseActivity target, View source) {
    // Only the view's context is used.
    this(target, source.getContext());
  }

  @UiThread
  public NewDetailedCourseActivity_ViewBinding(NewDetailedCourseActivity target, Context context) {
    Resources res = context.getResources();
    // The strings are read once at bind time, so they reflect the configuration in effect then.
    target.mCourseEnrollFailedMessage = res.getString(R.string.course_enroll_failed_message);
    target.mSomeThingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
  }

  /**
   * Nothing to clear here: the string fields stay set after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
