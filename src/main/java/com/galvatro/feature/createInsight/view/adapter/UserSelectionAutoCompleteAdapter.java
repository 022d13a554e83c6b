/*
 * Supplies user suggestions to an auto-complete list, showing avatar, name and handle, and narrows
 * them by the handle typed after an @. The filter keeps the full list in allUsers and replaces
 * users with the matches. getView draws whatever users holds at that moment. A tap on a row passes
 * its User to the item click listener.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;

import java.util.ArrayList;

public class UserSelectionAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private UserSelectionFilter filter;

    private User currentUser;

    /**
     * Full list that filtering searches; it is filled from users the first time filtering runs,
     * and replaceUsers does not change it afterwards.
     */
    public ArrayList<User> allUsers;
    private ArrayList<User> users;

    private LayoutInflater inflater;

    private OnItemClickListener itemClickListener;

    public UserSelectionAutoCompleteAdapter(Context context, ArrayList<User> users, User currentUser) {
        this.context = context;
        this.users = users;
        this.inflater = LayoutInflater.from(context);
        this.filter = new UserSelectionFilter();
        this.currentUser = currentUser;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null or empty list is ignored, so the current suggestions stay.
     */
    public void replaceUsers(ArrayList<User> users) {
        if (users != null && users.size() > 0) {
            this.users = users;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View parentView, ViewGroup rootView) {
        UserViewHolder userViewHolder;
        // A new row is inflated and its holder stored as the view tag; a recycled row reuses the
        // holder stored in its tag.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.user_suggestion_list_item, rootView, false);
            userViewHolder = new UserViewHolder(parentView);
            parentView.setTag(userViewHolder);
        } else {
            userViewHolder = (UserViewHolder) parentView.getTag();
        }
        if (userViewHolder != null) {
            final User user = users.get(position);
            String avatarUrl = ImageUtil.getUserAvatarUrl(user);
            ImageUtil.getInstance().loadImage(context, avatarUrl,
                    userViewHolder.mProfileIcon, true, currentUser);
            userViewHolder.mName.setText(user.name);
            userViewHolder.mHandle.setText(user.handle);
            userViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onUserClicked(user);
                }
            });
            // The last row hides its divider and every other row shows it; this is set on each
            // bind because rows are recycled.
            if (position == users.size() - 1) {
                userViewHolder.mDivider.setVisibility(View.GONE);
            } else {
                userViewHolder.mDivider.setVisibility(View.VISIBLE);
            }
        }
        return parentView;
    }

    public void clearUsers() {
        // Clears the list object currently held in users, which may be the same object as
        // allUsers.
        users.clear();
        notifyDataSetChanged();
    }

    public class UserSelectionFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            String mentionedHandle;

            // Example: "hi @jo" splits into "hi " and "jo", and "jo" becomes the search text. "hi
            // @jo smith" keeps the whole text because the last part has a space. "jo@" splits into
            // a single token, so the text is unchanged.
            if (constraint != null && constraint.toString().contains("@")) {
                String[] tokens = constraint.toString().split("@");
                if (tokens.length >= 2) {
                    mentionedHandle = tokens[tokens.length - 1];
                    if (!mentionedHandle.contains(" ")) {
                        constraint = mentionedHandle;
                    }
                }
            }

            FilterResults results = new FilterResults();
            ArrayList<User> filteredUsers = new ArrayList<>();
            if (allUsers == null) {
                allUsers = UserSelectionAutoCompleteAdapter.this.users;
            }
            // With a null constraint results.values stays unset, so publishResults leaves users
            // null and the list shows no rows.
            if (constraint != null) {
                if (allUsers != null && allUsers.size() > 0) {
                    for (User user : allUsers) {
                        // Matching is a case-sensitive substring test on the handle.
                        if (user.handle.contains(constraint)) {
                            filteredUsers.add(user);
                        }
                    }
                }
                results.values = filteredUsers;
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs after performFiltering and replaces the shown list with the matches, while
            // allUsers keeps the full set.
            UserSelectionAutoCompleteAdapter.this.users = (ArrayList<User>) results.values;
            notifyDataSetChanged();
        }

    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile_image)
        public AppCompatImageView mProfileIcon;

        @BindView(R.id.name)
        public AppCompatTextView mName;

        @BindView(R.id.handle)
        public AppCompatTextView mHandle;

        @BindView(R.id.divider)
        public View mDivider;

        public UserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        public void onUserClicked(User user);
    }
}
