/*
 * Connects a CourseChapterViewHolder to its row view and later releases it: the constructor finds
 * the name text and nested list by id, checking each view's type, then loads the string resource,
 * and unbind nulls the two view fields.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseChapterViewHolder_ViewBinding implements Unbinder {
  private CourseChapterViewHolder target;

  @UiThread
  public CourseChapterViewHolder_ViewBinding(CourseChapterViewHolder target, View source) {
    this.target = target;

    target.mChapterName = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'mChapterName'", AppCompatTextView.class);
    target.mSequentialRecyclerView = Utils.findRequiredViewAsType(source, R.id.sequentials_list, "field 'mSequentialRecyclerView'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string comes from the row view's context resources and stays set after unbind, since it
    // holds no view.
    target.mEmptyName = res.getString(R.string.course_empty_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseChapterViewHolder target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChapterName = null;
    target.mSequentialRecyclerView = null;
  }
}
