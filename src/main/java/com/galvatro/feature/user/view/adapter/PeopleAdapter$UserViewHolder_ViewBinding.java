/*
 * Copies views, strings and drawables from an inflated people-list row into the public fields of a
 * PeopleAdapter.UserViewHolder, and clears the view fields again on unbind. The constructor does
 * all the lookups once, when the holder is created. The holder's fields are then used directly on
 * every bind with no further lookups. The target reference is the only state held here, and it
 * also guards against unbinding twice.
 */
package com.galvatro.feature.user.view.adapter;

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

public class PeopleAdapter$UserViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until the first unbind, which sets it to
   * null.
   */
  private PeopleAdapter.UserViewHolder target;

  @UiThread
  public PeopleAdapter$UserViewHolder_ViewBinding(PeopleAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the row layout lacks the id
    // or the view has a different type, so a layout edit breaks on inflation rather than on first
    // bind.
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_userImage, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userName, "field 'mName'", AppCompatTextView.class);
    target.mDesignation = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userDesignation, "field 'mDesignation'", AppCompatTextView.class);
    target.mProfileCrown = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_crown, "field 'mProfileCrown'", AppCompatImageView.class);
    target.mFollowersCount = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userFollowersCount, "field 'mFollowersCount'", AppCompatTextView.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.btn_peopleListV2_followUnfollow, "field 'mFollowBtn'", AppCompatButton.class);
    target.mSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_suspended, "field 'mSuspendedIcon'", AppCompatImageView.class);
    target.mUserFeatureContainer = Utils.findRequiredViewAsType(source, R.id.cl_peopleListV2_container, "field 'mUserFeatureContainer'", ConstraintLayout.class);

    // Strings and drawables are resolved through the row view's own context, so they follow that
    // context's configuration and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.ic_user_list_follow_icon);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.ic_user_list_following_icon);
    target.mFeedconstantsFollowingbutton = res.getString(R.string.following_button_text);
    target.mFeedconstantsFollowbutton = res.getString(R.string.follow_button_text);
    target.mViewTextFollowers = res.getString(R.string.view_text_followers);
    target.mStringUnfollowUserConfirmation = res.getString(R.string.unfollow_confirmation_message);
    target.mStringUnfollowLabel = res.getString(R.string.unfollow);
    target.mStringCancel = res.getString(R.string.cancel);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleAdapter.UserViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so this binding no longer holds the
    // holder even while the reset runs.
    this.target = null;

    // Only view references are dropped; the strings and drawables stay on the holder.
    target.mProfileIcon = null;
    target.mName = null;
    target.mDesignation = null;
    target.mProfileCrown = null;
    target.mFollowersCount = null;
    target.mFollowBtn = null;
    target.mSuspendedIcon = null;
    target.mUserFeatureContainer = null;
  }
}
