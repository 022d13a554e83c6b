/*
 * Holds the views of one sequential row: its name text and the RippleView around it, plus a string
 * resource, all bound by ButterKnife in the constructor so an adapter can use both views as soon
 * as the holder exists.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class CourseSequentialViewHolder extends RecyclerView.ViewHolder {
    @BindString(R.string.course_empty_name)
    public String mEmptyName;

    @BindView(R.id.sequential_name)
    public AppCompatTextView mSequentialName;

    @BindView(R.id.sequential_name_ripple_view)
    public RippleView mSequentialRippleView;

    public CourseSequentialViewHolder(View itemView) {
        super(itemView);
        // This throws if either view id is absent from the row layout.
        ButterKnife.bind(this, itemView);
    }
}
