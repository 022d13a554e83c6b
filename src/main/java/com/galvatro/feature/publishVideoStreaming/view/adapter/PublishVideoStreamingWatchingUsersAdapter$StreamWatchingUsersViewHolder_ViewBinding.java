/*
 * Fills the six view fields and three string fields of a StreamWatchingUsersViewHolder from its
 * item view, and clears the view fields again on unbind. Each view is found by id and cast to its
 * field type. A missing or mistyped view throws an error that names the field. The strings are
 * read from the resources of the view's context. unbind may run only once and nulls the view
 * fields, not the strings.
 */
package com.galvatro.feature.publishVideoStreaming.view.adapter;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PublishVideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolder_ViewBinding implements Unbinder {
  private PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolder target;

  @UiThread
  public PublishVideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolder_ViewBinding(PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolder target,
      View source) {
    this.target = target;

    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", AppCompatImageView.class);
    target.mUserHandle = Utils.findRequiredViewAsType(source, R.id.user_handle, "field 'mUserHandle'", AppCompatTextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_first_name, "field 'mUserName'", AppCompatTextView.class);
    // The field named for label and count is bound to the label view only; the count has its own
    // view on the next line.
    target.mUserFollowerLabelAndCount = Utils.findRequiredViewAsType(source, R.id.user_follower_label, "field 'mUserFollowerLabelAndCount'", AppCompatTextView.class);
    target.mUserFollowerCount = Utils.findRequiredViewAsType(source, R.id.user_follower_count, "field 'mUserFollowerCount'", AppCompatTextView.class);
    target.mUserFollowButton = Utils.findRequiredViewAsType(source, R.id.user_follow_button, "field 'mUserFollowButton'", AppCompatTextView.class);
    // Strings are read only after every view lookup has succeeded, so a missing view stops binding
    // before any resource is touched.
    Resources res = source.getContext().getResources();
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
    target.mPublishVideoStreamFollowers = res.getString(R.string.publishvideostream_viewers_info_followers_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind fails the check above and throws.
    this.target = null;

    target.mUserImage = null;
    target.mUserHandle = null;
    target.mUserName = null;
    target.mUserFollowerLabelAndCount = null;
    target.mUserFollowerCount = null;
    target.mUserFollowButton = null;
  }
}
