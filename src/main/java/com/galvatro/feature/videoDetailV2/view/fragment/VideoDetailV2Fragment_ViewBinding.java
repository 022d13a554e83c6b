/*
 * Extends the card detail base binding to connect VideoDetailV2Fragment's scroll, video player,
 * thumbnail and footer views, and to read a few dimension, drawable and string resources into its
 * fields. It also wires a debounced click on the play icon. The constructor runs the superclass
 * binding first, then looks up this class's views under the same root view. unbind clears this
 * class's fields and listener before calling the superclass unbind, and throws if it is called
 * twice.
 */
package com.galvatro.feature.videoDetailV2.view.fragment;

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

public final class VideoDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
    /*
     * Stores a reference to the fragment object.
     * */
    private VideoDetailV2Fragment fragment;
    /*
     * Video play icon view holding the click listener.
     * */
    private View playIconView;

    /*
     * Method to find views inside fragment & assign it to butterKnife view reference..
     * */
    @UiThread
    public VideoDetailV2Fragment_ViewBinding(VideoDetailV2Fragment fragment, View view) {
        // Runs first, so if a view the base binding needs is missing, the error comes from the
        // base class before any lookup here.
        super(fragment, view);
        this.fragment = fragment;

        // The lookups search under the fragment's given root view only, so every id must be in
        // that view's hierarchy; a missing id or wrong type throws IllegalStateException naming
        // the field.
        fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout_videoDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.coordinatorLayout_videoDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        fragment.mNestedScrollView = Utils.findRequiredViewAsType(view, R.id.nestedScrollView_videoDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
        fragment.mMainContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_videoDetailV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
        fragment.mTvVideoTitle = Utils.findRequiredViewAsType(view, R.id.appCompatTextView_videoDetailV2_title, "field 'mTvVideoTitle'", AppCompatTextView.class);
        fragment.mVideoPlayerContainer = Utils.findRequiredViewAsType(view, R.id.materialCardView_videoDetailV2_playerViewContainer, "field 'mVideoPlayerContainer'", MaterialCardView.class);
        fragment.mVideoThumbnailGroup = Utils.findRequiredViewAsType(view, R.id.group_videoDetailV2_videoThumbnail, "field 'mVideoThumbnailGroup'", Group.class);
        fragment.mIvVideoImage = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_videoDetailV2_videoImage, "field 'mIvVideoImage'", AppCompatImageView.class);
        fragment.mIvVideoBlurImage = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_videoDetailV2_videoBlurImage, "field 'mIvVideoBlurImage'", AppCompatImageView.class);
        // Found raw and then cast in a second step, because the same view also needs a click
        // listener and is kept in playIconView for unbind.
        View view2 = Utils.findRequiredView(view, R.id.appCompatImageView_videoDetailV2_videoPlayIcon, "field 'mIvVideoPlayIcon' and method 'onVideoPlayIconClick'");
        fragment.mIvVideoPlayIcon = Utils.castView(view2, R.id.appCompatImageView_videoDetailV2_videoPlayIcon, "field 'mIvVideoPlayIcon'", AppCompatImageView.class);
        playIconView = view2;
        // Debounced: a second tap that arrives before the main thread re-enables clicks does not
        // call onVideoPlayIconClick again.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Captures the fragment passed in, so the play icon holds a reference to the
                // fragment until unbind removes this listener.
                fragment.onVideoPlayIconClick();
            }
        });
        fragment.mPbVideoLoader = Utils.findRequiredViewAsType(view, R.id.progressBar_videoDetailV2_videoLoader, "field 'mPbVideoLoader'", ProgressBar.class);
        fragment.mPlayerView = Utils.findRequiredViewAsType(view, R.id.playerView_videoDetailV2_videoView, "field 'mPlayerView'", PlayerView.class);
        fragment.mCommentFooterContainer = Utils.findRequiredViewAsType(view, R.id.frameLayout_videoDetailV2_cardDetailFooterContainer, "field 'mCommentFooterContainer'", FrameLayout.class);

        // Resources and the drawable are read through the bound view's context, so they follow
        // that context's configuration and theme.
        Context context = view.getContext();
        Resources resources = context.getResources();
        // getDimensionPixelSize converts to whole pixels; if dimen_16dp is 16dp, a screen with
        // density 2.0 stores 32 here.
        fragment.mDimen16Dp = resources.getDimensionPixelSize(R.dimen.dimen_16dp);
        fragment.mDimen48Dp = resources.getDimensionPixelSize(R.dimen.dimen_48dp);
        fragment.mVideoPlaceholderImage = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
        // Stored as the raw string from resources; nothing here parses it.
        fragment.mVideoViewAspectRatio = resources.getString(R.string.aspect_ratio_for_video);
    }

    /*
     * Clear reference to nullify fragment objects.
     * */
    @Override
    public void unbind() {
        VideoDetailV2Fragment target = fragment;
        // The fragment reference is nulled on the first unbind, so a repeated call fails here
        // before anything else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;
        target.mSwipeRefreshLayout = null;
        target.mCoordinatorLayout = null;
        target.mNestedScrollView = null;
        target.mMainContainer = null;

        target.mTvVideoTitle = null;
        target.mVideoPlayerContainer = null;
        target.mVideoThumbnailGroup = null;
        target.mIvVideoImage = null;
        target.mIvVideoBlurImage = null;
        target.mIvVideoPlayIcon = null;
        target.mPbVideoLoader = null;
        target.mPlayerView = null;

        target.mCommentFooterContainer = null;

        // playIconView was set in the constructor, so it is non-null here; removing the listener
        // drops the view's reference to the fragment.
        playIconView.setOnClickListener(null);
        playIconView = null;
        // Called last, so the base class clears its own bindings only after this class's fields
        // and listener are gone.
        super.unbind();
    }
}
