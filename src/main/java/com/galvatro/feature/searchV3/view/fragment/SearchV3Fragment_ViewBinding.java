/*
 * Wires a SearchV3Fragment to its layout. The constructor looks up each required view by id and
 * stores it in a field of the fragment. It attaches debounced click listeners to seven text views
 * that forward to the fragment's handler methods. It then reads colors, one dimension, one integer
 * and many strings from resources into further fields. The class extends
 * LoadDataFragment_ViewBinding, whose constructor runs first and whose unbind runs last. The
 * binding keeps the target and the seven clickable views so that unbind, which may run only once,
 * can null the view fields and detach each listener.
 */
package com.galvatro.feature.searchV3.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.util.customviews.CustomNestedScrollView;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.chip.ChipGroup;

public final class SearchV3Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; unbind treats a null value as a sign it has
   * already run.
   */
  private SearchV3Fragment target;

  /**
   * This field and the six like it each keep one clickable view so that unbind can remove its
   * listener; views bound without a listener need no such reference.
   */
  private View viewContentViewMore;

  private View viewContentLibraryViewMore;

  private View viewGroupViewMore;

  private View viewUserViewMore;

  private View viewChannelViewMore;

  private View viewClearFilter;

  private View viewClearAllRecentSearch;

  @UiThread
  public SearchV3Fragment_ViewBinding(SearchV3Fragment target, View source) {
    // The parent constructor runs first, with the same target and source.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is found, cast into the fragment field, kept in its own
    // field and then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.mSearchFilterLayout = Utils.findRequiredViewAsType(source, R.id.include_filter_bar, "field 'mSearchFilterLayout'", ConstraintLayout.class);
    target.mRecentPopularSearchLayout = Utils.findRequiredViewAsType(source, R.id.recent_popular_search_layout, "field 'mRecentPopularSearchLayout'", ConstraintLayout.class);
    target.mPopularSearchView = Utils.findRequiredViewAsType(source, R.id.cg_popular_search, "field 'mPopularSearchView'", ChipGroup.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The channel and group big-card scroll views are requested as CustomNestedScrollView, so the
    // layout must use that class for both ids.
    target.mNestedScrollViewChannelBigCard = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_channel_big_card, "field 'mNestedScrollViewChannelBigCard'", CustomNestedScrollView.class);
    target.mNestedScrollViewGroupBigCard = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_group_big_card, "field 'mNestedScrollViewGroupBigCard'", CustomNestedScrollView.class);
    target.mRvRecentSearchHorizontalView = Utils.findRequiredViewAsType(source, R.id.rv_recent_search_horizontal_view, "field 'mRvRecentSearchHorizontalView'", RecyclerView.class);
    target.mRvRecentSearch = Utils.findRequiredViewAsType(source, R.id.rv_recent_search, "field 'mRvRecentSearch'", RecyclerView.class);
    // Requested as CustomBigCardRecyclerView, so a plain RecyclerView under this id fails the type
    // check.
    target.mVerticalList = Utils.findRequiredViewAsType(source, R.id.vertical_all_list, "field 'mVerticalList'", CustomBigCardRecyclerView.class);
    target.mRecyclerViewSearchV3FragmentChannelList = Utils.findRequiredViewAsType(source, R.id.recyclerView_searchV3Fragment_channelList, "field 'mRecyclerViewSearchV3FragmentChannelList'", RecyclerView.class);
    target.mRecyclerViewSearchV3FragmentUserList = Utils.findRequiredViewAsType(source, R.id.recyclerView_searchV3Fragment_userList, "field 'mRecyclerViewSearchV3FragmentUserList'", RecyclerView.class);
    target.mRecyclerViewSearchV3FragmentGroupList = Utils.findRequiredViewAsType(source, R.id.recyclerView_searchV3Fragment_groupList, "field 'mRecyclerViewSearchV3FragmentGroupList'", RecyclerView.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_internal_content, "field 'mContentRecyclerView'", RecyclerView.class);
    target.mContentLibraryRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content_library, "field 'mContentLibraryRecyclerView'", RecyclerView.class);
    target.mUserSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'mUserSearchAllRecyclerView'", RecyclerView.class);
    target.mChannelSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'mChannelSearchAllRecyclerView'", RecyclerView.class);
    target.mGroupsSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'mGroupsSearchAllRecyclerView'", RecyclerView.class);
    target.mSearchFilterTypeOptionRV = Utils.findRequiredViewAsType(source, R.id.search_filter_type_option_rv, "field 'mSearchFilterTypeOptionRV'", RecyclerView.class);
    // Bound like any other view; this binding sets no refresh listener on it.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The description names both the field and the click method, so an error for a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.tv_content_view_more, "field 'mTvContentViewMore' and method 'onContentViewMoreClicked'");
    // castView checks the view that was already found against AppCompatTextView, so a missing id
    // and a wrong type give separate errors.
    target.mTvContentViewMore = Utils.castView(view, R.id.tv_content_view_more, "field 'mTvContentViewMore'", AppCompatTextView.class);
    viewContentViewMore = view;
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments; the clicked view p0 is not passed on.
        target.onContentViewMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content_library_view_more, "field 'mTvContentLibraryViewMore' and method 'onContentLibraryViewMoreClicked'");
    target.mTvContentLibraryViewMore = Utils.castView(view, R.id.tv_content_library_view_more, "field 'mTvContentLibraryViewMore'", AppCompatTextView.class);
    viewContentLibraryViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentLibraryViewMoreClicked();
      }
    });
    // The same find, cast, keep and listen steps repeat for the user, channel and group view-more
    // buttons, each calling its own fragment method.
    view = Utils.findRequiredView(source, R.id.tv_users_view_more, "field 'mTvUserViewMore' and method 'onUserViewMoreClicked'");
    target.mTvUserViewMore = Utils.castView(view, R.id.tv_users_view_more, "field 'mTvUserViewMore'", AppCompatTextView.class);
    viewUserViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserViewMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel_view_more, "field 'mTvChannelViewMore' and method 'onChannelViewMoreClicked'");
    target.mTvChannelViewMore = Utils.castView(view, R.id.tv_channel_view_more, "field 'mTvChannelViewMore'", AppCompatTextView.class);
    viewChannelViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChannelViewMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_view_more, "field 'mTvGroupViewMore' and method 'onGroupViewMoreClicked'");
    target.mTvGroupViewMore = Utils.castView(view, R.id.tv_group_view_more, "field 'mTvGroupViewMore'", AppCompatTextView.class);
    viewGroupViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupViewMoreClicked();
      }
    });
    // These count views get no listener, so only the fragment field holds them and unbind just
    // nulls it.
    target.mTotalSearchResultCount = Utils.findRequiredViewAsType(source, R.id.total_search_result_count, "field 'mTotalSearchResultCount'", AppCompatTextView.class);
    target.mTvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'mTvContentCount'", AppCompatTextView.class);
    target.mTvContentLibraryCount = Utils.findRequiredViewAsType(source, R.id.tv_content_library_count, "field 'mTvContentLibraryCount'", AppCompatTextView.class);
    target.mTvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_result_count, "field 'mTvUserCount'", AppCompatTextView.class);
    target.mTvChannelCount = Utils.findRequiredViewAsType(source, R.id.tv_channel_result_count, "field 'mTvChannelCount'", AppCompatTextView.class);
    target.mTvGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_group_result_count, "field 'mTvGroupCount'", AppCompatTextView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyIconView = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyIconView'", LottieAnimationView.class);
    target.mEmptyViewMessageView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessageView'", AppCompatTextView.class);
    // Clear-filter and clear-all-recent-search follow the same debounced pattern as the view-more
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_clear_filter, "field 'mTvClearFilter' and method 'onClickClearFilter'");
    target.mTvClearFilter = Utils.castView(view, R.id.tv_clear_filter, "field 'mTvClearFilter'", AppCompatTextView.class);
    viewClearFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_clear_all_recent_search, "field 'mActClearAllRecentSearch' and method 'onClickClearAllRecentSearch'");
    target.mActClearAllRecentSearch = Utils.castView(view, R.id.act_clear_all_recent_search, "field 'mActClearAllRecentSearch'", AppCompatTextView.class);
    viewClearAllRecentSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearAllRecentSearch();
      }
    });
    target.mActRecentSearchTitle = Utils.findRequiredViewAsType(source, R.id.atv_recent_search_title, "field 'mActRecentSearchTitle'", AppCompatTextView.class);
    target.mActPopularSearchTitle = Utils.findRequiredViewAsType(source, R.id.atv_popular_search_title, "field 'mActPopularSearchTitle'", AppCompatTextView.class);
    target.mConstraintDataParentView = Utils.findRequiredViewAsType(source, R.id.constraint_data_parent_view, "field 'mConstraintDataParentView'", ConstraintLayout.class);
    target.mTvSearchSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_search_suggestion, "field 'mTvSearchSuggestion'", AppCompatTextView.class);
    // The snack-bar animation, message and two action views come from ids prefixed creating_post_,
    // so the layout must contain those ids.
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // findRequiredView with no class returns a plain View, so any View subclass in the layout fits
    // this field.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_searchV3_customSnackBar, "field 'mCustomSnackBarContainer'");

    // Resources come from the source view's context, so the values follow that context's theme and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color against the context's theme where the platform
    // supports it and returns a packed ARGB int.
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    // This field holds the value of the themeDefaultSecondaryColor resource.
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    // getDimension returns a float already converted to pixels for the screen density, so code
    // using it must not scale by density again.
    target.mDimen8Dp = res.getDimension(R.dimen.dimen_8dp);
    // getInteger reads the value from the integer resource.
    target.mInteger14 = res.getInteger(R.integer.integer_14);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mSearchv3ResultsFound = res.getString(R.string.search_v3_results_found);
    // getString returns the raw text, so any format placeholders in it stay unfilled until the
    // fragment formats them.
    target.mSearchV3ContentTotal = res.getString(R.string.search_v3_content_total);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mUnFollowDialogTitle = res.getString(R.string.unfollow_channel_text);
    target.mUnFollowDialogMessage = res.getString(R.string.channel_unfollow_message);
    target.mUnFollowDialogPositiveButtonText = res.getString(R.string.unfollow);
    target.mUnFollowDialogNegativeButtonText = res.getString(R.string.cancel);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mOkText = res.getString(R.string.ok);
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    target.mEditGroupLabel = res.getString(R.string.edit_group_label);
    target.mDeleteGroupStr = res.getString(R.string.bottom_sheet_delete);
    target.mLeaveGroupStr = res.getString(R.string.leave_group);
    // This reads the same cancel resource as mUnFollowDialogNegativeButtonText, so the two fields
    // hold equal text.
    target.mCancel = res.getString(R.string.cancel);
    target.mLeave = res.getString(R.string.leave);
    target.mLeaveGroupMessageStr = res.getString(R.string.leave_message);
    target.mDeleteGroupMessage = res.getString(R.string.delete_group_message);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mYesStr = res.getString(R.string.yes);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mUserGeneratedContent = res.getString(R.string.user_generated_content);
    target.mUnspecified = res.getString(R.string.unspecified);
    // Reads no_search_results_for, while the bottom-sheet binding reads no_search_results_found
    // into a field of the same name.
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_for);
    target.mDidYouMeanLabel = res.getString(R.string.did_you_mean_label);
    target.mContentLibraryLabel = res.getString(R.string.content_library);
    target.mContentLabel = res.getString(R.string.content_label);
    target.mPeopleLabel = res.getString(R.string.people_label);
    target.mChannelsLabel = res.getString(R.string.channels_label);
    target.mGroupsLabel = res.getString(R.string.groups_label);
    target.mAllLabel = res.getString(R.string.all_label);
    target.mLevelLabel = res.getString(R.string.search_filter_type_level);
    target.mRatingLabel = res.getString(R.string.search_filter_type_rating);
    target.mYearLabel = res.getString(R.string.search_filter_type_year);
    // Reads the same content_label resource as mContentLabel.
    target.mContentsLabel = res.getString(R.string.content_label);
    target.mSkillsLabel = res.getString(R.string.learning_skills);
    target.mTypeLabel = res.getString(R.string.type_label);
    target.mChannelCollaboratorsLabel = res.getString(R.string.channel_collaborators_label);
    target.mChannelsCuratorsLabel = res.getString(R.string.channel_curators_label);
    target.mGroupLeaderLabel = res.getString(R.string.group_leader_label);
    target.mGroupAdminLabel = res.getString(R.string.group_admin_label);
    target.mContentSourceLabel = res.getString(R.string.content_source_label);
    target.mLanguagesLabel = res.getString(R.string.languages_label);
    target.mPricingLabel = res.getString(R.string.pricing_label);
    target.mDurationLabel = res.getString(R.string.duration_text);
    // The private and public labels read strings shared with the video-stream screens, so editing
    // those resources also changes these labels.
    target.mPrivateLabel = res.getString(R.string.publishvideostream_channel_private_label);
    target.mPublicLabel = res.getString(R.string.schedule_stream_default_channel);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mFollowerLabel = res.getString(R.string.follower_label);
    // The three level labels reuse the beginner, intermediate and advanced radio-button texts.
    target.mBeginnerLabel = res.getString(R.string.beginner_radio_text);
    target.mIntermediateLabel = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedLabel = res.getString(R.string.advanced_radio_text);
    target.mCategoriesLabel = res.getString(R.string.categories_label);
    target.mClearSearchHistoryTitle = res.getString(R.string.clear_search_history_title);
    target.mClearSearchHistoryMessage = res.getString(R.string.clear_search_history_message);
    target.mClearLabel = res.getString(R.string.clear_text);
    // The five pricing labels each read their own string resource, so each can be translated on
    // its own.
    target.mFreeLabel = res.getString(R.string.free);
    target.mFreePaidLabel = res.getString(R.string.free_paid_label);
    target.mPaidLabel = res.getString(R.string.paid_label);
    target.mPremiumLabel = res.getString(R.string.premium_label);
    target.mSubscriptionLabel = res.getString(R.string.subscription_label);
  }

  /**
   * Undoes the constructor: nulls the view fields, detaches the listeners, then lets the parent
   * clear its part.
   */
  @Override
  public void unbind() {
    SearchV3Fragment target = this.target;
    // A second call throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the binding holds no reference to the fragment.
    this.target = null;

    // Only the view fields are nulled; the color, dimension, integer and string fields keep their
    // values because they hold no view.
    target.mSearchFilterLayout = null;
    target.mRecentPopularSearchLayout = null;
    target.mPopularSearchView = null;
    target.mCoordinatorLayout = null;
    target.mNestedScrollViewChannelBigCard = null;
    target.mNestedScrollViewGroupBigCard = null;
    target.mRvRecentSearchHorizontalView = null;
    target.mRvRecentSearch = null;
    target.mVerticalList = null;
    target.mRecyclerViewSearchV3FragmentChannelList = null;
    target.mRecyclerViewSearchV3FragmentUserList = null;
    target.mRecyclerViewSearchV3FragmentGroupList = null;
    target.mContentRecyclerView = null;
    target.mContentLibraryRecyclerView = null;
    target.mUserSearchAllRecyclerView = null;
    target.mChannelSearchAllRecyclerView = null;
    target.mGroupsSearchAllRecyclerView = null;
    target.mSearchFilterTypeOptionRV = null;
    target.mSwipeRefreshLayout = null;
    target.mTvContentViewMore = null;
    target.mTvContentLibraryViewMore = null;
    target.mTvUserViewMore = null;
    target.mTvChannelViewMore = null;
    target.mTvGroupViewMore = null;
    target.mTotalSearchResultCount = null;
    target.mTvContentCount = null;
    target.mTvContentLibraryCount = null;
    target.mTvUserCount = null;
    target.mTvChannelCount = null;
    target.mTvGroupCount = null;
    target.mEmptyViewContainer = null;
    target.mEmptyIconView = null;
    target.mEmptyViewMessageView = null;
    target.mTvClearFilter = null;
    target.mActClearAllRecentSearch = null;
    target.mActRecentSearchTitle = null;
    target.mActPopularSearchTitle = null;
    target.mConstraintDataParentView = null;
    target.mTvSearchSuggestion = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;

    // Each anonymous listener holds the fragment as target, so removing it stops the view from
    // keeping the fragment reachable.
    viewContentViewMore.setOnClickListener(null);
    viewContentViewMore = null;
    viewContentLibraryViewMore.setOnClickListener(null);
    viewContentLibraryViewMore = null;
    viewUserViewMore.setOnClickListener(null);
    viewUserViewMore = null;
    viewChannelViewMore.setOnClickListener(null);
    viewChannelViewMore = null;
    viewGroupViewMore.setOnClickListener(null);
    viewGroupViewMore = null;
    viewClearFilter.setOnClickListener(null);
    viewClearFilter = null;
    viewClearAllRecentSearch.setOnClickListener(null);
    viewClearAllRecentSearch = null;

    // The parent unbinds last, the reverse of construction, where it ran first.
    super.unbind();
  }
}
