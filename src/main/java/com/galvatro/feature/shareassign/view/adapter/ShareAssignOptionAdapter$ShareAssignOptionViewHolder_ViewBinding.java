/*
 * Fills every bound field of a ShareAssignOptionViewHolder from one inflated row view and clears
 * the view references again on unbind. The constructor first looks up each required child view by
 * id and checks it against the field's type. It then resolves colors, pixel sizes, drawables and
 * strings through the row view's own context. unbind may run only once after construction; a
 * second call throws because the held target is already gone.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ShareAssignOptionAdapter$ShareAssignOptionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private ShareAssignOptionAdapter.ShareAssignOptionViewHolder target;

  /**
   * Utils.findRequiredViewAsType throws if the layout lacks the id or the view cannot be cast to
   * the requested class; the quoted field name only labels that error.
   */
  @UiThread
  public ShareAssignOptionAdapter$ShareAssignOptionViewHolder_ViewBinding(ShareAssignOptionAdapter.ShareAssignOptionViewHolder target,
      View source) {
    this.target = target;

    target.mClSelectContainer = Utils.findRequiredViewAsType(source, R.id.cl_select_container, "field 'mClSelectContainer'", ConstraintLayout.class);
    target.mIvOptionImage = Utils.findRequiredViewAsType(source, R.id.iv_option_image, "field 'mIvOptionImage'", AppCompatImageView.class);
    target.mTvOptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_option_label, "field 'mTvOptionLabel'", AppCompatTextView.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", AppCompatTextView.class);
    target.mIvClearSelection = Utils.findRequiredViewAsType(source, R.id.iv_clear_selection, "field 'mIvClearSelection'", AppCompatImageView.class);
    target.mIvDatePicker = Utils.findRequiredViewAsType(source, R.id.iv_date_picker, "field 'mIvDatePicker'", AppCompatImageView.class);
    target.mRlRecentDateContainer = Utils.findRequiredViewAsType(source, R.id.rl_recent_date_container, "field 'mRlRecentDateContainer'", RelativeLayout.class);
    target.mRvRecentDateList = Utils.findRequiredViewAsType(source, R.id.rv_recent_date_list, "field 'mRvRecentDateList'", RecyclerView.class);
    target.mTvSelectedDateWrapper = Utils.findRequiredViewAsType(source, R.id.tv_selected_date_wrapper, "field 'mTvSelectedDateWrapper'", AppCompatTextView.class);

    // Resources are taken from the row view's context, so colors and drawables resolve against
    // that context's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSelectTextDefaultColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mClearImageBackgroundColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimensionPixelSize converts the dimension to whole pixels for the current screen density;
    // the adapter uses both sizes as pixel values.
    target.mStrokeWidth = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mSelectedDatePadding = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mSelectedBackground = ContextCompat.getDrawable(context, R.drawable.selected_date_background);
    target.mCloseItemDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_close);
    target.mIndividualLabel = res.getString(R.string.user_assign_dialog_member_message);
    target.mDirectReportsLabel = res.getString(R.string.direct_reports_label);
    target.mGroupLabel = res.getString(R.string.user_assign_dialog_group_message);
    target.mChannelLabel = res.getString(R.string.home_actionbar_title_channel);
    target.mDueDateLabel = res.getString(R.string.due_date_text);
    target.mSelectText = res.getString(R.string.select_text);
    target.mTotalSelectedText = res.getString(R.string.total_selected_text);
  }

  /**
   * Only the nine view references are nulled; colors, pixel sizes, drawables and strings stay on
   * the holder after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareAssignOptionAdapter.ShareAssignOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the null check instead of
    // touching the holder again.
    this.target = null;

    target.mClSelectContainer = null;
    target.mIvOptionImage = null;
    target.mTvOptionLabel = null;
    target.mTvSelect = null;
    target.mIvClearSelection = null;
    target.mIvDatePicker = null;
    target.mRlRecentDateContainer = null;
    target.mRvRecentDateList = null;
    target.mTvSelectedDateWrapper = null;
  }
}
