/*
 * Binds a filter-option view holder to its row view and to the resources it uses. The constructor
 * looks up each required child view in `source` by id and casts it onto the holder's fields. It
 * then resolves colors, a dimension, drawables and strings from the source view's context onto the
 * same holder. `unbind` clears the view references, and it can succeed only once per binding.
 */
package com.galvatro.feature.search.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class FilterBottomSheetAdapter$FilterOptionListAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until `unbind`; null means the bindings are already cleared, and `unbind`
   * relies on that as its once-only guard.
   */
  private FilterBottomSheetAdapter.FilterOptionListAdapterViewHolder target;

  @UiThread
  public FilterBottomSheetAdapter$FilterOptionListAdapterViewHolder_ViewBinding(
      FilterBottomSheetAdapter.FilterOptionListAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if `source` has no view with the id; the quoted text names
    // the field in that failure message.
    target.mClParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mClParentContainer'", ConstraintLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", SimpleRatingBar.class);
    target.mIvSelectItem = Utils.findRequiredViewAsType(source, R.id.iv_select_item, "field 'mIvSelectItem'", AppCompatImageView.class);
    target.mOverAllSelectedTextLabelTV = Utils.findRequiredViewAsType(source, R.id.selected_text_count_ab, "field 'mOverAllSelectedTextLabelTV'", AppCompatTextView.class);
    target.mIvProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'mIvProfileImage'", AppCompatImageView.class);
    target.mTvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvProfileName'", AppCompatTextView.class);
    target.mClearFilter = Utils.findRequiredViewAsType(source, R.id.iv_clear_filter, "field 'mClearFilter'", AppCompatImageView.class);

    // Colors, drawables and strings come from the row view's own context, so they follow that
    // view's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mGoldColor = ContextCompat.getColor(context, R.color.gold);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // `getDimensionPixelSize` turns the dimension into a whole pixel count for use as a margin.
    target.mPaddingNormal = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_add_vector);
    target.mCheckDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_vector);
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.channel_checkmark);
    target.mSelectedDisabledDrawable = ContextCompat.getDrawable(context, R.drawable.channel_check_mark_unchecked);
    target.mTotalSelectedStr = res.getString(R.string.total_selected_text);
    target.mSelectStr = res.getString(R.string.select_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterBottomSheetAdapter.FilterOptionListAdapterViewHolder target = this.target;
    // A second `unbind` throws here instead of nulling fields on a holder that may belong to a
    // newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard is cleared before the fields, so even a partial clear leaves this binding marked
    // as done.
    this.target = null;

    // Only the seven view references are released; the colors, dimension, drawables and strings
    // set in the constructor stay on the holder.
    target.mClParentContainer = null;
    target.mRatingBar = null;
    target.mIvSelectItem = null;
    target.mOverAllSelectedTextLabelTV = null;
    target.mIvProfileImage = null;
    target.mTvProfileName = null;
    target.mClearFilter = null;
  }
}
