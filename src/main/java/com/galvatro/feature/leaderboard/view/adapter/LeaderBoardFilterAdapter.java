/*
 * Feeds a RecyclerView that shows one of two filter lists, groups or periods, chosen once by the
 * filter type given to the constructor. Groups arrive in pages: a scroll listener asks the
 * listener for more when the end nears, the caller appends rows with addTeamItems, shows a spinner
 * row with addProgressItem and removes it with removeProgressItem, and must call finishLoading
 * before another page can be requested. Each row asks the listener which entry is selected, and a
 * tap reports the entry and records its position so the next bind of that row plays a flip between
 * its two radio buttons.
 */
package com.galvatro.feature.leaderboard.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.DataUtils;
import com.galvatro.util.FlipAnimator;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LeaderBoardFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types; getItemViewType also returns -5 for rows it cannot classify, which
     * onCreateViewHolder maps to an empty placeholder holder.
     */
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_PROGRESS = 2;
    private LeaderBoardFilterAdapterListener listener;
    /**
     * The scroll listener stores the item count and last visible index here on every scroll; a
     * load is requested once the last visible index is within loadThreshold rows of the end.
     */
    private int lastVisiblePosition, loadThreshold = 2, totalItemCount;
    /**
     * True from the moment onLoadMore is called until finishLoading runs, so further scrolling
     * cannot request the same page again.
     */
    private boolean loading;
    /**
     * Group rows, possibly ending in one marker row whose progressItem is -1; addTeamItems
     * replaces this list object rather than only appending to it.
     */
    private List<TeamListItem> teamItems = new ArrayList<>();
    private List<String> periods = new ArrayList<>();
    private RecyclerView recyclerView;
    private WrapContentLinearLayoutManager layoutManager;
    private Context context;
    /**
     * Compared ignoring case against the TeamListItem filter constants; it decides the data list,
     * row types and layouts for the adapter's whole life.
     */
    private String filterType;
    /**
     * Static, so one pending flip position is shared by every adapter instance; -1 means no flip
     * is pending.
     */
    private static int flipPosition = -1;
    private User user;

    public LeaderBoardFilterAdapter(Context context, RecyclerView recyclerView, LeaderBoardFilterAdapterListener listener, String filterType, User user) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.filterType = filterType;
        this.listener = listener;
        this.user = user;
        // The layout manager is kept only when it is the wrap-content linear type, because the
        // scroll listener reads its item count and last visible position.
        if (recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
            layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        }
        setupScrollListener();
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Both values are refreshed on every scroll event, whatever its direction.
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // Example: with 20 items and a threshold of 2, a last visible index of 18 gives 20
                // <= 20 and requests a load, while 17 gives 20 <= 19 and does not.
                if (!loading && totalItemCount <= (lastVisiblePosition + loadThreshold) && listener != null) {
                    listener.onLoadMore();
                    loading = true;
                }
            }
        });
    }

    /**
     * Call once a requested page has been handled so that the next scroll near the end can request
     * again.
     */
    public void finishLoading() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        // Any filter type other than groups counts the period list, so an unknown type still
        // yields rows, which getItemViewType then marks as -5.
        int size = 0;
        if (filterType.equalsIgnoreCase(TeamListItem.FILTER_TYPE_GROUPS)) {
            if (teamItems != null) {
                size = teamItems.size();
            }
        } else if (periods != null) {
            size = periods.size();
        }

        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // For groups the marker field decides: 0 or more is a normal row, exactly -1 is the
        // loading spinner, and anything below -1 falls through to -5.
        if (filterType.equalsIgnoreCase(TeamListItem.FILTER_TYPE_GROUPS)) {
            TeamListItem teamListItem = teamItems.get(position);
            if (teamListItem.progressItem > -1) {
                return VIEW_TYPE_ITEM;
            } else if (teamListItem.progressItem == -1) {
                return VIEW_TYPE_PROGRESS;
            }
        } else if (filterType.equalsIgnoreCase(TeamListItem.FILTER_TYPE_PERIOD))
            return VIEW_TYPE_ITEM;
        return -5;
    }

    public void clearTeamItems() {
        try {
            if (teamItems != null) {
                teamItems.clear();
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Errors here are swallowed, and they are logged only once settings have loaded.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught ==>> " + e.getMessage());
        }
    }

    public void clearPeriods() {
        try {
            if (periods != null) {
                periods.clear();
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught ==>> " + e.getMessage());
        }
    }

    /**
     * Appends first and then replaces the field with the de-duplicated list from DataUtils, so the
     * field refers to a new list afterwards; null input changes nothing.
     */
    public void addTeamItems(List<TeamListItem> teamItems) {
        if (teamItems != null) {
            this.teamItems.addAll(teamItems);
            this.teamItems = DataUtils.removeDuplicateTeamListItems(this.teamItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends as given, with no de-duplication.
     */
    public void addPeriods(List<String> periods) {
        this.periods.addAll(periods);
        notifyDataSetChanged();
    }

    public void addProgressItem() {
        try {
            // A spinner is added only when rows already exist, so an empty list never shows it on
            // its own.
            if (teamItems.size() > 0) {
                TeamListItem progressItem = new TeamListItem();
                progressItem.progressItem = -1;
                teamItems.add(progressItem);
                // The insert notice is posted to run on a later pass of the UI loop instead of at
                // once, which keeps it out of any scroll or layout pass under way when this is
                // called; the index comes from the list size at the moment it runs.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemInserted(teamItems.size() - 1);
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught ==>> " + e.getMessage());
        }
    }

    public void removeProgressItem() {
        try {
            if (teamItems != null && teamItems.size() > 0) {
                // Only a trailing marker is removed; if the last row is a real group, nothing
                // happens.
                TeamListItem progressItem = teamItems.get(teamItems.size() - 1);
                if (progressItem != null && progressItem.progressItem == -1) {
                    teamItems.remove(teamItems.size() - 1);
                    // After removal the size equals the removed index: with 11 rows and the marker
                    // at index 10, removal leaves 10 rows and notifies index 10.
                    notifyItemRemoved(teamItems.size());
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught ==>> " + e.getMessage());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the type the holder was created for, which getItemViewType chose for this
        // row.
        switch (holder.getItemViewType()) {
            case -5:
                if (EdDataConstant.hasLoadedSettings)
                    Timber.d("onBindViewHolder() ==>> View Not Implemented");
                break;

            case VIEW_TYPE_ITEM:
                bindFilterItem(holder, position);
                break;

            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                bindProgressItem(progressViewHolder, position);
                break;

            default:
                break;
        }
    }

    private void bindFilterItem(RecyclerView.ViewHolder holder, int position) {
        if (filterType.equalsIgnoreCase(TeamListItem.FILTER_TYPE_GROUPS)) {
            LeaderBoardFilterViewHolder leaderBoardFilterViewHolder = (LeaderBoardFilterViewHolder) holder;
            final TeamListItem teamUserItem = teamItems.get(position);
            String imageUrl = null;
            // A missing image set leaves the URL null before it goes through the https prefix
            // step.
            if (teamUserItem.imageUrls != null) {
                imageUrl = teamUserItem.imageUrls.medium;
            }
            imageUrl = PresentationUtility.addHttpsPrefix(imageUrl);
            // Id 0 gets the fixed group icon tinted in the primary text color and no member count;
            // every other id clears that tint, since a recycled holder may still carry it from an
            // id 0 row.
            if (teamUserItem.id == 0) {
                leaderBoardFilterViewHolder.mAssigneeImage.setImageResource(R.drawable.ic_group);
                leaderBoardFilterViewHolder.mAssigneeImage.setColorFilter(ContextCompat.getColor(context, R.color.text_primary_v2), PorterDuff.Mode.SRC_IN);
                leaderBoardFilterViewHolder.mMemberCount.setVisibility(View.GONE);
            } else {
                leaderBoardFilterViewHolder.mMemberCount.setVisibility(View.VISIBLE);
                leaderBoardFilterViewHolder.mAssigneeImage.clearColorFilter();
                ImageUtil.getInstance().loadImage(context, imageUrl, leaderBoardFilterViewHolder.mAssigneeImage, true, user);
            }
            leaderBoardFilterViewHolder.mGroupsName.setText(teamUserItem.name);
            // Example: a membersCount of 12 gives "12 " followed by the member label.
            String count = teamUserItem.membersCount + " " + leaderBoardFilterViewHolder.mTotalMemberString;
            leaderBoardFilterViewHolder.mMemberCount.setText(count);
            // Exactly one of the two radio buttons is visible: the filled one when this group's id
            // equals the listener's selected id.
            if (teamUserItem.id == listener.getSelectedId()) {
                leaderBoardFilterViewHolder.mUnSelectedCheckBox.setVisibility(View.GONE);
                leaderBoardFilterViewHolder.mSelectedCheckBox.setVisibility(View.VISIBLE);
                // Rotation and opacity are reset to a plain visible state before any flip, so a
                // recycled holder does not keep a rotated or faded look from an earlier bind.
                resetRotation(leaderBoardFilterViewHolder.mSelectedCheckBox);
                leaderBoardFilterViewHolder.mSelectedCheckBox.setAlpha(1f);
                // A pending flip plays only for the tapped position and is cleared right after, so
                // later binds of this row show the static state; true flips toward the selected
                // button, false toward the unselected one.
                if (flipPosition == position) {
                    FlipAnimator.flip(context, leaderBoardFilterViewHolder.mSelectedCheckBox, leaderBoardFilterViewHolder.mUnSelectedCheckBox, true);
                    clearFlipPosition();
                }
            } else {
                leaderBoardFilterViewHolder.mSelectedCheckBox.setVisibility(View.GONE);
                leaderBoardFilterViewHolder.mUnSelectedCheckBox.setVisibility(View.VISIBLE);
                resetRotation(leaderBoardFilterViewHolder.mUnSelectedCheckBox);
                leaderBoardFilterViewHolder.mUnSelectedCheckBox.setAlpha(1f);
                if (flipPosition == position) {
                    FlipAnimator.flip(context, leaderBoardFilterViewHolder.mSelectedCheckBox, leaderBoardFilterViewHolder.mUnSelectedCheckBox, false);
                    clearFlipPosition();
                }
            }

            // The container and the unselected button both report the tap, while the selected
            // button gets no listener here; the listener is told first and then the position is
            // stored for the next bind.
            leaderBoardFilterViewHolder.mGroupsNameContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onGroupSelected(teamUserItem);
                    flipPosition = position;
                }
            });
            leaderBoardFilterViewHolder.mUnSelectedCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onGroupSelected(teamUserItem);
                    flipPosition = position;
                }
            });
        } else if (filterType.equalsIgnoreCase(TeamListItem.FILTER_TYPE_PERIOD)) {
            LeaderBoardDefaultPeriodViewHolder leaderBoardDefaultPeriodViewHolder = (LeaderBoardDefaultPeriodViewHolder) holder;
            final String period = periods.get(position);
            // Periods are matched to the listener's selected period ignoring case.
            if (period.equalsIgnoreCase(listener.getSelectedPeriod())) {
                leaderBoardDefaultPeriodViewHolder.mUnSelectedCheckBox.setVisibility(View.GONE);
                leaderBoardDefaultPeriodViewHolder.mSelectedCheckBox.setVisibility(View.VISIBLE);
                resetRotation(leaderBoardDefaultPeriodViewHolder.mSelectedCheckBox);
                leaderBoardDefaultPeriodViewHolder.mSelectedCheckBox.setAlpha(1f);
                if (flipPosition == position) {
                    FlipAnimator.flip(context, leaderBoardDefaultPeriodViewHolder.mSelectedCheckBox, leaderBoardDefaultPeriodViewHolder.mUnSelectedCheckBox, true);
                    clearFlipPosition();
                }
            } else {
                leaderBoardDefaultPeriodViewHolder.mSelectedCheckBox.setVisibility(View.GONE);
                leaderBoardDefaultPeriodViewHolder.mUnSelectedCheckBox.setVisibility(View.VISIBLE);
                resetRotation(leaderBoardDefaultPeriodViewHolder.mUnSelectedCheckBox);
                leaderBoardDefaultPeriodViewHolder.mUnSelectedCheckBox.setAlpha(1f);
                if (flipPosition == position) {
                    FlipAnimator.flip(context, leaderBoardDefaultPeriodViewHolder.mSelectedCheckBox, leaderBoardDefaultPeriodViewHolder.mUnSelectedCheckBox, false);
                    clearFlipPosition();
                }
            }
            // Unlike the group rows, the position is stored before the listener hears of the new
            // period.
            leaderBoardDefaultPeriodViewHolder.mGroupsNameContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flipPosition = position;
                    listener.onPeriodSelected(period);
                }
            });
            leaderBoardDefaultPeriodViewHolder.mUnSelectedCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flipPosition = position;
                    listener.onPeriodSelected(period);
                }
            });
            leaderBoardDefaultPeriodViewHolder.mPeriodName.setText(period);
        }
    }

    /**
     * Writes only when the view is actually rotated.
     */
    private void resetRotation(View view) {
        if (view.getRotationY() != 0f) {
            view.setRotationY(0f);
        }
    }

    private void clearFlipPosition() {
        flipPosition = -1;
    }

    /**
     * The spinner is tinted with the organization's primary color from preferences, using
     * organization id 0 when no user was given; the position argument is not used.
     */
    private void bindProgressItem(ProgressViewHolder progressViewHolder, int position) {
        progressViewHolder.mProgress.setIndeterminate(true);
        progressViewHolder.mProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // A VIEW_TYPE_ITEM request picks the group or period layout by the filter type, and each
        // layout gets its own holder class with its own bindings.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case -5:
                view = inflater.inflate(R.layout.common_list_item_no_view, viewGroup, false);
                viewHolder = new NoViewHolder(view);
                if (EdDataConstant.hasLoadedSettings)
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                break;

            case VIEW_TYPE_ITEM:
                if (filterType.equalsIgnoreCase(TeamListItem.FILTER_TYPE_GROUPS)) {
                    view = inflater.inflate(R.layout.leader_board_filter_item, viewGroup, false);
                    viewHolder = new LeaderBoardFilterViewHolder(view);
                } else if (filterType.equalsIgnoreCase(TeamListItem.FILTER_TYPE_PERIOD)) {
                    view = inflater.inflate(R.layout.leader_board_default_period_item, viewGroup, false);
                    viewHolder = new LeaderBoardDefaultPeriodViewHolder(view);
                }
                break;

            case VIEW_TYPE_PROGRESS:
                view = inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false);
                viewHolder = new ProgressViewHolder(view);
                break;

            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Group row holder; ButterKnife fills these fields and the member label during construction,
     * so they are set as soon as the holder exists.
     */
    public class LeaderBoardFilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.assignee_image)
        public AppCompatImageView mAssigneeImage;
        @BindView(R.id.member_count)
        public AppCompatTextView mMemberCount;
        @BindView(R.id.groups_name)
        public AppCompatTextView mGroupsName;
        @BindView(R.id.selected_check_box)
        public AppCompatRadioButton mSelectedCheckBox;
        @BindView(R.id.selected_uncheck_box)
        public AppCompatRadioButton mUnSelectedCheckBox;

        @BindView(R.id.leader_board_filter_items_container)
        public RelativeLayout mGroupsNameContainer;
        @BindString(R.string.assign_total_member)
        public String mTotalMemberString;

        public LeaderBoardFilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Period row holder, which shares the radio button and container ids with the group row but
     * shows a period name instead of group details.
     */
    public class LeaderBoardDefaultPeriodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.period_name)
        public AppCompatTextView mPeriodName;
        @BindView(R.id.selected_check_box)
        public AppCompatRadioButton mSelectedCheckBox;
        @BindView(R.id.selected_uncheck_box)
        public AppCompatRadioButton mUnSelectedCheckBox;
        @BindView(R.id.leader_board_filter_items_container)
        public RelativeLayout mGroupsNameContainer;

        public LeaderBoardDefaultPeriodViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks the host supplies: a request for the next page, the currently selected group id or
     * period read while binding, and notice when a row is tapped.
     */
    public interface LeaderBoardFilterAdapterListener {
        void onLoadMore();

        int getSelectedId();

        void onGroupSelected(TeamListItem teamListItem);

        String getSelectedPeriod();

        void onPeriodSelected(String period);
    }
}
