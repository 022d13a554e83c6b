/*
 * Connects a last-accessed content row to its holder: the constructor finds the ripple view and
 * the title and value text views by id in the row and stores them on the holder. unbind clears all
 * three fields. It works only once, because the first call drops the holder reference and a second
 * call then throws.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class DetailedCourseContentAdapter$CourseContentLastAccessedViewHolder_ViewBinding implements Unbinder {
  private DetailedCourseContentAdapter.CourseContentLastAccessedViewHolder target;

  @UiThread
  public DetailedCourseContentAdapter$CourseContentLastAccessedViewHolder_ViewBinding(
      DetailedCourseContentAdapter.CourseContentLastAccessedViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row has no view with that id or the
    // view there is of another type.
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.content_ripple_view, "field 'mRippleView'", RippleView.class);
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", AppCompatTextView.class);
    target.mContentValue = Utils.findRequiredViewAsType(source, R.id.content_value, "field 'mContentValue'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedCourseContentAdapter.CourseContentLastAccessedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRippleView = null;
    target.mContentTitle = null;
    target.mContentValue = null;
  }
}
