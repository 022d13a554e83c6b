/*
 * Binds a FeaturedCardListFragment to its inflated layout: the constructor looks up six views by
 * id and stores them in the fragment, then reads a set of string resources into its fields. unbind
 * clears the view fields and passes the rest to the parent binding, which handles what the parent
 * fragment binds. Each binding supports exactly one unbind.
 */
package com.galvatro.feature.featuredCardList.view.fragment;

import android.content.Context;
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

public class FeaturedCardListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private FeaturedCardListFragment fragment;

    @UiThread
    public FeaturedCardListFragment_ViewBinding(FeaturedCardListFragment fragment, View source) {
        // The parent binding runs first, so its fields are set before the lookups below.
        super(fragment, source);
        this.fragment = fragment;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted field name appears in that error message.
        fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.feed_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        fragment.mSwipeRefreshFeedLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_feed_layout, "field 'mSwipeRefreshFeedLayout'", SwipeRefreshLayout.class);
        fragment.mFeedRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'mFeedRecyclerView'", CustomBigCardRecyclerView.class);
        fragment.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
        fragment.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
        fragment.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);
        // Strings are read once here from the source view's resources, so they reflect the
        // configuration at bind time and change only when the fragment is bound again.
        Context mContext = source.getContext();
        Resources resources = mContext.getResources();
        fragment.mFeedConstantsFollowingbutton = resources.getString(R.string.following_button_text);
        fragment.mFeedConstantsFollowbutton = resources.getString(R.string.follow_button_text);
        fragment.mNoFeaturedContentTitle = resources.getString(R.string.no_featured_content_title);
        fragment.mNoFeaturedContentMessageSmartCard = resources.getString(R.string.no_featured_content_message_smart_card);
        fragment.mNotificationVideoStreamScheduledStream = resources.getString(R.string.notification_video_stream_scheduled_stream);
        // This resource is also read into mVideoStreamResourceRecordingErrorMessage below, so both
        // fields hold the same text.
        fragment.mVideoStreamRecordingResourceErrorMessage = resources.getString(R.string.videostream_resource_recording_error_message);
        fragment.mCardDeleteSuccessfullMessage = resources.getString(R.string.delete_insight_successful_message);
        fragment.mStreamDeleteSuccessfullMessage = resources.getString(R.string.delete_stream_successful_message);
        fragment.mDismissSuccessfullMessage = resources.getString(R.string.dismiss_successfully);
        fragment.mDissmissCardString = resources.getString(R.string.dismiss_card);
        fragment.mDissmissVideoStreamString = resources.getString(R.string.dismiss_videostream);
        fragment.mSomethingWentWrongMessage = resources.getString(R.string.some_thing_wrong_message);
        fragment.mCardUnbookmarkLabel = resources.getString(R.string.card_unbookmark_successfully_label);
        fragment.mCardRatingSuccessLabel = resources.getString(R.string.card_rating_successfully_label);
        fragment.mCardRatingErrorLabel = resources.getString(R.string.card_rating_error_label);
        fragment.mFileStackFileTypeNotSupportedMessage = resources.getString(R.string.filestack_filetype_not_supported_message);
        fragment.mVideoStreamErrorMessage = resources.getString(R.string.videostream_error_message);
        fragment.mVideoStreamResourceRecordingErrorMessage = resources.getString(R.string.videostream_resource_recording_error_message);
        fragment.mComingSoonLabel = resources.getString(R.string.feed_constants_comingsoon_button);

    }

    @Override
    public void unbind() {
        FeaturedCardListFragment target = fragment;
        // A second unbind throws here, because the first one already set fragment to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;

        // Only view fields are cleared; the string fields stay on the fragment since they hold no
        // reference to a view.
        target.mCoordinatorLayout = null;
        target.mSwipeRefreshFeedLayout = null;
        target.mFeedRecyclerView = null;
        target.mEmptyViewContainer = null;
        target.mEmptyViewMessage = null;
        target.mEmptyViewMessage1 = null;
        // The parent is unbound last so it clears its own fields after this class's.
        super.unbind();
    }
}
