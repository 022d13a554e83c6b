/*
 * Binds a ReasonForRejectionBottomSheetFragment to its layout. It looks up the rejection-option
 * list and the cancel and done labels under the given root view. It also resolves two colors, a
 * peek height and three rejection-reason strings from that view's context. unbind nulls only the
 * three view fields and throws if called a second time.
 */
package com.galvatro.feature.curate.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ReasonForRejectionBottomSheetFragment_ViewBinding implements Unbinder {
  private ReasonForRejectionBottomSheetFragment target;

  @UiThread
  public ReasonForRejectionBottomSheetFragment_ViewBinding(ReasonForRejectionBottomSheetFragment target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if its id is absent or has another view
    // type.
    target.mRejectionOptionListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bigCard_rejectOptionsListItem, "field 'mRejectionOptionListRecyclerView'", RecyclerView.class);
    target.mCancelButtonLabel = Utils.findRequiredViewAsType(source, R.id.tv_bigCard_rejectCancel, "field 'mCancelButtonLabel'", AppCompatTextView.class);
    target.mDoneButtonLabel = Utils.findRequiredViewAsType(source, R.id.tv_bigCard_rejectOptionSelection, "field 'mDoneButtonLabel'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are stored as resolved ARGB ints, not resource ids, so they can be applied without
    // another lookup.
    target.mDisableColor = ContextCompat.getColor(context, R.color.disable_button_text_color);
    target.mGreenShadeColor = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    // getDimensionPixelSize converts the dimension to whole pixels by rounding and gives at least
    // 1 px for a non-zero size, so the stored peek height already depends on the screen density.
    target.mPeekHeight = res.getDimensionPixelSize(R.dimen.dimen_300dp);
    target.mRejectReasonDefer = res.getString(R.string.reject_reason_defer);
    target.mRejectReasonSkip = res.getString(R.string.reject_reason_skip);
    target.mRejectReasonBlock = res.getString(R.string.reject_reason_block);
  }

  @Override
  public void unbind() {
    ReasonForRejectionBottomSheetFragment target = this.target;
    // The target field doubles as the bound flag: null means the bindings are already cleared, so
    // a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRejectionOptionListRecyclerView = null;
    target.mCancelButtonLabel = null;
    target.mDoneButtonLabel = null;
  }
}
