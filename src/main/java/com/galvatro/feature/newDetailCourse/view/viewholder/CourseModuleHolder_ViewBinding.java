/*
 * Fills CourseModuleHolder's view fields from the row's root view and resolves its two colors
 * through that view's Context. On unbind it releases the view references. Construction happens
 * once per holder, from ButterKnife.bind. unbind may run only once, because the first call clears
 * the target it checks.
 */
package com.galvatro.feature.newDetailCourse.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseModuleHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private CourseModuleHolder target;

  @UiThread
  public CourseModuleHolder_ViewBinding(CourseModuleHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws IllegalStateException naming the quoted field. The
    // nested RecyclerView is found like any other view and gets no adapter or layout manager here.
    target.mCourseChapterContainer = Utils.findRequiredViewAsType(source, R.id.course_chapter_container, "field 'mCourseChapterContainer'", LinearLayout.class);
    target.mCourseModuleNameContainer = Utils.findRequiredViewAsType(source, R.id.module_name_container, "field 'mCourseModuleNameContainer'", RelativeLayout.class);
    target.mModuleName = Utils.findRequiredViewAsType(source, R.id.module_name, "field 'mModuleName'", AppCompatTextView.class);
    target.mModuleCollapseArrow = Utils.findRequiredViewAsType(source, R.id.module_collapse_arrow, "field 'mModuleCollapseArrow'", AppCompatImageView.class);
    target.mSequentialCollapseArrow = Utils.findRequiredViewAsType(source, R.id.sequential_collapse_arrow, "field 'mSequentialCollapseArrow'", AppCompatImageView.class);
    target.mSequentialNameContainer = Utils.findRequiredViewAsType(source, R.id.sequential_name_container, "field 'mSequentialNameContainer'", RelativeLayout.class);
    target.mSequentialName = Utils.findRequiredViewAsType(source, R.id.sequential_name, "field 'mSequentialName'", AppCompatTextView.class);
    target.mCourseChapterListRV = Utils.findRequiredViewAsType(source, R.id.rv_course_chapter_list, "field 'mCourseChapterListRV'", RecyclerView.class);
    Context context = source.getContext();
    // ContextCompat.getColor returns the resolved ARGB int. The value is read once at bind time
    // and does not follow later theme changes.
    target.mModuleCollapsedColor = ContextCompat.getColor(context, R.color.new_detailed_course_module_collapsed_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is kept in a local so the resets below can still run after the guard field is
    // cleared. The color ints are left unchanged.
    CourseModuleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseChapterContainer = null;
    target.mCourseModuleNameContainer = null;
    target.mModuleName = null;
    target.mModuleCollapseArrow = null;
    target.mSequentialCollapseArrow = null;
    target.mSequentialNameContainer = null;
    target.mSequentialName = null;
    target.mCourseChapterListRV = null;
  }
}
