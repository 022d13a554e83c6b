/*
 * Looks up the description and title text views by id in an inflated view and stores them in
 * CourseDescriptionFragment's fields. It also loads the label string resource into the fragment.
 * unbind clears the view references, and it can run only once per binding.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseDescriptionFragment_ViewBinding implements Unbinder {
  private CourseDescriptionFragment target;

  @UiThread
  public CourseDescriptionFragment_ViewBinding(CourseDescriptionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view is not an
    // AppCompatTextView; the field name string appears in the error message.
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", AppCompatTextView.class);
    target.mDescriptionLableTextView = Utils.findRequiredViewAsType(source, R.id.description_title, "field 'mDescriptionLableTextView'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDescriptionStr = res.getString(R.string.description_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDescriptionFragment target = this.target;
    // A second unbind on the same binding throws. The fragment creates a fresh binding on each
    // onCreateView, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared, so the fragment no longer holds on to the destroyed
    // view hierarchy.
    target.mDescriptionTextView = null;
    target.mDescriptionLableTextView = null;
  }
}
