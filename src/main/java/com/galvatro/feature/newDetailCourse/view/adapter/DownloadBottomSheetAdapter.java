/*
 * Binds a list of downloadable course content items into rows. Each row shows the item name, a
 * status text tinted by status, and either a progress bar in the organization's primary color or a
 * retry button. Clicks on the download area or the retry button go, with the row's item, to the
 * one listener set through setListener. Both handlers look up the item when clicked rather than at
 * bind time.
 */
package com.galvatro.feature.newDetailCourse.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.newDetailCourse.view.viewholder.DownloadBottomSheetViewHolder;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

public class DownloadBottomSheetAdapter extends RecyclerView.Adapter<DownloadBottomSheetViewHolder> {

    private Context context;
    private ArrayList<DownloadableCourseContentItem> items;
    /**
     * Parsed once from the organization's primary color preference and applied to every row's
     * progress bar.
     */
    private int themeColor;

    private DownloadBottomSheetAdapterListener listener;

    public interface DownloadBottomSheetAdapterListener {
        void onRetryClick(DownloadableCourseContentItem item);
        void onDownloadClick(DownloadableCourseContentItem item);
    }

    public DownloadBottomSheetAdapter(Context context, List<DownloadableCourseContentItem> downloadList, User user) {
        this.context = context;
        // The list is cast, not copied, so the caller must pass an ArrayList or null; changes the
        // caller makes to it afterwards are visible to this adapter.
        items = (ArrayList<DownloadableCourseContentItem>) downloadList;
        // With no user, 0 is passed as the organization id.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0));
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadBottomSheetViewHolder holder, int position) {
        DownloadableCourseContentItem item = items.get(position);
        // The bar color is set before the null check, so even a null item's row carries the theme
        // color.
        holder.mProgressbar.setColor(themeColor);
        if(item != null) {
            holder.mCourseContentName.setText(item.courseContentName);
            holder.mCourseContentItemStatus.setText(item.downloadStatus);
            updateStatusColor(holder, item.downloadStatus);
            updateProgress(holder, item, item.progress);
        }
        // Listeners are attached again on every bind, replacing those left on a recycled holder.
        onClickListeners(holder);
    }

    // A negative progress marks a failed download and shows the retry button
    private void updateProgress(DownloadBottomSheetViewHolder holder, DownloadableCourseContentItem item, int progress) {
        // Example: progress 40 sets the bar to 40, shows the download area and hides retry;
        // progress 100 hides both the download area and retry.
        if(progress >= 0) {
            holder.mProgressbar.setProgress(progress);
            if(progress == 100) {
                holder.mDownloadContainer.setVisibility(View.GONE);
            } else {
                holder.mDownloadContainer.setVisibility(View.VISIBLE);
            }
            holder.mRetryDownloadImage.setVisibility(View.GONE);
        } else {
            holder.mDownloadContainer.setVisibility(View.GONE);
            holder.mRetryDownloadImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Matches the status text exactly, case included; any other status leaves the text color as it
     * was.
     */
    private void updateStatusColor(DownloadBottomSheetViewHolder holder, String status) {
        switch (status) {
            case "In Queue": {
                holder.mCourseContentItemStatus.setTextColor(holder.mInQueueStatusColor);
                break;
            }
            case "In Progress": {
                holder.mCourseContentItemStatus.setTextColor(holder.mInProgressStatusColor);
                break;
            }
            case "Completed": {
                holder.mCourseContentItemStatus.setTextColor(holder.mCompleteStatusColor);
                break;
            }
            case "Failed": {
                holder.mCourseContentItemStatus.setTextColor(holder.mFailedStatusColor);
                break;
            }
        }
    }

    private void onClickListeners(DownloadBottomSheetViewHolder holder) {
        holder.mDownloadContainer.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // The position is read at click time so reordering after binding still finds
                    // the right item; a holder being removed reports NO_POSITION (-1), and the
                    // click is then ignored.
                    int position = holder.getAdapterPosition();
                    if(position == RecyclerView.NO_POSITION) return;
                    DownloadableCourseContentItem item = items.get(position);
                    listener.onDownloadClick(item);
                }
            }
        });
        // Uses the same click-time position lookup as the download handler, but calls
        // onRetryClick.
        holder.mRetryDownloadImage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(listener != null) {
                    int position = holder.getAdapterPosition();
                    if(position == RecyclerView.NO_POSITION) return;
                    DownloadableCourseContentItem item = items.get(position);
                    listener.onRetryClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public DownloadBottomSheetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.download_bottom_sheet_list_item, parent, false);
        return new DownloadBottomSheetViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items != null ? items.size() : 0;
    }

    public void setListener(DownloadBottomSheetAdapterListener listener) {
        // Each handler reads this field when clicked, so a listener set after rows are bound still
        // receives their clicks.
        this.listener = listener;
    }
}
