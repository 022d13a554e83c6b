/*
 * Binds the list and refresh views, and three strings, from an inflated layout to a
 * FeaturedProviderVerticalListFragment. The constructor runs the superclass binding first, then
 * looks up the two required views by id and reads the strings from the root view's resources.
 * unbind clears the two view fields, fails if called a second time, and then releases the
 * inherited bindings.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class FeaturedProviderVerticalListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private FeaturedProviderVerticalListFragment target;

  @UiThread
  public FeaturedProviderVerticalListFragment_ViewBinding(FeaturedProviderVerticalListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required; a missing id or a different view class throws, naming the field in
    // the message.
    target.mFeaturedProviderRecyclerView = Utils.findRequiredViewAsType(source, R.id.featured_provider_recycler_view, "field 'mFeaturedProviderRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshFeatureProvider = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_feature_provider, "field 'mSwipeRefreshFeatureProvider'", SwipeRefreshLayout.class);

    // mVirtualLabText read here is what showPremiumContents compares with filter, so it follows
    // the device language at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mVirtualLabText = res.getString(R.string.virtual_lab);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
  }

  @Override
  public void unbind() {
    FeaturedProviderVerticalListFragment target = this.target;
    // Clearing target just below makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeaturedProviderRecyclerView = null;
    // The three string fields are left as they are; only the view references are dropped.
    target.mSwipeRefreshFeatureProvider = null;

    super.unbind();
  }
}
