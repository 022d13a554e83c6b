/*
 * Binds one sub-filter option row: the constructor finds the option title, a selection indicator
 * image and a divider in the row view and stores them on the holder. unbind() drops those three
 * references exactly once.
 */
package com.galvatro.feature.mkpCourseDetail.view.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link MKPCourseSubFilterOptionAdapter.MKPCourseSubFilterOptionAdapterViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class MKPCourseSubFilterOptionAdapter$MKPCourseSubFilterOptionAdapterViewHolder_ViewBinding implements Unbinder {
  private MKPCourseSubFilterOptionAdapter.MKPCourseSubFilterOptionAdapterViewHolder target;

  @UiThread
  public MKPCourseSubFilterOptionAdapter$MKPCourseSubFilterOptionAdapterViewHolder_ViewBinding(MKPCourseSubFilterOptionAdapter.MKPCourseSubFilterOptionAdapterViewHolder target, View source) {
    this.target = target;

    // Required lookups: a row layout that lacks any of these ids, or uses another widget type for
    // them, throws here when the holder is created.
    target.mTvOption = Utils.findRequiredViewAsType(source, R.id.tv_mkpCourseSubFilter_optionTitle, "field 'mTvOption'", AppCompatTextView.class);
    target.mIvSelectedIndicator = Utils.findRequiredViewAsType(source, R.id.iv_mkpCourseSubFilter_selectedIndicator, "field 'mIvSelectedIndicator'", AppCompatImageView.class);
    // The divider is typed as plain View, so any widget in the layout satisfies it.
    target.mDivider = Utils.findRequiredViewAsType(source, R.id.view_mkpCourseSubFilter_divider, "field 'mDivider'", View.class);
  }

  @Override
  public void unbind() {
    MKPCourseSubFilterOptionAdapter.MKPCourseSubFilterOptionAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so a repeated call sees it already gone.
    this.target = null;

    target.mTvOption = null;
    target.mIvSelectedIndicator = null;
    target.mDivider = null;
  }
}
