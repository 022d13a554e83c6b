/*
 * Binds a SearchFragment to its inflated layout, on top of what LoadDataFragment_ViewBinding
 * binds. The constructor lets the superclass bind first. It then looks up seventeen views by id,
 * stores them in the fragment's fields, and resolves two drawables and sixteen strings from the
 * layout's context. unbind clears those seventeen view fields and then calls the superclass
 * unbind. The drawables and strings stay set after unbind.
 */
package com.galvatro.feature.search.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SearchFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept apart from the superclass's own reference so that this class can detect a repeated unbind
   * by itself.
   */
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    // The superclass binding runs first, so its fields are set before this class's fields.
    super(target, source);

    this.target = target;

    // Each required lookup throws, quoting the field description, when the id is missing or the
    // view has another class. The layout must therefore contain every one of these ids.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.search_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_all_list, "field 'mSearchAllRecyclerView'", RecyclerView.class);
    target.mSearchFilterListRL = Utils.findRequiredViewAsType(source, R.id.search_filter_list, "field 'mSearchFilterListRL'", RelativeLayout.class);
    target.mSearchFilterOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_filter_type_option_rv, "field 'mSearchFilterOptionRecyclerView'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mOverallFilterContainer = Utils.findRequiredViewAsType(source, R.id.overall_filter_container, "field 'mOverallFilterContainer'", RelativeLayout.class);
    target.mOverAllFilterOption = Utils.findRequiredViewAsType(source, R.id.overall_filter_option, "field 'mOverAllFilterOption'", AppCompatTextView.class);
    target.mOverAllFilterCountTV = Utils.findRequiredViewAsType(source, R.id.overall_filter_count, "field 'mOverAllFilterCountTV'", AppCompatTextView.class);
    target.mEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyViewIcon'", AppCompatImageView.class);
    target.mEmptyViewMessageTV = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessageTV'", AppCompatTextView.class);
    target.mTotalSearchResultCount = Utils.findRequiredViewAsType(source, R.id.total_search_result_count, "field 'mTotalSearchResultCount'", AppCompatTextView.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // This container is looked up as a plain View, so no type check is applied to it.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_profileV5_customSnackBar, "field 'mCustomSnackBarContainer'");
    // Drawables and strings resolve through the layout's context, so the strings follow its locale
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSearchFilterIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_filter);
    target.mCircularDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
    target.mBeginnerRadioText = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioText = res.getString(R.string.intermediate_radio_text);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mAdvancedRadioText = res.getString(R.string.advanced_radio_text);
    target.mClearAllStr = res.getString(R.string.clear_all_text);
    target.mLastThirtydayLabel = res.getString(R.string.search_filter_last_thirtyday_label);
    target.mLastNinetydayLabel = res.getString(R.string.search_filter_last_ninetyday_label);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_found);
    target.mSearchResultFoundMessage = res.getString(R.string.search_results_found_message);
    target.mFilterLabel = res.getString(R.string.search_filter_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mSearchHintLabel = res.getString(R.string.search_hint_label);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind fails here, before it touches the fragment or the superclass binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mSearchAllRecyclerView = null;
    target.mSearchFilterListRL = null;
    target.mSearchFilterOptionRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mOverallFilterContainer = null;
    target.mOverAllFilterOption = null;
    target.mOverAllFilterCountTV = null;
    target.mEmptyViewIcon = null;
    target.mEmptyViewMessageTV = null;
    target.mTotalSearchResultCount = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;

    // The superclass unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
