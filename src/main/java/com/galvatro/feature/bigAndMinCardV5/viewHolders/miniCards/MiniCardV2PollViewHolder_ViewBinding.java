/*
 * Connects a poll mini card holder to its layout. After the parent binding fills its own fields
 * from the same root view, the constructor finds the question text, see-more label, option list,
 * buy button, progress bar, and the paid, locked and disabled containers by ID. It stores each one
 * in the holder. Unlike the podcast, project and text bindings, it loads no drawables or integer
 * resources. unbind clears the same twelve fields, delegates to the parent, and throws if called
 * again.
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

public final class MiniCardV2PollViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * Becomes null in unbind; that null is how a repeated unbind is detected.
   */
  private MiniCardV2PollViewHolder target;

  @UiThread
  public MiniCardV2PollViewHolder_ViewBinding(MiniCardV2PollViewHolder target, View source) {
    // Parent binding runs before this class sets any field, so header and footer views are already
    // in place when the poll views are looked up.
    super(target, source);

    this.target = target;

    // IDs with the miniV2Poll prefix belong to this layout alone; the paid-content, locked and
    // disable IDs below are shared with the other mini card bindings.
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Poll_question, "field 'mTvQuestion'", AppCompatTextView.class);
    target.mTvSeeMoreLabel = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Poll_seeMoreLabel, "field 'mTvSeeMoreLabel'", AppCompatTextView.class);
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mClMainContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2Poll_mainContentParent, "field 'mClMainContentParent'", ConstraintLayout.class);
    target.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    // Only the RecyclerView reference is bound here; this class sets no adapter or layout manager
    // on it.
    target.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.rv_miniV2Poll_optionList, "field 'mRvOptionList'", RecyclerView.class);
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    target.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    target.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mLockCardV3Container = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV3Locked_mainContainer, "field 'mLockCardV3Container'", ConstraintLayout.class);
    target.mLockCardV3TV = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV3_lockedMessage, "field 'mLockCardV3TV'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MiniCardV2PollViewHolder target = this.target;
    // Guards against double unbind: the first call nulls target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same set the constructor filled, so the holder keeps no view
    // references after unbind.
    target.mTvQuestion = null;
    target.mTvSeeMoreLabel = null;
    target.mBtnBuyNow = null;
    target.mClMainContentParent = null;
    target.mPbBuyProgress = null;
    target.mRvOptionList = null;
    target.mClPaidContentParent = null;
    target.mClLockedContainer = null;
    target.mTvLockedMessage = null;
    target.mDisableContainer = null;
    target.mLockCardV3Container = null;
    target.mLockCardV3TV = null;

    // Parent clearing runs after this level's fields are gone.
    super.unbind();
  }
}
