/*
 * Binds FeedListFragment's views and string resources with ButterKnife once the fragment's layout
 * View exists. The constructor first lets the LoadDataFragment binding handle the parent's fields.
 * It then looks up six required views by id and copies a set of string resources from the view's
 * Context into fragment fields. The constructor is marked @UiThread, so binding is meant to happen
 * on the main thread. unbind reverses only the view fields, leaving the strings in place, then
 * delegates to the superclass, and it may run only once per binding.
 */
package com.galvatro.feature.feed.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class FeedListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Doubles as the bound-state flag: it is non-null from construction until unbind and null
   * afterwards.
   */
  private FeedListFragment fragment;

  @UiThread
  public FeedListFragment_ViewBinding(FeedListFragment fragment, View view) {
    // The superclass binds first, so the parent-class fields are set before the subclass fields
    // that follow.
    super(fragment, view);
    this.fragment = fragment;
    // findRequiredViewAsType throws if the id is absent from this view or has a different type,
    // and the quoted field name is what appears in that error.
    fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.feed_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    fragment.mSwipeRefreshFeedLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_feed_layout, "field 'mSwipeRefreshFeedLayout'", SwipeRefreshLayout.class);
    fragment.mFeedRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_card_list, "field 'mFeedRecyclerView'", CustomBigCardRecyclerView.class);
    fragment.mEmptyViewContainer = Utils.findRequiredViewAsType(view, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    fragment.mEmptyViewMessage = Utils.findRequiredViewAsType(view, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    fragment.mEmptyViewMessage1 = Utils.findRequiredViewAsType(view, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);

    // Strings come from the bound view's Context, so they match that context's configuration, such
    // as its locale, at bind time. They are plain copies and do not follow later configuration
    // changes unless the fragment is bound again.
    Resources resources = view.getContext().getResources();
    fragment.mFeedConstantsFollowingbutton = resources.getString(R.string.following_button_text);
    fragment.mFeedConstantsFollowbutton = resources.getString(R.string.follow_button_text);
    fragment.mNoSmartbitesForFeedMessage = resources.getString(R.string.no_smartbites_for_feed_message);
    fragment.mVideoStreamRecordingResourceErrorMessage = resources.getString(R.string.videostream_resource_recording_error_message);
    fragment.mCardDeleteSuccessfullMessage = resources.getString(R.string.delete_insight_successful_message);
    fragment.mStreamDeleteSuccessfullMessage = resources.getString(R.string.delete_stream_successful_message);
    fragment.mDissmissCardString = resources.getString(R.string.dismiss_card);
    fragment.mDissmissVideoStreamString = resources.getString(R.string.dismiss_videostream);
    fragment.mCalendarEventAccessDialogueTitle = resources.getString(R.string.calender_event_access_title);
    fragment.mNoTeamLearningContentTitle = resources.getString(R.string.no_team_learning_content_title);
    fragment.mStringNoSmartCards = resources.getString(R.string.no_smartbites_message);
    fragment.mNoTeamLearningContentMessage = resources.getString(R.string.no_team_learning_content_message);
    fragment.mStringFollowUserChannelToSeSmartCards = resources.getString(R.string.follow_user_channel_to_see_smartcards);
    fragment.mCalendarEventAccessDialogueMsg = resources.getString(R.string.calender_event_access_msg);
    fragment.mCalendarEventAccessDialogueYes = resources.getString(R.string.yes);
    fragment.mCalendarEventAccessDialogueNo = resources.getString(R.string.no);
    fragment.mDismissSuccessfullMessage = resources.getString(R.string.dismiss_successfully);
    fragment.mSomethingWentWrongMessage = resources.getString(R.string.some_thing_wrong_message);
    fragment.mCardUnbookmarkLabel = resources.getString(R.string.card_unbookmark_successfully_label);
    fragment.mCardRatingSuccessLabel = resources.getString(R.string.card_rating_successfully_label);
    fragment.mCardRatingErrorLabel = resources.getString(R.string.card_rating_error_label);
    fragment.mFileStackFileTypeNotSupportedMessage = resources.getString(R.string.filestack_filetype_not_supported_message);
    fragment.mVideoStreamErrorMessage = resources.getString(R.string.videostream_error_message);
    fragment.mVideoStreamResourceRecordingErrorMessage = resources.getString(R.string.videostream_resource_recording_error_message);
    fragment.mScheduledUpcomingStreamAtText = resources.getString(R.string.schedule_upcoming_stream_at);
    fragment.mUserScheduledUpcomingStreamAtText = resources.getString(R.string.user_schedule_upcoming_stream_at);
    fragment.mStreamerIsRunningLateMessage = resources.getString(R.string.streamer_is_running_late_message);
    fragment.mScheduledUpcomingStreamText = resources.getString(R.string.schedule_upcoming_stream);
    fragment.mOk = resources.getString(R.string.ok);
    fragment.mComingSoonLabel = resources.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    // A local copy lets the binding clear its own reference first and still reach the fragment to
    // reset its fields.
    FeedListFragment fragment = this.fragment;
    // A second unbind on the same binding ends here with an IllegalStateException, because the
    // first call set the reference to null.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;
    // Only view references are reset; the string fields keep their values after unbinding, since
    // they do not refer to the view hierarchy.
    fragment.mCoordinatorLayout = null;
    fragment.mSwipeRefreshFeedLayout = null;
    fragment.mFeedRecyclerView = null;
    fragment.mEmptyViewContainer = null;
    fragment.mEmptyViewMessage = null;
    fragment.mEmptyViewMessage1 = null;
    // The parent binding is cleared last, after this class has reset its own fields, which mirrors
    // the construction order in reverse.
    super.unbind();
  }
}
