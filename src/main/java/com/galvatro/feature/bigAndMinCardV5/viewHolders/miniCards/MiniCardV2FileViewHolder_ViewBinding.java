/*
 * Binds a file mini card's views and file-type icons into its view holder, and can clear the views
 * again. The header/footer parent binding runs first and fills the shared header and footer
 * fields. This class then adds the content text, file name, file size and type icon, plus the buy,
 * progress, locked and disabled views. It also loads one placeholder drawable and six file icons.
 * unbind nulls this class's view fields before delegating to the parent, and throws if the binding
 * was already cleared.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class MiniCardV2FileViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * Holds the bound holder until unbind. A null value here means the binding has already been
   * released.
   */
  private MiniCardV2FileViewHolder viewHolder3;

  @UiThread
  public MiniCardV2FileViewHolder_ViewBinding(MiniCardV2FileViewHolder viewHolder3, View view) {
    // The parent lookups come first and use the same root view, so the layout must also contain
    // every header and footer id.
    super(viewHolder3, view);
    this.viewHolder3 = viewHolder3;

    // The content text is read from the same id that the image mini card binding uses. Renaming
    // that id in one layout affects both bindings.
    viewHolder3.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Image_content, "field 'mTvContent'", AppCompatTextView.class);
    viewHolder3.mTvFileName = Utils.findRequiredViewAsType(view, R.id.tv_miniV2File_fileName, "field 'mTvFileName'", AppCompatTextView.class);
    viewHolder3.mTvFileSize = Utils.findRequiredViewAsType(view, R.id.tv_miniV2File_fileSize, "field 'mTvFileSize'", AppCompatTextView.class);
    viewHolder3.mIvFileTypeIcon = Utils.findRequiredViewAsType(view, R.id.iv_miniV2File_typeIcon, "field 'mIvFileTypeIcon'", AppCompatImageView.class);
    // These paid, locked and disabled ids match the ones in the course and image bindings. Each of
    // those card layouts must provide views with these ids and classes, or the lookup throws.
    viewHolder3.mBtnBuyNow = Utils.findRequiredViewAsType(view, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    viewHolder3.mClPaidContentParent = Utils.findRequiredViewAsType(view, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    viewHolder3.mPbBuyProgress = Utils.findRequiredViewAsType(view, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    viewHolder3.mClLockedContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    viewHolder3.mTvLockedMessage = Utils.findRequiredViewAsType(view, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);
    viewHolder3.mDisableContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    viewHolder3.mLockCardV3Container = Utils.findRequiredViewAsType(view, R.id.constraintLayout_miniCardV3Locked_mainContainer, "field 'mLockCardV3Container'", ConstraintLayout.class);
    viewHolder3.mLockCardV3TV = Utils.findRequiredViewAsType(view, R.id.tv_miniCardLockedV3_lockedMessage, "field 'mLockCardV3TV'", AppCompatTextView.class);

    // Five file-type drawables and one fallback are loaded up front. Choosing which one goes into
    // mIvFileTypeIcon is left to the holder's own code.
    Context context = view.getContext();
    viewHolder3.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder);
    viewHolder3.mDrawablePDF = ContextCompat.getDrawable(context, R.drawable.ic_file_white_pdf);
    viewHolder3.mDrawablePPT = ContextCompat.getDrawable(context, R.drawable.ic_file_ppt);
    viewHolder3.mDrawableTXT = ContextCompat.getDrawable(context, R.drawable.ic_file_text);
    viewHolder3.mDrawableDOC = ContextCompat.getDrawable(context, R.drawable.ic_file_doc);
    viewHolder3.mDrawableDefault = ContextCompat.getDrawable(context, R.drawable.ic_file_default);
  }

  @Override
  public void unbind() {
    // The null check and the reset below make unbind single-use: the second call throws
    // IllegalStateException.
    MiniCardV2FileViewHolder viewHolder3 = this.viewHolder3;
    if (viewHolder3 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder3 = null;

    // The drawables loaded in the constructor are left on the holder; only the view fields are
    // cleared.
    viewHolder3.mTvContent = null;
    viewHolder3.mTvFileName = null;
    viewHolder3.mTvFileSize = null;
    viewHolder3.mIvFileTypeIcon = null;
    viewHolder3.mBtnBuyNow = null;
    viewHolder3.mClPaidContentParent = null;
    viewHolder3.mPbBuyProgress = null;
    viewHolder3.mClLockedContainer = null;
    viewHolder3.mTvLockedMessage = null;
    viewHolder3.mDisableContainer = null;
    viewHolder3.mLockCardV3Container = null;
    viewHolder3.mLockCardV3TV = null;

    // This must stay last, so that the parent clears the header/footer fields and sets its own
    // guard after this class's fields are released.
    super.unbind();
  }
}
