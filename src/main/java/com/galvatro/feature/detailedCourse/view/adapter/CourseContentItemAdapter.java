/*
 * Starts collapsed, because expanded defaults to false, so no rows show until expand is called.
 * When a row binds, the download button's visibility comes from the DownloadManagerService the
 * listener supplies. The button is hidden when there is no service, when the file is already on
 * disk, or while the item's isDownloading flag is set. A tap on the button sets that flag, swaps
 * the button for the progress bar and asks the listener to download, and either outcome clears the
 * flag and rebinds all rows.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.detailedCourse.view.viewholder.CourseContentItemViewHolder;
import com.galvatro.service.DownloadManagerService;

import java.io.File;
import java.util.List;

import rx.SingleSubscriber;

/**
 * Lists the content items of one course vertical (nested in CourseVerticalAdapter). The list can
 * be collapsed and expanded: while collapsed getItemCount is 0, which CourseVerticalAdapter reads
 * as the collapsed state. Each row shows the item name, a type icon, and a download button with a
 * progress bar while the item downloads.
 */
public class CourseContentItemAdapter extends RecyclerView.Adapter<CourseContentItemViewHolder> {

    private final Context context;
    private final List<CourseContentItem> contentItems;
    /**
     * The listener is optional. Without one, rows still bind, but no download button shows and
     * taps do nothing.
     */
    private CourseContentItemAdapterListener listener;
    /**
     * Only expand sets this to true, and getItemCount reads it.
     */
    private boolean expanded;

    public interface CourseContentItemAdapterListener {

        int getPosition();

        void downloadItem(Context context, int totalDownloadCount, CourseContentItem contentItem, SingleSubscriber subscriber);

        DownloadManagerService getDownloadManagerService();

        User getUser();

        void onNoNetwork();

        void onContentClicked(String name, List<CourseContentItem> contentItems);
    }

    public CourseContentItemAdapter(Context context, List<CourseContentItem> contentItems) {
        this.context = context;
        this.contentItems = contentItems;
    }

    public void setListener(CourseContentItemAdapterListener listener) {
        this.listener = listener;
    }

    /** Shows the items and points the arrow up. */
    public void expand(View arrow) {
        expanded = true;
        if (arrow != null) {
            arrow.setRotation(180f);
        }
        // The whole list is refreshed, because the row count jumps between 0 and the full size.
        notifyDataSetChanged();
    }

    /** Hides the items (getItemCount becomes 0) and points the arrow down. */
    public void collapse(View arrow) {
        expanded = false;
        if (arrow != null) {
            arrow.setRotation(0f);
        }
        notifyDataSetChanged();
    }

    private String nonEmptyOrDefault(String value, String defaultValue) {
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        return value;
    }

    private boolean isPdf(CourseContentItem item) {
        // An item counts as a PDF if its type is "pdf" in any case or its pdfs list is non-empty.
        // For example, type "video" with one pdf still gets the PDF icon.
        return "pdf".equalsIgnoreCase(item.type) || (item.pdfs != null && !item.pdfs.isEmpty());
    }

    @Override
    public CourseContentItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.course_content_item_list_item, parent, false);
        return new CourseContentItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CourseContentItemViewHolder holder, int position) {
        final CourseContentItem item = contentItems.get(position);
        if (item == null) {
            return;
        }
        holder.mContentItemName.setText(nonEmptyOrDefault(item.name, holder.mEmptyName));
        holder.mContentItemTypeIcon.setImageResource(isPdf(item) ? R.drawable.course_pdf_icon_new : R.drawable.course_video_icon_new);

        DownloadManagerService downloadManagerService = listener != null ? listener.getDownloadManagerService() : null;
        File downloadedFile = downloadManagerService != null ? downloadManagerService.getDownloadedFile(context, item) : null;
        // A File object can point at nothing, so exists() confirms that the file is actually on
        // disk.
        boolean downloaded = downloadedFile != null && downloadedFile.exists();
        holder.mContentItemDownloadIcon.setVisibility(downloadManagerService == null || downloaded || item.isDownloading ? View.GONE : View.VISIBLE);
        holder.mProgressBar.setVisibility(item.isDownloading ? View.VISIBLE : View.GONE);

        holder.mContentItemDownloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // The network is checked before the flag is set, so a tap while offline leaves the
                // row unchanged.
                if (!EdDomainUtility.isNetworkAvailable(context)) {
                    listener.onNoNetwork();
                    return;
                }
                // The flag lives on the item rather than the holder, so a recycled row rebinds
                // with the progress bar while this download runs.
                item.isDownloading = true;
                holder.mContentItemDownloadIcon.setVisibility(View.GONE);
                holder.mProgressBar.setVisibility(View.VISIBLE);
                // The value from listener.getPosition() fills the totalDownloadCount parameter.
                listener.downloadItem(context, listener.getPosition(), item, new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        item.isDownloading = false;
                        // The Boolean result is ignored. Success and failure both clear the flag
                        // and rebind, after which the button stays hidden if the file now exists.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable error) {
                        item.isDownloading = false;
                        notifyDataSetChanged();
                    }
                });
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The whole list is passed along with the tapped item's name, not just that
                    // one item.
                    listener.onContentClicked(item.name, contentItems);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while collapsed or when the list is null.
        return expanded && contentItems != null ? contentItems.size() : 0;
    }
}
