/*
 * Fills a MiniCardV2PathwayJourneyViewHolder's fifteen view fields from an item view and caches
 * three drawables on it. It extends the header/footer binding, which binds first and is unbound
 * last. Lookups go through ButterKnife's Utils, which throws an IllegalStateException naming the
 * field when an id is missing or the view has a different type, so the layout must contain every
 * id here. unbind() clears only the view fields, leaves the drawables on the holder, and throws if
 * called twice.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class MiniCardV2PathwayJourneyViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * Set in the constructor and nulled by the first unbind(); a null value here means the bindings
   * are already gone.
   */
  private MiniCardV2PathwayJourneyViewHolder holder;

  @UiThread
  public MiniCardV2PathwayJourneyViewHolder_ViewBinding(MiniCardV2PathwayJourneyViewHolder holder,
      View source) {
    // The parent binding runs first with the same holder and source, so a failure there happens
    // before any field of this class is touched.
    super(holder, source);

    this.holder = holder;

    holder.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_miniV2PathwayJourney_content, "field 'mTvContent'", AppCompatTextView.class);
    holder.mIvBadge = Utils.findRequiredViewAsType(source, R.id.iv_miniV2PathwayJourney_badge, "field 'mIvBadge'", AppCompatImageView.class);
    holder.mTvCardCount = Utils.findRequiredViewAsType(source, R.id.tv_miniV2PathwayJourney_cardCount, "field 'mTvCardCount'", AppCompatTextView.class);
    // The thumbnail, paid-content, locked and disable ids from here down are shared with other
    // bindings in this package rather than specific to this card.
    holder.mIvImage = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    holder.mIvImageBlur = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    // The section-progress FrameLayout and ProgressBar are looked up separately by id, and they
    // are distinct from the buy-progress bar bound further down.
    holder.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_miniCardView_progressBarContainer, "field 'mProgressBarContainer'", FrameLayout.class);
    holder.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_miniCardView_sectionProgress, "field 'mProgressBar'", ProgressBar.class);
    holder.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    holder.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    holder.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    holder.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);
    holder.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    holder.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    holder.mLockCardV3Container = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV3Locked_mainContainer, "field 'mLockCardV3Container'", ConstraintLayout.class);
    holder.mLockCardV3TV = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV3_lockedMessage, "field 'mLockCardV3TV'", AppCompatTextView.class);

    // Drawables are resolved once from the view's Context; the holder only receives them as
    // fields, and nothing here applies them to a view.
    Context context = source.getContext();

    holder.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder);
    holder.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    holder.mProgressDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_progress_with_green_tint);
  }

  @Override
  public void unbind() {
    MiniCardV2PathwayJourneyViewHolder holder = this.holder;
    if (holder == null) {
      // A second unbind() throws, because the first one nulled the stored holder.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // All fifteen view fields are nulled, while mDrawableImagePlaceHolder,
    // mDrawableCustomPlaceHolder and mProgressDrawable are left in place.
    holder.mTvContent = null;
    holder.mIvBadge = null;
    holder.mTvCardCount = null;
    holder.mIvImage = null;
    holder.mIvImageBlur = null;
    holder.mProgressBarContainer = null;
    holder.mProgressBar = null;
    holder.mBtnBuyNow = null;
    holder.mClPaidContentParent = null;
    holder.mClLockedContainer = null;
    holder.mTvLockedMessage = null;
    holder.mDisableContainer = null;
    holder.mPbBuyProgress = null;
    holder.mLockCardV3Container = null;
    holder.mLockCardV3TV = null;

    // The parent binding is released only after this class's fields are cleared.
    super.unbind();
  }
}
