/*
 * Binds a TodayLearningFragment to its inflated layout. After the superclass binds its own fields,
 * the constructor looks up seven required views by id under source and loads one pixel size and
 * eleven strings from resources. The binding keeps the fragment in target until unbind runs.
 * unbind clears only the view fields, then lets the superclass clear its part, and a second unbind
 * throws.
 */
package com.galvatro.feature.todayLearning.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class TodayLearningFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private TodayLearningFragment target;

  /**
   * Must run on the UI thread. super(target, source) binds the base fragment's fields first, so
   * both levels are bound from the same source view.
   */
  @UiThread
  public TodayLearningFragment_ViewBinding(TodayLearningFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name only appears in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.today_learning_list, "field 'mRecyclerView'", CustomBigCardRecyclerView.class);
    target.mSwipeRefreshFeedLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_feed_layout, "field 'mSwipeRefreshFeedLayout'", SwipeRefreshLayout.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.fragment_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_title, "field 'mEmptyViewTitle'", AppCompatTextView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewContainerV5 = Utils.findRequiredViewAsType(source, R.id.empty_view_container_v5, "field 'mEmptyViewContainerV5'", ConstraintLayout.class);

    // Resources come from the view's own Context, so strings and the dimension follow that
    // context's locale and density.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts to whole pixels; for example, at density 2.0 a 16dp value
    // becomes 32.
    target.dimen_16dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mNoTodaysLearningTitle = res.getString(R.string.no_todays_learning_title);
    target.mNoTodaysLearningMessage = res.getString(R.string.no_todays_learning_message);
    target.mDismissSuccessfullMessage = res.getString(R.string.dismiss_successfully);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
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
    TodayLearningFragment target = this.target;
    // target doubles as the bound flag: it is cleared before the fields, so a repeated unbind
    // reaches this exception instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released, so the fragment stops holding the old view tree; the
    // strings and pixel size loaded above stay set.
    target.mRecyclerView = null;
    target.mSwipeRefreshFeedLayout = null;
    target.mEmptyViewContainer = null;
    target.mCoordinatorLayout = null;
    target.mEmptyViewTitle = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewContainerV5 = null;

    // The superclass is unbound last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
