/*
 * Binds the featured provider screen's views and strings to a FeaturedProviderFragment, and
 * releases them later. The constructor looks up each required view by id under the given root view
 * and stores it in the matching fragment field, then reads four strings from the root's resources.
 * unbind clears the same fields and then the inherited ones. It can run only once per binding. The
 * constructor must run after the fragment's layout is inflated, because every lookup expects the
 * view to exist.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Each instance binds one fragment to one inflated view tree; the superclass handles the fields
 * that belong to LoadDataFragment.
 */
public class FeaturedProviderFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set by the constructor and reset to null by unbind; null marks that the bindings are already
   * cleared.
   */
  private FeaturedProviderFragment target;

  @UiThread
  public FeaturedProviderFragment_ViewBinding(FeaturedProviderFragment target, View source) {
    // The superclass binds its own fields first, so a missing shared view fails before any of this
    // class's fields are set.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // field name is only used in that error message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.search_all_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshFeatureProvider = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_feature_provider, "field 'mSwipeRefreshFeatureProvider'", SwipeRefreshLayout.class);
    target.mFeaturedProviderRecyclerView = Utils.findRequiredViewAsType(source, R.id.featured_provider_recycler_view, "field 'mFeaturedProviderRecyclerView'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", AppCompatImageView.class);
    target.mEmptyTextTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyTextTitle'", AppCompatTextView.class);
    target.mEmptyTextTitle1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyTextTitle1'", AppCompatTextView.class);
    // The four custom snack bar views are looked up in the same root as the list, so they must all
    // be inside the inflated layout.
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // The container is kept as a plain View with no cast, so any view type with this id is
    // accepted.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_featureProvider_customSnackBar, "field 'mCustomSnackBarContainer'");

    // The strings are read once at bind time from the root view's resources; they change only if
    // the fragment is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mFeaturedProviderEmptyText = res.getString(R.string.featured_provider_empty_text_title);
    target.mFeaturedProviderEmptyText1 = res.getString(R.string.featured_provider_empty_text_title1);
  }

  @Override
  public void unbind() {
    FeaturedProviderFragment target = this.target;
    // A second unbind throws instead of passing silently; nulling target before clearing the
    // fields is what arms this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mSwipeRefreshFeatureProvider = null;
    target.mFeaturedProviderRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mEmptyIcon = null;
    target.mEmptyTextTitle = null;
    target.mEmptyTextTitle1 = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;

    // This class's fields are cleared first, then the superclass clears the inherited ones and
    // runs its own already-cleared check.
    super.unbind();
  }
}
