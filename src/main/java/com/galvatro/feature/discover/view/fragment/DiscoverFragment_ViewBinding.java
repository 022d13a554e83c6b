/*
 * Binds a DiscoverFragment's layout to its fields. The superclass binding runs first, then four
 * required views are looked up in the source view and six strings are read from the resources of
 * the source view's context. unbind() clears the view fields and then delegates to the superclass,
 * and it may run only once.
 */
package com.galvatro.feature.discover.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class DiscoverFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field description, if the
    // id is absent or the view has another type. The layout must therefore contain all four ids
    // with matching view classes.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mDiscoverRV = Utils.findRequiredViewAsType(source, R.id.discover_recycler_view, "field 'mDiscoverRV'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    // Strings are resolved from the source view's context once, when the binding is built, and
    // stay plain values from then on.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mFeedConstantsFollowingButton = res.getString(R.string.following_button_text);
    target.mFeedConstantsFollowButton = res.getString(R.string.follow_button_text);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mSavannahUserNotFound = res.getString(R.string.exception_message_user_not_found_on_savannah);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // target doubles as the bound flag. It is cleared first, so a second unbind() throws instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. The six strings stay set, since they hold no view
    // references.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mDiscoverRV = null;
    target.mEmptyViewContainer = null;

    super.unbind();
  }
}
