/*
 * Connects PathwayListFragment's three view fields and fifteen message strings to the inflated
 * layout. Views are found by id after the base binding runs, and a missing view or one of the
 * wrong type throws. The strings are read once from the resources of the source view's context and
 * are kept after unbind, which clears only the three views. A second unbind throws.
 */
package com.galvatro.feature.pathwayList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class PathwayListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private PathwayListFragment target;

  @UiThread
  public PathwayListFragment_ViewBinding(PathwayListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Field names do not match the ids: the list is bound from discover_see_more_recycler_view,
    // and the swipe layout from swipe_refresh_layout.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The lookup casts to CustomBigCardRecyclerView, so the layout must declare that exact type or
    // a subclass of it.
    target.mPathwayListRV = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mPathwayListRV'", CustomBigCardRecyclerView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // These messages are resolved at bind time, so a configuration change takes effect only with a
    // new binding.
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mSmartCardDeleteSuccessfullMessage = res.getString(R.string.delete_smart_card_insight_successful_message);
    target.mPathwayDeleteSuccessfullMessage = res.getString(R.string.pathway_delete_successfully_message);
    target.mJourneyDeleteSuccessfullMessage = res.getString(R.string.journey_delete_successfully_message);
    target.mStreamDeleteSuccessfullMessage = res.getString(R.string.delete_stream_successful_message);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    PathwayListFragment target = this.target;
    // The guard makes a repeated unbind fail loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mPathwayListRV = null;
    target.mSwipeNotificationList = null;

    // Subclass fields are cleared before the base fields, the reverse of the binding order.
    super.unbind();
  }
}
