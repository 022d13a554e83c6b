/*
 * Connects PYPDetailV2Fragment to its layout. The base CardDetailBaseFragment binding first
 * handles the shared card-detail views. This constructor then looks up the refresh, scroll, title,
 * video player and footer views, wires the play icon's click to onVideoPlayIconClick, and reads
 * dimensions, a placeholder drawable and strings from resources. unbind nulls the view fields,
 * detaches the listener and then delegates to the base unbind. It throws if called a second time.
 */
package com.galvatro.feature.pypDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;

public final class PYPDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  private PYPDetailV2Fragment fragment;

  private View videoPlayIconView;

  @UiThread
  public PYPDetailV2Fragment_ViewBinding(PYPDetailV2Fragment fragment, View source) {
    // Base bindings run first, so the inherited view fields are set before this subclass's
    // lookups. If a base lookup fails, nothing below runs.
    super(fragment, source);

    this.fragment = fragment;

    View view;
    // The source view's context supplies both the resources and the theme used when loading the
    // drawable below.
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_pypDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_pypDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    fragment.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_pypDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    fragment.mMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_pypDetailV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    fragment.mTvPYPTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_pypDetailV2_title, "field 'mTvPYPTitle'", AppCompatTextView.class);
    fragment.mVideoPlayerContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_pypDetailV2_playerViewContainer, "field 'mVideoPlayerContainer'", MaterialCardView.class);
    fragment.mVideoThumbnailGroup = Utils.findRequiredViewAsType(source, R.id.group_pypDetailV2_videoThumbnail, "field 'mVideoThumbnailGroup'", Group.class);
    fragment.mIvVideoImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pypDetailV2_videoImage, "field 'mIvVideoImage'", AppCompatImageView.class);
    fragment.mIvVideoBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pypDetailV2_videoBlurImage, "field 'mIvVideoBlurImage'", AppCompatImageView.class);
    // Looked up untyped first because the same view receives the click listener and is kept in
    // videoPlayIconView for unbind.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_pypDetailV2_videoPlayIcon, "field 'mIvVideoPlayIcon' and method 'onVideoPlayIconClick'");
    fragment.mIvVideoPlayIcon = Utils.castView(view, R.id.appCompatImageView_pypDetailV2_videoPlayIcon, "field 'mIvVideoPlayIcon'", AppCompatImageView.class);
    videoPlayIconView = view;
    // Debounced so that rapid taps on the play icon reach onVideoPlayIconClick only once before
    // the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onVideoPlayIconClick();
      }
    });
    fragment.mPbVideoLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_pypDetailV2_videoLoader, "field 'mPbVideoLoader'", ProgressBar.class);
    fragment.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView_pypDetailV2_videoView, "field 'mPlayerView'", PlayerView.class);
    fragment.mFooterLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_pypDetailV2_cardDetailFooterContainer, "field 'mFooterLayout'", FrameLayout.class);
    // getDimensionPixelSize converts to whole pixels for the current density. For example, 16dp at
    // density 2.0 gives 32, and 48dp at density 3.0 gives 144.
    fragment.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    fragment.mDimen48Dp = res.getDimensionPixelSize(R.dimen.dimen_48dp);
    fragment.mVideoPlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    // These resource values stay set after unbind; only the view fields are cleared.
    fragment.mAspectRatioForPYP = res.getString(R.string.aspect_ratio_1_1);
    fragment.mRecordingNotFoundError = res.getString(R.string.video_resource_error_message);
  }

  @Override
  public void unbind() {
    PYPDetailV2Fragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored fragment first marks this binding spent, so any later unbind hits the
    // check above.
    fragment = null;

    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mNestedScrollView = null;
    target.mMainContainer = null;
    target.mTvPYPTitle = null;
    target.mVideoPlayerContainer = null;
    target.mVideoThumbnailGroup = null;
    target.mIvVideoImage = null;
    target.mIvVideoBlurImage = null;
    target.mIvVideoPlayIcon = null;
    target.mPbVideoLoader = null;
    target.mPlayerView = null;
    target.mFooterLayout = null;

    // Removes the listener that captures the fragment, so the play icon view no longer references
    // it.
    videoPlayIconView.setOnClickListener(null);
    videoPlayIconView = null;

    // The base binding is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
