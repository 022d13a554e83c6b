/*
 * Turns a recorded pitch video into a speech analysis, then lets the user title it, pick who sees
 * it, and save or publish it as a card. For a new recording, the fragment binds a speech service
 * on a background thread. When the service finishes listening, the fragment asks the presenter to
 * convert the video. A short recording (under 59) is streamed to the service directly; a longer
 * one is uploaded and the service is given a link. The recognized text fills three panels: filler
 * word counts in a bar chart, words per minute on a speedometer, and a letter grade from the
 * text's edit-distance similarity to the original script. currentStep drives the step views from
 * processing to analyzing to done; when the host supplies a card instead, processing is skipped
 * and the form edits that card.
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
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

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
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.FillerData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.perfectPitch.di.component.PerfectPitchRecordVideoComponent;
import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;
import com.galvatro.feature.perfectPitch.service.SpeechService;
import com.galvatro.feature.perfectPitch.view.PitchAnalyzeView;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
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
import com.galvatro.util.UserPermissionUtil;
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.textfield.TextInputLayout;
import com.media.controller.Media;
import com.media.controller.MediaController;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The host activity must implement ViewRecordingFragmentListener to supply the user, organization
 * and card. The presenter is injected in onActivityCreated, which runs after onCreateView, so
 * every use of mRecordPitchPresenter checks for null first.
 */
public class PitchAnalyzeFragment extends BaseFragment implements PitchAnalyzeView {


    //Step Constant
    private static final int STEP_PROCESSING = 1;
    /**
     * Set when the converted file reaches the speech service, either as a stream in showVideo or
     * as a link in showStatus.
     */
    private static final int STEP_ANALYZING = 2;
    /**
     * Set only by onTranscriptReceived; updateProcessingStep then schedules the post-analysis
     * layout for two seconds later.
     */
    private static final int STEP_DONE = 3;
    /**
     * Has no setter in this class; updateProcessingStep maps it to showFailureState, which
     * callbacks also call directly without changing currentStep.
     */
    private static final int STEP_FAILED = 4;

    /**
     * Upper bound on y-axis labels in the filler chart. setupFillerLayout uses the smaller of this
     * and the highest count, so a top count of 3 gives three labels and a top count of 12 gives
     * five.
     */
    private static final int LABEL_COUNT_LIMIT = 5;

    /**
     * Bar colours, one per filler word in countFillerWords. The "so" bar uses the violet shade,
     * and "basically" is drawn with the um_bar colour field.
     */
    @BindColor(R.color.like_bar)
    public int mLikeBardColor;

    @BindColor(R.color.violet_shade)
    public int mSoBardColor;

    @BindColor(R.color.um_bar)
    public int mUmBardColor;

    @BindColor(R.color.actually_bar)
    public int mActuallyBardColor;

    @BindView(R.id.filler_chart)
    public BarChart mFillerChart;

    @BindView(R.id.tv_no_filler_words)
    public AppCompatTextView mTvNoFillerWords;

    @BindString(R.string.no_filler_words_message)
    public String mNoFillerWordsMessage;

    @BindView(R.id.tv_average_word_count)
    public AppCompatTextView mAverageWordCountTextView;


    @BindString(R.string.average_words_per_minute)
    public String averageLabelStaticText;

    @BindView(R.id.speed_view)
    public SpeedView mSpeedView;

    @BindString(R.string.pitch_analysis)
    public String mPitchTitleText;

    @BindString(R.string.pitch_uploaded_success_msg)
    public String mPitchUploadedSuccessStr;

    @BindColor(R.color.black)
    public int mBlackColor;

    @BindColor(R.color.white)
    public int mWhiteColor;

    @BindColor(R.color.pyp_step_done_color)
    public int mDoneColor;

    @BindColor(R.color.dark_grayish_blue)
    public int mSeparatorDefaultColor;

    @BindColor(R.color.grey)
    public int mDisableColor;

    @BindString(R.string.text_processing)
    public String mProcessingText;

    @BindString(R.string.text_analyzing)
    public String mAnalyzingText;

    @BindString(R.string.pitch_done)
    public String mDoneText;

    @BindString(R.string.no)
    public String mNo;

    @BindString(R.string.yes)
    public String mYes;

    @BindString(R.string.cancel)
    public String mCancelText;

    @BindString(R.string.publish_label)
    public String mPublishLabel;

    @BindString(R.string.save_label)
    public String mSaveLabel;

    @BindString(R.string.publish_sub_message)
    public String mPublishSubMessage;

    @BindString(R.string.save_sub_message)
    public String mSaveSubMessage;

    @BindString(R.string.retry_sub_message)
    public String mRetrySubMessage;

    @BindString(R.string.profile_update)
    public String mUpdateLabel;

    @BindString(R.string.btn_text_retry)
    public String mRetryText;

    @BindString(R.string.record_new_pitch_message)
    public String mRecordNewPitchText;

    @BindString(R.string.record_new_pitch_confirmation_message)
    public String mRecordNewPitchConfirmationMessage;

    @BindString(R.string.total_filler_text)
    public String mTotalFillerStaticText;

    @BindString(R.string.filler_words_text)
    public String mFillerStaticText;

    @BindString(R.string.pitch_filler_words_helper_message)
    public String mFillerWordHelperMessage;

    @BindString(R.string.pitch_pace_helper_message)
    public String mPitchQuestionViewMessage;

    @BindString(R.string.pace_text)
    public String mPaceText;

    @BindString(R.string.speech_clarity_text)
    public String mSpeechClarityLabel;

    @BindString(R.string.pitch_speech_clarity_helper_message)
    public String mSpeechClarityHelperMessage;

    @BindString(R.string.draft_pitch_text)
    public String mDraftPitchText;

    @BindString(R.string.edit_pitch_text)
    public String mEditPitchLabel;

    /**
     * Grade strings chosen in setupSpeechClarity from the similarity thresholds 0.95, 0.90, 0.80,
     * 0.60 and 0.50, best first.
     */
    @BindString(R.string.clarity_a_plus)
    public String mClarityAPlus;

    @BindString(R.string.clarity_a)
    public String mClarityA;

    @BindString(R.string.clarity_b_plus)
    public String mClarityBPlus;

    @BindString(R.string.clarity_b)
    public String mClarityB;

    @BindString(R.string.clarity_c_plus)
    public String mClarityCPlus;

    @BindString(R.string.speech_clarity_script_not_added_label)
    public String mScriptNotAddedMessage;

    @BindString(R.string.speech_clarity_failed)
    public String mSpeechClarityFailedMessage;

    @BindString(R.string.tag_static_text)
    public String mTagsLabel;

    @BindString(R.string.fields_are_required)
    public String mValidationMsg;

    @BindString(R.string.not_able_to_process_speech)
    public String mVideoProcessError;

    @BindString(R.string.unable_create_pitch_error)
    public String mUnableToCreatePitchErrorMessage;

    @BindString(R.string.cancel_pitch)
    public String mPitchCloseDialogTitle;

    @BindString(R.string.pitch_analysis_close_dialog_message)
    public String mPitchCloseDialogMessage;

    @BindString(R.string.pitch_delete_success_message)
    public String mPitchDeletedSuccessfullyMessage;

    @BindString(R.string.pitch_delete_failure_message)
    public String mPitchDeletedFailureMessage;

    @BindString(R.string.pitch_title_validation_msg)
    public String mPitchTitleValidationMsg;

    @BindString(R.string.label_pitch_title)
    public String mPitchTitleMsg;

    @BindString(R.string.assign_my_group_list_title)
    public String mGroupStr;

    @BindString(R.string.close_it_message)
    public String mCloseItMessage;

    @BindString(R.string.screen_label_channel)
    public String mAddChannel;

    @BindString(R.string.videostreamingplayer_close_button_text)
    public String mClose;

    @BindString(R.string.user_assign_dialog_member_message)
    public String mIndividualStr;

    /**
     * Layout around the title field; it is shown in edit mode and in the post-analysis layout.
     */
    @BindView(R.id.pitch_title_text_input_layout)
    public TextInputLayout mPitchTitleInputLayout;

    /**
     * submitPitch reads the title from here and rejects a blank one; each text change re-tints the
     * publish button.
     */
    @BindView(R.id.pitch_title_label)
    public AutoCompleteTextView mPitchTitle;

    /**
     * Read-only title shown for an existing pitch opened outside the edit sheet; showEditMode
     * hides it again.
     */
    @BindView(R.id.tv_pyp_title_view)
    public AppCompatTextView mTvAlreadyCreatedPitchTitle;

    @BindView(R.id.pyp_analysis_cancel_tv)
    public AppCompatTextView mPitchAnalysisCancelTextView;

    @BindView(R.id.pyp_post_to_group_btn)
    public AppCompatButton mPostToGroupBtn;

    @BindView(R.id.pyp_post_to_channel_btn)
    public AppCompatButton mPostToChannelBtn;

    @BindView(R.id.pyp_post_to_individual_btn)
    public AppCompatButton mPostToIndividualBtn;

    @BindView(R.id.pyp_post_type_container)
    public HorizontalScrollView mPostTypeScrollView;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmDialogTitle;

    @BindString(R.string.delete_confirm_message)
    public String mDeleteDialogMessage;

    @BindString(R.string.delete_confirm)
    public String mConfirmPositiveText;

    @BindView(R.id.pyp_analysis_header_tv)
    public AppCompatTextView mPitchAnalysisHeaderTitleTv;

    @BindView(R.id.pyp_analysis_header_view)
    public ConstraintLayout mPitchAnalysisHeaderContainer;

    @BindView(R.id.pyp_analysis_setting_icon)
    public AppCompatImageView mPitchAnalysisHeaderSettingIcon;

    @BindView(R.id.iv_pyp_analysis_delete)
    public AppCompatImageView mIvPYPDelete;

    @BindView(R.id.iv_pyp_analysis_edit)
    public AppCompatImageView mIvPYPHeaderEdit;

    @BindView(R.id.iv_pyp_analysis_back_button)
    public AppCompatImageView mIvPYPBackButton;

    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    public Drawable mAdvancedSettingDrawable;

    @BindDrawable(R.drawable.ic_delete_bucket)
    public Drawable mDeleteDrawable;

    @BindDrawable(R.drawable.ic_edit)
    public Drawable mEditDrawable;

    @BindDrawable(R.drawable.back_arrow)
    public Drawable mBackNavigationDrawable;

    /**
     * Failure widgets shown by showFailureState and hidden again by resetProcessingUi before a
     * retry.
     */
    @BindView(R.id.group_pitchProcessing_failure)
    public Group mPYPFailureUIGroup;

    /**
     * The processing container and the post-analysis container are switched as a pair: setupViews,
     * showPostAnalysisLayout and onContinueButtonClick each show one and hide the other.
     */
    @BindView(R.id.cl_pyp_processing_container)
    public ConstraintLayout mPYPProcessingContainer;

    @BindView(R.id.cl_pyp_post_analysis_container)
    public ConstraintLayout mPYPPostAnalysisContainer;

    @BindView(R.id.tv_pyp_step_label)
    public AppCompatTextView mTvStepLabel;

    @BindView(R.id.tv_step_1)
    public AppCompatTextView mTvStep1;

    @BindView(R.id.tv_step_2)
    public AppCompatTextView mTvStep2;

    @BindView(R.id.tv_step_3)
    public AppCompatTextView mTvStep3;

    @BindView(R.id.tv_pace_text)
    public AppCompatTextView mTvPaceText;

    @BindView(R.id.iv_step_1_done)
    public AppCompatImageView mIvStep1Done;

    @BindView(R.id.iv_step_2_done)
    public AppCompatImageView mIvStep2Done;

    @BindView(R.id.iv_step_3_done)
    public AppCompatImageView mIvStep3Done;

    @BindView(R.id.iv_pyp_steps_image)
    public AppCompatImageView mIvStepImage;

    @BindView(R.id.cl_filter_container)
    public CardView mClFillerContainer;

    @BindView(R.id.cl_pace_container)
    public CardView mClPaceContainer;

    @BindView(R.id.cl_speech_clarity_container)
    public CardView mClSpeechClarityContainer;

    @BindView(R.id.tv_speech_clarity_score)
    public AppCompatTextView mTvSpeechClarityScore;

    @BindView(R.id.tv_speech_clarity_error)
    public AppCompatTextView mTvSpeechClarityError;

    /**
     * Publish button. For an existing pitch its text becomes the update label, and its tint
     * switches between accent and grey as the title gains or loses text.
     */
    @BindView(R.id.pyp_publish_action_view)
    public AppCompatButton mPublishContainer;

    @BindDrawable(R.drawable.ic_pyp_processing_done)
    public Drawable mStepDoneBackgroundDrawable;

    @BindDrawable(R.drawable.ic_pyp_analyzing)
    public Drawable mPitchAnalyzingDrawable;

    @BindView(R.id.step_separator_1)
    public View mStepSeparator1;

    @BindView(R.id.step_separator_2)
    public View mStepSeparator2;

    @BindView(R.id.pyp_video_player_view)
    public PlayerView mVideoPlayerView;

    @BindView(R.id.save_draft_group_view)
    public Group mSaveDraftGroupView;

    @BindView(R.id.loader_layout)
    public RelativeLayout mLoaderLayout;

    /**
     * Null until injectDependencies runs in onActivityCreated, which is why the callers guard it.
     */
    @Inject
    public RecordPitchPresenter mRecordPitchPresenter;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    @BindDimen(R.dimen.dimen_300dp)
    public int mVideoViewDefaultHeight;

    @BindView(R.id.pyp_scroll_view)
    public ScrollView mScrollView;

    /**
     * Releases the ButterKnife bindings at the end of onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Stays null when the host activity does not implement the interface, so the calls that go
     * through it are skipped.
     */
    private ViewRecordingFragmentListener listener;
    /**
     * Organization primary colour, parsed in onCreateView before setupViews. setupViews uses it to
     * tint the player time bar, and the title watcher uses it for the publish button.
     */
    private int accentColor;

    /**
     * Comes from the arguments. It divides the word count in the pace calculation, picks streaming
     * or uploading in showVideo, and sets the duration of a new pitch.
     */
    private int recordingLength;
    /**
     * Script the speaker meant to read. When it is null, setupSpeechClarity shows the "script not
     * added" message instead of a grade.
     */
    private String originalScript;
    /**
     * The activity taken in onCreate. It is cast to Activity for runOnUiThread and finish, and
     * used to start services and dialogs.
     */
    private Context hostContext;
    private User user;
    private Organization organization;
    /**
     * True when the host supplied a card. In that case setupViews skips the processing stage, and
     * onSpeechEnded never requests a conversion.
     */
    private boolean existingPitch = false;
    private Card card;
    /**
     * When true, an existing pitch opens straight into edit mode rather than the read-only draft
     * header.
     */
    private boolean openedFromEditSheet;

    /**
     * Set to "draft" or "published" by the save and publish buttons just before submitPitch copies
     * it into the request.
     */
    private String publishState;

    /**
     * Null until the settings screen returns under request code 115. submitPitch treats null as
     * "no settings", which fails the mandatory-tag check.
     */
    private CardCreationSetting cardSettings;
    /**
     * HashMap of all channels id
     */
    private HashMap<String, ArrayList<Integer>> channelIds = new HashMap<>();
    /**
     * HashMap of all channels
     */
    private HashMap<String, ArrayList<String>> channelNames = new HashMap<>();
    /**
     * Local recording path from the arguments. It is used for conversion, for local playback and
     * for the S3 upload extra.
     */
    private String videoPath;
    /**
     * Rebuilt for each transcript by setupFillerLayout. It holds only words that occur at least
     * once, in the fixed order like, so, basically, actually.
     */
    private List<FillerData> fillerData;
    /**
     * Selects the branch taken by updateProcessingStep; every change is followed by a call to that
     * method.
     */
    private int currentStep;
    /**
     * Set when the service connects. It is cleared on disconnect and in onDestroyView, after which
     * showStatus no longer forwards links.
     */
    private SpeechService speechService;
    /**
     * Single playback item built in setupVideoPlayer and handed to mediaController.
     */
    private Media media;
    private MediaController mediaController;
    /**
     * Guards video conversion. It is set by the first onSpeechEnded and by the retry button, so a
     * later onSpeechEnded cannot start a second conversion.
     */
    private boolean retrying;
    /**
     * Written under the speechConnection lock. onCreateView sets it before starting the bind
     * thread, and onDestroyView clears it so a bind that has not run yet is skipped.
     */
    private boolean speechBindAllowed;
    /**
     * Records that bindService was called, so onDestroyView unbinds only a connection that was
     * actually bound. It is guarded by the same lock.
     */
    private boolean speechServiceBound;

    /**
     * Levenshtein distance after lowercasing both strings, computed with a single row of costs.
     * Before row i is rewritten, costs[j] holds the distance from the first i−1 characters of s1
     * to the first j characters of s2. Example: "cat" and "cut" need one substitution, so the
     * result is 1. Memory grows with the length of s2; time grows with the product of both
     * lengths.
     */
    public static int editDistance(String s1, String s2) {
        s1 = s1.toLowerCase();
        s2 = s2.toLowerCase();

        // One slot for each prefix of s2, including the empty prefix.
        int[] costs = new int[s2.length() + 1];
        for (int i = 0; i <= s1.length(); i++) {
            int lastValue = i;
            for (int j = 0; j <= s2.length(); j++) {
                // First row: turning the empty prefix of s1 into j characters of s2 takes j
                // insertions.
                if (i == 0)
                    costs[j] = j;
                else {
                    if (j > 0) {
                        // costs[j-1] still holds the previous row's value here, which is the
                        // diagonal cell.
                        int newValue = costs[j - 1];
                        // Equal characters keep the diagonal cost. Otherwise the cost is one plus
                        // the minimum of diagonal (substitute), lastValue (left cell, insertion)
                        // and costs[j] (cell above, deletion).
                        if (s1.charAt(i - 1) != s2.charAt(j - 1))
                            newValue = Math.min(Math.min(newValue, lastValue),
                                    costs[j]) + 1;
                        // The current row's value at j−1 is written only after the diagonal has
                        // been read, which lets one array serve both rows.
                        costs[j - 1] = lastValue;
                        lastValue = newValue;
                    }
                }
            }
            // The inner loop never writes the last slot back, so the final cell of the row is
            // stored here.
            if (i > 0)
                costs[s2.length()] = lastValue;
        }
        // Final cell: the distance between the full strings.
        return costs[s2.length()];
    }

    /**
     * Calculate percentage similarity of two strings
     *
     * @param s1 String 1
     * @param s2 String 2
     * @return Percentage of similarity
     */
    public static double similarityScore(String s1, String s2) {
        // The longer string sets the denominator, and the score is (longer length − distance) /
        // longer length. The distance never exceeds the longer length, so the result lies between
        // 0 and 1. Example: "cat" vs "cut" gives (3 − 1) / 3 ≈ 0.67.
        String longer = s1, shorter = s2;
        if (s1.length() < s2.length()) {
            longer = s2;
            shorter = s1;
        }
        int longerLength = longer.length();
        // Returning 1.0 here keeps the division below from dividing by zero when both strings are
        // empty.
        if (longerLength == 0) {
            /* both strings are zero length */
            return 1.0;
        }
        return (longerLength - editDistance(longer, shorter))
                / (double) longerLength;
    }

    /**
     * speech recognizer callback.
     */
    private final SpeechService.SpeechServiceListener speechListener = new SpeechService.SpeechServiceListener() {

        /**
         * OnComplete -> If speech has compeleted
         */
        @Override
        public void onSpeechEnded() {
            // Starts the conversion at most once per recording. Existing pitches never convert,
            // and retrying is set before the request so that a later end-of-speech event does
            // nothing.
            if (!existingPitch && !retrying) {
                retrying = true;
                requestVideoConversion();
            }
        }

        /**
         * OnSpeechRecognized -> Getting text
         *
         * @param text
         */
        @Override
        public void onSpeechRecognized(final String text) {
            // Logs the raw transcript only in debug builds.
            if (EdDataConstant.DEBUG)
                Timber.d("inside onSpeechRecognized : " + text);
            // The work below updates views, so it is posted to the activity's UI thread. When
            // hostContext is null the text is dropped.
            if (hostContext != null) {
                ((Activity) hostContext).runOnUiThread(() -> {
                    if (mRecordPitchPresenter != null) {
                        // Asks the presenter to delete the file, passing the stored access token,
                        // its expiry and the cloud project id, before the analysis is built from
                        // the text.
                        mRecordPitchPresenter.deleteFile(SecuredSharePreferenceUtil.getString("access_token_value", null), SecuredSharePreferenceUtil.getLong("access_token_expiration_time", 0L),
                                SecuredSharePreferenceUtil.getString("google_cloud_project_id", null));
                    }
                    onTranscriptReceived(text);

                });
            }
        }

        /**
         * OnError -> If error on recording
         *
         * @param e
         */
        @Override
        public void onError(Exception e) {
            // Any recognizer error replaces the step views with the failure group; currentStep is
            // left as it was.
            if (EdDataConstant.DEBUG)
                Timber.e("inside onSpeechRecognizedFailureCallback : " + e.getMessage());
            ((Activity) hostContext).runOnUiThread(() -> showFailureState());
        }
    };

    /**
     * Callback of the post-to search option bottom sheet.
     */
    private SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener searchOptionListener = new SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener() {
        // Cancelling still adopts the maps handed back by the sheet, but leaves the button labels
        // unchanged.
        @Override
        public void onCancelSelection(String type, HashMap<String, ArrayList<Integer>> channelIds, HashMap<String, ArrayList<String>> channelNames) {
            PitchAnalyzeFragment.this.channelNames = channelNames;
            PitchAnalyzeFragment.this.channelIds = channelIds;
        }

        // Done adopts the returned maps and relabels only the button for the chosen type with its
        // new count.
        @Override
        public void onDoneSelection(String type, HashMap<String, ArrayList<Integer>> channelIds, HashMap<String, ArrayList<String>> channelNames, boolean readToJoin) {
            PitchAnalyzeFragment.this.channelNames = channelNames;
            PitchAnalyzeFragment.this.channelIds = channelIds;
            updatePostButtons(PitchAnalyzeFragment.this.channelNames, type);
        }
    };

    /**
     * Returned by onChartTouch as the scroll view's touch result; while it is false, the listener
     * does not consume touches and scrolling works normally.
     */
    private boolean touchBlocked = false;

    /**
     * Callback function for checking and connecting to service
     * on some events
     */
    private final ServiceConnection speechConnection = new ServiceConnection() {

        // Runs after bindService from the background thread. The step views reset to processing
        // before the service starts listening.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            currentStep = STEP_PROCESSING;
            updateProcessingStep();
            speechService = SpeechService.fromBinder(iBinder);
            // The listener is attached before startListening so that callbacks from the first
            // session reach this fragment.
            speechService.setListener(speechListener);
            speechService.startListening();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the reference is dropped; the binding itself is released in onDestroyView.
            speechService = null;
        }

    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, after onCreateView. That is why the presenter can still be null
        // during view setup and the bind thread.
        injectDependencies();
    }

    /**
     * create fillerData
     */
    private FillerData createFillerData(String name, int fillerCount, int color) {
        // Packs a label, an occurrence count and a bar colour into one chart entry.
        FillerData fillerData = new FillerData();

        fillerData.textLabel = name;
        fillerData.textAppearanceCount = fillerCount;
        fillerData.labelColor = color;

        return fillerData;
    }

    /**
     * Binding of service
     */
    private void bindSpeechService() {
        // Runs on the thread started in onCreateView. The check and the bind share the connection
        // lock with onDestroyView, so the view teardown either sees speechServiceBound and
        // unbinds, or has already cleared speechBindAllowed and the bind is skipped.
        if (hostContext != null) {
            Intent serviceIntent = new Intent(hostContext, SpeechService.class);
            synchronized (speechConnection) {
                if (speechBindAllowed) {
                    hostContext.bindService(serviceIntent, speechConnection, Context.BIND_AUTO_CREATE);
                    speechServiceBound = true;
                }
            }
        }
    }

    /**
     * Get the price list of selected cards
     *
     * @return price List
     */
    private List<Price> getPriceList() {
        // An empty price list is reported as null, just like missing settings.
        if (cardSettings != null && cardSettings.mPriceList != null && cardSettings.mPriceList.size() > 0) {
            return cardSettings.mPriceList;
        }
        return null;
    }

    /**
     * Callback On dialog close on alert
     *
     * @param dialog
     * @param which
     */
    private void onCloseConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The same handler serves both buttons; only the positive button leads back.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (listener != null) {
                listener.onBackRequested();
            }
        }
    }

    /**
     * Callback On delete dialog on alert
     *
     * @param dialog
     * @param which
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Needs a card and a user. The loader stays up until setRecordingEnabled reports the
            // outcome.
            if (mRecordPitchPresenter != null && card != null && user != null) {
                showLoader();
                mRecordPitchPresenter.removeCard(card.id, user.uid, false);
            }
        }
    }

    /**
     * Callback On rerecord the video on alert
     *
     * @param dialog
     * @param which
     */
    private void onRecordNewConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (listener != null) {
                // Removes the current card before re-recording, passing true as the last argument
                // where the delete dialog passes false. A missing user sends 0 as the uid.
                if (mRecordPitchPresenter != null && card != null) {
                    mRecordPitchPresenter.removeCard(card.id, user != null ? user.uid : 0, true);
                }
                // The host is told to record again even when no card or presenter was available to
                // remove.
                listener.onRecordNewRequested();
            }

        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Hands the local video and the built request to S3FileUploadService. The upload then runs in
     * that service, outside this fragment's lifecycle.
     */
    private void uploadInsightVideo(PostInsight postInsightModel) {
        Intent intent = new Intent(hostContext, S3FileUploadService.class);
        intent.putExtra("recorded_video_path", videoPath);
        intent.putExtra("video_type_file", true);
        intent.putExtra("card", postInsightModel);
        hostContext.startService(intent);
    }


    private void showSearchOptions(String searchType) {
        try {
            // The sheet receives the current maps and searchOptionListener, so its selections come
            // back through onCancelSelection or onDoneSelection. Failures while showing it are
            // logged only in debug builds.
            SearchOptionBottomSheetFragment searchOptionBottomSheetFragment = new SearchOptionBottomSheetFragment(hostContext);
            searchOptionBottomSheetFragment.configure(
                    searchType,
                    channelIds,
                    channelNames,
                    null,
                    true,
                    "",
                    user,
                    organization,
                    searchOptionListener,
                    false,
                    false);
            searchOptionBottomSheetFragment.show(getChildFragmentManager(), searchOptionBottomSheetFragment.getTag());
        } catch (Exception ex) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> %s", ex.getMessage());
            }
        }
    }

    /**
     * Set up the post-to buttons and the HashMaps for posting card
     */
    private void initFilterMaps() {

        // Group and individual targets are offered only to managers; the channel button keeps its
        // layout visibility.
        mPostToGroupBtn.setVisibility(UserPermissionUtil.isManager(user) ? View.VISIBLE : View.GONE);
        mPostToIndividualBtn.setVisibility(UserPermissionUtil.isManager(user) ? View.VISIBLE : View.GONE);

        // Fresh maps with the three keys Channel, Group and Individual. populateExistingTargets
        // and submitPitch read these keys, and populateExistingTargets calls get on them without a
        // null check.
        channelIds = new HashMap<>();
        channelNames = new HashMap<>();

        channelIds.put("Channel", new ArrayList<>());
        channelIds.put("Group", new ArrayList<>());
        channelIds.put("Individual", new ArrayList<>());

        channelNames.put("Channel", new ArrayList<>());
        channelNames.put("Group", new ArrayList<>());
        channelNames.put("Individual", new ArrayList<>());

    }

    /**
     * Request conversion of the recorded video
     */
    private void requestVideoConversion() {
        // Before injection the presenter is null and no conversion starts. On success the result
        // comes back through showVideo, and on failure through hideProgress.
        if (mRecordPitchPresenter != null) {
            mRecordPitchPresenter.convertVideo(videoPath);
        }
    }

    /**
     * Read the user, organization and card from the host activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        // Captured once here; every later dialog, service start and UI-thread post uses it.
        hostContext = fragmentActivity;
        if (fragmentActivity instanceof ViewRecordingFragmentListener) {
            listener = (ViewRecordingFragmentListener) fragmentActivity;
        }
        // Without a listener, user, organization and card stay null and existingPitch stays false,
        // so the screen treats the recording as new.
        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
            card = listener.getCard();
            existingPitch = (card != null);
        }
    }

    /**
     * Set stack of filler words chart
     */
    private void populateFillerChart() {
        List<IBarDataSet> barDataSets = new ArrayList<>();
        // Each filler word becomes its own data set with one bar at x = 1, 2, 3 and so on, so each
        // gets its own colour and legend entry. For example, like = 3 and so = 7 give bars at x =
        // 1 and x = 2.
        if (fillerData != null && fillerData.size() > 0) {
            int key = 1;
            for (FillerData fd : fillerData) {
                List<BarEntry> entries = new ArrayList<>();
                entries.add(new BarEntry(key, fd.textAppearanceCount));
                BarDataSet barDataSet = new BarDataSet(entries, fd.textLabel);
                barDataSet.setColor(fd.labelColor);
                barDataSet.setHighlightEnabled(false);
                barDataSets.add(barDataSet);
                key++;
            }

        }


        // With no entries the chart's data is left untouched.
        if (barDataSets.size() > 0) {
            final List<IBarDataSet> sets = new ArrayList<>();
            sets.addAll(barDataSets);

            BarData data = new BarData(sets);
            data.setValueTextSize(10f);
            // The narrow width keeps the single-bar data sets apart along the x axis.
            data.setBarWidth(0.2f);

            mFillerChart.setData(data);
        }

    }

    /**
     * Inflate the layout and set up the views
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pitch_analyze, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Keys match those written by newInstance. Without arguments, videoPath and originalScript
        // stay null and recordingLength stays 0.
        Bundle bundle = getArguments();
        if (null != bundle) {
            videoPath = bundle.getString("recorded_video_path");
            recordingLength = bundle.getInt("recorde_video_length");
            originalScript = bundle.getString("recorde_original_script");
            openedFromEditSheet = bundle.getBoolean("is_from_bottom_sheet_edit", false);
        }

        // Must run before setupViews, because setupViews can enter edit mode, which appends the
        // card's targets to these maps.
        initFilterMaps();
        // Computed before setupViews, which tints the time bar with it.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(
                hostContext, user != null ? user.organizationId : 0));

        setupActionBar();
        setupViews();

        // Binding is allowed before the thread starts, so the bind it performs is not skipped.
        synchronized (speechConnection) {
            speechBindAllowed = true;
        }
        // Binding happens off the main thread. The lock in bindSpeechService and onDestroyView
        // covers a view destroyed before the thread runs.
        new Thread(this::bindSpeechService).start();

        return view;
    }

    /**
     * Setup the chart
     */
    private void setupFillerLayout(String spokenScript) {
        try {
            // A fresh list for each transcript, so bars from an earlier result never stack up.
            fillerData = new ArrayList<>();
            countFillerWords(spokenScript);
            if (fillerData.size() > 0) {
                /*
                 * Filler chart
                 */
                // hide Description label
                mFillerChart.setDescription(null);
                XAxis xAxis = mFillerChart.getXAxis();
                xAxis.setDrawGridLines(false);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawLabels(false);
                YAxis yAxisRight = mFillerChart.getAxisRight();
                yAxisRight.setEnabled(false);
                // The highest count becomes the y-axis maximum below, so the tallest bar reaches
                // the top. Counts of 2 and 7 give a 0–7 axis with five labels.
                int maxCount = maxFillerCount();
                YAxis yAxisLeft = mFillerChart.getAxisLeft();
                yAxisLeft.setTextColor(mBlackColor);
                yAxisLeft.setDrawGridLines(false);
                yAxisLeft.setLabelCount(Math.min(maxCount, LABEL_COUNT_LIMIT));
                yAxisLeft.setAxisMinimum(0f);
                yAxisLeft.setAxisMaximum(maxCount);
                xAxis.setGranularityEnabled(true);
                // A granularity of 1, together with formatAxisLabel, keeps the y labels as whole
                // counts.
                yAxisLeft.setGranularity(1f);

                yAxisLeft.setValueFormatter((value, axis) -> formatAxisLabel(value, axis));

                //Legend bar
                Legend l = mFillerChart.getLegend();
                l.setTextColor(mBlackColor);
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                l.setDrawInside(false);
                l.setYOffset(15f);
                l.setXEntrySpace(15f);
                l.setTextSize(14f);

                populateFillerChart();
            } else {
                mFillerChart.setVisibility(View.GONE);
                mTvNoFillerWords.setVisibility(View.VISIBLE);
                mTvNoFillerWords.setText(mNoFillerWordsMessage);
            }

        } catch (Exception exc) {
            // Chart setup errors are logged only in debug builds; the layout stays as it was.
            if (EdDataConstant.DEBUG)
                Timber.e("Exception inside setupFillerLayout() : " + exc.getMessage());
        }
    }

    /**
     * Truncates toward zero, so a label value of 2.9 prints as "2".
     */
    private static String formatAxisLabel(float value, AxisBase axis) {
        return String.valueOf((int) value);
    }

    /**
     * Calculating pace words per minute
     */

    private void setupPaceLayout(String spokenScript) {
        try {
            //Speed View
            mSpeedView.setIndicator(Indicator.Indicators.NormalSmallIndicator);
            mSpeedView.setIndicatorWidth(15f);
            mSpeedView.setIndicatorColor(mBlackColor);

            mSpeedView.setLowSpeedColor(Color.rgb(55, 179, 157));
            mSpeedView.setMediumSpeedColor(Color.rgb(111, 112, 139));
            mSpeedView.setHighSpeedColor(Color.rgb(148, 118, 201));

            mSpeedView.setMinSpeed(0f);
            // The dial runs from 0 to 300 words per minute; the needle position is clamped to that
            // range below.
            mSpeedView.setMaxSpeed(300f);
            mSpeedView.setSpeedometerWidth(40f);
            mSpeedView.setSpeedTextColor(mBlackColor);
            mSpeedView.setSpeedTextSize(20f);

            // Splits on runs of whitespace, so repeated spaces between words are not counted as
            // extra words.
            int totalWordCounts = spokenScript.split("\\s+").length;
            if (EdDataConstant.DEBUG)
                Timber.d("inside setupPaceLayout() -> total word : " + totalWordCounts + ", Total Recording Time : " + recordingLength);
            // Words per minute in integer arithmetic, treating recordingLength as seconds: 150
            // words over 75 gives 150 × 60 / 75 = 120. A recordingLength of 0 throws
            // ArithmeticException, which the catch below logs, leaving the count text unset.
            int averageWordCount = (totalWordCounts * 60) / recordingLength;
            mAverageWordCountTextView.setText(String.valueOf(averageWordCount));
            // The text shows the real figure while the needle stops at 300.
            mSpeedView.setSpeedAt(averageWordCount <= 300 ? averageWordCount : 300f);
            mSpeedView.setWithTremble(false);
        } catch (Exception ex) {
            Timber.e("Exception inside setupPaceLayout() : " + ex.getMessage());
        }
    }

    /**
     * Setup video player
     */
    private void setupVideoPlayer() {
        try {
            mediaController = new MediaController(hostContext);
            // A card whose video stream has a recording plays its remote HLS location; otherwise
            // the local file plays. A null videoPath makes the File constructor throw, which the
            // catch logs in debug builds.
            String path = card != null && card.videoStream != null && card.videoStream.recording != null ?
                    card.videoStream.recording.hlsLocation : new File(videoPath).getAbsolutePath();
            media = new Media();
            // Uses the card id when there is one, and otherwise the current time in milliseconds,
            // so each new recording gets a distinct id.
            media.setId(card != null && card.id != null ? card.id : String.valueOf(System.currentTimeMillis()));
            media.setUrl(path);
            // The URL type matches the choice of path above.
            media.setUrlType(card != null && card.videoStream != null && card.videoStream.recording != null
                    && card.videoStream.recording.hlsLocation != null ? Media.ONLINE_URL : Media.DEVICE_URL);

            List<Media> mediaList = new ArrayList<>();
            mediaList.add(media);
            mediaController.prepareMediaList(mediaList, false);
            mediaController.attachView(mVideoPlayerView);
        } catch (Exception ex) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception inside setupVideoLayout() : " + ex.getMessage());
        }
    }

    /**
     * call help dialog
     *
     * @param title
     * @param message
     */

    private void showHelpDialog(String title, String message) {
        // A single close button; the handler only dismisses the dialog.
        DialogInterface.OnClickListener onClickListener = (dialogInterface, i) -> {
            dismissDialog(dialogInterface, i);
        };

        DialogBuilderUtil.showHtmlAlertDialog(hostContext, title, message,
                mClose, null, onClickListener,
                null, true, user != null ? user.organizationId : 0);
    }

    /**
     * Setup speech clarity score
     *
     * @param spokenScript
     */

    private void setupSpeechClarity(String spokenScript) {

        // A grade is shown only when there is a script to compare against; otherwise the error
        // text explains that no script was added.
        if (originalScript != null) {
            mClSpeechClarityContainer.setVisibility(View.VISIBLE);
            // Both strings are lowercased inside editDistance, so letter case does not affect the
            // score.
            double score = similarityScore(spokenScript, originalScript);

            if (EdDataConstant.DEBUG) {
                Timber.d("inside setupSpeechClarity() ==> Original Script : " + originalScript);
                Timber.d("inside setupSpeechClarity -> Score : " + score);
            }

            String scoreText = null;

            // Thresholds run from best to worst, and the first match wins. A score of 0.67 gets
            // the B grade; 0.45 matches none and shows the failure message.
            if (score >= 0.95)
                scoreText = mClarityAPlus;
            else if (score >= 0.90)
                scoreText = mClarityA;
            else if (score >= 0.80)
                scoreText = mClarityBPlus;
            else if (score >= 0.60)
                scoreText = mClarityB;
            else if (score >= 0.50)
                scoreText = mClarityCPlus;

            if (scoreText != null) {
                mTvSpeechClarityScore.setText(scoreText);
            } else {
                mTvSpeechClarityScore.setVisibility(View.GONE);
                mTvSpeechClarityError.setVisibility(View.VISIBLE);
                mTvSpeechClarityError.setText(mSpeechClarityFailedMessage);
            }


        } else {
            mTvSpeechClarityScore.setVisibility(View.GONE);
            mTvSpeechClarityError.setVisibility(View.VISIBLE);
            mTvSpeechClarityError.setText(mScriptNotAddedMessage);
        }

    }

    /**
     * Called when the video could not be processed
     */
    @Override
    public void hideProgress() {
        // Hides the loader and reports the processing error; the step views stay as they are.
        hideLoader();
        showToast(mVideoProcessError);
    }

    /**
     * Called when the file upload to cloud storage completes
     *
     * @param success
     * @param link
     */
    @Override
    public void showStatus(boolean success, String link) {
        // Advances to analyzing and passes the uploaded file's link to the recognizer. The success
        // flag is only logged, and nothing happens if the service is already gone.
        if (speechService != null) {
            currentStep = STEP_ANALYZING;
            updateProcessingStep();
            speechService.processLink(link);
        }
        if (EdDataConstant.DEBUG)
            Timber.d("inside onGoogleCloudFileUpload -> Status : " + success + ", Link : " + link);
    }

    /**
     * Called when the pitch deletion completes
     *
     * @param enabled
     * @param isDeleting
     */
    @Override
    public void setRecordingEnabled(boolean enabled, boolean isDeleting) {
        // Only acts when isDeleting is false. On success it shows a toast and closes the host
        // activity; on failure the user stays on this screen.
        if (!isDeleting) {
            hideLoader();
            if (enabled) {
                showToast(mPitchDeletedSuccessfullyMessage);
                ((Activity) hostContext).finish();
            } else {
                showToast(mPitchDeletedFailureMessage);
            }
        }

    }

    /**
     * Setup client view
     */

    private void setupViews() {
        // The progress bar is tinted with the organization's primary colour, the same preference
        // that feeds accentColor.
        mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility
                .getOrgPrimaryColorPref(getActivity(), user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_IN);
        // The time bar lives inside the player's controller view and is tinted only when that
        // controller is present.
        PlayerControlView controlView = mVideoPlayerView.findViewById(R.id.exo_controller);
        if (controlView != null) {
            DefaultTimeBar defaultTimeBar = controlView.findViewById(R.id.exo_progress);
            defaultTimeBar.setPlayedColor(accentColor);
            defaultTimeBar.setUnplayedColor(mDisableColor);
            defaultTimeBar.setScrubberColor(accentColor);
        }

        mScrollView.setOnTouchListener((view, motionEvent) -> onChartTouch(view, motionEvent));

        // The player is prepared for both new and existing pitches; only the source differs.
        setupVideoPlayer();
        // An existing pitch skips processing: the post-analysis form shows at once with an update
        // button instead of the cancel text.
        if (existingPitch) {
            //Update post analysis layout
            mPYPPostAnalysisContainer.setVisibility(View.VISIBLE);
            mPYPProcessingContainer.setVisibility(View.GONE);

            mPitchAnalysisCancelTextView.setVisibility(View.GONE);
            mPublishContainer.setText(mUpdateLabel);
            mPublishContainer.setVisibility(View.VISIBLE);

            //Update title
            mPitchTitle.setText(PresentationUtility.isNonBlank(card.title) ? card.title : card.message);
            //show delete icon
            mIvPYPDelete.setVisibility(View.VISIBLE);


            // From the edit sheet the pitch opens in edit mode; otherwise it shows as a draft
            // header with edit and back icons and a read-only title.
            if (openedFromEditSheet) {
                showEditMode();
            } else {
                mIvPYPHeaderEdit.setVisibility(View.VISIBLE);
                mIvPYPBackButton.setVisibility(View.VISIBLE);
                mPitchAnalysisHeaderSettingIcon.setVisibility(View.GONE);
                mPitchAnalysisHeaderTitleTv.setText(mDraftPitchText);
                mPitchAnalysisHeaderTitleTv.setGravity(Gravity.CENTER_VERTICAL);

                mTvAlreadyCreatedPitchTitle.setVisibility(View.VISIBLE);
                mTvAlreadyCreatedPitchTitle.setText(PresentationUtility.isNonBlank(card.title) ? card.title : card.message);
            }

        }
    }

    /**
     * Reached only for an existing pitch, from setupViews or the edit icon, so card is non-null
     * here.
     */
    private void showEditMode() {
        mTvAlreadyCreatedPitchTitle.setVisibility(View.GONE);
        mPitchTitleInputLayout.setVisibility(View.VISIBLE);
        //disable back button
        mIvPYPBackButton.setVisibility(View.GONE);
        mPitchAnalysisHeaderTitleTv.setGravity(Gravity.CENTER);
        //enable cancel button
        mPitchAnalysisCancelTextView.setVisibility(View.VISIBLE);
        //disable edit icon
        mIvPYPHeaderEdit.setVisibility(View.GONE);
        //enable setting icon
        mPitchAnalysisHeaderSettingIcon.setVisibility(View.VISIBLE);

        mPostTypeScrollView.setVisibility(View.VISIBLE);
        mPitchAnalysisHeaderTitleTv.setText(mEditPitchLabel);
        mSaveDraftGroupView.setVisibility(View.VISIBLE);
        mIvPYPDelete.setVisibility(View.GONE);

        // This overrides the visibility set just above, so the save-draft controls stay only for
        // cards in the "draft" state.
        if ("draft".equalsIgnoreCase(card.state)) {
            mSaveDraftGroupView.setVisibility(View.VISIBLE);
        } else {
            mSaveDraftGroupView.setVisibility(View.GONE);
        }


        //accessed channels
        populateExistingTargets(card);
    }

    /**
     * Update post to types
     * if existing pitch update with its type
     *
     * @param card
     */
    private void populateExistingTargets(Card card) {

        // Maps cleared to null by a sheet callback or a returned result are skipped.
        if (channelIds == null || channelNames == null) {
            return;
        }
        if (card.channels != null && card.channels.size() > 0) {
            for (Channel channel : card.channels) {
                // Adding at index size() appends. Each id and its name go in at the same position,
                // keeping the two lists parallel.
                channelIds.get("Channel").add(channelIds.get("Channel").size(), channel.id);
                channelNames.get("Channel").add(channelNames.get("Channel").size(), channel.label);
            }
        }
        // The button text is the pluralized type for the count, which may be zero when the card
        // has no channels.
        mPostToChannelBtn.setText(PresentationUtility.pluralize("Channel", channelNames.get("Channel").size()));

        if (card.teams != null && card.teams.size() > 0) {
            for (TeamListItem team : card.teams) {
                channelIds.get("Group").add(channelIds.get("Group").size(), team.id);
                channelNames.get("Group").add(channelNames.get("Group").size(), team.name);
            }
        }
        mPostToGroupBtn.setText(PresentationUtility.pluralize("Group", channelNames.get("Group").size()));

        if (card.usersWithAccess != null && card.usersWithAccess.size() > 0) {
            for (User user : card.usersWithAccess) {
                channelIds.get("Individual").add(channelIds.get("Individual").size(), user.id);
                channelNames.get("Individual").add(channelNames.get("Individual").size(), user.name);
            }
        }
        mPostToIndividualBtn.setText(PresentationUtility.pluralize("Individual", channelNames.get("Individual").size()));
    }

    /**
     * Toolbar for client
     */

    private void setupActionBar() {
        // Nothing is themed without a listener, because the organization id comes from it.
        if (listener != null) {
            final int orgId = listener.getOrganization() != null ? listener.getOrganization().id : 0;
            ActionBarUtil.applyToolbarTheme(hostContext,
                    null, true, null, orgId);
            ActionBarUtil.setTextWithContrast(hostContext, mPitchAnalysisCancelTextView, mCancelText, orgId);
            ActionBarUtil.setTextWithContrast(hostContext, mPitchAnalysisHeaderTitleTv, mPitchTitleText, orgId);
            mPitchAnalysisHeaderContainer.setBackgroundColor(Color.parseColor(PresentationUtility.getOrgHeaderColorPref(hostContext, orgId)));

            // The publish button starts grey; onTextChangeTitleTextView switches it to the accent
            // colour once the title has text.
            mPublishContainer.setBackgroundDrawable(DrawableUtil.getTintedDrawable(hostContext,
                    R.drawable.button_default_shape, mDisableColor));
            // One resolved icon colour tints all four header icons below.
            int orgThemeColor = ActionBarUtil.resolveIconColor(hostContext, null, user != null ? user.organizationId : 0);

            //Set session setting icon
            mPitchAnalysisHeaderSettingIcon.setImageDrawable(DrawableUtil.applyThemeTint(mAdvancedSettingDrawable, orgThemeColor));
            mIvPYPDelete.setImageDrawable(DrawableUtil.applyThemeTint(mDeleteDrawable, orgThemeColor));
            mIvPYPHeaderEdit.setImageDrawable(DrawableUtil.applyThemeTint(mEditDrawable, orgThemeColor));
            mIvPYPBackButton.setImageDrawable(DrawableUtil.applyThemeTint(mBackNavigationDrawable, orgThemeColor));
        }
    }

    /**
     * Update post types of card
     *
     * @param channelNames
     * @param postInsightType
     */
    private void updatePostButtons(HashMap<String, ArrayList<String>> channelNames, String postInsightType) {
        // The Channel branch reads the map passed in, and the other branches read the field. Both
        // callers assign the field from that same map first, so the counts agree. Any other type,
        // including null, resets all three labels to their defaults.
        if ("Channel".equalsIgnoreCase(postInsightType)) {
            mPostToChannelBtn.setText(PresentationUtility.pluralize("Channel", Objects.requireNonNull(channelNames.get(postInsightType)).size()));
        } else if ("Group".equalsIgnoreCase(postInsightType)) {
            mPostToGroupBtn.setText(PresentationUtility.pluralize("Group", Objects.requireNonNull(this.channelNames.get(postInsightType)).size()));
        } else if ("Individual".equalsIgnoreCase(postInsightType)) {
            mPostToIndividualBtn.setText(PresentationUtility.pluralize("Individual", Objects.requireNonNull(this.channelNames.get(postInsightType)).size()));
        } else {
            mPostToChannelBtn.setText(mAddChannel);
            mPostToGroupBtn.setText(mGroupStr);
            mPostToIndividualBtn.setText(mIndividualStr);
        }

    }

    /**
     * Reset processing UI
     */
    private void resetProcessingUi() {
        // Undoes what showFailureState hid. The step texts come back when updateProcessingStep
        // runs with STEP_PROCESSING right after.
        mPYPFailureUIGroup.setVisibility(View.GONE);
        mIvStepImage.setVisibility(View.VISIBLE);
        mTvStepLabel.setVisibility(View.VISIBLE);
        mStepSeparator1.setVisibility(View.VISIBLE);
        mStepSeparator2.setVisibility(View.VISIBLE);

    }

    /**
     * Show/hide loader on condition
     */
    private void showLoader() {
        // bringToFront keeps the loader above any sibling that was shown later.
        mLoaderLayout.bringToFront();
        mLoaderLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoader() {
        mLoaderLayout.setVisibility(View.GONE);
    }

    /**
     * Update the processing step views for the current step
     */
    private void updateProcessingStep() {
        // Each case sets only what differs from the step before it. Analyzing marks step 1 done;
        // done marks all three and hides every step number.
        switch (currentStep) {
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
            case STEP_FAILED:
                showFailureState();
                break;
            // The image switches to the finished drawable, and the second separator takes the done
            // colour.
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
                // The Handler uses the calling thread's looper; updateProcessingStep is reached
                // from UI-thread paths. The getView() check keeps the delayed call from touching
                // views after the fragment's view is destroyed.
                new Handler().postDelayed(() -> {
                    if (getView() != null) {
                        showPostAnalysisLayout();
                    }
                }, 2000);
                break;
        }
    }

    private void showFailureState() {
        // Hides every step widget and separator, so only the failure group remains visible.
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
     * Show basic card view action for post
     */
    private void showPostAnalysisLayout() {
        // Besides swapping the containers, this turns on each panel and control of the
        // post-analysis form, including the save-draft group, whatever the card state.
        mPYPProcessingContainer.setVisibility(View.GONE);
        mPYPPostAnalysisContainer.setVisibility(View.VISIBLE);

        mClFillerContainer.setVisibility(View.VISIBLE);
        mClPaceContainer.setVisibility(View.VISIBLE);
        mClSpeechClarityContainer.setVisibility(View.VISIBLE);
        mSaveDraftGroupView.setVisibility(View.VISIBLE);
        mPublishContainer.setVisibility(View.VISIBLE);
        mPostTypeScrollView.setVisibility(View.VISIBLE);
        mPitchTitleInputLayout.setVisibility(View.VISIBLE);
    }

    /**
     * @OnClick Event on continue button
     */
    @OnClick(2131366992)
    public void onContinueButtonClick() {
        // Only swaps the containers; the analysis panels keep whatever visibility they already
        // had.
        mPYPProcessingContainer.setVisibility(View.GONE);
        mPYPPostAnalysisContainer.setVisibility(View.VISIBLE);
    }

    /**
     * @OnClick Event on record new pitch button
     */
    @OnClick(2131362613)
    public void onRecordNewPitchClick() {
        showRecordNewDialog();
    }

    /**
     * @OnClick Event on retry button
     */
    @OnClick(2131362614)
    public void onRetryPitchAnalysisButton() {
        // Restores the step views, then requests a fresh conversion. Setting retrying first stops
        // onSpeechEnded from starting a second one.
        resetProcessingUi();
        currentStep = STEP_PROCESSING;
        updateProcessingStep();
        retrying = true;
        requestVideoConversion();

    }

    /**
     * setting of new card
     */
    private void navigateToPyp() {
        // Opens the creation settings without a card. It is used as the action of the missing-tags
        // validation dialog.
        CardNavigator.openCardCreationSettings(
                hostContext,
                "pyp",
                null,
                false,
                cardSettings,
                "pitch_analysis_screen",
                user);
    }

    /**
     * Show record new pitch confirmation dialog
     */
    private void showRecordNewDialog() {
        // One handler serves both buttons; onRecordNewConfirmed acts only on the positive one.
        DialogInterface.OnClickListener onClickListener = (dialogInterface, i) -> {
            onRecordNewConfirmed(dialogInterface, i);
        };
        DialogBuilderUtil.showAlertDialog(hostContext, null,
                mRecordNewPitchConfirmationMessage, mRecordNewPitchText,
                mCancelText, onClickListener, onClickListener, true, user != null ? user.organizationId : 0);
    }

    /**
     * Call api for post pitch analysis
     */
    private void submitPitch() {
        String pitchTitle = "";
        if (mPitchTitle.getText() != null) {
            pitchTitle = (mPitchTitle.getText().toString());
        }

        // A blank title stops here with a toast; nothing is sent.
        if (PresentationUtility.isNonBlank(pitchTitle)) {

            // When the organization requires tags and the settings have none, a validation dialog
            // leads to the settings screen instead of submitting.
            if (OrganizationUtil.isSmartCardTagsMandatory(organization) && (cardSettings == null || cardSettings.mTags == null || cardSettings.mTags.size() <= 0)) {
                DialogBuilderUtil.showValidationAlertDialog(hostContext, user != null ? user.organizationId : 0,
                        String.format(mValidationMsg, mTagsLabel), this::navigateToPyp, false, false);

                return;
            }
            if (mRecordPitchPresenter != null) {
                showLoader();
                PostInsight postInsight = new PostInsight();
                // The title is escaped before it becomes the card message.
                postInsight.message = HtmlUtils.escapeText(pitchTitle);
                postInsight.cardSubtype = "role_play";
                if (cardSettings != null) {
                    postInsight.readableCardTypeName = cardSettings.mSelectedCardType;
                    postInsight.duration = cardSettings.mDuration;
                    postInsight.language = cardSettings.mLanguageListItemsEntity != null ? cardSettings.mLanguageListItemsEntity.serverLanguageCode : null;
                    postInsight.topics = cardSettings.mTags;
                    postInsight.isPublic = String.valueOf(!cardSettings.mIsPrivateContent);
                    postInsight.cardMetadatumAttributes = cardSettings.mCardLevel;
                }

                // This assignment comes after the settings block, so the card's duration, or the
                // recording length for a new pitch, decides the value sent.
                postInsight.duration = card != null ? card.duration : recordingLength;

                // The three target lists are taken from the map built by initFilterMaps or
                // replaced by a selection; a missing key leaves that list null.
                if (channelIds != null && channelIds.size() > 0) {
                    postInsight.channelIds = channelIds.get("Channel");
                    postInsight.usersIds = channelIds.get("Individual");
                    postInsight.groupIds = channelIds.get("Group");
                }

                if (cardSettings != null) {
                    postInsight.cardMetadatumAttributes = cardSettings.mCardLevel;
                    postInsight.topics = cardSettings.mTags;

                    postInsight.usersWithPermissionIds = cardSettings.usersPermitted;
                    postInsight.teamsWithPermissionIds = cardSettings.teamsPermitted;
                    postInsight.pricesAttributes = getPriceList();
                }

                postInsight.state = publishState;

                CreateStreamParameter videoStream = new CreateStreamParameter();
                // Every submitted pitch describes its stream as a past recording.
                videoStream.status = "past";
                // A new pitch gets the current UTC start time and goes through the upload service.
                // An existing one reuses its recording and start time and goes through the card
                // action service.
                if (!existingPitch) {
                    videoStream.startTime = DateTimeUtil.currentUtcDateTime();
                    postInsight.videoStream = videoStream;
                    navigateAfterUpload(postInsight);
                } else {
                    if (card != null && card.videoStream != null) {
                        videoStream.recording = card.videoStream.recording;
                        videoStream.startTime = card.videoStream.startTime;
                        postInsight.videoStream = videoStream;
                    }
                    submitCardAction(postInsight);
                }
            }

        } else {
            showToast(mPitchTitleValidationMsg);

        }
    }

    private void navigateAfterUpload(PostInsight postInsight) {
        // The upload service starts 500 ms later, while navigation home starts at once. The
        // delayed call uses the captured hostContext.
        new Handler().postDelayed(() -> uploadInsightVideo(postInsight), 500);
        new BaseNavigator().openHomeAfterOrgSwitch(hostContext, user, false, true);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback pauses when the screen is no longer visible; release waits for onDestroyView.
        if (mediaController != null) {
            mediaController.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown order: presenter, player, recognizer, then the service binding, and ButterKnife
        // last.
        if (mRecordPitchPresenter != null) {
            mRecordPitchPresenter.cleanup();
        }
        if (mediaController != null) {
            mediaController.release();
        }
        if (speechService != null) {
            speechService.release();
        }
        synchronized (speechConnection) {
            speechBindAllowed = false;
            if (hostContext != null && speechServiceBound) {
                // Unbind is tied to the fragment's view. bindService may not have run yet, since
                // it runs on another thread, so only a connection that was bound is unbound.
                hostContext.unbindService(speechConnection);
                speechServiceBound = false;
            }
        }
        speechService = null;
        unbinder.unbind();
    }

    @OnClick(R.id.iv_pyp_analysis_back_button)
    public void onBackButtonPressed() {
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    /**
     * @OnClick Event on close button
     */
    @OnClick(R.id.pyp_analysis_cancel_tv)
    public void onCloseButtonClick() {
        // A new pitch asks for confirmation before leaving; an existing one goes back at once.
        if (card == null) {
            showCloseDialog();
        } else {
            if (listener != null) {
                listener.onBackRequested();
            }
        }
    }

    /**
     * Show close dialog when video uploading.
     */
    private void showCloseDialog() {
        DialogInterface.OnClickListener onClickListener = (dialogInterface, i) -> {
            onCloseConfirmed(dialogInterface, i);
        };
        // Unlike the other dialogs, this one reads the organization through listener without a
        // null check.
        DialogBuilderUtil.showAlertDialog(hostContext, mPitchCloseDialogTitle,
                mPitchCloseDialogMessage, mYes,
                mNo, onClickListener, onClickListener, true, listener.getOrganization() != null ? listener.getOrganization().id : 0);
    }

    @OnClick(R.id.iv_filler_question_view)
    public void onFillerQuestionViewClick() {
        showHelpDialog(mFillerStaticText, mFillerWordHelperMessage);
    }

    @OnClick(R.id.iv_pace_question_view)
    public void onPaceQuestionViewClick() {
        showHelpDialog(mPaceText, mPitchQuestionViewMessage);
    }

    @OnClick(R.id.iv_pyp_analysis_delete)
    public void onPitchDeleteClick() {
        DialogInterface.OnClickListener onClickListener = (dialogInterface, i) -> {
            onDeleteConfirmed(dialogInterface, i);
        };
        DialogBuilderUtil.showAlertDialog(hostContext, mConfirmDialogTitle,
                mDeleteDialogMessage, mConfirmPositiveText,
                mCancelText, onClickListener, onClickListener, false, user != null ? user.organizationId : 0);
    }

    @OnClick(R.id.iv_pyp_analysis_edit)
    public void onPitchEditClick() {
        showEditMode();
    }

    @OnClick(R.id.iv_speech_clarity_question_view)
    public void onSpeechClarityQuestionViewClick() {
        showHelpDialog(mSpeechClarityLabel, mSpeechClarityHelperMessage);
    }

    @OnClick(2131365975)
    public void onSaveContainerClick() {
        // The state must be set before submitPitch, which copies it into the request.
        publishState = "draft";
        submitPitch();
    }

    @OnClick(R.id.pyp_publish_action_view)
    public void onPublishContainerClick() {
        publishState = "published";
        submitPitch();
    }

    @OnClick(R.id.pyp_analysis_setting_icon)
    public void settingIconClick() {
        // Unlike navigateToPyp, this passes the existing card and flag so the settings screen can
        // edit it.
        CardNavigator.openCardCreationSettings(
                hostContext,
                "pyp",
                card,
                existingPitch,
                cardSettings,
                "pitch_analysis_screen",
                user);
    }


    @OnClick(R.id.pyp_post_to_channel_btn)
    public void postToChannelClick() {
        showSearchOptions("Channel");
    }


    @OnClick(R.id.pyp_post_to_group_btn)
    public void postToGroupClick() {
        showSearchOptions("Group");
    }


    @OnClick(R.id.pyp_post_to_individual_btn)
    public void postToIndividualClick() {
        showSearchOptions("Individual");
    }


    private boolean onChartTouch(View v, MotionEvent event) {
        // The result tells the scroll view whether the touch was consumed.
        return touchBlocked;
    }

    @OnTextChanged(R.id.pitch_title_label)
    public void onTextChangeTitleTextView() {
        // This only changes the button's tint; blank titles are still rejected in submitPitch.
        if (mPitchTitle != null && mPitchTitle.getText().length() > 0) {
            mPublishContainer.setBackgroundDrawable(DrawableUtil.getTintedDrawable(hostContext,
                    R.drawable.button_default_shape, accentColor));
        } else {
            mPublishContainer.setBackgroundDrawable(DrawableUtil.getTintedDrawable(hostContext,
                    R.drawable.button_default_shape, mDisableColor));
        }
    }

    @Override
    public void showVideo(File file) {
        try {
            // Recordings under 59 are streamed straight to the recognizer. Longer ones are
            // uploaded first, and recognition then continues in showStatus with the returned link.
            if (recordingLength < 59) {
                currentStep = STEP_ANALYZING;
                updateProcessingStep();
                // If the service is not connected, this throws NullPointerException, which is
                // logged only in debug builds, and the screen stays on its current step.
                speechService.processStream(new FileInputStream(file));
            } else {
                uploadToCloudStorage(file);
            }

        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception inside onVideoConversionSuccess() ==> Error : " + e.getMessage());
            }
        }
    }

    /**
     * To upload to google cloud
     *
     * @param file
     */
    private void uploadToCloudStorage(File file) {
        try {
            if (mRecordPitchPresenter != null) {
                // Uses the same stored token, expiry and project id that onSpeechRecognized later
                // passes to deleteFile.
                mRecordPitchPresenter.uploadFile(SecuredSharePreferenceUtil.getString("access_token_value", null), SecuredSharePreferenceUtil.getLong("access_token_expiration_time", 0L),
                        SecuredSharePreferenceUtil.getString("google_cloud_project_id", null), file);
            }

        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception inside uploadFileToGoogleCloudStorage : " + e.toString());
            }
        }
    }


    /**
     * @param text
     *     Count the number of filler count and validate
     */
    private void countFillerWords(String text) {
        try {
            // Splits on single spaces and counts exact tokens, so "like," with punctuation is not
            // counted as "like". The text arrives lowercased. Example: "so like so" gives so = 2
            // and like = 1, added as Like then So.
            String[] spilits = text.split(" ");
            Map<String, Integer> frequencyMap = new HashMap<>();
            for (String word: spilits) {
                Integer count = frequencyMap.get(word);
                if (count == null)
                    count = 0;
                frequencyMap.put(word, count + 1);
            }
            if (frequencyMap.size() > 0) {
                if (frequencyMap.containsKey("like")) {
                    Integer likeWordCount = frequencyMap.get("like");
                    // Any word present in the map has a count of at least 1, so this check always
                    // passes once the key exists.
                    if (likeWordCount > 0) {
                        FillerData fillerData = createFillerData(PresentationUtility.capitalizeWord("like"), likeWordCount, mLikeBardColor);
                        this.fillerData.add(fillerData);
                    }
                }
                if (frequencyMap.containsKey("so")) {
                    Integer soWordCount = frequencyMap.get("so");
                    if (soWordCount > 0) {
                        FillerData fillerData = createFillerData(PresentationUtility.capitalizeWord("so"), soWordCount, mSoBardColor);
                        this.fillerData.add(fillerData);
                    }
                }

                if (frequencyMap.containsKey("basically")) {
                    Integer umWordCount = frequencyMap.get("basically");
                    if (umWordCount > 0) {
                        FillerData fillerData = createFillerData(PresentationUtility.capitalizeWord("basically"), umWordCount, mUmBardColor);
                        this.fillerData.add(fillerData);
                    }
                }

                if (frequencyMap.containsKey("actually")) {
                    Integer umWordCount = frequencyMap.get("actually");
                    if (umWordCount > 0) {
                        // "actually" uses its own bar colour.
                        FillerData fillerData = createFillerData(PresentationUtility.capitalizeWord("actually"), umWordCount, mActuallyBardColor);
                        this.fillerData.add(fillerData);
                    }
                }
            }

        } catch (Exception ex) {
            Timber.e("Exception caught in split words loop : " + ex.getMessage());
        }

    }


    /**
     * @return the highest filler word count
     */
    private int maxFillerCount() {
        int maxCount = 0;
        if (fillerData != null && fillerData.size() > 0) {
            // Starts from the first entry and scans for a larger one. Entries are added only with
            // positive counts, so 0 comes back only for an empty list; counts 3, 7 and 2 return 7.
            maxCount = fillerData.get(0).textAppearanceCount;
        }
        if (maxCount != 0) {
            for (FillerData filler : fillerData) {
                if (filler.textAppearanceCount > maxCount) {
                    maxCount = filler.textAppearanceCount;
                }
            }
        }

        return maxCount;
    }


    /**
     * Build the analysis layouts from the recognized transcript
     *
     * @param insightPitchResult
     */
    private void onTranscriptReceived(String insightPitchResult) {
        if (PresentationUtility.isNonBlank(insightPitchResult)) {
            // Lowercasing here makes the filler words match and keeps clarity scoring independent
            // of letter case.
            final String scriptResult = insightPitchResult.toLowerCase();
            setupFillerLayout(scriptResult);
            setupPaceLayout(scriptResult);
            setupSpeechClarity(scriptResult);
            // Marked done only after all three panels are built, so the delayed reveal shows
            // finished content.
            currentStep = STEP_DONE;
            updateProcessingStep();
        } else {
            // A blank transcript is treated like a recognizer error.
            showFailureState();
        }
    }

    public void submitCardAction(PostInsight postInsightModel) {
        CardActionDataEvent cardDataEvent = new CardActionDataEvent<>();
        cardDataEvent.requestData = postInsightModel;
        Intent intent = new Intent(hostContext.getApplicationContext(), CardActionService.class);
        // Creates a card when there is none and edits the current one otherwise; for an edit, the
        // card id goes into the event.
        intent.putExtra("card_action", card == null ? "card_action_type_create" : "card_action_type_edit");
        if (card != null) {
            cardDataEvent.cardId = card.id;
        }
        intent.putExtra("request_param", cardDataEvent);
        hostContext.startService(intent);
        // Navigation home starts right after the service; the request finishes in
        // CardActionService.
        new BaseNavigator().openHomeAfterOrgSwitch(hostContext, user, false, true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Bundle bundle = intent != null ? intent.getExtras() : null;
        // Request code 115 carries card creation settings; request code 101 carries target maps
        // and the selected type.
        if (requestCode == 115) {
            if (bundle != null) {
                cardSettings = (CardCreationSetting) bundle.getSerializable("create_card_settings");
            }
        } else {
            if (bundle != null) {
                if (requestCode == 101) {
                    // Replaces both maps wholesale and relabels the button for the returned type;
                    // a null type resets all three labels.
                    channelNames = (HashMap<String, ArrayList<String>>) bundle.getSerializable("channelNames");
                    channelIds = (HashMap<String, ArrayList<Integer>>) bundle.getSerializable("channelIds");
                    String type = intent.getStringExtra("post_to_screen");
                    updatePostButtons(channelNames, type);
                }
            }
        }
    }

    private void injectDependencies() {
        PerfectPitchRecordVideoComponent component = getComponent(PerfectPitchRecordVideoComponent.class);
        if (component != null) {
            // The view is attached only when the component exists; otherwise the presenter stays
            // null and the guarded calls are skipped.
            component.injectPitchAnalyzeFragment(this);
            mRecordPitchPresenter.setView(this);
        }
    }

    /**
     * Implemented by the host activity. onCreate reads the user, organization and card once, while
     * setupActionBar and showCloseDialog ask for the organization again.
     */
    public interface ViewRecordingFragmentListener {
        User getUser();

        Card getCard();

        void onBackRequested();

        void onRecordNewRequested();

        Organization getOrganization();
    }

    /**
     * Keys must match those read in onCreateView, including the "recorde_" spellings, or the
     * values come back empty.
     */
    public static PitchAnalyzeFragment newInstance(String videoPath, int recordingLength, String originalScript, boolean fromBottomSheetEdit) {
        final PitchAnalyzeFragment pitchAnalyzeFragment = new PitchAnalyzeFragment();
        final Bundle args = new Bundle();
        args.putString("recorded_video_path", videoPath);
        args.putInt("recorde_video_length", recordingLength);
        args.putString("recorde_original_script", originalScript);
        args.putBoolean("is_from_bottom_sheet_edit", fromBottomSheetEdit);
        pitchAnalyzeFragment.setArguments(args);
        return pitchAnalyzeFragment;
    }

}
