/*
 * Fills the view and resource fields of a PostToDiffTypesAdapter.ChannelsViewHolder from its
 * inflated row, and later releases the views. The constructor looks up five views by id, each of
 * which must exist with the stated type. It then reads one color, two drawables and five strings
 * from the row's context. unbind may run only once, and it clears only the view fields, so the
 * resolved color, drawables and strings stay in the holder.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PostToDiffTypesAdapter$ChannelsViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private PostToDiffTypesAdapter.ChannelsViewHolder target;

  @UiThread
  public PostToDiffTypesAdapter$ChannelsViewHolder_ViewBinding(
      PostToDiffTypesAdapter.ChannelsViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another class. The checkbox and item container found here get their click listeners in
    // bindChannel.
    target.mChannelCheckbox = Utils.findRequiredViewAsType(source, R.id.check_mark_icon, "field 'mChannelCheckbox'", AppCompatCheckBox.class);
    target.ChannelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'ChannelName'", AppCompatTextView.class);
    target.ChannelMessage = Utils.findRequiredViewAsType(source, R.id.channel_message, "field 'ChannelMessage'", AppCompatTextView.class);
    target.mChannelIcon = Utils.findRequiredViewAsType(source, R.id.channel_icon, "field 'mChannelIcon'", AppCompatImageView.class);
    target.mChannelItemLayout = Utils.findRequiredViewAsType(source, R.id.writable_channel_item_container, "field 'mChannelItemLayout'", RelativeLayout.class);
    // Resources are read from the row view's own context, so the drawables are resolved against
    // that context's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_post_to_diff_type_added);
    target.mUnSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_post_to_diff_type_add);
    target.mScheduleStreamDefaultChannel = res.getString(R.string.schedule_stream_default_channel);
    target.mAnyoneInThe = res.getString(R.string.anyone_in_the);
    target.mPrivateOnlyYou = res.getString(R.string.private_only_you);
    target.mAnyoneInYourTeamFollowingYou = res.getString(R.string.anyone_in_your_team_following_you);
    target.mMyTeamString = res.getString(R.string.my_team);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostToDiffTypesAdapter.ChannelsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChannelCheckbox = null;
    target.ChannelName = null;
    target.ChannelMessage = null;
    target.mChannelIcon = null;
    target.mChannelItemLayout = null;
  }
}
