/*
 * Fills the channel card holder's fields from its item view. The constructor first looks up and
 * type-checks each required view by id. It then resolves colors, drawables and strings through the
 * view's context. unbind may run only once: it drops the reference to the holder and nulls the
 * five view fields, leaving the color, drawable and string fields as they were.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardChannelViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private BigCardChannelViewHolder target;

  @UiThread
  public BigCardChannelViewHolder_ViewBinding(BigCardChannelViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted field name
    // appears in that error message.
    target.mConstraintLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.big_card_channel_content_CL, "field 'mConstraintLayoutWrapper'", ConstraintLayout.class);
    target.mChannelBlurIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mChannelBlurIV'", AppCompatImageView.class);
    target.mChannelBannerIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mChannelBannerIV'", AppCompatImageView.class);
    target.mChannelTitleTV = Utils.findRequiredViewAsType(source, R.id.big_card_channel_title_TV, "field 'mChannelTitleTV'", AppCompatTextView.class);
    target.mChannelFollowUnfollowBtn = Utils.findRequiredViewAsType(source, R.id.big_card_channel_follow_btn, "field 'mChannelFollowUnfollowBtn'", Button.class);

    // Resources are read through the item view's context, so they follow that context's theme and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);

    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);

    target.mFolloBtnText = res.getString(R.string.follow_button_text);
    target.mFollowingBtnText = res.getString(R.string.following_button_text);

  }

  @Override
  @CallSuper
  public void unbind() {
    BigCardChannelViewHolder target = this.target;
    // A repeated unbind throws here instead of clearing a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayoutWrapper = null;
    target.mChannelBlurIV = null;
    target.mChannelBannerIV = null;
    target.mChannelTitleTV = null;
    target.mChannelFollowUnfollowBtn = null;
  }
}
