/*
 * Shows the users watching a video stream as a RecyclerView list, and each row holds an avatar,
 * handle, first name, follower count and follow button. Users are kept in insertion order and
 * matched by id when they are added or removed. Binding a row fills its views from the User and
 * wires the button to toggleFollow. toggleFollow flips the user's following flag at once, redraws
 * the button, sends the request through the listener on an io thread, then sets the final flag on
 * the main thread from the result. setListener and setCurrentUser need to be called before a
 * follow tap, because toggleFollow reads both.
 */
package com.galvatro.feature.videoplayer.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;

import java.util.ArrayList;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class VideoStreamingWatchingUsersAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row data in display order; the position given to onBindViewHolder indexes straight into this
     * list.
     */
    private ArrayList<User> users = new ArrayList<>();
    private Context context;
    /**
     * Its uid is sent with follow requests, its organizationId picks the button colour, and it is
     * passed to the avatar loader and the permission check.
     */
    private User currentUser;
    private VideoStreamingWatchingUsersAdapterListener listener;

    /**
     * Supplies the network side of following: toggleFollow subscribes to the Singles returned here
     * itself and expects ResponseResult items, and it calls showLoginRequired when there is no
     * internet connection.
     */
    public interface VideoStreamingWatchingUsersAdapterListener {
        void showLoginRequired();

        Single followUser(int userId, int currentUserId, String screenKey);

        Single<ResponseResult> unfollowUser(int userId, int currentUserId, String screenKey);
    }

    public void setListener(VideoStreamingWatchingUsersAdapterListener listener) {
        this.listener = listener;
    }

    public VideoStreamingWatchingUsersAdapter(Context context) {
        this.context = context;
        users.clear();
        notifyDataSetChanged();
    }

    public void setCurrentUser(User user) {
        this.currentUser = user;
    }

    /**
     * Appends at the end and reports only that insertion, so existing rows keep their positions; a
     * null user, or one whose id is already listed, is ignored. For example, with 3 users a new
     * one lands at index 3 and notifyItemInserted(3) is sent.
     */
    public void addUser(User user) {
        if (user != null && !containsUser(user)) {
            users.add(users.size(), user);
            notifyItemInserted(users.size() - 1);
        }
    }

    /**
     * The first remove matches by equals, and the id lookup after it removes a remaining entry
     * with the same id if one is left. The whole list is then redrawn, because no single position
     * is reported.
     */
    public synchronized void removeUser(User user) {
        if (user != null && containsUser(user)) {
            users.remove(user);
            int index = indexOfUser(user);
            if (index != -1) {
                users.remove(users.get(index));
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int resourceId) {
        // The view type is ignored and every row uses this one layout, inflated with attachToRoot
        // false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.publish_video_stream_user_item,
                viewGroup,
                false);
        return new StreamWatchingUsersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // The catch below covers this whole block, so a bad position or a failed cast only
            // logs and leaves the row as it was.
            User user = users.get(position);
            if (user != null) {
                StreamWatchingUsersViewHolder holder = (StreamWatchingUsersViewHolder) viewHolder;

                holder.mUserFollowerLabelAndCount
                        .setText(holder.mPublishVideoStreamViewersInfoFollowersLabel);

                String userImageUrl = ImageUtil.getUserAvatarUrl(user);
                ImageUtil.getInstance()
                        .loadImage(context, userImageUrl, holder.mUserImage, true, currentUser);

                // Handle and name are set only when they are non-null, so a recycled row can keep
                // text from the user it showed before.
                if (user.handle != null) {
                    holder.mUserHandle.setText(user.handle);
                }

                if (user.firstName != null) {
                    holder.mUserName.setText(user.firstName);
                }

                // Negative counts display as 0: followersCount -1 shows "0", and 12 shows "12".
                if (user.followersCount > -1) {
                    String textString = String.valueOf(user.followersCount);
                    holder.mUserFollowerCount.setText(textString);
                } else {
                    holder.mUserFollowerCount.setText("0");
                }

                // When canFollowUser returns true the button is hidden; otherwise it is styled
                // from the user's following flag and shown.
                if (UserPermissionUtil.canFollowUser(user, currentUser)) {
                    holder.mUserFollowButton.setVisibility(View.GONE);
                } else {
                    updateFollowButton(user, holder);
                    holder.mUserFollowButton.setVisibility(View.VISIBLE);
                }

                // The click listener is attached in both cases and captures this row's user and
                // holder; it is replaced on every bind, so a recycled holder acts on the user it
                // now shows.
                holder.mUserFollowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onFollowClicked(user, holder);
                    }
                });
            }
        } catch (Exception e) {
            // Errors are logged only once settings have loaded; before that they are dropped.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onBindViewHolder ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Package-private step between the click listener and toggleFollow.
     */
    void onFollowClicked(final User user, final StreamWatchingUsersViewHolder holder) {
        toggleFollow(user, holder);
    }

    @Override
    public int getItemCount() {
        return (users != null) ? users.size() : 0;
    }

    public void clearUsers() {
        users.clear();
        notifyDataSetChanged();
    }

    /**
     * Matches by numeric id rather than object equality, so a different User object with the same
     * id counts as present.
     */
    private boolean containsUser(User user) {
        for (int index = 0; index < users.size(); index++) {
            if (users.get(index).id == user.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first position whose id matches, or -1 when none does.
     */
    private int indexOfUser(User userItem) {
        for (int index = 0; index < users.size(); index++) {
            if (users.get(index).id == userItem.id) {
                return index;
            }
        }
        return -1;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching _ViewBinding
     * class, and each holder reads the three strings once.
     */
    public class StreamWatchingUsersViewHolder extends RecyclerView.ViewHolder {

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
        public String mPublishVideoStreamViewersInfoFollowersLabel;

        public StreamWatchingUsersViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void toggleFollow(User user, final StreamWatchingUsersViewHolder holder) {

        // Without a connection no request is made, and only showLoginRequired is called.
        if (!SystemUtil.hasInternetConnection(context)) {
            listener.showLoginRequired();
        } else if (!user.following) {

            // The flag and the button change before the request so the tap shows at once, and the
            // callbacks then keep that state on success or reverse it on error. Example: the user
            // is not followed, the tap sets following to true and shows the following style, the
            // request fails, and onError sets it back to false and restores the follow style.
            user.following = true;
            updateFollowButton(user, holder);
            final User targetUser = user;

            // subscribeOn runs the request on the io scheduler, and observeOn delivers the result
            // on the main thread, where the views may be changed.
            listener.followUser(user.id, currentUser.uid, "livestream_viewer_screen_type_follow")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult responseResult) {
                            targetUser.following = true;
                            refreshFollowButton(targetUser, holder);
                        }

                        @Override
                        public void onError(Throwable ex) {
                            targetUser.following = false;
                            refreshFollowButton(targetUser, holder);
                        }
                    });

        } else {
            // Mirror of the follow branch: the unfollowed state shows first, and an error sets
            // following back to true.
            user.following = false;
            updateFollowButton(user, holder);

            final User targetUser = user;
            listener.unfollowUser(user.id, currentUser.uid, "livestream_viewer_screen_type_follow")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult responseResult) {
                            targetUser.following = false;
                            refreshFollowButton(targetUser, holder);
                        }

                        @Override
                        public void onError(Throwable ex) {
                            targetUser.following = true;
                            refreshFollowButton(targetUser, holder);
                        }
                    });
        }
    }

    /**
     * Called from the request callbacks and redraws the button the same way a bind does.
     */
    void refreshFollowButton(User targetUser, final StreamWatchingUsersViewHolder holder) {
        updateFollowButton(targetUser, holder);
    }

    private void updateFollowButton(User user, final StreamWatchingUsersViewHolder holder) {

        try {
            // Without a current user, the colour lookup uses organization id 0.
            int orgId = currentUser != null ? currentUser.organizationId : 0;
            if (user.following) {
                holder.mUserFollowButton.setText(holder.mFollowingButtonText);
                // SRC_IN tints the selected drawable's opaque pixels with the organization's
                // primary colour, and the text is drawn white on top.
                Drawable background = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
                background.setColorFilter(Color.parseColor(PresentationUtility
                                .getOrgPrimaryColorPref(context, orgId)),
                        PorterDuff.Mode.SRC_IN);
                holder.mUserFollowButton.setBackgroundDrawable(background);
                holder.mUserFollowButton.setTextColor(Color.WHITE);
            } else {
                holder.mUserFollowButton.setText(holder.mFollowButtonText);
                holder.mUserFollowButton.setBackgroundDrawable(ContextCompat
                        .getDrawable(context, R.drawable.feed_card_button_unselected));
                // The cast expects the unselected drawable to be a GradientDrawable; it gets a
                // 2-pixel stroke in the organization colour, and the text uses the same colour.
                GradientDrawable drawable = (GradientDrawable) holder.mUserFollowButton.getBackground();
                drawable.setStroke(2, Color.parseColor(PresentationUtility
                        .getOrgPrimaryColorPref(context, orgId)));
                holder.mUserFollowButton.setBackgroundDrawable(drawable);
                holder.mUserFollowButton
                        .setTextColor(Color.parseColor(PresentationUtility
                                .getOrgPrimaryColorPref(context, orgId)));
            }
        } catch (NullPointerException x) {
            // Only a NullPointerException is caught here, and it is logged once settings have
            // loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught when trying to set follow/unfollow image resource " +
                        x.getMessage());
            }
        }
    }
}
