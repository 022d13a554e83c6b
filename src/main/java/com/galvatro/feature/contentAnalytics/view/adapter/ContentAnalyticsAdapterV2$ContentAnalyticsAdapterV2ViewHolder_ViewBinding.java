/*
 * Binds one user row of the content analytics list. Five required views are found in the row's
 * view: the user's image, name, designation, follower count and follow button. The colour,
 * drawables and strings the row uses for follow state and the unfollow confirmation are read once
 * here. unbind() nulls only the five views, and the resource fields keep their values.
 */
package com.galvatro.feature.contentAnalytics.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link ContentAnalyticsAdapterV2.ContentAnalyticsAdapterV2ViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class ContentAnalyticsAdapterV2$ContentAnalyticsAdapterV2ViewHolder_ViewBinding implements Unbinder {
  private ContentAnalyticsAdapterV2.ContentAnalyticsAdapterV2ViewHolder target;

  @UiThread
  public ContentAnalyticsAdapterV2$ContentAnalyticsAdapterV2ViewHolder_ViewBinding(ContentAnalyticsAdapterV2.ContentAnalyticsAdapterV2ViewHolder target, View source) {
    this.target = target;

    // Any id absent from the row layout throws IllegalStateException naming the quoted field, so a
    // layout change that drops a view fails on bind.
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_userImage, "field 'mUserImage'", AppCompatImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userName, "field 'mUserName'", AppCompatTextView.class);
    target.mUserDesignation = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userDesignation, "field 'mUserDesignation'", AppCompatTextView.class);
    target.mUserFollowersCount = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userFollowersCount, "field 'mUserFollowersCount'", AppCompatTextView.class);
    target.mUserFollowUnFollow = Utils.findRequiredViewAsType(source, R.id.btn_peopleListV2_followUnfollow, "field 'mUserFollowUnFollow'", AppCompatButton.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the colour and drawables against the row view's Context, including
    // its theme on newer platforms.
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mUserFollowerCountText = res.getString(R.string.view_text_followers);
    // Both backgrounds and both labels are read here, so the holder already has one of each for
    // the follow and following states.
    target.mFollowDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mFollowingDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mFollowLabel = res.getString(R.string.follow_button_text);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mStringUnFollowUserConfirmation = res.getString(R.string.unfollow_confirmation_message);
    target.mStringUnFollowLabel = res.getString(R.string.unfollow);
    target.mStringCancel = res.getString(R.string.cancel);
  }

  @Override
  public void unbind() {
    ContentAnalyticsAdapterV2.ContentAnalyticsAdapterV2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a repeat call fail at the check above.
    this.target = null;

    target.mUserImage = null;
    target.mUserName = null;
    target.mUserDesignation = null;
    target.mUserFollowersCount = null;
    target.mUserFollowUnFollow = null;
  }
}
