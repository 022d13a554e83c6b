/*
 * Fills the fields of a StreamWatchingUsersViewHolder from its item view: six widgets are looked
 * up by id and checked against their expected types, and three strings are read from the view's
 * resources. unbind nulls the six widget fields and leaves the strings in place. It also drops its
 * own reference to the holder, so a repeated call throws.
 */
package com.galvatro.feature.videoplayer.view.adapter;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class VideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolder_ViewBinding implements Unbinder {
    private VideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolder holder;

    @UiThread
    public VideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolder_ViewBinding(VideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolder holder, View view) {
        this.holder = holder;
        // findRequiredViewAsType fails, with the quoted field name in its message, when an id is
        // missing from the item layout or the view there has another type, so the layout must
        // contain all six ids.
        holder.mUserImage = Utils.findRequiredViewAsType(view, R.id.user_image, "field 'mUserImage'", AppCompatImageView.class);
        holder.mUserHandle = Utils.findRequiredViewAsType(view, R.id.user_handle, "field 'mUserHandle'", AppCompatTextView.class);
        holder.mUserName = Utils.findRequiredViewAsType(view, R.id.user_first_name, "field 'mUserName'", AppCompatTextView.class);
        holder.mUserFollowerLabelAndCount = Utils.findRequiredViewAsType(view, R.id.user_follower_label, "field 'mUserFollowerLabelAndCount'", AppCompatTextView.class);
        holder.mUserFollowerCount = Utils.findRequiredViewAsType(view, R.id.user_follower_count, "field 'mUserFollowerCount'", AppCompatTextView.class);
        holder.mUserFollowButton = Utils.findRequiredViewAsType(view, R.id.user_follow_button, "field 'mUserFollowButton'", AppCompatTextView.class);

        // The strings are resolved through the item view's own context, so they follow that
        // context's configuration, such as its locale.
        Resources resources = view.getContext().getResources();
        holder.mFollowingButtonText = resources.getString(R.string.following_button_text);
        holder.mFollowButtonText = resources.getString(R.string.follow_button_text);
        holder.mPublishVideoStreamViewersInfoFollowersLabel =
                resources.getString(R.string.publishvideostream_viewers_info_followers_label);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.mUserImage = null;
        holder.mUserHandle = null;
        holder.mUserName = null;
        holder.mUserFollowerLabelAndCount = null;
        holder.mUserFollowerCount = null;
        holder.mUserFollowButton = null;
    }
}
