/*
 * Shows a list of users in a RecyclerView as rows with an avatar, a name and a handle, plus
 * spinner rows for paging. The constructor hooks a scroll listener that calls the listener's
 * onLoadMore when the last visible row comes near the end. It then blocks further requests until
 * resetLoading is called. The row type comes first from each user's type and then from the tab
 * type, and every non-spinner type uses the same layout. Binding a user row asks the listener for
 * a click handler and attaches it to all three views, so setListener must be called before rows
 * are bound or the list scrolls.
 */
package com.galvatro.feature.contentAnalytics.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.ImageUtil;

import java.util.List;

public class ContentAnalyticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int defaultViewType = 1;
    private static final int commentsViewType = 2;
    private static final int likesViewType = 3;
    private static final int peopleViewType = 4;
    public static final int progressViewType = 5;
    /**
     * A User whose type equals this, ignoring case, is drawn as a loading spinner instead of a
     * person row.
     */
    public static final String progressType = "progress";
    private int lastVisiblePosition;
    private int totalItemCount;
    private ContentAnalyticsAdapterListener listener;
    /**
     * The number of rows from the end at which the next page is requested.
     */
    private int visibleThreshold = 2;
    /**
     * This is true from a load request until resetLoading, which keeps repeated scroll events from
     * asking for the same page again.
     */
    private boolean loading;

    private List<User> users;
    private Context context;
    private String type;
    private User currentUser;
    private RecyclerView recyclerView;
    private WrapContentLinearLayoutManager layoutManager;

    /**
     * The RecyclerView should already have a WrapContentLinearLayoutManager, since only that kind
     * is kept and the scroll listener reads it on every scroll.
     */
    public ContentAnalyticsAdapter(Context context, RecyclerView recyclerView, String type, List<User> users, User currentUser) {
        this.context = context;
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
            layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.type = type;
        this.users = users;
        this.currentUser = currentUser;
        addScrollListener();
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 20 items and the last visible position at 18, the test 20 <= 18 + 2 holds
                // and a load starts. At position 17, the test 20 <= 19 fails.
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Ask for the next page once the end of the list is within the threshold
                if (!loading && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
                    listener.onLoadMore();
                    loading = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each user's type must be non-null here, because it is compared before the tab type is
        // checked.
        if (users.get(position).type.equalsIgnoreCase(progressType)) {
            return progressViewType;
        }
        if (type != null) {
            if (type.equalsIgnoreCase("comments")) {
                return commentsViewType;
            }
            if (type.equalsIgnoreCase("likes")) {
                return likesViewType;
            }
            if (type.equalsIgnoreCase("people")) {
                return peopleViewType;
            }
        }
        // Every other tab type, or a null type, uses the default row.
        return defaultViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == progressViewType) {
            // Spinner rows get no user data, only a progress tint based on the current user.
            ConfigureProgressViewHolder configureProgressViewHolder = new ConfigureProgressViewHolder(context, currentUser);
            configureProgressViewHolder.tintProgress((ProgressViewHolder) holder);
        } else {
            ContentAnalyticsViewHolder contentAnalyticsViewHolder = (ContentAnalyticsViewHolder) holder;
            bindUser(contentAnalyticsViewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // A view type outside the five constants matches no case, and a null holder is returned.
        switch (viewType) {
            case defaultViewType:
                View v = inflater.inflate(R.layout.content_analytics_feature_people_list_item, viewGroup, false);
                viewHolder = new ContentAnalyticsViewHolder(v);
                break;
            case commentsViewType:
                View commentsView = inflater.inflate(R.layout.content_analytics_feature_people_list_item, viewGroup, false);
                viewHolder = new ContentAnalyticsViewHolder(commentsView);
                break;
            case likesViewType:
                View likesView = inflater.inflate(R.layout.content_analytics_feature_people_list_item, viewGroup, false);
                viewHolder = new ContentAnalyticsViewHolder(likesView);
                break;
            case peopleViewType:
                View peopleView = inflater.inflate(R.layout.content_analytics_feature_people_list_item, viewGroup, false);
                viewHolder = new ContentAnalyticsViewHolder(peopleView);
                break;
            case progressViewType:
                View progressView = inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false);
                viewHolder = new ProgressViewHolder(progressView);
                break;
        }
        return viewHolder;
    }

    public void bindUser(final ContentAnalyticsViewHolder holder) {
        // The row is read from the holder's adapter position, not from the position passed to
        // onBindViewHolder.
        final User user = users.get(holder.getAdapterPosition());

        holder.mName.setText(user.name);
        holder.mHandle.setText(user.handle);

        String thumbnailUrl = ImageUtil.getUserAvatarUrl(user);
        ImageUtil.getInstance().loadImage(context, thumbnailUrl, holder.mProfileIcon, true, currentUser);

        UserOnClickListener clickListener = listener.createClickListener(context,
                listener.getSessionManager(),
                user,
                String.valueOf(user.id));

        // If the click handler is null, no listener is set on the three views.
        if (clickListener != null) {
            holder.mName.setOnClickListener(clickListener);
            holder.mHandle.setOnClickListener(clickListener);
            holder.mProfileIcon.setOnClickListener(clickListener);
        }
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        // A null or empty list is ignored, so this method cannot empty the adapter; clearUsers
        // does that.
        if (users != null && users.size() > 0) {
            this.users = users;
            notifyDataSetChanged();
        }
    }

    public void clearUsers() {
        if (users != null) {
            // This empties the current list object itself, the one passed to the constructor or to
            // setUsers, so any other holder of that list sees it empty too.
            users.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Call this after a requested page has been added, or the scroll listener will not ask for
     * another page.
     */
    public void resetLoading() {
        loading = false;
    }

    public void setListener(ContentAnalyticsAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The three fields are filled by ButterKnife.bind in the constructor, from the row layout.
     */
    public class ContentAnalyticsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_analytics_profile_image)
        public AppCompatImageView mProfileIcon;

        @BindView(R.id.user_name)
        public AppCompatTextView mName;

        @BindView(R.id.user_handle)
        public AppCompatTextView mHandle;

        public ContentAnalyticsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * createClickListener and getSessionManager are used when a user row is bound, and onLoadMore
     * is used when scrolling nears the end.
     */
    public interface ContentAnalyticsAdapterListener {
        UserOnClickListener createClickListener(Context context, SessionManagerService sessionManagerService, User user, String userId);
        SessionManagerService getSessionManager();
        void onLoadMore();
    }
}
