/*
 * Binds PitchHomeCardListFragment's layout to its fields through ButterKnife. The constructor
 * first lets LoadDataFragment_ViewBinding bind the inherited views. It then looks up seven
 * required views by id in the source view and loads seven localized strings from the source's
 * resources. unbind undoes only the view part, clearing this class's fields before handing off to
 * the parent. One instance serves a single bind/unbind cycle, because target is nulled on the
 * first unbind.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class PitchHomeCardListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private PitchHomeCardListFragment target;

  @UiThread
  public PitchHomeCardListFragment_ViewBinding(PitchHomeCardListFragment target, View source) {
    // Parent bindings run first, so inherited fields are already set before this class fills in
    // its own.
    super(target, source);

    this.target = target;

    // Each required lookup throws IllegalStateException if the id is absent under source or the
    // view is not of the given class. The quoted text names the field in that message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.insight_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshInsights = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_insights, "field 'mSwipeRefreshInsights'", SwipeRefreshLayout.class);
    target.mInsightRecyclerView = Utils.findRequiredViewAsType(source, R.id.insight_list, "field 'mInsightRecyclerView'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);
    target.mEmptyViewMessage2 = Utils.findRequiredViewAsType(source, R.id.empty_view_message2, "field 'mEmptyViewMessage2'", AppCompatTextView.class);

    // The strings are read once, here. A later configuration change is not reflected until the
    // fragment is bound again.
    Resources res = source.getContext().getResources();
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {

    PitchHomeCardListFragment target = this.target;
    // A second call fails here instead of running twice, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are reset; the seven string fields keep their values after unbind.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshInsights = null;
    target.mInsightRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewMessage1 = null;
    target.mEmptyViewMessage2 = null;

    // The parent unbinds last, mirroring the order used in the constructor.
    super.unbind();
  }
}
