/*
 * Shows a paged list of users in a RecyclerView, with row types chosen from each User's current
 * value and a trailing progress row while more data loads. A scroll listener asks
 * OnItemClickListener.onLoadMore for the next page when the last visible row nears the end. It
 * stays latched through the loading flag until onLoadingComplete is called. addLoadingItem and the
 * two removeLoadingItem methods add and drop the progress row. Follow taps flip the User's
 * following flag at once, ask the listener to apply the change, and flip it back if that request
 * fails. Every mutator edits the shared users list in place and then sends the matching notify
 * call.
 */
package com.galvatro.feature.user.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.imageViewer.view.activity.UserImageDialog;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the placeholder row whose User has current == -1.
     */
    public static final int TYPE_PROGRESS = 10;
    /**
     * View type of every real user row (current >= 0).
     */
    public static final int TYPE_USER = 1;
    public String source;
    @Nullable
    private List<User> users;
    private Context context;

    public User currentUser;

    /**
     * These two are overwritten on each scroll event and are only read inside that same callback.
     */
    private int lastVisiblePosition;
    private int cachedItemCount;
    /**
     * How many rows before the end a page request is triggered.
     */
    private int visibleThreshold = 2;
    /**
     * True from the page request until onLoadingComplete, so one request is made per page however
     * many scroll events arrive.
     */
    private boolean loading;
    private OnItemClickListener listener;
    public WrapContentLinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    /**
     * The recycler view's layout manager must already be set and be a
     * WrapContentLinearLayoutManager. The scroll listener reads layoutManager, and it is only
     * assigned in that case.
     */
    public PeopleAdapter(Context context, RecyclerView recyclerView, @Nullable List<User> users,
                         String source, User currentUser) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.source = source;
        this.currentUser = currentUser;
        if (recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager)
            this.layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        this.users = users;
        attachScrollListener();
    }

    private void attachScrollListener() {
        // setListener must be called before the first scroll event, because this callback calls
        // the listener without a null check.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                cachedItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Example: 20 items, last visible position 18, threshold 2 gives 20 <= 20, so
                // onLoadMore runs once and loading becomes true.
                if (!loading && cachedItemCount <= (lastVisiblePosition + visibleThreshold)) {
                    listener.onLoadMore();
                    loading = true;
                }
            }
        });
    }

    public void clearUsers() {
        // Requires a non-null list; a null list throws here.
        users.clear();
        notifyDataSetChanged();
    }

    public void onLoadingComplete() {
        loading = false;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty input is ignored. Otherwise rows are appended, duplicates are removed through
     * DataUtils, and the field takes the returned list before a full refresh.
     */
    public void appendUsers(List<User> users) {
        if (users != null && users.size() > 0) {
            this.users.addAll(users);
            this.users = DataUtils.removeDuplicateUsers(this.users);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces only the first row whose id matches and redraws just that row. Nothing happens when
     * no row matches or the list is null.
     */
    public void updateUser(User user) {
        if (this.users != null) {
            int i = -1;
            for (User userCheck : this.users) {
                i++;
                if (userCheck.id == user.id) {
                    this.users.set(i, user);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids shift whenever rows are inserted or removed above.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        // Example: current 3 gives TYPE_USER, current -1 gives TYPE_PROGRESS, and current -4 gives
        // -5, which inflates an empty NoViewHolder row.
        int current = users.get(position).current;
        if (current > -1) {
            itemViewType = TYPE_USER;
        } else if (current == -1) {
            itemViewType = TYPE_PROGRESS;
        } else {
            itemViewType = -5;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's type, the same value onCreateViewHolder received for it, so
        // each cast matches the holder built there.
        switch (holder.getItemViewType()) {
            case TYPE_USER:
                bindUser((UserViewHolder) holder, position);
                break;
            case TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // Progress rows only need their spinner tinted for the current user. A new helper
                // is created on every bind.
                new ConfigureProgressViewHolder(context, currentUser).tintProgress(progressViewHolder);
                break;
            case -5:
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("onBindViewHolder() ==>> View Not Implemented");
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        View v;
        switch (viewType) {
            case TYPE_USER:
                v = inflater.inflate(R.layout.user_feature_people_list_item_v2, parent, false);
                holder = new UserViewHolder(v);
                break;
            case -5:
                v = inflater.inflate(R.layout.common_list_item_no_view, parent, false);
                holder = new NoViewHolder(v);

                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                }
                break;
            case TYPE_PROGRESS:
                v = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                holder = new ProgressViewHolder(v);
                break;
        }
        return holder;
    }

    /**
     * Rows are recycled, so every view state and click listener is set on each bind, overwriting
     * whatever the previous user left there.
     */
    private void bindUser(final UserViewHolder holder, final int position) {
        final User user = users.get(position);
        final String imageUrl = ImageUtil.getUserImageUrl(user);
        ImageUtil.getInstance().loadUserImage(context, imageUrl, holder.mProfileIcon, true, currentUser);
        holder.mName.setText(user.name);

        // Example: 5 followers formats the holder's followers string with 5; 0 hides the line
        // entirely.
        if (user.followersCount > 0) {
            holder.mFollowersCount.setVisibility(View.VISIBLE);
            holder.mFollowersCount.setText(String.format(holder.mViewTextFollowers, user.followersCount));
        } else {
            holder.mFollowersCount.setVisibility(View.GONE);
        }

        // The job title shows only when the feature flag allows it for the current user, the
        // profile exists and the title is not blank.
        if (LaunchDarklyManager.isShowUserJob(context, currentUser) && user.profile != null && PresentationUtility.isNonBlank(user.profile.jobTitle)) {
            holder.mDesignation.setVisibility(View.VISIBLE);
            holder.mDesignation.setText(user.profile.jobTitle);
        } else {
            holder.mDesignation.setVisibility(View.GONE);
        }

        // Only the first role decides the crown icon and what a crown tap reports.
        if (user.roles != null && user.roles.size() > 0) {
            String role = user.roles.get(0);
            PresentationUtility.setRollImage(context, holder.mProfileCrown, role);
            holder.mProfileCrown.setOnClickListener(view -> onCrownClick(role, view));
        } else {
            holder.mProfileCrown.setVisibility(View.GONE);
        }

        Resources resources = context.getResources();
        if (!UserPermissionUtil.canFollowUser(user, currentUser) && !user.isSuspended) {
            holder.mFollowBtn.setVisibility(View.VISIBLE);

            if (user.following) {
                holder.mFollowBtn.setPressed(true);
                holder.mFollowBtn.setText(holder.mFeedconstantsFollowingbutton);
                holder.mFollowBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.feed_card_button_unselected));
                GradientDrawable mGradientDrawable = (GradientDrawable) holder.mFollowBtn.getBackground();
                // The outlined "following" style borrows the organization's primary color for a
                // 2-pixel stroke and the text. Organization 0 is used when there is no current
                // user.
                mGradientDrawable.setStroke(2, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, currentUser != null ? currentUser.organizationId : 0)));
                holder.mFollowBtn.setBackgroundDrawable(mGradientDrawable);
                holder.mFollowBtn.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, currentUser != null ? currentUser.organizationId : 0)));
            } else {
                holder.mFollowBtn.setPressed(false);
                holder.mFollowBtn.setText(holder.mFeedconstantsFollowbutton);
                Drawable background = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
                // The filled "follow" style tints the whole background with the organization color
                // and uses white text.
                background.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, currentUser != null ? currentUser.organizationId : 0)), PorterDuff.Mode.SRC_IN);
                holder.mFollowBtn.setBackgroundDrawable(background);
                holder.mFollowBtn.setTextColor(resources.getColor(R.color.white));
            }

        } else {
            holder.mFollowBtn.setVisibility(View.GONE);
        }
        // Suspended users get the marker icon; every other user has it hidden.
        holder.mSuspendedIcon.setVisibility(user.isSuspended ? View.VISIBLE : View.GONE);

        // Image and row taps are wired only when the listener can supply a session service.
        if (listener != null && listener.getSessionService() != null) {
            holder.mProfileIcon.setOnClickListener(view -> openUserImage(imageUrl, user, view));
            holder.mUserFeatureContainer.setOnClickListener(buildUserClickListener(context,
                listener.getSessionService(), user));
        }
        // The follow tap is always wired and receives the same User object the list holds, so its
        // edits change the list row directly.
        holder.mFollowBtn.setOnClickListener(view -> onFollowClick(user, holder, view));
    }

    private void onFollowClick(final User user, final UserViewHolder holder, View view) {
        // Toggle optimistically; an unfollow is only sent after the user confirms it.
        user.following ^= true;
        // The flag has already been flipped here. true means the user wants to follow, which is
        // sent straight away; false needs confirmation first.
        if (user.following) {
            followUser(holder, user);
        } else {
            // The confirmation text is the holder's format string filled with the user's name and
            // read as HTML.
            Spanned message = Html.fromHtml(String.format(holder.mStringUnfollowUserConfirmation, user.name));
            DialogBuilderUtil.showSpannedAlertDialog(context, "", message, holder.mStringUnfollowLabel, holder.mStringCancel,
                    (dialog, which) -> onUnfollowConfirmed(holder, user, dialog, which),
                    (dialog, which) -> cancelUnfollow(user, dialog, which),
                    false, currentUser.organizationId);
        }
    }

    /**
     * Called with user.following already set to the requested state. The row is redrawn before the
     * request so the button changes at once. It only updates the list while the holder is still
     * attached; a detached holder reports -1.
     */
    private void followUser(final UserViewHolder holder, final User user) {
        if (holder.getAdapterPosition() >= 0)
            updateUserAt(user, holder.getAdapterPosition());
        // The request runs on the Schedulers.io() scheduler and the result is delivered on the main
        // thread, where list and view updates are allowed.
        listener.requestFollowChange(user, user.following)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleSubscriber<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    // On success the follower count moves toward the new state, the row is redrawn
                    // and the listener is told about the change.
                    if (user.following) {
                        user.followersCount++;
                        user.followersCount = user.followersCount++;
                    } else {
                        user.followersCount--;
                        user.followersCount = user.followersCount--;
                    }
                    if (holder.getAdapterPosition() >= 0)
                        updateUserAt(user, holder.getAdapterPosition());
                    listener.onFollowChanged(user);
                    CleverTapUtil.Companion.trackUserFollowUnFollow(user, user.following);
                }

                @Override
                public void onError(Throwable error) {
                    // A failed request restores the flag from before the tap and redraws the row,
                    // so the button shows its old state again.
                    user.following = !user.following;
                    if (holder.getAdapterPosition() >= 0)
                        updateUserAt(user, holder.getAdapterPosition());
                }
            });
    }

    /**
     * The position must be valid for the list. The User is passed as the change payload for the
     * redraw.
     */
    private void updateUserAt(User user, int position) {
        if (this.users != null) {
            this.users.set(position, user);
        }
        notifyItemChanged(position, user);
    }

    private void onCrownClick(String role, View view) {
        listener.onCrownClicked(role);
    }

    private void openUserImage(String filePath, User user, View view) {
        // The dialog receives the image URL, user, session service and this adapter's source
        // string.
        UserImageDialog userImageDialog = new UserImageDialog(context, filePath, user.name, user, currentUser, listener.getSessionService(), source);
        userImageDialog.show();
    }

    /**
     * Confirming runs the same request path as a follow, with following already false.
     */
    private void onUnfollowConfirmed(UserViewHolder holder, User user, DialogInterface dialog, int which) {
        followUser(holder, user);
    }

    /**
     * Cancelling undoes the flip made in onFollowClick, so no request is sent and the flag is as
     * before. The row itself is not redrawn.
     */
    private static void cancelUnfollow(User user, DialogInterface dialog, int which) {
        user.following = !user.following;
        dialog.dismiss();
    }

    /**
     * Supplies paging, crown-tap and follow callbacks, plus the follow request itself. The adapter
     * subscribes to that request and moves its result to the main thread.
     */
    public interface OnItemClickListener {
        /**
         * Called once each time the scroll position comes within the threshold of the end while no
         * load is pending.
         */
        void onLoadMore();

        void onCrownClicked(String role);

        void onFollowChanged(User user);

        /**
         * Receives the desired following state and must emit one result or an error.
         */
        Single<ResponseResult> requestFollowChange(User user, boolean following);

        SessionManagerService getSessionService();
    }

    /**
     * Row views and resources are filled by ButterKnife.bind through the generated binding class,
     * once per created holder.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_peopleListV2_userImage)
        public AppCompatImageView mProfileIcon;

        @BindView(R.id.tv_peopleListV2_userName)
        public AppCompatTextView mName;

        @BindView(R.id.tv_peopleListV2_userDesignation)
        public AppCompatTextView mDesignation;

        @BindView(R.id.iv_peopleListV2_crown)
        public AppCompatImageView mProfileCrown;

        @BindView(R.id.tv_peopleListV2_userFollowersCount)
        public AppCompatTextView mFollowersCount;

        @BindView(R.id.btn_peopleListV2_followUnfollow)
        public AppCompatButton mFollowBtn;

        @BindView(R.id.iv_peopleListV2_suspended)
        public AppCompatImageView mSuspendedIcon;

        @BindView(R.id.cl_peopleListV2_container)
        public ConstraintLayout mUserFeatureContainer;

        @BindString(R.string.following_button_text)
        public String mFeedconstantsFollowingbutton;

        @BindString(R.string.follow_button_text)
        public String mFeedconstantsFollowbutton;

        /**
         * Format string that takes the follower count.
         */
        @BindString(R.string.view_text_followers)
        public String mViewTextFollowers;

        /**
         * Format string that takes the user's name and may hold HTML markup.
         */
        @BindString(R.string.unfollow_confirmation_message)
        public String mStringUnfollowUserConfirmation;

        @BindString(R.string.unfollow)
        public String mStringUnfollowLabel;

        @BindString(R.string.cancel)
        public String mStringCancel;

        @BindDrawable(R.drawable.ic_user_list_follow_icon)
        public Drawable mDrawableFollow;

        @BindDrawable(R.drawable.ic_user_list_following_icon)
        public Drawable mDrawableFollowing;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public UserOnClickListener buildUserClickListener(Context context, SessionManagerService sessionService,
                                                      User user) {
        // The row click listener gets the shown user and the current user, with null as its last
        // argument.
        return new UserOnClickListener(context, sessionService, user, currentUser, null);
    }

    /**
     * Drops the last row whatever its type. Example: 10 rows, the row at index 9 is removed, the
     * size becomes 9, and position 9 is notified. Any exception, such as a null list, is caught
     * and logged only when settings are loaded.
     */
    public void removeLoadingItem() {
        try {
            if (users.size() > 0) {
                users.remove(users.size() - 1);
                notifyItemRemoved(users.size());
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught ==>> " + ex.getMessage());
        }
    }

    /**
     * Safer variant: removes the last row only when it is the progress placeholder (current ==
     * -1), so calling it twice or with no placeholder leaves the users untouched.
     */
    public void removeLoadingItemIfPresent() {
        try {
            if (users != null && users.size() > 0) {
                User lastItem = users.get(users.size() - 1);
                if (lastItem != null && lastItem.current == -1) {
                    users.remove(users.size() - 1);
                    notifyItemRemoved(users.size());
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught ==>> " + ex.getMessage());
        }
    }

    /**
     * Adds a placeholder only to a non-empty list; its current of -1 maps to TYPE_PROGRESS. The
     * insert notice is posted to the RecyclerView's message queue, so it is not sent while a
     * scroll or layout pass is still running.
     */
    public void addLoadingItem() {
        try {
            if (users.size() > 0) {
                User user = new User();
                user.current = -1;
                users.add(user);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemInserted(users.size() - 1);
                    }
                });
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught ==>> " + ex.getMessage());
        }
    }

    /**
     * Removes only the first row whose id matches and notifies that one position. Nothing happens
     * when no row matches or the list is null.
     */
    public void removeUser(User user) {
        if (this.users != null) {
            int i = -1;
            for (User userCheck : this.users) {
                i++;
                if (userCheck.id == user.id) {
                    this.users.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }
}
