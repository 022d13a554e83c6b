/*
 * Fills a MiniCardV2LiveSteamViewHolder's view fields from an inflated item view and clears them
 * again later. It extends the header/footer binding, so the parent binds first in the constructor
 * and is unbound last. The constructor looks up twenty views by id through ButterKnife's Utils,
 * then caches one color, one placeholder drawable and four strings from the view's Context.
 * unbind() may succeed only once per binding; it nulls the view fields but leaves the cached
 * resources on the holder.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.card.MaterialCardView;

public final class MiniCardV2LiveSteamViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * Holder being filled; it stays non-null from construction until the first unbind(), and its
   * null value is what makes a second unbind() throw.
   */
  private MiniCardV2LiveSteamViewHolder holder;

  @UiThread
  public MiniCardV2LiveSteamViewHolder_ViewBinding(MiniCardV2LiveSteamViewHolder holder,
      View source) {
    // The parent binding receives the same holder and source and runs before any lookup below, so
    // a failure there surfaces before this class touches the holder.
    super(holder, source);

    this.holder = holder;

    // Each lookup searches source and its descendants for the id and casts the view to the given
    // class; the quoted text only names the field in the IllegalStateException thrown when the
    // view is absent or of the wrong type.
    holder.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", MaterialCardView.class);
    holder.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_miniV2LiveStream_content, "field 'mTvContent'", AppCompatTextView.class);
    holder.mTvStatusLabel = Utils.findRequiredViewAsType(source, R.id.tv_miniV2LiveStream_statusLabel, "field 'mTvStatusLabel'", AppCompatTextView.class);
    holder.mTvStreamDate = Utils.findRequiredViewAsType(source, R.id.iv_miniV2LiveStream_streamDate, "field 'mTvStreamDate'", AppCompatTextView.class);
    holder.mTvStreamTime = Utils.findRequiredViewAsType(source, R.id.iv_miniV2LiveStream_streamTime, "field 'mTvStreamTime'", AppCompatTextView.class);
    holder.mIvLiveStatus = Utils.findRequiredViewAsType(source, R.id.iv_miniV2LiveStream_liveStatus, "field 'mIvLiveStatus'", AppCompatImageView.class);
    holder.mIvPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_miniV2LiveStream_playIcon, "field 'mIvPlayIcon'", AppCompatImageView.class);
    holder.mLlStatusParent = Utils.findRequiredViewAsType(source, R.id.ll_miniV2LiveStream_statusLabelParent, "field 'mLlStatusParent'", LinearLayout.class);
    holder.mClScheduleStreamParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2LiveStream_scheduleStreamParent, "field 'mClScheduleStreamParent'", ConstraintLayout.class);
    // From here on, every id except this CardView one is also looked up by another binding in this
    // package, and each must be present in this card's layout or construction throws.
    holder.mCvThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cv_miniV2CommonThumbnail_thumbnailParent, "field 'mCvThumbnailContainer'", CardView.class);
    holder.mIvImage = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    holder.mIvImageBlur = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    holder.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    holder.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    holder.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    holder.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    holder.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);
    holder.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    holder.mLockCardV3Container = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV3Locked_mainContainer, "field 'mLockCardV3Container'", ConstraintLayout.class);
    holder.mLockCardV3TV = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV3_lockedMessage, "field 'mLockCardV3TV'", AppCompatTextView.class);

    // Resources are read once here from the view's Context, so the values reflect the
    // configuration in effect when the binding was created.
    Context context = source.getContext();
    Resources res = context.getResources();

    holder.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    holder.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    holder.mStringLive = res.getString(R.string.streaming_status_live);
    holder.mStringEnded = res.getString(R.string.streaming_status_ended);
    holder.mStringSchedule = res.getString(R.string.streaming_status_schedule);
    holder.mStringLiveStreamTime = res.getString(R.string.two_string_binder);
  }

  @Override
  public void unbind() {
    MiniCardV2LiveSteamViewHolder holder = this.holder;
    // A second unbind() finds null here and throws instead of clearing the fields again.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Only the twenty view fields are cleared; the color, drawable and strings set in the
    // constructor stay on the holder after unbind.
    holder.mParentLayout = null;
    holder.mTvContent = null;
    holder.mTvStatusLabel = null;
    holder.mTvStreamDate = null;
    holder.mTvStreamTime = null;
    holder.mIvLiveStatus = null;
    holder.mIvPlayIcon = null;
    holder.mLlStatusParent = null;
    holder.mClScheduleStreamParent = null;
    holder.mCvThumbnailContainer = null;
    holder.mIvImage = null;
    holder.mIvImageBlur = null;
    holder.mBtnBuyNow = null;
    holder.mClPaidContentParent = null;
    holder.mPbBuyProgress = null;
    holder.mClLockedContainer = null;
    holder.mTvLockedMessage = null;
    holder.mDisableContainer = null;
    holder.mLockCardV3Container = null;
    holder.mLockCardV3TV = null;

    // The parent is unbound last, after this class's fields, which is the reverse of the
    // constructor, where the parent bound first.
    super.unbind();
  }
}
