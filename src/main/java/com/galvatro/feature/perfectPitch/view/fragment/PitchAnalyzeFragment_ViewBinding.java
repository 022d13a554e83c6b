/*
 * Binds a pitch-analysis fragment to its inflated layout and resources. The constructor looks up
 * each required view under a root view and stores it in a fragment field. It attaches click
 * listeners and a title text watcher that call back into fragment methods, and copies colors, a
 * dimension, drawables and strings onto the fragment. The binding keeps its own references to
 * every view that got a listener and to the watcher. unbind() then clears the fragment's view
 * fields, detaches those listeners and drops all references. It may run only once per binding.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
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
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the bound fragment plus every view that received a listener, so unbind() can later detach
 * exactly what the constructor attached.
 */
public class PitchAnalyzeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call and
   * reject it.
   */
  private PitchAnalyzeFragment fragment;

  /**
   * This and the other View fields below exist only so unbind() can reach the views whose
   * listeners it must clear. They duplicate the fragment's own fields where those exist, but stay
   * valid here even after the fragment fields are nulled.
   */
  private View backButtonView;

  private View cancelTextView;

  private View settingIconView;

  private View editIconView;

  private View deleteIconView;

  private View postToChannelButton;

  private View postToGroupButton;

  private View postToIndividualButton;

  private View pitchTitleView;

  /**
   * The exact watcher instance added to the title view; removeTextChangedListener needs this same
   * object to find and remove it.
   */
  private TextWatcher titleTextWatcher;

  private View publishContainerView;

  private View paceQuestionView;

  private View fillerQuestionView;

  private View speechClarityQuestionView;

  private View saveActionView;

  private View recordNewPitchView;

  private View retryPitchView;

  private View continueButtonView;

  /**
   * Must run on the main thread after the layout is inflated, with source as a root that contains
   * every listed id. A missing id or a view of the wrong class makes the ButterKnife lookup throw
   * IllegalStateException, so any layout change must keep these ids and types in step.
   */
  @UiThread
  public PitchAnalyzeFragment_ViewBinding(final PitchAnalyzeFragment fragment, View source) {
    // Saved before any lookups so unbind() can later clear the same fragment's fields.
    this.fragment = fragment;

    // Container
    fragment.mPYPProcessingContainer = Utils.findRequiredViewAsType(source, R.id.cl_pyp_processing_container,
        "field 'mPYPProcessingContainer'", ConstraintLayout.class);
    // The quoted description strings appear only in the exception message when a view is missing
    // or mistyped; they do not affect binding.
    fragment.mPYPPostAnalysisContainer = Utils.findRequiredViewAsType(source, R.id.cl_pyp_post_analysis_container,
        "field 'mPYPPostAnalysisContainer'", ConstraintLayout.class);
    // Header
    fragment.mPitchAnalysisHeaderContainer = Utils.findRequiredViewAsType(source, R.id.pyp_analysis_header_view,
        "field 'mPitchAnalysisHeaderContainer'", ConstraintLayout.class);
    // Views that carry both a field and a click handler are looked up untyped first, so the same
    // View object can get the listener, then cast for the fragment field.
    View ivPYPBackButton = Utils.findRequiredView(source, R.id.iv_pyp_analysis_back_button, "field 'mIvPYPBackButton' "
        + "and method 'onBackButtonPressed'");
    fragment.mIvPYPBackButton = Utils.castView(ivPYPBackButton, R.id.iv_pyp_analysis_back_button, "field "
        + "'mIvPYPBackButton'", AppCompatImageView.class);
    // The untyped reference is kept here so unbind() can still clear the listener after the
    // fragment field is nulled.
    backButtonView = ivPYPBackButton;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the pending one. A fast double tap on two of these buttons therefore runs only
    // the first handler.
    ivPYPBackButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onBackButtonPressed();
      }
    });
    // The cancel text view follows the same find, cast, keep, listen sequence as the back button,
    // forwarding to onCloseButtonClick.
    View pitchAnalysisCancelTextView = Utils.findRequiredView(source, R.id.pyp_analysis_cancel_tv, "field "
        + "'mPitchAnalysisCancelTextView' and method 'onCloseButtonClick'");
    fragment.mPitchAnalysisCancelTextView = Utils.castView(pitchAnalysisCancelTextView, R.id.pyp_analysis_cancel_tv, "field "
        + "'mPitchAnalysisCancelTextView'", AppCompatTextView.class);
    cancelTextView = pitchAnalysisCancelTextView;
    pitchAnalysisCancelTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onCloseButtonClick();
      }
    });
    fragment.mPitchAnalysisHeaderTitleTv = Utils.findRequiredViewAsType(source, R.id.pyp_analysis_header_tv,
        "field 'mPitchAnalysisHeaderTitleTv'", AppCompatTextView.class);
    // The settings icon is bound the same way, forwarding to settingIconClick.
    View pitchAnalysisHeaderSettingIcon = Utils.findRequiredView(source, R.id.pyp_analysis_setting_icon, "field 'mPitchAnalysisHeaderSettingIcon' "
        + "and method 'settingIconClick'");
    fragment.mPitchAnalysisHeaderSettingIcon = Utils.castView(pitchAnalysisHeaderSettingIcon, R.id.pyp_analysis_setting_icon, "field "
        + "'mPitchAnalysisHeaderSettingIcon'", AppCompatImageView.class);
    settingIconView = pitchAnalysisHeaderSettingIcon;
    pitchAnalysisHeaderSettingIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.settingIconClick();
      }
    });
    // The edit icon forwards to onPitchEditClick, and the delete icon below forwards to
    // onPitchDeleteClick.
    View ivPYPHeaderEdit = Utils.findRequiredView(source, R.id.iv_pyp_analysis_edit, "field 'mIvPYPHeaderEdit' "
        + "and method 'onPitchEditClick'");
    fragment.mIvPYPHeaderEdit = Utils.castView(ivPYPHeaderEdit, R.id.iv_pyp_analysis_edit, "field "
        + "'mIvPYPHeaderEdit'", AppCompatImageView.class);
    editIconView = ivPYPHeaderEdit;
    ivPYPHeaderEdit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onPitchEditClick();
      }
    });
    View ivPYPDelete = Utils.findRequiredView(source, R.id.iv_pyp_analysis_delete, "field 'mIvPYPDelete' "
        + "and method 'onPitchDeleteClick'");
    fragment.mIvPYPDelete = Utils.castView(ivPYPDelete, R.id.iv_pyp_analysis_delete, "field "
        + "'mIvPYPDelete'", AppCompatImageView.class);
    deleteIconView = ivPYPDelete;
    ivPYPDelete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onPitchDeleteClick();
      }
    });
    // The three post-target buttons (channel, group, individual) are each cast to AppCompatButton
    // and forward to their own fragment method.
    View postToChannelBtn = Utils.findRequiredView(source, R.id.pyp_post_to_channel_btn, "field 'mPostToChannelBtn' "
        + "and method 'postToChannelClick'");
    fragment.mPostToChannelBtn = Utils.castView(postToChannelBtn, R.id.pyp_post_to_channel_btn, "field "
        + "'mPostToChannelBtn'", AppCompatButton.class);
    postToChannelButton = postToChannelBtn;
    postToChannelBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.postToChannelClick();
      }
    });
    View postToGroupBtn = Utils.findRequiredView(source, R.id.pyp_post_to_group_btn, "field 'mPostToGroupBtn' "
        + "and method 'postToGroupClick'");
    fragment.mPostToGroupBtn = Utils.castView(postToGroupBtn, R.id.pyp_post_to_group_btn, "field "
        + "'mPostToGroupBtn'", AppCompatButton.class);
    postToGroupButton = postToGroupBtn;
    postToGroupBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.postToGroupClick();
      }
    });
    View postToIndividualBtn = Utils.findRequiredView(source, R.id.pyp_post_to_individual_btn, "field 'mPostToIndividualBtn' "
        + "and method 'postToIndividualClick'");
    fragment.mPostToIndividualBtn = Utils.castView(postToIndividualBtn, R.id.pyp_post_to_individual_btn, "field "
        + "'mPostToIndividualBtn'", AppCompatButton.class);
    postToIndividualButton = postToIndividualBtn;
    postToIndividualBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.postToIndividualClick();
      }
    });

    // These plain views get a fragment field but no listener, so the binding keeps no reference of
    // its own to them.
    fragment.mScrollView = Utils.findRequiredViewAsType(source, R.id.pyp_scroll_view,
        "field 'mScrollView'", ScrollView.class);
    fragment.mPostTypeScrollView = Utils.findRequiredViewAsType(source, R.id.pyp_post_type_container,
        "field 'mPostTypeScrollView'", HorizontalScrollView.class);
    fragment.mVideoPlayerView = Utils.findRequiredViewAsType(source,
        R.id.pyp_video_player_view, "field 'mVideoPlayerView'", PlayerView.class);
    fragment.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'mLoaderLayout'",
        RelativeLayout.class);
    fragment.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'",
        ProgressBar.class);
    // The title field is an AutoCompleteTextView. The binding holds it as a plain View and casts
    // it to TextView only to add and remove the watcher.
    View pitchTitle = Utils.findRequiredView(source, R.id.pitch_title_label, "field 'mPitchTitle' "
        + "and method 'onTextChangeTitleTextView'");
    fragment.mPitchTitle = Utils.castView(pitchTitle, R.id.pitch_title_label, "field 'mPitchTitle'",
        AutoCompleteTextView.class);
    pitchTitleView = pitchTitle;
    // Only onTextChanged forwards to the fragment. The before and after callbacks are empty, so
    // the fragment's handler receives no text or positions and must read the field itself.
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
    ((TextView) pitchTitle).addTextChangedListener(titleTextWatcher);

    // The surrounding input layout and the read-only title text view are bound as plain fields
    // without listeners.
    fragment.mPitchTitleInputLayout = Utils.findRequiredViewAsType(source,
        R.id.pitch_title_text_input_layout, "field 'mPitchTitleInputLayout'", TextInputLayout.class);
    fragment.mTvAlreadyCreatedPitchTitle = Utils.findRequiredViewAsType(source, R.id.tv_pyp_title_view,
        "field 'mTvAlreadyCreatedPitchTitle'", AppCompatTextView.class);

    // Filler words bar chart
    fragment.mClFillerContainer = Utils.findRequiredViewAsType(source, R.id.cl_filter_container, "field 'mClFillerContainer'",
        CardView.class);
    // BarChart comes from the MPAndroidChart library, so this id must stay on a BarChart element
    // or the cast check throws.
    fragment.mFillerChart = Utils.findRequiredViewAsType(source, R.id.filler_chart, "field 'mFillerChart'",
        BarChart.class);
    fragment.mTvNoFillerWords = Utils.findRequiredViewAsType(source, R.id.tv_no_filler_words, "field 'mTvNoFillerWords'",
        AppCompatTextView.class);

    // Pace
    fragment.mClPaceContainer = Utils.findRequiredViewAsType(source, R.id.cl_pace_container, "field 'mClPaceContainer'",
        CardView.class);
    fragment.mTvPaceText = Utils.findRequiredViewAsType(source, R.id.tv_pace_text, "field 'mTvPaceText'",
        AppCompatTextView.class);
    fragment.mAverageWordCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_average_word_count,
        "field 'mAverageWordCountTextView'", AppCompatTextView.class);
    // SpeedView is a custom view class from this app's own view package. The layout must declare
    // that exact class at this id.
    fragment.mSpeedView = Utils.findRequiredViewAsType(source, R.id.speed_view, "field 'mSpeedView'",
        SpeedView.class);

    // Steps
    fragment.mIvStepImage = Utils.findRequiredViewAsType(source, R.id.iv_pyp_steps_image, "field 'mIvStepImage'",
        AppCompatImageView.class);
    fragment.mTvStepLabel = Utils.findRequiredViewAsType(source, R.id.tv_pyp_step_label, "field 'mTvStepLabel'",
        AppCompatTextView.class);
    fragment.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'mTvStep1'",
        AppCompatTextView.class);
    fragment.mIvStep1Done = Utils.findRequiredViewAsType(source, R.id.iv_step_1_done, "field 'mIvStep1Done'",
        AppCompatImageView.class);
    fragment.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'mTvStep2'",
        AppCompatTextView.class);
    fragment.mIvStep2Done = Utils.findRequiredViewAsType(source, R.id.iv_step_2_done, "field 'mIvStep2Done'",
        AppCompatImageView.class);
    fragment.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'mTvStep3'",
        AppCompatTextView.class);
    fragment.mIvStep3Done = Utils.findRequiredViewAsType(source, R.id.iv_step_3_done, "field 'mIvStep3Done'",
        AppCompatImageView.class);
    // The separators are bound as plain View with no cast, so any view type at these ids is
    // accepted.
    fragment.mStepSeparator1 = Utils.findRequiredView(source, R.id.step_separator_1, "field 'mStepSeparator1'");
    fragment.mStepSeparator2 = Utils.findRequiredView(source, R.id.step_separator_2, "field 'mStepSeparator2'");
    // A ConstraintLayout Group changes visibility for all the views it references at once.
    // Toggling this one field shows or hides the whole failure block.
    fragment.mPYPFailureUIGroup = Utils.findRequiredViewAsType(source, R.id.group_pitchProcessing_failure,
        "field 'mPYPFailureUIGroup'", Group.class);

    // Speech clarity
    fragment.mClSpeechClarityContainer = Utils.findRequiredViewAsType(source, R.id.cl_speech_clarity_container,
        "field 'mClSpeechClarityContainer'", CardView.class);
    fragment.mTvSpeechClarityScore = Utils.findRequiredViewAsType(source, R.id.tv_speech_clarity_score,
        "field 'mTvSpeechClarityScore'", AppCompatTextView.class);
    fragment.mTvSpeechClarityError = Utils.findRequiredViewAsType(source, R.id.tv_speech_clarity_error,
        "field 'mTvSpeechClarityError'", AppCompatTextView.class);
    // The save-draft group is bound the same way, as a single visibility switch for several views.
    fragment.mSaveDraftGroupView = Utils.findRequiredViewAsType(source, R.id.save_draft_group_view,
        "field 'mSaveDraftGroupView'", Group.class);

    // Despite its name, the publish container must be an AppCompatButton at this id, or the cast
    // throws.
    View publishContainer = Utils.findRequiredView(source, R.id.pyp_publish_action_view,
        "field 'mPublishContainer' and method 'onPublishContainerClick'");
    fragment.mPublishContainer = Utils.castView(publishContainer, R.id.pyp_publish_action_view,
        "field 'mPublishContainer'", AppCompatButton.class);
    publishContainerView = publishContainer;
    publishContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onPublishContainerClick();
      }
    });
    // Method-only bindings: these views have no fragment field, so the reference kept here is the
    // only handle unbind() has to detach their listeners.
    paceQuestionView = Utils.findRequiredView(source, R.id.iv_pace_question,
        "method 'onPaceQuestionViewClick'");
    paceQuestionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onPaceQuestionViewClick();
      }
    });
    fillerQuestionView = Utils.findRequiredView(source, R.id.iv_filler_question,
        "method 'onFillerQuestionViewClick'");
    fillerQuestionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onFillerQuestionViewClick();
      }
    });
    speechClarityQuestionView = Utils.findRequiredView(source, R.id.iv_speech_clarity_question,
        "method 'onSpeechClarityQuestionViewClick'");
    speechClarityQuestionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onSpeechClarityQuestionViewClick();
      }
    });
    // The save action, record-new-pitch, retry and continue views below follow the same
    // method-only pattern.
    saveActionView = Utils.findRequiredView(source, R.id.save_action_image_view,
        "method 'onSaveContainerClick'");
    saveActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onSaveContainerClick();
      }
    });
    recordNewPitchView = Utils.findRequiredView(source, R.id.btn_pitchProcessing_recordNewPitch,
        "method 'onRecordNewPitchClick'");
    recordNewPitchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onRecordNewPitchClick();
      }
    });
    retryPitchView = Utils.findRequiredView(source, R.id.btn_pitchProcessing_retryPitchAnalysis,
        "method 'onRetryPitchAnalysisButton'");
    retryPitchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onRetryPitchAnalysisButton();
      }
    });
    continueButtonView = Utils.findRequiredView(source, R.id.tv_pitchProcessing_continue,
        "method 'onContinueButtonClick'");
    continueButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onContinueButtonClick();
      }
    });

    // Colors
    Context context = source.getContext();
    // Resources are read from the root view's context, so values follow that context's
    // configuration and theme at bind time.
    Resources res = context.getResources();
    // Colors are resolved once into ints here. A later theme or configuration change does not
    // update them unless a new binding is made.
    fragment.mBlackColor = ContextCompat.getColor(context, R.color.black);
    fragment.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    fragment.mDisableColor = ContextCompat.getColor(context, R.color.grey);
    fragment.mDoneColor = ContextCompat.getColor(context, R.color.pyp_step_done_color);
    fragment.mSeparatorDefaultColor = ContextCompat.getColor(context, R.color.dark_grayish_blue);
    fragment.mLikeBardColor = ContextCompat.getColor(context, R.color.like_bar);
    fragment.mSoBardColor = ContextCompat.getColor(context, R.color.violet_shade);
    fragment.mUmBardColor = ContextCompat.getColor(context, R.color.um_bar);
    fragment.mActuallyBardColor = ContextCompat.getColor(context, R.color.actually_bar);

    // getDimensionPixelSize converts the resource to whole pixels for the current density. For
    // example, a 10dp value at density 1.5 yields 15.
    fragment.mVideoViewDefaultHeight = res.getDimensionPixelSize(R.dimen.dimen_300dp);

    // Drawables
    fragment.mAdvancedSettingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    fragment.mDeleteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_delete_bucket);
    fragment.mEditDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit);
    fragment.mBackNavigationDrawable = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    fragment.mPitchAnalyzingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pyp_analyzing);
    fragment.mStepDoneBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pyp_processing_done);

    // Strings
    fragment.mPitchUploadedSuccessStr = res.getString(R.string.pitch_uploaded_success_msg);
    fragment.mTotalFillerStaticText = res.getString(R.string.total_filler_text);
    fragment.averageLabelStaticText = res.getString(R.string.average_words_per_minute);
    fragment.mNoFillerWordsMessage = res.getString(R.string.no_filler_words_message);
    fragment.mFillerStaticText = res.getString(R.string.filler_words_text);
    fragment.mPaceText = res.getString(R.string.pace_text);
    fragment.mSpeechClarityLabel = res.getString(R.string.speech_clarity_text);
    fragment.mRetryText = res.getString(R.string.btn_text_retry);
    fragment.mRetrySubMessage = res.getString(R.string.retry_sub_message);
    fragment.mSaveLabel = res.getString(R.string.save_label);
    fragment.mSaveSubMessage = res.getString(R.string.save_sub_message);
    fragment.mPublishLabel = res.getString(R.string.publish_label);
    fragment.mPublishSubMessage = res.getString(R.string.publish_sub_message);
    fragment.mClarityAPlus = res.getString(R.string.clarity_a_plus);
    fragment.mClarityA = res.getString(R.string.clarity_a);
    fragment.mClarityBPlus = res.getString(R.string.clarity_b_plus);
    fragment.mClarityB = res.getString(R.string.clarity_b);
    fragment.mClarityCPlus = res.getString(R.string.clarity_c_plus);
    fragment.mScriptNotAddedMessage = res.getString(R.string.speech_clarity_script_not_added_label);
    fragment.mSpeechClarityFailedMessage = res.getString(R.string.speech_clarity_failed);
    fragment.mPitchCloseDialogMessage = res.getString(R.string.pitch_analysis_close_dialog_message);
    fragment.mPitchCloseDialogTitle = res.getString(R.string.cancel_pitch);
    fragment.mPitchTitleText = res.getString(R.string.pitch_analysis);
    fragment.mCloseItMessage = res.getString(R.string.close_it_message);
    fragment.mCancelText = res.getString(R.string.cancel);
    fragment.mYes = res.getString(R.string.yes);
    fragment.mNo = res.getString(R.string.no);
    fragment.mClose = res.getString(R.string.videostreamingplayer_close_button_text);
    fragment.mUnableToCreatePitchErrorMessage = res.getString(R.string.unable_create_pitch_error);
    fragment.mPitchQuestionViewMessage = res.getString(R.string.pitch_pace_helper_message);
    fragment.mFillerWordHelperMessage = res.getString(R.string.pitch_filler_words_helper_message);
    fragment.mSpeechClarityHelperMessage = res.getString(R.string.pitch_speech_clarity_helper_message);
    fragment.mAddChannel = res.getString(R.string.screen_label_channel);
    fragment.mGroupStr = res.getString(R.string.assign_my_group_list_title);
    fragment.mIndividualStr = res.getString(R.string.user_assign_dialog_member_message);
    fragment.mPitchTitleValidationMsg = res.getString(R.string.pitch_title_validation_msg);
    fragment.mPitchTitleMsg = res.getString(R.string.label_pitch_title);
    fragment.mDraftPitchText = res.getString(R.string.draft_pitch_text);
    fragment.mEditPitchLabel = res.getString(R.string.edit_pitch_text);
    fragment.mDeleteDialogMessage = res.getString(R.string.delete_confirm_message);
    fragment.mConfirmDialogTitle = res.getString(R.string.assign_confirm_text);
    fragment.mConfirmPositiveText = res.getString(R.string.delete_confirm);
    fragment.mPitchDeletedSuccessfullyMessage = res.getString(R.string.pitch_delete_success_message);
    fragment.mPitchDeletedFailureMessage = res.getString(R.string.pitch_delete_failure_message);
    fragment.mValidationMsg = res.getString(R.string.fields_are_required);
    fragment.mTagsLabel = res.getString(R.string.tag_static_text);
    fragment.mVideoProcessError = res.getString(R.string.not_able_to_process_speech);
    fragment.mRecordNewPitchConfirmationMessage = res.getString(R.string.record_new_pitch_confirmation_message);
    fragment.mRecordNewPitchText = res.getString(R.string.record_new_pitch_message);
    fragment.mProcessingText = res.getString(R.string.text_processing);
    fragment.mAnalyzingText = res.getString(R.string.text_analyzing);
    fragment.mDoneText = res.getString(R.string.pitch_done);
    // This is the last resource lookup; after it the fragment holds every value its handlers read.
    fragment.mUpdateLabel = res.getString(R.string.profile_update);
  }

  /**
   * Call once, on the main thread, when the fragment's view is being torn down. A second call
   * throws IllegalStateException. Overrides must call super because of the CallSuper contract.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local so the field can be cleared before the view fields are
    // nulled.
    PitchAnalyzeFragment fragment = this.fragment;
    if (fragment == null) {
      // A null fragment here means unbind() has already run, so every view reference below would
      // already be null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so a repeat call fails at the guard instead of partway through.
    this.fragment = null;

    // Nulling these keeps the fragment from holding the destroyed view tree. Fragment code that
    // touches these fields after unbind() gets a NullPointerException. The colors, dimension,
    // drawables and strings set in the constructor are left on the fragment.
    fragment.mPYPProcessingContainer = null;
    fragment.mPYPPostAnalysisContainer = null;
    fragment.mPitchAnalysisHeaderContainer = null;
    fragment.mIvPYPBackButton = null;
    fragment.mPitchAnalysisCancelTextView = null;
    fragment.mPitchAnalysisHeaderTitleTv = null;
    fragment.mPitchAnalysisHeaderSettingIcon = null;
    fragment.mIvPYPHeaderEdit = null;
    fragment.mIvPYPDelete = null;
    fragment.mPostToChannelBtn = null;
    fragment.mPostToGroupBtn = null;
    fragment.mPostToIndividualBtn = null;
    fragment.mScrollView = null;
    fragment.mPostTypeScrollView = null;
    fragment.mVideoPlayerView = null;
    fragment.mLoaderLayout = null;
    fragment.mProgressBar = null;
    fragment.mPitchTitle = null;
    fragment.mPitchTitleInputLayout = null;
    fragment.mTvAlreadyCreatedPitchTitle = null;
    fragment.mClFillerContainer = null;
    fragment.mFillerChart = null;
    fragment.mTvNoFillerWords = null;
    fragment.mClPaceContainer = null;
    fragment.mTvPaceText = null;
    fragment.mAverageWordCountTextView = null;
    fragment.mSpeedView = null;
    fragment.mIvStepImage = null;
    fragment.mTvStepLabel = null;
    fragment.mTvStep1 = null;
    fragment.mIvStep1Done = null;
    fragment.mTvStep2 = null;
    fragment.mIvStep2Done = null;
    fragment.mTvStep3 = null;
    fragment.mIvStep3Done = null;
    fragment.mStepSeparator1 = null;
    fragment.mStepSeparator2 = null;
    fragment.mPYPFailureUIGroup = null;
    fragment.mClSpeechClarityContainer = null;
    fragment.mTvSpeechClarityScore = null;
    fragment.mTvSpeechClarityError = null;
    fragment.mSaveDraftGroupView = null;
    fragment.mPublishContainer = null;

    // Each listener is removed before its reference is dropped. Otherwise a view that outlives
    // this binding would still call into the fragment through the anonymous listener.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;
    settingIconView.setOnClickListener(null);
    settingIconView = null;
    editIconView.setOnClickListener(null);
    editIconView = null;
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
    postToChannelButton.setOnClickListener(null);
    postToChannelButton = null;
    postToGroupButton.setOnClickListener(null);
    postToGroupButton = null;
    postToIndividualButton.setOnClickListener(null);
    postToIndividualButton = null;
    ((TextView) pitchTitleView).removeTextChangedListener(titleTextWatcher);
    titleTextWatcher = null;
    pitchTitleView = null;
    publishContainerView.setOnClickListener(null);
    publishContainerView = null;
    // The method-only views are detached in the same way. These references are the only way to
    // reach them, since the fragment has no fields for them.
    paceQuestionView.setOnClickListener(null);
    paceQuestionView = null;
    fillerQuestionView.setOnClickListener(null);
    fillerQuestionView = null;
    speechClarityQuestionView.setOnClickListener(null);
    speechClarityQuestionView = null;
    saveActionView.setOnClickListener(null);
    saveActionView = null;
    recordNewPitchView.setOnClickListener(null);
    recordNewPitchView = null;
    retryPitchView.setOnClickListener(null);
    retryPitchView = null;
    // The continue button is the last listener removed, after which the binding holds no views and
    // the fragment is fully released.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
