/*
 * RecyclerView adapter that shows a list of User items as header, person or load-more spinner
 * rows, picking the row kind from each User's type string. The users list is handed in by the
 * caller and changed in place by paging, removal and follow toggles, and getItems returns that
 * same list. A scroll listener asks the OnLoadMoreListener for another page once the last visible
 * row is within two of the end; isLoading then blocks further requests until finishLoading is
 * called. Follow and unfollow presses update the row at once, run the listener's Single on an IO
 * thread, and confirm or roll back on the main thread before posting a UserUpdateEvent. Selection
 * mode swaps each follow button for a checkbox that collects users.
 */
package com.galvatro.feature.suggestedInfluencerList.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.suggestedInfluencerList.view.OnLoadMoreListener;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;

import com.facebook.rebound.Spring;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@SuppressWarnings("ALL")
public class SuggestedInfluencerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder and onBindViewHolder; all
     * three must stay distinct.
     */
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_INFLUENCER = 2;
    public static final int VIEW_TYPE_PROGRESS = 3;

    /**
     * One instance serves every row: each bind calls mapSpringValue on it, and each follow
     * button's touch listener takes its spring from it when the listener is created.
     */
    public ReboundAnimationUtil reboundAnimationUtil = new ReboundAnimationUtil();

    /**
     * Host callbacks; followUser and unfollowUser return a Single whose success or error decides
     * whether a row's follow change is kept or undone.
     */
    public interface OnItemClickListener {

        void onProfileClicked(User user);

        Single followUser(User user);

        Single unfollowUser(User user);

        /**
         * Called when a follow button is released while SystemUtil reports no internet connection.
         */
        void onNoNetwork();

        void onTagSelected(String tagName);
    }

    /**
     * May stay null; the scroll listener then only marks loading as started.
     */
    public OnLoadMoreListener loadMoreListener;
    /**
     * Compared case-insensitively with the two group-details screen values, which switch rows from
     * follower counts to role, email and handle.
     */
    private String screenType;
    private User currentUser;
    /**
     * Rendered in order, so list index equals adapter position; a progress row is a placeholder
     * User with type "progress" kept last.
     */
    private List<User> users;
    private RecyclerView recyclerView;
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Organization primary color, worked out once in the constructor (organization id 0 when there
     * is no current user) and used to tint the follow button and checkbox icons.
     */
    private int tintColor;
    private boolean isSelectionMode;
    /**
     * Created on the first checkbox click and reset to null by removeUsers, so it is null before
     * any selection.
     */
    private List<User> selectedUsers;

    // Pre-Load scroll condition
    private int totalItemCount;
    /**
     * Example with the threshold of 2: 20 items and last visible position 18 gives 20 <= 20, which
     * triggers a load; position 17 gives 20 > 19, which does not.
     */
    private int lastVisiblePosition;
    private int loadMoreThreshold = 2;
    /**
     * Set when a load is triggered and cleared only by finishLoading, so each page request needs a
     * matching finishLoading call.
     */
    private boolean isLoading;
    /**
     * Captured once at construction and only when the RecyclerView already has a
     * LinearLayoutManager; the scroll listener reads item counts from it.
     */
    private LinearLayoutManager layoutManager;

    /**
     * The layout manager must be attached to the RecyclerView before this runs, because it is read
     * only here.
     */
    public SuggestedInfluencerListAdapter(Context context, RecyclerView recyclerView, List<User> users, User currentUser, String screenType) {
        this.context = context;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.currentUser = currentUser;
        this.tintColor = PresentationUtility.getOrgPrimaryColorForTv(this.context, currentUser != null ? currentUser.organizationId : 0);
        this.recyclerView = recyclerView;
        setupScrollListener();
        this.users = users;
        this.screenType = screenType;
    }

    /**
     * Announces the last index, so the progress row must still be last when this posted call runs.
     */
    private void notifyProgressInserted() {
        notifyItemInserted(users.size() - 1);
    }

    private void onImageClick(User user, View view) {
        itemClickListener.onProfileClicked(user);
    }

    private void onNameClick(User user, View view) {
        itemClickListener.onProfileClicked(user);
    }

    /**
     * The checkbox has already toggled when the click arrives, so isChecked is its new state:
     * checked adds the user and shows the tinted plus icon, unchecked restores the empty icon and
     * removes the user by equals.
     */
    private void onCheckBoxClick(User user, SuggestedInfluencerListViewHolder holder, View view) {
        CheckBox checkBox = (CheckBox) view;
        if (selectedUsers == null) {
            selectedUsers = new ArrayList<>();
        }
        if (checkBox.isChecked()) {
            selectedUsers.add(user);
            holder.mUserCheckBox.setButtonDrawable(DrawableUtil.getTintedDrawable(context, R.drawable.ic_plus_svg, tintColor));
        } else {
            holder.mUserCheckBox.setButtonDrawable(DrawableUtil.getTintedDrawable(context, R.drawable.unchecked_drawable, tintColor));
            selectedUsers.remove(user);
        }
    }

    /**
     * Runs from the dialog's confirm button, after the row was already shown as not following.
     * Success keeps that state and lowers the count (10 followers becomes 9), then tracks and
     * broadcasts the change; an error sets following back to true. The position is the one
     * captured when the row was bound.
     */
    private void performUnfollow(User user, int position, DialogInterface dialog, int which) {
        itemClickListener
                .unfollowUser(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        user.following = false;
                        user.followersCount--;
                        if (position >= 0) {
                            users.set(position, user);
                            // The user passed as payload does not change binding here: only the
                            // two-argument onBindViewHolder is overridden, so the whole row is
                            // rebound.
                            notifyItemChanged(position, user);
                        }
                        CleverTapUtil.Companion.trackFollowEvent(user, false);
                        postUserUpdateEvent(user);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        user.following = true;
                        if (position >= 0) {
                            users.set(position, user);
                            notifyItemChanged(position, user);
                        }
                    }
                });
    }

    /**
     * The dialog's cancel button: restores the following state shown before the press, with no
     * network call, then closes the dialog.
     */
    private void revertUnfollow(User user, int position, DialogInterface dialog, int which) {
        user.following = true;
        if (position >= 0) {
            users.set(position, user);
            notifyItemChanged(position, user);
        }
        dialog.dismiss();
    }

    /**
     * Following rows use the bound following background with the primary text color; other rows
     * get a freshly tinted follow background with white text.
     */
    private void updateFollowButton(SuggestedInfluencerListViewHolder holder, boolean isFollowing, int tintColor) {
        holder.mFollowInfluencerButton.setBackground(isFollowing ? holder.mFollowingDrawable : DrawableUtil.getTintedDrawable(context, R.drawable.button_follow_background, tintColor));
        holder.mFollowInfluencerButton.setText(isFollowing ? holder.mFollowingLabel : holder.mFollowLabel);
        holder.mFollowInfluencerButton.setTextColor(isFollowing ? holder.mPrimaryTextColor : Color.WHITE);
    }

    /**
     * Runs on every scroll event in either direction. The item count includes header and progress
     * rows. isLoading is set even when no listener is registered, so no further load fires until
     * finishLoading.
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (!isLoading && totalItemCount <= (lastVisiblePosition + loadMoreThreshold)) {
                    // End has been reached
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    isLoading = true;
                }
            }
        });
    }

    /**
     * The confirmation text is formatted with the user's name and rendered as HTML; confirm goes
     * to performUnfollow and cancel to revertUnfollow. Requires a non-null currentUser for its
     * organization id.
     */
    private void showUnfollowDialog(User user, SuggestedInfluencerListViewHolder holder, int position) {
        DialogBuilderUtil.showSpannedAlertDialog(
                context,
                "",
                Html.fromHtml(String.format(holder.mStringUnfollowUserConfirmation, user.name)),
                holder.mStringUnfollowLabel,
                holder.mStringCancel,
                (dialog, which) -> performUnfollow(user, position, dialog, which),
                (dialog, which) -> revertUnfollow(user, position, dialog, which),
                true,
                currentUser.organizationId
        );
    }

    /**
     * Broadcasts the changed user on the default EventBus to any subscriber of UserUpdateEvent.
     */
    private void postUserUpdateEvent(User user) {
        UserUpdateEvent userUpdateEvent = new UserUpdateEvent();
        userUpdateEvent.user = user;
        EventBus.getDefault().post(userUpdateEvent);
    }

    /**
     * Reads the user through holder.getAdapterPosition() rather than the position argument; the
     * argument is kept only for the unfollow path. Because holders are recycled, most views get an
     * explicit visibility on each bind.
     */
    public void bindInfluencerViewHolder(final SuggestedInfluencerListViewHolder holder, final int position) {
        final User user = users.get(holder.getAdapterPosition());
        String avatar = ImageUtil.getUserAvatarUrl(user);
        ImageUtil.getInstance().loadImage(context, avatar, holder.mSuggestedInfluencerImageView, true, this.currentUser);

        holder.mSuspendedIcon.setVisibility(user.isSuspended ? View.VISIBLE : View.GONE);

        holder.mSuggestedInfluencerName.setText(user.name);

        // The job title shows only when the LaunchDarkly check passes for the current user and the
        // profile has a non-blank title.
        if (LaunchDarklyManager.isShowUserJob(context, this.currentUser) && user.profile != null && PresentationUtility.isNonBlank(user.profile.jobTitle)) {
            holder.mDesignation.setVisibility(View.VISIBLE);
            holder.mDesignation.setText(user.profile.jobTitle);
        } else {
            holder.mDesignation.setVisibility(View.GONE);
        }

        // Outside the group screens a positive count is shown through the followers format string,
        // for example 12 filled into it; zero hides the view.
        if (user.followersCount > 0 && !"group_details_screen_type".equalsIgnoreCase(this.screenType) && !"group_details_screen_pending_member_type".equalsIgnoreCase(this.screenType)) {
            holder.mFollowersCount.setVisibility(View.VISIBLE);
            holder.mFollowersCount.setText(String.format(holder.mInfluencersFollowerCountText, user.followersCount));
        } else {
            holder.mFollowersCount.setVisibility(View.GONE);
        }

        // The crown is hidden on every bind; nothing here shows it.
        holder.mProfileCrown.setVisibility(View.GONE);
        // On group screens the follower-count view is reused for the handle, overriding the
        // visibility set just above.
        if ("group_details_screen_type".equalsIgnoreCase(this.screenType) || "group_details_screen_pending_member_type".equalsIgnoreCase(this.screenType)) {
            // Group Member Role
            if (PresentationUtility.isNonBlank(user.role)) {
                holder.mGroupMemberRole.setVisibility(View.VISIBLE);
                // A non-blank role maps to "A" for sub_admin, "L" for admin and "M" for any other
                // value, compared case-insensitively.
                if ("sub_admin".equalsIgnoreCase(user.role)) {
                    holder.mGroupMemberRole.setText("A");
                } else if ("admin".equalsIgnoreCase(user.role)) {
                    holder.mGroupMemberRole.setText("L");
                } else {
                    holder.mGroupMemberRole.setText("M");
                }
            } else {
                holder.mGroupMemberRole.setVisibility(View.GONE);
            }
            if (PresentationUtility.isNonBlank(user.email)) {
                holder.mGroupMemberEmail.setText(user.email);
                holder.mGroupMemberEmail.setVisibility(View.VISIBLE);
            } else {
                holder.mGroupMemberEmail.setVisibility(View.GONE);
            }
            if (PresentationUtility.isNonBlank(user.handle)) {
                holder.mFollowersCount.setText(user.handle);
                holder.mFollowersCount.setVisibility(View.VISIBLE);
            } else {
                holder.mFollowersCount.setVisibility(View.GONE);
            }
        }

        // Listeners are replaced on each bind so they capture the user now shown in this holder,
        // not the one from an earlier bind.
        holder.mSuggestedInfluencerImageView.setOnClickListener(v -> onImageClick(user, v));
        holder.mSuggestedInfluencerName.setOnClickListener(v -> onNameClick(user, v));

        // The checkbox icon goes back to the unchecked drawable on every bind, whatever the user's
        // place in selectedUsers.
        holder.mUserCheckBox.setButtonDrawable(DrawableUtil.getTintedDrawable(context, R.drawable.unchecked_drawable, tintColor));
        holder.mUserCheckBox.setOnClickListener(v -> onCheckBoxClick(user, holder, v));

        // When UserPermissionUtil.canFollowUser returns true or the user is suspended, the button
        // is hidden but keeps its layout space. Otherwise, outside selection mode, it shows the
        // follow state and the checkbox is hidden.
        if (UserPermissionUtil.canFollowUser(user, this.currentUser) || user.isSuspended) {
            holder.mFollowInfluencerButton.setVisibility(View.INVISIBLE);
        } else if (!isSelectionMode) {
            holder.mFollowInfluencerButton.setVisibility(View.VISIBLE);
            holder.mUserCheckBox.setVisibility(View.GONE);
            updateFollowButton(holder, user.following, tintColor);
        }
        // Selection mode hides the follow button for every row and shows the checkbox for all
        // users except the current user, matched by id.
        if (isSelectionMode) {
            if (currentUser != null && currentUser.id == user.id) {
                holder.mUserCheckBox.setVisibility(View.GONE);
            } else {
                holder.mUserCheckBox.setVisibility(View.VISIBLE);
            }
            holder.mFollowInfluencerButton.setVisibility(View.INVISIBLE);
        }

        // Spring values are applied as the button's horizontal and vertical scale.
        OnSpringUpdate onSpringUpdate = new OnSpringUpdate() {
            @Override
            public void onValueChanged(double value) {
                float scale = (float) value;
                holder.mFollowInfluencerButton.setScaleX(scale);
                holder.mFollowInfluencerButton.setScaleY(scale);
            }
        };

        reboundAnimationUtil.mapSpringValue(0, 1, 1, 0.2, onSpringUpdate);

        holder.mFollowInfluencerButton.setOnTouchListener(new View.OnTouchListener() {

            // Taken once when this listener is created, right after this bind's mapSpringValue
            // call.
            Spring spring = reboundAnimationUtil.getSpring();

            @Override
            public boolean onTouch(View currentView, MotionEvent motionEvent) {
                // Returning true for every event consumes the touch, so the button's own click
                // handling never runs; performClick is called by hand on release instead.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        spring.setEndValue(1.0d);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (SystemUtil.hasInternetConnection(context)) {
                            currentView.performClick();
                            // Follow path: the row turns to following before the request, using
                            // the holder's position at each moment so a moved row is still found,
                            // and NO_POSITION (-1) skips the list write. Success raises the count
                            // (5 becomes 6) and broadcasts; an error sets following back to false.
                            if (!user.following) {
                                user.following = true;
                                if (holder.getAdapterPosition() >= 0) {
                                    users.set(holder.getAdapterPosition(), user);
                                    notifyItemChanged(holder.getAdapterPosition(), user);
                                }
                                itemClickListener
                                        .followUser(user)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new SingleSubscriber<ResponseResult>() {
                                            @Override
                                            public void onSuccess(ResponseResult responseResult) {
                                                user.following = true;
                                                user.followersCount++;
                                                if (holder.getAdapterPosition() >= 0) {
                                                    users.set(holder.getAdapterPosition(), user);
                                                    notifyItemChanged(holder.getAdapterPosition(), user);
                                                }
                                                CleverTapUtil.Companion.trackFollowEvent(user, true);
                                                postUserUpdateEvent(user);
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                user.following = false;
                                                if (holder.getAdapterPosition() >= 0) {
                                                    users.set(holder.getAdapterPosition(), user);
                                                    notifyItemChanged(holder.getAdapterPosition(), user);
                                                }
                                            }
                                        });
                            } else {
                                // Unfollow path: the row shows not following at once, and the
                                // network call waits for the dialog's confirm button.
                                user.following = false;
                                if (position >= 0) {
                                    users.set(position, user);
                                    notifyItemChanged(position, user);
                                }
                                showUnfollowDialog(user, holder, position);
                            }
                        } else if (itemClickListener != null) {
                            itemClickListener.onNoNetwork();
                        }
                        // The spring is released whether or not a request was made, including the
                        // no-network case.
                        spring.setEndValue(0.0d);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        spring.setEndValue(0.0d);
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Linear scan that replaces the first user with a matching id and refreshes that row; the
     * counter is raised before each comparison, so the first item is position 0. No match leaves
     * the list unchanged.
     */
    public void updateUser(User user) {
        int position = -1;
        for (User object : users) {
            position++;
            if (user.id == object.id) {
                users.set(position, user);
                notifyItemChanged(position, user);
                break;
            }
        }
    }

    public List<User> getSelectedUsers() {
        return selectedUsers;
    }

    /**
     * The same list object the adapter renders, not a copy; changes made through it need a notify
     * call.
     */
    public List<User> getItems() {
        return this.users;
    }

    /**
     * Rebinds every row so all follow buttons switch to checkboxes at once; disableSelectionMode
     * below reverses it.
     */
    public void enableSelectionMode() {
        isSelectionMode = true;
        notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field: items are removed from this.users by equals. The selection
     * is then dropped and every row rebound. Any Throwable is swallowed and logged only once
     * settings have loaded.
     */
    public void removeUsers(List<User> users) {
        try {
            for (User user : users) {
                this.users.remove(user);
            }
            clearSelectedUsers();
            notifyDataSetChanged();
        } catch (Throwable t) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in removeItemFromList ==>> " + t.getMessage());
            }
        }
    }

    /**
     * Removes only a trailing progress row. After removal the size equals the old last index: 11
     * items with the spinner at 10 leave 10 items, and index 10 is reported removed.
     */
    public void removeProgressItem() {
        if (users != null && users.size() > 0) {
            User lastItem = users.get(users.size() - 1);
            if (lastItem != null && "progress".equalsIgnoreCase(lastItem.type)) {
                users.remove(users.size() - 1);
                notifyItemRemoved(users.size());
            }
        }
    }

    /**
     * Clears without notifying, so the caller must refresh the view; resetUsers below does both.
     */
    public void clearUsers() {
        if (this.users != null) {
            this.users.clear();
        }
    }

    /**
     * Re-arms the scroll trigger; call it once each requested page has been handled.
     */
    public void finishLoading() {
        this.isLoading = false;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * A null list is ignored. Clearing replaces the contents of the same list object. Appending
     * does not touch an existing progress row, so new users land after it unless
     * removeProgressItem ran first.
     */
    public void updateUsers(List<User> newUsers, boolean clearPreviousContent) {
        if (clearPreviousContent && newUsers != null) {
            users.clear();
            users.addAll(newUsers);
            notifyDataSetChanged();
        } else if (newUsers != null) {
            users.addAll(newUsers);
            notifyDataSetChanged();
        }
    }

    public void disableSelectionMode() {
        isSelectionMode = false;
        notifyDataSetChanged();
    }

    /**
     * Adds nothing to an empty list. The insert notice is posted to the RecyclerView's queue so it
     * runs after any scroll or layout pass in progress, when RecyclerView accepts structural
     * notifications.
     */
    public void addProgressItem() {
        if (this.users.size() > 0) {
            User progressItem = new User();
            progressItem.type = "progress";
            users.add(progressItem);
            recyclerView.post(this::notifyProgressInserted);
        }
    }

    public void resetUsers() {
        if (this.users != null) {
            this.users.clear();
            notifyDataSetChanged();
        }
    }

    private void clearSelectedUsers() {
        selectedUsers = null;
    }

    public void bindHeaderViewHolder(HeaderViewHolder holder) {
        holder.mSeeMoreListHeader.setText(holder.mSuggestedInfluencerHeader);
    }

    /**
     * The id is the position, so it changes whenever items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                bindHeaderViewHolder(viewHolder);
                break;
            }
            case VIEW_TYPE_INFLUENCER: {
                SuggestedInfluencerListViewHolder viewHolder = (SuggestedInfluencerListViewHolder) holder;
                bindInfluencerViewHolder(viewHolder, position);
                break;
            }
            // A new ConfigureProgressViewHolder is made on each bind just to tint the spinner.
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                new ConfigureProgressViewHolder(context, this.currentUser).tintProgress(progressViewHolder);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                view = inflater.inflate(R.layout.discover_see_more_list_header_item, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            }
            case VIEW_TYPE_INFLUENCER: {
                view = inflater.inflate(R.layout.user_feature_people_list_item_v2, parent, false);
                viewHolder = new SuggestedInfluencerListViewHolder(view);
                break;
            }
            case VIEW_TYPE_PROGRESS: {
                view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(view);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item needs a non-null type: "progress" gives 3, "suggested_influencer_header" gives
        // 1 (both compared case-insensitively), anything else gives 2.
        String itemType = users.get(position).type;
        if (itemType.equalsIgnoreCase("progress")) {
            return VIEW_TYPE_PROGRESS;
        } else if (itemType.equalsIgnoreCase("suggested_influencer_header")) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_INFLUENCER;
        }
    }

    /**
     * Person-row holder; ButterKnife.bind in its constructor fills these views together with the
     * string, drawable and color resources that the adapter's bind code reads.
     */
    public static class SuggestedInfluencerListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_peopleListV2_userImage)
        public AppCompatImageView mSuggestedInfluencerImageView;
        @BindView(R.id.tv_peopleListV2_userName)
        public AppCompatTextView mSuggestedInfluencerName;
        @BindView(R.id.tv_peopleListV2_userEmail)
        public AppCompatTextView mGroupMemberEmail;
        @BindView(R.id.tv_peopleListV2_groupMemberRole)
        public AppCompatTextView mGroupMemberRole;
        @BindView(R.id.tv_peopleListV2_userDesignation)
        public AppCompatTextView mDesignation;
        @BindView(R.id.iv_peopleListV2_suspended)
        public AppCompatImageView mSuspendedIcon;
        @BindView(R.id.iv_peopleListV2_crown)
        public AppCompatImageView mProfileCrown;
        @BindView(R.id.btn_peopleListV2_followUnfollow)
        public AppCompatButton mFollowInfluencerButton;
        @BindView(R.id.tv_peopleListV2_userFollowersCount)
        public AppCompatTextView mFollowersCount;
        @BindView(R.id.cb_peopleListV2_checkBox)
        public AppCompatCheckBox mUserCheckBox;

        @BindString(R.string.follow_button_text)
        public String mFollowLabel;
        @BindString(R.string.following_button_text)
        public String mFollowingLabel;
        @BindString(R.string.unfollow)
        public String mStringUnfollowLabel;
        @BindString(R.string.cancel)
        public String mStringCancel;
        @BindString(R.string.view_text_followers)
        public String mInfluencersFollowerCountText;
        @BindString(R.string.unfollow_confirmation_message)
        public String mStringUnfollowUserConfirmation;

        @BindDrawable(R.drawable.button_follow_background)
        public Drawable mFollowDrawable;
        @BindDrawable(R.drawable.button_following_background)
        public Drawable mFollowingDrawable;

        @BindColor(R.color.text_primary_v2)
        public int mPrimaryTextColor;

        public SuggestedInfluencerListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Header-row holder whose text view and header string are filled by ButterKnife.bind in its
     * constructor.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discover_see_more_header)
        public AppCompatTextView mSeeMoreListHeader;
        @BindString(R.string.suggested_influencer_header)
        public String mSuggestedInfluencerHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
