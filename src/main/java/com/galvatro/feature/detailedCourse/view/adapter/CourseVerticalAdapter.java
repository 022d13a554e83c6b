/*
 * Lists the verticals of a course, each row showing the vertical's name above a nested list of its
 * content items. onBindViewHolder builds a new CourseContentItemAdapter for each vertical that has
 * items, shows it expanded, and lets the arrow toggle it. All nested adapters report through the
 * single contentItemListener field, which passes downloads, service and user lookups, item counts
 * and clicks to the listener given in setListener. Only onContentClicked checks that listener for
 * null, so the others need it set before a nested adapter calls them.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.User;
import com.galvatro.feature.detailedCourse.view.viewholder.CourseVerticalViewHolder;
import com.galvatro.service.DownloadManagerService;

import java.util.List;

import rx.SingleSubscriber;

public class CourseVerticalAdapter extends RecyclerView.Adapter<CourseVerticalViewHolder> {

    private final Context context;
    private final List<CourseVertical> verticals;
    private CourseVerticalAdapterListener listener;

    public interface CourseVerticalAdapterListener {

        void loadContentItem(Context context, final int totalDownloadCount, CourseContentItem contentItem, rx.SingleSubscriber subscriber);

        void onVerticalSelected(CourseVertical courseVertical, List<CourseVertical> verticals);

        void onContentItemsSelected(String name, List<CourseContentItem> contentItems);

        void onContentUpdated();

        int getContentItemCount();

        User getUser();

        DownloadManagerService getDownloadService();
    }

    /**
     * One instance is shared by every nested adapter this class creates, and each call reads the
     * listener field then, so it reaches whichever listener is current.
     */
    public CourseContentItemAdapter.CourseContentItemAdapterListener contentItemListener = new CourseContentItemAdapter.CourseContentItemAdapterListener() {

        @Override
        public int getPosition() {
            // A nested adapter's position request is answered with the outer listener's content
            // item count.
            return listener.getContentItemCount();
        }

        @Override
        public void downloadItem(Context context, final int totalDownloadCount, CourseContentItem contentItem, rx.SingleSubscriber subscriber) {
            listener.loadContentItem(context, totalDownloadCount, contentItem, subscriber);
        }

        @Override
        public DownloadManagerService getDownloadManagerService() {
            return listener.getDownloadService();
        }

        @Override
        public User getUser() {
            return listener.getUser();
        }

        @Override
        public void onNoNetwork() {
            // A no-network report from a nested adapter reaches the outer listener as
            // onContentUpdated.
            listener.onContentUpdated();
        }

        @Override
        public void onContentClicked(String name, List<CourseContentItem> contentItems) {
            if (listener != null) {
                listener.onContentItemsSelected(name, contentItems);
            }
        }
    };

    public CourseVerticalAdapter(Context context, List<CourseVertical> verticals) {
        this.context = context;
        this.verticals = verticals;
        notifyDataSetChanged();
    }

    /**
     * Null or empty names fall back to the holder's empty-name text.
     */
    private String nonEmptyOrDefault(String value, String defaultValue) {
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        return value;
    }

    @Override
    public void onBindViewHolder(final CourseVerticalViewHolder holder, int position) {

        final CourseVertical vertical = verticals.get(position);

        if (vertical != null) {
            holder.mVerticalName.setText(nonEmptyOrDefault(vertical.name, holder.mEmptyName));

            final List<CourseContentItem> contentItems = vertical.contentItems;
            // Verticals with no content items get no nested adapter and no click handlers; any
            // left on a recycled holder from a previous vertical are cleared.
            if (contentItems != null && contentItems.size() > 0) {

                // A new nested adapter is made on every bind, so any collapse done on a row is
                // lost when that row is recycled and bound again; it comes back expanded.
                final CourseContentItemAdapter adapter = new CourseContentItemAdapter(context, contentItems);
                adapter.setListener(contentItemListener);

                holder.mContentItemRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                holder.mContentItemRecyclerView.setAdapter(adapter);

                // Every bind starts the nested list expanded, handing the arrow view to the
                // adapter along with the call.
                adapter.expand(holder.mArrow);

                holder.mArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The nested adapter's item count stands for its open state: a nonzero
                        // count means the items are showing, so a click collapses them, and zero
                        // means they are hidden, so a click expands them.
                        if (adapter.getItemCount() > 0) {
                            adapter.collapse(holder.mArrow);
                        } else {
                            adapter.expand(holder.mArrow);
                        }
                    }
                });

                holder.mVerticalName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The whole list of verticals is passed along with the chosen one.
                            listener.onVerticalSelected(vertical, verticals);
                        }
                    }
                });
            } else {
                holder.mContentItemRecyclerView.setAdapter(null);
                holder.mArrow.setOnClickListener(null);
                holder.mVerticalName.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return this.verticals != null ? verticals.size() : 0;
    }

    @Override
    public CourseVerticalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context).
                inflate(R.layout.course_vertical_list_item, parent, false);
        return new CourseVerticalViewHolder(view);
    }

    public void setListener(CourseVerticalAdapterListener listener) {
        this.listener = listener;
    }
}
