/*
 * Holds the views of one module row: a module header with a collapse arrow, a sequential header
 * with its own arrow, and a nested RecyclerView for the chapter list inside a chapter container.
 * Two colors are resolved when the holder is built, so binding code can switch between them
 * without resource lookups.
 */
package com.galvatro.feature.newDetailCourse.view.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class CourseModuleHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.course_chapter_container)
    public LinearLayout mCourseChapterContainer;

    @BindView(R.id.module_name_container)
    public RelativeLayout mCourseModuleNameContainer;

    @BindView(R.id.module_name)
    public AppCompatTextView mModuleName;

    @BindView(R.id.module_collapse_arrow)
    public AppCompatImageView mModuleCollapseArrow;

    @BindView(R.id.sequential_collapse_arrow)
    public AppCompatImageView mSequentialCollapseArrow;

    @BindView(R.id.sequential_name_container)
    public RelativeLayout mSequentialNameContainer;

    @BindView(R.id.sequential_name)
    public AppCompatTextView mSequentialName;

    @BindView(R.id.rv_course_chapter_list)
    public RecyclerView mCourseChapterListRV;

    /**
     * Holds a resolved ARGB int, not a resource id, so it can go straight to setters that take a
     * color value.
     */
    @BindColor(R.color.new_detailed_course_module_collapsed_color)
    public int mModuleCollapsedColor;

    @BindColor(R.color.white)
    public int mWhiteColor;

    public CourseModuleHolder(View view) {
        super(view);
        // Fields are null until this returns. A bound id missing from the inflated view throws
        // here.
        ButterKnife.bind(this, view);
    }
}
