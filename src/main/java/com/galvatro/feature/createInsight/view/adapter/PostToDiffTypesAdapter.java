/*
 * Drives a RecyclerView that shows one of three pick lists (channels, teams or users), chosen by
 * the listType string "Channel", "Group" or "Individual". The lists come from a PostTo response
 * and are held by reference; appendData extends them and clearAll empties them. getItemViewType
 * maps each row to a view type, and onCreateViewHolder and onBindViewHolder both switch on that
 * type. Tapping a team or user row, or its checkbox, flips that item's flag and reports it to the
 * PostToDiffTypesListener, while channel taps only report. A scroll listener calls onLoadMore near
 * the end; callers show a spinner row with addProgressItem and drop it with removeProgressItem.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostTo;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.createInsight.view.PostToDiffTypesListener;
import com.galvatro.util.DataUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.List;

import timber.log.Timber;

public class PostToDiffTypesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType; -5 is used separately for an unrecognised
     * listType and maps to the NoViewHolder row.
     */
    public static final int TYPE_CHANNEL = 1;
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_USER = 3;
    public static final int TYPE_PROGRESS = 4;
    /**
     * Marker stored in an item's type field that turns that list entry into the loading spinner
     * row; it is matched case-insensitively.
     */
    public static final String PROGRESS_TYPE = "progress";
    /**
     * These two hold the last values read from the layout manager on each scroll event; only the
     * scroll listener uses them.
     */
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Set when the load-more trigger fires and cleared only by finishLoading, so one request is
     * issued per page even while scrolling continues.
     */
    private boolean loading;
    /**
     * Number of rows before the end that triggers a load: with 20 items, reaching last visible
     * position 18 satisfies 20 <= 18 + 2.
     */
    private int visibleThreshold = 2;
    /**
     * Null when the RecyclerView's manager is not a LinearLayoutManager, which turns the load-more
     * listener off.
     */
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private List<Channel> channels;
    private List<TeamListItem> teams;
    private List<User> users;
    private Context context;
    /**
     * Selects which of the three lists is shown. Any other value counts channels in getItemCount
     * but yields view type -5.
     */
    private String listType;
    private PostToDiffTypesListener callback;
    private PostToDiffTypesAdapterListener listener;
    private User currentUser;
    private Organization organization;
    /**
     * When false, teams flagged isAlreadySharedOrAssigned are shown disabled.
     */
    private boolean allowAlreadyShared;


    /**
     * The three lists are the PostTo's own objects, so later adds, removals and clears here also
     * change the caller's lists, and a null list makes the matching count 0. The scroll listener
     * is registered right away, before setListener may have been called.
     */
    public PostToDiffTypesAdapter(Context context, PostTo postToResponse, String listType, PostToDiffTypesListener callback, RecyclerView recyclerView, String orgId, boolean allowAlreadyShared, User currentUser, Organization organization) {
        this.context = context;
        this.listType = listType;
        this.channels = postToResponse.channelCollection;
        this.teams = postToResponse.teamListItems;
        this.users = postToResponse.userList;
        this.callback = callback;
        this.currentUser = currentUser;
        this.organization = organization;
        this.recyclerView = recyclerView;
        this.allowAlreadyShared = allowAlreadyShared;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        setupScrollListener();
    }


    /**
     * Shows the avatar, name and assign state, picking the checkbox drawable from isAssign. Both
     * click targets capture the bind-time position and toggle the same user.
     */
    private void bindUser(UserViewHolder holder, int position) {
        final User user = users.get(position);
        ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(user), holder.mUserImageTV, true, currentUser);
        holder.mUserNameTV.setText(user.name);
        holder.mUserCheckbox.setChecked(user.isAssign);
        holder.mUserCheckbox.setVisibility(View.VISIBLE);
        holder.mUserCheckbox.setButtonDrawable(user.isAssign ? holder.mSelectedDrawable : holder.mUnSelectedDrawable);
        holder.mUserCheckbox.setOnClickListener(view -> onUserCheckClick(position, view));
        holder.mContainerLayout.setOnClickListener(view -> onUserItemClick(position, view));
    }

    /**
     * Announces the just-appended spinner row, using the list size at the time this runs rather
     * than when it was posted.
     */
    private void notifyLastChannelInserted() {
        notifyItemInserted(this.channels.size() - 1);
    }

    private void notifyLastGroupInserted() {
        notifyItemInserted(this.teams.size() - 1);
    }

    private void notifyLastUserInserted() {
        notifyItemInserted(this.users.size() - 1);
    }

    /**
     * Row clicks and checkbox clicks for channels do the same thing: report to the callback
     * without changing the model.
     */
    private void onChannelItemClick(int position, Channel channel, View view) {
        notifyChannelSelection(position, channel);
    }

    private void onChannelCheckClick(int position, Channel channel, View view) {
        notifyChannelSelection(position, channel);
    }

    private void onGroupCheckClick(int position, View view) {
        toggleGroupChecked(position);
    }

    private void onGroupItemClick(int position, View view) {
        toggleGroupChecked(position);
    }

    private void onUserCheckClick(int position, View view) {
        toggleUserAssigned(position);
    }

    private void onUserItemClick(int position, View view) {
        toggleUserAssigned(position);
    }

    /**
     * Passes the channel's current selectWriteableChannel value, before any change, to
     * onChannelToggled; the flag itself changes only in toggleChannelSelection. A negative
     * position, such as RecyclerView.NO_POSITION, is ignored.
     */
    private void notifyChannelSelection(int position, Channel channel) {
        if (callback != null && position >= 0) {
            callback.onChannelToggled(channel, channels.get(position).selectWriteableChannel, position);
        }
    }

    /**
     * On every scroll event, compares the total item count with the last visible position. Once
     * within visibleThreshold and not already loading, it calls onLoadMore if a listener is set,
     * and sets loading either way. Until finishLoading runs, later scrolls near the end do
     * nothing.
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                        if (listener != null) {
                            listener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            }
        });
    }

    /**
     * Flips isChecked, reports the new value to onTeamToggled, then redraws the row. It expects a
     * non-null callback and an index inside teams.
     */
    private void toggleGroupChecked(int position) {
        TeamListItem teamListItem = teams.get(position);
        teamListItem.isChecked = !teamListItem.isChecked;
        teams.set(position, teamListItem);
        callback.onTeamToggled(teamListItem, teamListItem.isChecked);
        notifyItemChanged(position);
    }

    /**
     * Same flip, report and redraw sequence for users, skipped when the list is null or has no
     * entry at position.
     */
    private void toggleUserAssigned(int position) {
        if (users != null && users.size() > position) {
            if (!users.isEmpty()) {
                final User user = users.get(position);
                user.isAssign = !user.isAssign;
                users.set(position, user);
                callback.onUserToggled(user, user.isAssign);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Reads the channel by the holder's current adapter position rather than by an argument. Any
     * exception during binding, including an out-of-range index, is caught and logged only once
     * settings are loaded.
     */
    private void bindChannel(ChannelsViewHolder holder) {
        try {
            final int adapterPosition = holder.getAdapterPosition();
            Channel channel = channels.get(holder.getAdapterPosition());
            holder.ChannelName.setText(channel.label);
            // Subtitle rule: the default-channel label, a null label and a label equal to the
            // my-team string all give mAnyoneInYourTeamFollowingYou. Any other label gives
            // mAnyoneInThe, a space and the label, so "Design" becomes that prefix followed by "
            // Design".
            String inviteOnly = channel.label;
            if (inviteOnly != null && !inviteOnly.equalsIgnoreCase(holder.mScheduleStreamDefaultChannel)) {
                if (holder.mMyTeamString.equalsIgnoreCase(channel.label)) {
                    inviteOnly = holder.mAnyoneInYourTeamFollowingYou;
                } else {
                    inviteOnly = holder.mAnyoneInThe + " " + channel.label;
                }
                holder.ChannelMessage.setText(inviteOnly);
            } else {
                holder.ChannelMessage.setText(holder.mAnyoneInYourTeamFollowingYou);
            }

            // Channel image only when one exists and this is not the default channel; otherwise
            // the organization logo, or the icon is cleared.
            if (channel.profileImageUrl != null && !holder.mScheduleStreamDefaultChannel.equalsIgnoreCase(channel.label)) {
                String imageUrl = ImageUtil.getChannelProfileImageUrl(channel);
                ImageUtil.getInstance().loadImage(context, imageUrl, holder.mChannelIcon, true, currentUser);
            } else if (organization != null && organization.imageUrl != null) {
                String domainAddress = PresentationUtility.addHttpsPrefix(organization.imageUrl);
                ImageUtil.getInstance().loadImage(context, domainAddress, holder.mChannelIcon, true, currentUser);
            } else {
                holder.mChannelIcon.setImageDrawable(null);
            }
            // The checkbox state and its drawable both follow selectWriteableChannel, so the
            // custom icon stays in step after toggleChannelSelection triggers a rebind.
            holder.mChannelCheckbox.setChecked(channel.selectWriteableChannel);
            holder.mChannelCheckbox.setButtonDrawable(channel.selectWriteableChannel ? holder.mSelectedDrawable : holder.mUnSelectedDrawable);
            holder.mChannelItemLayout.setOnClickListener(v -> onChannelItemClick(adapterPosition, channel, v));
            holder.mChannelCheckbox.setOnClickListener(v -> onChannelCheckClick(adapterPosition, channel, v));
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in configureWriteableChannelsViewHolder ==>> " + e.getMessage());
        }
    }

    /**
     * Loads the team image from imageUrls.medium with an https prefix added, so imageUrls must be
     * non-null. The member count is shown as the number, a space and the suffix string.
     */
    private void bindGroup(GroupViewHolder holder, int position) {
        TeamListItem teamListItem = teams.get(position);
        ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsPrefix(teamListItem.imageUrls.medium), holder.mGroupIconIV, true, currentUser);
        holder.mGroupNameTV.setText(teamListItem.name);
        final String memberCount = teamListItem.membersCount + " " + holder.mTotalMemberString;
        holder.mGroupCheckbox.setChecked(teamListItem.isChecked);
        holder.mGroupCheckbox.setButtonDrawable(teamListItem.isChecked ? holder.mSelectedDrawable : holder.mUnSelectedDrawable);
        holder.mMemberCount.setText(memberCount);
        holder.mMemberCount.setVisibility(View.VISIBLE);
        // When already-shared items are not allowed, both the row and its checkbox are disabled
        // for teams already shared or assigned. The enabled state is not touched when they are
        // allowed.
        if (!allowAlreadyShared) {
            holder.mContainerLayout.setEnabled(!teamListItem.isAlreadySharedOrAssigned);
            holder.mGroupCheckbox.setEnabled(!teamListItem.isAlreadySharedOrAssigned);
        }
        holder.mGroupCheckbox.setOnClickListener(view -> onGroupCheckClick(position, view));
        holder.mContainerLayout.setOnClickListener(view -> onGroupItemClick(position, view));
    }

    /**
     * Public entry for flipping a channel's selection and redrawing it; a negative position flips
     * nothing.
     */
    public void toggleChannelSelection(int position) {
        if (position >= 0) {
            channels.get(position).selectWriteableChannel = !channels.get(position).selectWriteableChannel;
        }
        notifyItemChanged(position);
    }


    /**
     * Removes the last entry of the active list only if it is a spinner row. After removal the
     * list size equals the old last index: with 11 entries, the spinner at index 10 is removed and
     * notifyItemRemoved(10) is sent.
     */
    public void removeProgressItem() {
        if ("Channel".equalsIgnoreCase(listType)) {
            if (channels != null && channels.size() > 0) {
                final Channel channel = channels.get(channels.size() - 1);
                if (channel != null && channel.type != null && channel.type.equalsIgnoreCase(PROGRESS_TYPE)) {
                    channels.remove(channels.size() - 1);
                    notifyItemRemoved(this.channels.size());
                }
            }
        } else if ("Group".equalsIgnoreCase(listType)) {
            if (teams != null && teams.size() > 0) {
                final TeamListItem teamListItem = teams.get(teams.size() - 1);
                if (teamListItem != null && teamListItem.type != null && teamListItem.type.equalsIgnoreCase(PROGRESS_TYPE)) {
                    teams.remove(teams.size() - 1);
                    notifyItemRemoved(this.teams.size());
                }
            }
        } else if ("Individual".equalsIgnoreCase(listType)) {
            if (users != null && users.size() > 0) {
                final User user = users.get(users.size() - 1);
                if (user != null && user.type != null && user.type.equalsIgnoreCase(PROGRESS_TYPE)) {
                    users.remove(users.size() - 1);
                    notifyItemRemoved(this.users.size());
                }
            }
        }
    }

    /**
     * Empties all three lists in place, which also empties the caller's lists, then redraws
     * everything.
     */
    public void clearAll() {
        if (users != null) {
            users.clear();
        }
        if (channels != null) {
            channels.clear();
        }
        if (teams != null) {
            teams.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Adds every non-null list from the response to its matching list whatever the listType,
     * passing channels through DataUtils.removeDuplicateChannels first. It then switches listType
     * and redraws everything. New items go after any spinner row still at the end. A null response
     * leaves listType unchanged.
     */
    public void appendData(PostTo postToResponse, String listType) {
        if (postToResponse != null) {
            if (postToResponse.channelCollection != null) {
                final List<Channel> cleanChannels = DataUtils.removeDuplicateChannels(postToResponse.channelCollection);
                channels.addAll(cleanChannels);
            }

            if (postToResponse.teamListItems != null) {
                teams.addAll(postToResponse.teamListItems);
            }

            if (postToResponse.userList != null) {
                users.addAll(postToResponse.userList);
            }
            this.listType = listType;
            notifyDataSetChanged();
        }
    }

    /**
     * Re-enables the scroll listener's onLoadMore trigger.
     */
    public void finishLoading() {
        this.loading = false;
    }

    public void setListener(final PostToDiffTypesAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts only the list named by listType; an unrecognised type falls back to the channel
        // count.
        if ("Channel".equalsIgnoreCase(listType)) {
            return channels != null ? channels.size() : 0;
        } else if ("Group".equalsIgnoreCase(listType)) {
            return teams != null ? teams.size() : 0;
        } else if ("Individual".equalsIgnoreCase(listType)) {
            return users != null ? users.size() : 0;
        } else {
            return channels != null ? channels.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A list entry whose type is "progress" renders as the spinner row, and every other entry
        // gets its list's own type. Any listType other than the three names yields -5.
        if ("Channel".equalsIgnoreCase(listType)) {
            if (channels != null && channels.size() > position && PROGRESS_TYPE.equalsIgnoreCase(channels.get(position).type))
                return TYPE_PROGRESS;
            return TYPE_CHANNEL;
        } else if ("Group".equalsIgnoreCase(listType)) {
            if (teams != null && teams.size() > position && PROGRESS_TYPE.equalsIgnoreCase(teams.get(position).type))
                return TYPE_PROGRESS;
            return TYPE_GROUP;
        } else if ("Individual".equalsIgnoreCase(listType)) {
            if (users != null && users.size() > position && PROGRESS_TYPE.equalsIgnoreCase(users.get(position).type))
                return TYPE_PROGRESS;
            return TYPE_USER;
        }
        return -5;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the type the holder was created with. Channel binding reads the adapter
        // position itself, so only team and user binding receive position.
        switch (holder.getItemViewType()) {
            case TYPE_CHANNEL:
                bindChannel((ChannelsViewHolder) holder);
                break;

            case TYPE_GROUP:
                bindGroup((GroupViewHolder) holder, position);
                break;

            case TYPE_USER:
                bindUser((UserViewHolder) holder, position);
                break;

            case TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // A new ConfigureProgressViewHolder is built on each bind just to tint the spinner
                // for the current user.
                ConfigureProgressViewHolder configureProgressViewHolder = new ConfigureProgressViewHolder(context, currentUser);
                configureProgressViewHolder.tintProgress(progressViewHolder);
                break;

            case -5: {
                if (EdDataConstant.hasLoadedSettings) Timber.d("onBindViewHolder() ==>> View Not Implemented");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        // Each view type inflates its own layout without attaching it to parent, since
        // RecyclerView attaches rows itself.
        switch (viewType) {
            case TYPE_CHANNEL:
                view = layoutInflater.inflate(R.layout.post_types_list_item, parent, false);
                holder = new ChannelsViewHolder(view);
                break;

            case TYPE_GROUP:
                view = layoutInflater.inflate(R.layout.assignment_list_item, parent, false);
                holder = new GroupViewHolder(view);
                break;

            case TYPE_USER:
                view = layoutInflater.inflate(R.layout.user_list_item, parent, false);
                holder = new UserViewHolder(view);
                break;

            case TYPE_PROGRESS:
                view = layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                holder = new ProgressViewHolder(view);
                break;

            case -5:
                view = layoutInflater.inflate(R.layout.common_list_item_no_view, parent, false);
                holder = new NoViewHolder(view);
                if (EdDataConstant.hasLoadedSettings)  Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                break;
        }
        return holder;
    }

    /**
     * Appends a model object whose type is "progress" to the active list, but only when that list
     * already has items, so an empty list never shows a spinner. The insert notification is posted
     * to the RecyclerView so it runs after the current pass, which lets this be called from
     * onLoadMore inside a scroll callback.
     */
    public void addProgressItem() {
        if ("Channel".equalsIgnoreCase(listType)) {
            if (channels != null && channels.size() > 0) {
                final Channel channel = new Channel();
                channel.type = PROGRESS_TYPE;
                channels.add(channel);
                recyclerView.post(() -> notifyLastChannelInserted());
            }
        } else if ("Group".equalsIgnoreCase(listType)) {
            if (teams != null && teams.size() > 0) {
                final TeamListItem teamListItem = new TeamListItem();
                teamListItem.type = PROGRESS_TYPE;
                teams.add(teamListItem);
                recyclerView.post(() -> notifyLastGroupInserted());
            }
        } else if ("Individual".equalsIgnoreCase(listType)) {
            if (users != null && users.size() > 0) {
                final User user = new User();
                user.type = PROGRESS_TYPE;
                users.add(user);
                recyclerView.post(() -> notifyLastUserInserted());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Receives the load-more request from the scroll listener; it is called at most once until
     * finishLoading.
     */
    public interface PostToDiffTypesAdapterListener {
        void onLoadMore();
    }

    /**
     * Row holder for channels; ButterKnife.bind fills the annotated views, color, drawables and
     * strings from the item view when the holder is constructed.
     */
    public static class ChannelsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.check_mark_icon)
        public AppCompatCheckBox mChannelCheckbox;

        @BindView(R.id.channel_name)
        public AppCompatTextView ChannelName;

        @BindView(R.id.channel_message)
        public AppCompatTextView ChannelMessage;

        @BindView(R.id.channel_icon)
        public AppCompatImageView mChannelIcon;

        @BindColor(R.color.white)
        public int mWhiteColor;

        @BindDrawable(R.drawable.ic_post_to_diff_type_added)
        public Drawable mSelectedDrawable;

        @BindDrawable(R.drawable.ic_post_to_diff_type_add)
        public Drawable mUnSelectedDrawable;

        @BindView(R.id.writable_channel_item_container)
        public RelativeLayout mChannelItemLayout;

        @BindString(R.string.schedule_stream_default_channel)
        public String mScheduleStreamDefaultChannel;

        @BindString(R.string.anyone_in_the)
        public String mAnyoneInThe;

        @BindString(R.string.private_only_you)
        public String mPrivateOnlyYou;

        @BindString(R.string.anyone_in_your_team_following_you)
        public String mAnyoneInYourTeamFollowingYou;

        @BindString(R.string.my_team)
        public String mMyTeamString;

        public ChannelsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Team row holder with name, image, member count and checkbox views, plus the checkbox
     * drawables.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.assignment_list_items_container)
        public RelativeLayout mContainerLayout;

        @BindView(R.id.assignee_name)
        public AppCompatTextView mGroupNameTV;

        @BindView(R.id.assignee_image)
        public AppCompatImageView mGroupIconIV;

        @BindView(R.id.member_count)
        public AppCompatTextView mMemberCount;

        @BindString(R.string.assign_total_member)
        public String mTotalMemberString;

        @BindView(R.id.assign_checkbox)
        public AppCompatCheckBox mGroupCheckbox;

        @BindDrawable(R.drawable.ic_post_to_diff_type_added)
        public Drawable mSelectedDrawable;

        @BindDrawable(R.drawable.ic_post_to_diff_type_add)
        public Drawable mUnSelectedDrawable;

        /**
         * Create and bind a ViewHolder for team list.
         *
         * @param itemView View created from the layout definition.
         */
        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * User row holder with container, image, name and checkbox views, plus the two checkbox
     * drawables.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_items_container)
        public LinearLayout mContainerLayout;

        @BindView(R.id.user_image)
        public AppCompatImageView mUserImageTV;

        @BindView(R.id.user_name)
        public AppCompatTextView mUserNameTV;

        @BindView(R.id.user_checkbox)
        public AppCompatCheckBox mUserCheckbox;

        @BindDrawable(R.drawable.ic_post_to_diff_type_added)
        public Drawable mSelectedDrawable;

        @BindDrawable(R.drawable.ic_post_to_diff_type_add)
        public Drawable mUnSelectedDrawable;

        /**
         * Create and bind a ViewHolder for user list.
         *
         * @param itemView View created from the layout definition.
         */
        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
