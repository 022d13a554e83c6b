/*
 * Binds a DiscoverChannelV2BigView to its title, description, thumbnail, follower list, follow
 * button and follower-count views by id. It also loads the colours, drawables, integers and
 * strings the view uses from the source view's Context. The constructor writes every field
 * straight onto the target, so those fields must be non-private. unbind later clears the seven
 * view fields and marks the binding as spent. It implements Unbinder directly and has no parent
 * binding, so nothing is bound or cleared beyond what is listed here.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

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

public final class DiscoverChannelV2BigView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; whether it is null decides if unbind may still run.
   */
  private DiscoverChannelV2BigView target;

  /**
   * Main thread only. Throws IllegalStateException from Utils if any listed id is missing under
   * source or points to a view of another type.
   */
  @UiThread
  public DiscoverChannelV2BigView_ViewBinding(DiscoverChannelV2BigView target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_discoverV2Channel_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_discoverV2Channel_description, "field 'mTvDescription'", AppCompatTextView.class);
    // The thumbnail and follow-button ids are the same ones the mini channel card binding looks
    // up, so any layout inflated for either card must contain views with these ids.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    target.mIvImageBlur = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    target.mChannelFollowerListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_discoverV2Channel_followerList, "field 'mChannelFollowerListRecyclerView'", RecyclerView.class);
    target.mBtnFollowUnFollow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2FollowButton_followUnfollow, "field 'mBtnFollowUnFollow'", AppCompatButton.class);
    target.mTvFollowersCount = Utils.findRequiredViewAsType(source, R.id.tv_discoverV2Channel_followerCount, "field 'mTvFollowersCount'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns resolved colour ints, not resource ids, so these values can
    // go straight to setters that take a colour.
    target.mColorActive = ContextCompat.getColor(context,R.color.text_color_v2);
    target.mGreyColor = ContextCompat.getColor(context,R.color.grey);
    target.mWhiteColor = ContextCompat.getColor(context,R.color.white);
    target.mBlackColor = ContextCompat.getColor(context,R.color.black);
    target.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context,R.drawable.ic_card_channel_placeholder);
    target.mDrawableFollow = ContextCompat.getDrawable(context,R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context,R.drawable.button_following_background);
    target.mDrawableBuyButtonBackground = ContextCompat.getDrawable(context,R.drawable.button_common_solid_rounded_corner);
    // Integer resources are read as plain ints at bind time; their values live in the resources,
    // not in this code.
    target.mIntegerOne = res.getInteger(R.integer.max_line1);
    target.mIntegerTwo = res.getInteger(R.integer.max_line_2);
    target.mDeviceWidth90Percentage = res.getInteger(R.integer.integer_90);
    target.mInteger8 = res.getInteger(R.integer.integer_8);
    target.mInteger350 = res.getInteger(R.integer.integer_350);
    // Every label and dialog text is fixed at bind time in the locale of the source view's
    // context.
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
    target.mStringFollowers = res.getString(R.string.view_text_followers);
  }

  /**
   * Throws on a second call, because this.target is set to null before the fields are cleared
   * through the local copy.
   */
  @Override
  public void unbind() {
    DiscoverChannelV2BigView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released; colours, drawables, integers and strings stay on the target.
    target.mTvTitle = null;
    target.mTvDescription = null;
    target.mIvImage = null;
    target.mIvImageBlur = null;
    target.mChannelFollowerListRecyclerView = null;
    target.mBtnFollowUnFollow = null;
    target.mTvFollowersCount = null;
  }
}
