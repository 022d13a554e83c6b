/*
 * Binds one suggestion row's views and resources to its holder. The constructor finds three
 * required child views by id in the row view and loads a color and a drawable from the row's
 * context into the holder. unbind clears the three view references and can run only once per
 * binding.
 */
package com.galvatro.feature.search.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SearchSuggestionAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private SearchSuggestionAdapter.CategoryViewHolder target;

  @UiThread
  public SearchSuggestionAdapter$CategoryViewHolder_ViewBinding(
      SearchSuggestionAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    // If an id is missing or its view has another type, this lookup throws and names the field
    // from this string.
    target.mSearchItemImageView = Utils.findRequiredViewAsType(source, R.id.category_item_image, "field 'mSearchItemImageView'", AppCompatImageView.class);
    target.mSearchTitleView = Utils.findRequiredViewAsType(source, R.id.row_title_view, "field 'mSearchTitleView'", TextView.class);
    target.mSuggestionArrow = Utils.findRequiredViewAsType(source, R.id.arrow_set_search, "field 'mSuggestionArrow'", AppCompatImageView.class);
    Context context = source.getContext();
    // The color and drawable are plain values, so unbind does not clear them.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mDrawableSearchIcon = ContextCompat.getDrawable(context, R.drawable.ic_search);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSuggestionAdapter.CategoryViewHolder target = this.target;
    // A second unbind on the same binding fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchItemImageView = null;
    target.mSearchTitleView = null;
    target.mSuggestionArrow = null;
  }
}
