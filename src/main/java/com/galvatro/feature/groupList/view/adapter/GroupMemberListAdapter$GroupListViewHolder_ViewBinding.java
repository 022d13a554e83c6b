/*
 * Fills a GroupListViewHolder with its four views, plus the shimmer and white colours, the two
 * avatar sizes in pixels and the circular background drawable. All of these are read from the
 * row's context when ButterKnife.bind runs in the holder's constructor. unbind releases the views
 * and refuses a second call.
 */
package com.galvatro.feature.groupList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class GroupMemberListAdapter$GroupListViewHolder_ViewBinding implements Unbinder {
  private GroupMemberListAdapter.GroupListViewHolder target;

  @UiThread
  public GroupMemberListAdapter$GroupListViewHolder_ViewBinding(
      GroupMemberListAdapter.GroupListViewHolder target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a view of another class throws at bind time,
    // with the quoted field name in the message.
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", AppCompatImageView.class);
    target.mTvTotalMembersCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupMember_totalMemberCount, "field 'mTvTotalMembersCount'", AppCompatTextView.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupMember_name, "field 'mTvMemberName'", AppCompatTextView.class);
    target.mClParent = Utils.findRequiredViewAsType(source, R.id.cl_groupMember_parent, "field 'mClParent'", ConstraintLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // These are pixel sizes taken from the two dimensions, and the adapter applies one of them as
    // both the width and the height of the avatar and count views.
    target.mNormalUserAvatarSize = res.getDimensionPixelSize(R.dimen.dimen_35dp);
    target.mSmallUserAvatarSize = res.getDimensionPixelSize(R.dimen.dimen_24dp);
    target.mCircularDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberListAdapter.GroupListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the colour, size and drawable values stay on the holder.
    target.mUserImage = null;
    target.mTvTotalMembersCount = null;
    target.mTvMemberName = null;
    target.mClParent = null;
  }
}
