/*
 * Feeds a leaderboard RecyclerView from one list of LeaderBoardItem rows, where a row is the
 * top-three header, a trailing progress spinner, the signed-in user's own row or another user's
 * row. getItemViewType picks the kind for each position, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands the holder to bindTopRankedUsers, bindItem or bindProgress.
 * Paging runs through a scroll listener that calls LeaderBoardAdapterListener.onLoadMore when the
 * last visible row nears the end, then sets isLoading until the host calls resetLoading.
 * addLoadingItem and removeLoadingItem add and drop the spinner row, while appendItems,
 * replaceItems, clearItems and updateUser change the list.
 */
package com.galvatro.feature.leaderboard.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.DataUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LeaderBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_TOP_RANKED and TYPE_PROGRESS are compared with the leaderBoardType stored in each item,
     * while TYPE_ITEM and TYPE_CURRENT_USER are only derived in getItemViewType.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_CURRENT_USER = 2;
    public static final int TYPE_TOP_RANKED = 3;
    public static final int TYPE_PROGRESS = 4;

    private Context context;
    /**
     * Kept to post the spinner insertion and to attach the paging scroll listener.
     */
    private RecyclerView recyclerView;
    private LeaderBoardAdapterListener listener;
    private User currentUser;
    private List<LeaderBoardItem> items = new ArrayList<LeaderBoardItem>();
    /**
     * Captured once in the constructor and read on every scroll event by the paging listener.
     */
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * cachedItemCount and lastVisiblePosition are refreshed on each scroll event and then compared
     * in that same callback.
     */
    private int cachedItemCount;
    private int lastVisiblePosition;
    /**
     * Set when onLoadMore fires and cleared only by resetLoading, so at most one load request is
     * pending at a time.
     */
    private boolean isLoading;
    /**
     * Number of rows before the end at which the next page is requested.
     */
    private int loadMoreThreshold = 2;
    /**
     * Organization id from the constructor, used to pick the tint of the current user's arrow.
     */
    private int source;

    public LeaderBoardAdapter(Context context, User currentUser, RecyclerView recyclerView, LeaderBoardAdapterListener listener, int orgId) {
        this.source = orgId;
        this.context = context;
        this.currentUser = currentUser;
        this.recyclerView = recyclerView;
        this.listener = listener;
        // The RecyclerView must already have its WrapContentLinearLayoutManager set before this
        // constructor runs, because layoutManager is taken only here and the scroll listener calls
        // it on every scroll.
        if (this.recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
            layoutManager = (WrapContentLinearLayoutManager) this.recyclerView.getLayoutManager();
        }
        // The listener is attached once per adapter instance, so building a second adapter for the
        // same RecyclerView adds a second listener.
        addScrollListener();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items != null ? items.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // A top-ranked or progress row keeps its own type even if it carries the current user;
        // only other rows are compared by user id.
        LeaderBoardItem item = items.get(position);
        if (item.leaderBoardType == TYPE_TOP_RANKED) {
            return TYPE_TOP_RANKED;
        } else if (item.leaderBoardType == TYPE_PROGRESS) {
            return TYPE_PROGRESS;
        } else if (currentUser != null) {
            if (item.user != null && currentUser.id == item.user.id) {
                return TYPE_CURRENT_USER;
            }
        }
        return TYPE_ITEM;
    }

    public void addLoadingItem() {
        try {
            // On an empty list no spinner is added, so a first load shows none.
            if (items.size() > 0) {
                //Add a no null leader board item to add the progress bar to the last of items
                LeaderBoardItem item = new LeaderBoardItem();
                item.leaderBoardType = TYPE_PROGRESS;
                items.add(item);
                // Posting delays the notification to a later pass of the main thread, so it is not
                // reported while RecyclerView is dispatching a scroll or computing a layout; the
                // index is read only when the runnable runs.
                recyclerView.post(new Runnable() {
                    public void run() {
                        notifyItemInserted(items.size() - 1);
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        // Ordinary and current-user rows share one layout, and bindItem shows the difference
        // through the indicator; getItemViewType returns only these four values.
        switch (viewType) {
            case TYPE_ITEM:
            case TYPE_CURRENT_USER:
                view = layoutInflater.inflate(R.layout.leader_board_list_item, parent, false);
                viewHolder = new LeaderBoardAdapter.LeaderBoardViewHolder(view);
                break;
            case TYPE_TOP_RANKED:
                view = layoutInflater.inflate(R.layout.leaderboard_header_layout, parent, false);
                viewHolder = new LeaderBoardTopRankedUsersViewHolder(view);
                break;
            case TYPE_PROGRESS:
                view = layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(view);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's own view type matches the layout it was created for, so each cast below
        // fits.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_CURRENT_USER:
                bindItem((LeaderBoardViewHolder) holder, position, TYPE_CURRENT_USER);
                break;
            case TYPE_ITEM:
                bindItem((LeaderBoardViewHolder) holder, position, TYPE_ITEM);
                break;
            case TYPE_TOP_RANKED:
                bindTopRankedUsers((LeaderBoardTopRankedUsersViewHolder) holder, position);
                break;
            case TYPE_PROGRESS:
                bindProgress((ProgressViewHolder) holder, position);
                break;
        }
    }

    public void bindProgress(ProgressViewHolder holder, int position) {
        // The spinner row is given a minimum height of the 75dp dimension.
        holder.mProgressBarLayout.setMinimumHeight((int) context.getResources().getDimension(R.dimen.dimen_75dp));
        holder.mProgress.setIndeterminate(true);
        // The spinner uses the primary colour of the current user's organization, or of
        // organization 0 when there is no current user.
        holder.mProgress.getIndeterminateDrawable()
                .setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, currentUser != null ? currentUser.organizationId : 0)), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    private void bindItem(LeaderBoardAdapter.LeaderBoardViewHolder holder, int position, int viewType) {
        try {
            LeaderBoardItem item = items.get(position);
            if (item != null) {
                // The score is shown even when the item has no user; the name, image, click
                // handler and rank are then left as the recycled holder had them.
                holder.mScore.setText(String.valueOf(item.smartbitesScore));
                User user = item.user;
                if (user != null) {
                    String userImageUrl = ImageUtil.getUserAvatarUrl(user);
                    ImageUtil.getInstance().loadImage(context, userImageUrl, holder.mProfileIcon, true, currentUser);
                    holder.mName.setText(user.name);
                    // A click handler is attached only when the host listener and its session
                    // manager service are both present.
                    if (listener != null && listener.getSessionManagerService() != null)
                        holder.mLeaderBoardContainer.setOnClickListener(createClickListener(context, listener.getSessionManagerService(), user));
                    // To show actual ranking, for ranking we started with top 3 users in top ranked users view
                    // So if there are 3 users in top ranked view we will start with index = 4 for 4th user.
                    // Append position with 3, to maintain actual ranking
                    user.orderByScore = (position + 3);
                    // The rank written to the shared User object is also what is shown, so code
                    // reading orderByScore later sees this value; position 1 gives 4 and position
                    // 5 gives 8.
                    holder.mIndex.setText(String.valueOf(user.orderByScore));
                }
                // The row's type decides the marker: the current user gets the arrow, tinted with
                // the primary colour of the organization passed as orgId.
                if (viewType == TYPE_CURRENT_USER) {
                    holder.mCurrentUserIndicator.setVisibility(View.VISIBLE);
                    holder.mDrawableArrow.setColorFilter(new PorterDuffColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, source)), PorterDuff.Mode.SRC_IN));
                    holder.mCurrentUserIndicator.setImageDrawable(holder.mDrawableArrow);
                } else {
                    // Recycled holders may still show an arrow from an earlier current-user row,
                    // so it is hidden here; INVISIBLE keeps its space, so names stay aligned.
                    holder.mCurrentUserIndicator.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            // Any failure while binding is swallowed, and it is logged only once settings have
            // loaded.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught ==>> " + e.getMessage());
        }
    }

    private void bindTopRankedUsers(LeaderBoardAdapter.LeaderBoardTopRankedUsersViewHolder holder, int position) {
        LeaderBoardItem item = items.get(position);
        // A null item or an empty topRankedUsers list hides the whole header and leaves its slots
        // untouched.
        if (item == null || item.topRankedUsers == null || item.topRankedUsers.size() <= 0) {
            holder.mLeaderBoardHeaderContainer.setVisibility(View.GONE);
            return;
        }
        // Slots are filled in list order, slot 1 from index 0; with two users, slots 1 and 2 are
        // shown and slot 3's group is GONE.
        holder.mLeaderBoardHeaderContainer.setVisibility(View.VISIBLE);
        if (item.topRankedUsers.size() > 0) {
            holder.mUser1ScoreTextView.setText(String.valueOf(item.topRankedUsers.get(0).smartbitesScore));
            holder.mUser1NameTextView.setText(item.topRankedUsers.get(0).user.name);
            String userImageUrl = ImageUtil.getUserAvatarUrl(item.topRankedUsers.get(0).user);
            ImageUtil.getInstance().loadImage(context, userImageUrl, holder.mUser1ImageView, true, currentUser);
            holder.mUser1GroupView.setVisibility(View.VISIBLE);

            // Image, name and score each get their own UserOnClickListener for the same user, so a
            // tap on any of them behaves alike.
            holder.mUser1ImageView.setOnClickListener(createClickListener(context, listener.getSessionManagerService(), item.topRankedUsers.get(0).user));
            holder.mUser1NameTextView.setOnClickListener(createClickListener(context, listener.getSessionManagerService(), item.topRankedUsers.get(0).user));
            holder.mUser1ScoreTextView.setOnClickListener(createClickListener(context, listener.getSessionManagerService(), item.topRankedUsers.get(0).user));
        } else {
            holder.mUser1GroupView.setVisibility(View.GONE);
        }
        if (item.topRankedUsers.size() > 1) {
            holder.mUser2ScoreTextView.setText(String.valueOf(item.topRankedUsers.get(1).smartbitesScore));
            holder.mUser2NameTextView.setText(item.topRankedUsers.get(1).user.name);
            String userImageUrl = ImageUtil.getUserAvatarUrl(item.topRankedUsers.get(1).user);
            ImageUtil.getInstance().loadImage(context, userImageUrl, holder.mUser2ImageView, true, currentUser);
            holder.mUser2GroupView.setVisibility(View.VISIBLE);

            holder.mUser2ImageView.setOnClickListener(createClickListener(context, listener.getSessionManagerService(), item.topRankedUsers.get(1).user));
            holder.mUser2NameTextView.setOnClickListener(createClickListener(context, listener.getSessionManagerService(), item.topRankedUsers.get(1).user));
            holder.mUser2ScoreTextView.setOnClickListener(createClickListener(context, listener.getSessionManagerService(), item.topRankedUsers.get(1).user));
        } else {
            holder.mUser2GroupView.setVisibility(View.GONE);
        }
        if (item.topRankedUsers.size() > 2) {
            holder.mUser3ScoreTextView.setText(String.valueOf(item.topRankedUsers.get(2).smartbitesScore));
            holder.mUser3NameTextView.setText(item.topRankedUsers.get(2).user.name);
            String userImageUrl = ImageUtil.getUserAvatarUrl(item.topRankedUsers.get(2).user);
            ImageUtil.getInstance().loadImage(context, userImageUrl, holder.mUser3ImageView, true, currentUser);
            holder.mUser3GroupView.setVisibility(View.VISIBLE);

            holder.mUser3ImageView.setOnClickListener(createClickListener(context, listener.getSessionManagerService(), item.topRankedUsers.get(2).user));
            holder.mUser3NameTextView.setOnClickListener(createClickListener(context, listener.getSessionManagerService(), item.topRankedUsers.get(2).user));
            holder.mUser3ScoreTextView.setOnClickListener(createClickListener(context, listener.getSessionManagerService(), item.topRankedUsers.get(2).user));
        } else {
            holder.mUser3GroupView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it reach the screen only when
     * something calls a notify method.
     */
    public List<LeaderBoardItem> getItemList() {
        return items;
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The condition is checked on every scroll event, up or down, because dy is not
                // examined.
                cachedItemCount = getWrapLayoutManager(LeaderBoardAdapter.this).getItemCount();
                lastVisiblePosition = getWrapLayoutManager(LeaderBoardAdapter.this).findLastVisibleItemPosition();
                // With 20 rows and the last visible position at 18, 20 <= 18 + 2 holds and a page
                // is requested; at position 17 it does not.
                if (!isLoading && cachedItemCount <= lastVisiblePosition + getLoadMoreThreshold(LeaderBoardAdapter.this)) {
                    if (getListener(LeaderBoardAdapter.this) != null) {
                        getListener(LeaderBoardAdapter.this).onLoadMore();
                        // isLoading is set only when a listener is present, so without one the
                        // check repeats on every scroll.
                        setLoading(LeaderBoardAdapter.this, true);
                    }
                }
            }
        });
    }

    /**
     * Every listener the adapter creates carries the current user and
     * EdDataConstant.leaderBoardUserKey.
     */
    public UserOnClickListener createClickListener(Context context, SessionManagerService sessionManagerService, User user) {
        return new UserOnClickListener(context, sessionManagerService, user, currentUser, EdDataConstant.leaderBoardUserKey);
    }

    public void removeLoadingItem() {
        try {
            // Only a trailing progress row is removed; if the last row is a real item, nothing
            // changes.
            if (items != null && items.size() > 0) {
                LeaderBoardItem item = items.get(items.size() - 1);
                if (item != null) {
                    if (item.leaderBoardType == TYPE_PROGRESS) {
                        items.remove(items.size() - 1);
                        // Once the row is gone, the old last index equals the new size: with 11
                        // rows and the spinner at 10, the size becomes 10 and position 10 is
                        // reported removed.
                        notifyItemRemoved(items.size());
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    public void clearItems() {
        try {
            if (items != null) {
                // No notification is sent here, so the RecyclerView keeps its old rows until a
                // later notify call.
                items.clear();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    public void appendItems(List<LeaderBoardItem> items) {
        try {
            // A null or empty page is ignored and sends no notification.
            if (items != null && items.size() > 0) {
                this.items.addAll(items);
                // The new rows are appended before duplicates are removed, and the field then
                // points at whatever list DataUtils returns, so a list obtained earlier from
                // getItemList may differ from the one now shown.
                this.items = DataUtils.removeDuplicateLeaderBoardItems(this.items);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Host callbacks: onLoadMore is called from the scroll listener, and getSessionManagerService
     * supplies the service for user click handlers.
     */
    public interface LeaderBoardAdapterListener {

        void onLoadMore();

        SessionManagerService getSessionManagerService();

        User getCurrentUser();
    }

    /**
     * The host must call this when a page request finishes, or the scroll listener never requests
     * another page.
     */
    public void resetLoading() {
        isLoading = false;
    }

    /**
     * Static accessors from here to getListener read or assign private fields of the given
     * adapter; each setter returns the value it assigned.
     */
    public static int getCachedItemCount(LeaderBoardAdapter leaderBoardAdapter) {
        return leaderBoardAdapter.cachedItemCount;
    }

    public static int setCachedItemCount(LeaderBoardAdapter leaderBoardAdapter, int value) {
        return leaderBoardAdapter.cachedItemCount = value;
    }

    public static WrapContentLinearLayoutManager getWrapLayoutManager(LeaderBoardAdapter leaderBoardAdapter) {
        return leaderBoardAdapter.layoutManager;
    }

    public static int getLastVisiblePosition(LeaderBoardAdapter leaderBoardAdapter) {
        return leaderBoardAdapter.lastVisiblePosition;
    }

    public static int setLastVisiblePosition(LeaderBoardAdapter leaderBoardAdapter, int value) {
        return leaderBoardAdapter.lastVisiblePosition = value;
    }

    /**
     * Returns the live list, untyped, without copying it.
     */
    public static List getAdapterItems(LeaderBoardAdapter leaderBoardAdapter) {
        return leaderBoardAdapter.items;
    }

    public static boolean isLoading(LeaderBoardAdapter leaderBoardAdapter) {
        return leaderBoardAdapter.isLoading;
    }

    public static boolean setLoading(LeaderBoardAdapter leaderBoardAdapter, boolean loading) {
        return leaderBoardAdapter.isLoading = loading;
    }

    public static int getLoadMoreThreshold(LeaderBoardAdapter leaderBoardAdapter) {
        return leaderBoardAdapter.loadMoreThreshold;
    }

    public static LeaderBoardAdapterListener getListener(LeaderBoardAdapter leaderBoardAdapter) {
        return leaderBoardAdapter.listener;
    }

    /**
     * Only item.user is compared, so users inside a header's topRankedUsers are not updated.
     */
    public void updateUser(User updatedUser) {
        try {
            if (items == null) return;
            for (int position = 0; position < items.size(); position++) {
                LeaderBoardItem item = items.get(position);
                User user = null;
                if (item != null) {
                    user = item.user;
                }
                // Only the following flag is copied, and only the first matching row is refreshed
                // before the loop stops.
                if (user != null && user.id == updatedUser.id) {
                    user.following = updatedUser.following;
                    notifyItemChanged(position);
                    break;
                }
            }
        } catch (Exception e) {
            // This method logs failures whether or not settings have loaded, unlike the others.
            Timber.e("Exception caught while sending updated user to people card ==>> " + e.getMessage());
        }
    }

    /**
     * Inner class, so every header holder keeps a reference to its adapter.
     */
    public class LeaderBoardTopRankedUsersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.leader_board_header_container)
        public ConstraintLayout mLeaderBoardHeaderContainer;

        @BindView(R.id.tv_user1_score)
        public AppCompatTextView mUser1ScoreTextView;

        @BindView(R.id.tv_user1_name)
        public AppCompatTextView mUser1NameTextView;

        @BindView(R.id.iv_user1_image)
        public AppCompatImageView mUser1ImageView;

        @BindView(R.id.tv_user2_score)
        public AppCompatTextView mUser2ScoreTextView;

        @BindView(R.id.tv_user2_name)
        public AppCompatTextView mUser2NameTextView;

        @BindView(R.id.iv_user2_image)
        public AppCompatImageView mUser2ImageView;

        @BindView(R.id.tv_user3_score)
        public AppCompatTextView mUser3ScoreTextView;

        @BindView(R.id.tv_user3_name)
        public AppCompatTextView mUser3NameTextView;

        @BindView(R.id.iv_user3_image)
        public AppCompatImageView mUser3ImageView;

        @BindView(R.id.user1_group_view)
        public Group mUser1GroupView;

        @BindView(R.id.user2_group_view)
        public Group mUser2GroupView;

        @BindView(R.id.user3_group_view)
        public Group mUser3GroupView;

        public LeaderBoardTopRankedUsersViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from itemView; the header layout must contain
            // every bound id.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * A null or empty list is ignored and keeps the current rows.
     */
    public void replaceItems(List<LeaderBoardItem> items) {
        try {
            if (items != null && items.size() > 0) {
                this.items.clear();
                notifyDataSetChanged();
                // The caller's list is adopted as it is, so later changes to it reach the adapter
                // without any notify; the second notify then redraws from it.
                this.items = items;
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Static holder for both ordinary and current-user rows, with views, arrow drawable and labels
     * bound by ButterKnife.
     */
    public static class LeaderBoardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile_image)
        public AppCompatImageView mProfileIcon;

        @BindView(R.id.user_name_textview)
        public AppCompatTextView mName;

        @BindView(R.id.user_score_textview)
        public AppCompatTextView mScore;

        @BindView(R.id.user_rank_index)
        public AppCompatTextView mIndex;

        @BindView(R.id.current_user_indicator)
        public AppCompatImageView mCurrentUserIndicator;

        @BindView(R.id.user_info_container)
        public LinearLayout mLeaderBoardContainer;

        /**
         * Tinted in bindItem with the organization colour before it is set on the current-user
         * indicator.
         */
        @BindDrawable(R.drawable.icon_arrow_leaderboard)
        public Drawable mDrawableArrow;

        @BindString(R.string.leaderboard_user_score)
        public String mScoreLabel;

        @BindString(R.string.following_button_text)
        public String mConstantFollowingButton;

        @BindString(R.string.follow_button_text)
        public String mConstantFollowButton;

        public LeaderBoardViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder, when it is created, so views and resources are
            // ready before any bindItem call.
            ButterKnife.bind(this, itemView);
        }
    }
}
