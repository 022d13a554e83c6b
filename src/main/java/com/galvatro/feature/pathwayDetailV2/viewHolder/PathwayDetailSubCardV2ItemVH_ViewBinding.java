/*
 * Connects a PathwayDetailSubCardV2ItemVH to the views and resources it uses. The constructor
 * looks up twenty-three views by id inside the given source view and assigns them to the holder's
 * fields. It then reads colors, drawables, integers and strings from the source's context into
 * further fields. Calling unbind later clears the view fields and detaches this binding from the
 * holder, and it can succeed only once. Construction belongs on the UI thread, with a source view
 * whose layout contains every listed id.
 */
package com.galvatro.feature.pathwayDetailV2.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.card.MaterialCardView;

public final class PathwayDetailSubCardV2ItemVH_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It is set in the constructor and set to null by unbind,
   * and that null is how a repeated unbind is detected.
   */
  private PathwayDetailSubCardV2ItemVH target;

  /**
   * Every lookup is required: if an id is absent from source, or the view found is not of the
   * requested class, ButterKnife throws and the holder is left partly bound. The quoted field
   * description is used only in that error message.
   */
  @UiThread
  public PathwayDetailSubCardV2ItemVH_ViewBinding(PathwayDetailSubCardV2ItemVH target,
      View source) {
    this.target = target;

    target.mParentViewContainer = Utils.findRequiredViewAsType(source, R.id.cl_pathwaySubCardV2_parentView, "field 'mParentViewContainer'", ConstraintLayout.class);
    target.mCardIndexTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_number, "field 'mCardIndexTV'", AppCompatTextView.class);
    target.mIVCardPrivateLockIcon = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_lock_icon, "field 'mIVCardPrivateLockIcon'", AppCompatImageView.class);
    target.mCardTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_title, "field 'mCardTitleTV'", AppCompatTextView.class);
    target.mPathwayImageContainer = Utils.findRequiredViewAsType(source, R.id.cv_pathwaySubCardV2_thumbnailParent, "field 'mPathwayImageContainer'", MaterialCardView.class);
    target.mCardTypePlaceHolderIV = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_thumbnailPlaceholder, "field 'mCardTypePlaceHolderIV'", AppCompatImageView.class);
    target.mPathwayImageView = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_thumbnail, "field 'mPathwayImageView'", AppCompatImageView.class);
    target.mPathwayBlurImageView = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_blurThumbnail, "field 'mPathwayBlurImageView'", AppCompatImageView.class);
    target.mVideoAudioPlayIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pathwaySubCardV2_pathwaySubCardVideoPlayIcon, "field 'mVideoAudioPlayIcon'", AppCompatImageView.class);
    target.mScheduleStreamIcon = Utils.findRequiredViewAsType(source, R.id.iv_pathwaySubCardV2_pathwaySubCardScheduleStreamIcon, "field 'mScheduleStreamIcon'", AppCompatImageView.class);
    target.mPathwayContentWrapper = Utils.findRequiredViewAsType(source, R.id.cl_pathwaySubCardV2_macContentLevelContainer, "field 'mPathwayContentWrapper'", ConstraintLayout.class);
    target.mPathwayCompletionStatus = Utils.findRequiredViewAsType(source, R.id.iv_pathwaySubCardV2_cardCompletedStatus, "field 'mPathwayCompletionStatus'", AppCompatImageView.class);
    target.mPathwayContentLevelTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_cardLevel, "field 'mPathwayContentLevelTV'", AppCompatTextView.class);
    // Looked up without a target type, so the field receives a plain View and no cast check is
    // made.
    target.mPathwayContentLevelDivider = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mPathwayContentLevelDivider'");
    target.mPathwayContentTypeTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_cardContentType, "field 'mPathwayContentTypeTV'", AppCompatTextView.class);
    target.mPathwayDurationTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_cardDuration, "field 'mPathwayDurationTV'", AppCompatTextView.class);
    target.mPaidAndPrivateUIContainer = Utils.findRequiredViewAsType(source, R.id.private_view_container_cl, "field 'mPaidAndPrivateUIContainer'", ConstraintLayout.class);
    target.mPaidAndPrivateMessageTV = Utils.findRequiredViewAsType(source, R.id.private_view_message_tv, "field 'mPaidAndPrivateMessageTV'", AppCompatTextView.class);
    target.mTVPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_price, "field 'mTVPriceLabel'", AppCompatTextView.class);
    target.mLockedCardContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_pathwaySubCardV2_lockContainer, "field 'mLockedCardContainer'", ConstraintLayout.class);
    target.mBuyNowUIContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_pathwaySubCardV2_buyNowContainer, "field 'mBuyNowUIContainer'", ConstraintLayout.class);
    target.mBuyNowBtn = Utils.findRequiredViewAsType(source, R.id.appCompatButton_pathwaySubCardV2_buyNowBtn, "field 'mBuyNowBtn'", AppCompatButton.class);
    target.mPaymentRequestProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_pathwaySubCardV2_buyNowUI, "field 'mPaymentRequestProgressBar'", ProgressBar.class);

    // Resources are read once, at bind time, through the source view's context, so they reflect
    // that context's configuration and theme as it stands now.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves colors and drawables consistently across Android API levels, applying
    // the context's theme where the platform supports it.
    target.mSubCardBgColor = ContextCompat.getColor(context, R.color.poll_card_progress_color);
    target.mColorActive = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mVideoPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_mini_card_video_play);
    target.mAudioPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_audio_play);
    target.mRectBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.image_video_placeholder_bg_drawable);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    // Both limits come from integer resources, so they can vary by resource configuration without
    // any change to this code.
    target.mMaxLength120 = res.getInteger(R.integer.max_text_length_120);
    target.mMaxLength90 = res.getInteger(R.integer.integer_90);
    // Strings are fetched with getString and no format arguments, so any format placeholders they
    // contain are left unfilled here.
    target.mNotAuthorizedCardMessage = res.getString(R.string.not_authorized_card_message);
    target.mLockedContentMessage = res.getString(R.string.lock_card_message);
    target.mPaidContentMessage = res.getString(R.string.paid_content_message);
    target.mTwoStringBinder = res.getString(R.string.two_string_binder);
  }

  /**
   * Releases the holder's view references so they do not outlive the bound layout.
   */
  @Override
  public void unbind() {
    // Copies target into a local before the field is cleared, so the resets below still reach the
    // holder after this binding drops its reference.
    PathwayDetailSubCardV2ItemVH target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are reset. The colors, drawables, integers and strings read in the
    // constructor stay on the holder after unbind.
    target.mParentViewContainer = null;
    target.mCardIndexTV = null;
    target.mIVCardPrivateLockIcon = null;
    target.mCardTitleTV = null;
    target.mPathwayImageContainer = null;
    target.mCardTypePlaceHolderIV = null;
    target.mPathwayImageView = null;
    target.mPathwayBlurImageView = null;
    target.mVideoAudioPlayIcon = null;
    target.mScheduleStreamIcon = null;
    target.mPathwayContentWrapper = null;
    target.mPathwayCompletionStatus = null;
    target.mPathwayContentLevelTV = null;
    target.mPathwayContentLevelDivider = null;
    target.mPathwayContentTypeTV = null;
    target.mPathwayDurationTV = null;
    target.mPaidAndPrivateUIContainer = null;
    target.mPaidAndPrivateMessageTV = null;
    target.mTVPriceLabel = null;
    target.mLockedCardContainer = null;
    target.mBuyNowUIContainer = null;
    target.mBuyNowBtn = null;
    target.mPaymentRequestProgressBar = null;
  }
}
