/*
 * Connects the multi-question quiz detail screen to its layout. The constructor first lets the
 * card-detail base binding do its part, then finds each required view and stores it on the
 * fragment, attaches click listeners that forward to the fragment's handler methods, and finally
 * reads colors, pixel sizes, drawables and strings from resources. References to the twelve views
 * that carry listeners are kept here so unbind() can detach them. unbind() nulls the view fields,
 * removes those listeners and ends with the base unbind(); after that the fragment receives no
 * clicks from these views.
 */
package com.galvatro.feature.quiz.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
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
import com.galvatro.view.ReadMoreTextView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * ButterKnife binding for {@link MultiQuestionQuizDetailFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class MultiQuestionQuizDetailFragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Non-null from construction until the first unbind(); unbind() uses it to detect a repeat call.
   */
  private MultiQuestionQuizDetailFragment target;

  /**
   * Kept only so unbind() can remove the listener set on it; the fragment's own field for the same
   * view is nulled separately.
   */
  private View ivControllerPlayView;

  private View answerAgainButtonView;

  private View quizImageContainerView;

  private View btnSeeAttachmentView;

  private View quizStartButtonView;

  private View ivVideoPlayIconView;

  private View tvGroupCountView;

  private View tvChannelCountView;

  /**
   * The audio forward and rewind views, and the two label views below, have no field on the
   * fragment, so these references are the only handles unbind() has for clearing their listeners.
   */
  private View appCompatImageViewMultiQuestionAttachmentAudioForwardView;

  private View appCompatImageViewMultiQuestionAttachmentAudioRewindView;

  private View appCompatTextViewCardDetailV2ChannelsLabelView;

  private View appCompatTextViewCardDetailV2GroupsLabelView;

  @UiThread
  public MultiQuestionQuizDetailFragment_ViewBinding(final MultiQuestionQuizDetailFragment target, View source) {
    // The base binding runs first, so the fields it fills are set before this class touches the
    // fragment; a field name bound both there and here would end with this class's value.
    super(target, source);

    this.target = target;

    // One local reused for each clickable view: it is looked up, cast into the fragment field,
    // remembered for unbind() and given a listener, in that order.
    View view;
    // Any required view missing from the layout throws here and stops construction, so the
    // fragment never holds a partially bound set of views.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_multiQuestionDetail, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_multiQuestionQuizDetail, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_multiQuestionDetail, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_multiQuestionDetail_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mTvCardPrice = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardPrice, "field 'mTvCardPrice'", AppCompatTextView.class);
    target.mCardTypeDivider = Utils.findRequiredViewAsType(source, R.id.view_detailCardV2_cardLevelDivider, "field 'mCardTypeDivider'", View.class);
    target.mTvCardTags = Utils.findRequiredViewAsType(source, R.id.readMoreTextView_detailCardV2_cardTags, "field 'mTvCardTags'", ReadMoreTextView.class);
    target.mChannelGroupDivider = Utils.findRequiredViewAsType(source, R.id.view_detailCardV2_channelGroupDivider, "field 'mChannelGroupDivider'", View.class);
    target.mGroupChannelCountLabel = Utils.findRequiredViewAsType(source, R.id.group_detailCardV2_channelsLabel, "field 'mGroupChannelCountLabel'", Group.class);
    target.mGroupLabelGroup = Utils.findRequiredViewAsType(source, R.id.group_detailCardV2_groupsLabel, "field 'mGroupLabelGroup'", Group.class);
    target.mPublishedDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_detailCard_publishedDateLabel, "field 'mPublishedDateLabelTV'", AppCompatTextView.class);
    target.mPublishedDateTV = Utils.findRequiredViewAsType(source, R.id.tv_detailCard_publishedDate, "field 'mPublishedDateTV'", AppCompatTextView.class);
    target.mPublishedDateContainer = Utils.findRequiredViewAsType(source, R.id.tv_detailCard_publishedDateContainer, "field 'mPublishedDateContainer'", ConstraintLayout.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView_multiQuestionAttachment_videoView, "field 'mPlayerView'", PlayerView.class);
    target.mPbVideoLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_multiQuestionAttachment_videoLoader, "field 'mPbVideoLoader'", ProgressBar.class);
    target.mSbAudioProgress = Utils.findRequiredViewAsType(source, R.id.seekBar_multiQuestionAttachment_audioProgress, "field 'mSbAudioProgress'", SeekBar.class);
    // For views with a click handler, findRequiredView and castView are split so the same View can
    // both fill the typed field and take the listener; the description names both to make a
    // missing-id error point at each.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioPlay, "field 'mIvControllerPlay' and method 'onAudioPlayPauseClick'");
    target.mIvControllerPlay = Utils.castView(view, R.id.appCompatImageView_multiQuestionAttachment_audioPlay, "field 'mIvControllerPlay'", AppCompatImageView.class);
    ivControllerPlayView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the play button
    // calls onAudioPlayPauseClick once rather than toggling twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioPlayPauseClick();
      }
    });
    target.mTvAudioRemainingTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionAttachment_audioRemainingTime, "field 'mTvAudioRemainingTime'", AppCompatTextView.class);
    target.mTvAudioCurrentTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionAttachment_audioCurrentTime, "field 'mTvAudioCurrentTime'", AppCompatTextView.class);
    target.mMarkAsCompleteButton = Utils.findRequiredViewAsType(source, R.id.materialButton_cardDetailV2_markAsComplete, "field 'mMarkAsCompleteButton'", MaterialButton.class);
    // Answer-again, image container, see-attachment, start-quiz and video play icon follow the
    // same pattern: each click runs one no-argument handler on the fragment, and the clicked View
    // is not passed on.
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionDetail_answerAgain, "field 'mAnswerAgainButton' and method 'onAnswerAgainButtonClick'");
    target.mAnswerAgainButton = Utils.castView(view, R.id.materialButton_multiQuestionDetail_answerAgain, "field 'mAnswerAgainButton'", MaterialButton.class);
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
    target.mVideoPlayerViewContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_multiQuestionAttachment_playerViewContainer, "field 'mVideoPlayerViewContainer'", MaterialCardView.class);
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionAttachment_seeAttachment, "field 'mBtnSeeAttachment' and method 'onSeeAttachmentClick'");
    target.mBtnSeeAttachment = Utils.castView(view, R.id.materialButton_multiQuestionAttachment_seeAttachment, "field 'mBtnSeeAttachment'", MaterialButton.class);
    btnSeeAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeAttachmentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionDetail_startQuiz, "field 'mQuizStartButton' and method 'onStartQuizClick'");
    target.mQuizStartButton = Utils.castView(view, R.id.materialButton_multiQuestionDetail_startQuiz, "field 'mQuizStartButton'", AppCompatButton.class);
    quizStartButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartQuizClick();
      }
    });
    target.mTvCorrectCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionDetail_correctCount, "field 'mTvCorrectCount'", AppCompatTextView.class);
    target.mTvInCorrectCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionDetail_incorrectCount, "field 'mTvInCorrectCount'", AppCompatTextView.class);
    target.mTvQuestionCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionDetail_questionCountLabel, "field 'mTvQuestionCount'", AppCompatTextView.class);
    target.mTvPassingStatus = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionDetail_passingStatus, "field 'mTvPassingStatus'", AppCompatTextView.class);
    target.mTvCardLevel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardLevel, "field 'mTvCardLevel'", AppCompatTextView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardContentType, "field 'mTvCardType'", AppCompatTextView.class);
    target.mAttachmentContainer = Utils.findRequiredViewAsType(source, R.id.layout_multi_question_quiz_attachment_container, "field 'mAttachmentContainer'", ConstraintLayout.class);
    target.mIvQuizImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_quizImage, "field 'mIvQuizImage'", AppCompatImageView.class);
    target.mIvQuizBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_quizBlurImage, "field 'mIvQuizBlurImage'", AppCompatImageView.class);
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
    target.mVideoThumbnailGroup = Utils.findRequiredViewAsType(source, R.id.group_multiQuestionAttachment_videoThumbnail, "field 'mVideoThumbnailGroup'", Group.class);
    target.mAudioViewsGroup = Utils.findRequiredViewAsType(source, R.id.group_multiQuestionAttachment_audioViews, "field 'mAudioViewsGroup'", Group.class);
    target.mRvQuestionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_multiQuestionDetail_questionList, "field 'mRvQuestionList'", RecyclerView.class);
    target.mCommentFooterContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_multiQuestionDetail_commentFooterContainer, "field 'mCommentFooterContainer'", FrameLayout.class);
    target.mTvCardRating = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_overallRating, "field 'mTvCardRating'", AppCompatTextView.class);
    target.mCardRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar_detailCardV2_cardRatingStar, "field 'mCardRatingBar'", AppCompatRatingBar.class);
    target.mTvCardViews = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardViewsCount, "field 'mTvCardViews'", AppCompatTextView.class);
    target.mTvCardDuration = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardDuration, "field 'mTvCardDuration'", AppCompatTextView.class);
    // The group count and, further down, the groups label both call onGroupClick; the channel
    // count and channels label both call onChannelClick, so either tap target leads to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_cardDetailV2_groupsCount, "field 'mTvGroupCount' and method 'onGroupClick'");
    target.mTvGroupCount = Utils.castView(view, R.id.appCompatTextView_cardDetailV2_groupsCount, "field 'mTvGroupCount'", AppCompatTextView.class);
    tvGroupCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_cardDetailV2_channelsCount, "field 'mTvChannelCount' and method 'onChannelClick'");
    target.mTvChannelCount = Utils.castView(view, R.id.appCompatTextView_cardDetailV2_channelsCount, "field 'mTvChannelCount'", AppCompatTextView.class);
    tvChannelCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChannelClick();
      }
    });
    // No fragment field is filled for this view; the lookup exists only to attach onAudioForward,
    // and the description therefore names just the method.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioForward, "method 'onAudioForward'");
    appCompatImageViewMultiQuestionAttachmentAudioForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioForward();
      }
    });
    // Same shape as the forward control: the view is found only to route clicks to onAudioRewind.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioRewind, "method 'onAudioRewind'");
    appCompatImageViewMultiQuestionAttachmentAudioRewindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioRewind();
      }
    });
    // A second tap target for onChannelClick; changing that handler affects both the label and the
    // count view.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_cardDetailV2_channelsLabel, "method 'onChannelClick'");
    appCompatTextViewCardDetailV2ChannelsLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChannelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_cardDetailV2_groupsLabel, "method 'onGroupClick'");
    appCompatTextViewCardDetailV2GroupsLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupClick();
      }
    });

    // Resources are read from the source view's context, so colors and drawables follow that
    // context's theme and configuration at bind time and are not reread if they later change.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a packed ARGB int, so these fields hold resolved colors, not
    // resource ids.
    target.mSeeMoreOrLessTextColor = ContextCompat.getColor(context, R.color.blue_gray);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mQuizDefaultColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mPassedStatusColor = ContextCompat.getColor(context, R.color.quiz_right_status_color);
    target.mFailedStatusColor = ContextCompat.getColor(context, R.color.quiz_wrong_status_color);
    target.mThemePrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    // getDimensionPixelSize converts to whole pixels by rounding, and returns at least 1 for a
    // non-zero size; for example a 16dp dimension on a 1.5 density screen gives 24.
    target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mDimen48Dp = res.getDimensionPixelSize(R.dimen.dimen_48dp);
    // Each getDrawable call here loads a drawable for a separate fragment field; the five are
    // fetched independently of one another.
    target.mVideoPlaceholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mFullScreenIcon = ContextCompat.getDrawable(context, R.drawable.ic_controller_full_screen);
    target.mFullScreenExitIcon = ContextCompat.getDrawable(context, R.drawable.ic_controller_full_screen_exit);
    target.mTickDrawable = ContextCompat.getDrawable(context, R.drawable.ic_tick);
    // Strings are stored as given by the resource; any formatting or splitting of values like the
    // aspect ratios is left to the fragment.
    target.mVideoViewAspectRatio = res.getString(R.string.aspect_ratio_for_video);
    target.mPublishedDateLabel = res.getString(R.string.published_date_label);
    target.mYouGotItRightLabel = res.getString(R.string.you_got_it_right);
    target.mCorrectCountLabel = res.getString(R.string.quiz_correct_count_label);
    target.mIncorrectLabel = res.getString(R.string.quiz_incorrect_count_label);
    target.mPassedLabel = res.getString(R.string.quiz_passed_label);
    target.mFailedLabel = res.getString(R.string.quiz_failed_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mQuestionCountLabel = res.getString(R.string.quiz_multi_question_count);
    target.mQuizImageAspectRatio = res.getString(R.string.aspect_ratio_4_3);
    target.mReportDownloadedMessage = res.getString(R.string.report_downloaded_message);
    target.mTwoStringBinder = res.getString(R.string.two_string_binder);
    target.mLockDescriptionLabel = res.getString(R.string.lock_description_label);
    target.mLeapAheadLabel = res.getString(R.string.leap_ahead);
    target.mYouBeingLeapToTheCardInThisPathwayLabel = res.getString(R.string.you_are_being_leaped_to_the_card_in_this_pathway);
    target.mGoBackLabel = res.getString(R.string.go_back_label);
    target.mOkText = res.getString(R.string.ok);
    target.mMinusString = res.getString(R.string.minus_sign);
  }

  /**
   * Only the view fields and listeners are undone here; the colors, pixel sizes, drawables and
   * strings read in the constructor stay on the fragment.
   */
  @Override
  public void unbind() {
    MultiQuestionQuizDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call throws at the check above instead of
    // repeating the work.
    this.target = null;

    // Nulling these drops the fragment's references to the view hierarchy, so code in the fragment
    // that runs after unbind() finds null in every one of them.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mNestedScrollView = null;
    target.mMainContainer = null;
    target.mTvCardPrice = null;
    target.mCardTypeDivider = null;
    target.mTvCardTags = null;
    target.mChannelGroupDivider = null;
    target.mGroupChannelCountLabel = null;
    target.mGroupLabelGroup = null;
    target.mPublishedDateLabelTV = null;
    target.mPublishedDateTV = null;
    target.mPublishedDateContainer = null;
    target.mPlayerView = null;
    target.mPbVideoLoader = null;
    target.mSbAudioProgress = null;
    target.mIvControllerPlay = null;
    target.mTvAudioRemainingTime = null;
    target.mTvAudioCurrentTime = null;
    target.mMarkAsCompleteButton = null;
    target.mAnswerAgainButton = null;
    target.mQuizImageContainer = null;
    target.mVideoPlayerViewContainer = null;
    target.mBtnSeeAttachment = null;
    target.mQuizStartButton = null;
    target.mTvCorrectCount = null;
    target.mTvInCorrectCount = null;
    target.mTvQuestionCount = null;
    target.mTvPassingStatus = null;
    target.mTvCardLevel = null;
    target.mTvCardType = null;
    target.mAttachmentContainer = null;
    target.mIvQuizImage = null;
    target.mIvQuizBlurImage = null;
    target.mIvVideoImage = null;
    target.mIvVideoBlurImage = null;
    target.mIvVideoPlayIcon = null;
    target.mVideoThumbnailGroup = null;
    target.mAudioViewsGroup = null;
    target.mRvQuestionList = null;
    target.mCommentFooterContainer = null;
    target.mTvCardRating = null;
    target.mCardRatingBar = null;
    target.mTvCardViews = null;
    target.mTvCardDuration = null;
    target.mTvGroupCount = null;
    target.mTvChannelCount = null;

    // Each kept view gets a null listener so a click after unbind() cannot reach the fragment; the
    // views were all assigned in the constructor, so none is null at this point on a first call.
    ivControllerPlayView.setOnClickListener(null);
    ivControllerPlayView = null;
    answerAgainButtonView.setOnClickListener(null);
    answerAgainButtonView = null;
    quizImageContainerView.setOnClickListener(null);
    quizImageContainerView = null;
    btnSeeAttachmentView.setOnClickListener(null);
    btnSeeAttachmentView = null;
    quizStartButtonView.setOnClickListener(null);
    quizStartButtonView = null;
    ivVideoPlayIconView.setOnClickListener(null);
    ivVideoPlayIconView = null;
    tvGroupCountView.setOnClickListener(null);
    tvGroupCountView = null;
    tvChannelCountView.setOnClickListener(null);
    tvChannelCountView = null;
    // These four have no fragment field, so clearing them here is the only cleanup they receive.
    appCompatImageViewMultiQuestionAttachmentAudioForwardView.setOnClickListener(null);
    appCompatImageViewMultiQuestionAttachmentAudioForwardView = null;
    appCompatImageViewMultiQuestionAttachmentAudioRewindView.setOnClickListener(null);
    appCompatImageViewMultiQuestionAttachmentAudioRewindView = null;
    appCompatTextViewCardDetailV2ChannelsLabelView.setOnClickListener(null);
    appCompatTextViewCardDetailV2ChannelsLabelView = null;
    appCompatTextViewCardDetailV2GroupsLabelView.setOnClickListener(null);
    appCompatTextViewCardDetailV2GroupsLabelView = null;

    // Called last, after this class's fields and listeners are cleared, so the base class unbinds
    // its own part afterwards.
    super.unbind();
  }
}
