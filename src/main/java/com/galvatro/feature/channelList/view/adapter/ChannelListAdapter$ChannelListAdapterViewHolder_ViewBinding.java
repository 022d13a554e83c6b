/*
 * Binds one channel list row. The constructor finds each required view in the row and stores it on
 * the holder, then reads colors, drawables and strings into more holder fields. The target field
 * links construction to unbind(): unbind takes it and clears it before nulling the view fields. A
 * repeat call therefore finds null and throws. Only view fields are nulled; the resource values
 * read here stay on the holder after unbind.
 */
package com.galvatro.feature.channelList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * ButterKnife binding for {@link ChannelListAdapter.ChannelListAdapterViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class ChannelListAdapter$ChannelListAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is non-null from construction until the first unbind(), which is
   * how unbind() detects a second call.
   */
  private ChannelListAdapter.ChannelListAdapterViewHolder target;

  @UiThread
  public ChannelListAdapter$ChannelListAdapterViewHolder_ViewBinding(ChannelListAdapter.ChannelListAdapterViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // absent from source or the view is not of the given class. The row layout must declare every
    // id below with a matching type.
    target.mShimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout_channelListItem, "field 'mShimmerLayout'", ShimmerFrameLayout.class);
    target.mChannelImageContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_channelListItem_channelImageContainer, "field 'mChannelImageContainer'", MaterialCardView.class);
    // The image ids carry the miniCardCommonThumbnail prefix rather than channelListItem, yet they
    // are looked up in the same row view, so that row must contain them.
    target.mIvChannelImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mIvChannelImage'", AppCompatImageView.class);
    target.mIvChannelImageBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mIvChannelImageBlur'", AppCompatImageView.class);
    target.mTvChanelTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelListItem_channelTitle, "field 'mTvChanelTitle'", AppCompatTextView.class);
    target.mTvChannelDescription = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelListItem_channelDescription, "field 'mTvChannelDescription'", AppCompatTextView.class);
    target.mIvMoreItem = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_channelListItem_more, "field 'mIvMoreItem'", AppCompatImageView.class);
    target.mRvFollowerList = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelListItem_followerList, "field 'mRvFollowerList'", RecyclerView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.appCompatButton_channelListItem_follow, "field 'mBtnFollow'", AppCompatButton.class);
    target.mTvFollowersLabel = Utils.findRequiredViewAsType(source, R.id.tv_channelListItem_followersLabel, "field 'mTvFollowersLabel'", AppCompatTextView.class);
    target.mTvFollowersCount = Utils.findRequiredViewAsType(source, R.id.tv_channelListItem_followersCount, "field 'mTvFollowersCount'", AppCompatTextView.class);

    // Colors and drawables are resolved through the row's Context, so that context's theme
    // applies; strings come straight from its Resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor gives a resolved ARGB int, stored as a plain value rather than a
    // resource id.
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    target.mGreyColor = ContextCompat.getColor(context, R.color.grey);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mFollowStateDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    // Labels and messages are stored as plain String values fixed at bind time, so the holder does
    // not look them up again.
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mFollowLabel = res.getString(R.string.follow_button_text);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mChannelComingSoonErrorMessage = res.getString(R.string.channel_viewing_coming_soon_error_message);
    target.mOkText = res.getString(R.string.ok);
    target.mChannelComingSoonMessage = res.getString(R.string.channel_coming_soon_message);
    target.mStringFollowersTitleCount = res.getString(R.string.view_text_followers);
  }

  @Override
  public void unbind() {
    ChannelListAdapter.ChannelListAdapterViewHolder target = this.target;
    // A second unbind() lands here because the first one set target to null, and it throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are nulled, so the guard above holds even if later
    // steps fail.
    this.target = null;

    // Only view references are dropped here. The colors, drawables and strings from the
    // constructor remain on the holder.
    target.mShimmerLayout = null;
    target.mChannelImageContainer = null;
    target.mIvChannelImage = null;
    target.mIvChannelImageBlur = null;
    target.mTvChanelTitle = null;
    target.mTvChannelDescription = null;
    target.mIvMoreItem = null;
    target.mRvFollowerList = null;
    target.mBtnFollow = null;
    target.mTvFollowersLabel = null;
    target.mTvFollowersCount = null;
  }
}
