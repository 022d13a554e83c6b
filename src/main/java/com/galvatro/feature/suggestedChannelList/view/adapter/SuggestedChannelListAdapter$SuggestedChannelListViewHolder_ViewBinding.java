/*
 * Connects a channel row holder to its inflated row layout. The constructor resolves six required
 * child views by id. It then loads three colors, two drawables and fourteen strings from the row's
 * context, so the adapter can style the follow button and build its dialogs without further
 * resource lookups. unbind clears only the six view references; the colors, drawables and strings
 * stay on the holder. A second unbind throws because the target reference is already null.
 */
package com.galvatro.feature.suggestedChannelList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SuggestedChannelListAdapter$SuggestedChannelListViewHolder_ViewBinding implements Unbinder {
  private SuggestedChannelListAdapter.SuggestedChannelListViewHolder target;

  @UiThread
  public SuggestedChannelListAdapter$SuggestedChannelListViewHolder_ViewBinding(
      SuggestedChannelListAdapter.SuggestedChannelListViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the row layout lacks the id or the found view has another
    // type, so renaming a layout id breaks binding for every row.
    target.mSuggestedChannelsImageView = Utils.findRequiredViewAsType(source, R.id.suggested_channel_image_view, "field 'mSuggestedChannelsImageView'", AppCompatImageView.class);
    target.mSuggestedChannelsName = Utils.findRequiredViewAsType(source, R.id.suggested_channel_name, "field 'mSuggestedChannelsName'", AppCompatTextView.class);
    target.mSuggestedChannelsDescription = Utils.findRequiredViewAsType(source, R.id.suggested_channel_description, "field 'mSuggestedChannelsDescription'", AppCompatTextView.class);
    target.mFollowChannelButton = Utils.findRequiredViewAsType(source, R.id.follow_channel_button, "field 'mFollowChannelButton'", AppCompatButton.class);
    target.mSuggestedChannelList = Utils.findRequiredViewAsType(source, R.id.suggested_channel_list, "field 'mSuggestedChannelList'", RelativeLayout.class);
    target.mFollowersCount = Utils.findRequiredViewAsType(source, R.id.followers_count, "field 'mFollowersCount'", AppCompatTextView.class);
    // Colors and drawables go through ContextCompat with the row's context, while strings come
    // straight from its Resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorGray = ContextCompat.getColor(context, R.color.grey);
    target.mColorBlack = ContextCompat.getColor(context, R.color.black);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mFeedConstantsFollowingButton = res.getString(R.string.following_button_text);
    target.mFeedConstantsFollowButton = res.getString(R.string.follow_button_text);
    // The adapter appends this text after the follower count with a space, e.g. 12 gives "12 "
    // followed by this string.
    target.mFollowersStr = res.getString(R.string.profile_screen_followers);
    target.mComingSoonStr = res.getString(R.string.feed_constants_comingsoon_button);
    // The two success messages below are used as format strings that receive the channel label,
    // and their results are parsed as HTML.
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mOkText = res.getString(R.string.ok);
    target.mUnFollowDialogTitle = res.getString(R.string.unfollow_channel_text);
    target.mUnFollowDialogMessage = res.getString(R.string.channel_unfollow_message);
    target.mUnFollowDialogPositiveButtonText = res.getString(R.string.unfollow);
    target.mUnFollowDialogNegativeButtonText = res.getString(R.string.cancel);
    // Also formatted with the channel label and rendered as HTML in the coming-soon dialog.
    target.mChannelComingSoonErrorMessage = res.getString(R.string.channel_viewing_coming_soon_error_message);
    target.mChannelComingSoonMessage = res.getString(R.string.channel_coming_soon_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestedChannelListAdapter.SuggestedChannelListViewHolder target = this.target;
    // Unbinding twice is rejected; the target is nulled first so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released; the resource values loaded above keep their values on the
    // holder.
    target.mSuggestedChannelsImageView = null;
    target.mSuggestedChannelsName = null;
    target.mSuggestedChannelsDescription = null;
    target.mFollowChannelButton = null;
    target.mSuggestedChannelList = null;
    target.mFollowersCount = null;
  }
}
