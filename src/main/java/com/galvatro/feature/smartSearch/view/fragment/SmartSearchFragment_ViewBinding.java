/*
 * Binds the smart search fragment's views and resource values to its fields and clears the view
 * fields again on unbind. It builds on LoadDataFragment_ViewBinding, which handles the fields that
 * class owns. The constructor first lets the parent bind, then looks up each required view by id
 * inside the source view, then reads colors, drawables and strings from the source view's context.
 * unbind reverses only the view part: it nulls this class's view fields and calls the parent's
 * unbind last.
 */
package com.galvatro.feature.smartSearch.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.chip.ChipGroup;

public class SmartSearchFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept separately from the parent's reference so that unbind here can reach this subclass's
   * fields. unbind sets it to null.
   */
  private SmartSearchFragment target;

  @UiThread
  public SmartSearchFragment_ViewBinding(SmartSearchFragment target, View source) {
    // The parent binding runs first, so its fields are already set when the lookups below start.
    // If it throws, none of the fields below are assigned.
    super(target, source);

    this.target = target;

    // Each lookup goes through ButterKnife's Utils, which throws, naming the quoted field in its
    // message, when the id is absent from the layout or the view is not of the given class.
    // Lookups run in order, so one failure leaves every later field unassigned.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.smart_search_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyViewIcon'", AppCompatImageView.class);
    target.mEmptyViewMessageTV = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessageTV'", AppCompatTextView.class);
    target.mFilterBarLayout = Utils.findRequiredViewAsType(source, R.id.include_filter_bar, "field 'mFilterBarLayout'", ConstraintLayout.class);
    target.mOpenContentListSeeMore = Utils.findRequiredViewAsType(source, R.id.open_content_list_see_more, "field 'mOpenContentListSeeMore'", AppCompatTextView.class);
    target.mLibraryContentListSeeMore = Utils.findRequiredViewAsType(source, R.id.library_content_list_see_more, "field 'mLibraryContentListSeeMore'", AppCompatTextView.class);
    target.mTotalSearchResultCount = Utils.findRequiredViewAsType(source, R.id.total_search_result_count, "field 'mTotalSearchResultCount'", AppCompatTextView.class);
    target.mOverAllFilterCount = Utils.findRequiredViewAsType(source, R.id.overall_filter_count, "field 'mOverAllFilterCount'", AppCompatTextView.class);
    target.mFilterCount = Utils.findRequiredViewAsType(source, R.id.filter_count, "field 'mFilterCount'", AppCompatTextView.class);
    target.mOpenSearchResult = Utils.findRequiredViewAsType(source, R.id.open_search_result_count, "field 'mOpenSearchResult'", AppCompatTextView.class);
    target.mUserResult = Utils.findRequiredViewAsType(source, R.id.user_result_count, "field 'mUserResult'", AppCompatTextView.class);
    target.mChannelResult = Utils.findRequiredViewAsType(source, R.id.channel_result_count, "field 'mChannelResult'", AppCompatTextView.class);
    target.mGroupResult = Utils.findRequiredViewAsType(source, R.id.group_result_count, "field 'mGroupResult'", AppCompatTextView.class);
    // The recycler views are only located here. This binding sets no adapter or layout manager on
    // them.
    target.mSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_all_list, "field 'mSearchAllRecyclerView'", RecyclerView.class);
    target.mSearchFilterTypeOptionRV = Utils.findRequiredViewAsType(source, R.id.search_filter_type_option_rv, "field 'mSearchFilterTypeOptionRV'", RecyclerView.class);
    target.mOpenSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.open_search_all_list, "field 'mOpenSearchAllRecyclerView'", RecyclerView.class);
    target.mUserSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_search_all_list, "field 'mUserSearchAllRecyclerView'", RecyclerView.class);
    target.mChannelSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_search_all_list, "field 'mChannelSearchAllRecyclerView'", RecyclerView.class);
    target.mGroupsSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups_search_all_list, "field 'mGroupsSearchAllRecyclerView'", RecyclerView.class);
    // mVerticalAllList is requested as CustomBigCardRecyclerView, so the view at vertical_all_list
    // must be that class or a subclass of it, not a plain RecyclerView.
    target.mVerticalAllList = Utils.findRequiredViewAsType(source, R.id.vertical_all_list, "field 'mVerticalAllList'", CustomBigCardRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // This is the only lookup without a class check: findRequiredView accepts any view at this id
    // and fails only when the id is missing.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_searchV3_customSnackBar, "field 'mCustomSnackBarContainer'");
    target.mPopularSearchView = Utils.findRequiredViewAsType(source, R.id.cg_popular_search, "field 'mPopularSearchView'", ChipGroup.class);
    target.mActPopularSearchTitle = Utils.findRequiredViewAsType(source, R.id.atv_popular_search_title, "field 'mActPopularSearchTitle'", AppCompatTextView.class);
    target.mActClearAllRecentSearch = Utils.findRequiredViewAsType(source, R.id.act_clear_all_recent_search, "field 'mActClearAllRecentSearch'", AppCompatTextView.class);
    target.mActRecentSearchTitle = Utils.findRequiredViewAsType(source, R.id.atv_recent_search_title, "field 'mActRecentSearchTitle'", AppCompatTextView.class);
    target.mRvRecentSearch = Utils.findRequiredViewAsType(source, R.id.rv_recent_search, "field 'mRvRecentSearch'", RecyclerView.class);
    target.mConstraintDataParentView = Utils.findRequiredViewAsType(source, R.id.constraint_data_parent_view, "field 'mConstraintDataParentView'", ConstraintLayout.class);
    target.mRecentPopularSearchLayout = Utils.findRequiredViewAsType(source, R.id.recent_popular_search_layout, "field 'mRecentPopularSearchLayout'", ConstraintLayout.class);

    // Resource values are read once here from the source view's context. They reflect that
    // context's configuration, such as locale and theme, at bind time, and only a new binding
    // picks up later changes.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, so these fields hold color values rather
    // than resource ids.
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    // mThemeDefaultPrimaryColor is filled from the themeDefaultSecondaryColor resource.
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    // Drawables are fetched through ContextCompat so that the same call works across Android
    // platform versions.
    target.mSearchFilterIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_filter);
    target.mSearchEmptyIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_empty_icon);
    // The strings are loaded with plain getString and no format arguments, so any placeholders
    // they contain stay unfilled until the fragment formats them.
    target.mSearchResultFoundMessage = res.getString(R.string.smart_search_result);
    target.mBeginnerRadioText = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioText = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioText = res.getString(R.string.advanced_radio_text);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mUnspecified = res.getString(R.string.unspecified);
    // mClearAllStr reads the same clear_all_text resource that the filter row holder binding
    // loads.
    target.mClearAllStr = res.getString(R.string.clear_all_text);
    target.mSearchHintLabel = res.getString(R.string.search_hint_label);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_found);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mContentLibrary = res.getString(R.string.content_library);
    target.mUsersText = res.getString(R.string.search_discover_user_header);
    target.mChannelsText = res.getString(R.string.channels_header);
    // mGroupsText reuses the leaderboard_filter_groupsstr resource.
    target.mGroupsText = res.getString(R.string.leaderboard_filter_groupsstr);
    target.mUserGeneratedContent = res.getString(R.string.user_generated_content);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
  }

  @Override
  public void unbind() {
    SmartSearchFragment target = this.target;
    // A second call finds the target already null and throws before touching the fragment or the
    // parent. Through this method, the parent's unbind is therefore reached at most once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only view fields are nulled. The colors, drawables and strings set in the constructor stay
    // on the fragment after unbinding.
    target.mCoordinatorLayout = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewIcon = null;
    target.mEmptyViewMessageTV = null;
    target.mFilterBarLayout = null;
    target.mOpenContentListSeeMore = null;
    target.mLibraryContentListSeeMore = null;
    target.mTotalSearchResultCount = null;
    target.mOverAllFilterCount = null;
    target.mFilterCount = null;
    target.mOpenSearchResult = null;
    target.mUserResult = null;
    target.mChannelResult = null;
    target.mGroupResult = null;
    target.mSearchAllRecyclerView = null;
    target.mSearchFilterTypeOptionRV = null;
    target.mOpenSearchAllRecyclerView = null;
    target.mUserSearchAllRecyclerView = null;
    target.mChannelSearchAllRecyclerView = null;
    target.mGroupsSearchAllRecyclerView = null;
    target.mVerticalAllList = null;
    target.mSwipeRefreshLayout = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;
    target.mPopularSearchView = null;
    target.mActPopularSearchTitle = null;
    target.mActClearAllRecentSearch = null;
    target.mActRecentSearchTitle = null;
    target.mRvRecentSearch = null;
    target.mConstraintDataParentView = null;
    target.mRecentPopularSearchLayout = null;

    // The parent is unbound last, after this class has released its own view fields.
    super.unbind();
  }
}
