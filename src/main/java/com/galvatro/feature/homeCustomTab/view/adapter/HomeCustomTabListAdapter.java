/*
 * Shows a paged list of external course items in a RecyclerView and asks for more pages as the
 * user nears the end. Each item becomes a course card, a loading-progress row or an empty
 * placeholder, chosen from its type string. The constructor attaches a scroll listener that calls
 * the listener's onLoadMore once per load cycle. The isLoading flag then stays set until
 * finishLoading is called, so the owner must call it after each page arrives. The owner can also
 * change the item list directly through getItems. Card clicks check connectivity first and then
 * pass the item to the listener.
 */
package com.galvatro.feature.homeCustomTab.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.homeCustomTab.view.viewholder.HomeCustomTabViewHolder;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.List;

import timber.log.Timber;

public class HomeCustomTabListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_CARD = 0;
    /**
     * Returned by getItemViewType and matched in onCreateViewHolder and onBindViewHolder; any
     * other type string maps to -5, which inflates an empty placeholder row.
     */
    private static final int VIEW_TYPE_PROGRESS = 1;

    private Context context;
    private List<ExternalLMSCourseItem> items;
    private RecyclerView recyclerView;
    /**
     * Only set when the RecyclerView already has a WrapContentLinearLayoutManager at construction,
     * and read on every scroll, so the manager must be installed before this adapter is built.
     */
    private WrapContentLinearLayoutManager layoutManager;
    private HomeCustomTabListAdapterClickListener listener;
    private User user;
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 2;
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * Blocks further onLoadMore calls after one has fired, until finishLoading clears it.
     */
    private boolean isLoading;
    /**
     * Running sum of vertical scroll deltas since the adapter was created; scrolling down 300 then
     * up 100 leaves 200.
     */
    private int scrollOffset = 0;


    public HomeCustomTabListAdapter(Context context,
                                    RecyclerView recyclerView,
                                    List<ExternalLMSCourseItem> items,
                                    User user) {
        this.context = context;
        if (recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
            layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.recyclerView = recyclerView;
        // The listener reads layoutManager, which was assigned just above.
        attachScrollListener();
        this.items = items;
        this.user = user;
    }

    private void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // With visibleThreshold 2 and 20 items, a last visible index of 18 gives 20 <= 20
                // and triggers a load; index 17 gives 20 <= 19 and does not.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached
                    if (listener != null) {
                        listener.onLoadMore();
                    }
                    // Set even when no listener is attached, so later scroll events stay quiet
                    // until finishLoading.
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The match ignores case; a null type or any other string falls through to the placeholder
        // type -5.
        String feedType = items.get(position).type;
        if (feedType != null && feedType.equalsIgnoreCase("progress")) {
            return VIEW_TYPE_PROGRESS;
        } else if (feedType != null && feedType.equalsIgnoreCase("card")) {
            return VIEW_TYPE_CARD;
        } else {
            return -5;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_CARD:
                HomeCustomTabViewHolder userAssignmentViewHolder = (HomeCustomTabViewHolder) holder;
                bindCourseItem(userAssignmentViewHolder, position);
                break;
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // A fresh helper is built on each bind to tint the progress indicator for the
                // current user.
                ConfigureProgressViewHolder configureProgressViewHolder = new ConfigureProgressViewHolder(context, user);
                configureProgressViewHolder.tintProgress(progressViewHolder);
                break;
            // Placeholder rows need no data; the message is only logged once settings have loaded.
            case -5:
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("onBindViewHolder() ==>> View Not Implemented");
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type with no case here; only the three values from getItemViewType
        // arrive in practice.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        switch (viewType) {
            case VIEW_TYPE_CARD:
                v = inflater.inflate(R.layout.home_custom_tab_item, parent, false);
                viewHolder = new HomeCustomTabViewHolder(v);
                break;
            case VIEW_TYPE_PROGRESS:
                v = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(v);
                break;
            case -5:
                v = inflater.inflate(R.layout.common_list_item_no_view, parent, false);
                viewHolder = new NoViewHolder(v);
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                }
                break;
        }
        return viewHolder;
    }

    private void bindCourseItem(HomeCustomTabViewHolder holder, final int position) {
        // Reads the item at the holder's current adapter position, not the position argument.
        final ExternalLMSCourseItem item = items.get(holder.getAdapterPosition());

        /**
         * Setup image for assignment.
         */
        String imageUrl = null;
        // Falls back to the default feed image when there is no course or it has no image. Either
        // URL then gets an https prefix before loading.
        if (item.course != null && item.course.images != null) {
            imageUrl = item.course.images;
        } else {
            imageUrl = PresentationUtility.getDefaultFeedImage(context);
        }
        imageUrl = PresentationUtility.addHttpsPrefix(imageUrl);
        ImageUtil.getInstance().loadImage(context, imageUrl, holder.mAssignSmartbiteImage, false, user);
        holder.mAssignSmartbiteImage.setVisibility(View.VISIBLE);

        /**
         * Setup name for assignment.
         */
        if (item.name != null) {
            holder.mAssignSmartbiteName.setText(item.name);
        } else if (item.course != null) {
            if (item.course.name != null) {
                holder.mAssignSmartbiteName.setText(item.course.name);
            } else {
                holder.mAssignSmartbiteName.setVisibility(View.GONE);
            }
        } else {
            holder.mAssignSmartbiteName.setVisibility(View.GONE);
        }

        /**
         * Setup status for assignment.
         */
        if (item.status != null) {
            // The holder's status label text is prefixed directly to the raw status value.
            String status = holder.mStatusString + item.status;
            holder.mAssignBy.setText(status);
            holder.mAssignBy.setVisibility(View.VISIBLE);
        } else {
            holder.mAssignBy.setVisibility(View.GONE);
        }

        /**
         * Setup start date for assignment.
         */
        if (item.startDate != null) {
            // The start label is joined with the formatted start date; with no start date the line
            // is hidden.
            String startText = holder.mAssignmentStartedOnText +
                    DateTimeUtil.convertCourseDate(item.startDate, null, false);
            holder.mAssignSmartbiteStatus.setVisibility(View.VISIBLE);
            holder.mAssignSmartbiteStatus.setText(startText);
        } else {
            holder.mAssignSmartbiteStatus.setVisibility(View.GONE);
        }

        /**
         * setup end date for assignment
         */
        if (holder.mAssignSmartbiteDueStatus != null) {
            // The due badge uses the organisation's primary colour, looked up with organizationId
            // 0 when there is no user.
            holder.mAssignSmartbiteDueStatus.setBackgroundColor(Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
            holder.mAssignSmartbiteDueStatus.setTextColor(holder.mWhiteColor);
            // The due date only shows when there is an end date and the status is not the
            // completed status (case ignored). A null status never equals it, so a null status
            // with an end date still shows the date.
            if (item.endDate != null && !EdDataConstant.completedStatus.equalsIgnoreCase(item.status)) {
                String dueDateStr = holder.mAssignmentDueAtOnText +
                        DateTimeUtil.convertCourseDate(item.endDate, null, false);
                holder.mAssignSmartbiteDueStatus.setText(dueDateStr);
                holder.mAssignSmartbiteDueStatus.setVisibility(View.VISIBLE);
            } else {
                holder.mAssignSmartbiteDueStatus.setVisibility(View.GONE);
            }
        }

        // Registered again on every bind and captures this item; connectivity is checked at click
        // time, not at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (!SystemUtil.hasInternetConnection(context)) {
                        listener.onNoInternet();
                    } else {
                        listener.onCourseClick(item, "home_custom_course_tab_screen_type");
                    }
                }
            }
        });
    }

    public List<ExternalLMSCourseItem> getItems() {
        // Returns the same list object the adapter shows, so a caller that changes it must notify
        // the adapter itself.
        return items;
    }

    public int currentScrollOffset() {
        return scrollOffset;
    }

    public void scrollToTop() {
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
        }
    }

    /**
     * A null list is ignored. Otherwise, with 20 items shown and 5 new ones, clearList true leaves
     * 5 and false leaves 25; each path calls notifyDataSetChanged.
     */
    public void updateItems(List<ExternalLMSCourseItem> itemList, boolean clearList) {
        if (itemList != null) {
            if (clearList) {
                items.clear();
                notifyDataSetChanged();
            }
            items.addAll(itemList);
            notifyDataSetChanged();
        }
    }

    /**
     * Lets the scroll listener fire onLoadMore again.
     */
    public void finishLoading() {
        isLoading = false;
    }

    public void setListener(HomeCustomTabListAdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from the adapter to its owner: the load-more trigger, card clicks and the offline
     * notice.
     */
    public interface HomeCustomTabListAdapterClickListener {
        void onNoInternet();

        void onCourseClick(ExternalLMSCourseItem item, String screenType);

        void onLoadMore();

        User getUser();
    }

}
