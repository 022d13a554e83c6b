/*
 * Looks up four required child views of a recent-search row and reads one icon colour, then writes
 * them into the row holder's fields. unbind() nulls the four views but leaves the colour, and a
 * second call throws IllegalStateException.
 */
package com.galvatro.feature.searchV3.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link SearchRecentSearchViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class SearchRecentSearchViewHolder_ViewBinding implements Unbinder {
  private SearchRecentSearchViewHolder target;

  @UiThread
  public SearchRecentSearchViewHolder_ViewBinding(SearchRecentSearchViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the row
    // layout or the view has another type. The row layout and the holder's fields must therefore
    // stay in step.
    target.ivItemSearchTimer = Utils.findRequiredViewAsType(source, R.id.iv_item_search_timer, "field 'ivItemSearchTimer'", AppCompatImageView.class);
    target.rowTitleView = Utils.findRequiredViewAsType(source, R.id.row_title_view, "field 'rowTitleView'", AppCompatTextView.class);
    target.mIvCloseItem = Utils.findRequiredViewAsType(source, R.id.iv_close_icon, "field 'mIvCloseItem'", AppCompatImageView.class);
    target.recentSearchItem = Utils.findRequiredViewAsType(source, R.id.recent_search_item, "field 'recentSearchItem'", ConstraintLayout.class);

    // The colour is read from the row view's own context, after the views are found.
    Context context = source.getContext();
    target.mSearchV3IconsColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
  }

  @Override
  public void unbind() {
    SearchRecentSearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are cleared; the int colour holds no reference to release.
    target.ivItemSearchTimer = null;
    target.rowTitleView = null;
    target.mIvCloseItem = null;
    target.recentSearchItem = null;
  }
}
