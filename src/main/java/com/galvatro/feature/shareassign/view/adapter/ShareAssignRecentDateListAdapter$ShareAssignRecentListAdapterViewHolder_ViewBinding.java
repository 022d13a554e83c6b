/*
 * Attaches the recent-date row holder to its inflated item view: it looks up the date text view
 * and resolves the white and primary text colors, a 1dp stroke width and the selected-date
 * background from the item view's context. The adapter reads these values when it styles a row.
 * unbind clears the view reference and fails on a repeat call.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ShareAssignRecentDateListAdapter$ShareAssignRecentListAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards means the bindings were already
   * cleared.
   */
  private ShareAssignRecentDateListAdapter.ShareAssignRecentListAdapterViewHolder target;

  @UiThread
  public ShareAssignRecentDateListAdapter$ShareAssignRecentListAdapterViewHolder_ViewBinding(ShareAssignRecentDateListAdapter.ShareAssignRecentListAdapterViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_date is missing from the item layout or is not an AppCompatTextView, so a
    // layout mismatch fails when the row is created, not when it is bound.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimensionPixelSize rounds dimen_1dp to whole pixels, for example 3 on a 3x-density
    // screen. The adapter uses it as the border width of the selected background.
    target.mStrokeWidth = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mSelectedBackground = ContextCompat.getDrawable(context, R.drawable.selected_date_background);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAssignRecentDateListAdapter.ShareAssignRecentListAdapterViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field write so that a second unbind call reaches the check above and
    // throws. The resolved colors, dimension and drawable stay on the holder.
    this.target = null;

    target.mTvDate = null;
  }
}
