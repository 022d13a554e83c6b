/*
 * Plays back a newly recorded or previously saved pitch video, runs speech recognition on it, and
 * turns the transcript into three results: a filler-word chart, a words-per-minute gauge and a
 * grade for how closely the speech matches the script. Data passes from the speech service
 * connection through onSpeechEnded and the presenter's video conversion, then through the
 * showVideo callback or the cloud-upload-then-showStatus callbacks, and ends at
 * onSpeechRecognized, which posts the transcript to the UI thread for scoring. A shared
 * processingStep value drives a three-stage progress display, followed by a delayed switch to the
 * results panel. On submission the title and card creation settings are packed into a PostInsight,
 * which goes to an upload service or a card action service before the app returns home. When the
 * host activity supplies an existing card, the video conversion is skipped and the results layout
 * opens directly in draft or edit form.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.FillerData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.User;
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil;
import com.galvatro.feature.darkTheme.ThemeHelper;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.perfectPitch.di.component.PerfectPitchRecordVideoComponent;
import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;
import com.galvatro.feature.perfectPitch.service.SpeechService;
import com.galvatro.feature.perfectPitch.view.PitchAnalyzeView;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.service.S3FileUploadService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.HtmlUtils;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SecuredSharePreferenceUtil;
import com.galvatro.view.BaseFragment;
import com.galvatro.view.speedview.Indicators.Indicator;
import com.galvatro.view.speedview.SpeedView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.media.controller.Media;
import com.media.controller.MediaController;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements PitchAnalyzeView so the injected RecordPitchPresenter can report conversion, upload
 * and deletion results back here. The host activity must implement ViewRecordingFragmentListener
 * to supply the user, organization and card and to handle navigation requests.
 */
public class PitchAnalyzeV2Fragment extends BaseFragment implements PitchAnalyzeView {

    /**
     * Stages of the processing indicator, stored in processingStep; refreshProcessingSteps maps
     * each one to a combination of label, icon, tick and separator states.
     */
    private static final int STEP_PROCESSING = 1;
    private static final int STEP_ANALYZING  = 2;
    private static final int STEP_DONE       = 3;
    private static final int STEP_FAILED     = 4;

    /**
     * Upper bound for the filler chart's left-axis label count; fewer labels are used when the
     * highest filler count is smaller, so a highest count of 3 gives 3 labels.
     */
    private static final int MAX_Y_AXIS_LABELS = 5;
    /**
     * The single media item played by mediaController, built in setupVideoLayout2 from either the
     * card's stream or the local file.
     */
    private Media media;
    private String recordedVideoPath;
    /**
     * Length of the recording read from the arguments; treated as seconds by the pace formula,
     * used as the duration of a new pitch, and compared against 59 to choose between streaming and
     * cloud upload.
     */
    private int recordingLength;
    private Unbinder butterKnifeUnbinder;
    private ViewRecordingFragmentListener listener;
    private User currentUser;
    private Organization organization;
    /**
     * Card supplied by the host in onCreate; null for a brand-new recording.
     */
    private Card card;
    /**
     * Script the user meant to read; when it is null the clarity card shows the script-not-added
     * message instead of a grade.
     */
    private String originalScript;
    private boolean isFromBottomSheetEdit;
    /**
     * Returned by the scroll view's touch listener; while it stays false, touches pass through and
     * scrolling works normally.
     */
    private boolean scrollTouchBlocked = false;
    /**
     * Current processing stage, one of the STEP_ constants; it must be assigned before each
     * refreshProcessingSteps call because that method reads only this field.
     */
    private int processingStep;
    @BindColor(R.color.pyp_step_done_color)
    public int      mDoneColor;
    @BindDrawable(R.drawable.ic_pyp_analyzing)
    public Drawable mPitchAnalyzingDrawable;
    @BindDrawable(R.drawable.ic_pyp_processing_done)
    public Drawable mStepDoneBackgroundDrawable;
    @BindColor(R.color.grey)
    public int      mDisableColor;
    @BindColor(R.color.dark_grayish_blue)
    public int      mSeparatorDefaultColor;
    @BindColor(R.color.violet_shade)
    public int      mSoBardColor;
    @BindColor(R.color.actually_bar)
    public int      mActuallyBardColor;
    @BindColor(R.color.um_bar)
    public int      mUmBardColor;
    @BindColor(R.color.like_bar)
    public int      mLikeBardColor;
    @BindColor(R.color.text_secondary_v2)
    public int      mColorTextSecondary;
    @BindColor(R.color.white)
    public int      mColorWhite;
    @BindColor(R.color.text_primary_v2)
    public int      mPrimaryTextColor;
    @BindDimen(R.dimen.dimen_300dp)
    public int      mVideoViewDefaultHeight;
    @BindString(R.string.pitch_analysis)
    public String                 mPitchTitleText;
    @BindString(R.string.btn_text_retry)
    public String                 mRetryText;
    @BindString(R.string.retry_sub_message)
    public String                 mRetrySubMessage;
    @BindString(R.string.pitch_delete_success_message)
    public String                 mPitchDeletedSuccessfullyMessage;
    @BindString(R.string.pitch_delete_failure_message)
    public String                 mPitchDeletedFailureMessage;
    @BindString(R.string.assign_my_group_list_title)
    public String                 mGroupStr;
    @BindString(R.string.user_assign_dialog_member_message)
    public String                 mIndividualStr;
    @BindString(R.string.tag_static_text)
    public String                 mTagsLabel;
    @BindString(R.string.fields_are_required)
    public String                 mValidationMsg;
    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    public AppCompatTextView      mPitchAnalysisCancelTextView;
    @BindString(R.string.cancel)
    public String                 mCancelText;
    @BindView(R.id.tv_cardCreationV2_title)
    public AppCompatTextView      mPitchAnalysisHeaderTitleTv;
    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    public Drawable               mAdvancedSettingDrawable;
    @BindDrawable(R.drawable.back_arrow)
    public Drawable               mBackNavigationDrawable;
    @BindView(R.id.pyp_video_player_view)
    public PlayerView             mVideoPlayerView;
    @BindString(R.string.pitch_title_validation_msg)
    public String                 mPitchTitleValidationMsg;
    @BindString(R.string.pitch_uploaded_success_msg)
    public String                 mPitchUploadedSuccessStr;
    @BindString(R.string.draft_pitch_text)
    public String                 mDraftPitchText;
    @BindString(R.string.screen_label_channel)
    public String                 mAddChannel;
    @BindString(R.string.delete_confirm)
    public String                 mConfirmPositiveText;
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    public Drawable               mDrawableButtonBackground;
    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    public Drawable               mDrawableDeavtiveButtonBackground;
    @BindString(R.string.assign_confirm_text)
    public String                 mConfirmDialogTitle;
    @BindView(R.id.pyp_scroll_view)
    public ScrollView             mScrollView;
    @BindString(R.string.speech_clarity_failed)
    public String                 mSpeechClarityFailedMessage;
    @BindString(R.string.speech_clarity_script_not_added_label)
    public String                 mScriptNotAddedMessage;
    @BindString(R.string.pitch_speech_clarity_helper_message)
    public String                 mSpeechClarityHelperMessage;
    @BindString(R.string.speech_clarity_text)
    public String                 mSpeechClarityLabel;
    @BindString(R.string.pace_text)
    public String                 mPaceText;
    @BindString(R.string.pitch_pace_helper_message)
    public String                 mPitchQuestionViewMessage;
    @BindString(R.string.average_words_per_minute)
    public String                 averageLabelStaticText;
    @BindView(R.id.tv_average_word_count)
    public AppCompatTextView      mAverageWordCountTextView;
    @BindString(R.string.filler_words_text)
    public String                 mFillerStaticText;
    @BindString(R.string.pitch_filler_words_helper_message)
    public String                 mFillerWordHelperMessage;
    @BindString(R.string.no_filler_words_message)
    public String                 mNoFillerWordsMessage;
    @BindString(R.string.total_filler_text)
    public String                 mTotalFillerStaticText;
    @BindView(R.id.filler_chart)
    public BarChart               mFillerChart;
    @BindView(R.id.pyp_publish_action_view)
    public AppCompatButton mPublishContainer;
    @BindString(R.string.clarity_a_plus)
    public String                 mClarityAPlus;
    @BindString(R.string.clarity_a)
    public String                 mClarityA;
    @BindString(R.string.clarity_b_plus)
    public String                 mClarityBPlus;
    @BindString(R.string.clarity_b)
    public String                 mClarityB;
    @BindString(R.string.clarity_c_plus)
    public String                 mClarityCPlus;
    @BindString(R.string.publish_label)
    public String                 mPublishLabel;
    @BindString(R.string.publish_sub_message)
    public String                 mPublishSubMessage;
    @BindString(R.string.save_label)
    public String                 mSaveLabel;
    @BindString(R.string.save_sub_message)
    public String                 mSaveSubMessage;
    @BindString(R.string.yes)
    public String                 mYes;
    @BindString(R.string.no)
    public String                 mNo;
    @BindString(R.string.videostreamingplayer_close_button_text)
    public String                 mClose;
    @BindString(R.string.close_it_message)
    public String                 mCloseItMessage;
    @BindString(R.string.pitch_analysis_close_dialog_message)
    public String                 mPitchCloseDialogMessage;
    @BindString(R.string.cancel_pitch)
    public String                 mPitchCloseDialogTitle;
    @BindString(R.string.edit_pitch_text)
    public String                 mEditPitchLabel;
    @BindString(R.string.text_processing)
    public String                 mProcessingText;
    @BindString(R.string.text_analyzing)
    public String                 mAnalyzingText;
    @BindString(R.string.pitch_done)
    public String                 mDoneText;
    @BindString(R.string.not_able_to_process_speech)
    public String                 mVideoProcessError;
    @BindString(R.string.label_pitch_title)
    public String                 mPitchTitleMsg;
    @BindView(R.id.edt_pitch_titleField)
    public AppCompatEditText      mPitchTitle;
    @BindString(R.string.record_new_pitch_message)
    public String                 mRecordNewPitchText;
    @BindString(R.string.record_new_pitch_confirmation_message)
    public String                 mRecordNewPitchConfirmationMessage;
    @BindString(R.string.unable_create_pitch_error)
    public String                 mUnableToCreatePitchErrorMessage;
    @BindString(R.string.delete_confirm_message)
    public String                 mDeleteDialogMessage;
    @BindString(R.string.profile_update)
    public String                 mUpdateLabel;
    @BindView(R.id.cl_speech_clarity_container)
    public CardView   mClSpeechClarityContainer;
    @BindView(R.id.cl_pace_container)
    public CardView   mClPaceContainer;
    @BindView(R.id.cl_filter_container)
    public CardView   mClFillerContainer;
    @BindView(R.id.save_draft_group_view)
    public Group      mSaveDraftGroupView;
    @BindDrawable(R.drawable.ic_delete_bucket)
    public Drawable                 mDeleteDrawable;
    @BindDrawable(R.drawable.ic_edit)
    public Drawable                 mEditDrawable;
    @BindView(R.id.speed_view)
    public SpeedView      mSpeedView;
    @BindView(R.id.tv_pace_text)
    public AppCompatTextView mTvPaceText;
    @BindView(R.id.iv_pyp_steps_image)
    public AppCompatImageView mIvStepImage;
    @BindView(R.id.tv_pyp_step_label)
    public AppCompatTextView mTvStepLabel;
    @BindView(R.id.tv_step_1)
    public AppCompatTextView mTvStep1;
    @BindView(R.id.tv_step_2)
    public AppCompatTextView mTvStep2;
    @BindView(R.id.tv_step_3)
    public AppCompatTextView mTvStep3;
    @BindView(R.id.iv_step_1_done)
    public AppCompatImageView mIvStep1Done;
    @BindView(R.id.iv_step_2_done)
    public AppCompatImageView mIvStep2Done;
    @BindView(R.id.iv_step_3_done)
    public AppCompatImageView mIvStep3Done;
    @BindView(R.id.step_separator_1)
    public View             mStepSeparator1;
    @BindView(R.id.step_separator_2)
    public View             mStepSeparator2;
    @BindView(R.id.cl_pyp_processing_container)
    public ConstraintLayout mPYPProcessingContainer;
    @BindView(R.id.cl_pyp_post_analysis_container)
    public ConstraintLayout        mPYPPostAnalysisContainer;
    @BindView(R.id.tv_speech_clarity_score)
    public AppCompatTextView       mTvSpeechClarityScore;
    @BindView(R.id.tv_speech_clarity_error)
    public AppCompatTextView       mTvSpeechClarityError;
    @BindView(R.id.tv_no_filler_words)
    public AppCompatTextView       mTvNoFillerWords;
    @BindView(R.id.tv_pyp_title_view)
    public AppCompatTextView       mTvAlreadyCreatedPitchTitle;
    @BindView(R.id.cl_cardCreationV2_headerContainer)
    public ConstraintLayout        mPitchAnalysisHeaderContainer;
    @BindView(R.id.group_pitchProcessing_failure)
    public androidx.constraintlayout.widget.Group mPYPFailureUIGroup;
    @BindView(R.id.btn_pitchProcessing_proceedToPublish)
    public AppCompatButton         mProceedToPublish;
    /**
     * Host activity captured in onCreate; used as the context for dialogs, services and
     * navigation, and cast to Activity for runOnUiThread and finish.
     */
    private Context  activityContext;
    private MediaController mediaController;
    /**
     * Organization primary color parsed in onCreateView, used to tint the continue and publish
     * buttons and the video time bar.
     */
    private int      organizationColor;
    @BindView(R.id.loader_layout)
    public RelativeLayout mLoaderLayout;
    @BindView(R.id.progress_bar)
    public ProgressBar    mProgressBar;
    /**
     * Creation settings; created empty in onCreateView when absent and replaced by the settings
     * screen's result in onActivityResult, then copied into every PostInsight built here.
     */
    private CardCreationSetting cardCreationSettings;

    /**
     * Injected in onActivityCreated, so it is null during onCreateView; it receives this fragment
     * as its view, and its cleanup runs in onDestroyView.
     */
    @Inject
    public RecordPitchPresenter mRecordPitchPresenter;
    /**
     * Card state, "published" or "draft", chosen by the clicked button and copied into the
     * PostInsight before it is submitted or handed to the settings screen.
     */
    private String pitchState;
    /**
     * True only when the host supplied a card in onCreate; it selects the draft or edit layout,
     * the card's HLS stream over the local file, and an edit action instead of a new upload on
     * submit.
     */
    private boolean hasExistingCard = false;

    /**
     * Service instance taken from the binder; null until connected, and null again after a
     * disconnect or teardown.
     */
    private SpeechService speechService;

    /**
     * Runs the delayed switch to the results panel; its pending callbacks are removed in
     * onDestroyView, so the switch never touches views after they are unbound.
     */
    private final Handler postAnalysisHandler = new Handler();

    /**
     * Guarded by the speechServiceConnection monitor: set true in onCreateView before the bind
     * thread starts and false in onDestroyView, so a bind thread that runs late sees false and
     * does not bind after the view is gone.
     */
    private boolean speechBindAllowed;
    /**
     * Records whether bindService was actually called, so onDestroyView only unbinds a connection
     * that was really bound.
     */
    private boolean speechServiceBound;

    /**
     * Set once the recording has been sent for conversion, so repeated onSpeechEnded callbacks do
     * not start a second conversion; the retry button sets it and converts again itself.
     */
    private boolean uploadStarted;
    /**
     * On connect this resets the indicator to the processing stage, attaches speechServiceListener
     * and starts listening; on disconnect it drops the reference, so showStatus stops forwarding
     * links.
     */
    private final ServiceConnection speechServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            processingStep = STEP_PROCESSING;
            refreshProcessingSteps();
            speechService = SpeechService.fromBinder(service);
            speechService.setListener(speechServiceListener);
            speechService.startListening();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            speechService = null;
        }

    };

    /**
     * Recognized text and errors are re-posted to the UI thread with runOnUiThread before any view
     * is touched; onSpeechEnded touches no views and only starts the conversion.
     */
    private SpeechService.SpeechServiceListener speechServiceListener =
            new SpeechService.SpeechServiceListener() {

                // Hands the stored token values to the presenter, then shows the result
                private void deliverRecognizedText(final String text) {
                    // The presenter's deleteFile receives the stored access token, its expiry time
                    // and the project id, with null or 0L when nothing is stored; the call is
                    // skipped while the presenter is not yet injected, but the text is handled
                    // either way.
                    if (mRecordPitchPresenter != null) {
                        mRecordPitchPresenter.deleteFile(
                                SecuredSharePreferenceUtil.getString("access_token_value", null),
                                SecuredSharePreferenceUtil.getLong("access_token_expiration_time", 0L),
                                SecuredSharePreferenceUtil.getString("google_cloud_project_id", null));
                    }
                    handleRecognizedText(text);
                }

                @Override
                public void onSpeechRecognized(final String text) {
                    if(EdDataConstant.hasLoadedSettings) {
                        Timber.d("inside onSpeechRecognized : " + text);
                    }
                    // Without a host context the recognized text is dropped, because there is no
                    // activity to post it to.
                    if (activityContext != null) {
                        ((Activity) activityContext).runOnUiThread(() -> deliverRecognizedText(text));
                    }
                }

                @Override
                public void onSpeechEnded() {
                    // Only a new recording is converted; an existing card already has its stream,
                    // and uploadStarted stops a second conversion if this callback fires again.
                    if (!hasExistingCard && !uploadStarted) {
                        uploadStarted = true;
                        uploadRecordedVideo();
                    }
                }

                // A recognition error switches the processing panel to the failure group, which
                // offers retry and record-new actions.
                @Override
                public void onError(final Exception e) {
                    if(EdDataConstant.hasLoadedSettings) {
                        Timber.e("inside onSpeechRecognizedFailureCallback : " + e.getMessage());
                    }
                    ((Activity) activityContext).runOnUiThread( () -> handleRecognitionFailure());
                }

            };

    /**
     * Dagger injection from the host's PerfectPitchRecordVideoComponent, run from
     * onActivityCreated after the view exists; if the component is absent nothing is injected,
     * which is why presenter calls elsewhere in this fragment check for null.
     */
    private void injectDependencies() {
        PerfectPitchRecordVideoComponent daggerComponent = getComponent(PerfectPitchRecordVideoComponent.class);
        if (daggerComponent != null) {
            daggerComponent.injectPitchAnalyzeV2Fragment(this);
            mRecordPitchPresenter.setView(this);
        }
    }

    /**
     * Opens the creation-settings screen for a "pyp" card from the pitch analysis screen; it is
     * the action of the mandatory-tags validation dialog.
     */
    private void openCardSettings() {
        CardNavigator.openCardCreationSettings(activityContext, "pyp", null, false, cardCreationSettings, "pitch_analysis_screen", currentUser);
    }

    /**
     * Runs on the background thread started in onCreateView; the flag check and bindService happen
     * under the same lock that onDestroyView uses, so binding and unbinding cannot interleave.
     */
    private void bindSpeechService() {
        if (activityContext != null) {
            synchronized (speechServiceConnection) {
                if (speechBindAllowed) {
                    activityContext.bindService(new Intent(activityContext, SpeechService.class), speechServiceConnection,
                            Context.BIND_AUTO_CREATE);
                    speechServiceBound = true;
                }
            }
        }
    }
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The argument keys must match exactly the ones newInstance writes; a missing bundle or
        // key leaves the path and script null and the length 0.
        View view = inflater.inflate(R.layout.fragment_pitch_analyze_v2, container, false);
        butterKnifeUnbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            recordedVideoPath = bundle.getString("recorded_video_path");
            recordingLength = bundle.getInt("recorde_video_length");
            originalScript = bundle.getString("recorde_original_script");
            isFromBottomSheetEdit = bundle.getBoolean("is_from_bottom_sheet_edit", false);
        }

        // The organization id falls back to 0 when there is no current user; setupViews repeats
        // the same lookup to tint the loader.
        organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(activityContext,
                currentUser!=null?currentUser.organizationId:0));

        // setupActionBar returns early when there is no listener, leaving the layout's default
        // header colors.
        setupActionBar();
        // Gives the settings screen and the PostInsight builders a settings object even before the
        // user has opened settings, while keeping any settings object that is already set.
        if (cardCreationSettings == null) {
            cardCreationSettings = new CardCreationSetting();
        }
        setupViews();
        // Binding is allowed only after ButterKnife has bound the views, because
        // onServiceConnected immediately updates the step views.
        synchronized (speechServiceConnection) {
            speechBindAllowed = true;
        }
        // Binding runs off the main thread; the ServiceConnection callbacks themselves are
        // delivered on the main thread.
        new Thread(this::bindSpeechService).start();
        return view;
    }


    /**
     * Rebuilds fillerDataList from the transcript and draws one bar per filler word, or hides the
     * chart and shows the no-filler message when none occur; any chart error is caught and only
     * logged.
     */
    private void setupFillerLayout3(String lowerCaseText) {
        try{
            fillerDataList = new ArrayList<>();
            countFillerWords(lowerCaseText);
            if(fillerDataList.size() > 0) {
                mFillerChart.setDescription(null);
                // X-axis configuration
                XAxis xAxis = mFillerChart.getXAxis();
                xAxis.setDrawGridLines(false);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawLabels(false);

                mFillerChart.getAxisRight().setEnabled(false); // no right axis

                int maxCount = maxFillerCount();

                YAxis leftAxis = mFillerChart.getAxisLeft();
                leftAxis.setTextColor(mPrimaryTextColor);
                leftAxis.setDrawGridLines(false);
                // With counts of 1 and 7, maxCount is 7 and the axis gets min(7, 5) = 5 labels
                // from 0 to 7; a single word said twice gives 2 labels from 0 to 2.
                int labels = Math.min(maxCount, MAX_Y_AXIS_LABELS);
                leftAxis.setLabelCount(labels);
                leftAxis.setAxisMinimum(0f);

                leftAxis.setAxisMaximum(maxCount);

                xAxis.setGranularityEnabled(true);
                // Granularity 1 keeps the left axis on whole counts, and formatAxisValue also
                // truncates each label to an int.
                leftAxis.setGranularity(1f);

                leftAxis.setValueFormatter((value, axis) -> formatAxisValue(value, axis));

                // Each filler word is its own data set, so the legend lists one colored entry per
                // word above the chart.
                Legend legend = mFillerChart.getLegend();
                legend.setTextColor(mPrimaryTextColor);
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                legend.setDrawInside(false);
                legend.setYOffset(15f);
                legend.setXEntrySpace(15f);
                legend.setTextSize(14f);

                populateFillerChart();
            }else{
                mFillerChart.setVisibility(View.GONE);
                mTvNoFillerWords.setVisibility(View.VISIBLE);
                mTvNoFillerWords.setText(mNoFillerWordsMessage);
            }
        }catch (Exception e){
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside setupFillerLayout() : " + e.getMessage());
            }
        }
    }
    /**
     * Truncates toward zero, so 2.9 is shown as "2".
     */
    private static String formatAxisValue(float value, AxisBase axis) {
        return String.valueOf((int) value);
    }


    /**
     * Configures the speedometer for 0 to 300 words per minute and sets it from the transcript's
     * word count divided by recordingLength seconds; any exception, including division by zero
     * when the length is 0, is caught and logged, leaving the count text and needle unset.
     */
    private void setupPaceLayout3(String lowerCaseText) {
        try{
            mSpeedView.setIndicator(Indicator.Indicators.NormalSmallIndicator);
            mSpeedView.setIndicatorWidth(15f);
            mSpeedView.setLowSpeedColor(Color.rgb(55, 179, 157));
            mSpeedView.setMediumSpeedColor(Color.rgb(111, 112, 139));
            mSpeedView.setHighSpeedColor(Color.rgb(148, 118, 201));
            mSpeedView.setMinSpeed(0f);
            final int MAX_SPEED = 300;
            mSpeedView.setMaxSpeed((float) MAX_SPEED);

            mSpeedView.setSpeedometerWidth(40f);
            mSpeedView.setSpeedTextColor(mPrimaryTextColor);
            mSpeedView.setSpeedTextSize(20f);

            int countWord = lowerCaseText.split("\\s+").length;
            if(EdDataConstant.hasLoadedSettings) {
                Timber.d("inside setupPaceLayout() -> total word : " + countWord + ", Total Recording Time : " + recordingLength);
            }
            // Integer arithmetic: 150 words over 60 seconds gives 150 * 60 / 60 = 150, and 100
            // words over 45 seconds gives 6000 / 45 = 133 after truncation.
            int wordPerMinute = (countWord * 60) / recordingLength;
            mAverageWordCountTextView.setText(String.valueOf(wordPerMinute));
            // The text shows the true rate but the needle is clamped, so 420 words per minute
            // reads 420 with the needle at 300.
            mSpeedView.setSpeedAt(wordPerMinute > MAX_SPEED ? MAX_SPEED : wordPerMinute);
            mSpeedView.setWithTremble(false);
        }catch (Exception e){
            Timber.e("Exception inside setupPaceLayout() : " + e.getMessage());
        }
    }

    /**
     * Grades how closely the transcript matches the original script using character-level
     * edit-distance similarity; a score below 0.50 gets the failure message instead of a grade,
     * and a missing script gets the script-not-added message.
     */
    private void setupSpeechClarity3(String lowerCaseText) {
        if(originalScript != null){
            mClSpeechClarityContainer.setVisibility(View.VISIBLE);
            double score = calculateSimilarity(lowerCaseText, originalScript);
            if(EdDataConstant.hasLoadedSettings) {
                Timber.d("inside setupSpeechClarity() ==> Original Script : " + originalScript);
                Timber.d("inside setupSpeechClarity -> Score : " + score);
            }
            String scoreText = null;
            // Bands are 0.95 and up for A+, 0.90 for A, 0.80 for B+, 0.60 for B and 0.50 for C+.
            // For "abc" against "abd" the distance is 1 over a length of 3, so the score is 0.667
            // and the mClarityB text is shown.
            if (score >= 0.95) {
                scoreText = mClarityAPlus;
            } else if (score >= 0.90) {
                scoreText = mClarityA;
            } else if (score >= 0.80) {
                scoreText = mClarityBPlus;
            } else if (score >= 0.60) {
                scoreText = mClarityB;
            } else if (score >= 0.50) {
                scoreText = mClarityCPlus;
            }
            if(scoreText != null){
                mTvSpeechClarityScore.setText(scoreText);
            }else{
                mTvSpeechClarityScore.setVisibility(View.GONE);
                mTvSpeechClarityError.setVisibility(View.VISIBLE);
                mTvSpeechClarityError.setText(mSpeechClarityFailedMessage);
            }
        }else{
            mTvSpeechClarityScore.setVisibility(View.GONE);
            mTvSpeechClarityError.setVisibility(View.VISIBLE);
            mTvSpeechClarityError.setText(mScriptNotAddedMessage);
        }

    }

    /**
     * Applies organization tinting to the continue button, the loader and the player time bar,
     * attaches the video, and for an existing card goes straight to the results panel.
     */
    private void setupViews() {
        mProceedToPublish.setBackground(DrawableUtil.applyThemeTint(mDrawableButtonBackground, organizationColor));
        mProceedToPublish.setTextColor(mColorWhite);

        Drawable drawable = mProgressBar.getIndeterminateDrawable();
        drawable.setColorFilter(Color.parseColor(PresentationUtility
                        .getOrgPrimaryColorPref(getActivity(),currentUser!=null?currentUser.organizationId:0)),
                PorterDuff.Mode.SRC_IN);

        // The time bar is looked up inside the player's controller view, and it is tinted only
        // when that controller is found.
        PlayerControlView controlView = mVideoPlayerView.findViewById(R.id.exo_controller);
        if (controlView != null) {
            DefaultTimeBar progressBar = controlView.findViewById(R.id.exo_progress);
            progressBar.setPlayedColor(organizationColor); // played color
            progressBar.setUnplayedColor(mDisableColor);// unplayed color
            progressBar.setScrubberColor(organizationColor); // scrubber color
        }

        // Every touch on the scroll view goes through onScrollTouch, whose return value decides
        // whether the touch is consumed.
        mScrollView.setOnTouchListener((v, event) -> onScrollTouch(v, event));
        setupVideoLayout2();

        // An existing card skips the processing steps; the bottom-sheet edit flag selects the edit
        // header, and otherwise a draft header is shown with a read-only title line.
        if (hasExistingCard) {
            mPYPPostAnalysisContainer.setVisibility(View.VISIBLE);
            mPYPProcessingContainer.setVisibility(View.GONE);
            mPitchAnalysisCancelTextView.setVisibility(View.GONE);
            mPublishContainer.setVisibility(View.VISIBLE);
            // card is non-null here because onCreate sets hasExistingCard only when it finds a
            // card; a blank title falls back to the card's message.
            mPitchTitle.setText(PresentationUtility.isNonBlank(card.title) ? card.title : card.message);
            if (isFromBottomSheetEdit) {
                setupEditMode();

            } else {
                mPitchAnalysisHeaderTitleTv.setText(mDraftPitchText);
                mPitchAnalysisHeaderTitleTv.setGravity(Gravity.CENTER_VERTICAL);
                mTvAlreadyCreatedPitchTitle.setVisibility(View.VISIBLE);
                mTvAlreadyCreatedPitchTitle
                        .setText(PresentationUtility.isNonBlank(card.title) ? card.title : card.message);
            }
            showCardCreateExtension();
        }
    }

    /**
     * Returning false leaves the touch to the ScrollView so it can scroll; returning true would
     * consume every touch and stop scrolling.
     */
    private boolean onScrollTouch(View v, MotionEvent event) {
        return scrollTouchBlocked;
    }

    /**
     * The edit header has a centered title and a cancel label; the save-as-draft controls stay
     * visible only while the card's state is "draft", compared case-insensitively, and are hidden
     * for any other state.
     */
    private void setupEditMode() {
        mTvAlreadyCreatedPitchTitle.setVisibility(View.GONE);
        mPitchAnalysisHeaderTitleTv.setGravity(Gravity.CENTER);
        mPitchAnalysisCancelTextView.setVisibility(View.VISIBLE);
        mPitchAnalysisHeaderTitleTv.setText(mEditPitchLabel);
        mSaveDraftGroupView.setVisibility(View.VISIBLE);
        if ("draft".equalsIgnoreCase(card.state)) {
            mSaveDraftGroupView.setVisibility(View.VISIBLE);
        } else {
            mSaveDraftGroupView.setVisibility(View.GONE);
        }
    }

    /**
     * As a view callback, hiding progress also tells the user that speech processing failed, using
     * the not-able-to-process toast.
     */
    @Override
    public void hideProgress() {
        hideLoader();
        showToast(mVideoProcessError);
    }

    /**
     * Builds a one-item media list: an existing card with a recording plays its HLS location, and
     * otherwise the local recording path is played; any failure, such as a null recorded path
     * making new File throw, is caught and logged.
     */
    private void setupVideoLayout2() {
        try{
            mediaController = new MediaController(activityContext);
            // An existing card plays its HLS recording; otherwise the local recorded file is
            // played.
            String videoUrl = (card != null && card.videoStream != null && card.videoStream.recording != null)
                    ? card.videoStream.recording.hlsLocation
                    : new File(recordedVideoPath).getAbsolutePath();
            media = new Media();
            // The media id is the card id, or the current time in milliseconds for a new
            // recording.
            media.setId(card != null && card.id != null ? card.id : String.valueOf(System.currentTimeMillis()));
            media.setUrl(videoUrl);
            // The URL is marked ONLINE_URL only when the card's recording has an HLS location, and
            // DEVICE_URL otherwise.
            media.setUrlType((card != null && card.videoStream != null && card.videoStream.recording != null
                    && card.videoStream.recording.hlsLocation != null) ? Media.ONLINE_URL : Media.DEVICE_URL);
            List<Media> mediaList = new ArrayList<>();
            mediaList.add(media);
            mediaController.prepareMediaList(mediaList, false);
            mediaController.attachView(mVideoPlayerView);
        }catch (Exception e){
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside setupVideoLayout() : " + e.getMessage());
            }
        }

    }

    /**
     * Shared handler for both buttons of the close dialog; only the positive button leaves the
     * screen, through the listener.
     */
    private void onCloseDialogAction(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (listener != null) {
                listener.onBackRequested();
            }
        }
    }

    /**
     * Asks for confirmation before leaving when no card exists yet; the organization id used for
     * dialog styling falls back to 0.
     */
    private void showCloseConfirmDialog() {
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> onCloseDialogAction(dialog, which);
        DialogBuilderUtil.showAlertDialog(activityContext, mPitchCloseDialogTitle, mPitchCloseDialogMessage,
                mYes, mNo, onClickListener, onClickListener, true, listener.getOrganization()!=null?listener.getOrganization().id:0);
    }

    /**
     * Static because it only dismisses; it serves the single close button of the help dialogs.
     */
    private static void onDismissDialogAction(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Help dialogs render their message as HTML and offer only a close button.
     */
    private void showHelpDialog(String title, String message) {
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> onDismissDialogAction(dialog, which);
        DialogBuilderUtil.showHtmlAlertDialog(activityContext, title, message, mClose, null, onClickListener, null, true
                , currentUser!=null?currentUser.organizationId:0);
    }

    /**
     * bringToFront keeps the loader above the sibling views it overlaps while it is shown.
     */
    private void showLoader() {
        mLoaderLayout.bringToFront();
        mLoaderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * On confirmation, and only when a listener exists, the current card is first removed through
     * the presenter (when both the presenter and a card exist), and then the host is asked to
     * start a new recording.
     */
    private void onRecordNewPitchConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (listener != null) {
                if (mRecordPitchPresenter != null && card != null) {
                    mRecordPitchPresenter.removeCard(card.id, currentUser!=null?currentUser.uid:0, true);
                }
                listener.onRecordNewRequested();
            }
        }
    }

    private void hideLoader() {
        mLoaderLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the failure group and hides every step icon, label, tick and separator of the progress
     * display.
     */
    private void showProcessingFailure() {
        mPYPFailureUIGroup.setVisibility(View.VISIBLE);
        mIvStepImage.setVisibility(View.GONE);
        mTvStepLabel.setVisibility(View.GONE);
        mTvStep1.setVisibility(View.GONE);
        mTvStep2.setVisibility(View.GONE);
        mTvStep3.setVisibility(View.GONE);
        mIvStep1Done.setVisibility(View.GONE);
        mIvStep2Done.setVisibility(View.GONE);
        mIvStep3Done.setVisibility(View.GONE);
        mStepSeparator1.setVisibility(View.GONE);
        mStepSeparator2.setVisibility(View.GONE);
    }

    /**
     * Reverses the shared parts of showProcessingFailure; the step numbers and ticks are then set
     * when refreshProcessingSteps runs with STEP_PROCESSING.
     */
    private void showProcessingUi() {
        mPYPFailureUIGroup.setVisibility(View.GONE);
        mIvStepImage.setVisibility(View.VISIBLE);
        mTvStepLabel.setVisibility(View.VISIBLE);
        mStepSeparator1.setVisibility(View.VISIBLE);
        mStepSeparator2.setVisibility(View.VISIBLE);
    }

    /**
     * Target of the 2-second delayed post from STEP_DONE; swaps the progress panel for all three
     * result cards plus the save and publish controls.
     */
    private void showPostAnalysis() {
        mPYPProcessingContainer.setVisibility(View.GONE);
        mPYPPostAnalysisContainer.setVisibility(View.VISIBLE);
        mClFillerContainer.setVisibility(View.VISIBLE);
        mClPaceContainer.setVisibility(View.VISIBLE);
        mClSpeechClarityContainer.setVisibility(View.VISIBLE);
        mSaveDraftGroupView.setVisibility(View.VISIBLE);
        mPublishContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Retry re-enters the processing stage and converts the recording again; uploadStarted is set
     * so that a later onSpeechEnded does not start another conversion.
     */
    @OnClick(2131362614)
    public void onRetryPitchAnalysisButton() {
        showProcessingUi();
        processingStep = STEP_PROCESSING;
        refreshProcessingSteps();
        uploadStarted = true;
        uploadRecordedVideo();
    }
    /**
     * Lets the user move to the results panel without waiting for the delayed switch.
     */
    @OnClick(R.id.btn_pitchProcessing_proceedToPublish)
    public void onContinueButtonClick() {
        mPYPProcessingContainer.setVisibility(View.GONE);
        mPYPPostAnalysisContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the organization header colors and contrast-checked header texts only in light mode;
     * in night mode the layout's own colors remain.
     */
    private void setupActionBar() {
        if (listener == null) {
            return;
        }
        if (!ThemeHelper.isNightModeActive(activityContext)) {
            int orgId = listener.getOrganization() != null ? listener.getOrganization().id : 0;
            ActionBarUtil.applyToolbarTheme(activityContext, null, true, null, orgId);
            ActionBarUtil.setTextWithContrast(activityContext, mPitchAnalysisCancelTextView, mCancelText, orgId);
            ActionBarUtil.setTextWithContrast(activityContext, mPitchAnalysisHeaderTitleTv, mPitchTitleText, orgId);
            mPitchAnalysisHeaderContainer.setBackgroundColor(Color.parseColor(PresentationUtility.getOrgHeaderColorPref(
                    activityContext,orgId )));
        }

    }

    @OnClick(2131362613)
    public void onRecordNewPitchClick() {
        showRecordNewPitchDialog();
    }

    /**
     * Both buttons go to onRecordNewPitchConfirmed, which acts only on the positive one.
     */
    private void showRecordNewPitchDialog() {
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> onRecordNewPitchConfirmed(dialog, which);
        DialogBuilderUtil.showAlertDialog(activityContext, null, mRecordNewPitchConfirmationMessage, mRecordNewPitchText,
                mCancelText, onClickListener, onClickListener, true, currentUser!=null?currentUser.organizationId:0);
    }

    /**
     * pitchState is set first because validateAndSubmit copies it into the PostInsight.
     */
    @OnClick(R.id.pyp_publish_action_view)
    public void onPublishContainerClick() {
        pitchState = "published";
        validateAndSubmit();
    }

    /**
     * Saving as a draft does not submit anything here; it opens the creation settings with a
     * draft-state PostInsight from buildPostInsight.
     */
    @OnClick(2131365975)
    public void onSaveContainerClick() {
        pitchState = "draft";
        CardNavigator.openCardCreationSettingsWithInsight(activityContext, "pyp", card, hasExistingCard, cardCreationSettings, buildPostInsight(), "pitch_analysis_screen", currentUser, null);
    }

    /**
     * Builds the same PostInsight fields that validateAndSubmit sends, without submitting: the
     * escaped title, the "role_play" subtype, the settings values, the duration, the state and a
     * "past" stream parameter. The duration from the settings is then overwritten by the card's
     * duration or by recordingLength.
     */
    private PostInsight buildPostInsight(){
        String message = mPitchTitle.getText() != null ? mPitchTitle.getText().toString() : "";
        PostInsight postInsight = new PostInsight();
        postInsight.message = HtmlUtils.escapeText(message);
        postInsight.cardSubtype = "role_play";
        if (cardCreationSettings != null) {
            postInsight.readableCardTypeName = cardCreationSettings.mCardContentType;
            postInsight.duration = cardCreationSettings.mDuration;
            postInsight.language = cardCreationSettings.mLanguageListItemsEntity != null
                    ? cardCreationSettings.mLanguageListItemsEntity.serverLanguageCode : null;
            postInsight.topics = cardCreationSettings.mTags;
            // The settings flag marks private content, so isPublic is its negation as a string;
            // private content gives "false".
            postInsight.isPublic = String.valueOf(!cardCreationSettings.mIsPrivateContent);
            postInsight.cardMetadatumAttributes = cardCreationSettings.mCardLevel;
        }
        postInsight.duration = card != null ? card.duration : recordingLength;
        if (cardCreationSettings != null) {
            postInsight.cardMetadatumAttributes = cardCreationSettings.mCardLevel;
            postInsight.topics = cardCreationSettings.mTags;
            postInsight.usersWithPermissionIds = cardCreationSettings.usersPermitted;
            postInsight.teamsWithPermissionIds = cardCreationSettings.teamsPermitted;
            postInsight.pricesAttributes = getPriceList();
        }
        postInsight.state = pitchState;
        CreateStreamParameter createStreamParameter = new CreateStreamParameter();
        createStreamParameter.status = "past";
        // A new recording gets a stream start time of the current UTC time; an existing card
        // reuses its recording and start time, and gets no videoStream if it has none.
        if (!hasExistingCard) {
            createStreamParameter.startTime = DateTimeUtil.currentUtcDateTime();
            postInsight.videoStream = createStreamParameter;
        } else {
            if (card != null && card.videoStream != null) {
                createStreamParameter.recording = card.videoStream.recording;
                createStreamParameter.startTime = card.videoStream.startTime;
                postInsight.videoStream = createStreamParameter;
            }
        }
        return postInsight;
    }

    /**
     * Publish is enabled only while the title is non-empty; the disabled state uses the inactive
     * background and the secondary text color.
     */
    @OnTextChanged(R.id.edt_pitch_titleField)
    public void onTextChangeTitleTextView() {
        if (mPitchTitle != null && mPitchTitle.getText().length() > 0) {
            mPublishContainer.setEnabled(true);
            mPublishContainer.setBackground(DrawableUtil.applyThemeTint(mDrawableButtonBackground, organizationColor));
            mPublishContainer.setTextColor(mColorWhite);
        } else {
            mPublishContainer.setEnabled(false);
            mPublishContainer.setBackground(mDrawableDeavtiveButtonBackground);
            mPublishContainer.setTextColor(mColorTextSecondary);
        }
    }

    /**
     * The upload service starts 500 ms later through a new Handler, while navigation home happens
     * at once; the PostInsight travels in the service intent.
     */
    private void publishInsight(PostInsight postInsight) {
        (new Handler()).postDelayed(() -> startVideoUploadService(postInsight), 500l);
        new BaseNavigator().openHomeAfterOrgSwitch(activityContext, currentUser, false,
                true);
    }

    /**
     * Sends the local recording path, a video-file flag and the PostInsight under the "card" extra
     * to S3FileUploadService.
     */
    private void startVideoUploadService(PostInsight postInsight) {
        Intent intent = new Intent(activityContext, S3FileUploadService.class);
        intent.putExtra("recorded_video_path", recordedVideoPath);
        intent.putExtra("video_type_file", true);
        intent.putExtra("card", postInsight);
        activityContext.startService(intent);
    }

    /**
     * The settings action opens the creation settings with a published-state PostInsight and a
     * Selection that carries the local recording path.
     */
    @OnClick(2131365622)
    public void settingIconClick() {
        pitchState = "published";
        Selection selection = new Selection("", recordedVideoPath, "", "");
        CardNavigator.openCardCreationSettingsWithInsight(activityContext, "pyp", card, hasExistingCard,
                cardCreationSettings, buildPostInsight(), "pitch_analysis_screen", currentUser, selection);
    }

    /**
     * Each help icon opens showHelpDialog with its section title and helper text.
     */
    @OnClick(2131364684)
    public void onFillerQuestionViewClick(){
        showHelpDialog(mFillerStaticText, mFillerWordHelperMessage);
    }

    @OnClick(2131364749)
    public void onPaceQuestionViewClick(){
        showHelpDialog(mPaceText, mPitchQuestionViewMessage);
    }

    @OnClick(2131364803)
    public void onSpeechClarityQuestionViewClick(){
        showHelpDialog(mSpeechClarityLabel, mSpeechClarityHelperMessage);
    }

    /**
     * Only request code 115 with extras updates the settings; a result without the
     * "create_card_settings" extra sets them to null, a case the PostInsight builders and
     * validateAndSubmit check for.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent result) {
        Bundle bundle = result != null ? result.getExtras() : null;
        if (requestCode == 115) {
            if (null != bundle) {
                cardCreationSettings = (CardCreationSetting) bundle.getSerializable("create_card_settings");
            }
        }
    }

    /**
     * Injection happens here, after onCreateView, so the presenter is available only from this
     * point on.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
    }

    /**
     * Reads the user, organization and card from the host before any view exists; a host that does
     * not implement the listener leaves them null and hasExistingCard false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = getActivity();
        if (activityContext instanceof  ViewRecordingFragmentListener) {
            listener = (ViewRecordingFragmentListener) activityContext;
        }
        if (listener != null) {
            currentUser = listener.getUser();
            organization = listener.getOrganization();
            card = listener.getCard();
            hasExistingCard = card != null;
        }
    }
    /**
     * Contract the host activity implements to supply the user, organization and card and to
     * handle back and record-new requests.
     */
    public interface  ViewRecordingFragmentListener {
        void onBackRequested();
        User getUser();
        Organization getOrganization();
        Card getCard();
        void onRecordNewRequested();
    }

    /**
     * Teardown order: presenter cleanup, player and speech service release, unbinding under the
     * bind lock, removal of pending delayed callbacks, and finally ButterKnife unbinding, so none
     * of the cleared callbacks runs against unbound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRecordPitchPresenter != null) {
            mRecordPitchPresenter.cleanup();
        }
        if (mediaController != null) {
            mediaController.release();
        }
        if (speechService != null) {
            speechService.release();
        }
        synchronized (speechServiceConnection) {
            speechBindAllowed = false;
            // bindService may not have run yet on its thread, so only a bound connection is unbound.
            if (activityContext != null && speechServiceBound) {
                activityContext.unbindService(speechServiceConnection);
                speechServiceBound = false;
            }
        }
        // Cleared after release so that showStatus no longer forwards links to the service.
        speechService = null;
        postAnalysisHandler.removeCallbacksAndMessages(null);
        butterKnifeUnbinder.unbind();
    }
    /**
     * Without a card the user confirms before leaving; with an existing card the screen closes
     * straight away through the listener.
     */
    @OnClick(2131366635)
    public void onCloseButtonClick() {
        if (card == null) {
            showCloseConfirmDialog();
        } else {
            if (listener != null) {
                listener.onBackRequested();
            }
        }
    }

    /**
     * Playback pauses when the screen stops, and the player is released only in onDestroyView.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mediaController != null) {
            mediaController.pause();
        }
    }

        /**
         * Recordings under 59 seconds are streamed straight into the speech service; longer ones
         * are uploaded to cloud storage first, and processing continues in showStatus. Any
         * exception, such as a missing file, is logged and the indicator stays at its current
         * stage.
         */
        @Override
    public void showVideo(File encodedFile) {
        try {
            if (recordingLength < 59) {
                processingStep = STEP_ANALYZING;
                refreshProcessingSteps();
                speechService.processStream(new FileInputStream(encodedFile));
            } else {
                uploadFileToCloudStorage(encodedFile);
            }
        } catch (Exception e) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside onVideoConversionSuccess() ==> Error : " +
                e.getMessage());
            }
        }
    }

    /**
     * Passes the stored access token, its expiry time and the project id to the presenter's upload
     * together with the file; exceptions are only logged.
     */
    private void uploadFileToCloudStorage(File encodedFile) {
        try {
            if (mRecordPitchPresenter != null) {
                mRecordPitchPresenter.uploadFile(
                        SecuredSharePreferenceUtil.getString("access_token_value", null),
                        SecuredSharePreferenceUtil.getLong("access_token_expiration_time", 0L),
                        SecuredSharePreferenceUtil.getString("google_cloud_project_id", null),
                        encodedFile);
            }
        } catch (Exception e) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside uploadFileToGoogleCloudStorage : "
                        + e.toString());
            }
        }
    }

    /**
     * Receives the uploaded file's link; only while the speech service is connected does it
     * advance the indicator to analyzing and hand the link over. The status flag itself is only
     * logged.
     */
    @Override
    public void showStatus(boolean status, String content) {
        if (speechService != null) {
            processingStep = STEP_ANALYZING;
            refreshProcessingSteps();
            speechService.processLink(content);
        }
        if(EdDataConstant.hasLoadedSettings) {
            Timber.d("inside onGoogleCloudFileUpload -> Status : " + status + ", Link : " + content);
        }
    }

    /**
     * Calls with isFromDelete set do nothing here; otherwise the loader is hidden, success shows a
     * toast and finishes the host activity, and failure shows a toast and keeps the screen.
     */
    @Override
    public void setRecordingEnabled(boolean result, boolean isFromDelete) {
        if (!isFromDelete) {
            hideLoader();
            if (result) {
                showToast(mPitchDeletedSuccessfullyMessage);
                ((Activity) activityContext).finish();
            } else {
                showToast(mPitchDeletedFailureMessage);
            }
        }
    }

    /**
     * Filler entries from the latest transcript, rebuilt on each setupFillerLayout3 call;
     * countFillerWords adds only words whose count is above zero.
     */
    private List<FillerData> fillerDataList;

    /**
     * Returns the highest filler count, or 0 when the list is empty; for like 2 and so 5 it
     * returns 5.
     */
    private int maxFillerCount() {
        int max = 0;
        if(fillerDataList != null && fillerDataList.size() > 0) {
            max = fillerDataList.get(0).textAppearanceCount;
        }
        if (max == 0)
            return max; // fallback

        for (FillerData data : fillerDataList) {
            if (data.textAppearanceCount > max)
                max = data.textAppearanceCount;
        }
        return max;
    }

    /**
     * Single-row Levenshtein edit distance, case-insensitive: costs[j] holds the distance from the
     * first i characters of s1 to the first j characters of s2. "kitten" against "sitting" gives
     * 3.
     */
    public static int levenshteinDistance(String s1, String s2) {
        s1 = s1.toLowerCase();
        s2 = s2.toLowerCase();

        // One row of len(s2) + 1 cells; row 0 is 0 to len(s2), the cost of inserting that many
        // characters.
        int[] costs = new int[s2.length() + 1];
        for (int i = 0; i <= s1.length(); i++) {
            int lastValue = i;
            for (int j = 0; j <= s2.length(); j++) {
                if (i == 0) {
                    costs[j] = j;
                } else {
                    // The cell for j - 1 is written only after the current cell is computed,
                    // because until then it still holds the diagonal value from the previous row.
                    if (j > 0) {
                        int newValue = costs[j - 1];
                        // Matching characters copy the diagonal; a mismatch costs 1 plus the
                        // cheapest of substitution (the diagonal), insertion (lastValue, the cell
                        // to the left) or deletion (costs[j], the cell above).
                        if (s1.charAt(i - 1) != s2.charAt(j - 1)) {
                            newValue = Math.min(Math.min(newValue, lastValue), costs[j]) + 1;
                        }
                        costs[j - 1] = lastValue;
                        lastValue = newValue;
                    }
                }
            }
            // The last cell is written after the inner loop because its value is held only in
            // lastValue until then.
            if (i > 0)
                costs[s2.length()] = lastValue;
        }
        return costs[s2.length()];
    }

    /**
     * Counts each space-separated token, then adds entries for like, so, basically and actually in
     * that order, each with its own bar color. Tokens keep their punctuation, so "so," does not
     * count as "so"; for "so like so" the list holds like with 1, then so with 2.
     */
    private void countFillerWords(String lowerCaseText) {
        try{
            String[] words = lowerCaseText.split(" ");
            Map<String, Integer> wordCount = new HashMap<>();
            for (String word : words) {
                Integer count = wordCount.get(word);
                if (count == null) {
                    count = 0;
                }
                wordCount.put(word, count + 1);
            }
            if(wordCount.size() > 0) {
                if(wordCount.containsKey("like")) {
                    Integer likeCount = wordCount.get("like");
                    if(likeCount > 0) {
                        FillerData fillerData = createFillerData(PresentationUtility.capitalizeWord("like"), likeCount, mLikeBardColor);
                        fillerDataList.add(fillerData);
                    }
                }
                if(wordCount.containsKey("so")) {
                    Integer soCount = wordCount.get("so");
                    if(soCount > 0) {
                        FillerData fillerData = createFillerData(PresentationUtility.capitalizeWord("so"), soCount, mSoBardColor);
                        fillerDataList.add(fillerData);
                    }
                }
                if(wordCount.containsKey("basically")) {
                    Integer basicallyCount = wordCount.get("basically");
                    if(basicallyCount > 0) {
                        FillerData fillerData = createFillerData(PresentationUtility.capitalizeWord("basically"), basicallyCount, mUmBardColor);
                        fillerDataList.add(fillerData);
                    }
                }
                if(wordCount.containsKey("actually")) {
                    Integer actuallyCount = wordCount.get("actually");
                    if(actuallyCount > 0) {
                        FillerData fillerData = createFillerData(PresentationUtility.capitalizeWord("actually"), actuallyCount, mActuallyBardColor);
                        fillerDataList.add(fillerData);
                    }
                }
            }
        }catch (Exception e){
            Timber.e("Exception caught in split words loop : " + e.getMessage());
        }
    }

    /**
     * Stores the four arguments under the keys that onCreateView reads; recordedVideoTime becomes
     * recordingLength, which is treated as seconds by the pace formula and the 59 threshold.
     */
    public static PitchAnalyzeV2Fragment newInstance(String recordedVideoFile, int recordedVideoTime,
                                                     String originalScript, boolean isFromBottomSheetEdit) {
        PitchAnalyzeV2Fragment fragment = new PitchAnalyzeV2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("recorded_video_path", recordedVideoFile);
        bundle.putInt("recorde_video_length", recordedVideoTime);
        bundle.putString("recorde_original_script", originalScript);
        bundle.putBoolean("is_from_bottom_sheet_edit", isFromBottomSheetEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns one minus the edit distance divided by the longer length, so identical strings score
     * 1.0 and two empty strings also return 1.0. "hello world" (11) against "hello word" (10) has
     * distance 1, so the score is 10 / 11 ≈ 0.909, an A.
     */
    public static double calculateSimilarity(String lowerCaseText, String originalScript) {
        String longer = lowerCaseText, shorter = originalScript;
        if (lowerCaseText.length() < originalScript.length()) { // longer should always have greater length
            longer = originalScript;
            shorter = lowerCaseText;
        }
        int longerLength = longer.length();
        if (longerLength == 0) {
            return 1.0; /* both strings are zero length */
        }
        return (longerLength - levenshteinDistance(longer, shorter)) / (double) longerLength;

    }

    /**
     * Passes the card and the current settings to CardCreateExtensionUtil so the creation settings
     * reflect the existing card.
     */
    private void showCardCreateExtension(){
        CardCreateExtensionUtil.populateCreationSetting(activityContext, card, cardCreationSettings, hasExistingCard);
    }

    /**
     * Starts conversion of the local recording through the presenter; nothing happens while
     * injection has not yet set the presenter.
     */
    private void uploadRecordedVideo(){
        if(mRecordPitchPresenter != null){
            mRecordPitchPresenter.convertVideo(recordedVideoPath);
        }
    }

    /**
     * Requires a non-blank title and, when the organization makes tags mandatory, at least one
     * tag; a missing tag opens a validation dialog whose action opens the settings screen. A valid
     * pitch shows the loader and builds the PostInsight the same way buildPostInsight does.
     */
    private void validateAndSubmit(){
        final String pitchTitle = mPitchTitle.getText() != null ? mPitchTitle.getText().toString() : "";
        if(PresentationUtility.isNonBlank(pitchTitle)) {
            if (OrganizationUtil.isSmartCardTagsMandatory(organization) && (cardCreationSettings == null || cardCreationSettings.mTags == null || cardCreationSettings.mTags.size()<=0)) {
                // The validation message is formatted with the tags label, and its action is
                // openCardSettings.
                DialogBuilderUtil.showValidationAlertDialog(activityContext, currentUser!=null?currentUser.organizationId:0, String.format(mValidationMsg, mTagsLabel), () -> openCardSettings(), false,false);
                return;
            }
            if(mRecordPitchPresenter != null){
                showLoader();
                PostInsight porstInsight = new PostInsight();
                porstInsight.message = HtmlUtils.escapeText(pitchTitle);
                porstInsight.cardSubtype = "role_play";
                if (cardCreationSettings != null) {
                    porstInsight.readableCardTypeName = cardCreationSettings.mCardContentType;
                    porstInsight.duration = cardCreationSettings.mDuration;
                    porstInsight.language = cardCreationSettings.mLanguageListItemsEntity != null ? cardCreationSettings.mLanguageListItemsEntity.serverLanguageCode : null;
                    porstInsight.topics = cardCreationSettings.mTags;
                    porstInsight.isPublic = String.valueOf(!cardCreationSettings.mIsPrivateContent);
                    porstInsight.cardMetadatumAttributes = cardCreationSettings.mCardLevel;
                }
                porstInsight.duration = card != null ? card.duration : recordingLength;
                if (cardCreationSettings != null) {
                    porstInsight.cardMetadatumAttributes = cardCreationSettings.mCardLevel;
                    porstInsight.topics = cardCreationSettings.mTags;
                    porstInsight.usersWithPermissionIds = cardCreationSettings.usersPermitted;
                    porstInsight.teamsWithPermissionIds = cardCreationSettings.teamsPermitted;
                    porstInsight.pricesAttributes = getPriceList();
                }
                porstInsight.state = pitchState;
                CreateStreamParameter createStreamParameter = new CreateStreamParameter();
                createStreamParameter.status = "past";
                // A new recording goes through publishInsight, which uploads the local file; an
                // existing card is sent to the card action service with its stream left unchanged.
                if (!hasExistingCard) {
                    createStreamParameter.startTime = DateTimeUtil.currentUtcDateTime();
                    porstInsight.videoStream = createStreamParameter;
                    publishInsight(porstInsight);
                } else {
                    if (card != null && card.videoStream != null) {
                        createStreamParameter.recording = card.videoStream.recording;
                        createStreamParameter.startTime = card.videoStream.startTime;
                        porstInsight.videoStream = createStreamParameter;
                    }
                    startCardActionService(porstInsight);
                }
            }
        }else{
            showToast(mPitchTitleValidationMsg);
        }
    }

    /**
     * Wraps the PostInsight in a CardActionDataEvent; the action is create when there is no card
     * and edit, carrying the card id, when there is one. Navigation home follows at once, without
     * waiting for the service.
     */
    public void startCardActionService(PostInsight requestData) {
        CardActionDataEvent<PostInsight> updateInsight = new CardActionDataEvent<>();
        updateInsight.requestData = requestData;
        Intent intent = new Intent(activityContext.getApplicationContext(), CardActionService.class);
        intent.putExtra("card_action", card == null ? "card_action_type_create" : "card_action_type_edit");
        if (card != null) {
            updateInsight.cardId = card.id;
        }
        intent.putExtra("request_param", updateInsight);
        activityContext.startService(intent);
        new BaseNavigator().openHomeAfterOrgSwitch(activityContext, currentUser, false,
                true);
    }

    /**
     * Holds one bar of the filler chart: its label, its count and its color.
     */
    private FillerData createFillerData(String textLabel, int textAppearanceCount, int labelColor){
        FillerData fillerData = new FillerData();
        fillerData.textLabel = textLabel;
        fillerData.textAppearanceCount = textAppearanceCount;
        fillerData.labelColor = labelColor;
        return fillerData;
    }

    /**
     * Each filler word becomes its own single-entry data set at x = 1, 2, 3 and so on, which gives
     * each word a separate color and legend entry; a bar width of 0.2 leaves gaps between the
     * bars. Chart data is set only when at least one entry exists.
     */
    private void populateFillerChart() {
        List<BarDataSet> dataSets = new ArrayList<>();
        if(fillerDataList != null && fillerDataList.size() > 0) {
            int index = 1;
            for (FillerData data : fillerDataList) {
                List<BarEntry> group = new ArrayList<>();
                group.add(new BarEntry(index, data.textAppearanceCount));
                BarDataSet set = new BarDataSet(group, data.textLabel);
                set.setColor(data.labelColor);
                set.setHighlightEnabled(false);
                dataSets.add(set);
                index++;
            }
        }
        if (!dataSets.isEmpty()) {
            BarData data = new BarData(new ArrayList<>(dataSets));
            data.setValueTextSize(10f);
            data.setBarWidth(0.2f);
            mFillerChart.setData(data);
        }
    }

    /**
     * Returns the configured price list, or null when there are no settings or the list is missing
     * or empty, so an empty list is never sent.
     */
    private List<Price> getPriceList() {
        if (cardCreationSettings != null && cardCreationSettings.mPriceList != null && cardCreationSettings.mPriceList.size() > 0) {
            return cardCreationSettings.mPriceList;
        }
        return null;
    }

    /**
     * Runs on the UI thread; a blank transcript counts as a failure, and otherwise the three
     * result sections are filled and the indicator moves to done, which schedules the results
     * panel.
     */
    private void handleRecognizedText(final String text) {
        if(PresentationUtility.isNonBlank(text)) {
            String lowerCaseText = text.toLowerCase();
            setupFillerLayout3(lowerCaseText);
            setupPaceLayout3(lowerCaseText);
            setupSpeechClarity3(lowerCaseText);
            processingStep = STEP_DONE;
            refreshProcessingSteps();
        }else{
            showProcessingFailure();
        }
    }

    private void handleRecognitionFailure() {
        showProcessingFailure();
    }

    /**
     * Applies processingStep to the indicator: processing shows all three step numbers and resets
     * both separators, analyzing ticks step 1, done ticks all three and schedules the results
     * panel, and failed shows the failure group. A value outside these four changes nothing.
     */
    private void refreshProcessingSteps() {
        switch (processingStep) {
            case STEP_PROCESSING:
                mTvStepLabel.setText(mProcessingText);
                mTvStep1.setVisibility(View.VISIBLE);
                mTvStep2.setVisibility(View.VISIBLE);
                mTvStep3.setVisibility(View.VISIBLE);
                mIvStep1Done.setVisibility(View.GONE);
                mIvStep2Done.setVisibility(View.GONE);
                mIvStep3Done.setVisibility(View.GONE);
                mStepSeparator1.setBackgroundColor(mSeparatorDefaultColor);
                mStepSeparator2.setBackgroundColor(mSeparatorDefaultColor);
                break;

            case STEP_ANALYZING:
                mTvStepLabel.setText(mAnalyzingText);
                mIvStepImage.setImageDrawable(mPitchAnalyzingDrawable);
                mTvStep1.setVisibility(View.GONE);
                mStepSeparator1.setBackgroundColor(mDoneColor);
                mIvStep1Done.setVisibility(View.VISIBLE);
                break;

            case STEP_DONE:
                mTvStepLabel.setText(mDoneText);
                mIvStepImage.setImageResource(R.drawable.ic_pyp_processing_done);
                mTvStep1.setVisibility(View.GONE);
                mTvStep2.setVisibility(View.GONE);
                mTvStep3.setVisibility(View.GONE);
                mStepSeparator2.setBackgroundColor(mDoneColor);
                mIvStep1Done.setVisibility(View.VISIBLE);
                mIvStep2Done.setVisibility(View.VISIBLE);
                mIvStep3Done.setVisibility(View.VISIBLE);
                // The 2000 ms delay keeps the done state on screen before the switch; any pending
                // post is removed in onDestroyView.
                postAnalysisHandler.postDelayed(this::showPostAnalysis, 2000L);
                break;

            case STEP_FAILED:
                showProcessingFailure();
                break;
        }
    }
}
