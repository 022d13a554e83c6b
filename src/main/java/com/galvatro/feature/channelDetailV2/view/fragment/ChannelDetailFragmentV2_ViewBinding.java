/*
 * Connects the fragment's layout to its fields. The constructor finds each required view under
 * source, casts it to the field's type and stores it on the fragment, then attaches debounced
 * click handlers to five views. After that it copies colors, dimensions, drawables and strings
 * from source's context into further fields. The five clickable views are also kept in this object
 * so unbind can detach their listeners. unbind nulls the view fields and the kept views and may
 * run only once, while the resource fields keep their values.
 */
package com.galvatro.feature.channelDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.ReadMoreTextView;

public final class ChannelDetailFragmentV2_ViewBinding implements Unbinder {
  private ChannelDetailFragmentV2 target;

  /**
   * Views that received a click listener are remembered here, one field per view. Each is set in
   * the constructor and cleared in unbind after its listener is removed.
   */
  private View followersCountView;

  private View followButtonView;

  private View notificationImageView;

  private View clearFilterView;

  /**
   * Unlike the other four, this view has no matching field on the fragment, so this reference is
   * the only way unbind can reach it.
   */
  private View followersCountLabelView;

  /**
   * Every lookup searches under source. An id missing from that tree, or a view of the wrong
   * class, throws at once, so the layout must contain every id listed here before binding.
   */
  @UiThread
  public ChannelDetailFragmentV2_ViewBinding(ChannelDetailFragmentV2 target, View source) {
    this.target = target;

    // view is reused for each clickable view. The view is found untyped, cast into the fragment's
    // field, remembered in a field of this object and then given its listener.
    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_channelDetail, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_channelDetail, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_channelDetail, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvChannelTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_channelTitle, "field 'mTvChannelTitle'", AppCompatTextView.class);
    target.mTvChannelDescription = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_channelDescription, "field 'mTvChannelDescription'", ReadMoreTextView.class);
    target.mIvChannelImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mIvChannelImage'", AppCompatImageView.class);
    target.mIvChannelImageBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mIvChannelImageBlur'", AppCompatImageView.class);
    target.mTvCuratorCountLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_curatorCountLabel, "field 'mTvCuratorCountLabel'", AppCompatTextView.class);
    target.mRvCuratorList = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelDetail_curatorList, "field 'mRvCuratorList'", RecyclerView.class);
    target.mGroupCuratorList = Utils.findRequiredViewAsType(source, R.id.group_channelDetail_curatorList, "field 'mGroupCuratorList'", Group.class);
    // The description names both the field and the click handler, so a missing id reports
    // everything that depended on it.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_channelDetail_followersCount, "field 'mTvFollowersCount' and method 'onFollowerLabelClicks'");
    target.mTvFollowersCount = Utils.castView(view, R.id.appCompatTextView_channelDetail_followersCount, "field 'mTvFollowersCount'", AppCompatTextView.class);
    followersCountView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap calls
    // the handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the constructor parameter, not this.target, so the listener still reaches the
        // fragment after unbind nulls this.target. That is why unbind must remove the listeners
        // explicitly.
        target.onFollowerLabelClicks();
      }
    });
    // Group fields control the visibility of several views at once rather than a single view.
    target.mGroupFollowersCountLabel = Utils.findRequiredViewAsType(source, R.id.group_channelDetail_followersCount, "field 'mGroupFollowersCountLabel'", Group.class);
    target.mGroupFollowButton = Utils.findRequiredViewAsType(source, R.id.group_channelDetail_followButton, "field 'mGroupFollowButton'", Group.class);
    view = Utils.findRequiredView(source, R.id.appCompatButton_channelDetail_follow, "field 'mFollowButton' and method 'onFollowButtonClick'");
    target.mFollowButton = Utils.castView(view, R.id.appCompatButton_channelDetail_follow, "field 'mFollowButton'", AppCompatButton.class);
    followButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowButtonClick();
      }
    });
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // This is the only view bound without a type check, so its field receives a plain View.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_channelDetailV5_customSnackBar, "field 'mCustomSnackBarContainer'");
    target.mChannelCardsRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelDetail_carouselsList, "field 'mChannelCardsRV'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.layout_channelDetail_emptyScreen, "field 'mEmptyViewContainer'", ConstraintLayout.class);
    target.mTvEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_title_tv, "field 'mTvEmptyViewTitle'", AppCompatTextView.class);
    target.mTvEmptyViewDescription = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_description_tv, "field 'mTvEmptyViewDescription'", AppCompatTextView.class);
    // The click target is cast to LottieAnimationView, so the bell icon in the layout must be that
    // class for binding to succeed.
    view = Utils.findRequiredView(source, R.id.channel_notification_image_view, "field 'mChannelNotificationImageView' and method 'onChannelNotificationImageViewClick'");
    target.mChannelNotificationImageView = Utils.castView(view, R.id.channel_notification_image_view, "field 'mChannelNotificationImageView'", LottieAnimationView.class);
    notificationImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChannelNotificationImageViewClick();
      }
    });
    target.mClSearchResultContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_searchResultContainer, "field 'mClSearchResultContainer'", ConstraintLayout.class);
    target.mTvSearchResultCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_searchCount, "field 'mTvSearchResultCount'", AppCompatTextView.class);
    // The check is against CustomBigCardRecyclerView, so a plain RecyclerView at this id would
    // make binding throw.
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelDetail_searchResult, "field 'mRvSearchResult'", CustomBigCardRecyclerView.class);
    target.mPbLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_channelDetail, "field 'mPbLoader'", ProgressBar.class);
    target.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", RelativeLayout.class);
    target.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", LottieAnimationView.class);
    target.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    target.mClFilterBar = Utils.findRequiredViewAsType(source, R.id.constraintLayout_channelDetail_filterBar, "field 'mClFilterBar'", ConstraintLayout.class);
    target.mClHorizontalFilterContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_channelDetail_filterContainer, "field 'mClHorizontalFilterContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_filter, "field 'mTvClearFilter' and method 'onClearFilterButton'");
    target.mTvClearFilter = Utils.castView(view, R.id.tv_clear_filter, "field 'mTvClearFilter'", AppCompatTextView.class);
    clearFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearFilterButton();
      }
    });
    target.mRvHorizontalSearchFilter = Utils.findRequiredViewAsType(source, R.id.search_filter_type_option_rv, "field 'mRvHorizontalSearchFilter'", RecyclerView.class);
    // This label has no field on the fragment; it calls the same handler as the followers count
    // view, so tapping either the number or its label does the same thing.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_channelDetail_followersCountLabel, "method 'onFollowerLabelClicks'");
    followersCountLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowerLabelClicks();
      }
    });
    // Resources are read only after all views are found, so a missing view aborts binding before
    // any resource field is set. None of these resource fields are reset in unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int and applies the context's theme on
    // platforms that support themed colors.
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mBackgroundColor = ContextCompat.getColor(context, R.color.default_background);
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimension returns pixels as a float already scaled by density. For example, 8dp on a
    // screen with density 2.0 gives 16.0.
    target.mDimen8Dp = res.getDimension(R.dimen.dimen_8dp);
    // The toolbar elevation field takes the 4dp dimension, which is 8.0 pixels at density 2.0.
    target.mToolbarElevation = res.getDimension(R.dimen.dimen_4dp);
    // Each drawable is loaded once here and kept by the fragment, so the same instance is reused
    // wherever the fragment draws that icon or background.
    target.mThreeDotMenuDrawable = ContextCompat.getDrawable(context, R.drawable.ic_three_dot_menu);
    target.mSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search);
    target.mSearchViewBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.toolbar_search_view);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mActiveNotifcationDrawable = ContextCompat.getDrawable(context, R.drawable.ic_notification_active);
    // Strings are resolved for the configuration in effect at bind time. A later locale change
    // does not update them until a new binding runs.
    target.mLiveStreamStr = res.getString(R.string.screen_label_streams);
    target.mJourneyLabel = res.getString(R.string.journeys);
    target.mPathwayStr = res.getString(R.string.pathways);
    target.mSmartCardsStr = res.getString(R.string.smartcards);
    target.mCoursesStr = res.getString(R.string.courses_header);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mNoInternetConnectionMsg = res.getString(R.string.exception_message_connection_failure);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mCuratorText = res.getString(R.string.curators_static_text);
    target.mEmptyViewMessage = res.getString(R.string.no_home_custom_content_title);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mUnFollowDialogTitle = res.getString(R.string.unfollow_channel_text);
    target.mUnFollowDialogMessage = res.getString(R.string.channel_unfollow_message);
    target.mUnFollowDialogPositiveButtonText = res.getString(R.string.unfollow);
    target.mUnFollowDialogNegativeButtonText = res.getString(R.string.cancel);
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mOkText = res.getString(R.string.ok);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mChannelComingSoonErrorMessage = res.getString(R.string.channel_viewing_coming_soon_error_message);
    target.mChannelComingSoonMessage = res.getString(R.string.channel_coming_soon_message);
    target.mCardRemovedSuccessfulMessage = res.getString(R.string.card_removed_successful_message);
    target.mCardFeaturedSuccessMessage = res.getString(R.string.card_featured_successful_message);
    target.mCardUnFeaturedSuccessfulMessage = res.getString(R.string.card_un_featured_succssful_message);
    target.mCardFeaturedFailureMessage = res.getString(R.string.card_featured_failure_message);
    target.mCardUnFeaturedFailureMessage = res.getString(R.string.card_un_featured_failure_message);
    target.mPinMaxCardsMessage = res.getString(R.string.pin_max_cards_message);
    target.mNotificationBellEnabled = res.getString(R.string.channel_notification_bell_enabled_message);
    target.mNotificationBellDisabled = res.getString(R.string.channel_notification_bell_disabled_message);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    // mSearchResultFoundText and mNoSearchResultFoundMessage are stored as raw resource text; any
    // placeholders in them are left for the fragment to fill.
    target.mSearchResultFoundText = res.getString(R.string.search_v3_results_found);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_for);
    target.mAllLabel = res.getString(R.string.all_label);
    target.mTypeLabel = res.getString(R.string.type_label);
    target.mStandardTypesLabel = res.getString(R.string.standard_types);
    target.mPostedByLabel = res.getString(R.string.posted_by_label);
    target.mSourcesLabel = res.getString(R.string.sources_label);
    target.mYearLabel = res.getString(R.string.year_label);
    target.mLast30DaysLabel = res.getString(R.string.last_30_days_label);
    target.mLast90DaysLabel = res.getString(R.string.last_90_days_label);
    target.mStringCuratorLabel = res.getString(R.string.curators_label);
  }

  @Override
  public void unbind() {
    ChannelDetailFragmentV2 target = this.target;
    // A null target means unbind already ran, and the listener cleanup below would otherwise
    // dereference fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared so the fragment stops holding the view tree. The colors,
    // dimensions, drawables and strings set in the constructor stay in place.
    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mNestedScrollView = null;
    target.mTvChannelTitle = null;
    target.mTvChannelDescription = null;
    target.mIvChannelImage = null;
    target.mIvChannelImageBlur = null;
    target.mTvCuratorCountLabel = null;
    target.mRvCuratorList = null;
    target.mGroupCuratorList = null;
    target.mTvFollowersCount = null;
    target.mGroupFollowersCountLabel = null;
    target.mGroupFollowButton = null;
    target.mFollowButton = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;
    target.mChannelCardsRV = null;
    target.mEmptyViewContainer = null;
    target.mTvEmptyViewTitle = null;
    target.mTvEmptyViewDescription = null;
    target.mChannelNotificationImageView = null;
    target.mClSearchResultContainer = null;
    target.mTvSearchResultCount = null;
    target.mRvSearchResult = null;
    target.mPbLoader = null;
    target.mEmptyResultContainer = null;
    target.mEmptyResultIcon = null;
    target.mTvEmptyResultMessage = null;
    target.mClFilterBar = null;
    target.mClHorizontalFilterContainer = null;
    target.mTvClearFilter = null;
    target.mRvHorizontalSearchFilter = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer holds a listener that calls into the fragment.
    followersCountView.setOnClickListener(null);
    followersCountView = null;
    followButtonView.setOnClickListener(null);
    followButtonView = null;
    notificationImageView.setOnClickListener(null);
    notificationImageView = null;
    clearFilterView.setOnClickListener(null);
    clearFilterView = null;
    // The followers label is reachable only through this field, so its listener can be detached
    // only here.
    followersCountLabelView.setOnClickListener(null);
    followersCountLabelView = null;
  }
}
