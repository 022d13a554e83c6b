/*
 * Connects PodcastDetailV2Fragment to its inflated layout on top of the base card-detail binding.
 * The superclass constructor binds the inherited fields first. This class then finds the podcast
 * player views, wires four debounced click handlers, and loads colors, strings, pixel sizes and a
 * drawable into the fragment. The four clicked views are kept in fields so unbind() can detach
 * their listeners. unbind() clears this class's views and listeners before delegating to
 * super.unbind(), so one call releases both layers.
 */
package com.galvatro.feature.podcastDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.google.android.material.card.MaterialCardView;

/**
 * ButterKnife binding for {@link PodcastDetailV2Fragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class PodcastDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Kept separately from the superclass's own reference; a null value marks this layer as already
   * unbound.
   */
  private PodcastDetailV2Fragment target;

  /**
   * Kept only so unbind() can detach the playback-speed listener.
   */
  private View tvPlaybackSpeedView;

  private View ivControllerPlayView;

  private View appCompatImageViewPodcastDetailV2AudioRewindView;

  private View appCompatImageViewPodcastDetailV2AudioForwardView;

  @UiThread
  public PodcastDetailV2Fragment_ViewBinding(final PodcastDetailV2Fragment target, View source) {
    // The base binding runs first, so inherited fields are already set when the podcast views are
    // looked up. A missing base view throws before any of these fields are touched.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, naming the
    // quoted field in the error.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_podcastDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_podcastDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mIvPodcastBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_podcastDetailV2_quizBlurImage, "field 'mIvPodcastBlurImage'", AppCompatImageView.class);
    target.mIvPodcastImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_podcastDetailV2_quizImage, "field 'mIvPodcastImage'", AppCompatImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_podcastDetailV2_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvAudioCurrentTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_podcastDetailV2_audioCurrentTime, "field 'mTvAudioCurrentTime'", AppCompatTextView.class);
    target.mTvAudioRemainingTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_podcastDetailV2_audioRemainingTime, "field 'mTvAudioRemainingTime'", AppCompatTextView.class);
    // Looked up once, then stored in mTvPlaybackSpeed and given the onFastForwardClick listener,
    // so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_podcastDetailV2_fastForward, "field 'mTvPlaybackSpeed' and method 'onFastForwardClick'");
    target.mTvPlaybackSpeed = Utils.castView(view, R.id.appCompatTextView_podcastDetailV2_fastForward, "field 'mTvPlaybackSpeed'", AppCompatTextView.class);
    tvPlaybackSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFastForwardClick();
      }
    });
    target.mSbAudioProgress = Utils.findRequiredViewAsType(source, R.id.seekBar_podcastDetailV2_audioProgress, "field 'mSbAudioProgress'", SeekBar.class);
    target.mFlSeekBarContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_podcastDetailV2_audioProgressContainer, "field 'mFlSeekBarContainer'", FrameLayout.class);
    target.mPodcastImageContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_podcastDetailV2_quizImageContainer, "field 'mPodcastImageContainer'", MaterialCardView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_podcastDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.appCompatImageView_podcastDetailV2_audioPlay, "field 'mIvControllerPlay' and method 'onAudioPlayPauseClick'");
    target.mIvControllerPlay = Utils.castView(view, R.id.appCompatImageView_podcastDetailV2_audioPlay, "field 'mIvControllerPlay'", AppCompatImageView.class);
    ivControllerPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioPlayPauseClick();
      }
    });
    // Rewind and forward have a click method but no field, so the view is only held here for later
    // listener removal and is never cast.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_podcastDetailV2_audioRewind, "method 'onAudioRewind'");
    appCompatImageViewPodcastDetailV2AudioRewindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioRewind();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatImageView_podcastDetailV2_audioForward, "method 'onAudioForward'");
    appCompatImageViewPodcastDetailV2AudioForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioForward();
      }
    });

    // Every resource value is read once at bind time and stays on the fragment after unbind(),
    // which nulls only view fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the color through the context in a way that works across API levels.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mText1X = res.getString(R.string.text_1_x);
    target.mText1_2_5_x = res.getString(R.string.text_1_2_5_x);
    target.mText_1_5_X = res.getString(R.string.text_1_5_x);
    target.mMinusString = res.getString(R.string.minus_sign);
    target.mDefaultTimeText = res.getString(R.string.tele_record_default_time);
    // getDimensionPixelSize converts a dp dimension to whole pixels for the current density. For
    // example, 54dp at density 2.0 gives 108 px.
    target.mSideSpacingWhenAudioPaused = res.getDimensionPixelSize(R.dimen.dimen_54dp);
    target.mSideSpacingWhenAudioPlaying = res.getDimensionPixelSize(R.dimen.dimen_30dp);
    // At density 3.0, the 22dp and 12dp thumb sizes become 66 px and 36 px.
    target.mSeekBarThumbSizeIWhenPlaying = res.getDimensionPixelSize(R.dimen.dimen_22dp);
    target.mSeekBarThumbSizeWhenPaused = res.getDimensionPixelSize(R.dimen.dimen_12dp);
    target.mPlayContainerTopMarginWhenAudioPaused = res.getDimensionPixelSize(R.dimen.dimen_64dp);
    target.mPlayContainerTopMarginWhenAudioPlaying = res.getDimensionPixelSize(R.dimen.dimen_24dp);
    target.mPodcastPlaceholderImage = ContextCompat.getDrawable(context, R.drawable.ic_audio_big_card_v2_default_background);
  }

  @Override
  public void unbind() {
    PodcastDetailV2Fragment target = this.target;
    // Guards against a second unbind(); on a repeat call super.unbind() is never reached because
    // this throws first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views bound in this class are nulled here; super.unbind() handles the fields it bound
    // itself.
    target.mNestedScrollView = null;
    target.mCoordinatorLayout = null;
    target.mIvPodcastBlurImage = null;
    target.mIvPodcastImage = null;
    target.mTvTitle = null;
    target.mTvAudioCurrentTime = null;
    target.mTvAudioRemainingTime = null;
    target.mTvPlaybackSpeed = null;
    target.mSbAudioProgress = null;
    target.mFlSeekBarContainer = null;
    target.mPodcastImageContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mIvControllerPlay = null;

    // Listeners are detached through the stored views, because mTvPlaybackSpeed and
    // mIvControllerPlay were nulled above and the rewind and forward views have no fragment field.
    tvPlaybackSpeedView.setOnClickListener(null);
    tvPlaybackSpeedView = null;
    ivControllerPlayView.setOnClickListener(null);
    ivControllerPlayView = null;
    appCompatImageViewPodcastDetailV2AudioRewindView.setOnClickListener(null);
    appCompatImageViewPodcastDetailV2AudioRewindView = null;
    appCompatImageViewPodcastDetailV2AudioForwardView.setOnClickListener(null);
    appCompatImageViewPodcastDetailV2AudioForwardView = null;

    // Called last, after this layer is cleared, so a failure in the base unbind still leaves this
    // layer released.
    super.unbind();
  }
}
