/*
 * Holds the views of one vertical row: its name text, an arrow image and a nested RecyclerView for
 * its content items, plus a string resource, bound by ButterKnife in the constructor.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class CourseVerticalViewHolder extends RecyclerView.ViewHolder {
    @BindString(R.string.course_empty_name)
    public String mEmptyName;

    @BindView(R.id.vertical_name)
    public AppCompatTextView mVerticalName;

    @BindView(R.id.item_arrow)
    public AppCompatImageView mArrow;

    @BindView(R.id.content_item_list)
    public RecyclerView mContentItemRecyclerView;

    public CourseVerticalViewHolder(View itemView) {
        super(itemView);
        // This throws if any of the three view ids is missing.
        ButterKnife.bind(this, itemView);
    }
}
