/*
 * Connects QuizDetailV2Fragment's layout to its fields. The constructor first lets the card-detail
 * base binding bind its share. It then looks up each quiz view by id, casts it to the declared
 * type and stores it on the fragment. Debounced click listeners call the fragment's handlers for
 * answering, answering again, the image, the video, the attachment and the audio controls. It ends
 * by resolving dimensions, colors, drawables and strings from the source view's context into
 * fragment fields. The private View fields keep each clickable view, so unbind can detach its
 * listener after clearing the fragment's references and before handing off to the base binding.
 */
package com.galvatro.feature.pollQuizDetailV2.view.fragment;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * ButterKnife binding for {@link QuizDetailV2Fragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class QuizDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled first thing in unbind, so a null value is how a repeated
   * unbind is detected.
   */
  private QuizDetailV2Fragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment holds the same view in
   * mAnswerButton.
   */
  private View answerButtonView;

  private View answerAgainButtonView;

  private View quizImageContainerView;

  private View ivVideoPlayIconView;

  private View btnSeeAttachmentView;

  private View ivControllerPlayView;

  /**
   * The forward and rewind icons have no fragment field, so these two references are this
   * binding's only hold on them for clearing their listeners.
   */
  private View appCompatImageViewMultiQuestionAttachmentAudioForwardView;

  private View appCompatImageViewMultiQuestionAttachmentAudioRewindView;

  @UiThread
  public QuizDetailV2Fragment_ViewBinding(final QuizDetailV2Fragment target, View source) {
    // Runs the base binding first, so the shared card-detail views are on the fragment before any
    // quiz view is looked up; a missing base view fails here before this class binds anything.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: found once as a plain View, cast for the fragment field, and
    // kept in a private field for unbind.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type. The quoted text names the field in that message, so a layout without
    // this id cannot be bound at all.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_quizDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_quizDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_quizDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mCommentFooterContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_quizDetailV2_footerContainer, "field 'mCommentFooterContainer'", FrameLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_quizDetailV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mTvQuizTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_quizDetailV2_title, "field 'mTvQuizTitle'", AppCompatTextView.class);
    target.mAttachmentContainer = Utils.findRequiredViewAsType(source, R.id.layout_quizDetailV2_attachmentContainer, "field 'mAttachmentContainer'", ConstraintLayout.class);
    target.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_quizDetailV2_optionList, "field 'mRvOptionList'", RecyclerView.class);
    // The description names both the field and the click handler, since a missing view breaks
    // both.
    view = Utils.findRequiredView(source, R.id.materialButton_quizDetailV2_answer, "field 'mAnswerButton' and method 'onAnswerButtonClick'");
    target.mAnswerButton = Utils.castView(view, R.id.materialButton_quizDetailV2_answer, "field 'mAnswerButton'", MaterialButton.class);
    answerButtonView = view;
    // Each anonymous listener captures the final target, so the view holds a reference to the
    // fragment until unbind removes the listener. ButterKnife's debouncing drops a further click
    // on any such listener until the main thread has processed the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnswerButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialButton_quizDetailV2_answerAgain, "field 'mAnswerAgainButton' and method 'onAnswerAgainButtonClick'");
    target.mAnswerAgainButton = Utils.castView(view, R.id.materialButton_quizDetailV2_answerAgain, "field 'mAnswerAgainButton'", MaterialButton.class);
    answerAgainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnswerAgainButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialCardView_multiQuestionAttachment_quizImageContainer, "field 'mQuizImageContainer' and method 'onImageContainerClick'");
    target.mQuizImageContainer = Utils.castView(view, R.id.materialCardView_multiQuestionAttachment_quizImageContainer, "field 'mQuizImageContainer'", MaterialCardView.class);
    quizImageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageContainerClick();
      }
    });
    target.mIvQuizImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_quizImage, "field 'mIvQuizImage'", AppCompatImageView.class);
    target.mIvQuizBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_quizBlurImage, "field 'mIvQuizBlurImage'", AppCompatImageView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView_multiQuestionAttachment_videoView, "field 'mPlayerView'", PlayerView.class);
    target.mIvVideoImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_videoImage, "field 'mIvVideoImage'", AppCompatImageView.class);
    target.mIvVideoBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_videoBlurImage, "field 'mIvVideoBlurImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon, "field 'mIvVideoPlayIcon' and method 'onVideoPlayIconClick'");
    target.mIvVideoPlayIcon = Utils.castView(view, R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon, "field 'mIvVideoPlayIcon'", AppCompatImageView.class);
    ivVideoPlayIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoPlayIconClick();
      }
    });
    target.mPbVideoLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_multiQuestionAttachment_videoLoader, "field 'mPbVideoLoader'", ProgressBar.class);
    target.mVideoPlayerViewContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_multiQuestionAttachment_playerViewContainer, "field 'mVideoPlayerViewContainer'", MaterialCardView.class);
    // A ConstraintLayout Group is bound so the fragment can change the visibility of all the views
    // it references in one call.
    target.mVideoThumbnailGroup = Utils.findRequiredViewAsType(source, R.id.group_multiQuestionAttachment_videoThumbnail, "field 'mVideoThumbnailGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionAttachment_seeAttachment, "field 'mBtnSeeAttachment' and method 'onSeeAttachmentClick'");
    target.mBtnSeeAttachment = Utils.castView(view, R.id.materialButton_multiQuestionAttachment_seeAttachment, "field 'mBtnSeeAttachment'", MaterialButton.class);
    btnSeeAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeAttachmentClick();
      }
    });
    target.mAudioViewsGroup = Utils.findRequiredViewAsType(source, R.id.group_multiQuestionAttachment_audioViews, "field 'mAudioViewsGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioPlay, "field 'mIvControllerPlay' and method 'onAudioPlayPauseClick'");
    target.mIvControllerPlay = Utils.castView(view, R.id.appCompatImageView_multiQuestionAttachment_audioPlay, "field 'mIvControllerPlay'", AppCompatImageView.class);
    ivControllerPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioPlayPauseClick();
      }
    });
    target.mSbAudioProgress = Utils.findRequiredViewAsType(source, R.id.seekBar_multiQuestionAttachment_audioProgress, "field 'mSbAudioProgress'", SeekBar.class);
    target.mTvAudioCurrentTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionAttachment_audioCurrentTime, "field 'mTvAudioCurrentTime'", AppCompatTextView.class);
    target.mTvAudioRemainingTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionAttachment_audioRemainingTime, "field 'mTvAudioRemainingTime'", AppCompatTextView.class);
    // Only the handler is bound here, so the view goes straight to the private field rather than
    // onto the fragment.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioForward, "method 'onAudioForward'");
    appCompatImageViewMultiQuestionAttachmentAudioForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioRewind, "method 'onAudioRewind'");
    appCompatImageViewMultiQuestionAttachmentAudioRewindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioRewind();
      }
    });

    // Resources are read once from the source view's context at bind time; they reflect the
    // configuration and theme in effect then and are not refreshed while this binding lives.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts to whole pixels for the current density, rounding the result
    // and giving at least one pixel for any nonzero size.
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    // ContextCompat.getColor resolves the color against this context's theme where the platform
    // supports it, returning a packed ARGB int.
    target.mBoarderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mActiveColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    // Drawables from ContextCompat.getDrawable can share constant state with other loads of the
    // same resource, so a change to shared state such as a tint can show up elsewhere unless the
    // drawable is mutated.
    target.mTickDrawable = ContextCompat.getDrawable(context, R.drawable.ic_tick);
    target.mYouBeingLeapToTheCardInThisPathwayLabel = res.getString(R.string.you_are_being_leaped_to_the_card_in_this_pathway);
    target.mYouGotItRightLabel = res.getString(R.string.you_got_it_right);
    target.mLeapAheadLabel = res.getString(R.string.leap_ahead);
    target.mOkText = res.getString(R.string.ok);
    target.mQuizMandatoryMessage = res.getString(R.string.quiz_mandatory_message);
    target.mReportDownloadedMessage = res.getString(R.string.report_downloaded_message);
    target.mSubmitQuizFailureMessage = res.getString(R.string.failed_to_submit_quiz);
    target.mVideoPlaceholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    // Both aspect ratios are kept as the raw text of their string resources; nothing here parses
    // them.
    target.mQuizImageAspectRatio = res.getString(R.string.aspect_ratio_4_3);
    target.mVideoViewAspectRatio = res.getString(R.string.aspect_ratio_for_video);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mLockDescriptionLabel = res.getString(R.string.lock_description_label);
    target.mGoBackLabel = res.getString(R.string.go_back_label);
    target.mMinusString = res.getString(R.string.minus_sign);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of the method can still clear the
    // fragment after the guard is armed.
    QuizDetailV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing anything means a second call throws at the check above
    // rather than dereferencing the already-nulled view fields below.
    this.target = null;

    // Fragment references go first so it cannot reach detached views after unbind; the base fields
    // are left for super.unbind.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mNestedScrollView = null;
    target.mCommentFooterContainer = null;
    target.mMainContainer = null;
    target.mTvQuizTitle = null;
    target.mAttachmentContainer = null;
    target.mRvOptionList = null;
    target.mAnswerButton = null;
    target.mAnswerAgainButton = null;
    target.mQuizImageContainer = null;
    target.mIvQuizImage = null;
    target.mIvQuizBlurImage = null;
    target.mPlayerView = null;
    target.mIvVideoImage = null;
    target.mIvVideoBlurImage = null;
    target.mIvVideoPlayIcon = null;
    target.mPbVideoLoader = null;
    target.mVideoPlayerViewContainer = null;
    target.mVideoThumbnailGroup = null;
    target.mBtnSeeAttachment = null;
    target.mAudioViewsGroup = null;
    target.mIvControllerPlay = null;
    target.mSbAudioProgress = null;
    target.mTvAudioCurrentTime = null;
    target.mTvAudioRemainingTime = null;

    // Removing each listener breaks the view-to-fragment reference the anonymous listeners hold,
    // so a view kept alive elsewhere does not keep the fragment too. These fields are non-null
    // after construction, since each view was found as required.
    answerButtonView.setOnClickListener(null);
    answerButtonView = null;
    answerAgainButtonView.setOnClickListener(null);
    answerAgainButtonView = null;
    quizImageContainerView.setOnClickListener(null);
    quizImageContainerView = null;
    ivVideoPlayIconView.setOnClickListener(null);
    ivVideoPlayIconView = null;
    btnSeeAttachmentView.setOnClickListener(null);
    btnSeeAttachmentView = null;
    ivControllerPlayView.setOnClickListener(null);
    ivControllerPlayView = null;
    appCompatImageViewMultiQuestionAttachmentAudioForwardView.setOnClickListener(null);
    appCompatImageViewMultiQuestionAttachmentAudioForwardView = null;
    appCompatImageViewMultiQuestionAttachmentAudioRewindView.setOnClickListener(null);
    appCompatImageViewMultiQuestionAttachmentAudioRewindView = null;

    // Called last, so the base binding clears its own fields and runs its own guard after every
    // quiz-specific reference is gone.
    super.unbind();
  }
}
