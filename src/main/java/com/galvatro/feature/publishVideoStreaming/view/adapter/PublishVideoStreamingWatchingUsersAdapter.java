/*
 * Shows a scrolling list of users. The screen type given at construction picks one of three row
 * layouts for every user row, and rows whose user type is "progress" become a load-more spinner.
 * Callers fill the list through setUsers, addUsers, addUser and updateUser. getItemViewType maps
 * each row to a code, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * dispatches to a bind method. A follow tap flips the User's following flag at once, sends the
 * request through the listener off the main thread, and flips it back on error. A scroll listener
 * asks for more rows near the end and waits for onLoadMoreFinished before asking again.
 */
package com.galvatro.feature.publishVideoStreaming.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Adapter for the users watching a video stream.
 * Binding and follow functionality are divided between the V1 and V2 layouts.
 */

public class PublishVideoStreamingWatchingUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These codes are returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. VIEW_TYPE_PROGRESS wins over the screen type for any "progress" row.
     */
    public static final int VIEW_TYPE_USER = 1;            //V1 UI
    public static final int VIEW_TYPE_USER_V2 = 2;         //V2 UI
    public static final int VIEW_TYPE_OVERVIEW_USER = 3;   //V2 UI
    public static final int VIEW_TYPE_PROGRESS = 4;        //V1 and V2 Load more type
    private Context context;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * cachedItemCount and lastVisiblePosition are refreshed on each scroll event. visibleThreshold
     * is how many rows from the end a load is requested.
     */
    private int lastVisiblePosition, visibleThreshold = 2, cachedItemCount;
    /**
     * Set when a load is requested and cleared only by onLoadMoreFinished, so no second request
     * starts between those two points.
     */
    private boolean loadingMore;
    private PublishVideoStreamingWatchingUsersAdapterListener listener;
    /**
     * Backing list for every row, including progress placeholder entries; an index in it is the
     * adapter position.
     */
    private List<User> users;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Fixed at construction; getItemViewType switches on it to choose the row layout.
     */
    private String screenType;
    /**
     * May be null; follow requests then send uid 0, and button tinting uses organizationId 0.
     */
    private User currentUser;

    /**
     * Only a LinearLayoutManager is kept, because the scroll listener reads the item count and
     * last visible position from it. Each adapter instance adds one more scroll listener to the
     * given RecyclerView.
     */
    public PublishVideoStreamingWatchingUsersAdapter(Context context, String screenType, RecyclerView recyclerView, User currentUserInstance) {
        this.screenType = screenType;
        this.context = context;
        users = new ArrayList<>();
        currentUser = currentUserInstance;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.recyclerView = recyclerView;
        addScrollListener();
        notifyDataSetChanged();
    }

    /**
     * Linear scan comparing ids; returns the first matching position, or -1 when no user has that
     * id.
     */
    private int indexOfUser(User user) {
        for (int index = 0; index < users.size(); index++) {
            if (users.get(index).id == user.id) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Return true if the users contain the given user
     *
     * @param user The user to check.
     * @return True if the user exists.
     */
    private boolean containsUser(User user) {
        for (int index = 0; index < users.size(); index++) {
            if ((users.get(index).id == user.id)) {
                return true;
            }
        }

        return false;
    }

    // The method that handles the following/follow
    private void toggleFollow(final User user, final StreamWatchingUsersViewHolder holder) {
        if (SystemUtil.hasInternetConnection(context)) {
            // The flag is flipped on the list's own User object before the request is sent. The
            // button shows the new state at once, and later rebinds of this row keep it.
            user.following = !user.following;
            updateFollowButton(user, holder);

            // The button stays disabled until the request finishes, so repeated taps cannot send
            // overlapping follow and unfollow calls.
            holder.mUserFollowButton.setEnabled(false);
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where the views may be touched. The last argument is the newly set state, so true
            // asks to follow.
            listener.followUser(
                    user.id,
                    currentUser != null ? currentUser.uid : 0,
                    "livestream_viewer_screen_type_follow",
                    user.following)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult stringResponseResult) {
                            // On success the button is re-enabled, and the event is tracked with
                            // the state now held in user.following.
                            holder.mUserFollowButton.setEnabled(true);
                            CleverTapUtil.Companion.trackFollowUser(user, user.following);
                        }

                        @Override
                        public void onError(Throwable error) {
                            // A failure restores the follow state from before the tap.
                            user.following = !user.following;
                            updateFollowButton(user, holder);
                            holder.mUserFollowButton.setEnabled(true);
                        }
                    });
        } else {
            // Without a connection the follow state is left unchanged and the listener's
            // onLoginRequired is called instead.
            listener.onLoginRequired();
        }
    }

    // The method that handles the following/follow
    private void toggleFollowV2(final User user, final StreamWatchingUsersViewHolderV2 holder) {
        if (SystemUtil.hasInternetConnection(context)) {
            // Same optimistic flip, disable and revert on error as toggleFollow,
            // using the V2 button styling.
            user.following = !user.following;
            updateFollowButtonV2(user, holder);

            holder.mFollowUnfollowButton.setEnabled(false);
            listener.followUser(
                    user.id,
                    currentUser != null ? currentUser.uid : 0,
                    "livestream_viewer_screen_type_follow",
                    user.following)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult stringResponseResult) {
                            holder.mFollowUnfollowButton.setEnabled(true);
                            CleverTapUtil.Companion.trackFollowUser(user, user.following);
                        }

                        @Override
                        public void onError(Throwable error) {
                            user.following = !user.following;
                            updateFollowButtonV2(user, holder);
                            holder.mFollowUnfollowButton.setEnabled(true);
                        }
                    });
        } else {
            listener.onLoginRequired();
        }
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Read on each scroll event in either direction, so upward scrolls near the end
                // also reach the check below.
                cachedItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 rows and the last visible row at position 18, 20 <= 18 + 2, so
                // a load is requested; at position 17 it is not.
                if (!loadingMore && (cachedItemCount <= (lastVisiblePosition + visibleThreshold))) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // Set even when no load-more listener is registered, so later scrolls request
                    // nothing until onLoadMoreFinished is called.
                    loadingMore = true;
                }
            }
        });
    }

    /**
     * Overview rows show only the avatar and a white name over a transparent background. The
     * follow button is hidden and no click listeners are set here.
     */
    private void bindOverviewUser(StreamWatchingUsersViewHolderV2 holder, int position) {

        User user = users.get(position);
        if (user != null) {

            holder.mJoinedUsersLayout.setBackgroundColor(holder.mTransparentColor);

            String userAvatarUrl = ImageUtil.getUserAvatarUrl(user);
            ImageUtil.getInstance().loadImage(context, userAvatarUrl, holder.mUserImage, true, currentUser);
            holder.mUserName.setTextColor(holder.mWhiteColor);
            if (user.name != null)
                holder.mUserName.setText(user.name);
            holder.mFollowUnfollowButton.setVisibility(View.GONE);
        }
    }

    private void bindUser(final StreamWatchingUsersViewHolder holder, int position) {
        final User user = users.get(position);
        if (user != null) {

            // The label view gets the fixed followers string; the number is written to a separate
            // view below.
            holder.mUserFollowerLabelAndCount.setText(holder.mPublishVideoStreamFollowers);
            String userAvatarUrl = ImageUtil.getUserAvatarUrl(user);
            ImageUtil.getInstance().loadImage(context, userAvatarUrl, holder.mUserImage, true, currentUser);
            if (user.handle != null) {
                holder.mUserHandle.setText(user.handle);
            }
            if (user.firstName != null) {
                holder.mUserName.setText(user.firstName);
            }
            // Negative counts are shown as "0": a followersCount of -1 gives "0", and 12 gives
            // "12".
            if (user.followersCount > -1) {
                String itemsCountDisplay = String.valueOf(user.followersCount);
                holder.mUserFollowerCount.setText(itemsCountDisplay);
            } else {
                holder.mUserFollowerCount.setText("0");
            }
            if (UserPermissionUtil.canFollowUser(user, currentUser)) {
                holder.mUserFollowButton.setVisibility(View.GONE);
            } else {
                updateFollowButton(user, holder);
                holder.mUserFollowButton.setVisibility(View.VISIBLE);
            }
            // The click listener is replaced on each bind, so a recycled holder toggles the user
            // it now shows, not the one bound before.
            holder.mUserFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleFollow(user, holder);
                }
            });
        }
    }

    private void bindUserV2(final StreamWatchingUsersViewHolderV2 holder, int position) {
        final User user = users.get(position);
        if (user != null) {
            String userAvatarUrl = ImageUtil.getUserAvatarUrl(user);
            ImageUtil.getInstance().loadImage(context, userAvatarUrl, holder.mUserImage, true, currentUser);

            // Falls back to first and last name only when both are present: with name null,
            // firstName "A" and lastName "B" the row shows "A B". Otherwise name is set as it is,
            // even when null.
            String userName = user.name;
            if (userName == null && user.firstName != null && user.lastName != null) {
                userName = user.firstName + " " + user.lastName;
            }
            holder.mUserName.setText(userName);
            if (UserPermissionUtil.canFollowUser(user, currentUser)) {
                holder.mFollowUnfollowButton.setVisibility(View.GONE);
            } else {
                updateFollowButtonV2(user, holder);
                holder.mFollowUnfollowButton.setVisibility(View.VISIBLE);
            }
            holder.mFollowUnfollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleFollowV2(user, holder);
                }
            });
            // A tap anywhere on the row reports the user to the listener; with no listener set the
            // tap does nothing.
            holder.mJoinedUsersLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onUserClick(user);
                    }
                }
            });
        }
    }

    /**
     * manage styles for whether the user is being followed/followed by user
     *
     * @param user   the user whose follow state is shown.
     * @param holder holder of user to check the present status of user
     */
    private void updateFollowButton(User user, StreamWatchingUsersViewHolder holder) {
        // A NullPointerException anywhere in the styling is caught and logged only when
        // EdDataConstant.DEBUG is set. The button keeps whatever styling had already been applied.
        try {
            final Drawable profileImage;
            // Followed rows get the selected drawable tinted with the colour string from
            // PresentationUtility.getOrgPrimaryColorPref, plus white text. Unfollowed rows get the
            // unselected drawable with a 2-pixel stroke in that colour and text in the same
            // colour.
            if (user.following) {
                holder.mUserFollowButton.setText(holder.mFollowingButtonText);
                profileImage = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
                profileImage.setColorFilter(Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorPref(context, currentUser != null ? currentUser.organizationId : 0)), PorterDuff.Mode.SRC_IN);
                holder.mUserFollowButton.setBackgroundDrawable(profileImage);
                holder.mUserFollowButton.setTextColor(Color.WHITE);
            } else {
                holder.mUserFollowButton.setText(holder.mFollowButtonText);
                profileImage = ContextCompat.getDrawable(context, R.drawable.feed_card_button_unselected);
                holder.mUserFollowButton.setBackgroundDrawable(profileImage);
                // The cast expects the unselected drawable, just installed as the background, to
                // be a GradientDrawable, so that its stroke can be set.
                GradientDrawable gradientDrawable = (GradientDrawable) holder.mUserFollowButton.getBackground();
                gradientDrawable.setStroke(2, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, currentUser != null ? currentUser.organizationId : 0)));
                holder.mUserFollowButton.setBackgroundDrawable(gradientDrawable);
                holder.mUserFollowButton.setTextColor(Color.parseColor((PresentationUtility.getOrgPrimaryColorPref(context, currentUser != null ? currentUser.organizationId : 0))));
            }
        } catch (NullPointerException e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught when trying to set follow/unfollow image resource " + e.getMessage());
            }
        }
    }

    /**
     * manage styles for whether the user is being followed/followed by user
     *
     * @param user   the user whose follow state is shown.
     * @param holder holder of user to check the present status of user
     */
    private void updateFollowButtonV2(User user, StreamWatchingUsersViewHolderV2 holder) {
        try {
            final Drawable profileImage;
            // Followed rows get the following background with black text. Unfollowed rows get the
            // follow background tinted with SRC_IN in the getOrgPrimaryColorPref colour, plus
            // white text.
            if (user.following) {
                holder.mFollowUnfollowButton.setText(holder.mFollowingButtonText);
                profileImage = ContextCompat.getDrawable(context, R.drawable.live_stream_following_button_background);
                holder.mFollowUnfollowButton.setBackgroundDrawable(profileImage);
                holder.mFollowUnfollowButton.setTextColor(holder.mBlackColor);
            } else {
                holder.mFollowUnfollowButton.setText(holder.mFollowButtonText);
                profileImage = ContextCompat.getDrawable(context, R.drawable.live_stream_follow_button_background);
                profileImage.setColorFilter(Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorPref(context, currentUser != null ? currentUser.organizationId : 0)),
                        PorterDuff.Mode.SRC_IN);
                holder.mFollowUnfollowButton.setBackgroundDrawable(profileImage);
                holder.mFollowUnfollowButton.setTextColor(holder.mWhiteColor);
            }
        } catch (NullPointerException e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught when trying to set follow/unfollow image resource " + e.getMessage());
            }
        }
    }

    /**
     * @param user It is updating or comparing user.
     * @return the loaded user with the same id, if its info is available
     **/
    public User getAlreadyLoadedUser(User user) {
        // Scans for the first user with the same id and returns it only when its userInfoAvailable
        // flag is set. The break stops at that first id match, so null means either no match or
        // that user's info is not yet available.
        try {
            if (users != null && user != null) {
                for (User mUser : users) {
                    if (user.id == mUser.id) {
                        if (mUser.userInfoAvailable)
                            return mUser;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception Caught in PublishVideoStreamingWatchersAdapters getAlreadyLoadedUser method ==>> " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Returns the adapter's own list field, so changes made through it skip the notify calls that
     * refresh the view.
     */
    public List<User> getUsers() {
        return users;
    }

    /**
     * This Method Removes the Progress Bar Item from the end of the Users List.
     **/
    public void removeProgressItem() {
        // Only the last element is checked, so a progress entry anywhere else in the list is left
        // in place.
        if (users != null && users.size() > 0) {
            User user = users.get(users.size() - 1);
            if (user != null) {
                if ("progress".equalsIgnoreCase(user.type)) {
                    users.remove(users.size() - 1);
                    // After the removal, size equals the removed position: 11 rows with the
                    // spinner at 10 leave 10 rows, and removal is notified at position 10.
                    notifyItemRemoved(users.size());
                }
            }
        }
    }

    /**
     * Removes a user from the list.
     *
     * @param user The user to be removed.
     */
    public synchronized void removeUser(User user) {
        // Acts only when a user with the same id is present, and then ends with a full data-set
        // refresh.
        if (user != null) {
            if (containsUser(user)) {
                users.remove(user);
                int index = indexOfUser(user);
                if (index != -1) {
                    User user1 = users.get(index);
                    users.remove(user1);
                }
                notifyDataSetChanged();
            }
        }
    }

    public void clearUsers() {
        if (users != null) {
            users.clear();
            notifyDataSetChanged();
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Call this once a load-more request has completed; until then the scroll listener never calls
     * onLoadMore again.
     */
    public void onLoadMoreFinished() {
        loadingMore = false;
    }

    public void setListener(PublishVideoStreamingWatchingUsersAdapterListener listener) {
        this.listener = listener;
    }

    public void addUsers(List<User> usersList) {
        if (usersList != null) {
            // New users are appended, then the field is reassigned to the list returned by
            // DataUtils.removeDuplicateUsers. Afterwards users may refer to a different list than
            // getUsers returned before.
            users.addAll(usersList);
            users = DataUtils.removeDuplicateUsers(users);
            notifyDataSetChanged();
        }
    }

    public void updateUser(User user, boolean notifyChange) {
        try {
            if (users != null && user != null) {
                // index is incremented before the id comparison, so it equals mUser's position.
                // Only the first id match is replaced, and the new user is passed as the payload
                // to notifyItemChanged.
                int index = -1;
                for (User mUser : users) {
                    index++;
                    if (user.id == mUser.id) {
                        users.set(index, user);
                        if (notifyChange)
                            notifyItemChanged(index, user);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception Caught in PublishVideoStreamingWatchingUsersAdapter updateUsers method ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public int getItemCount() {
        return (users != null) ? users.size() : 0;
    }

    /**
     * Return the stable ID for the item at <code>position</code>. If {@link #hasStableIds()}
     * would return false this method should return {@link Adapter#NO_ID}. The default implementation
     * of this method returns {@link Adapter#NO_ID}.
     *
     * @param position Adapter position to query
     * @return the stable ID of the item at position
     */
    @Override
    public long getItemId(int position) {
        // The ID follows the position, so a user's ID changes whenever rows before it are added or
        // removed.
        return position;  // select position as ID
    }

    /**
     * Return the view type of the item at <code>position</code> for the purposes of view recycling.
     * <p>
     * <p>The default implementation of this method returns 0, making the assumption of a single view
     * type for the adapter. Unlike ListView adapters, types need not
     * be contiguous. Consider using id resources to uniquely identify item view types.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * <code>position</code>. Type codes need not be contiguous.
     */
    @Override
    public int getItemViewType(int position) {
        // Example: a user whose type is "PROGRESS" gets VIEW_TYPE_PROGRESS under any screen type.
        // For other users, "search_screen_type" and "live_stream_version_two" both give
        // VIEW_TYPE_USER_V2.
        User user = users.get(position);
        // an unknown screen type leaves the position as the view type
        int viewType = position;
        String posId = user.type;
        if (posId != null && posId.equalsIgnoreCase("progress")) {
            viewType = VIEW_TYPE_PROGRESS;
        } else {
            switch (screenType) {
                case "live_stream_end_overview_screen":
                    viewType = VIEW_TYPE_OVERVIEW_USER;
                    break;
                case "live_stream_version_one":
                    viewType = VIEW_TYPE_USER;
                    break;
                case "search_screen_type":
                case "live_stream_version_two":
                    viewType = VIEW_TYPE_USER_V2;
                    break;
            }
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's own view type, which was fixed when the holder was created,
        // so each cast matches the holder class chosen in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            //V1 View Holder
            case VIEW_TYPE_USER:
                bindUser((StreamWatchingUsersViewHolder) holder, position);
                break;
            //V2 View Holder
            case VIEW_TYPE_USER_V2:
                bindUserV2((StreamWatchingUsersViewHolderV2) holder, position);
                break;
            //V2 Overview Screen
            case VIEW_TYPE_OVERVIEW_USER:
                bindOverviewUser((StreamWatchingUsersViewHolderV2) holder, position);
                break;
            //Load More Indicator(V1 and V2 Same)
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressHolder = (ProgressViewHolder) holder;
                // A new ConfigureProgressViewHolder is built on each bind just to tint the spinner
                // for currentUser.
                ConfigureProgressViewHolder configureProgressViewHolder = new ConfigureProgressViewHolder(context, currentUser);
                configureProgressViewHolder.tintProgress(progressHolder);
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // V2 and overview rows inflate the same layout and holder class; they differ only in the
        // bind method that onBindViewHolder calls for them.
        switch (viewType) {
            //V1 View Holder
            case VIEW_TYPE_USER:
                View userView = inflater.inflate(R.layout.publish_video_stream_user_item, parent, false);
                viewHolder = new StreamWatchingUsersViewHolder(userView);
                break;
            //V2 View Holder
            case VIEW_TYPE_USER_V2:
                View userViewV2 = inflater.inflate(R.layout.live_stream_joined_users_layout, parent, false);
                viewHolder = new StreamWatchingUsersViewHolderV2(userViewV2);
                break;
            //V2 Overview Screen
            case VIEW_TYPE_OVERVIEW_USER:
                View overViewUserV2 = inflater.inflate(R.layout.live_stream_joined_users_layout, parent, false);
                viewHolder = new StreamWatchingUsersViewHolderV2(overViewUserV2);
                break;
            //Load More Indicator(V1 and V2 Same)
            case VIEW_TYPE_PROGRESS: {
                View v = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(v);
            }
            break;
        }
        return viewHolder;
    }

    public void addUser(User user) {
        if (user != null && !containsUser(user)) {
            // The user is appended only when no user with the same id is present, and the inserted
            // position is the new last index.
            users.add(users.size(), user);
            notifyItemInserted(users.size() - 1);
        }
    }

    /**
     * Sets the users.
     *
     * @param users The list of users to set.
     */
    public synchronized void setUsers(List<User> users) {
        // Both branches clear the list first, so passing null or an empty list empties the
        // adapter. Otherwise the given users are copied into the existing list.
        if (users != null && users.size() > 0) {
            this.users.clear();
            this.users.addAll(users);
            notifyDataSetChanged();
        } else {
            this.users.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears all users from the list.
     */
    public void removeAllUsers() {
        users.clear();
        notifyDataSetChanged();
    }

    /**
     * Callbacks from the adapter's view holders.
     **/
    public interface PublishVideoStreamingWatchingUsersAdapterListener {
        /**
         * Must return a Single for the follow request; the toggle methods subscribe to it on the
         * io scheduler and observe it on the main thread. follow is the state being requested:
         * true to follow, false to unfollow.
         */
        Single followUser(int userId, int currentUserId, String screenType, boolean follow);

        /**
         * Called when any part of a V2 row is tapped.
         */
        void onUserClick(User user);

        /**
         * Called by both toggle methods when SystemUtil reports no internet connection.
         */
        void onLoginRequired();
    }

    /**
     * ViewHolder V1 for publish video list
     */
    public class StreamWatchingUsersViewHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife.bind in the constructor fills these fields from the item view's ids. In this
         * V1 row the follow control is a text view, not a button.
         */
        @BindView(R.id.user_image)
        public AppCompatImageView mUserImage;
        @BindView(R.id.user_handle)
        public AppCompatTextView mUserHandle;
        @BindView(R.id.user_first_name)
        public AppCompatTextView mUserName;
        @BindView(R.id.user_follower_label)
        public AppCompatTextView mUserFollowerLabelAndCount;
        @BindView(R.id.user_follower_count)
        public AppCompatTextView mUserFollowerCount;
        @BindView(R.id.user_follow_button)
        public AppCompatTextView mUserFollowButton;

        @BindString(R.string.following_button_text)
        public String mFollowingButtonText;
        @BindString(R.string.follow_button_text)
        public String mFollowButtonText;
        @BindString(R.string.publishvideostream_viewers_info_followers_label)
        public String mPublishVideoStreamFollowers;

        public StreamWatchingUsersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ViewHolder V2 for publish video list V2 and Overview Screen
     */
    public class StreamWatchingUsersViewHolderV2 extends RecyclerView.ViewHolder {
        /**
         * Used for both V2 and overview rows. Besides the views, ButterKnife.bind resolves the
         * colours and strings below from resources when the holder is constructed.
         */
        @BindView(R.id.joined_profile_icon)
        public AppCompatImageView mUserImage;
        @BindView(R.id.joined_name)
        public AppCompatTextView mUserName;
        @BindView(R.id.joined_users_layout)
        public ConstraintLayout mJoinedUsersLayout;
        @BindView(R.id.follow_unfollow_button)
        public AppCompatButton mFollowUnfollowButton;

        @BindColor(R.color.white)
        public int mWhiteColor;
        @BindColor(R.color.black)
        public int mBlackColor;
        @BindColor(R.color.black_shade_alpha_00)
        public int mTransparentColor;

        @BindString(R.string.following_button_text)
        public String mFollowingButtonText;
        @BindString(R.string.follow_button_text)
        public String mFollowButtonText;


        public StreamWatchingUsersViewHolderV2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
