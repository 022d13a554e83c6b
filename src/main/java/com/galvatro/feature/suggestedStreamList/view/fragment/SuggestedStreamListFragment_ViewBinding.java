/*
 * Binds a SuggestedStreamListFragment's view fields to views found under a root view, and its
 * string fields to text resources, then releases the view fields when unbound. The constructor
 * lets the base binding handle its own fields first. It then looks up each view by id, failing at
 * once if any is absent, and reads every string from the root view's resources. unbind clears the
 * target reference and the view fields, then hands off to the base class. The string fields are
 * left as they are.
 */
package com.galvatro.feature.suggestedStreamList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SuggestedStreamListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the fragment bound by the constructor; unbind sets it to null, which marks the binding
   * as already released.
   */
  private SuggestedStreamListFragment target;

  @UiThread
  public SuggestedStreamListFragment_ViewBinding(SuggestedStreamListFragment target, View source) {
    // Calling the parent first lets the base binding fill the fields it owns before this class
    // sets the screen's own views.
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType call throws if the id is not under source or the view is not of
    // the given class; the quoted field name goes into that error message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSuggestedStreamListRV = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mSuggestedStreamListRV'", CustomBigCardRecyclerView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mDiscoverEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mDiscoverEmptyViewContainer'", RelativeLayout.class);
    target.mDiscoverEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mDiscoverEmptyView'", AppCompatTextView.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // findRequiredView does no type check, so the snack bar container field accepts any kind of
    // View found under that id.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_discoverSeeMore_customSnackBar, "field 'mCustomSnackBarContainer'");

    // Resources come from the root view's context, so the strings match that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once here; a later change to the configuration is not reflected in
    // these fields unless the fragment is bound again.
    target.mNoStreamMessage = res.getString(R.string.no_streams_message);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    SuggestedStreamListFragment target = this.target;
    // A second unbind on the same binding throws here, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the string fields hold no references to views and keep
    // their values.
    target.mCoordinatorLayout = null;
    target.mSuggestedStreamListRV = null;
    target.mSwipeNotificationList = null;
    target.mDiscoverEmptyViewContainer = null;
    target.mDiscoverEmptyView = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;

    // The parent unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
