/*
 * Binds a text mini card holder to its layout and caches drawables and line-count integers on it.
 * The parent binding runs first with the same holder and root. Then the content text, thumbnail
 * card with image and blurred image, buy button, progress bar, and the paid, locked and disabled
 * containers are found by ID. The root's context then supplies two placeholder drawables and two
 * integer resources. unbind nulls the view fields only, calls the parent's unbind, and throws if
 * the binding was already cleared.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.content.res.Resources;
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

public final class MiniCardV2TextViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * Holder being bound; nulled in unbind so a later call can detect it.
   */
  private MiniCardV2TextViewHolder target;

  @UiThread
  public MiniCardV2TextViewHolder_ViewBinding(MiniCardV2TextViewHolder target, View source) {
    // Must run before the lookups below so the parent's fields are already set.
    super(target, source);

    this.target = target;

    // Each required lookup throws at bind time if the layout lacks the ID or holds a view of
    // another class, using the quoted field name in the message.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Text_content, "field 'mTvContent'", AppCompatTextView.class);
    // The thumbnail IDs are the same CommonThumbnail ones used by the podcast and project
    // bindings.
    target.mCvThumbnailParent = Utils.findRequiredViewAsType(source, R.id.cv_miniV2CommonThumbnail_thumbnailParent, "field 'mCvThumbnailParent'", CardView.class);
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    target.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    target.mIvImageBlur = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    target.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    target.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mLockCardV3Container = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV3Locked_mainContainer, "field 'mLockCardV3Container'", ConstraintLayout.class);
    target.mLockCardV3TV = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV3_lockedMessage, "field 'mLockCardV3TV'", AppCompatTextView.class);
    // Resources are resolved through the root view's context, so they match its configuration and
    // theme.
    Context context = source.getContext();
    Resources resources = context.getResources();
    target.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    // Only the max_line_2 and max_line_6 integers are cached here; unlike the project binding, no
    // max_line_1 value is read.
    target.mIntTwo = resources.getInteger(R.integer.max_line_2);
    target.mIntSix = resources.getInteger(R.integer.max_line_6);
  }

  @Override
  public void unbind() {
    MiniCardV2TextViewHolder target = this.target;
    // A second unbind finds target null and fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are reset; the placeholder drawables and the two cached ints are left as they
    // were.
    target.mTvContent = null;
    target.mCvThumbnailParent = null;
    target.mBtnBuyNow = null;
    target.mClPaidContentParent = null;
    target.mPbBuyProgress = null;
    target.mIvImage = null;
    target.mIvImageBlur = null;
    target.mClLockedContainer = null;
    target.mTvLockedMessage = null;
    target.mDisableContainer = null;
    target.mLockCardV3Container = null;
    target.mLockCardV3TV = null;

    // Parent fields are cleared after this level's, the reverse of the binding order.
    super.unbind();
  }
}
