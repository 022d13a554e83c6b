/*
 * Holds the views of one course-content row in a RecyclerView list so that later binding code can
 * reach them as public fields without repeated lookups. The row has a background and a foreground
 * layout, a content image and name, download controls with a circular progress bar, a delete icon
 * and status icons. It also holds two drawables that are loaded once per holder and used for
 * status display.
 */
package com.galvatro.feature.newDetailCourse.view.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.view.CircularProgressBar;

public class CourseContentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.view_background)
    public RelativeLayout viewBackground;

    @BindView(R.id.view_foreground)
    public RelativeLayout viewForeground;

    @BindView(R.id.course_content_item_container)
    public RelativeLayout mCourseContentItemContainer;

    @BindView(R.id.course_content_image)
    public AppCompatImageView mCourseContentImage;

    @BindView(R.id.course_content_name)
    public AppCompatTextView mCourseContentText;

    @BindView(R.id.download_container)
    public RelativeLayout mDownloadContainer;

    @BindView(R.id.download_image)
    public AppCompatImageView mDownloadImage;

    @BindView(R.id.close_download_image)
    public AppCompatImageView mCancelDownloadImage;

    @BindView(R.id.delete_course_item)
    public AppCompatImageView mDeleteCourseContentItem;

    @BindView(R.id.progressbar)
    public CircularProgressBar mProgressbar;

    @BindView(R.id.course_content_item_divider)
    public AppCompatTextView mCourseContentItemDivider;

    @BindView(R.id.already_downloaded_image)
    public AppCompatImageView mAlreadyDownloadedImageView;

    @BindView(R.id.content_item_status_image)
    public AppCompatImageView mCourseContentStatusImage;

    /**
     * These are resources rather than views, so they are not looked up under itemView. They are
     * loaded through the view's Context in the same bind step as the views.
     */
    @BindDrawable(R.drawable.ic_double_tick_indicator)
    public Drawable mContentStatusDrawable;

    @BindDrawable(R.drawable.ic_download_complete)
    public Drawable mDownloadCompleteDrawable;

    public CourseContentViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds the companion _ViewBinding class for this type and runs its
        // constructor. Every field above stays null until this call returns. It throws if
        // itemView's layout lacks any bound id.
        ButterKnife.bind(this, itemView);
    }
}
