/*
 * Offers users as suggestions. The adapter keeps its own list: the constructor and updateUsers
 * copy the given users into it, so later changes to the caller's list show only after updateUsers.
 * Binding loads the avatar, name and handle, and hides the divider on the final row. A tap passes
 * the bound user to the click listener, which is read when the tap happens.
 */
package com.galvatro.feature.comment.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The users offered while a comment's "@mention" is typed; tapping one hands it to the screen, which
 * puts the user's handle into the comment text.
 */
public class UserSuggestionListAdapter extends RecyclerView.Adapter<UserSuggestionListAdapter.UserSuggestionViewHolder> {

    private final Context context;
    private final User currentUser;
    /**
     * A private copy of the users passed in; only updateUsers changes it after construction.
     */
    private final List<User> users = new ArrayList<>();
    /**
     * Optional; while it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public UserSuggestionListAdapter(Context context, List<User> users, User currentUser) {
        this.context = context;
        // Passed unchanged to ImageUtil.loadImage for every row's avatar.
        this.currentUser = currentUser;
        if (users != null) {
            this.users.addAll(users);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the shown suggestions with the given users.
     */
    public void updateUsers(List<User> users) {
        // A null argument leaves the list empty rather than keeping the old users.
        this.users.clear();
        if (users != null) {
            this.users.addAll(users);
        }
        // A full rebind is needed because the last row, which has no divider, can change with the
        // new list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserSuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_suggestion_list_item, parent, false);
        return new UserSuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserSuggestionViewHolder holder, int position) {
        final User user = users.get(position);
        // The avatar goes through the shared ImageUtil instance into this row's image view.
        ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(user),
                holder.mProfileIcon, true, currentUser);
        holder.mName.setText(user.name);
        holder.mHandle.setText(user.handle);
        // The last row has no divider below it.
        holder.mDivider.setVisibility(position == users.size() - 1 ? View.GONE : View.VISIBLE);
        // The lambda captures this row's user. A tap reports the user bound at that moment, and
        // checks the listener at tap time, so a listener set after binding still receives the tap.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public interface OnItemClickListener {
        void onItemClick(User user);
    }

    public static class UserSuggestionViewHolder extends RecyclerView.ViewHolder {

        final AppCompatImageView mProfileIcon;
        final AppCompatTextView mName;
        final AppCompatTextView mHandle;
        final View mDivider;

        /**
         * The item layout must contain all four ids; findViewById returns null for a missing one,
         * and binding would then fail on it.
         */
        UserSuggestionViewHolder(View view) {
            super(view);
            mProfileIcon = view.findViewById(R.id.profile_image);
            mName = view.findViewById(R.id.name);
            mHandle = view.findViewById(R.id.handle);
            mDivider = view.findViewById(R.id.divider);
        }
    }
}
