/*
 * Shows a user's badges in a RecyclerView grid, picking a row layout from each item's type string,
 * and asks for more items as the user scrolls near the end. The caller's badge list is held by
 * reference and changed in place by addItems, addProgressItem, removeProgressItem and clearItems.
 * A spinner row is a placeholder UserBadges whose type is "progress", appended at the end. After
 * the scroll listener calls onLoadMore it sets loading, and no further request is made until
 * finishLoading clears it.
 */
package com.galvatro.feature.pathwayList.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.pathwayList.view.OnLoadMoreListener;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.List;

import timber.log.Timber;

public class PathwayBadgeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_BADGE = 1;
    public static final int VIEW_TYPE_PROGRESS = 2;
    /**
     * Used for items whose type matches none of the known strings, and for positions past the end
     * of the list.
     */
    private static final int VIEW_TYPE_NO_VIEW = -5;
    /**
     * With 20 items, reaching last visible index 18 triggers a load, since 20 <= 18 + 2.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Assigned only if the RecyclerView already has a GridLayoutManager when the adapter is built.
     * The scroll listener reads counts from it on every scroll event.
     */
    private GridLayoutManager layoutManager;
    private Context context;
    /**
     * The caller's list, not a copy. addItems and addProgressItem add to it, so it must be
     * mutable.
     */
    private List<UserBadges> badges;
    private RecyclerView recyclerView;
    private User user;
    private PathwayBadgeListListener badgeClickListener;

    public interface PathwayBadgeListListener {
        void onBadgeClick(UserBadges badge);
    }

    public PathwayBadgeListAdapter(Context context, RecyclerView recyclerView, User user, List<UserBadges> badgeList, PathwayBadgeListListener plListener) {
        this.context = context;
        this.badges = badgeList;
        this.recyclerView = recyclerView;
        this.user = user;
        this.badgeClickListener = plListener;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        }
        // Each new adapter adds its own listener, so building several adapters on one RecyclerView
        // stacks listeners.
        setupScrollListener();
    }

    /**
     * The binding class assigns these fields directly, so they cannot be made private.
     */
    public static class BadgeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.badge_name)
        public AppCompatTextView mBadgeName;

        @BindView(R.id.badge_card_container)
        public CardView mBadgeCardView;

        @BindView(R.id.badge_image_view)
        public AppCompatImageView mBadgeImageView;

        public BadgeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Out-of-range positions leave the holder untouched.
     */
    private void bindBadgeItem(int position, BadgeViewHolder viewHolder) {
        if (badges != null && badges.size() > position) {
            final UserBadges badge = badges.get(position);
            viewHolder.mBadgeName.setText(badge.title);
            String strResult = PresentationUtility.addHttpsPrefix(badge.imageUrl);
            ImageUtil.getInstance().loadImageWithCircularPlaceHolder(context, strResult, viewHolder.mBadgeImageView, R.drawable.ic_default_badge, user);
            // The listener is set again on every bind, so a recycled holder reports the badge it
            // now shows, not an older one.
            viewHolder.mBadgeCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (badgeClickListener != null) {
                        badgeClickListener.onBadgeClick(badge);
                    }
                }
            });
        }
    }

    // Requests the next page once the last visible item comes within the threshold of the end.
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // The check runs on every scroll event. The loading flag keeps one approach to the
                // end from firing repeated requests.
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                        // The flag is set only when a listener exists. Without one, the check
                        // simply repeats on later scrolls.
                        loading = true;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return badges != null ? badges.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // "progress" maps to the spinner row, and "CardBadge" or "ClcBadge" to a badge, all
        // ignoring case. A null or unknown type falls through to the no-view row.
        if (badges != null && badges.size() > position) {
            UserBadges pathwayListItem = badges.get(position);
            String cardType;
            cardType = pathwayListItem.type;
            if (cardType != null && cardType.equalsIgnoreCase("progress")) {
                return VIEW_TYPE_PROGRESS;
            } else if ("CardBadge".equalsIgnoreCase(cardType) || "ClcBadge".equalsIgnoreCase(cardType)) {
                return VIEW_TYPE_BADGE;
            }
        }
        return VIEW_TYPE_NO_VIEW;
    }

    /**
     * Null or empty input is ignored. Otherwise the whole list is redrawn.
     */
    public void addItems(List<UserBadges> pathwayList) {
        if (pathwayList != null && pathwayList.size() > 0) {
            this.badges.addAll(pathwayList);
            notifyDataSetChanged();
        }
    }

    /**
     * Skipped on an empty list, so no spinner shows before the first page. With 10 badges the
     * placeholder goes in at index 10.
     */
    public void addProgressItem() {
        if (badges != null && badges.size() > 0) {
            UserBadges listItem = new UserBadges();
            listItem.type = "progress";
            badges.add(listItem);
            notifyItemInserted(badges.size() - 1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's own view type, so each cast matches the holder made in
        // onCreateViewHolder.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case VIEW_TYPE_BADGE:
                bindBadgeItem(position, (BadgeViewHolder) holder);
                break;
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                new ConfigureProgressViewHolder(context, user).tintProgress(progressViewHolder);
                break;
            case VIEW_TYPE_NO_VIEW:
                // Only logs, and only once settings have loaded. The no-view row stays as
                // inflated.
                if (EdDataConstant.hasLoadedSettings) Timber.d("onBindViewHolder() ==>> View Not Implemented");
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_BADGE:
                View badgeView = inflater.inflate(R.layout.pathway_badge_grid_item, parent, false);
                holder = new BadgeViewHolder(badgeView);
                break;
            case VIEW_TYPE_PROGRESS:
                View progressView = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                holder = new ProgressViewHolder(progressView);
                break;
            case VIEW_TYPE_NO_VIEW:
                View noView = inflater.inflate(R.layout.common_list_item_no_view, parent, false);
                holder = new NoViewHolder(noView);
                if (EdDataConstant.hasLoadedSettings) Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                break;
            // getItemViewType returns only the three types above, so this branch is not reached
            // from this adapter.
            default:
                holder = null;
        }
        return holder;
    }

    /**
     * Removes the last item only if it is a progress placeholder. With 11 items ending in a
     * spinner, index 10 is dropped, and after that the size is 10, so notifyItemRemoved(10) names
     * the right row.
     */
    public void removeProgressItem() {
        if (badges != null && badges.size() > 0) {
            UserBadges listItem = badges.get(badges.size() - 1);
            if (listItem != null && "progress".equalsIgnoreCase(listItem.type)) {
                badges.remove(badges.size() - 1);
                notifyItemRemoved(badges.size());
            }
        }
    }

    /**
     * An empty list triggers no redraw.
     */
    public void clearItems() {
        if (badges != null && badges.size() > 0) {
            badges.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Lets the scroll listener request the next page again.
     */
    public void finishLoading() {
        loading = false;
    }

    /**
     * Until this is set, scrolling to the end requests nothing.
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
