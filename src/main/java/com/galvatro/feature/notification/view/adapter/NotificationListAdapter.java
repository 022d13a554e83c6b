/*
 * Shows a notification list in a RecyclerView with two row kinds: notification rows, and a loading
 * row for items whose type is "progress". A scroll listener added in the constructor asks the
 * OnLoadMoreListener for more when the last visible row is near the end, then holds off until
 * resetLoading is called; updateItems appends to, or on refresh replaces, the shared items list.
 * Taps on a row or its message go through handleNotificationClick, which hides the unread dot and
 * reports the item to the NotificationListAdapterListener. It then routes by deep-link type to
 * that listener or shows a "not supported" snackbar.
 */
package com.galvatro.feature.notification.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.EdNotification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.notification.view.listeners.OnLoadMoreListener;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.view.ReadMoreTextView;

import java.util.List;

import timber.log.Timber;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_NOTIFICATION = 1;
    /**
     * These two values are what getItemViewType returns and what onCreateViewHolder and
     * onBindViewHolder switch on; they must stay in step.
     */
    public static final int ITEM_TYPE_PROGRESS = 10;
    /**
     * Deep-link type strings are matched ignoring case in handleNotificationClick.
     */
    public static final String DEEP_LINK_TYPE_CARD="card";
    public static final String DEEP_LINK_TYPE_VIDEO_STREAM = "video_stream";
    //post deeplink types
    public static final String DEEP_LINK_TYPE_POST = "post";
    public static final String DEEP_LINK_TYPE_FOLLOW = "follow";
    public static final String DEEP_LINK_TYPE_COLLECTION = "collection";
    public static final String DEEP_LINK_TYPE_TEAM = "team";
    public static final String DEEP_LINK_TYPE_JOURNEY = "journey";
    public static final String DEEP_LINK_TYPE_CHANNEL = "channel";
    public static final String DEEP_LINK_TYPE_TRAINING_REGISTRATION="TrainingRegistration";
    //project submission
    public static final String DEEP_LINK_TYPE_PROJECT_SUBMISSION="project_submission";

    public CoordinatorLayout coordinatorLayout;
    /**
     * Assigned only if the RecyclerView already has a LinearLayoutManager when the adapter is
     * built; the scroll listener reads it on every scroll.
     */
    public LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * True from the moment a load-more is triggered until resetLoading, so one scroll past the
     * threshold triggers once, not on every scroll event.
     */
    private boolean isLoading;
    /**
     * With 20 items the trigger fires once the last visible position reaches 18, since 20 <= 18 +
     * 2.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItemPosition, totalItemCount;
    private OnLoadMoreListener loadMoreListener;

    private Context context;
    /**
     * Listener to notify clicking of the notification item
     */
    private NotificationListAdapterListener listener;
    /**
     * Items which needs to show in the list
     */
    private List<NotificationItem> items;

    private User currentUser;
    private Organization organization;

    public NotificationListAdapter(Context context, RecyclerView recyclerView,
                                   CoordinatorLayout coordinatorLayout,
                                   List<NotificationItem> items, User currentUser, Organization organization) {

        this.context = context;
        this.coordinatorLayout = coordinatorLayout;
        // The layout manager has to be attached before this constructor runs, or layoutManager
        // stays unset.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }

        this.recyclerView = recyclerView;
        setupScrollListener();
        this.items = items;
        this.currentUser = currentUser;
        this.organization = organization;
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                totalItemCount = layoutManager.getItemCount();
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // isLoading is set even when no loadMoreListener exists, so a listener set later
                // will not fire until resetLoading is called.
                if (!isLoading && totalItemCount <= (lastVisibleItemPosition + visibleThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    isLoading = true;
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        NotificationItem item = items.get(position);
        // Only a type equal to "progress", in any letter case, gives the loading row; every other
        // type is a notification row.
        if (item.type.equalsIgnoreCase("progress")) {
            return ITEM_TYPE_PROGRESS;
        } else {
            return ITEM_TYPE_NOTIFICATION;
        }
    }

    /**
     * Binds one notification row. Any exception while binding is caught and logged, so a bad item
     * leaves a partly bound row, without click listeners, instead of crashing the list.
     */
    public void bindNotificationItem(NotificationListViewHolder holder, int position) {
        try {
            NotificationItem item = items.get(position);
            String deepLinkType = item.deepLinkType;

            String imageUrl = null;
            // Avatar source: the item's user if present, else the organization image with an https
            // prefix, else a null URL handed to the loader.
            if (item.user!=null){
                imageUrl = ImageUtil.getUserAvatarUrl(item.user);
            }else if (organization!=null){
                imageUrl = PresentationUtility.addHttpsPrefix(organization.imageUrl);
            }
            ImageUtil.getInstance().loadImage(context, imageUrl, holder.mProfileIcon, true, currentUser);
            if (item.user != null && item.user.isSuspended) {
                holder.mSuspendedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.mSuspendedIcon.setVisibility(View.GONE);
            }
            // The message is parsed as HTML, so tags in it are rendered rather than shown.
            holder.mNotificationMessage.setText(Html.fromHtml(item.message));
            holder.mTimeStamp.setText(DateTimeUtil.notificationTimestamp(item.createdAt));

            // Seen items hide the dot; unseen items show it, tinted with the organization's stored
            // primary color when an organization is known. A color string that Color.parseColor
            // rejects throws into the catch below.
            if (item.seen) {
                holder.mUnreadIcon.setVisibility(View.GONE);
            } else {
                if (organization!=null) {
                    Drawable mutate = DrawableUtil.applyThemeTint(holder.mCircularUnReadDrawable, Color.parseColor(
                            PresentationUtility.getOrgPrimaryColorPref(context, organization.id)));
                    holder.mUnreadIcon.setImageDrawable(mutate);
                }

                holder.mUnreadIcon.setVisibility(View.VISIBLE);
            }

            // The lambdas capture this item and its deep-link type, and each rebind replaces them,
            // so a recycled row always acts on its current item.
            holder.mProfileIcon.setOnClickListener(v-> openUserProfile(item,v));
            holder.mNotificationMessage.setOnClickListener(v -> onMessageClick(holder,item,deepLinkType,v));
            holder.itemView.setOnClickListener(v -> onItemClick(holder,item,deepLinkType,v));
        } catch (Exception e) {
            // Click listeners are cleared so a partly bound row never acts on a previous item.
            holder.mProfileIcon.setOnClickListener(null);
            holder.mNotificationMessage.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            Timber.e(e, "Exception caught while updating VideoStream Notification Item ==>> %s", e.getMessage());
        }
    }

    private void openUserProfile(NotificationItem item, View view) {
        if (item != null && item.user != null) {
            // The profile screen is told whether the notification's user is the signed-in user.
            ProfileNavigator.openProfileV5(context, item.user.id, EdDataUtility.isSameUser(currentUser, item.user), "notification_screen_type");
        }
    }


    private void onMessageClick(NotificationListViewHolder holder,NotificationItem item,String deepLinkType,View view){

        // A tap on "read more" only expands the text and must not open the notification
        if (holder.mNotificationMessage.toggledByUser) {
            // Reset so that the next tap on the message opens the notification.
            holder.mNotificationMessage.toggledByUser = false;
        } else {
            handleNotificationClick(holder,item,deepLinkType);
        }

    }

    private void onItemClick(NotificationListViewHolder holder,NotificationItem item,String deepLinkType,View view){
        handleNotificationClick(holder,item,deepLinkType);
    }

    private void handleNotificationClick(NotificationListViewHolder holder, NotificationItem item,
                                         String deepLinkType) {

        //Parent notification types are not opened from here
        for (EdNotification.NotificationItemType itemTypeVal : EdNotification.NotificationItemType.values()) {
            // Such items return before anything else, so they are neither marked seen nor read.
            if (item.type.equalsIgnoreCase(itemTypeVal.toString())) {
                return;
            }
        }


        // Both branches hide the dot, but only the first tap on an unseen item sets seen and calls
        // markItemSeen, so that call happens once per item.
        if (!item.seen) {
            //If not seen, mark as seen
            holder.mUnreadIcon.setVisibility(View.GONE);
            item.seen = true;
            if (listener != null) {
                listener.markItemSeen(item);
            }
        } else {
            holder.mUnreadIcon.setVisibility(View.GONE);
        }

        int notificationId = item.id;
        if (notificationId >0 && listener != null){
            // These listener calls run before the routing below and are skipped when no listener
            // is set.
            listener.markNotificationRead(notificationId);
        }

        //Handle notification item click event
        if (listener != null && item.deepLinkType != null) {
            // deepLinkType was captured from item.deepLinkType at bind time, so the null check
            // above covers it too. All types listed here go to openDeepLink with the id and type.
            if (DEEP_LINK_TYPE_CARD.equalsIgnoreCase(deepLinkType)||
                    DEEP_LINK_TYPE_VIDEO_STREAM.equalsIgnoreCase(deepLinkType)
                    || DEEP_LINK_TYPE_COLLECTION.equalsIgnoreCase(deepLinkType)
                    ||DEEP_LINK_TYPE_JOURNEY.equalsIgnoreCase(deepLinkType)
                    ||DEEP_LINK_TYPE_CHANNEL.equalsIgnoreCase(deepLinkType)
                    || DEEP_LINK_TYPE_TRAINING_REGISTRATION.equalsIgnoreCase(deepLinkType)
                    || DEEP_LINK_TYPE_PROJECT_SUBMISSION.equalsIgnoreCase(deepLinkType)) {
                listener.openDeepLink(item.deepLinkId,item.deepLinkType);
            }else if (deepLinkType.equalsIgnoreCase(DEEP_LINK_TYPE_POST)){
                listener.openPostDetail(item.deepLinkId,item.deepLinkType);
            }else if (deepLinkType.equalsIgnoreCase(DEEP_LINK_TYPE_TEAM)){
                listener.openTeamDetail(item.type,item.deepLinkId);
            }else if (deepLinkType.equalsIgnoreCase(DEEP_LINK_TYPE_FOLLOW)){
                // A follow notification with exactly one user opens that profile; no user list, or
                // several users, opens the followers list instead.
                if (item.users!=null&&item.users.size()==1){
                    listener.openUserProfile(context,item.users.get(0));
                }else {
                    listener.openFollowersList(item);
                }
            }else {
                // An unrecognised type still reaches the tracking call below.
                SnackBarUtil.showSnackBarWithAction(context,coordinatorLayout,context.getString(R.string.notification_not_supported),false,null,null);
            }
            int id = item.id;
            // Taps are tracked only for positive ids and only when a listener and deep-link type
            // are present.
            if (id>0){
                CleverTapUtil.trackNotificationTapped(currentUser,id);
            }

        } else {
            // Without a listener or a deep-link type the tap only shows this snackbar, after the
            // seen and read steps above.
            SnackBarUtil.showSnackBarWithAction(context,coordinatorLayout,context.getString(R.string.notification_not_supported),false,null,null);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The switch is on the holder's own view type; any value other than the two constants
        // binds nothing.
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_NOTIFICATION:
                bindNotificationItem((NotificationListViewHolder) holder, position);
                break;

            case ITEM_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // A new ConfigureProgressViewHolder is made on each bind just to tint the progress
                // bar.
                new ConfigureProgressViewHolder(context,currentUser).tintProgress(progressViewHolder);
                break;
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for a view type not listed below.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM_TYPE_NOTIFICATION:
                View videoStreamListItemView = layoutInflater.inflate(R.layout.notification_list_item, parent, false);
                viewHolder = new NotificationListViewHolder(videoStreamListItemView);
                break;
            case ITEM_TYPE_PROGRESS:
                View v = layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(v);
                break;
        }


        return viewHolder;

    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes for every row after an insert or removal.
        return position;
    }

    /**
     * Removes only the first item whose deepLinkId matches and ignores non-positive ids. position
     * counts loop steps so notifyItemRemoved gets the removed index; for example, a match at the
     * third item gives 2. The break is required, since continuing a for-each after items.remove
     * throws ConcurrentModificationException.
     */
    public void removeItemByDeepLinkId(int deepLinkId) {
        if (deepLinkId>0) {
            if (items!=null&&items.size()>0) {
                int position = -1;
                for (NotificationItem item : items) {
                    position = position + 1;
                    if (item.deepLinkId == deepLinkId) {
                        items.remove(item);
                        notifyItemRemoved(position);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the adapter's own list, the same one passed to the constructor, so changes made
     * through it show only after a notify call.
     */
    public List<NotificationItem> getItems() {
        return items;
    }

    /**
     * Call when a load-more finishes so the scroll listener can trigger the next page.
     */
    public void resetLoading() {
        isLoading = false;
    }

    /**
     * On refresh the list is emptied first; new items are then appended in order, so 10 existing
     * plus 5 new gives 15 without refresh or 5 with it. A null or empty videoStreams only clears
     * or leaves the list. The final notifyDataSetChanged redraws everything.
     */
    public void updateItems(List<NotificationItem> videoStreams, boolean isRefresh) {
        if (isRefresh) {
            // This clears the caller's list given to the constructor, which must not be null here.
            items.clear();
            notifyDataSetChanged();
        }

        if (videoStreams != null && videoStreams.size() > 0) {
            for (NotificationItem item : videoStreams) {
                items.add(items.size(), item);
            }
        }

        notifyDataSetChanged();
    }


    public void setListener(NotificationListAdapterListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public static class NotificationListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_list_container)
        public RelativeLayout mNotificationListContainer;

        @BindView(R.id.unread_icon)
        public AppCompatImageView mUnreadIcon;

        @BindView(R.id.profile_icon)
        public AppCompatImageView mProfileIcon;

        @BindView(R.id.notification_message)
        public ReadMoreTextView mNotificationMessage;

        @BindView(R.id.time_stamp)
        public AppCompatTextView mTimeStamp;

        @BindView(R.id.suspended_icon)
        public AppCompatImageView mSuspendedIcon;

        @BindDrawable(R.drawable.circular_unread_bg)
        public Drawable mCircularUnReadDrawable;

        @BindView(R.id.tv_pathwaySubCardV2_thumbnail)
        public AppCompatImageView mNotificationImage;

        public NotificationListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //Listener for notification list item
    public interface NotificationListAdapterListener {
        /**
         * markItemSeen is called only on the first tap of an unseen item; markNotificationRead is
         * called on every handled tap with a positive id.
         */
        void markItemSeen(NotificationItem item);
        void markNotificationRead(int assertId);
        void openDeepLink(int assetId,String type);
        void openUserProfile(Context context, User user);
        void openFollowersList(NotificationItem item);
        void openTeamDetail(String type,int teamId);
        void openPostDetail(int postId,String type);
    }


}
