/*
 * Holds the views of one content item row: its name text, type icon, download button and progress
 * bar, plus a string resource. ButterKnife fills every field in the constructor, so the holder is
 * usable as soon as it exists.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class CourseContentItemViewHolder extends RecyclerView.ViewHolder {
    @BindString(R.string.course_empty_name)
    public String mEmptyName;

    @BindView(R.id.content_item_name)
    public AppCompatTextView mContentItemName;

    @BindView(R.id.content_type_icon)
    public AppCompatImageView mContentItemTypeIcon;

    @BindView(R.id.download_icon)
    public AppCompatButton mContentItemDownloadIcon;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    public CourseContentItemViewHolder(View itemView) {
        super(itemView);
        // This throws if the row layout lacks any of the four view ids.
        ButterKnife.bind(this, itemView);
    }
}
