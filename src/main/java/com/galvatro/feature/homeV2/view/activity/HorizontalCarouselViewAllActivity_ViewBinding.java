/*
 * Binds the activity's view and string fields to its inflated layout and later clears the view
 * fields, implementing ButterKnife's Unbinder. The one-argument constructor searches the window's
 * decor view. The two-argument one accepts any root view, looks up twelve views by id, then reads
 * eighteen strings from the resources of that view's context. unbind may run only once after
 * binding, and it drops only the view references.
 */
package com.galvatro.feature.homeV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.ShimmerFrameLayout;

public final class HorizontalCarouselViewAllActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity. It is set to null on unbind, which is how a second
   * unbind is detected.
   */
  private HorizontalCarouselViewAllActivity target;

  @UiThread
  public HorizontalCarouselViewAllActivity_ViewBinding(HorizontalCarouselViewAllActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HorizontalCarouselViewAllActivity_ViewBinding(HorizontalCarouselViewAllActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the layout or the view has another class,
    // Utils throws with the quoted field name in its message, and the fields after it stay
    // unbound.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mEmptyScreenContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_viewAll_container, "field 'mEmptyScreenContainer'", ConstraintLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_horizontalCarouselViewAll, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_horizontalCarouselViewAll_mainContainer, "field 'mMainContainerView'", CoordinatorLayout.class);
    target.mHorizontalCarouselViewAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_horizontalCarouselViewAll, "field 'mHorizontalCarouselViewAllRecyclerView'", CustomBigCardRecyclerView.class);
    target.mShimmerEffectLoadingView = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout_horizontalCarouselViewAll, "field 'mShimmerEffectLoadingView'", ShimmerFrameLayout.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_homeHorizontalCarouselViewAll_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // This one lookup has no type check, so mCustomSnackBarContainer is bound as a plain View,
    // whatever its class in the layout.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_viewAllV5_customSnackBar, "field 'mCustomSnackBarContainer'");
    // Strings are read once from the source view's context, so they reflect that context's locale
    // and configuration at bind time. Nothing re-reads them if the configuration later changes
    // while this instance lives.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mNoInternetConnectionMsg = res.getString(R.string.exception_message_connection_failure);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mDismissSuccessMessage = res.getString(R.string.dismiss_successfully);
    target.mUnableDismissSuccessMessage = res.getString(R.string.unable_dismiss_successfully);
  }

  @Override
  public void unbind() {
    HorizontalCarouselViewAllActivity target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. The string fields read in the constructor keep their
    // values after unbind.
    target.mToolBar = null;
    target.mEmptyScreenContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mMainContainerView = null;
    target.mHorizontalCarouselViewAllRecyclerView = null;
    target.mShimmerEffectLoadingView = null;
    target.mLayoutMediaBottomSheet = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;
  }
}
