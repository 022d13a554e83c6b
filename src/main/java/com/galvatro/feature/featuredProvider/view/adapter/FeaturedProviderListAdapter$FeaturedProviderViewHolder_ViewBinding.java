/*
 * Fills a featured-provider row holder's four views and three title strings from the row's item
 * view, and clears the views on unbind. The holder's constructor calls ButterKnife.bind, which
 * runs this binding, so the fields are ready before any adapter bind reads them.
 */
package com.galvatro.feature.featuredProvider.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class FeaturedProviderListAdapter$FeaturedProviderViewHolder_ViewBinding implements Unbinder {
  private FeaturedProviderListAdapter.FeaturedProviderViewHolder target;

  @UiThread
  public FeaturedProviderListAdapter$FeaturedProviderViewHolder_ViewBinding(FeaturedProviderListAdapter.FeaturedProviderViewHolder target, View source) {
    this.target = target;

    // Lookups are scoped to this row's own view, so the same ids resolve separately for each row.
    // A missing or mistyped view throws IllegalStateException.
    target.mDiscoverListRecyclerView = Utils.findRequiredViewAsType(source, R.id.discover_list_recycler_view, "field 'mDiscoverListRecyclerView'", RecyclerView.class);
    target.mDiscoverListSeeMoreContainer = Utils.findRequiredViewAsType(source, R.id.discover_list_see_more_container, "field 'mDiscoverListSeeMoreContainer'", FrameLayout.class);
    target.mDiscoverListHeader = Utils.findRequiredViewAsType(source, R.id.discover_list_header, "field 'mDiscoverListHeader'", AppCompatTextView.class);
    target.mDiscoverListSeeMore = Utils.findRequiredViewAsType(source, R.id.discover_list_see_more, "field 'mDiscoverListSeeMore'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are fetched per holder from the row's context; the header text is composed from them
    // at bind time.
    target. mFeaturedProviderSearchListTitle=res.getString(R.string.featured_provider_search_list_title);
    target. mBrowsAllCardsTitle=res.getString(R.string.featured_provider_empty_text_title2);
    target. mViewAll=res.getString(R.string.view_all_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedProviderListAdapter.FeaturedProviderViewHolder target = this.target;
    // Unbinding twice throws because target is cleared on the first call; the strings stay set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscoverListRecyclerView = null;
    target.mDiscoverListSeeMoreContainer = null;
    target.mDiscoverListHeader = null;
    target.mDiscoverListSeeMore = null;
  }
}
