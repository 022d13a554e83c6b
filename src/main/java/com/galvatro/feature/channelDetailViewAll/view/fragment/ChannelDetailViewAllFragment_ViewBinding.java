/*
 * Binds the view-all fragment's card list, swipe refresh, empty state and custom snack bar views,
 * plus nine message strings, on top of what LoadDataFragment_ViewBinding binds. The constructor
 * lets the parent bind first and then looks up this class's views inside source. Unbind clears
 * this class's view fields and then hands over to the parent, so one call releases the fields of
 * both levels. The strings are read from the resources of source's context at bind time and are
 * never cleared.
 */
package com.galvatro.feature.channelDetailViewAll.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class ChannelDetailViewAllFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ChannelDetailViewAllFragment fragment;

  @UiThread
  public ChannelDetailViewAllFragment_ViewBinding(ChannelDetailViewAllFragment fragment,
      View source) {
    // The parent constructor runs first because Java requires it, so parent-bound fields are ready
    // before these lookups. If a parent lookup throws, none of the fields below are set.
    super(fragment, source);
    this.fragment = fragment;

    fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_viewAll, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mRvChannelCardList = Utils.findRequiredViewAsType(source, R.id.recyclerView_viewAll_cardList, "field 'mRvChannelCardList'", CustomBigCardRecyclerView.class);
    // The empty-state title and description are searched for in all of source, like every other
    // view here, and not only inside the empty-state container. Their ids need only exist
    // somewhere in the fragment's layout.
    fragment.mClEmptyStateContainer = Utils.findRequiredViewAsType(source, R.id.layout_channelDetailViewAll_emptyScreen, "field 'mClEmptyStateContainer'", ConstraintLayout.class);
    fragment.mTvEmptyStateMessage = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_title_tv, "field 'mTvEmptyStateMessage'", AppCompatTextView.class);
    fragment.mTvEmptyStateDescription = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_description_tv, "field 'mTvEmptyStateDescription'", AppCompatTextView.class);
    fragment.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    fragment.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    fragment.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    fragment.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // The snack bar container is looked up without a type, so it stays a plain View and a view of
    // any class with this id is accepted.
    fragment.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_channelDetailViewAllV5_customSnackBar, "field 'mCustomSnackBarContainer'");
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.mNoInternetConnectionMsg = res.getString(R.string.exception_message_connection_failure);
    fragment.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    fragment.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    fragment.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    fragment.mNoContentMessage = res.getString(R.string.no_home_custom_content_title);
    fragment.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    fragment.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    fragment.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    fragment.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
  }

  @Override
  public void unbind() {
    ChannelDetailViewAllFragment fragment = this.fragment;
    // Clearing this.fragment first marks the binding as spent, so any later unbind hits this check
    // and throws.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.mCoordinatorLayout = null;
    fragment.mSwipeRefreshLayout = null;
    fragment.mRvChannelCardList = null;
    fragment.mClEmptyStateContainer = null;
    fragment.mTvEmptyStateMessage = null;
    fragment.mTvEmptyStateDescription = null;
    fragment.mCustomSnackBarAnimationView = null;
    fragment.mCustomSnackBarMessageTV = null;
    fragment.mCustomSnackBarNegativeTV = null;
    fragment.mCustomSnackBarPositiveTV = null;
    fragment.mCustomSnackBarContainer = null;

    // The parent's unbind runs last, after this level's fields are nulled, so the same call also
    // releases the base class fields.
    super.unbind();
  }
}
