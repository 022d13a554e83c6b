/*
 * Binds a MiniCardV2ArticleViewHolder on top of the shared mini card header/footer binding. The
 * parent constructor runs first. This class then looks up the article's content, thumbnail,
 * paid-content, locked and disabled views by id and loads two drawables. unbind clears these view
 * fields before delegating to the parent's unbind, so a single call on this object releases both
 * levels.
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

public final class MiniCardV2ArticleViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  private MiniCardV2ArticleViewHolder target;

  @UiThread
  public MiniCardV2ArticleViewHolder_ViewBinding(MiniCardV2ArticleViewHolder target, View source) {
    // The parent binds first, so the inherited fields exist before the article-specific ones are
    // set.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is not under
    // source or the view is not of the given class.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Article_content, "field 'mTvContent'", AppCompatTextView.class);
    target.mCvThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cv_miniV2CommonThumbnail_thumbnailParent, "field 'mCvThumbnailContainer'", CardView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    target.mIvImageBlur = Utils.findRequiredViewAsType(source, R.id.riv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    target.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    target.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    target.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    // The V2 and V3 locked containers and their message views are all required, so the layout must
    // contain both sets of ids.
    target.mLockCardV3Container = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV3Locked_mainContainer, "field 'mLockCardV3Container'", ConstraintLayout.class);
    target.mLockCardV3TV = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV3_lockedMessage, "field 'mLockCardV3TV'", AppCompatTextView.class);
    // Only drawables are loaded here, so no Resources object is fetched.
    Context context = source.getContext();
    target.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context,R.drawable.ic_image_placeholder);
    target.mDrawableCustomPlaceHolder =  ContextCompat.getDrawable(context,R.drawable.button_white_bg);
  }

  @Override
  public void unbind() {
    // Setting this.target to null before clearing makes a repeated unbind throw instead of
    // clearing twice.
    MiniCardV2ArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two drawables set in the constructor are not cleared; only views are released.
    target.mTvContent = null;
    target.mCvThumbnailContainer = null;
    target.mIvImage = null;
    target.mIvImageBlur = null;
    target.mBtnBuyNow = null;
    target.mClPaidContentParent = null;
    target.mPbBuyProgress = null;
    target.mClLockedContainer = null;
    target.mTvLockedMessage = null;
    target.mDisableContainer = null;
    target.mLockCardV3Container = null;
    target.mLockCardV3TV = null;

    // Delegates last, so the parent clears its own fields after this class's fields are gone.
    super.unbind();
  }
}
