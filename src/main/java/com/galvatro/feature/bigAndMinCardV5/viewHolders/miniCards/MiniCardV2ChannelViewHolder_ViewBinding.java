/*
 * Binds a MiniCardV2ChannelViewHolder to its channel views and to the colours, drawables, integers
 * and strings it shows. The constructor assigns each view found by id under the source view
 * straight onto the holder's fields. It then resolves the resource values through the source
 * view's Context, so they follow that context's theme and locale as of bind time. It implements
 * Unbinder itself with no parent binding. unbind clears the ten view fields and leaves the
 * resource values in place. The class holds the holder reference only until unbind, which also
 * serves as the guard against a second call.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class MiniCardV2ChannelViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private MiniCardV2ChannelViewHolder target;

  /**
   * Main thread only. A missing id or a view of the wrong type under source makes Utils throw
   * IllegalStateException, naming the quoted field.
   */
  @UiThread
  public MiniCardV2ChannelViewHolder_ViewBinding(MiniCardV2ChannelViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Channel_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Channel_description, "field 'mTvDescription'", AppCompatTextView.class);
    target.mTvFollowersLabel = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Channel_followerLabel, "field 'mTvFollowersLabel'", AppCompatTextView.class);
    target.mTvFollowerCount = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Channel_followerCount, "field 'mTvFollowerCount'", AppCompatTextView.class);
    target.mFollowerListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_miniV2Channel_followerList, "field 'mFollowerListRecyclerView'", RecyclerView.class);
    // These thumbnail, buy-button, follow-button and paid-content ids are shared with other mini
    // card bindings, so a rename in the layout must keep every binding that looks them up in step.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    target.mIvImageBlur = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mBtnFollowUnFollow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2FollowButton_followUnfollow, "field 'mBtnFollowUnFollow'", AppCompatButton.class);
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours are resolved to ints once here, so a later theme change does not reach these fields.
    target.mColorActive = ContextCompat.getColor(context,R.color.text_color_v2);
    target.mGreyColor = ContextCompat.getColor(context,R.color.grey);
    target.mWhiteColor = ContextCompat.getColor(context,R.color.white);
    target.mBlackColor = ContextCompat.getColor(context,R.color.black);
    target.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context,R.drawable.ic_card_channel_placeholder);
    target.mDrawableFollow = ContextCompat.getDrawable(context,R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context,R.drawable.button_following_background);
    target.mDrawableBuyButtonBackground = ContextCompat.getDrawable(context,R.drawable.button_common_solid_rounded_corner);
    // Line-count integers are read as plain ints from resources; their values are not set in this
    // code.
    target.mIntegerOne = res.getInteger(R.integer.max_line1);
    target.mIntegerTwo = res.getInteger(R.integer.max_line_2);
    target.mCommingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mFollowLabel = res.getString(R.string.follow_button_text);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mOkText = res.getString(R.string.ok);
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    target.mUnFollowDialogTitle = res.getString(R.string.unfollow_channel_text);
    target.mUnFollowDialogMessage = res.getString(R.string.channel_unfollow_message);
    target.mUnFollowDialogPositiveButtonText = res.getString(R.string.unfollow);
    target.mUnFollowDialogNegativeButtonText = res.getString(R.string.cancel);
    target.mChannelComingSoonErrorMessage = res.getString(R.string.channel_viewing_coming_soon_error_message);
    target.mChannelComingSoonMessage = res.getString(R.string.channel_coming_soon_message);
    // The not-authorized message is loaded here but not in the discover channel binding, so the
    // holder can rely on it only in this card.
    target.mNotAuthorizedAccessChannelMessage = res.getString(R.string.not_authorized_access_channel_message);
  }

  /**
   * Throws IllegalStateException on a second call, because this.target is already null.
   */
  @Override
  public void unbind() {
    MiniCardV2ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the colours, drawables, integers and strings assigned in
    // the constructor remain set.
    target.mTvTitle = null;
    target.mTvDescription = null;
    target.mTvFollowersLabel = null;
    target.mTvFollowerCount = null;
    target.mFollowerListRecyclerView = null;
    target.mIvImage = null;
    target.mIvImageBlur = null;
    target.mBtnBuyNow = null;
    target.mBtnFollowUnFollow = null;
    target.mClPaidContentParent = null;
  }
}
