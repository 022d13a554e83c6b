/*
 * Fills a MiniCardV2PeopleViewHolder's ten view fields from an item view and caches four colors,
 * four drawables and five strings from its Context. Unlike the other bindings in this package, it
 * implements ButterKnife's Unbinder directly instead of extending the header/footer binding, so it
 * has no parent to bind first or release last. Each lookup throws an IllegalStateException naming
 * the field if the id is missing or the view has another type. unbind() clears only the view
 * fields and throws on a second call.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class MiniCardV2PeopleViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and it is the only state this binding keeps.
   */
  private MiniCardV2PeopleViewHolder holder;

  @UiThread
  public MiniCardV2PeopleViewHolder_ViewBinding(MiniCardV2PeopleViewHolder holder, View source) {
    this.holder = holder;

    holder.mClPeopleParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2People_parent, "field 'mClPeopleParent'", ConstraintLayout.class);
    holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_miniV2People_name, "field 'mTvName'", AppCompatTextView.class);
    holder.mTvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_miniV2People_jobTitle, "field 'mTvJobTitle'", AppCompatTextView.class);
    // Several ids here carry other cards' names, such as the channel follower label and count and
    // the onboarding user image and suspended status, along with the shared thumbnail ids; the
    // layout must include each of them or construction throws.
    holder.mTvFollowersLabel = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Channel_followerLabel, "field 'mTvFollowersLabel'", AppCompatTextView.class);
    holder.mTvFollowerCount = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Channel_followerCount, "field 'mTvFollowerCount'", AppCompatTextView.class);
    holder.mIvImage = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    holder.mIvImageBlur = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    holder.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_onBoardingV2UserInfo_userImage, "field 'mIvUserImage'", AppCompatImageView.class);
    holder.mBtnFollowUnFollow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2FollowButton_followUnfollow, "field 'mBtnFollowUnFollow'", AppCompatButton.class);
    holder.mIvUserSuspendedStatus = Utils.findRequiredViewAsType(source, R.id.iv_onBoardingV2UserInfo_suspendedStatus, "field 'mIvUserSuspendedStatus'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();

    // Colors are resolved to int values at construction, so they do not follow later theme or
    // configuration changes.
    holder.mColorActive = ContextCompat.getColor(context, R.color.text_color_v2);
    holder.mGreyColor = ContextCompat.getColor(context, R.color.grey);
    holder.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    holder.mTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    // mDrawableImagePlaceHolder is filled from button_white_bg here, not from ic_video_placeholder
    // as in the live-stream binding.
    holder.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    holder.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    holder.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    holder.mDrawableBuyButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    // The follow-button and unfollow-dialog strings are read once and only stored on the holder;
    // nothing in this class uses them.
    holder.mFollowLabel = res.getString(R.string.follow_button_text);
    holder.mFollowingLabel = res.getString(R.string.following_button_text);
    holder.mStringUnfollowUserConfirmation = res.getString(R.string.unfollow_confirmation_message);
    holder.mUnFollowDialogPositiveButtonText = res.getString(R.string.unfollow);
    holder.mUnFollowDialogNegativeButtonText = res.getString(R.string.cancel);
  }

  @Override
  public void unbind() {
    MiniCardV2PeopleViewHolder holder = this.holder;
    // Throws on a repeated unbind(), since the first call nulls holder.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Only the ten views are cleared, and there is no super.unbind() because this class has no
    // parent binding; the cached colors, drawables and strings stay on the holder.
    holder.mClPeopleParent = null;
    holder.mTvName = null;
    holder.mTvJobTitle = null;
    holder.mTvFollowersLabel = null;
    holder.mTvFollowerCount = null;
    holder.mIvImage = null;
    holder.mIvImageBlur = null;
    holder.mIvUserImage = null;
    holder.mBtnFollowUnFollow = null;
    holder.mIvUserSuspendedStatus = null;
  }
}
