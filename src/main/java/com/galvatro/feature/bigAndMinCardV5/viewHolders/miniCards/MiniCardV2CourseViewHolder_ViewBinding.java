/*
 * Binds a course mini card's views and placeholder drawables into its view holder, and can clear
 * those views again. The constructor first lets the header/footer parent binding fill the shared
 * header and footer fields. It then looks up the course-specific views in the same root view:
 * content text, thumbnail and blurred thumbnail, buy button and progress, and the locked and
 * disabled containers. unbind runs in reverse order: it nulls its own view fields, then calls the
 * parent's unbind, so each binding can be unbound once.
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

public final class MiniCardV2CourseViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * The holder being filled. It is set to null in unbind, and that null is what makes a second
   * unbind throw.
   */
  private MiniCardV2CourseViewHolder viewHolder2;

  @UiThread
  public MiniCardV2CourseViewHolder_ViewBinding(MiniCardV2CourseViewHolder viewHolder2,
      View view) {
    // Must run before the lookups below. The parent binds the header/footer fields on the same
    // holder and keeps its own reference to it, which its own unbind clears later.
    super(viewHolder2, view);
    this.viewHolder2 = viewHolder2;

    // Each lookup throws if the id is not in view's tree or the found view is not of the requested
    // class. The quoted field text names the field in that error, so a layout missing any of these
    // views makes construction fail instead of leaving a null field.
    viewHolder2.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Course_content, "field 'mTvContent'", AppCompatTextView.class);
    viewHolder2.mCvThumbnailContainer = Utils.findRequiredViewAsType(view, R.id.cv_miniV2CommonThumbnail_thumbnailParent, "field 'mCvThumbnailContainer'", CardView.class);
    viewHolder2.mIvImage = Utils.findRequiredViewAsType(view, R.id.riv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    viewHolder2.mIvImageBlur = Utils.findRequiredViewAsType(view, R.id.riv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    viewHolder2.mBtnBuyNow = Utils.findRequiredViewAsType(view, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    viewHolder2.mClPaidContentParent = Utils.findRequiredViewAsType(view, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    viewHolder2.mPbBuyProgress = Utils.findRequiredViewAsType(view, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    // The v2 and v3 locked containers are both required, so the card layout must contain both.
    viewHolder2.mClLockedContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    viewHolder2.mTvLockedMessage = Utils.findRequiredViewAsType(view, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);
    viewHolder2.mDisableContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    viewHolder2.mLockCardV3Container = Utils.findRequiredViewAsType(view, R.id.constraintLayout_miniCardV3Locked_mainContainer, "field 'mLockCardV3Container'", ConstraintLayout.class);
    viewHolder2.mLockCardV3TV = Utils.findRequiredViewAsType(view, R.id.tv_miniCardLockedV3_lockedMessage, "field 'mLockCardV3TV'", AppCompatTextView.class);

    // Both drawables are resolved against the root view's context, so they follow that context's
    // theme and configuration.
    Context context = view.getContext();
    viewHolder2.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder);
    viewHolder2.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled before anything is cleared, so a repeated
    // call stops at the check below.
    MiniCardV2CourseViewHolder viewHolder2 = this.viewHolder2;
    if (viewHolder2 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder2 = null;

    // Only view references are nulled. The two placeholder drawables stay assigned on the holder.
    viewHolder2.mTvContent = null;
    viewHolder2.mCvThumbnailContainer = null;
    viewHolder2.mIvImage = null;
    viewHolder2.mIvImageBlur = null;
    viewHolder2.mBtnBuyNow = null;
    viewHolder2.mClPaidContentParent = null;
    viewHolder2.mPbBuyProgress = null;
    viewHolder2.mClLockedContainer = null;
    viewHolder2.mTvLockedMessage = null;
    viewHolder2.mDisableContainer = null;
    viewHolder2.mLockCardV3Container = null;
    viewHolder2.mLockCardV3TV = null;

    // The parent is cleared last. If this call were dropped, the header and footer views would
    // stay referenced and the parent's guard would never be set.
    super.unbind();
  }
}
