/*
 * Binds the podcast explorer fragment's views and strings to its fields for a given root view, and
 * clears the view fields in unbind. The constructor looks up thirteen required views by id in the
 * source view: twelve are cast to widget types and the custom snackbar container is kept as a
 * plain View. It then reads nine strings from the source view's resources. Unlike the channel
 * detail binding, this class implements Unbinder directly and has no parent binding to call.
 */
package com.galvatro.feature.podcast.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

public class PodCastExplorerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by the first unbind; that null value is the signal used
   * to reject a second unbind.
   */
  private PodCastExplorerFragment target;

  @UiThread
  public PodCastExplorerFragment_ViewBinding(PodCastExplorerFragment target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, ends binding with an exception that names the
    // field in the quoted text.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cv_featured_podcast_coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTvTopRowTitle = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_top_row_title, "field 'mTvTopRowTitle'", AppCompatTextView.class);
    target.mRvFeaturedPodCastList = Utils.findRequiredViewAsType(source, R.id.rv_podcast_explorer_featured_list, "field 'mRvFeaturedPodCastList'", RecyclerView.class);
    target.mPbFeaturedPodCastLoader = Utils.findRequiredViewAsType(source, R.id.pb_podcast_explorer_featured_list_loader, "field 'mPbFeaturedPodCastLoader'", ProgressBar.class);
    target.mTvBottomPodCastListTitle = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_bottom_list_title, "field 'mTvBottomPodCastListTitle'", AppCompatTextView.class);
    target.mRvBottomPodCastList = Utils.findRequiredViewAsType(source, R.id.rv_podcast_explorer_bottom_list, "field 'mRvBottomPodCastList'", RecyclerView.class);
    target.mPbBottomPodCastListLoader = Utils.findRequiredViewAsType(source, R.id.pb_podcast_explorer_bottom_list_loader, "field 'mPbBottomPodCastListLoader'", ProgressBar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // This uses an untyped lookup, so the field receives the container as a View with no cast.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_podcastDetail_customSnackBar, "field 'mCustomSnackBarContainer'");

    // Strings are resolved once from the bound view's context and stay fixed for this fragment
    // instance.
    Resources res = source.getContext().getResources();
    target.mPodCastTopRowTitle = res.getString(R.string.podcast_channel_list_title);
    target.mBottomPodCastListTitle = res.getString(R.string.play_now_text);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mMarkedAsInCompleteSuccessMessage = res.getString(R.string.mark_as_incomplete_title);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
  }

  /**
   * Subclasses that override unbind must call this version, or the view fields below are never
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PodCastExplorerFragment target = this.target;
    // The guard runs before any field is changed, so an unbind call that throws here leaves the
    // fragment untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are set to null; the string fields keep their values after unbind.
    target.mCoordinatorLayout = null;
    target.mTvTopRowTitle = null;
    target.mRvFeaturedPodCastList = null;
    target.mPbFeaturedPodCastLoader = null;
    target.mTvBottomPodCastListTitle = null;
    target.mRvBottomPodCastList = null;
    target.mPbBottomPodCastListLoader = null;
    target.mNestedScrollView = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;
  }
}
