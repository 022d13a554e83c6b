/*
 * Fills a CoursesTypesViewHolder from one section row. It looks up the container, the header text
 * view and the nested course RecyclerView by id, and loads the three section header strings from
 * the row's resources. unbind releases the three view fields and the holder once; a second call
 * throws.
 */
package com.galvatro.feature.learningqueue.view.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseTypeAdapter$CoursesTypesViewHolder_ViewBinding implements Unbinder {
  private CourseTypeAdapter.CoursesTypesViewHolder target;

  @UiThread
  public CourseTypeAdapter$CoursesTypesViewHolder_ViewBinding(
      CourseTypeAdapter.CoursesTypesViewHolder target, View source) {
    this.target = target;

    // Required lookups fail with an exception naming the field if the id is missing or the view
    // has a different type.
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.course_type_list_container, "field 'mMainContainer'", RelativeLayout.class);
    target.mCourseHeaderName = Utils.findRequiredViewAsType(source, R.id.course_header_text, "field 'mCourseHeaderName'", AppCompatTextView.class);
    target.mCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mCourseRecyclerView'", RecyclerView.class);
    // One Resources object serves all three strings, which unbind leaves untouched.
    Resources res = source.getContext().getResources();
    target.mEnrolledHeader = res.getString(R.string.courses_sub_header_enrolled);
    target.mCourseTeachingHeader = res.getString(R.string.courses_sub_header_teaching);
    target.mCourseCompletedHeader = res.getString(R.string.courses_sub_header_completed);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTypeAdapter.CoursesTypesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContainer = null;
    target.mCourseHeaderName = null;
    target.mCourseRecyclerView = null;
  }
}
