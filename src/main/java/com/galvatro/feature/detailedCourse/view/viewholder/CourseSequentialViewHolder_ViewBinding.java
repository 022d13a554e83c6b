/*
 * Connects a CourseSequentialViewHolder to its row view and later releases it: the constructor
 * finds the name text and the RippleView by id, checking each view's type, then loads the string
 * resource, and unbind nulls both view fields.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class CourseSequentialViewHolder_ViewBinding implements Unbinder {
  private CourseSequentialViewHolder target;

  @UiThread
  public CourseSequentialViewHolder_ViewBinding(CourseSequentialViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the quoted field name in the
    // message.
    target.mSequentialName = Utils.findRequiredViewAsType(source, R.id.sequential_name, "field 'mSequentialName'", AppCompatTextView.class);
    target.mSequentialRippleView = Utils.findRequiredViewAsType(source, R.id.sequential_name_ripple_view, "field 'mSequentialRippleView'", RippleView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mEmptyName = res.getString(R.string.course_empty_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSequentialViewHolder target = this.target;
    // Target is cleared on the first call, so each binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSequentialName = null;
    target.mSequentialRippleView = null;
  }
}
