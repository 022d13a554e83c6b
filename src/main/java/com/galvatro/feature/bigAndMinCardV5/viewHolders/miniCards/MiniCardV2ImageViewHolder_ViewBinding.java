/*
 * Binds an image mini card's views and placeholder drawables into its view holder, and clears the
 * views again on unbind. The header/footer parent binding runs first, then this class looks up the
 * content text and the thumbnail pair. It also looks up the buy button and progress, the locked v2
 * and v3 containers, and the disabled container. unbind clears these fields, then delegates to the
 * parent, which makes each binding single-use.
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

public final class MiniCardV2ImageViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * Stays non-null until unbind. Its null value is what stops a second release.
   */
  private MiniCardV2ImageViewHolder viewHolder4;

  @UiThread
  public MiniCardV2ImageViewHolder_ViewBinding(MiniCardV2ImageViewHolder viewHolder4, View view) {
    // The parent call comes first, so the header and footer fields are set before any
    // image-specific lookup can throw.
    super(viewHolder4, view);
    this.viewHolder4 = viewHolder4;

    // The content id is the same one the file mini card binding reads, so the two layouts share
    // that view id.
    viewHolder4.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Image_content, "field 'mTvContent'", AppCompatTextView.class);
    viewHolder4.mCvThumbnailContainer = Utils.findRequiredViewAsType(view, R.id.cv_miniV2CommonThumbnail_thumbnailParent, "field 'mCvThumbnailContainer'", CardView.class);
    // Requested as AppCompatImageView here, while the group binding asks for RoundedImageView
    // under the same id. Each layout's view must satisfy the class its own binding requests.
    viewHolder4.mIvImage = Utils.findRequiredViewAsType(view, R.id.riv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    viewHolder4.mIvImageBlur = Utils.findRequiredViewAsType(view, R.id.riv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    viewHolder4.mBtnBuyNow = Utils.findRequiredViewAsType(view, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    viewHolder4.mClPaidContentParent = Utils.findRequiredViewAsType(view, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    viewHolder4.mPbBuyProgress = Utils.findRequiredViewAsType(view, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    viewHolder4.mClLockedContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    viewHolder4.mTvLockedMessage = Utils.findRequiredViewAsType(view, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);
    viewHolder4.mDisableContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    viewHolder4.mLockCardV3Container = Utils.findRequiredViewAsType(view, R.id.constraintLayout_miniCardV3Locked_mainContainer, "field 'mLockCardV3Container'", ConstraintLayout.class);
    viewHolder4.mLockCardV3TV = Utils.findRequiredViewAsType(view, R.id.tv_miniCardLockedV3_lockedMessage, "field 'mLockCardV3TV'", AppCompatTextView.class);

    // Both drawables come from the root view's context and stay on the holder after unbind.
    Context context = view.getContext();
    viewHolder4.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder);
    viewHolder4.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
  }

  @Override
  public void unbind() {
    // Copied to a local and then cleared, so a repeated call throws IllegalStateException instead
    // of nulling the fields twice.
    MiniCardV2ImageViewHolder viewHolder4 = this.viewHolder4;
    if (viewHolder4 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder4 = null;

    viewHolder4.mTvContent = null;
    viewHolder4.mCvThumbnailContainer = null;
    viewHolder4.mIvImage = null;
    viewHolder4.mIvImageBlur = null;
    viewHolder4.mBtnBuyNow = null;
    viewHolder4.mClPaidContentParent = null;
    viewHolder4.mPbBuyProgress = null;
    viewHolder4.mClLockedContainer = null;
    viewHolder4.mTvLockedMessage = null;
    viewHolder4.mDisableContainer = null;
    viewHolder4.mLockCardV3Container = null;
    viewHolder4.mLockCardV3TV = null;

    // Runs last, so the parent releases the header and footer views after this class's fields are
    // cleared.
    super.unbind();
  }
}
