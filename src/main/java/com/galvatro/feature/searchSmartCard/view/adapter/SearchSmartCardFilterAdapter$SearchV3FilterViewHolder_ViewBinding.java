/*
 * ButterKnife binding for one filter row. It finds the row container and its label under the item
 * view. It then resolves four colors, one drawable and two labels from the item's context into the
 * view holder. unbind clears the two views only, and the color, drawable and string fields keep
 * their values.
 */
package com.galvatro.feature.searchSmartCard.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link SearchSmartCardFilterAdapter.SearchV3FilterViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class SearchSmartCardFilterAdapter$SearchV3FilterViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private SearchSmartCardFilterAdapter.SearchV3FilterViewHolder target;

  @UiThread
  public SearchSmartCardFilterAdapter$SearchV3FilterViewHolder_ViewBinding(SearchSmartCardFilterAdapter.SearchV3FilterViewHolder target, View source) {
    this.target = target;

    // Both views are required; a row layout without either id throws here with the field named.
    target.mSearchOptionItem = Utils.findRequiredViewAsType(source, R.id.search_option_item, "field 'mSearchOptionItem'", ConstraintLayout.class);
    target.mSearchFilterOption = Utils.findRequiredViewAsType(source, R.id.search_filter_option_ab, "field 'mSearchFilterOption'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are resolved per holder at bind time. A holder made before a theme change keeps the
    // old values.
    target.mBlackColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mColorActive = ContextCompat.getColor(context, R.color.search_filter_color_enabled);
    target.mPrimaryHintColorActive = ContextCompat.getColor(context, R.color.search_v3_primary_hint_color);
    // One drawable object is loaded per holder binding.
    target.mSearchSelectedFilterBackground = ContextCompat.getDrawable(context, R.drawable.search_filter_option_item);
    target.mContentLibraryLabel = res.getString(R.string.content_library_label);
    target.mInternalContentLabel = res.getString(R.string.internal_content_label);
  }

  @Override
  public void unbind() {
    SearchSmartCardFilterAdapter.SearchV3FilterViewHolder target = this.target;
    // A repeated unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released; the resource fields stay set.
    target.mSearchOptionItem = null;
    target.mSearchFilterOption = null;
  }
}
