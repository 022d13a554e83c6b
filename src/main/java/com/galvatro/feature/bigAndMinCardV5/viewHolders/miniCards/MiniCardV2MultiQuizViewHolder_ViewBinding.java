/*
 * Fills a MiniCardV2MultiQuizViewHolder's twelve view fields from an item view and clears them
 * again. It is layered on the header/footer binding, which binds first in the constructor and is
 * unbound last in unbind(). Each lookup goes through ButterKnife's Utils and throws an
 * IllegalStateException naming the field if the id is absent or the view has another type. Unlike
 * the other bindings in this package, it reads no colors, drawables or strings.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class MiniCardV2MultiQuizViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  private MiniCardV2MultiQuizViewHolder holder;

  @UiThread
  public MiniCardV2MultiQuizViewHolder_ViewBinding(MiniCardV2MultiQuizViewHolder holder,
      View source) {
    super(holder, source);

    this.holder = holder;

    holder.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_miniV2MultiQuiz_question, "field 'mTvQuestion'", AppCompatTextView.class);
    // Only the RecyclerView itself is bound; no adapter or layout manager is set on it here.
    holder.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.rv_miniV2MultiQuiz_optionList, "field 'mRvOptionList'", RecyclerView.class);
    holder.mTvSeeMoreLabel = Utils.findRequiredViewAsType(source, R.id.tv_miniV2MultiQuiz_seeMoreLabel, "field 'mTvSeeMoreLabel'", AppCompatTextView.class);
    // The paid-content, locked and disable ids from here on are the same ones the live-stream and
    // pathway bindings look up, so the quiz layout must carry all of them.
    holder.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    holder.mClMainContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2MultiQuiz_mainContentParent, "field 'mClMainContentParent'", ConstraintLayout.class);
    holder.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    holder.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    holder.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    holder.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);
    holder.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    holder.mLockCardV3Container = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV3Locked_mainContainer, "field 'mLockCardV3Container'", ConstraintLayout.class);
    holder.mLockCardV3TV = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV3_lockedMessage, "field 'mLockCardV3TV'", AppCompatTextView.class);

  }

  @Override
  public void unbind() {
    MiniCardV2MultiQuizViewHolder holder = this.holder;
    // Throws on a repeated unbind(), because the first call nulls the stored holder.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // All twelve view fields set in the constructor are cleared, so the holder no longer
    // references the item's views.
    holder.mTvQuestion = null;
    holder.mRvOptionList = null;
    holder.mTvSeeMoreLabel = null;
    holder.mBtnBuyNow = null;
    holder.mClMainContentParent = null;
    holder.mClPaidContentParent = null;
    holder.mPbBuyProgress = null;
    holder.mClLockedContainer = null;
    holder.mTvLockedMessage = null;
    holder.mDisableContainer = null;
    holder.mLockCardV3Container = null;
    holder.mLockCardV3TV = null;

    // The parent binding is released after this class's own fields, the reverse of the
    // constructor.
    super.unbind();
  }
}
