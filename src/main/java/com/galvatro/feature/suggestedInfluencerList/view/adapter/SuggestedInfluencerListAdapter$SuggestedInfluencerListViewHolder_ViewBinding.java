/*
 * Binds a SuggestedInfluencerListViewHolder to one person row. The constructor looks up ten child
 * views by id, then resolves the row's text color, two button backgrounds and seven strings
 * through the item view's context. The adapter's bind code reads all of these fields, so they must
 * be filled before a row is bound. ButterKnife.bind in the holder's constructor creates this
 * binding. unbind later nulls the view references only.
 */
package com.galvatro.feature.suggestedInfluencerList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SuggestedInfluencerListAdapter$SuggestedInfluencerListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the row until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private SuggestedInfluencerListAdapter.SuggestedInfluencerListViewHolder target;

  @UiThread
  public SuggestedInfluencerListAdapter$SuggestedInfluencerListViewHolder_ViewBinding(SuggestedInfluencerListAdapter.SuggestedInfluencerListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the inflated layout or the view is not the
    // requested type, so a layout change that drops or retypes one of these views fails here
    // rather than later in the adapter.
    target.mGroupMemberEmail = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userEmail, "field 'mGroupMemberEmail'", AppCompatTextView.class);
    target.mGroupMemberRole = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_groupMemberRole, "field 'mGroupMemberRole'", AppCompatTextView.class);
    target.mSuggestedInfluencerImageView = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_userImage, "field 'mSuggestedInfluencerImageView'", AppCompatImageView.class);
    target.mSuggestedInfluencerName = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userName, "field 'mSuggestedInfluencerName'", AppCompatTextView.class);
    target.mDesignation = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userDesignation, "field 'mDesignation'", AppCompatTextView.class);
    target.mProfileCrown = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_crown, "field 'mProfileCrown'", AppCompatImageView.class);
    target.mFollowInfluencerButton = Utils.findRequiredViewAsType(source, R.id.btn_peopleListV2_followUnfollow, "field 'mFollowInfluencerButton'", AppCompatButton.class);
    target.mFollowersCount = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userFollowersCount, "field 'mFollowersCount'", AppCompatTextView.class);
    target.mUserCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_peopleListV2_checkBox, "field 'mUserCheckBox'", AppCompatCheckBox.class);
    target.mSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_suspended, "field 'mSuspendedIcon'", AppCompatImageView.class);

    // Resources come from the item view's own context, so the values match the theme and
    // configuration the row was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved once per holder; recycled rows keep these values, which is why the adapter can read
    // them on every bind without lookups.
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mFollowDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mFollowingDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mFollowLabel = res.getString(R.string.follow_button_text);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mInfluencersFollowerCountText = res.getString(R.string.view_text_followers);
    target.mStringUnfollowUserConfirmation = res.getString(R.string.unfollow_confirmation_message);
    target.mStringUnfollowLabel = res.getString(R.string.unfollow);
    target.mStringCancel = res.getString(R.string.cancel);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestedInfluencerListAdapter.SuggestedInfluencerListViewHolder target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten view fields are cleared; the color, drawables and strings stay on the holder.
    target.mGroupMemberEmail = null;
    target.mGroupMemberRole = null;
    target.mSuggestedInfluencerImageView = null;
    target.mSuggestedInfluencerName = null;
    target.mDesignation = null;
    target.mProfileCrown = null;
    target.mFollowInfluencerButton = null;
    target.mFollowersCount = null;
    target.mUserCheckBox = null;
    target.mSuspendedIcon = null;
  }
}
