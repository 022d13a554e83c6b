/*
 * Looks up each required view by id in the inflated source, casts it to the fragment field's type
 * and assigns it; a missing view or a wrong type fails with the quoted field or method
 * description. Ten views get debounced click listeners that call fragment methods, and the title
 * field gets a text watcher that forwards only onTextChanged. Those views are also kept in this
 * object's fields, because unbind() needs them to detach the listeners. Colors, one dimension,
 * drawables and strings are read once from the source view's context. unbind() clears the view
 * fields and listeners; it may run only once, and a second call throws.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.speedview.SpeedView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binds the views, click handlers, title watcher, colors, dimension, drawables and strings of a
 * PitchAnalyzeV2Fragment from one inflated fragment_pitch_analyze_v2 layout, and releases the views
 * and listeners in unbind().
 */
public class PitchAnalyzeV2Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is how a second unbind() is detected.
   */
  private PitchAnalyzeV2Fragment fragment;
  /**
   * Views that have listeners attached, kept so unbind() can remove each listener.
   */
  private View btnPitchProcessingRetryPitchAnalysisView;
  private View btnPitchProcessingProceedToPublishView;
  private View btnPitchProcessingRecordNewPitchView;
  private View saveActionImageViewView;
  private View pypAnalysisSettingIconView;
  private View ivFillerQuestionView;
  private View ivPaceQuestionView;
  private View ivSpeechClarityQuestionView;
  private View tvCardCreationV2CancelLabelView;
  private View pypPublishActionViewView;
  private View titleView;

  /**
   * Kept so that the same watcher instance can be removed from the title field in unbind().
   */
  private TextWatcher titleTextWatcher;

  /**
   * Touches views, so it must run on the UI thread; source is the root view inflated for the
   * fragment.
   */
  @UiThread
  public PitchAnalyzeV2Fragment_ViewBinding(final PitchAnalyzeV2Fragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredView throws when the id is absent; the description names both the field and the
    // click method, so the error says what needed the view.
    View tvCardCreationV2CancelLabelView = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mPitchAnalysisCancelTextView' and method 'onCloseButtonClick'");
    // castView checks the type and names the field when the view is not an AppCompatTextView.
    fragment.mPitchAnalysisCancelTextView = Utils.castView(tvCardCreationV2CancelLabelView, R.id.tv_cardCreationV2_cancelLabel, "field 'mPitchAnalysisCancelTextView'", AppCompatTextView.class);
    this.tvCardCreationV2CancelLabelView = tvCardCreationV2CancelLabelView;
    // DebouncingOnClickListener ignores further clicks until it re-enables after handling the
    // current one, so a quick double tap calls onCloseButtonClick once.
    tvCardCreationV2CancelLabelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onCloseButtonClick();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need no
    // listener.
    fragment.mPitchAnalysisHeaderTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mPitchAnalysisHeaderTitleTv'", AppCompatTextView.class);
    fragment.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.pyp_video_player_view, "field 'mVideoPlayerView'", PlayerView.class);
    fragment.mScrollView = Utils.findRequiredViewAsType(source, R.id.pyp_scroll_view, "field 'mScrollView'", ScrollView.class);
    fragment.mAverageWordCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_average_word_count, "field 'mAverageWordCountTextView'", AppCompatTextView.class);
    fragment.mFillerChart = Utils.findRequiredViewAsType(source, R.id.filler_chart, "field 'mFillerChart'", BarChart.class);
    // Bound like the cancel label: the field is cast to AppCompatButton, and a debounced click
    // calls onPublishContainerClick.
    View pypPublishActionViewView = Utils.findRequiredView(source, R.id.pyp_publish_action_view, "field 'mPublishContainer' and method 'onPublishContainerClick'");
    fragment.mPublishContainer = Utils.castView(pypPublishActionViewView, R.id.pyp_publish_action_view, "field 'mPublishContainer'", AppCompatButton.class);
    this.pypPublishActionViewView = pypPublishActionViewView;
    pypPublishActionViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onPublishContainerClick();
      }
    });
    // The local is named title; it is also stored in titleView so that unbind() can remove the
    // watcher.
    View title = Utils.findRequiredView(source, R.id.edt_pitch_titleField, "field 'mPitchTitle' and method 'onTextChangeTitleTextView'");
    fragment.mPitchTitle = Utils.castView(title, R.id.edt_pitch_titleField, "field 'mPitchTitle'", AppCompatEditText.class);
    titleView = title;
    // Only onTextChanged is forwarded, once for each change to the text, including changes made
    // with setText.
    titleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        fragment.onTextChangeTitleTextView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) title).addTextChangedListener(titleTextWatcher);
    // The id decides which view is found; here the id and the field names differ (filter and
    // filler).
    fragment.mClSpeechClarityContainer = Utils.findRequiredViewAsType(source, R.id.cl_speech_clarity_container, "field 'mClSpeechClarityContainer'", CardView.class);
    fragment.mClPaceContainer = Utils.findRequiredViewAsType(source, R.id.cl_pace_container, "field 'mClPaceContainer'", CardView.class);
    fragment.mClFillerContainer = Utils.findRequiredViewAsType(source, R.id.cl_filter_container, "field 'mClFillerContainer'", CardView.class);
    // mSaveDraftGroupView and mPYPFailureUIGroup are ConstraintLayout Groups, which switch the
    // visibility of the views they reference together.
    fragment.mSaveDraftGroupView = Utils.findRequiredViewAsType(source, R.id.save_draft_group_view, "field 'mSaveDraftGroupView'", Group.class);
    fragment.mSpeedView = Utils.findRequiredViewAsType(source, R.id.speed_view, "field 'mSpeedView'", SpeedView.class);
    fragment.mTvPaceText = Utils.findRequiredViewAsType(source, R.id.tv_pace_text, "field 'mTvPaceText'", AppCompatTextView.class);
    fragment.mIvStepImage = Utils.findRequiredViewAsType(source, R.id.iv_pyp_steps_image, "field 'mIvStepImage'", AppCompatImageView.class);
    fragment.mTvStepLabel = Utils.findRequiredViewAsType(source, R.id.tv_pyp_step_label, "field 'mTvStepLabel'", AppCompatTextView.class);
    fragment.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'mTvStep1'", AppCompatTextView.class);
    fragment.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'mTvStep2'", AppCompatTextView.class);
    fragment.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'mTvStep3'", AppCompatTextView.class);
    fragment.mIvStep1Done = Utils.findRequiredViewAsType(source, R.id.iv_step_1_done, "field 'mIvStep1Done'", AppCompatImageView.class);
    fragment.mIvStep2Done = Utils.findRequiredViewAsType(source, R.id.iv_step_2_done, "field 'mIvStep2Done'", AppCompatImageView.class);
    fragment.mIvStep3Done = Utils.findRequiredViewAsType(source, R.id.iv_step_3_done, "field 'mIvStep3Done'", AppCompatImageView.class);
    // No cast is made, so a view of any type with this id is accepted.
    fragment.mStepSeparator1 = Utils.findRequiredView(source, R.id.step_separator_1, "field 'mStepSeparator1'");
    fragment.mStepSeparator2 = Utils.findRequiredView(source, R.id.step_separator_2, "field 'mStepSeparator2'");
    // The processing and post-analysis containers are both in the same source and are bound here
    // whichever of them is visible.
    fragment.mPYPProcessingContainer = Utils.findRequiredViewAsType(source, R.id.cl_pyp_processing_container, "field 'mPYPProcessingContainer'", ConstraintLayout.class);
    fragment.mPYPPostAnalysisContainer = Utils.findRequiredViewAsType(source, R.id.cl_pyp_post_analysis_container, "field 'mPYPPostAnalysisContainer'", ConstraintLayout.class);
    fragment.mTvSpeechClarityScore = Utils.findRequiredViewAsType(source, R.id.tv_speech_clarity_score, "field 'mTvSpeechClarityScore'", AppCompatTextView.class);
    fragment.mTvSpeechClarityError = Utils.findRequiredViewAsType(source, R.id.tv_speech_clarity_error, "field 'mTvSpeechClarityError'", AppCompatTextView.class);
    fragment.mTvNoFillerWords = Utils.findRequiredViewAsType(source, R.id.tv_no_filler_words, "field 'mTvNoFillerWords'", AppCompatTextView.class);
    fragment.mTvAlreadyCreatedPitchTitle = Utils.findRequiredViewAsType(source, R.id.tv_pyp_title_view, "field 'mTvAlreadyCreatedPitchTitle'", AppCompatTextView.class);
    fragment.mPitchAnalysisHeaderContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mPitchAnalysisHeaderContainer'", ConstraintLayout.class);
    fragment.mPYPFailureUIGroup = Utils.findRequiredViewAsType(source, R.id.group_pitchProcessing_failure, "field 'mPYPFailureUIGroup'", Group.class);
    // Same pattern as the publish button: the field is cast, and a debounced click calls
    // onContinueButtonClick.
    View btnPitchProcessingProceedToPublishView = Utils.findRequiredView(source, R.id.btn_pitchProcessing_proceedToPublish, "field 'mProceedToPublish' and method 'onContinueButtonClick'");
    fragment.mProceedToPublish = Utils.castView(btnPitchProcessingProceedToPublishView, R.id.btn_pitchProcessing_proceedToPublish, "field 'mProceedToPublish'", AppCompatButton.class);
    this.btnPitchProcessingProceedToPublishView = btnPitchProcessingProceedToPublishView;
    btnPitchProcessingProceedToPublishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onContinueButtonClick();
      }
    });
    fragment.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'mLoaderLayout'", RelativeLayout.class);
    fragment.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // These views have no fragment field; only their click handlers are bound.
    btnPitchProcessingRetryPitchAnalysisView = Utils.findRequiredView(source, R.id.btn_pitchProcessing_retryPitchAnalysis, "method 'onRetryPitchAnalysisButton'");
    btnPitchProcessingRetryPitchAnalysisView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onRetryPitchAnalysisButton();
      }
    });
    btnPitchProcessingRecordNewPitchView = Utils.findRequiredView(source, R.id.btn_pitchProcessing_recordNewPitch, "method 'onRecordNewPitchClick'");
    btnPitchProcessingRecordNewPitchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onRecordNewPitchClick();
      }
    });
    saveActionImageViewView = Utils.findRequiredView(source, R.id.save_action_image_view, "method 'onSaveContainerClick'");
    saveActionImageViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onSaveContainerClick();
      }
    });
    // The settings icon and the three question icons below have no field; each gets its own
    // debounced listener that calls the named method.
    pypAnalysisSettingIconView = Utils.findRequiredView(source, R.id.pyp_analysis_setting_icon, "method 'settingIconClick'");
    pypAnalysisSettingIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.settingIconClick();
      }
    });
    ivFillerQuestionView = Utils.findRequiredView(source, R.id.iv_filler_question, "method 'onFillerQuestionViewClick'");
    ivFillerQuestionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onFillerQuestionViewClick();
      }
    });
    ivPaceQuestionView = Utils.findRequiredView(source, R.id.iv_pace_question, "method 'onPaceQuestionViewClick'");
    ivPaceQuestionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onPaceQuestionViewClick();
      }
    });
    ivSpeechClarityQuestionView = Utils.findRequiredView(source, R.id.iv_speech_clarity_question, "method 'onSpeechClarityQuestionViewClick'");
    ivSpeechClarityQuestionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onSpeechClarityQuestionViewClick();
      }
    });

    // Resources come from the layout's context, so ContextCompat resolves colors and drawables
    // against that context's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are stored as resolved ARGB ints, not as resource ids.
    fragment.mDoneColor = ContextCompat.getColor(context, R.color.pyp_step_done_color);
    fragment.mDisableColor = ContextCompat.getColor(context, R.color.grey);
    fragment.mSeparatorDefaultColor = ContextCompat.getColor(context, R.color.dark_grayish_blue);
    fragment.mSoBardColor = ContextCompat.getColor(context, R.color.violet_shade);
    fragment.mActuallyBardColor = ContextCompat.getColor(context, R.color.actually_bar);
    fragment.mUmBardColor = ContextCompat.getColor(context, R.color.um_bar);
    fragment.mLikeBardColor = ContextCompat.getColor(context, R.color.like_bar);
    fragment.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    fragment.mColorWhite = ContextCompat.getColor(context, R.color.white);
    fragment.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // The dimension is converted to whole pixels for the screen's density. Example: 300dp at
    // density 2.0 gives 600.
    fragment.mVideoViewDefaultHeight = res.getDimensionPixelSize(R.dimen.dimen_300dp);
    fragment.mPitchAnalyzingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pyp_analyzing);
    fragment.mStepDoneBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pyp_processing_done);
    fragment.mAdvancedSettingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    fragment.mBackNavigationDrawable = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    fragment.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    fragment.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    fragment.mDeleteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_delete_bucket);
    fragment.mEditDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit);
    // Strings, like the colors, dimension and drawables, stay set on the fragment after unbind(),
    // which clears only the view fields.
    fragment.mPitchTitleText = res.getString(R.string.pitch_analysis);
    fragment.mRetryText = res.getString(R.string.btn_text_retry);
    fragment.mRetrySubMessage = res.getString(R.string.retry_sub_message);
    fragment.mPitchDeletedSuccessfullyMessage = res.getString(R.string.pitch_delete_success_message);
    fragment.mPitchDeletedFailureMessage = res.getString(R.string.pitch_delete_failure_message);
    fragment.mGroupStr = res.getString(R.string.assign_my_group_list_title);
    fragment.mIndividualStr = res.getString(R.string.user_assign_dialog_member_message);
    fragment.mTagsLabel = res.getString(R.string.tag_static_text);
    fragment.mValidationMsg = res.getString(R.string.fields_are_required);
    fragment.mCancelText = res.getString(R.string.cancel);
    fragment.mPitchTitleValidationMsg = res.getString(R.string.pitch_title_validation_msg);
    fragment.mPitchUploadedSuccessStr = res.getString(R.string.pitch_uploaded_success_msg);
    fragment.mDraftPitchText = res.getString(R.string.draft_pitch_text);
    fragment.mAddChannel = res.getString(R.string.screen_label_channel);
    fragment.mConfirmPositiveText = res.getString(R.string.delete_confirm);
    fragment.mConfirmDialogTitle = res.getString(R.string.assign_confirm_text);
    fragment.mSpeechClarityFailedMessage = res.getString(R.string.speech_clarity_failed);
    fragment.mScriptNotAddedMessage = res.getString(R.string.speech_clarity_script_not_added_label);
    fragment.mSpeechClarityHelperMessage = res.getString(R.string.pitch_speech_clarity_helper_message);
    fragment.mSpeechClarityLabel = res.getString(R.string.speech_clarity_text);
    fragment.mPaceText = res.getString(R.string.pace_text);
    fragment.mPitchQuestionViewMessage = res.getString(R.string.pitch_pace_helper_message);
    fragment.averageLabelStaticText = res.getString(R.string.average_words_per_minute);
    fragment.mFillerStaticText = res.getString(R.string.filler_words_text);
    fragment.mFillerWordHelperMessage = res.getString(R.string.pitch_filler_words_helper_message);
    fragment.mNoFillerWordsMessage = res.getString(R.string.no_filler_words_message);
    fragment.mTotalFillerStaticText = res.getString(R.string.total_filler_text);
    fragment.mClarityAPlus = res.getString(R.string.clarity_a_plus);
    fragment.mClarityA = res.getString(R.string.clarity_a);
    fragment.mClarityBPlus = res.getString(R.string.clarity_b_plus);
    fragment.mClarityB = res.getString(R.string.clarity_b);
    fragment.mClarityCPlus = res.getString(R.string.clarity_c_plus);
    fragment.mPublishLabel = res.getString(R.string.publish_label);
    fragment.mPublishSubMessage = res.getString(R.string.publish_sub_message);
    fragment.mSaveLabel = res.getString(R.string.save_label);
    fragment.mSaveSubMessage = res.getString(R.string.save_sub_message);
    fragment.mYes = res.getString(R.string.yes);
    fragment.mNo = res.getString(R.string.no);
    fragment.mClose = res.getString(R.string.videostreamingplayer_close_button_text);
    fragment.mCloseItMessage = res.getString(R.string.close_it_message);
    fragment.mPitchCloseDialogMessage = res.getString(R.string.pitch_analysis_close_dialog_message);
    fragment.mPitchCloseDialogTitle = res.getString(R.string.cancel_pitch);
    fragment.mEditPitchLabel = res.getString(R.string.edit_pitch_text);
    fragment.mProcessingText = res.getString(R.string.text_processing);
    fragment.mAnalyzingText = res.getString(R.string.text_analyzing);
    fragment.mDoneText = res.getString(R.string.pitch_done);
    fragment.mVideoProcessError = res.getString(R.string.not_able_to_process_speech);
    fragment.mPitchTitleMsg = res.getString(R.string.label_pitch_title);
    fragment.mRecordNewPitchText = res.getString(R.string.record_new_pitch_message);
    fragment.mRecordNewPitchConfirmationMessage = res.getString(R.string.record_new_pitch_confirmation_message);
    fragment.mUnableToCreatePitchErrorMessage = res.getString(R.string.unable_create_pitch_error);
    fragment.mDeleteDialogMessage = res.getString(R.string.delete_confirm_message);
    fragment.mUpdateLabel = res.getString(R.string.profile_update);
  }

  @Override
  @CallSuper
  public void unbind() {
    PitchAnalyzeV2Fragment fragment = this.fragment;
    // A second call finds the field already null and throws, instead of clearing the views again.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the views, so this binding no longer holds the fragment.
    this.fragment = null;

    // After this point the fragment's view fields are null; fragment code that runs after unbind()
    // has to expect that.
    fragment.mPitchAnalysisCancelTextView = null;
    fragment.mPitchAnalysisHeaderTitleTv = null;
    fragment.mVideoPlayerView = null;
    fragment.mScrollView = null;
    fragment.mAverageWordCountTextView = null;
    fragment.mFillerChart = null;
    fragment.mPublishContainer = null;
    fragment.mPitchTitle = null;
    fragment.mClSpeechClarityContainer = null;
    fragment.mClPaceContainer = null;
    fragment.mClFillerContainer = null;
    fragment.mSaveDraftGroupView = null;
    fragment.mSpeedView = null;
    fragment.mTvPaceText = null;
    fragment.mIvStepImage = null;
    fragment.mTvStepLabel = null;
    fragment.mTvStep1 = null;
    fragment.mTvStep2 = null;
    fragment.mTvStep3 = null;
    fragment.mIvStep1Done = null;
    fragment.mIvStep2Done = null;
    fragment.mIvStep3Done = null;
    fragment.mStepSeparator1 = null;
    fragment.mStepSeparator2 = null;
    fragment.mPYPProcessingContainer = null;
    fragment.mPYPPostAnalysisContainer = null;
    fragment.mTvSpeechClarityScore = null;
    fragment.mTvSpeechClarityError = null;
    fragment.mTvNoFillerWords = null;
    fragment.mTvAlreadyCreatedPitchTitle = null;
    fragment.mPitchAnalysisHeaderContainer = null;
    fragment.mPYPFailureUIGroup = null;
    fragment.mProceedToPublish = null;
    fragment.mLoaderLayout = null;
    fragment.mProgressBar = null;

    // Each listener is removed before its reference is dropped, so the views stop calling a
    // fragment whose view fields are now null.
    btnPitchProcessingRetryPitchAnalysisView.setOnClickListener(null);
    btnPitchProcessingRetryPitchAnalysisView = null;
    btnPitchProcessingProceedToPublishView.setOnClickListener(null);
    btnPitchProcessingProceedToPublishView = null;
    btnPitchProcessingRecordNewPitchView.setOnClickListener(null);
    btnPitchProcessingRecordNewPitchView = null;
    saveActionImageViewView.setOnClickListener(null);
    saveActionImageViewView = null;
    pypAnalysisSettingIconView.setOnClickListener(null);
    pypAnalysisSettingIconView = null;
    ivFillerQuestionView.setOnClickListener(null);
    ivFillerQuestionView = null;
    ivPaceQuestionView.setOnClickListener(null);
    ivPaceQuestionView = null;
    ivSpeechClarityQuestionView.setOnClickListener(null);
    ivSpeechClarityQuestionView = null;
    tvCardCreationV2CancelLabelView.setOnClickListener(null);
    tvCardCreationV2CancelLabelView = null;
    pypPublishActionViewView.setOnClickListener(null);
    pypPublishActionViewView = null;
    ((TextView) titleView).removeTextChangedListener(titleTextWatcher);
    // The watcher instance was removed just above; clearing it and titleView drops the last
    // references into the layout.
    titleTextWatcher = null;
    titleView = null;
  }
}
