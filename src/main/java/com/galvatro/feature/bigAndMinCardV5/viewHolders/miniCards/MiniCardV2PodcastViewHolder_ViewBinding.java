/*
 * Binds a podcast mini card holder to its inflated layout using ButterKnife. The constructor first
 * lets the parent binding fill its own fields from the same root view. It then looks up each view
 * by ID into the holder's fields and loads two placeholder drawables from the root's context.
 * unbind reverses this: it nulls the view fields set here, then hands off to the parent's unbind,
 * and it may succeed only once per binding. Every lookup is required, so the layout must contain
 * each listed ID.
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

public final class MiniCardV2PodcastViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * Holder being bound, kept so unbind can reach it; setting it to null marks the binding as
   * cleared.
   */
  private MiniCardV2PodcastViewHolder target;

  @UiThread
  public MiniCardV2PodcastViewHolder_ViewBinding(MiniCardV2PodcastViewHolder target, View source) {
    // The parent constructor runs first with the same holder and root, so its fields are bound
    // before the ones below.
    super(target, source);

    this.target = target;

    // Each lookup searches the root's view tree by ID and throws if the view is absent or not of
    // the requested class; the quoted text names the field in that error.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Podcast_content, "field 'mTvContent'", AppCompatTextView.class);
    target.mCvThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cv_miniV2CommonThumbnail_thumbnailParent, "field 'mCvThumbnailContainer'", CardView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    target.mIvImageBlur = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    target.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_miniV2Podcast_play, "field 'mIvPlay'", AppCompatImageView.class);
    // The locked, disable and locked-V3 IDs here are the same ones every other mini card binding
    // in this package looks up, so each of those layouts must carry them too.
    target.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    target.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mLockCardV3Container = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV3Locked_mainContainer, "field 'mLockCardV3Container'", ConstraintLayout.class);
    target.mLockCardV3TV = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV3_lockedMessage, "field 'mLockCardV3TV'", AppCompatTextView.class);
    // Drawables are loaded through the root view's context, so they resolve against that context's
    // theme and resources.
    Context context = source.getContext();
    target.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_audio_placeholder);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
  }

  @Override
  public void unbind() {
    MiniCardV2PodcastViewHolder target = this.target;
    // A second call finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are reset; the two placeholder drawables stay on the holder.
    target.mTvContent = null;
    target.mCvThumbnailContainer = null;
    target.mIvImage = null;
    target.mIvImageBlur = null;
    target.mBtnBuyNow = null;
    target.mClPaidContentParent = null;
    target.mPbBuyProgress = null;
    target.mIvPlay = null;
    target.mClLockedContainer = null;
    target.mTvLockedMessage = null;
    target.mDisableContainer = null;
    target.mLockCardV3Container = null;
    target.mLockCardV3TV = null;

    // The parent's fields are cleared last, the reverse of construction, where the parent bound
    // first.
    super.unbind();
  }
}
