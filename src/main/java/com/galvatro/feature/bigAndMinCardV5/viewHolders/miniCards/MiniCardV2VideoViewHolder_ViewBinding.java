/*
 * Binds the views of a mini video card layout into the fields of a MiniCardV2VideoViewHolder and
 * releases them again. The constructor lets the header/footer parent binding fill its fields
 * first, then looks up each view by id and loads two placeholder drawables. unbind reverses this:
 * it clears this class's view fields and then hands over to the parent's unbind. Construction
 * belongs on the UI thread, and unbind may run only once per binding.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.view.View;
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

public final class MiniCardV2VideoViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * The holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MiniCardV2VideoViewHolder viewHolder;

  @UiThread
  public MiniCardV2VideoViewHolder_ViewBinding(MiniCardV2VideoViewHolder viewHolder, View view) {
    // Runs first so the header and footer fields the holder inherits are bound before the video
    // card's own views.
    super(viewHolder, view);
    this.viewHolder = viewHolder;
    // Each lookup throws if the id is missing from the view tree or the view is not of the given
    // class; the quoted field name only labels that error.
    viewHolder.mParentLayout = Utils.findRequiredViewAsType(view, R.id.parentLayout, "field 'mParentLayout'", MaterialCardView.class);
    viewHolder.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Video_content, "field 'mTvContent'", AppCompatTextView.class);
    viewHolder.mCvThumbnailContainer = Utils.findRequiredViewAsType(view, R.id.cv_miniV2CommonThumbnail_thumbnailParent, "field 'mCvThumbnailContainer'", CardView.class);
    viewHolder.mIvImage = Utils.findRequiredViewAsType(view, R.id.riv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    viewHolder.mIvImageBlur = Utils.findRequiredViewAsType(view, R.id.riv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    viewHolder.mIvPlayIcon = Utils.findRequiredViewAsType(view, R.id.iv_miniV2Video_play, "field 'mIvPlayIcon'", AppCompatImageView.class);
    viewHolder.mBtnBuyNow = Utils.findRequiredViewAsType(view, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    viewHolder.mClPaidContentParent = Utils.findRequiredViewAsType(view, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    viewHolder.mPbBuyProgress = Utils.findRequiredViewAsType(view, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    viewHolder.mClLockedContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    viewHolder.mTvLockedMessage = Utils.findRequiredViewAsType(view, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);
    viewHolder.mDisableContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    viewHolder.mLockCardV3Container = Utils.findRequiredViewAsType(view, R.id.constraintLayout_miniCardV3Locked_mainContainer, "field 'mLockCardV3Container'", ConstraintLayout.class);
    viewHolder.mLockCardV3TV = Utils.findRequiredViewAsType(view, R.id.tv_miniCardLockedV3_lockedMessage, "field 'mLockCardV3TV'", AppCompatTextView.class);

    // Drawables are resolved through the view's context; unbind does not clear these two fields,
    // only the view fields.
    Context context = view.getContext();
    viewHolder.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    viewHolder.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
  }

  @Override
  public void unbind() {
    MiniCardV2VideoViewHolder viewHolder = this.viewHolder;
    // A null here means unbind already ran, so a second call fails at once instead of clearing the
    // holder again.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so the binding counts as released, while the local copy still
    // reaches the holder.
    this.viewHolder = null;

    viewHolder.mParentLayout = null;
    viewHolder.mTvContent = null;
    viewHolder.mCvThumbnailContainer = null;
    viewHolder.mIvImage = null;
    viewHolder.mIvImageBlur = null;
    viewHolder.mIvPlayIcon = null;
    viewHolder.mBtnBuyNow = null;
    viewHolder.mClPaidContentParent = null;
    viewHolder.mPbBuyProgress = null;
    viewHolder.mClLockedContainer = null;
    viewHolder.mTvLockedMessage = null;
    viewHolder.mDisableContainer = null;
    viewHolder.mLockCardV3Container = null;
    viewHolder.mLockCardV3TV = null;
    // Called last so the parent clears its own fields and reference after this subclass is done.
    super.unbind();
  }
}
