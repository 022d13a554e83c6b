/*
 * Looks up the content-item RecyclerView and the CoordinatorLayout by id in an inflated view and
 * stores them in CourseVerticalFragment's fields. unbind nulls both and refuses to run twice.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseVerticalFragment_ViewBinding implements Unbinder {
  private CourseVerticalFragment target;

  @UiThread
  public CourseVerticalFragment_ViewBinding(CourseVerticalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, naming
    // the field in its message.
    target.mContentItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_item_list, "field 'mContentItemRecyclerView'", RecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVerticalFragment target = this.target;
    // A repeated unbind throws; the fragment unbinds once per binding in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding on to the destroyed view hierarchy.
    target.mContentItemRecyclerView = null;
    target.mCoordinatorLayout = null;
  }
}
