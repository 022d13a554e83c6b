/*
 * The constructor finds eleven views under the given root by id, casts each to its field's type,
 * and stores it on the fragment. It then reads seventeen strings from the root's resources into
 * the fragment. unbind nulls only the view fields, so the string fields keep their values
 * afterwards. The target field is the only state, and it marks whether the bindings are still
 * live.
 */
package com.galvatro.feature.search.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;

/**
 * ButterKnife binding for {@link SearchAllFragment}.
 * Finds its annotated views and reads its bound strings; unbind() clears the views, and throws if
 * called a second time.
 */
public final class SearchAllFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the double-unbind check reads this.
   */
  private SearchAllFragment target;

  @UiThread
  public SearchAllFragment_ViewBinding(SearchAllFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type. The quoted description names the field in that error.
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    // Bound as a plain View, so any view type at this id satisfies it.
    target.mCustomSnackBarContainer = Utils.findRequiredViewAsType(source, R.id.layout_search_all_customSnackBar, "field 'mCustomSnackBarContainer'", View.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.search_all_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    // The title field is bound to the empty_view_message1 id, which is separate from the message
    // view bound just above.
    target.mEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewTitle'", AppCompatTextView.class);
    // The list is bound as CustomBigCardRecyclerView, so the layout must declare that exact type,
    // or a subclass, at this id.
    target.mSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_all_list, "field 'mSearchAllRecyclerView'", CustomBigCardRecyclerView.class);
    target.mSwipeRefreshFeedLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_feed_layout, "field 'mSwipeRefreshFeedLayout'", SwipeRefreshLayout.class);

    // Resources come from the root view's context, so the strings follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are resolved once here. A later configuration change is not reflected until a
    // new binding is made.
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mCardDeleteSuccessfullMessage = res.getString(R.string.delete_insight_successful_message);
    target.mNoChannelTitle = res.getString(R.string.no_channel_message);
    target.mNoChannelMessge = res.getString(R.string.channel_empty_message);
    target.mSearchLabelNoSearchResults = res.getString(R.string.search_label_no_search_results);
    target.mNoHomeCustomContentMessage = res.getString(R.string.no_home_custom_content_message);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCommentsText = res.getString(R.string.comments_text);
  }

  @Override
  public void unbind() {
    SearchAllFragment target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    // Only view references are released; the strings read in the constructor stay set.
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarContainer = null;
    target.mCoordinatorLayout = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewTitle = null;
    target.mSearchAllRecyclerView = null;
    target.mSwipeRefreshFeedLayout = null;
  }
}
