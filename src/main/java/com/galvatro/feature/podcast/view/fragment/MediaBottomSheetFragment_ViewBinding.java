/*
 * Binds the media sheet fragment to its layout. The constructor looks up each required view by id,
 * casts it to the type of the matching fragment field and stores it there, then attaches debounced
 * click listeners that forward to the fragment's handler methods. After the views, it loads
 * colours, pixel sizes, a drawable and strings from resources into fragment fields. Views that
 * receive a listener are also kept in this object's own fields so unbind can detach them. unbind
 * undoes the view work in reverse roles, clearing fragment fields and listeners before handing off
 * to the base binding, and it may succeed only once per binding.
 */
package com.galvatro.feature.podcast.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Extends the base binding, so the base class binds its own views first through super(target,
 * source) and releases them last through super.unbind().
 */
public class MediaBottomSheetFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and non-null until unbind; unbind treats null here as the sign that
   * bindings were already cleared.
   */
  private MediaBottomSheetFragment target;

  /**
   * Each of these View fields holds a view that got a click listener and exists only so unbind can
   * set that listener to null; the fragment's own view fields are cleared separately.
   */
  private View viewExpandedTitle;

  private View viewMediaTitle;

  private View viewThumbContainer;

  private View viewNowPlaying;

  private View viewPlay;

  private View viewClose;

  private View viewDownArrow;

  private View viewForward;

  private View viewRewind;

  private View viewExpandedPlay;

  private View viewPrevTrack;

  private View viewNextTrack;

  private View viewFastForward;

  /**
   * Must run on the UI thread, as the annotation states, because it reads views and sets listeners
   * on them.
   */
  @UiThread
  public MediaBottomSheetFragment_ViewBinding(final MediaBottomSheetFragment target, View source) {
    // The base binding runs first, so its views are already set on the fragment before any of the
    // views below are looked up.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, naming the quoted field in the
    // message, and castView throws when the found view is not of the given class. Because of this,
    // a layout change that drops or retypes any id here makes binding fail at construction rather
    // than later.
    view = Utils.findRequiredView(source, R.id.cl_media_sheet_view_container, "field 'mClMediaSheetViewContainer'");
    target.mClMediaSheetViewContainer = Utils.castView(view, R.id.cl_media_sheet_view_container, "field 'mClMediaSheetViewContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.media_sheet_bottom_scroll, "field 'mNestedScrollView'");
    target.mNestedScrollView = Utils.castView(view, R.id.media_sheet_bottom_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.cl_media_sheet_content_controller, "field 'mClMediaSheetContentController'");
    target.mClMediaSheetContentController = Utils.castView(view, R.id.cl_media_sheet_content_controller, "field 'mClMediaSheetContentController'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_top_bar_container, "field 'mClTopBarContainer'");
    target.mClTopBarContainer = Utils.castView(view, R.id.cl_top_bar_container, "field 'mClTopBarContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.group_media_sheet_collapsed_controller, "field 'mGroupCollapsedViewController'");
    target.mGroupCollapsedViewController = Utils.castView(view, R.id.group_media_sheet_collapsed_controller, "field 'mGroupCollapsedViewController'", Group.class);
    view = Utils.findRequiredView(source, R.id.group_media_sheet_expanded_controller, "field 'mGroupExpandedViewController'");
    target.mGroupExpandedViewController = Utils.castView(view, R.id.group_media_sheet_expanded_controller, "field 'mGroupExpandedViewController'", Group.class);
    view = Utils.findRequiredView(source, R.id.cl_media_sheet_title_container, "field 'mClMediaSheetTitleContainerInExpandMode'");
    target.mClMediaSheetTitleContainerInExpandMode = Utils.castView(view, R.id.cl_media_sheet_title_container, "field 'mClMediaSheetTitleContainerInExpandMode'", ConstraintLayout.class);
    // The description names both the field and the handler because this one view backs the field
    // and the click method; the same pattern holds for every view below that gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_expanded_view_title, "field 'mTvExpandedViewTitle' and method 'onMediaTitleClick'");
    target.mTvExpandedViewTitle = Utils.castView(view, R.id.tv_expanded_view_title, "field 'mTvExpandedViewTitle'", AppCompatTextView.class);
    // Kept for unbind, since the fragment field alone is nulled there and would leave the listener
    // attached.
    viewExpandedTitle = view;
    // DebouncingOnClickListener keeps one static enabled flag shared by all its instances: after a
    // click, further clicks on any debounced view are dropped until a posted runnable turns the
    // flag back on. This prevents a quick double tap from calling two handlers at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMediaTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_media_sheet_author_name, "field 'mTvMediaSheetAuthorName'");
    target.mTvMediaSheetAuthorName = Utils.castView(view, R.id.tv_media_sheet_author_name, "field 'mTvMediaSheetAuthorName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_media_sheet_expanded_view_now_playing, "field 'mTvExpandedNowPlaying'");
    target.mTvExpandedNowPlaying = Utils.castView(view, R.id.tv_media_sheet_expanded_view_now_playing, "field 'mTvExpandedNowPlaying'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.group_media_sheet_collapsed_title, "field 'mGroupCollapsedTitle'");
    target.mGroupCollapsedTitle = Utils.castView(view, R.id.group_media_sheet_collapsed_title, "field 'mGroupCollapsedTitle'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_media_title, "field 'mTvBottomSheetMediaTitle' and method 'onMediaSheetTitleClick'");
    target.mTvBottomSheetMediaTitle = Utils.castView(view, R.id.tv_bottom_sheet_media_title, "field 'mTvBottomSheetMediaTitle'", AppCompatTextView.class);
    viewMediaTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMediaSheetTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_media_thumb_container, "field 'mCvMediaThumbContainer' and method 'onMediaThumbnailClick'");
    target.mCvMediaThumbContainer = Utils.castView(view, R.id.cv_media_thumb_container, "field 'mCvMediaThumbContainer'", CardView.class);
    viewThumbContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMediaThumbnailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_sheet_media_image, "field 'mIvBottomSheetMediaImage'");
    target.mIvBottomSheetMediaImage = Utils.castView(view, R.id.iv_home_sheet_media_image, "field 'mIvBottomSheetMediaImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_sheet_blur_media_image, "field 'mIvBottomSheetMediaBlurImage'");
    target.mIvBottomSheetMediaBlurImage = Utils.castView(view, R.id.iv_home_sheet_blur_media_image, "field 'mIvBottomSheetMediaBlurImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.pb_bottom_sheet_media_loader, "field 'mPbBottomSheetMediaLoader'");
    target.mPbBottomSheetMediaLoader = Utils.castView(view, R.id.pb_bottom_sheet_media_loader, "field 'mPbBottomSheetMediaLoader'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_media_now_playing, "field 'mTvBottomSheetMediaNowPlaying' and method 'onNowPlayingClick'");
    target.mTvBottomSheetMediaNowPlaying = Utils.castView(view, R.id.tv_bottom_sheet_media_now_playing, "field 'mTvBottomSheetMediaNowPlaying'", AppCompatTextView.class);
    viewNowPlaying = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNowPlayingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_media_sheet_expanded_view_controller_container, "field 'mClExpandedViewControllerContainer'");
    target.mClExpandedViewControllerContainer = Utils.castView(view, R.id.cl_media_sheet_expanded_view_controller_container, "field 'mClExpandedViewControllerContainer'", ConstraintLayout.class);
    // This collapsed play button and the expanded play view bound further down both call
    // onBottomSheetMediaPlayButtonClick, so one handler serves both states; each still has its own
    // field here so both listeners get removed.
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_play, "field 'mIvBottomSheetMediaPlay' and method 'onBottomSheetMediaPlayButtonClick'");
    target.mIvBottomSheetMediaPlay = Utils.castView(view, R.id.iv_home_media_sheet_play, "field 'mIvBottomSheetMediaPlay'", AppCompatImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomSheetMediaPlayButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_close, "field 'mIvBottomSheetMediaClose' and method 'onBottomSheetMediaCloseButtonClick'");
    target.mIvBottomSheetMediaClose = Utils.castView(view, R.id.iv_home_media_sheet_close, "field 'mIvBottomSheetMediaClose'", AppCompatImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomSheetMediaCloseButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_expanded_forward, "field 'mIvBottomSheetForward' and method 'onForwardClick'");
    target.mIvBottomSheetForward = Utils.castView(view, R.id.iv_home_media_sheet_expanded_forward, "field 'mIvBottomSheetForward'", AppCompatImageView.class);
    viewForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onForwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_expanded_rewind, "field 'mIvBottomSheetRewind' and method 'onRewindClick'");
    target.mIvBottomSheetRewind = Utils.castView(view, R.id.iv_home_media_sheet_expanded_rewind, "field 'mIvBottomSheetRewind'", AppCompatImageView.class);
    viewRewind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRewindClick();
      }
    });
    // Same handler as the collapsed play button above, stored separately in viewExpandedPlay.
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_expanded_play, "field 'mIvExpandedViewPlay' and method 'onBottomSheetMediaPlayButtonClick'");
    target.mIvExpandedViewPlay = Utils.castView(view, R.id.iv_home_media_sheet_expanded_play, "field 'mIvExpandedViewPlay'", AppCompatImageView.class);
    viewExpandedPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomSheetMediaPlayButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_prev_track, "field 'mIvMediaSheetPrevTrack' and method 'onPrevTrackClick'");
    target.mIvMediaSheetPrevTrack = Utils.castView(view, R.id.iv_home_media_sheet_prev_track, "field 'mIvMediaSheetPrevTrack'", AppCompatImageView.class);
    viewPrevTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPrevTrackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_next_track, "field 'mIvMediaSheetNextTrack' and method 'onNextTrackClick'");
    target.mIvMediaSheetNextTrack = Utils.castView(view, R.id.iv_home_media_sheet_next_track, "field 'mIvMediaSheetNextTrack'", AppCompatImageView.class);
    viewNextTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextTrackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_media_progress_container, "field 'mFlMediaProgressContainer'");
    target.mFlMediaProgressContainer = Utils.castView(view, R.id.fl_media_progress_container, "field 'mFlMediaProgressContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.sb_media_sheet_progress, "field 'mSbBottomSheetMediaProgress'");
    target.mSbBottomSheetMediaProgress = Utils.castView(view, R.id.sb_media_sheet_progress, "field 'mSbBottomSheetMediaProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_media_sheet_fast_forward, "field 'mTvMediaFastForward' and method 'onFastForwardClick'");
    target.mTvMediaFastForward = Utils.castView(view, R.id.tv_media_sheet_fast_forward, "field 'mTvMediaFastForward'", AppCompatTextView.class);
    viewFastForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFastForwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_media_sheet_current_time, "field 'mTvMediaCurrentTime'");
    target.mTvMediaCurrentTime = Utils.castView(view, R.id.tv_media_sheet_current_time, "field 'mTvMediaCurrentTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_media_sheet_remaining_time, "field 'mTvMediaRemainingTime'");
    target.mTvMediaRemainingTime = Utils.castView(view, R.id.tv_media_sheet_remaining_time, "field 'mTvMediaRemainingTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_media_sheet_duration, "field 'mTvMediaSheetDurationText'");
    target.mTvMediaSheetDurationText = Utils.castView(view, R.id.tv_media_sheet_duration, "field 'mTvMediaSheetDurationText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_media_sheet_up_next, "field 'mTvUpNext'");
    target.mTvUpNext = Utils.castView(view, R.id.tv_media_sheet_up_next, "field 'mTvUpNext'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rv_media_sheet_up_next_list, "field 'mRvUpNextList'");
    target.mRvUpNextList = Utils.castView(view, R.id.rv_media_sheet_up_next_list, "field 'mRvUpNextList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.group_media_sheet_up_next, "field 'mGroupUpNext'");
    target.mGroupUpNext = Utils.castView(view, R.id.group_media_sheet_up_next, "field 'mGroupUpNext'", Group.class);
    // This view has no fragment field, only a click handler, so viewDownArrow is its sole
    // reference and unbind has no fragment field to clear for it.
    view = Utils.findRequiredView(source, R.id.ic_media_sheet_down_arrow, "method 'onDownArrowClick'");
    viewDownArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDownArrowClick();
      }
    });
    // Resources come from the context of source, the root view being bound, and are read only
    // after every view lookup has succeeded.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the colour as an ARGB int resolved through this context, and
    // the fragment keeps that int rather than the resource id.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mDisablePrevAndNextTrackIconColor = ContextCompat.getColor(context, R.color.podcast_next_prev_disable_color);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    // getDimensionPixelSize rounds to a whole int; if a resource resolves to 137.5 pixels it
    // returns 138.
    target.mOriginalThumbContainerWidth = res.getDimensionPixelSize(R.dimen.dimen_64dp);
    target.mOriginalThumbContainerHeight = res.getDimensionPixelSize(R.dimen.dimen_50dp);
    target.mMediaBottomSheetBottomMargin = res.getDimensionPixelSize(R.dimen.dimen_65dp);
    target.mSeekBarSidePadding = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mMediaBottomSheetSideMarginWhilePlaying = res.getDimensionPixelSize(R.dimen.dimen_30dp);
    target.mMediaBottomSheetSideMarginWhilePaused = res.getDimensionPixelSize(R.dimen.dimen_54dp);
    target.mDimen5Dp = res.getDimensionPixelSize(R.dimen.dimen_5dp);
    target.mMediaBottomSheetActionControllerTopMargin = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mPaddingNormal = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mDimen10Dp = res.getDimensionPixelSize(R.dimen.dimen_10dp);
    target.mSeekBarContainerBottomSpaceInExtended = res.getDimensionPixelSize(R.dimen.dimen_22dp);
    target.mSeekBarThumbSizeWhenPaused = res.getDimensionPixelSize(R.dimen.dimen_12dp);
    target.mSeekBarContainerHeightWhenPlaying = res.getDimensionPixelSize(R.dimen.dimen_26dp);
    target.mSeekBarContainerSideSpacingWhenExpandedAndAudioPlaying = res.getDimensionPixelSize(R.dimen.dimen_20dp);
    // getDimension keeps the unrounded float, so the same 137.5-pixel resource would give 137.5f
    // here instead of 138.
    target.mTopBarHeight = res.getDimension(R.dimen.dimen_48dp);
    target.mExpandedViewTitleHeight = res.getDimension(R.dimen.dimen_96dp);
    target.mExpandedControllerHeight = res.getDimension(R.dimen.dimen_200dp);
    // The same two dimension resources as mOriginalThumbContainerHeight and
    // mOriginalThumbContainerWidth are read again as floats, so the fragment holds both a rounded
    // int and an exact float for each. A change to either resource moves both fields.
    target.mThumbnailContainerInitialHeight = res.getDimension(R.dimen.dimen_50dp);
    target.mThumbnailContainerInitialWidth = res.getDimension(R.dimen.dimen_64dp);
    target.mMediaBottomSheetUpNextHeight = res.getDimensionPixelSize(R.dimen.dimen_40dp);
    target.mAudioPlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_audio_big_card_v2_default_background);
    // Each string is read once here, so the fragment keeps the text of the configuration in effect
    // when the binding was made.
    target.mPlayNowText = res.getString(R.string.play_now_text);
    target.mMediaNowPlayingText = res.getString(R.string.now_playing_text);
    target.mMediaContinuePlayingText = res.getString(R.string.continue_playing_text);
    target.mMediaPlayAgainText = res.getString(R.string.play_again_text);
    target.mMinusString = res.getString(R.string.minus_sign);
    target.mDurationText = res.getString(R.string.duration_text);
    target.mText1X = res.getString(R.string.text_1_x);
    target.mText1_2_5_x = res.getString(R.string.text_1_2_5_x);
    target.mText_1_5_X = res.getString(R.string.text_1_5_x);
    target.mUpNextString = res.getString(R.string.up_next);
    target.mMediaDefaultTimeLabel = res.getString(R.string.publishvideostream_stopwatch_reset);
  }

  /**
   * Must be called at most once; the constructor's field writes are undone here, while the colour,
   * size, drawable and string fields keep their values.
   */
  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // call throws IllegalStateException instead of working on views that are already gone.
    MediaBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset to null; the resource values loaded in the constructor stay on
    // the fragment.
    target.mClMediaSheetViewContainer = null;
    target.mNestedScrollView = null;
    target.mClMediaSheetContentController = null;
    target.mClTopBarContainer = null;
    target.mGroupCollapsedViewController = null;
    target.mGroupExpandedViewController = null;
    target.mClMediaSheetTitleContainerInExpandMode = null;
    target.mTvExpandedViewTitle = null;
    target.mTvMediaSheetAuthorName = null;
    target.mTvExpandedNowPlaying = null;
    target.mGroupCollapsedTitle = null;
    target.mTvBottomSheetMediaTitle = null;
    target.mCvMediaThumbContainer = null;
    target.mIvBottomSheetMediaImage = null;
    target.mIvBottomSheetMediaBlurImage = null;
    target.mPbBottomSheetMediaLoader = null;
    target.mTvBottomSheetMediaNowPlaying = null;
    target.mClExpandedViewControllerContainer = null;
    target.mIvBottomSheetMediaPlay = null;
    target.mIvBottomSheetMediaClose = null;
    target.mIvBottomSheetForward = null;
    target.mIvBottomSheetRewind = null;
    target.mIvExpandedViewPlay = null;
    target.mIvMediaSheetPrevTrack = null;
    target.mIvMediaSheetNextTrack = null;
    target.mFlMediaProgressContainer = null;
    target.mSbBottomSheetMediaProgress = null;
    target.mTvMediaFastForward = null;
    target.mTvMediaCurrentTime = null;
    target.mTvMediaRemainingTime = null;
    target.mTvMediaSheetDurationText = null;
    target.mTvUpNext = null;
    target.mRvUpNextList = null;
    target.mGroupUpNext = null;

    // Each anonymous listener captures target, so a view that outlived unbind would otherwise keep
    // the fragment reachable and could still call its handlers; removing the listener and then
    // dropping the view cuts both links.
    viewExpandedTitle.setOnClickListener(null);
    viewExpandedTitle = null;
    viewMediaTitle.setOnClickListener(null);
    viewMediaTitle = null;
    viewThumbContainer.setOnClickListener(null);
    viewThumbContainer = null;
    viewNowPlaying.setOnClickListener(null);
    viewNowPlaying = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewForward.setOnClickListener(null);
    viewForward = null;
    viewRewind.setOnClickListener(null);
    viewRewind = null;
    viewExpandedPlay.setOnClickListener(null);
    viewExpandedPlay = null;
    viewPrevTrack.setOnClickListener(null);
    viewPrevTrack = null;
    viewNextTrack.setOnClickListener(null);
    viewNextTrack = null;
    viewFastForward.setOnClickListener(null);
    viewFastForward = null;
    viewDownArrow.setOnClickListener(null);
    viewDownArrow = null;

    // The base binding clears its own views last, after every field owned by this class has been
    // released.
    super.unbind();
  }
}
