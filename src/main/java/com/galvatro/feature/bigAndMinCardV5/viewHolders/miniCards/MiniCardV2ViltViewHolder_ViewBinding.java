/*
 * Binds the views of a mini card layout for a MiniCardV2ViltViewHolder: content, date, time and
 * status text, the paid-content and locked overlays, a disabled overlay and a thumbnail. It calls
 * the header/footer parent binding first and looks up the same paid, locked, disable and thumbnail
 * ids as the video card binding, so both layouts must contain those views. Besides views it loads
 * an image placeholder drawable and a format string from resources. unbind clears the view fields
 * and then runs the parent's unbind; a second call throws.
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

public final class MiniCardV2ViltViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * Target holder; null after unbind, which makes a repeated unbind fail.
   */
  private MiniCardV2ViltViewHolder viewHolder;

  @UiThread
  public MiniCardV2ViltViewHolder_ViewBinding(MiniCardV2ViltViewHolder viewHolder, View view) {
    // The parent binding fills the inherited header and footer fields before this class touches
    // its own.
    super(viewHolder, view);
    this.viewHolder = viewHolder;
    // findRequiredViewAsType throws when the id is not found or the view found has another class,
    // so a layout lacking any of these ids fails here, at bind time.
    viewHolder.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Vilt_content, "field 'mTvContent'", AppCompatTextView.class);
    viewHolder.mTvDate = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Vilt_date, "field 'mTvDate'", AppCompatTextView.class);
    viewHolder.mTvTime = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Vilt_time, "field 'mTvTime'", AppCompatTextView.class);
    viewHolder.mTvViltStatus = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Vilt_viltStatus, "field 'mTvViltStatus'", AppCompatTextView.class);
    viewHolder.mClViltParent = Utils.findRequiredViewAsType(view, R.id.cl_miniV2Vilt_parent, "field 'mClViltParent'", ConstraintLayout.class);
    viewHolder.mBtnBuyNow = Utils.findRequiredViewAsType(view, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    viewHolder.mClPaidContentParent = Utils.findRequiredViewAsType(view, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    viewHolder.mPbBuyProgress = Utils.findRequiredViewAsType(view, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    viewHolder.mClLockedContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    viewHolder.mTvLockedMessage = Utils.findRequiredViewAsType(view, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);
    viewHolder.mDisableContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    viewHolder.mCvThumbnailContainer = Utils.findRequiredViewAsType(view, R.id.cv_miniV2CommonThumbnail_thumbnailParent, "field 'mCvThumbnailContainer'", CardView.class);
    viewHolder.mIvImage = Utils.findRequiredViewAsType(view, R.id.riv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    viewHolder.mIvImageBlur = Utils.findRequiredViewAsType(view, R.id.riv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    viewHolder.mLockCardV3Container = Utils.findRequiredViewAsType(view, R.id.constraintLayout_miniCardV3Locked_mainContainer, "field 'mLockCardV3Container'", ConstraintLayout.class);
    viewHolder.mLockCardV3TV = Utils.findRequiredViewAsType(view, R.id.tv_miniCardLockedV3_lockedMessage, "field 'mLockCardV3TV'", AppCompatTextView.class);

    // Resources is fetched once from the view's context and used for the format string below.
    Context context = view.getContext();
    Resources resources = context.getResources();
    viewHolder.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder);
    // The format string is only stored here; how it is filled in is up to the holder. Like the
    // placeholder drawable, it is not cleared in unbind.
    viewHolder.mDateTimeBinderFormat = resources.getString(R.string.date_time_binder);
  }

  @Override
  public void unbind() {
    MiniCardV2ViltViewHolder viewHolder = this.viewHolder;
    // Guards against a second unbind; the reference is nulled right after.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.mTvContent = null;
    viewHolder.mTvDate = null;
    viewHolder.mTvTime = null;
    viewHolder.mTvViltStatus = null;
    viewHolder.mClViltParent = null;
    viewHolder.mBtnBuyNow = null;
    viewHolder.mClPaidContentParent = null;
    viewHolder.mPbBuyProgress = null;
    viewHolder.mClLockedContainer = null;
    viewHolder.mTvLockedMessage = null;
    viewHolder.mDisableContainer = null;
    viewHolder.mCvThumbnailContainer = null;
    viewHolder.mIvImage = null;
    viewHolder.mIvImageBlur = null;
    viewHolder.mLockCardV3Container = null;
    viewHolder.mLockCardV3TV = null;
    // The parent's unbind runs last, so its fields and reference are cleared after this
    // subclass's.
    super.unbind();
  }
}
