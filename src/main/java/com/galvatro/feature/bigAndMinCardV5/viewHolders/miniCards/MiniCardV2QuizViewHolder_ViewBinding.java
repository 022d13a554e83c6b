/*
 * Connects a quiz mini card holder to its layout. The constructor lets the parent binding bind its
 * fields from the same root view first. It then finds the question text, option list, see-more
 * label, buy button, progress bar, and the paid, locked and disabled containers by ID and stores
 * each in the holder. No drawables or integer resources are loaded here. unbind clears these
 * twelve fields, then delegates to the parent, and a repeated call throws.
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

public final class MiniCardV2QuizViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * Cleared to null in unbind, which marks this binding as used up.
   */
  private MiniCardV2QuizViewHolder target;

  @UiThread
  public MiniCardV2QuizViewHolder_ViewBinding(MiniCardV2QuizViewHolder target, View source) {
    // Parent fields are bound first from the same root, before any quiz view lookup.
    super(target, source);

    this.target = target;

    // IDs prefixed miniV2Quiz are this layout's own; the paid-content, locked and disable IDs
    // further down match those in the poll, podcast, project and text bindings.
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Quiz_question, "field 'mTvQuestion'", AppCompatTextView.class);
    // Only the RecyclerView itself is bound; this class sets neither an adapter nor a layout
    // manager.
    target.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.rv_miniV2Quiz_optionList, "field 'mRvOptionList'", RecyclerView.class);
    target.mTvSeeMoreLabel = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Quiz_seeMoreLabel, "field 'mTvSeeMoreLabel'", AppCompatTextView.class);
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mClMainContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2Quiz_mainContentParent, "field 'mClMainContentParent'", ConstraintLayout.class);
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    target.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    target.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    target.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mLockCardV3Container = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV3Locked_mainContainer, "field 'mLockCardV3Container'", ConstraintLayout.class);
    target.mLockCardV3TV = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV3_lockedMessage, "field 'mLockCardV3TV'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MiniCardV2QuizViewHolder target = this.target;
    // If unbind already ran, target is null and this throws rather than clearing fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the holder keeps no view references from this
    // binding.
    target.mTvQuestion = null;
    target.mRvOptionList = null;
    target.mTvSeeMoreLabel = null;
    target.mBtnBuyNow = null;
    target.mClMainContentParent = null;
    target.mClPaidContentParent = null;
    target.mPbBuyProgress = null;
    target.mClLockedContainer = null;
    target.mTvLockedMessage = null;
    target.mDisableContainer = null;
    target.mLockCardV3Container = null;
    target.mLockCardV3TV = null;

    // Parent clearing comes last, mirroring the constructor, which called the parent first.
    super.unbind();
  }
}
