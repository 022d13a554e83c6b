/*
 * Wires an instructor row's views into its holder and later releases them: the constructor finds
 * the title text view and the image view in the row and stores them on the holder's fields, and
 * unbind clears those fields. unbind works only once, because the first call drops the holder
 * reference and a second call then throws.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseInstructorAdapter$InstructorListViewHolder_ViewBinding implements Unbinder {
  private CourseInstructorAdapter.InstructorListViewHolder target;

  @UiThread
  public CourseInstructorAdapter$InstructorListViewHolder_ViewBinding(
      CourseInstructorAdapter.InstructorListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row has no view with that id or the
    // view there is of another type.
    target.mInstructorTitle = Utils.findRequiredViewAsType(source, R.id.instructor_title, "field 'mInstructorTitle'", AppCompatTextView.class);
    target.mInstructorImage = Utils.findRequiredViewAsType(source, R.id.instructor_image, "field 'mInstructorImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInstructorAdapter.InstructorListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInstructorTitle = null;
    target.mInstructorImage = null;
  }
}
