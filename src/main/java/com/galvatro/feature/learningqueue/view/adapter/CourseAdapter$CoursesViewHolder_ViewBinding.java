/*
 * Fills a CoursesViewHolder's fields from one inflated course row: nine views looked up by id with
 * their expected types, plus the lecture label string from the row's resources. unbind reverses
 * this by nulling the view fields and forgetting the holder, so a binding can be cleared exactly
 * once.
 */
package com.galvatro.feature.learningqueue.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseAdapter$CoursesViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CoursesViewHolder target;

  @UiThread
  public CourseAdapter$CoursesViewHolder_ViewBinding(CourseAdapter.CoursesViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the row or the view has another type,
    // binding fails with an exception that names the field from the quoted description.
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", RelativeLayout.class);
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.view_foreground, "field 'viewForeground'", RelativeLayout.class);
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseDescription = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'mCourseDescription'", AppCompatTextView.class);
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mCourseName'", AppCompatTextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.course_list_container, "field 'mCardView'", CardView.class);
    target.mCourseDetailFooterLayout = Utils.findRequiredViewAsType(source, R.id.course_detail_footer, "field 'mCourseDetailFooterLayout'", RelativeLayout.class);
    target.mDownloadedLectureCount = Utils.findRequiredViewAsType(source, R.id.downloaded_lecture_count, "field 'mDownloadedLectureCount'", AppCompatTextView.class);
    target.mCourseDeleteImage = Utils.findRequiredViewAsType(source, R.id.course_delete_image, "field 'mCourseDeleteImage'", AppCompatImageView.class);
    // Read through the source view's context, so the label follows that context's locale and
    // configuration.
    target.mLectureString = source.getContext().getResources().getString(R.string.detailedcourse_label_courseware);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter.CoursesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.viewForeground = null;
    target.mCourseImage = null;
    target.mCourseDescription = null;
    target.mCourseName = null;
    target.mCardView = null;
    target.mCourseDetailFooterLayout = null;
    target.mDownloadedLectureCount = null;
    // mLectureString is left as is; only view references are released.
    target.mCourseDeleteImage = null;
  }
}
