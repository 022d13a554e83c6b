/*
 * Binds the live-stream bottom bar layout to an AgoraBottomViewFragment. The constructor looks up
 * each view by id inside the fragment's inflated root and stores it in the fragment's fields. It
 * also attaches debounced click listeners that call back into the fragment and preloads three
 * drawables from the root's context. The binding keeps its own references to every clickable view
 * so that unbind can detach those listeners later. Construct it once per inflated view on the UI
 * thread, and call unbind at most once, when the views are torn down.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

public class AgoraBottomViewFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to detect a second call.
   */
  private AgoraBottomViewFragment target;

  /**
   * Each private View field below holds a view that got a click listener, so unbind can clear that
   * listener without going through the fragment's fields.
   */
  private View broadcasterVideoImageView;

  private View broadcasterMicroPhoneImageView;

  private View raiseHandImageView;

  private View viewerCommentTextView;

  private View viewerLikeImageView;

  private View broadcasterCommentTextView;

  private View skillCoinImageView;

  private View broadcasterCameraRotateImageView;

  private View broadcasterMoreOptionsImageView;

  @UiThread
  public AgoraBottomViewFragment_ViewBinding(final AgoraBottomViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing from the layout or the
    // view has another type, so a layout change that drops one of these ids fails here at bind
    // time.
    target.mLiveStreamBroadcasterParentLayout = Utils.findRequiredViewAsType(source, R.id.layout_broadcaster_container_main_layout, "field 'mLiveStreamBroadcasterParentLayout'", ConstraintLayout.class);
    target.mLiveStreamViewerParentLayout = Utils.findRequiredViewAsType(source, R.id.layout_livestream_viewer_container_main_layout, "field 'mLiveStreamViewerParentLayout'", ConstraintLayout.class);
    View view;
    // The lookup result is assigned to `view` inside the call, so one lookup fills both the
    // fragment field and this binding's own reference. The longer description string is only used
    // in the error message when the id is missing.
    target.mBroadcasterVideoImageView = Utils.castView(view = Utils.findRequiredView(source, R.id.broadcaster_video_image_view, "field 'mBroadcasterVideoImageView' and method 'onBroadCasterVideoImageViewClicked'"), R.id.broadcaster_video_image_view, "field 'mBroadcasterVideoImageView'", AppCompatImageView.class);
    broadcasterVideoImageView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click from
    // any such listener is still pending in the same frame, so rapid double taps do not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the only handler here that receives the clicked view. The others call
        // no-argument methods.
        target.onBroadCasterVideoImageViewClicked(v);
      }
    });
    target.mBroadcasterMicroPhoneImageView = Utils.castView(view = Utils.findRequiredView(source, R.id.broadcaster_microphone_image_view, "field 'mBroadcasterMicroPhoneImageView' and method 'onBroadCasterMicrophoneImageViewClicked'"), R.id.broadcaster_microphone_image_view, "field 'mBroadcasterMicroPhoneImageView'", AppCompatImageView.class);
    broadcasterMicroPhoneImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBroadCasterMicrophoneImageViewClicked(v);
      }
    });
    target.mBroadcasterAddCommentContainer = Utils.findRequiredViewAsType(source, R.id.broadcaster_add_comment_container, "field 'mBroadcasterAddCommentContainer'", RelativeLayout.class);
    target.mViewerAddCommentContainer = Utils.findRequiredViewAsType(source, R.id.viewer_add_comment_container, "field 'mViewerAddCommentContainer'", RelativeLayout.class);
    target.mBroadcasterItemsContainer = Utils.findRequiredViewAsType(source, R.id.broadcaster_items_container, "field 'mBroadcasterItemsContainer'", ConstraintLayout.class);
    target.mViewerItemsContainer = Utils.findRequiredViewAsType(source, R.id.viewer_items_container, "field 'mViewerItemsContainer'", ConstraintLayout.class);
    target.mBroadcasterPostCommentView = Utils.findRequiredViewAsType(source, R.id.broadcaster_post_comment_view, "field 'mBroadcasterPostCommentView'", AppCompatAutoCompleteTextView.class);
    target.mViewerPostCommentView = Utils.findRequiredViewAsType(source, R.id.viewer_post_comment_view, "field 'mViewerPostCommentView'", AppCompatAutoCompleteTextView.class);
    // The raise-hand control is cast to a Lottie animation view rather than a plain image, so the
    // layout must declare that type under this id.
    target.mRaiseHandImageView = Utils.castView(view = Utils.findRequiredView(source, R.id.raise_hand_image_view, "field 'mRaiseHandImageView' and method 'onRaiseHandViewClicked'"), R.id.raise_hand_image_view, "field 'mRaiseHandImageView'", LottieAnimationView.class);
    raiseHandImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRaiseHandViewClicked();
      }
    });
    target.mBroadcasterPostCommentText = Utils.findRequiredViewAsType(source, R.id.broadcaster_post_comment_text, "field 'mBroadcasterPostCommentText'", AppCompatTextView.class);
    target.mViewerPostCommentText = Utils.findRequiredViewAsType(source, R.id.viewer_post_comment_text, "field 'mViewerPostCommentText'", AppCompatTextView.class);
    target.mViewerCommentTextView = Utils.castView(view = Utils.findRequiredView(source, R.id.viewer_comment_text_view, "field 'mViewerCommentTextView' and method 'onViewerCommentTextViewClicked'"), R.id.viewer_comment_text_view, "field 'mViewerCommentTextView'", AppCompatTextView.class);
    viewerCommentTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewerCommentTextViewClicked();
      }
    });
    target.mViewerLikeImageView = Utils.castView(view = Utils.findRequiredView(source, R.id.like_image_view, "field 'mViewerLikeImageView' and method 'onLikeViewClicked'"), R.id.like_image_view, "field 'mViewerLikeImageView'", AppCompatImageView.class);
    viewerLikeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeViewClicked();
      }
    });
    target.mBroadcasterCommentTextView = Utils.castView(view = Utils.findRequiredView(source, R.id.broadcaster_comment_text_view, "field 'mBroadcasterCommentTextView' and method 'onBroadCasterCommentViewClicked'"), R.id.broadcaster_comment_text_view, "field 'mBroadcasterCommentTextView'", AppCompatTextView.class);
    broadcasterCommentTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBroadCasterCommentViewClicked();
      }
    });
    // Fetched as a plain View with no cast, so any view type under this id satisfies the binding.
    target.mVerticalDivider = Utils.findRequiredView(source, R.id.vertical_divider, "field 'mVerticalDivider'");
    // These three views are needed only for their click handlers: the fragment gets no field for
    // them, and only this binding keeps them so it can unbind them.
    view = Utils.findRequiredView(source, R.id.skill_coin_image_view, "method 'onSkillCoinViewClicked'");
    skillCoinImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkillCoinViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.broadcaster_camera_rotate_image_view, "method 'onBroadCasterCameraRotateImageViewClicked'");
    broadcasterCameraRotateImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBroadCasterCameraRotateImageViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.broadcaster_more_options_image_view, "method 'onBroadCasterMoreOptionsImageViewClicked'");
    broadcasterMoreOptionsImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBroadCasterMoreOptionsImageViewClicked();
      }
    });

    // The drawables are resolved once, against the inflated root's context, so they follow that
    // context's theme and configuration. unbind does not clear them.
    Context context = source.getContext();
    target.mDrawableCommentLightColor = ContextCompat.getDrawable(context, R.drawable.ic_comment_white_oval_bubble);
    target.mIcRaisedHand = ContextCompat.getDrawable(context, R.drawable.ic_raised_hand);
    target.mIcRaiseHand = ContextCompat.getDrawable(context, R.drawable.ic_raise_hand);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgoraBottomViewFragment target = this.target;
    // Calling unbind a second time throws instead of silently passing, because target was cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so the binding itself stops referencing the
    // fragment even if a later step throws.
    this.target = null;

    // Nulling the view fields means the fragment no longer holds the old view tree after its view
    // is destroyed. Any fragment code that reads these fields after unbind will see null.
    target.mLiveStreamBroadcasterParentLayout = null;
    target.mLiveStreamViewerParentLayout = null;
    target.mBroadcasterVideoImageView = null;
    target.mBroadcasterMicroPhoneImageView = null;
    target.mBroadcasterAddCommentContainer = null;
    target.mViewerAddCommentContainer = null;
    target.mBroadcasterItemsContainer = null;
    target.mViewerItemsContainer = null;
    target.mBroadcasterPostCommentView = null;
    target.mViewerPostCommentView = null;
    target.mRaiseHandImageView = null;
    target.mBroadcasterPostCommentText = null;
    target.mViewerPostCommentText = null;
    target.mViewerCommentTextView = null;
    target.mViewerLikeImageView = null;
    target.mBroadcasterCommentTextView = null;
    target.mVerticalDivider = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable through their click listener.
    broadcasterVideoImageView.setOnClickListener(null);
    broadcasterVideoImageView = null;
    broadcasterMicroPhoneImageView.setOnClickListener(null);
    broadcasterMicroPhoneImageView = null;
    raiseHandImageView.setOnClickListener(null);
    raiseHandImageView = null;
    viewerCommentTextView.setOnClickListener(null);
    viewerCommentTextView = null;
    viewerLikeImageView.setOnClickListener(null);
    viewerLikeImageView = null;
    broadcasterCommentTextView.setOnClickListener(null);
    broadcasterCommentTextView = null;
    skillCoinImageView.setOnClickListener(null);
    skillCoinImageView = null;
    broadcasterCameraRotateImageView.setOnClickListener(null);
    broadcasterCameraRotateImageView = null;
    broadcasterMoreOptionsImageView.setOnClickListener(null);
    broadcasterMoreOptionsImageView = null;
  }
}
