/*
 * Holds the views of one row in a bottom-sheet download list: the content name, a status text, and
 * a download area with a circular progress bar, a cancel icon and a retry icon. It preloads four
 * colors, one for each status named in the fields (in progress, failed, complete and queued), so
 * binding code can apply them without resource lookups.
 */
package com.galvatro.feature.newDetailCourse.view.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.view.CircularProgressBar;

public class DownloadBottomSheetViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.course_content_name)
    public AppCompatTextView mCourseContentName;

    @BindView(R.id.course_content_item_status)
    public AppCompatTextView mCourseContentItemStatus;

    @BindView(R.id.download_container)
    public RelativeLayout mDownloadContainer;

    @BindView(R.id.progressbar)
    public CircularProgressBar mProgressbar;

    @BindView(R.id.close_download_image)
    public AppCompatImageView mCancelDownloadImage;

    @BindView(R.id.retry_course_item)
    public AppCompatImageView mRetryDownloadImage;

    /**
     * Each status color is an ARGB int resolved once, when the holder is bound.
     */
    @BindColor(R.color.end_streaming_tip_info_message)
    public int mInProgressStatusColor;

    @BindColor(R.color.red)
    public int mFailedStatusColor;

    @BindColor(R.color.green)
    public int mCompleteStatusColor;

    @BindColor(R.color.primaryColor)
    public int mInQueueStatusColor;

    public DownloadBottomSheetViewHolder(View itemView) {
        super(itemView);
        // The fields are usable only after this returns. A layout missing any bound id throws
        // here.
        ButterKnife.bind(this, itemView);
    }
}
