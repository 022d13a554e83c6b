/*
 * Binds VideoRecordingPlayerFragment's views, click handlers and resources. The constructor looks
 * up each required view by id, wires three clickable views to fragment methods through
 * DebouncingOnClickListener, and keeps those views in fields so unbind can remove the listeners.
 * It also loads colors, a dimension, drawables and strings from the source view's context. unbind
 * nulls every view field, detaches the three listeners and can succeed only once.
 */
package com.galvatro.feature.videoplayer.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoRecordingPlayerFragment_ViewBinding implements Unbinder {
  private VideoRecordingPlayerFragment target;

  /**
   * Holds the clickable post button so unbind can remove its listener; the fragment gets the same
   * view cast to AppCompatTextView.
   */
  private View postButtonView;

  private View endViewButtonView;

  private View loadMoreContainerView;

  @UiThread
  public VideoRecordingPlayerFragment_ViewBinding(final VideoRecordingPlayerFragment target,
      View source) {
    this.target = target;

    // Temporary reused for each of the three clickable lookups before the view is cast and stored.
    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_recording_player_container_view, "field 'videoView'", PlayerView.class);
    target.mMainLayoutContainer = Utils.findRequiredViewAsType(source, R.id.video_recording_player_container, "field 'mMainLayoutContainer'", LinearLayout.class);
    target.mCommentBoxLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout_card_detail_expand_comment_box, "field 'mCommentBoxLayout'", ConstraintLayout.class);
    target.mCommentListRV = Utils.findRequiredViewAsType(source, R.id.comments_recycler_view, "field 'mCommentListRV'", RecyclerView.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment_et, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    // The description names both the field and the click method, so a missing view produces an
    // error that mentions both.
    view = Utils.findRequiredView(source, R.id.post_button, "field 'mPostCommentButton' and method 'postCardComment'");
    target.mPostCommentButton = Utils.castView(view, R.id.post_button, "field 'mPostCommentButton'", AppCompatTextView.class);
    postButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap calls
    // postCardComment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postCardComment();
      }
    });
    target.mCloseIcon = Utils.findRequiredViewAsType(source, R.id.close_icon, "field 'mCloseIcon'", AppCompatImageView.class);
    target.mNoCommentsContainer = Utils.findRequiredViewAsType(source, R.id.card_no_comment_container, "field 'mNoCommentsContainer'", RelativeLayout.class);
    target.mVideoplayerHeaderLayout = Utils.findRequiredViewAsType(source, R.id.videostream_header_layout, "field 'mVideoplayerHeaderLayout'", RelativeLayout.class);
    target.mMainVideoStreamingLayoutContainer = Utils.findRequiredViewAsType(source, R.id.main_video_streaming_layout_container, "field 'mMainVideoStreamingLayoutContainer'", RelativeLayout.class);
    target.mCommentsRecyclerviewLayout = Utils.findRequiredViewAsType(source, R.id.comments_recyclerview_layout, "field 'mCommentsRecyclerviewLayout'", RelativeLayout.class);
    target.mPostCommentContainer = Utils.findRequiredViewAsType(source, R.id.post_comment_container, "field 'mPostCommentContainer'", RelativeLayout.class);
    target.mLikeButton = Utils.findRequiredViewAsType(source, R.id.videostream_like_button, "field 'mLikeButton'", AppCompatImageView.class);
    target.mVideostreamCollapseToggleButton = Utils.findRequiredViewAsType(source, R.id.videostream_collapse_toggle_button, "field 'mVideostreamCollapseToggleButton'", AppCompatImageView.class);
    // Wires the end-recording control to endRecordingViewing the same way as the post button.
    view = Utils.findRequiredView(source, R.id.end_view_recording_button, "field 'mEndStreamViewingButton' and method 'endRecordingViewing'");
    target.mEndStreamViewingButton = Utils.castView(view, R.id.end_view_recording_button, "field 'mEndStreamViewingButton'", AppCompatImageView.class);
    endViewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endRecordingViewing();
      }
    });
    target.mVideoViewLoader = Utils.findRequiredViewAsType(source, R.id.recording_video_view_loader, "field 'mVideoViewLoader'", ProgressBar.class);
    target.mCommentLoader = Utils.findRequiredViewAsType(source, R.id.view_recording_comment_loader, "field 'mCommentLoader'", ProgressBar.class);
    // The load-previous-comments container is itself clickable and calls onLoadMoreCommentsClick.
    view = Utils.findRequiredView(source, R.id.load_previous_comment_container, "field 'mLoadMoreCommentsContainer' and method 'onLoadMoreCommentsClick'");
    target.mLoadMoreCommentsContainer = Utils.castView(view, R.id.load_previous_comment_container, "field 'mLoadMoreCommentsContainer'", RelativeLayout.class);
    loadMoreContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMoreCommentsClick();
      }
    });
    target.mLoadMoreCommentsTextView = Utils.findRequiredViewAsType(source, R.id.load_previous_comment, "field 'mLoadMoreCommentsTextView'", AppCompatTextView.class);
    // Resources are resolved through the source view's context, so that context's theme and
    // configuration decide the values.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mHintColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mDisableColor = ContextCompat.getColor(context, R.color.com_facebook_button_background_color_disabled);
    // getDimensionPixelSize converts the dimen_300dp resource to whole pixels for the current
    // display density.
    target.mTab50Margin = res.getDimensionPixelSize(R.dimen.dimen_300dp);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_comment_like_un_filled);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    // Strings are read once at bind time; a later locale change is not reflected in these fields.
    target.mRecordingNotAvailableErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    target.mWriteComment = res.getString(R.string.write_a_comment);
    target.mLoadPreviousCommentsStr = res.getString(R.string.load_more_comments);
    target.mDeletedCommentCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    target.mDeleteErrorMessage = res.getString(R.string.create_forum_post_delete_error_message);
    target.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecordingPlayerFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the colors, dimension, drawables and strings stay on the
    // fragment.
    target.videoView = null;
    target.mMainLayoutContainer = null;
    target.mCommentBoxLayout = null;
    target.mCommentListRV = null;
    target.mPostComment = null;
    target.mPostCommentButton = null;
    target.mCloseIcon = null;
    target.mNoCommentsContainer = null;
    target.mVideoplayerHeaderLayout = null;
    target.mMainVideoStreamingLayoutContainer = null;
    target.mCommentsRecyclerviewLayout = null;
    target.mPostCommentContainer = null;
    target.mLikeButton = null;
    target.mVideostreamCollapseToggleButton = null;
    target.mEndStreamViewingButton = null;
    target.mVideoViewLoader = null;
    target.mCommentLoader = null;
    target.mLoadMoreCommentsContainer = null;
    target.mLoadMoreCommentsTextView = null;

    // Each anonymous listener holds the fragment, so removing the listeners breaks those
    // references before the fields are dropped.
    postButtonView.setOnClickListener(null);
    postButtonView = null;
    endViewButtonView.setOnClickListener(null);
    endViewButtonView = null;
    loadMoreContainerView.setOnClickListener(null);
    loadMoreContainerView = null;
  }
}
