/*
 * Wires the project detail layout into a ProjectDetailV2Fragment. The constructor first lets the
 * card detail base binding bind its part. It then looks up each required view by id, casts it and
 * stores it on the fragment, and attaches debounced click listeners that call the fragment's
 * handler methods. Last, it loads colors, pixel sizes, drawables and strings from the view's
 * resources. The binding keeps the fragment and every view that got a listener so that unbind can
 * release them; unbind works only once, leaving the fragment's view fields null and then releasing
 * the base binding.
 */
package com.galvatro.feature.projectDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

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
import com.galvatro.view.ReadMoreTextView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ProjectDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * The fragment being bound, set in the constructor and cleared in unbind, where a null value
   * marks the binding as already released.
   */
  private ProjectDetailV2Fragment fragmentTarget;

  /**
   * Each View field below keeps a view whose click listener this binding set, so unbind can detach
   * it. The audio forward and rewind buttons and the three count labels have no matching field on
   * the fragment and are reachable only through these fields.
   */
  private View imageContainerView;

  private View seeAttachmentButton;

  private View audioPlayPauseView;

  private View videoPlayIconView;

  private View assignedCountView;

  private View submittedCountView;

  private View gradedCountView;

  private View thumbnailContainerView;

  private View viewSubmissionButtonView;

  private View addSubmissionButtonView;

  private View removeSubmissionView;

  private View submissionLinkView;

  private View submitAssignmentView;

  private View audioForwardView;

  private View audioRewindView;

  private View assignedCountLabelView;

  private View submittedCountLabelView;

  private View gradedCountLabelView;

  /**
   * Reads and changes views, so it must run on the main thread. If an id is absent from source or
   * its view has the wrong class, the Utils lookups throw, and the description string passed with
   * each lookup names the field or method that asked for it in that error.
   */
  @UiThread
  public ProjectDetailV2Fragment_ViewBinding(ProjectDetailV2Fragment target, View source) {
    // The base binding runs first, so the fields it owns are bound before this class fills in the
    // project-specific ones.
    super(target, source);

    this.fragmentTarget = target;

    // Reused for each view that needs both a field and a listener: findRequiredView fetches it
    // uncast, so the same object can be cast for the field, kept for unbind and given a listener.
    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_projectDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_projectDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_projectDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mCommentFooterContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_projectDetailV2_cardDetailFooterContainer, "field 'mCommentFooterContainer'", FrameLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_projectDetailV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mAttachmentContainer = Utils.findRequiredViewAsType(source, R.id.layout_project_attachment_container, "field 'mAttachmentContainer'", ConstraintLayout.class);
    // Views that are both a fragment field and a click target use two steps: findRequiredView,
    // then castView, which checks the class and names the field if it does not match.
    view = Utils.findRequiredView(source, R.id.materialCardView_multiQuestionAttachment_quizImageContainer, "field 'mProjectImageContainer' and method 'onImageContainerClick'");
    target.mProjectImageContainer = Utils.castView(view, R.id.materialCardView_multiQuestionAttachment_quizImageContainer, "field 'mProjectImageContainer'", MaterialCardView.class);
    imageContainerView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // accepted click's re-enable post has run on the main thread. That gate is shared by all such
    // listeners, so two taps on different bound views in that window run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, which is why unbind removes listeners: otherwise the views
        // would keep the fragment reachable after unbind.
        target.onImageContainerClick();
      }
    });
    target.mIvProjectAttachmentImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_quizImage, "field 'mIvProjectAttachmentImage'", AppCompatImageView.class);
    target.mIvProjectAttachmentBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_quizBlurImage, "field 'mIvProjectAttachmentBlurImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionAttachment_seeAttachment, "field 'mBtnSeeAttachment' and method 'onSeeAttachmentClick'");
    target.mBtnSeeAttachment = Utils.castView(view, R.id.materialButton_multiQuestionAttachment_seeAttachment, "field 'mBtnSeeAttachment'", MaterialButton.class);
    seeAttachmentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAttachmentClick();
      }
    });
    // One view serves as both play and pause control; which action happens is left to
    // onAudioPlayPauseClick.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioPlay, "field 'mIvControllerPlay' and method 'onAudioPlayPauseClick'");
    target.mIvControllerPlay = Utils.castView(view, R.id.appCompatImageView_multiQuestionAttachment_audioPlay, "field 'mIvControllerPlay'", AppCompatImageView.class);
    audioPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioPlayPauseClick();
      }
    });
    // The seek bar and the two time texts are bound without listeners; any progress handling has
    // to be set up by the fragment itself.
    target.mSbAudioProgress = Utils.findRequiredViewAsType(source, R.id.seekBar_multiQuestionAttachment_audioProgress, "field 'mSbAudioProgress'", SeekBar.class);
    target.mTvAudioCurrentTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionAttachment_audioCurrentTime, "field 'mTvAudioCurrentTime'", AppCompatTextView.class);
    target.mTvAudioRemainingTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionAttachment_audioRemainingTime, "field 'mTvAudioRemainingTime'", AppCompatTextView.class);
    // These are ConstraintLayout groups, so a visibility change on one applies to every view it
    // references.
    target.mAudioViewsGroup = Utils.findRequiredViewAsType(source, R.id.group_multiQuestionAttachment_audioViews, "field 'mAudioViewsGroup'", Group.class);
    target.mVideoThumbnailGroup = Utils.findRequiredViewAsType(source, R.id.group_multiQuestionAttachment_videoThumbnail, "field 'mVideoThumbnailGroup'", Group.class);
    target.mIvVideoImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_videoImage, "field 'mIvVideoImage'", AppCompatImageView.class);
    target.mIvVideoBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_videoBlurImage, "field 'mIvVideoBlurImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon, "field 'mIvVideoPlayIcon' and method 'onVideoPlayIconClick'");
    target.mIvVideoPlayIcon = Utils.castView(view, R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon, "field 'mIvVideoPlayIcon'", AppCompatImageView.class);
    videoPlayIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoPlayIconClick();
      }
    });
    target.mPbVideoLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_multiQuestionAttachment_videoLoader, "field 'mPbVideoLoader'", ProgressBar.class);
    // ExoPlayer's PlayerView is only stored here; no player is attached to it by this binding.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView_multiQuestionAttachment_videoView, "field 'mPlayerView'", PlayerView.class);
    target.mVideoPlayerViewContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_multiQuestionAttachment_playerViewContainer, "field 'mVideoPlayerViewContainer'", MaterialCardView.class);
    // The assigned, submitted and graded counts each share a handler with their matching label
    // bound further down, so tapping the number or its label has the same result.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_projectDetailV2_assignedCount, "field 'mAssignedCountView' and method 'assignedUserOnClick'");
    target.mAssignedCountView = Utils.castView(view, R.id.appCompatTextView_projectDetailV2_assignedCount, "field 'mAssignedCountView'", AppCompatTextView.class);
    assignedCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.assignedUserOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_projectDetailV2_submittedCount, "field 'mSubmittedCountView' and method 'submittedUserOnClick'");
    target.mSubmittedCountView = Utils.castView(view, R.id.appCompatTextView_projectDetailV2_submittedCount, "field 'mSubmittedCountView'", AppCompatTextView.class);
    submittedCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submittedUserOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_projectDetailV2_gradedCount, "field 'mGradedCountView' and method 'gradedUserOnClick'");
    target.mGradedCountView = Utils.castView(view, R.id.appCompatTextView_projectDetailV2_gradedCount, "field 'mGradedCountView'", AppCompatTextView.class);
    gradedCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gradedUserOnClick();
      }
    });
    target.mGroupMetricInfo = Utils.findRequiredViewAsType(source, R.id.group_projectDetailV2_metricInfoGroup, "field 'mGroupMetricInfo'", Group.class);
    // This card is a different view from mProjectImageContainer above and calls a different
    // handler, onProjectImageClicked rather than onImageContainerClick.
    view = Utils.findRequiredView(source, R.id.materialCardView_projectDetailV2_projectImageContainer, "field 'mThumbnailContainer' and method 'onProjectImageClicked'");
    target.mThumbnailContainer = Utils.castView(view, R.id.materialCardView_projectDetailV2_projectImageContainer, "field 'mThumbnailContainer'", MaterialCardView.class);
    thumbnailContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectImageClicked();
      }
    });
    target.mIvProjectImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_projectDetailV2_projectImage, "field 'mIvProjectImage'", AppCompatImageView.class);
    target.mIvProjectBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_projectDetailV2_projectBlurImage, "field 'mIvProjectBlurImage'", AppCompatImageView.class);
    // Title and description are cast to ReadMoreTextView, so the layout must declare that class
    // for these ids or the cast throws.
    target.mTvProjectTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectDetailV2_title, "field 'mTvProjectTitle'", ReadMoreTextView.class);
    target.mTvProjectDescription = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectDetailV2_description, "field 'mTvProjectDescription'", ReadMoreTextView.class);
    target.mTvProjectGradeScaleValue = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectDetailV2_gradeScaleLabelValue, "field 'mTvProjectGradeScaleValue'", AppCompatTextView.class);
    target.mTvProjectGraderValue = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectDetailV2_graderValue, "field 'mTvProjectGraderValue'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.materialButton_projectDetailV2_viewSubmission, "field 'mViewSubmissionButton' and method 'viewSubmissionClick'");
    target.mViewSubmissionButton = Utils.castView(view, R.id.materialButton_projectDetailV2_viewSubmission, "field 'mViewSubmissionButton'", MaterialButton.class);
    viewSubmissionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewSubmissionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialButton_projectDetailV2_addSubmission, "field 'mAddSubmissionButton' and method 'addSubmissionButtonClick'");
    target.mAddSubmissionButton = Utils.castView(view, R.id.materialButton_projectDetailV2_addSubmission, "field 'mAddSubmissionButton'", MaterialButton.class);
    addSubmissionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSubmissionButtonClick();
      }
    });
    target.mSubmissionPreviewContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_addSubmissionPreview_submissionPreviewContainer, "field 'mSubmissionPreviewContainer'", MaterialCardView.class);
    // The remove control and the link inside the submission preview card each call their own
    // handler; the preview card itself gets no listener.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_addSubmissionPreview_removeSubmission, "field 'mRemoveSubmission' and method 'removeSubmissionButtonClick'");
    target.mRemoveSubmission = Utils.castView(view, R.id.appCompatImageView_addSubmissionPreview_removeSubmission, "field 'mRemoveSubmission'", AppCompatImageView.class);
    removeSubmissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeSubmissionButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_addSubmissionPreview_submissionLink, "field 'mSubmissionLink' and method 'submissionLinkClick'");
    target.mSubmissionLink = Utils.castView(view, R.id.appCompatTextView_addSubmissionPreview_submissionLink, "field 'mSubmissionLink'", AppCompatTextView.class);
    submissionLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submissionLinkClick();
      }
    });
    target.mSubmissionGradeLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_addSubmissionPreview_gradeLabel, "field 'mSubmissionGradeLabel'", AppCompatTextView.class);
    target.mSubmissionGradeCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_addSubmissionPreview_gradeCount, "field 'mSubmissionGradeCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.materialButton_addSubmissionPreview_submitAssignment, "field 'mSubmitAssignment' and method 'submitAssignmentClick'");
    target.mSubmitAssignment = Utils.castView(view, R.id.materialButton_addSubmissionPreview_submitAssignment, "field 'mSubmitAssignment'", MaterialButton.class);
    submitAssignmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitAssignmentClick();
      }
    });
    // Bound for its method only: the description names just the handler and no fragment field
    // receives the view, so audioForwardView is the only reference used later to detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioForward, "method 'onAudioForward'");
    audioForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioRewind, "method 'onAudioRewind'");
    audioRewindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioRewind();
      }
    });
    // A second click target for assignedUserOnClick, beside the count view bound above; because
    // the debounce gate is shared, taps on both views that land before it reopens run the handler
    // once.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_projectDetailV2_assignedCountLabel, "method 'assignedUserOnClick'");
    assignedCountLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.assignedUserOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_projectDetailV2_submittedCountLabel, "method 'submittedUserOnClick'");
    submittedCountLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submittedUserOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_projectDetailV2_gradedCountLabel, "method 'gradedUserOnClick'");
    gradedCountLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gradedUserOnClick();
      }
    });

    // Resources come from the source view's context, so the values follow that context's
    // configuration and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color through the context's theme on newer platform
    // versions and through Resources alone on older ones.
    target.mPrimaryColorV2 = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mGreyColor = ContextCompat.getColor(context, R.color.grey);
    // getDimensionPixelSize converts a dimension to whole pixels for the current density, rounding
    // and keeping any non-zero size at least one pixel; for example, a 16dp dimension at density
    // 2.0 gives 32 pixels.
    target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mDimen48Dp = res.getDimensionPixelSize(R.dimen.dimen_48dp);
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mVideoPlaceholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    target.mFullScreenIcon = ContextCompat.getDrawable(context, R.drawable.ic_controller_full_screen);
    target.mFullScreenExitIcon = ContextCompat.getDrawable(context, R.drawable.ic_controller_full_screen_exit);
    target.mProjectImageAspectRatio = res.getString(R.string.aspect_ratio_4_3);
    target.mVideoViewAspectRatio = res.getString(R.string.aspect_ratio_for_video);
    // Each string is read once here, so it reflects the configuration and locale at bind time; a
    // later change reaches these fields only through a new binding.
    target.mMinusString = res.getString(R.string.minus_sign);
    target.mInReviewLabel = res.getString(R.string.in_review_text);
    target.mValidUrlMsg = res.getString(R.string.valid_url_msg);
    target.mUrlLinkSubmissionLabel = res.getString(R.string.url_link_submission_label);
    target.mAddLabel = res.getString(R.string.add);
    target.mInsertLinkLabel = res.getString(R.string.insert_link_message);
    target.mGradeLabel = res.getString(R.string.grade_label);
  }

  /**
   * Releases everything the constructor bound. fragmentTarget is cleared before any other work, so
   * a second call fails at the null check instead of repeating the clean-up.
   */
  @Override
  public void unbind() {
    ProjectDetailV2Fragment target = this.fragmentTarget;
    // fragmentTarget is null only after an earlier unbind, so this check doubles as the guard
    // against releasing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragmentTarget = null;

    // Only view fields are cleared; the colors, sizes, drawables and strings set at the end of the
    // constructor stay on the fragment after unbind.
    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mNestedScrollView = null;
    target.mCommentFooterContainer = null;
    target.mMainContainer = null;
    target.mAttachmentContainer = null;
    target.mProjectImageContainer = null;
    target.mIvProjectAttachmentImage = null;
    target.mIvProjectAttachmentBlurImage = null;
    target.mBtnSeeAttachment = null;
    target.mIvControllerPlay = null;
    target.mSbAudioProgress = null;
    target.mTvAudioCurrentTime = null;
    target.mTvAudioRemainingTime = null;
    target.mAudioViewsGroup = null;
    target.mVideoThumbnailGroup = null;
    target.mIvVideoImage = null;
    target.mIvVideoBlurImage = null;
    target.mIvVideoPlayIcon = null;
    target.mPbVideoLoader = null;
    target.mPlayerView = null;
    target.mVideoPlayerViewContainer = null;
    target.mAssignedCountView = null;
    target.mSubmittedCountView = null;
    target.mGradedCountView = null;
    target.mGroupMetricInfo = null;
    target.mThumbnailContainer = null;
    target.mIvProjectImage = null;
    target.mIvProjectBlurImage = null;
    target.mTvProjectTitle = null;
    target.mTvProjectDescription = null;
    target.mTvProjectGradeScaleValue = null;
    target.mTvProjectGraderValue = null;
    target.mViewSubmissionButton = null;
    target.mAddSubmissionButton = null;
    target.mSubmissionPreviewContainer = null;
    target.mRemoveSubmission = null;
    target.mSubmissionLink = null;
    target.mSubmissionGradeLabel = null;
    target.mSubmissionGradeCount = null;
    target.mSubmitAssignment = null;

    // Removing each listener drops the view's reference to the fragment captured inside it;
    // nulling the field then stops this binding from holding the view.
    imageContainerView.setOnClickListener(null);
    imageContainerView = null;
    seeAttachmentButton.setOnClickListener(null);
    seeAttachmentButton = null;
    audioPlayPauseView.setOnClickListener(null);
    audioPlayPauseView = null;
    videoPlayIconView.setOnClickListener(null);
    videoPlayIconView = null;
    assignedCountView.setOnClickListener(null);
    assignedCountView = null;
    submittedCountView.setOnClickListener(null);
    submittedCountView = null;
    gradedCountView.setOnClickListener(null);
    gradedCountView = null;
    thumbnailContainerView.setOnClickListener(null);
    thumbnailContainerView = null;
    viewSubmissionButtonView.setOnClickListener(null);
    viewSubmissionButtonView = null;
    addSubmissionButtonView.setOnClickListener(null);
    addSubmissionButtonView = null;
    removeSubmissionView.setOnClickListener(null);
    removeSubmissionView = null;
    submissionLinkView.setOnClickListener(null);
    submissionLinkView = null;
    submitAssignmentView.setOnClickListener(null);
    submitAssignmentView = null;
    audioForwardView.setOnClickListener(null);
    audioForwardView = null;
    audioRewindView.setOnClickListener(null);
    audioRewindView = null;
    // The label views are detached like the rest even though the fragment never had fields for
    // them.
    assignedCountLabelView.setOnClickListener(null);
    assignedCountLabelView = null;
    submittedCountLabelView.setOnClickListener(null);
    submittedCountLabelView = null;
    gradedCountLabelView.setOnClickListener(null);
    gradedCountLabelView = null;

    // Runs last, so the base binding releases its own fields and listeners only after this class's
    // references are gone.
    super.unbind();
  }
}
