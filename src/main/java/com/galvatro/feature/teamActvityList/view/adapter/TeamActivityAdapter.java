/*
 * Shows a paged list of team activity rows in a RecyclerView, plus a trailing loading row marked
 * by the type "progress". The constructor attaches a scroll listener that asks the listener for
 * the next page when the last visible position nears the end, then blocks further requests. The
 * caller is expected to call addProgressItem while a page loads, then removeProgressItem,
 * appendItems and finishLoading to allow the next request. The item list passed in is held by
 * reference and changed in place. Row clicks go to the listener given to setListener.
 */
package com.galvatro.feature.teamActvityList.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.SystemUtil;

import java.util.List;

import timber.log.Timber;

public class TeamActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_PROGRESS = 2;

    /**
     * The type value that marks the loading row, compared without regard to case.
     */
    public static final String PROGRESS_TYPE_NAME = "progress";
    private final LayoutInflater inflater;
    private WrapContentLinearLayoutManager layoutManager;

    private List<TeamActivityItem> items;
    private Context context;
    private boolean isLoading;
    /**
     * Example: with 20 items, a request fires once the last visible position reaches 18, since 20
     * <= 18 + 2.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItemPosition;
    private int totalItemCount;
    /**
     * Sum of every dy seen by the scroll listener, so it is a net vertical offset since
     * construction; clearItems does not reset it.
     */
    private int scrolledDistance = 0;
    private TeamActivityAdapterListener listener;
    private RecyclerView recyclerView;
    private User user;
    /**
     * Kept so removeProgressItem can cancel a posted insert that has not run yet.
     */
    private Runnable pendingProgressInsert;

    public interface TeamActivityAdapterListener {
        SessionManagerService getSessionManager();

        void onLoadMore();

        void onNoInternet();

        void onLinkableClick(int id, String type);
    }

    public TeamActivityAdapter(Context context, RecyclerView recyclerView, List<TeamActivityItem> items, User user) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // layoutManager stays null unless the RecyclerView already has a
        // WrapContentLinearLayoutManager when the adapter is built.
        if (recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager)
            layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        this.items = items;
        this.user = user;
        setupScrollListener();
    }

    public void setListener(TeamActivityAdapterListener listener) {
        this.listener = listener;
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledDistance += dy;
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // request the next page once the last visible item is within the threshold of the end
                if (!isLoading && totalItemCount <= (lastVisibleItemPosition + visibleThreshold)) {
                    if (listener != null) {
                        listener.onLoadMore();
                    }
                    // Set even when no listener is attached, so no further request fires until
                    // finishLoading is called.
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return (items.get(position).type.equalsIgnoreCase(PROGRESS_TYPE_NAME) ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ITEM:
                bindActivityItem((TeamActivityViewHolder) holder, position);
                break;
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressHolder = (ProgressViewHolder) holder;
                // A new ConfigureProgressViewHolder is built on every bind of the loading row to
                // tint its progress bar for the user.
                new ConfigureProgressViewHolder(context, user).tintProgress(progressHolder);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // This local inflater, taken from the parent's context, is used only for the loading row;
        // activity rows use the inflater from the constructor's context.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View teamActivityView = this.inflater.inflate(R.layout.team_activity_list_item, parent, false);
                vh = new TeamActivityViewHolder(teamActivityView);
                break;
            case VIEW_TYPE_PROGRESS:
                View v = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                vh = new ProgressViewHolder(v);
                break;
        }
        // A view type other than the two constants returns null.
        return vh;
    }

    public void addProgressItem() {
        try {
            // Nothing is added to an empty list, so the first page load shows no loading row.
            if (items.size() > 0) {
                TeamActivityItem teamActivityItem = new TeamActivityItem();
                teamActivityItem.type = PROGRESS_TYPE_NAME;
                // The insertion and its notification are posted rather than done right away, so
                // they do not happen while RecyclerView may be in a scroll or layout pass.
                pendingProgressInsert = new Runnable() {
                    @Override
                    public void run() {
                        items.add(teamActivityItem);
                        // The position is read after the add, so it is the index of the new last
                        // row.
                        notifyItemInserted(items.size() - 1);
                    }
                };
                recyclerView.post(pendingProgressInsert);
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught ==>> " + ex.getMessage());
            }
        }
    }

    public void removeProgressItem() {
        try {
            // Cancelling first stops a queued insert from adding the loading row after this
            // removal; if the insert already ran, the check below removes the row.
            recyclerView.removeCallbacks(pendingProgressInsert);
            if (items.size() > 0) {
                TeamActivityItem teamActivityItem = items.get(items.size() - 1);
                // Only the last item is removed, and only when it is the loading row.
                if (teamActivityItem != null && teamActivityItem.type.equalsIgnoreCase(PROGRESS_TYPE_NAME)) {
                    items.remove(items.size() - 1);
                    // After the removal the size equals the removed row's old index: with 11 items
                    // and the loading row at 10, the size becomes 10 and position 10 is reported.
                    notifyItemRemoved(items.size());
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught ==>> " + ex.getMessage());
            }
        }
    }

    public void scrollToTop() {
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
        }
    }

    public void appendItems(List<TeamActivityItem> teamActivityItems) {
        // A null or empty page changes nothing and sends no notification.
        if (teamActivityItems != null && teamActivityItems.size() > 0) {
            this.items.addAll(teamActivityItems);
            // The whole list is rebound, not just the appended range.
            notifyDataSetChanged();
        }
    }

    public void finishLoading() {
        // Allows the scroll listener to request another page.
        isLoading = false;
    }

    public void clearItems() {
        // Clears the caller's shared list; isLoading and scrolledDistance keep their values.
        this.items.clear();
        notifyDataSetChanged();
    }


    private void bindActivityItem(TeamActivityViewHolder teamActivityViewHolder, int position) {
        final TeamActivityItem activityItem =
                items.get(position);
        if (activityItem != null) {
            // Actions that match no case keep an empty label and show no icon.
            String contentType = "";
            switch (activityItem.action) {
                case "upvote":
                    contentType = teamActivityViewHolder.mLikedStr;
                    teamActivityViewHolder.mActivityImage.setImageResource(R.drawable.ic_like);
                    break;
                case "created_card":
                    contentType = teamActivityViewHolder.mCreatedStr;
                    teamActivityViewHolder.mActivityImage.setImageResource(R.drawable.bulb_ic);
                    break;
                case "comment":
                    contentType = teamActivityViewHolder.mCommentedStr;
                    teamActivityViewHolder.mActivityImage.setImageResource(R.drawable.comment_btn);
                    break;
                // Both completion actions share one label and icon.
                case "smartbite_completed":
                case "assignment_completed":
                    contentType = teamActivityViewHolder.mCompletedStr;
                    teamActivityViewHolder.mActivityImage.setImageResource(R.drawable.rightmark_ic);
                    break;
                case "created_journey":
                    contentType = teamActivityViewHolder.mCreatedJourney;
                    teamActivityViewHolder.mActivityImage.setImageResource(R.drawable.ic_app_journey_default_icon);
                    break;
                case "created_pathway":
                    contentType = teamActivityViewHolder.mCreatedPathway;
                    teamActivityViewHolder.mActivityImage.setImageResource(R.drawable.ic_app_pathway_default_icon);
                    break;
                case "created_livestream":
                    contentType = teamActivityViewHolder.mCreatedLiveStream;
                    teamActivityViewHolder.mActivityImage.setImageResource(R.drawable.live_stream);
                    break;
                default:
                    // Clearing the icon keeps a recycled holder from showing the previous row's
                    // icon.
                    teamActivityViewHolder.mActivityImage.setImageDrawable(null);
                    break;

            }
            // The same grey tint is applied to every icon.
            teamActivityViewHolder.mActivityImage.setColorFilter(teamActivityViewHolder.mGrayColor);
            // remove newlines from text
            String text = activityItem.user.name + " " +
                    contentType + " " +
                    activityItem.snippet;

            // Markdown is rendered and then turned back into a plain string, so any styling is
            // dropped and only the text is kept.
            String mdText = MarkDownToHtmlUtil.markdownToCharSequence(text).toString().replace("\n", "");

            teamActivityViewHolder.mActivityTitle.setText(mdText);
            // The time view is hidden for every row.
            teamActivityViewHolder.mActivityTime.setVisibility(View.GONE);

            // A new listener is set on each bind and replaces the old one, so a recycled card
            // opens the item it now shows.
            teamActivityViewHolder.mActivityListContainer.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Connectivity is checked when the card is tapped, not when the row is
                            // bound.
                            if (!SystemUtil.hasInternetConnection(context))
                                listener.onNoInternet();
                            else
                                listener.onLinkableClick(activityItem.linkable.id, activityItem.linkable.type);
                        }
                    }
            );
        }
    }

    /**
     * Net vertical pixels scrolled since construction, summed by the scroll listener.
     */
    public int getScrolledDistance() {
        return scrolledDistance;
    }

    /**
     * Holds one activity row's views, tint colour and action labels; ButterKnife fills them when
     * the holder is created.
     */
    public static class TeamActivityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.activity_list_container)
        public CardView mActivityListContainer;

        @BindView(R.id.activity_image)
        public AppCompatImageView mActivityImage;

        @BindView(R.id.activity_title)
        public AppCompatTextView mActivityTitle;

        @BindView(R.id.activity_time)
        public AppCompatTextView mActivityTime;

        @BindColor(R.color.team_activity_icon_color)
        public int mGrayColor;

        @BindString(R.string.card_comment_post_liked)
        public String mLikedStr;

        @BindString(R.string.card_comment_post_created)
        public String mCreatedStr;

        @BindString(R.string.card_commented_on_post_commented)
        public String mCommentedStr;

        @BindString(R.string.card_comment_post_completed)
        public String mCompletedStr;

        @BindString(R.string.created_live_stream)
        public String mCreatedLiveStream;

        @BindString(R.string.created_pathway)
        public String mCreatedPathway;

        @BindString(R.string.created_journey)
        public String mCreatedJourney;


        public TeamActivityViewHolder(View itemView) {
            super(itemView);
            // The binding must run here, before bindActivityItem reads any of these fields.
            ButterKnife.bind(this, itemView);
        }
    }

}
