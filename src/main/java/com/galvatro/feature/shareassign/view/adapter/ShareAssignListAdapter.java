/*
 * Shows the users, teams, channels or contributors of a Card as a selectable, paged list in a
 * RecyclerView. The listType given to the constructor picks which Card list is counted, bound and
 * clicked, and which listener method is called when scrolling nears the end. appendUsers,
 * appendTeams and appendChannels add the returned page, and resetLoadingMore re-arms paging.
 * Selection state lives outside the adapter in ShareAssignBottomSheetFragment's static id lists: a
 * click hands the item to the listener, re-reads those lists to learn the new state, plays a short
 * animation and then rebinds the row from the lists. Items whose type is "progress" appear as a
 * loading row instead of an item.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PendingTeamInvitations;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserTeams;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.util.AVDWrapper;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

/**
 * Holds one Card whose lists it reads and changes in place, so callers holding lists from
 * getChannels, getTeams or getUsersWithAccess see the same objects.
 */
public class ShareAssignListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row view types. getItemViewType yields one of these for each listType it handles, and
     * onCreateViewHolder inflates a layout only for these two.
     */
    private static final int VIEW_TYPE_ITEM = 4;
    public static final int VIEW_TYPE_PROGRESS = 5;

    /**
     * List types. Every TYPE_USERS value reads card.usersWithAccess, TYPE_CONTRIBUTORS reads
     * card.contributors, and TYPE_OTHER_12 matches no case in the switches here, so getItemCount
     * reports 0 for it.
     */
    public static final int TYPE_USERS = 1;
    public static final int TYPE_TEAMS = 2;
    public static final int TYPE_CHANNELS = 3;
    public static final int TYPE_USERS_6 = 6;
    public static final int TYPE_USERS_7 = 7;
    public static final int TYPE_USERS_8 = 8;
    public static final int TYPE_USERS_9 = 9;
    public static final int TYPE_USERS_10 = 10;
    public static final int TYPE_CONTRIBUTORS = 11;
    public static final int TYPE_OTHER_12 = 12;

    /**
     * Once ShareAssignBottomSheetFragment.individualIds holds exactly this many ids, onItemClicked
     * refuses to pick another contributor.
     */
    private static final int MAX_CONTRIBUTORS = 15;

    private Context context;
    private Card card;
    private LinearLayoutManager layoutManager;
    /**
     * Fixed for the adapter's life. It chooses the Card list, the bind method, the click handling
     * and the page request.
     */
    private int listType;
    private ShareAssignListAdapterListener listener;
    /**
     * Set when a page is requested and cleared only by resetLoadingMore, so scrolling asks for at
     * most one page at a time.
     */
    private boolean loadingMore = false;
    private RecyclerView recyclerView;
    /**
     * Ids treated as already chosen. bindSelectableItem shows them with the disabled check mark
     * and disables the row, unless the id is in the current selection.
     */
    private List<Integer> selectedIds;
    /**
     * Result of the latest click, read back from the fragment's id lists after the listener has
     * handled it. All rows share it.
     */
    private boolean selected;
    /**
     * Organization color used to fill a selected circle and to tint the selected check mark.
     */
    private int primaryColor;
    /**
     * One animated drawable of each kind, loaded in the constructor and reused for whichever row
     * is clicked.
     */
    private AnimatedVectorDrawable addAnimatable;
    private AnimatedVectorDrawable checkAnimatable;
    private String screenName;
    /**
     * Team id that bindUser, on invite_group_screen, compares with each user's pending invitations
     * and teams.
     */
    private int targetTeamId;
    private User currentUser;
    private Organization organization;

    /**
     * The constructor attaches this listener to the RecyclerView. It reads layoutManager, which is
     * set only when that RecyclerView uses a LinearLayoutManager.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            final int totalItemCount = layoutManager.getItemCount();
            // Example: with 20 items, a last visible position of 18 gives 20 <= 20 and requests a
            // page, while 17 gives 20 <= 19 and does not. An empty list reports position -1, so 0
            // <= 1 also requests.
            final int visibleThreshold = layoutManager.findLastVisibleItemPosition();

            // Near the end of the list: ask the listener for the next page
            if (!loadingMore && (totalItemCount <= (visibleThreshold + 2))) {
                if (listener != null) {
                    // TYPE_USERS_6 and TYPE_CONTRIBUTORS both ask for contributors with searchable
                    // false; only TYPE_USERS_10 passes true. TYPE_USERS_8 and TYPE_USERS_9 share
                    // loadMoreUsers.
                    switch (listType) {
                        case TYPE_USERS:
                            listener.loadMoreUsersWithAccess();
                            break;
                        case TYPE_USERS_6:
                            listener.loadMoreContributors(false);
                            break;
                        case TYPE_USERS_7:
                            listener.loadMoreAssignedUsers();
                            break;
                        case TYPE_USERS_10:
                            listener.loadMoreContributors(true);
                            break;
                        case TYPE_USERS_8:
                            //fall through
                        case TYPE_USERS_9:
                            listener.loadMoreUsers();
                            break;
                        case TYPE_TEAMS:
                            listener.loadMoreTeams();
                            break;
                        case TYPE_CHANNELS:
                            listener.loadMoreChannels();
                            break;
                        case TYPE_CONTRIBUTORS:
                            listener.loadMoreContributors(false);
                            break;
                        default:
                            break;
                    }
                }
                // This is set even when there is no listener or the list type requests nothing, so
                // no further request is made until resetLoadingMore.
                loadingMore = true;
            }
        }
    };

    /**
     * recyclerView must be stored before its layout manager is read and the scroll listener
     * attached. The primary color comes from the organization preference of currentUser, or
     * organization id 0 when there is no user; Color.parseColor throws IllegalArgumentException if
     * that preference is not a color string it can parse.
     */
    public ShareAssignListAdapter(Context context, Card card, int listType, RecyclerView recyclerView, List<Integer> selectedIds, int teamId, String screenName, User currentUser, Organization organization) {
        this.context = context;
        this.card = card;
        this.listType = listType;
        this.targetTeamId = teamId;
        this.screenName = screenName;
        this.currentUser = currentUser;
        this.organization = organization;
        this.primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, (this.currentUser != null) ? this.currentUser.organizationId : 0));
        this.recyclerView = recyclerView;
        this.selectedIds = selectedIds;
        if (this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        }
        attachScrollListener();
        // These casts hold only if both drawables inflate as AnimatedVectorDrawable; otherwise a
        // ClassCastException is thrown here.
        this.addAnimatable = (AnimatedVectorDrawable) this.context.getDrawable(R.drawable.ic_add_animatable);
        this.checkAnimatable = (AnimatedVectorDrawable) this.context.getDrawable(R.drawable.ic_check_animatable);
    }

    private void attachScrollListener() {
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Plays the transition for a row whose new state is selected. If selected is true, the circle
     * is filled with the primary color and the add animation plays, tinted with the secondary
     * color. Otherwise the circle is filled with the secondary color and the check animation
     * plays, tinted with the default icon color. The same drawable goes to AVDWrapper; when it
     * finishes, notifyItemChanged(position) rebinds the row and replaces the animation with the
     * static icon chosen by bindSelectableItem or bindSelectableUser.
     */
    private void animateSelection(final View view, final ShareAssignListAdapterViewHolder holder, final boolean selected, final int position) {
        GradientDrawable drawable = (GradientDrawable) holder.mIvSelectItem.getBackground();
        drawable.setStroke(PresentationUtility.pxToDp(context, 1), holder.mCircleDefaultColor);
        AnimatedVectorDrawable animatable = (selected) ? addAnimatable : checkAnimatable;
        if (selected) {
            drawable.setColor(primaryColor);
            holder.mIvSelectItem.setImageDrawable(addAnimatable);
            addAnimatable.setColorFilter(holder.mThemeSecondaryColor, PorterDuff.Mode.SRC_ATOP);
            addAnimatable.start();
        } else {
            drawable.setColor(holder.mThemeSecondaryColor);
            holder.mIvSelectItem.setImageDrawable(checkAnimatable);
            checkAnimatable.setColorFilter(holder.mCircleDefaultColor, PorterDuff.Mode.SRC_ATOP);
            checkAnimatable.start();
        }
        new AVDWrapper(animatable, new Handler(), new AVDWrapper.Callback() {

            @Override
            public void onAnimationStopped() {
            }

            @Override
            public void onAnimationFinished() {
                // Posting to the view's queue runs the refresh later on the UI thread, not inside
                // the animation callback.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position);
                    }
                });
            }
        }).startWithDelay(500);
    }

    /**
     * Row holder whose public fields ButterKnife.bind fills through the matching _ViewBinding
     * class. The adapter reads and tints these fields directly when binding and animating.
     */
    public class ShareAssignListAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_parent_container)
        public ConstraintLayout mClParentContainer;
        @BindView(R.id.iv_select_item)
        public AppCompatImageView mIvSelectItem;
        @BindView(R.id.iv_profile_image)
        public AppCompatImageView mIvProfileImage;
        @BindView(R.id.tv_profile_name)
        public AppCompatTextView mTvProfileName;
        @BindView(R.id.tv_profile_sub_text)
        public AppCompatTextView mTvProfileSubText;

        /**
         * mAddDrawable, mSelectedDrawable and mSelectedDisabledDrawable are the icons a row shows
         * when it is not animating.
         */
        @BindColor(R.color.black_shade_alpha_00)
        public int mTransparentColor;
        @BindColor(R.color.white)
        public int mWhiteColor;
        @BindColor(R.color.themeDefaultIconColor)
        public int mCircleDefaultColor;
        @BindColor(R.color.themeDefaultSecondaryColor)
        public int mThemeSecondaryColor;
        @BindDrawable(R.drawable.ic_add_vector)
        public Drawable mAddDrawable;
        @BindDrawable(R.drawable.ic_check_vector)
        public Drawable mCheckDrawable;
        @BindDrawable(R.drawable.channel_checkmark)
        public Drawable mSelectedDrawable;
        @BindDrawable(R.drawable.channel_check_mark_unchecked)
        public Drawable mSelectedDisabledDrawable;
        @BindString(R.string.assign_total_member)
        public String mTotalMemberString;
        @BindString(R.string.schedule_stream_default_channel)
        public String mScheduleStreamDefaultChannel;
        @BindString(R.string.anyone_in_the)
        public String mAnyoneInThe;
        @BindString(R.string.private_only_you)
        public String mPrivateOnlyYou;
        @BindString(R.string.anyone_in_your_team_following_you)
        public String mAnyoneInYourTeamFollowingYou;
        @BindString(R.string.share_card_with_private_channel_message)
        public String mShareCardWithPrivateChannelMessage;
        @BindString(R.string.okay)
        public String mOkayStr;
        @BindString(R.string.assign_confirm_text)
        public String mConfirmTitle;

        public ShareAssignListAdapterViewHolder(View itemView) {
            super(itemView);
            // If item_share_assign_list lacks one of the bound ids, creating the holder throws
            // here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inflates the loading row or the item row. attachToRoot is false because RecyclerView adds
     * the view itself; layout params still come from parent. Any other view type yields null.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_PROGRESS:
                return new ProgressViewHolder(LayoutInflater.from(context).inflate(R.layout.progress_bar_load_more_item, parent, false));
            case VIEW_TYPE_ITEM:
                return new ShareAssignListAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_share_assign_list, parent, false));
            default:
                break;
        }
        return null;
    }


    /**
     * Progress rows only get their progress bar tinted. Holders are reused across positions, so
     * item rows are re-tinted and get a fresh click listener on every bind. Then listType picks
     * which Card list fills the row: every user type goes through bindUser, and TYPE_OTHER_12
     * fills nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressHolder = (ProgressViewHolder) holder;
                new ConfigureProgressViewHolder(context, currentUser).tintProgress(progressHolder);
                break;
            case VIEW_TYPE_ITEM:
                ShareAssignListAdapterViewHolder itemHolder = (ShareAssignListAdapterViewHolder) holder;
                itemHolder.mAddDrawable.setColorFilter(itemHolder.mCircleDefaultColor, PorterDuff.Mode.SRC_ATOP);
                itemHolder.mCheckDrawable.setColorFilter(itemHolder.mCircleDefaultColor, PorterDuff.Mode.SRC_ATOP);
                // The selected check mark takes the organization color; the add and check icons
                // use the default icon color.
                itemHolder.mSelectedDrawable.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
                setItemClickListener(itemHolder.mClParentContainer, holder, listType);
                switch (listType) {
                    case TYPE_USERS:
                        bindUser(itemHolder, position);
                        break;
                    case TYPE_TEAMS:
                        bindTeam(itemHolder, position);
                        break;
                    case TYPE_CHANNELS:
                        bindChannel(itemHolder, position);
                        break;
                    case TYPE_USERS_6:
                    case TYPE_USERS_10:
                        bindUser(itemHolder, position);
                        break;
                    case TYPE_CONTRIBUTORS:
                        bindContributor(itemHolder, position);
                        break;
                    case TYPE_USERS_7:
                    case TYPE_USERS_8:
                    case TYPE_USERS_9:
                        bindUser(itemHolder, position);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Channels always pass false as the assigned flag, so only an id in selectedIds shows a
     * channel as disabled. The subtitle is mAnyoneInThe, a space and the label. The default
     * channel (matched ignoring case) or a null label shows mAnyoneInYourTeamFollowingYou instead.
     */
    private void bindChannel(ShareAssignListAdapterViewHolder holder, int position) {
        Channel channel = card.channels.get(position);
        bindSelectableItem(holder, channel.id, channel.label, ShareAssignBottomSheetFragment.channelIds, this.selectedIds, false);
        holder.mTvProfileName.setText(Html.fromHtml(channel.label));
        if (channel.label != null && !channel.label.equalsIgnoreCase(holder.mScheduleStreamDefaultChannel)) {
            holder.mTvProfileSubText.setText(holder.mAnyoneInThe + " " + channel.label);
        } else {
            holder.mTvProfileSubText.setText(holder.mAnyoneInYourTeamFollowingYou);
        }
        // If profileImageUrl is set but label is null, this throws. When neither image applies, the
        // image is cleared, so a recycled row does not keep its old picture.
        if (channel.profileImageUrl != null && !channel.label.equalsIgnoreCase(holder.mScheduleStreamDefaultChannel)) {
            ImageUtil.getInstance().loadImage(context, ImageUtil.getChannelProfileImageUrl(channel), holder.mIvProfileImage, true, currentUser);
        } else if (organization != null && organization.imageUrl != null) {
            ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsPrefix(organization.imageUrl), holder.mIvProfileImage, true, currentUser);
        } else {
            holder.mIvProfileImage.setImageDrawable(null);
        }
    }

    /**
     * Asks for confirmation before a private channel is chosen. Only the positive action selects:
     * it dismisses, passes the channel to the listener, reads the new state from channelIds and
     * animates. The negative action only dismisses and leaves the row unchanged. listener is not
     * checked here; onItemClicked opens this dialog only after checking it.
     */
    private void showPrivateChannelDialog(final View view, final ShareAssignListAdapterViewHolder holder, final Channel channel, final int type, final int position) {
        DialogBuilderUtil.showAlertDialog(context, holder.mConfirmTitle, holder.mShareCardWithPrivateChannelMessage, holder.mOkayStr, null,
                (dialog, which) -> {
                    dialog.dismiss();
                    listener.onItemSelected(channel.id, type, channel.label, null);
                    selected = ShareAssignBottomSheetFragment.channelIds.contains(channel.id);
                    animateSelection(view, holder, selected, position);
                },
                (dialog, which) -> dialog.dismiss(), true, (currentUser != null) ? currentUser.organizationId : 0);
    }

    /**
     * Teams use isAlreadySharedOrAssigned as the assigned flag. The subtitle shows only for a
     * positive member count (for example, 12 gives "12 " followed by mTotalMemberString) and is
     * hidden for 0 or less. Both branches set visibility because a recycled row may carry the
     * other state.
     */
    private void bindTeam(ShareAssignListAdapterViewHolder holder, int position) {
        TeamListItem team = card.teams.get(position);
        bindSelectableItem(holder, team.id, team.name, ShareAssignBottomSheetFragment.groupIds, this.selectedIds, team.isAlreadySharedOrAssigned);
        ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsPrefix(team.imageUrls.medium), holder.mIvProfileImage, true, currentUser);
        holder.mTvProfileName.setText(Html.fromHtml(team.name));
        if (team.membersCount > 0) {
            holder.mTvProfileSubText.setText(team.membersCount + " " + holder.mTotalMemberString);
            holder.mTvProfileSubText.setVisibility(View.VISIBLE);
        } else
            holder.mTvProfileSubText.setVisibility(View.GONE);
    }

    /**
     * On invite_group_screen (matched ignoring case), a user counts as already added when any
     * pending invitation's invitableId or any team's teamId equals targetTeamId. That flag alone
     * then decides the disabled state, and selectedIds is not consulted. On other screens, the
     * user's assigned flag and selectedIds decide it. The subtitle is always hidden for users.
     */
    private void bindUser(ShareAssignListAdapterViewHolder holder, int position) {
        User user = card.usersWithAccess.get(position);
        if ("invite_group_screen".equalsIgnoreCase(screenName)) {
            boolean isAlreadyAdded = false;
            if (user.pendingTeamInvitations != null && user.pendingTeamInvitations.size() > 0) {
                for (PendingTeamInvitations pendingTeamInvitations : user.pendingTeamInvitations) {
                    if (pendingTeamInvitations.invitableId == targetTeamId) {
                        isAlreadyAdded = true;
                        break;
                    }
                }
            }
            // The team scan is skipped once an invitation has matched.
            if (!isAlreadyAdded && user.userTeams != null && user.userTeams.size() > 0) {
                for (UserTeams userTeam : user.userTeams) {
                    if (userTeam.teamId == targetTeamId) {
                        isAlreadyAdded = true;
                        break;
                    }
                }
            }
            bindSelectableUser(holder, user.id, user.name, ShareAssignBottomSheetFragment.individualIds, isAlreadyAdded);
        } else {
            bindSelectableItem(holder, user.id, user.name, ShareAssignBottomSheetFragment.individualIds, this.selectedIds, user.assigned);
        }
        ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(user), holder.mIvProfileImage, true, currentUser);
        holder.mTvProfileName.setText(Html.fromHtml(user.name));
        holder.mTvProfileSubText.setVisibility(View.GONE);
    }

    /**
     * Works like the non-invite path of bindUser, but reads card.contributors, so position indexes
     * that list.
     */
    private void bindContributor(ShareAssignListAdapterViewHolder holder, int position) {
        User contributor = card.contributors.get(position);
        bindSelectableItem(holder, contributor.id, contributor.name, ShareAssignBottomSheetFragment.individualIds, this.selectedIds, contributor.assigned);
        ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(contributor), holder.mIvProfileImage, true, currentUser);
        holder.mTvProfileName.setText(Html.fromHtml(contributor.name));
        holder.mTvProfileSubText.setVisibility(View.GONE);
    }


    /**
     * The lambda keeps the holder, not the position, so onItemClicked reads the holder's current
     * adapter position at tap time. view and view1 are both the parent container, because that is
     * where the listener is set.
     */
    private void setItemClickListener(final View view, final RecyclerView.ViewHolder holder, final int type) {
        view.setOnClickListener(view1 -> onItemClicked(holder, type, view, view1));
    }

    /**
     * Chooses the circle for one row in a fixed order. An id in list (the fragment's current
     * selection) wins: white fill, primary-tinted check mark, row enabled, and the name is added
     * to selectedNames once with onSelectionChanged. Next, assigned or an id in assignedIds shows
     * the disabled check mark and disables the row. Otherwise the fill is transparent, the add
     * icon shows, and onSelectionChanged is called on each such bind. Example: id 7 in both list
     * and assignedIds binds as selected and enabled.
     */
    private void bindSelectableItem(ShareAssignListAdapterViewHolder holder, int id, String name, List<Integer> list, List<Integer> assignedIds, boolean assigned) {
        GradientDrawable drawable = (GradientDrawable) holder.mIvSelectItem.getBackground();
        drawable.setStroke(PresentationUtility.pxToDp(context, 1), holder.mCircleDefaultColor);
        drawable.setColor(holder.mWhiteColor);
        if (list != null && list.contains(id)) {
            holder.mClParentContainer.setEnabled(true);
            holder.mIvSelectItem.setImageDrawable(holder.mSelectedDrawable);
            // The contains check stops repeated binds of one row from adding its name again. Names
            // are matched as strings, so two items with the same name share one entry.
            if (listener != null && !ShareAssignBottomSheetFragment.selectedNames.contains(name)) {
                ShareAssignBottomSheetFragment.selectedNames.add(name);
                listener.onSelectionChanged();
            }
        } else if (assigned || (assignedIds != null && assignedIds.contains(id))) {
            holder.mIvSelectItem.setImageDrawable(holder.mSelectedDisabledDrawable);
            // A disabled row does not perform its click listener, so an already assigned item
            // cannot be toggled.
            holder.mClParentContainer.setEnabled(false);
        } else {
            drawable.setColor(holder.mTransparentColor);
            if (listener != null) {
                listener.onSelectionChanged();
            }
            holder.mClParentContainer.setEnabled(true);
            holder.mIvSelectItem.setImageDrawable(holder.mAddDrawable);
        }
    }

    /**
     * Uses the same order as bindSelectableItem, except that the disabled state comes only from
     * isAlreadyAssigned; used for invite_group_screen lists.
     */
    private void bindSelectableUser(ShareAssignListAdapterViewHolder holder, int id, String name, List<Integer> list, boolean isAlreadyAssigned) {
        GradientDrawable drawable = (GradientDrawable) holder.mIvSelectItem.getBackground();
        drawable.setStroke(PresentationUtility.pxToDp(context, 1), holder.mCircleDefaultColor);
        drawable.setColor(holder.mWhiteColor);
        if (list != null && list.contains(id)) {
            holder.mClParentContainer.setEnabled(true);
            holder.mIvSelectItem.setImageDrawable(holder.mSelectedDrawable);
            if (listener != null && !ShareAssignBottomSheetFragment.selectedNames.contains(name)) {
                ShareAssignBottomSheetFragment.selectedNames.add(name);
                listener.onSelectionChanged();
            }
        } else if (isAlreadyAssigned) {
            holder.mIvSelectItem.setImageDrawable(holder.mSelectedDisabledDrawable);
            holder.mClParentContainer.setEnabled(false);
        } else {
            drawable.setColor(holder.mTransparentColor);
            if (listener != null) {
                listener.onSelectionChanged();
            }
            holder.mClParentContainer.setEnabled(true);
            holder.mIvSelectItem.setImageDrawable(holder.mAddDrawable);
        }
    }

    /**
     * getAdapterPosition returns -1 when the holder has no position in the current data (for
     * example, after its item was removed), so such taps are ignored. Each branch checks that the
     * position is inside the backing list, hands the item to the listener, and then reads the
     * fragment's id list again after the listener has run, so the animation goes toward the
     * resulting state.
     */
    private void onItemClicked(RecyclerView.ViewHolder holder, int type, View view, View view1) {
        final int position = holder.getAdapterPosition();
        if (position >= 0) {
            // The cast holds because onBindViewHolder gives this click listener only to item rows.
            final ShareAssignListAdapterViewHolder itemHolder = (ShareAssignListAdapterViewHolder) holder;
            User user;
            switch (type) {
                case TYPE_USERS:
                case TYPE_USERS_6:
                case TYPE_USERS_7:
                case TYPE_USERS_8:
                case TYPE_USERS_9:
                case TYPE_USERS_10:
                    if (listener != null && card != null && card.usersWithAccess != null && card.usersWithAccess.size() > position) {
                        user = card.usersWithAccess.get(position);
                        // Users also pass their email; teams and channels pass null.
                        listener.onItemSelected(user.id, type, user.name, user.email);
                        selected = ShareAssignBottomSheetFragment.individualIds.contains(user.id);
                        animateSelection(view, itemHolder, selected, position);
                    }
                    break;
                case TYPE_TEAMS:
                    if (listener != null && card != null && card.teams != null && card.teams.size() > position) {
                        TeamListItem teamListItem = card.teams.get(position);
                        listener.onItemSelected(teamListItem.id, type, teamListItem.name, null);
                        selected = ShareAssignBottomSheetFragment.groupIds.contains(teamListItem.id);
                        animateSelection(view, itemHolder, selected, position);
                    }
                    break;
                case TYPE_CHANNELS:
                    if (listener != null && card != null && card.channels != null && card.channels.size() > position) {
                        Channel channel = card.channels.get(position);
                        // Only choosing a private channel asks for confirmation; removing one
                        // already in channelIds goes straight to the listener.
                        if (channel.isPrivate && !ShareAssignBottomSheetFragment.channelIds.contains(channel.id)) {
                            showPrivateChannelDialog(view, itemHolder, channel, type, position);
                        } else {
                            listener.onItemSelected(channel.id, type, channel.label, null);
                            selected = ShareAssignBottomSheetFragment.channelIds.contains(channel.id);
                            animateSelection(view, itemHolder, selected, position);
                        }
                    }
                    break;
                case TYPE_CONTRIBUTORS:
                    if (listener != null && card.contributors != null && card.contributors.size() > position) {
                        user = card.contributors.get(position);
                        // Here selected is read before onItemSelected for the limit check, then read
                        // again after it so the animation gets the toggled state.
                        selected = ShareAssignBottomSheetFragment.individualIds.contains(user.id);
                        // At exactly MAX_CONTRIBUTORS chosen ids, adding another is refused and
                        // the listener is told, while deselecting one of them still goes through.
                        // Example: 15 ids chosen with this user not among them stops here.
                        if (ShareAssignBottomSheetFragment.individualIds != null && ShareAssignBottomSheetFragment.individualIds.size() == MAX_CONTRIBUTORS && !selected) {
                            listener.onMaxContributorsReached();
                            break;
                        } else {
                            if (card != null) {
                                listener.onItemSelected(user.id, type, user.name, user.email);
                                selected = ShareAssignBottomSheetFragment.individualIds.contains(user.id);
                                animateSelection(view, itemHolder, selected, position);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Re-arms the scroll listener; without this call, no page is requested after the latest one.
     */
    public void resetLoadingMore() {
        loadingMore = false;
    }

    /**
     * A null listener is allowed. Binding, clicking and paging then skip their callbacks, though
     * paging still sets loadingMore.
     */
    public void setListener(ShareAssignListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the adapter makes. The scroll listener calls the loadMore methods by listType; a
     * click or a confirmed private channel calls onItemSelected; a refused contributor calls
     * onMaxContributorsReached; binding rows calls onSelectionChanged.
     */
    public interface ShareAssignListAdapterListener {

        void loadMoreTeams();

        void loadMoreChannels();

        void loadMoreUsers();

        void loadMoreAssignedUsers();

        void loadMoreContributors(boolean searchable);

        void loadMoreUsersWithAccess();

        void onItemSelected(int id, int type, String label, String email);

        void onMaxContributorsReached();

        void onSelectionChanged();
    }

    /**
     * Adds a page to card.contributors for TYPE_CONTRIBUTORS and to card.usersWithAccess for every
     * other list type. A null list is replaced by the passed list object itself, and then the
     * result of DataUtils.removeDuplicateUsers becomes the field. When card is null, nothing is
     * stored but the adapter is still refreshed.
     */
    public void appendUsers(List<User> users) {
        if (card != null) {
            if (listType == TYPE_CONTRIBUTORS) {
                if (card.contributors != null) {
                    card.contributors.addAll(users);
                } else
                    card.contributors = users;
                card.contributors = DataUtils.removeDuplicateUsers(card.contributors);
            } else {
                if (card.usersWithAccess != null) {
                    card.usersWithAccess.addAll(users);
                } else
                    card.usersWithAccess = users;
                card.usersWithAccess = DataUtils.removeDuplicateUsers(card.usersWithAccess);
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Counts the Card list that listType selects. A null card, a null list or an unhandled
     * listType counts as 0.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        switch (listType) {
            case TYPE_USERS_6:
                size = (card != null && card.usersWithAccess != null) ? card.usersWithAccess.size() : 0;
                break;
            case TYPE_USERS_7:
                size = (card != null && card.usersWithAccess != null) ? card.usersWithAccess.size() : 0;
                break;
            case TYPE_CONTRIBUTORS:
                size = (card != null && card.contributors != null) ? card.contributors.size() : 0;
                break;
            case TYPE_USERS_8:
                size = (card != null && card.usersWithAccess != null) ? card.usersWithAccess.size() : 0;
                break;
            case TYPE_USERS_9:
                size = (card != null && card.usersWithAccess != null) ? card.usersWithAccess.size() : 0;
                break;
            case TYPE_USERS_10:
                size = (card != null && card.usersWithAccess != null) ? card.usersWithAccess.size() : 0;
                break;
            case TYPE_USERS:
                size = (card != null && card.usersWithAccess != null) ? card.usersWithAccess.size() : 0;
                break;
            case TYPE_TEAMS:
                size = (card != null && card.teams != null) ? card.teams.size() : 0;
                break;
            case TYPE_CHANNELS:
                size = (card != null && card.channels != null) ? card.channels.size() : 0;
                break;
            default:
                break;
        }
        return size;
    }

    /**
     * A row is a loading row when its item's type string equals "progress" ignoring case, so a
     * loading footer is an entry in the data list itself.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        switch (listType) {
            case TYPE_USERS_6:
                type = (card.usersWithAccess.get(position).type.equalsIgnoreCase("progress")) ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;
                break;
            case TYPE_USERS_7:
                type = (card.usersWithAccess.get(position).type.equalsIgnoreCase("progress")) ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;
                break;
            case TYPE_CONTRIBUTORS:
                type = (card.contributors.get(position).type.equalsIgnoreCase("progress")) ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;
                break;
            case TYPE_USERS_8:
                type = (card.usersWithAccess.get(position).type.equalsIgnoreCase("progress")) ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;
                break;
            case TYPE_USERS_9:
                type = (card.usersWithAccess.get(position).type.equalsIgnoreCase("progress")) ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;
                break;
            case TYPE_USERS_10:
                type = (card.usersWithAccess.get(position).type.equalsIgnoreCase("progress")) ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;
                break;
            case TYPE_USERS:
                type = (card.usersWithAccess.get(position).type.equalsIgnoreCase("progress")) ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;
                break;
            case TYPE_TEAMS:
                type = (card.teams.get(position).type.equalsIgnoreCase("progress")) ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;
                break;
            case TYPE_CHANNELS:
                type = (card.channels.get(position).type.equalsIgnoreCase("progress")) ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Empties the backing list and refreshes. Teams, plus any other type, fall into the default
     * branch. That branch clears card.teams if present and returns; channels have their own branch.
     * Contributors are cleared and refreshed.
     */
    public void clear() {
        // Each user list type clears card.usersWithAccess and refreshes only when that list
        // exists; with no list, nothing is notified.
        switch (listType) {
            case TYPE_USERS_6:
                if (card != null && card.usersWithAccess != null) {
                    card.usersWithAccess.clear();
                    notifyDataSetChanged();
                }
                break;
            case TYPE_USERS_7:
                if (card != null && card.usersWithAccess != null) {
                    card.usersWithAccess.clear();
                    notifyDataSetChanged();
                }
                break;
            case TYPE_USERS_8:
                if (card != null && card.usersWithAccess != null) {
                    card.usersWithAccess.clear();
                    notifyDataSetChanged();
                }
                break;
            case TYPE_USERS_9:
                if (card != null && card.usersWithAccess != null) {
                    card.usersWithAccess.clear();
                    notifyDataSetChanged();
                }
                break;
            case TYPE_USERS_10:
                if (card != null && card.usersWithAccess != null) {
                    card.usersWithAccess.clear();
                    notifyDataSetChanged();
                }
                break;
            case TYPE_USERS:
                if (card != null && card.usersWithAccess != null) {
                    card.usersWithAccess.clear();
                    notifyDataSetChanged();
                }
                break;
            case TYPE_CHANNELS:
                if (card != null && card.channels != null) {
                    card.channels.clear();
                    notifyDataSetChanged();
                }
                break;
            case TYPE_TEAMS:
            default:
                if (card != null && card.teams != null) {
                    card.teams.clear();
                    notifyDataSetChanged();
                    return;
                }
                // Reached only when card.teams is null, because a non-null team list returns
                // above; only then are contributors cleared for TYPE_CONTRIBUTORS.
                if (listType == TYPE_CONTRIBUTORS && card != null) {
                    card.contributors.clear();
                    notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Returns the live backing list, not a copy; changes made through it show only after the
     * adapter is notified.
     */
    public List<Channel> getChannels() {
        return card.channels;
    }

    public List<TeamListItem> getTeams() {
        return card.teams;
    }

    public List<User> getUsersWithAccess() {
        return card.usersWithAccess;
    }

    /**
     * Unlike teams and users, channels are appended with no duplicate removal. When there is no
     * channel list yet, the passed list object becomes it, so later appends also change the
     * caller's list.
     */
    public void appendChannels(List<Channel> list) {
        if (card != null && card.channels != null) {
            card.channels.addAll(list);
        } else
            card.channels = list;
        notifyDataSetChanged();
    }

    /**
     * When there is no team list yet, the passed list object becomes it before
     * DataUtils.removeDuplicateTeamListItems replaces the field with its result.
     */
    public void appendTeams(List<TeamListItem> list) {
        // The whole list is de-duplicated after the append.
        if (card != null && card.teams != null) {
            card.teams.addAll(list);
        } else
            card.teams = list;
        card.teams = DataUtils.removeDuplicateTeamListItems(card.teams);
        notifyDataSetChanged();
    }
}
