/*
 * Fills the view, colour and string fields of a StreamWatchingUsersViewHolderV2 from its item
 * view, and clears the view fields again on unbind. The constructor finds four views by id and
 * casts each to its field type. A missing or mistyped view fails with an error that names the
 * field. It then reads three colours and two strings from the view's context. unbind may run only
 * once: it drops the target and nulls the view fields but leaves the colours and strings in place.
 */
package com.galvatro.feature.publishVideoStreaming.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PublishVideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolderV2_ViewBinding implements Unbinder {
  private PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolderV2 target;

  @UiThread
  public PublishVideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolderV2_ViewBinding(PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolderV2 target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // type, so the layout must contain all four ids.
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.joined_profile_icon, "field 'mUserImage'", AppCompatImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.joined_name, "field 'mUserName'", AppCompatTextView.class);
    target.mFollowUnfollowButton = Utils.findRequiredViewAsType(source, R.id.follow_unfollow_button, "field 'mFollowUnfollowButton'", AppCompatButton.class);
    target.mJoinedUsersLayout = Utils.findRequiredViewAsType(source, R.id.joined_users_layout, "field 'mJoinedUsersLayout'", ConstraintLayout.class);
    // Resources come from the item view's own context, so colours and strings follow that
    // context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolderV2 target = this.target;
    // Clearing target right after this check makes a second unbind throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImage = null;
    target.mUserName = null;
    target.mFollowUnfollowButton = null;
    target.mJoinedUsersLayout = null;
  }
}
