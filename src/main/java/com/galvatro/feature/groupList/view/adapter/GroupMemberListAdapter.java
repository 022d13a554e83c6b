/*
 * Renders a compact strip of group member avatars: up to four user images, then one extra cell
 * showing how many more members exist. Callers supply users through a constructor or through
 * setUsers, setUsersWithTotal or addMembers. Each of these stores the list and the total count
 * that the "+N" cell is computed from, and the three setters notify the RecyclerView. While
 * loading is true, every bound cell is a placeholder circle instead of an image. A listener, if
 * set before binding, receives the whole user list when a cell is clicked.
 */
package com.galvatro.feature.groupList.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.GroupMember;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int maxDisplayCount = 4;
    public Context context;
    public List<User> users;
    /**
     * The "+N" cell is computed from this count, which can be larger than users.size() when only
     * part of the members is loaded.
     */
    private int totalCount;
    private int backgroundColor;
    private boolean smallAvatar;
    private User currentUser;
    private GroupMemberListAdapterListener listener;
    /**
     * When true, bind draws placeholders only; setLoading does not notify, so the caller must
     * refresh the list.
     */
    private boolean loading;
    private String screenType;

    /**
     * Stores the list reference itself, so later clearUsers or addMembers calls change the
     * caller's list too. screenType stays null here, so a lone member's name is shown.
     */
    public GroupMemberListAdapter(Context context, List<User> users, int totalMemberCount, int backgroundColor, boolean smallAvatar, User currentUser) {
        this.context = context;
        this.users = users;
        this.totalCount = totalMemberCount;
        this.backgroundColor = backgroundColor;
        this.smallAvatar = smallAvatar;
        this.currentUser = currentUser;
    }

    public GroupMemberListAdapter(Context context, List<User> users, int totalMemberCount, int backgroundColor, boolean smallAvatar, User currentUser, String screenType) {
        this.context = context;
        this.users = users;
        this.totalCount = totalMemberCount;
        this.backgroundColor = backgroundColor;
        this.smallAvatar = smallAvatar;
        this.currentUser = currentUser;
        this.screenType = screenType;
    }

    /**
     * This is bound only when a listener exists, and the cast needs users to be an ArrayList at
     * click time.
     */
    private void onListClick(final View view) {
        listener.onMembersSelected((ArrayList<User>) users);
    }

    /**
     * Edits the view's existing layout params in place to a size-by-size square, so the view must
     * already have params.
     */
    private void setViewSize(final View view, final int size) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        params.height = size;
    }

    /**
     * Empties the list in place without notifying or resetting totalCount.
     */
    public void clearUsers() {
        if (users != null) {
            users.clear();
        }
    }

    // Shows up to maxDisplayCount avatars plus one "+N" cell for the rest
    @Override
    public int getItemCount() {
        // For example, 3 users give 3 items, 4 give 4, 9 give 5 (four avatars and the "+N" cell),
        // and a null list gives 0.
        return users != null ? users.size() <= maxDisplayCount ? users.size() : maxDisplayCount + 1 : 0;
    }

    public void setUsers(final List<User> users) {
        if (users != null) {
            // Here the total is just the list size, so the "+N" cell counts only loaded users; a
            // null list is ignored.
            this.totalCount = users.size();
            this.users = users;
            notifyDataSetChanged();
        }
    }

    public void setUsersWithTotal(final List<User> users,final int totalCount) {
        if (users != null) {
            // Used when the list is partial, so the "+N" cell uses this total instead of the list
            // size.
            this.totalCount = totalCount;
            this.users = users;
            notifyDataSetChanged();
        }
    }

    public void addMembers(final GroupMember groupMember) {
        if (groupMember != null && groupMember.users != null) {
            this.totalCount = groupMember.total;
            // Appends to the current list, which must already exist and be mutable; the total is
            // replaced, not added to.
            users.addAll(groupMember.users);
            notifyDataSetChanged();
        }
    }

    public void setListener(final GroupMemberListAdapterListener listener) {
        this.listener = listener;
    }

    public void setLoading(final boolean loading) {
        this.loading = loading;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only at the same
        // position and never puts a "+N" holder into an avatar slot.
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final GroupListViewHolder groupListViewHolder = (GroupListViewHolder) holder;
        if (!loading) {
            if (position < maxDisplayCount) {
                final User user = users.get(position);
                final String userImageUrl = ImageUtil.getUserAvatarUrl(user);
                ImageUtil.getInstance().loadImage(context, userImageUrl, groupListViewHolder.mUserImage, true, currentUser);
                // The name appears only for a single-member list and only when screenType is
                // neither of these two values; a null screenType passes both checks.
                if (users.size() == 1 && user != null && !"channel_list_screen_type".equalsIgnoreCase(screenType) && !"group_tab".equalsIgnoreCase(screenType)) {
                    groupListViewHolder.mTvMemberName.setVisibility(View.VISIBLE);
                    groupListViewHolder.mTvMemberName.setText(PresentationUtility.capitalizeWord(user.name));
                } else {
                    groupListViewHolder.mTvMemberName.setVisibility(View.GONE);
                }
                groupListViewHolder.mTvTotalMembersCount.setVisibility(View.GONE);
            } else {
                // For example, a totalCount of 10 gives "+" plus formatCount(6). Position 4 is the
                // only one that reaches here, because getItemCount caps the items at five.
                final String remainingMembers = "+" + PresentationUtility.formatCount(totalCount - maxDisplayCount);
                // mutate keeps the colour change on this view's background from reaching other
                // drawables loaded from the same resource. The background must be a
                // GradientDrawable, or the cast throws.
                final GradientDrawable drawable = (GradientDrawable) groupListViewHolder.mTvTotalMembersCount.getBackground().mutate();
                drawable.setColor(backgroundColor);
                drawable.setStroke(1, backgroundColor);
                groupListViewHolder.mTvTotalMembersCount.setVisibility(View.VISIBLE);
                groupListViewHolder.mTvTotalMembersCount.setText(remainingMembers);
            }
            // A listener set after binding reaches only the rows that are bound later.
            if (listener != null) {
                groupListViewHolder.mClParent.setOnClickListener(this::onListClick);
            }
        } else {
            // Loading placeholder: plain circle in the shimmer color
            groupListViewHolder.mTvTotalMembersCount.setVisibility(View.GONE);
            // The loading branch loads no image and sets no click listener.
            groupListViewHolder.mUserImage.setBackground(groupListViewHolder.mCircularDrawable);
            final GradientDrawable shape = (GradientDrawable) groupListViewHolder.mUserImage.getBackground();
            if (shape != null) {
                shape.setColor(groupListViewHolder.mShimmerBackgroundColor);
                shape.setStroke(1, groupListViewHolder.mWhiteColor);
            }
        }
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        // Every item after the first gets the dimen_minus_10dp left margin, and the first gets
        // none.
        params.leftMargin = position > 0 ? (int) context.getResources().getDimension(R.dimen.dimen_minus_10dp) : 0;
        holder.itemView.setLayoutParams(params);
        // The count cell and the avatar share one square size, chosen by smallAvatar.
        setViewSize(groupListViewHolder.mTvTotalMembersCount, smallAvatar ? groupListViewHolder.mSmallUserAvatarSize : groupListViewHolder.mNormalUserAvatarSize);
        setViewSize(groupListViewHolder.mUserImage, smallAvatar ? groupListViewHolder.mSmallUserAvatarSize : groupListViewHolder.mNormalUserAvatarSize);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.group_member_list_me_tab_old, parent, false);
        return new GroupListViewHolder(view);
    }

    public interface GroupMemberListAdapterListener {

        void onMembersSelected(final ArrayList<User> users);
    }

    public static class GroupListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_image) public AppCompatImageView mUserImage;
        @BindView(R.id.appCompatTextView_groupMember_totalMemberCount) public AppCompatTextView mTvTotalMembersCount;
        @BindView(R.id.appCompatTextView_groupMember_name) public AppCompatTextView mTvMemberName;
        @BindView(R.id.cl_groupMember_parent) public ConstraintLayout mClParent;
        @BindColor(R.color.shimmer_default_background_color) public int mShimmerBackgroundColor;
        @BindColor(R.color.white) public int mWhiteColor;
        @BindDimen(R.dimen.dimen_35dp) public int mNormalUserAvatarSize;
        @BindDimen(R.dimen.dimen_24dp) public int mSmallUserAvatarSize;
        @BindDrawable(R.drawable.circular_bg) public Drawable mCircularDrawable;

        public GroupListViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
