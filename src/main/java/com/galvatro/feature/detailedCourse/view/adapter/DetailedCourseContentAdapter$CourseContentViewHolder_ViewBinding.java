/*
 * Connects a content row to its holder: the constructor finds the ripple view, title and right
 * arrow by id, and also reads the not-active label string from the row's resources into the
 * holder. unbind clears the three view fields but leaves the label string in place, and throws if
 * called again after the first call.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class DetailedCourseContentAdapter$CourseContentViewHolder_ViewBinding implements Unbinder {
  private DetailedCourseContentAdapter.CourseContentViewHolder target;

  @UiThread
  public DetailedCourseContentAdapter$CourseContentViewHolder_ViewBinding(
      DetailedCourseContentAdapter.CourseContentViewHolder target, View source) {
    this.target = target;

    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.content_ripple_view, "field 'mRippleView'", RippleView.class);
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", AppCompatTextView.class);
    target.mRightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'mRightArrow'", AppCompatImageView.class);
    // The label is read from the resources of the row's own context, so it follows that context's
    // configuration, such as its locale.
    Resources res = source.getContext().getResources();
    target.mCourseNotActiveLabel = res.getString(R.string.detailedcourse_label_not_active);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedCourseContentAdapter.CourseContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRippleView = null;
    target.mContentTitle = null;
    target.mRightArrow = null;
  }
}
