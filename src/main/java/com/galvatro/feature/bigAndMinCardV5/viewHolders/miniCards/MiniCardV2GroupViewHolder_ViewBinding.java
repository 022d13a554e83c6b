/*
 * Binds a group mini card's views and resources into its view holder. It stands alone as an
 * Unbinder rather than extending the header/footer binding, so none of the header or footer fields
 * are set for this holder. The constructor looks up the title, description, follower views,
 * thumbnails and two buttons. It then resolves colors, drawables, two integers and a set of
 * join/leave strings from the root view's context. unbind clears only the view fields, and it
 * throws if called twice.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RoundedImageView;

public final class MiniCardV2GroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it as its only guard.
   */
  private MiniCardV2GroupViewHolder viewHolder;

  @UiThread
  public MiniCardV2GroupViewHolder_ViewBinding(MiniCardV2GroupViewHolder viewHolder, View view) {
    // There is no parent call, so this constructor alone decides every field it sets.
    this.viewHolder = viewHolder;

    viewHolder.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Group_title, "field 'mTvTitle'", AppCompatTextView.class);
    viewHolder.mTvDescription = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Group_description, "field 'mTvDescription'", AppCompatTextView.class);
    viewHolder.mTvFollowersLabel = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Group_followerLabel, "field 'mTvFollowersLabel'", AppCompatTextView.class);
    viewHolder.mTvFollowerCount = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Group_followerCount, "field 'mTvFollowerCount'", AppCompatTextView.class);
    // The follower list RecyclerView is only located here. Its adapter and layout manager are not
    // set by this binding.
    viewHolder.mFollowerListRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView_miniV2Group_followerList, "field 'mFollowerListRecyclerView'", RecyclerView.class);
    // These thumbnails are requested as RoundedImageView, while the course and image bindings
    // request the same ids as AppCompatImageView. Each layout's view must match the class its
    // binding asks for, or the lookup throws.
    viewHolder.mIvImage = Utils.findRequiredViewAsType(view, R.id.riv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", RoundedImageView.class);
    viewHolder.mIvImageBlur = Utils.findRequiredViewAsType(view, R.id.riv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", RoundedImageView.class);
    viewHolder.mBtnBuyNow = Utils.findRequiredViewAsType(view, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    // The follow button and the buy button are separate required views, so the layout must contain
    // both.
    viewHolder.mBtnFollowUnFollow = Utils.findRequiredViewAsType(view, R.id.btn_miniV2FollowButton_followUnfollow, "field 'mBtnFollowUnFollow'", AppCompatButton.class);
    viewHolder.mClPaidContentParent = Utils.findRequiredViewAsType(view, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);

    Context context = view.getContext();
    Resources resources = context.getResources();
    // getColor returns a resolved ARGB int. The stored values do not change if the theme changes
    // later.
    viewHolder.mColorActive = ContextCompat.getColor(context, R.color.text_color_v2);
    viewHolder.mGreyColor = ContextCompat.getColor(context, R.color.grey);
    viewHolder.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    viewHolder.mBlackColor = ContextCompat.getColor(context, R.color.black);
    viewHolder.mTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);

    // The follow and following drawables are both loaded here, so the holder can switch the button
    // background without reading resources again.
    viewHolder.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_card_channel_placeholder);
    viewHolder.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    viewHolder.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    viewHolder.mDrawableBuyButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);

    // Read once as plain ints from integer resources, so holder code can use them without a
    // Resources lookup.
    viewHolder.mIntegerOne = resources.getInteger(R.integer.max_line1);
    viewHolder.mIntegerTwo = resources.getInteger(R.integer.max_line_2);

    // Strings are resolved once in the context's current locale. Text only changes after a new
    // binding is created.
    viewHolder.mCommingSoonLabel = resources.getString(R.string.feed_constants_comingsoon_button);
    viewHolder.mJoinLabel = resources.getString(R.string.join_string);
    viewHolder.mLeaveGroupStr = resources.getString(R.string.leave_group);

    viewHolder.mLeaveLabel = resources.getString(R.string.leave);
    viewHolder.mLeaveGroupMessageStr = resources.getString(R.string.leave_message);
    viewHolder.mCancel = resources.getString(R.string.cancel);
    viewHolder.mOkText = resources.getString(R.string.ok);
    viewHolder.mGroupSuccessTitle = resources.getString(R.string.channel_success_title);
    viewHolder.mStringJoinedMessage = resources.getString(R.string.join_group_message);
    viewHolder.mStringLeaveMessage = resources.getString(R.string.leave_group_message);
  }

  @Override
  public void unbind() {
    MiniCardV2GroupViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before clearing, so a repeated unbind stops at the check above.
    this.viewHolder = null;

    // Only these ten view fields are cleared. The colors, drawables, integers and strings stay on
    // the holder, and there is no parent to delegate to.
    viewHolder.mTvTitle = null;
    viewHolder.mTvDescription = null;
    viewHolder.mTvFollowersLabel = null;
    viewHolder.mTvFollowerCount = null;
    viewHolder.mFollowerListRecyclerView = null;
    viewHolder.mIvImage = null;
    viewHolder.mIvImageBlur = null;
    viewHolder.mBtnBuyNow = null;
    viewHolder.mBtnFollowUnFollow = null;
    viewHolder.mClPaidContentParent = null;
  }
}
