/*
 * Holds the views of one chapter row in a RecyclerView: the chapter's name text and a nested list
 * for its sequentials, plus a string resource, all filled by ButterKnife when the holder is built.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class CourseChapterViewHolder extends RecyclerView.ViewHolder {
    @BindString(R.string.course_empty_name)
    public String mEmptyName;

    @BindView(R.id.chapter_name)
    public AppCompatTextView mChapterName;

    @BindView(R.id.sequentials_list)
    public RecyclerView mSequentialRecyclerView;

    public CourseChapterViewHolder(View itemView) {
        super(itemView);
        // Binding here sets every field before an adapter can use the holder, and throws if the
        // layout lacks either id.
        ButterKnife.bind(this, itemView);
    }
}
