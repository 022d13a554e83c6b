/*
 * Binds an InsightsFragment to its inflated layout. On construction it looks up eleven views by id
 * and stores them in the fragment's fields. It also wires the retry button to onButtonRetryClick
 * and loads thirty-three strings from the resources of the view's context. The parent
 * LoadDataFragment_ViewBinding binds its own share first, through super. unbind reverses only the
 * view part: it clears the view fields and the retry listener, then lets the parent clear its own
 * bindings, and leaves the string fields in place. The target field also serves as the bound flag,
 * so unbind may succeed only once per binding.
 */
package com.galvatro.feature.userProfile.common.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class InsightsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Holds the bound fragment until unbind sets it to null, and unbind then uses that null to
     * refuse a second call.
     */
    private InsightsFragment target;

    /**
     * Kept so that unbind can detach the click listener from the retry view without looking it up
     * again.
     */
    private View retryButton;

    /**
     * Must run on the main thread, with source as the layout root. Every lookup below is required,
     * so a missing id or a view of the wrong type throws at once, and the error message names the
     * field or method involved.
     */
    @UiThread
    public InsightsFragment_ViewBinding(final InsightsFragment target, View source) {
        // The parent binds its own fields before this class binds any of its own, and unbind
        // clears them in the reverse order.
        super(target, source);

        this.target = target;

        View view;
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.insight_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mSwipeRefreshInsights = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_insights, "field 'mSwipeRefreshInsights'", SwipeRefreshLayout.class);
        target.mInsightRecyclerView = Utils.findRequiredViewAsType(source, R.id.insight_list, "field 'mInsightRecyclerView'", CustomBigCardRecyclerView.class);
        target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
        target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
        target.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);
        target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
        target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
        target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
        target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
        // The snack bar container is bound as a plain View, so no type check is made for it.
        target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_smartCardViewAll_customSnackBar, "field 'mCustomSnackBarContainer'");
        // The description names the handler method rather than a field, so an error for a missing
        // retry button points at onButtonRetryClick.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onButtonRetryClick'");
        retryButton = view;
        // The debouncing listener drops further clicks until the main loop has handled the first
        // one, so a quick double tap starts one retry, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonRetryClick();
            }
        });
        // Strings are read once, from the view's context, so they follow that context's locale and
        // configuration at bind time and are not refreshed later.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mLikesText = res.getString(R.string.likes_text);
        target.mNoPathwaysMessage = res.getString(R.string.no_pathways_message);
        target.mNoStreamsMessage = res.getString(R.string.no_streams_message);
        target.mNoJourneyTitle = res.getString(R.string.no_Journey_title);
        target.mNoDismissCardMessage = res.getString(R.string.no_dismissed_card);
        target.mNoSmartBitesMessage = res.getString(R.string.no_smartbites_message);
        target.mNoBookmarkedSmartbitsMessage = res.getString(R.string.no_bookmarked_smartbits_message);
        target.mUnBookmarkSmartBiteMessage = res.getString(R.string.unbookmark_insight_successful_message);
        target.mUnBookmarkSmartCardMessage = res.getString(R.string.smart_card_unbookmark_insight_successful_message);
        target.mBookmarkSmartBiteMessage = res.getString(R.string.bookmark_insight_successful_message);
        target.mBookmarkSmartCardMessage = res.getString(R.string.smart_card_bookmark_insight_successful_message);
        target.mNoBookmarksCoursesMessage = res.getString(R.string.no_bookmarks_courses_message);
        target.mNoBookmarksMessage = res.getString(R.string.no_bookmarks_message);
        target.mNoChannelSmartBitesMessage = res.getString(R.string.no_channel_smartbites_message);
        target.mNoChannelStreamsMessage = res.getString(R.string.no_channel_stream_message);
        target.mComentText = res.getString(R.string.comments_text);
        target.mSmartCardDeleteSuccessfullMessage = res.getString(R.string.delete_smart_card_insight_successful_message);
        target.mPathwayDeleteSuccessfullMessage = res.getString(R.string.pathway_delete_successfully_message);
        target.mJourneyDeleteSuccessfullMessage = res.getString(R.string.journey_delete_successfully_message);
        target.mStreamDeleteSuccessfullMessage = res.getString(R.string.delete_stream_successful_message);
        target.mDissmissCardString = res.getString(R.string.dismiss_card);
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
        target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
        target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    }

    @Override
    public void unbind() {
        InsightsFragment target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so the guard above rejects any later call even if
        // a step below throws.
        this.target = null;

        // Only view fields are cleared here; the thirty-three string fields keep their values
        // after unbind.
        target.mCoordinatorLayout = null;
        target.mSwipeRefreshInsights = null;
        target.mInsightRecyclerView = null;
        target.mEmptyViewContainer = null;
        target.mEmptyViewMessage = null;
        target.mEmptyViewMessage1 = null;
        target.mCustomSnackBarAnimationView = null;
        target.mCustomSnackBarMessageTV = null;
        target.mCustomSnackBarNegativeTV = null;
        target.mCustomSnackBarPositiveTV = null;
        target.mCustomSnackBarContainer = null;

        // The anonymous listener captures the fragment, so it is removed here; leaving it would
        // keep the fragment reachable from the retry view.
        retryButton.setOnClickListener(null);
        retryButton = null;

        // The parent clears its own bindings last, which mirrors the constructor, where the parent
        // bound first.
        super.unbind();
    }
}
