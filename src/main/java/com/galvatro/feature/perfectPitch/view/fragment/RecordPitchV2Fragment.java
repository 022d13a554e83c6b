/*
 * Runs the screen for recording a video pitch: a header, a horizontal list of scripts, a camera
 * preview and a script prompt that scrolls upward. The creation arguments set the prompt text and
 * whether stopping closes the screen. onActivityCreated styles the header, injects the presenter,
 * builds and loads the script list, then either asks for camera and microphone permission or
 * creates the CameraView. Starting a recording starts two main-thread loops, a timer label and the
 * prompt scroll, which stop and destroy-view cleanup remove. The host activity, as
 * FragmentListener, supplies the user, organization and session service and receives the finished
 * video.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.perfectPitch.di.component.PerfectPitchRecordVideoComponent;
import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;
import com.galvatro.feature.perfectPitch.view.ScriptViewBottomSheet;
import com.galvatro.feature.perfectPitch.view.activity.RecordPitchActivity;
import com.galvatro.feature.perfectPitch.view.adapter.ScriptListAdapter;
import com.galvatro.feature.perfectPitch.view.camera.CameraView;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SimpleDividerItemDecoration;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Screen display before recording starts.
 */

@Instrumented
public class RecordPitchV2Fragment extends LoadDataFragment {
    /**
     * Only this code is passed to requestPermissionsWithCode in this class; the other two codes
     * only select branches in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_CAMERA_AUDIO = 2;
    private static final int REQUEST_CODE_CAMERA_AUDIO_RECHECK = 3;
    private static final int REQUEST_CODE_STORAGE = 4;
    /**
     * onSaveInstanceState stores inPermissionRequest under this key so that a recreated fragment
     * does not ask again while the system dialog is still open.
     */
    private static final String KEY_IN_PERMISSION_REQUEST = "in_permission_request";
    /**
     * newInstance writes these argument keys and onCreate reads them.
     */
    private static final String KEY_MARQUEE_TEXT = "marquee_text";
    private static final String KEY_EXIT_ON_FINISH = "exit_on_finish";

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    public ConstraintLayout mHeaderLayoutContainer;

    @BindView(R.id.start_pitch_button_view)
    public AppCompatButton mStartPYPButtonView;

    @BindView(R.id.hide_recycler_view_and_start_button_group)
    public Group mScriptListGroupView;

    @BindView(R.id.pyp_script_list_recycler_view)
    public RecyclerView mPYPScriptRecyclerView;

    @BindView(R.id.landing_info_constraint_layout)
    public ConstraintLayout mLandingInfoConstraintLayout;

    @BindView(R.id.pyp_vertical_marquee_scroll_view)
    public ScrollView mPYPVerticalMarqueeScrollView;

    @BindView(R.id.pyp_vertical_marquee_text_view)
    public AppCompatTextView mPYPVerticalMarqueeTextView;

    @BindView(R.id.pyp_recording_timer_view)
    public AppCompatTextView mPYPRecordingTimerView;

    @BindView(R.id.pyp_camera_recording_surface_view)
    public SurfaceView mSurfaceView;

    @BindView(R.id.pyp_stop_recording_image_view)
    public AppCompatImageView mPYPStopRecordingIV;

    @BindView(R.id.pyp_stop_recording_layout_group_view)
    public Group mStopRecordingGroupView;

    @BindView(R.id.pyp_main_container)
    public ConstraintLayout mMainContainerLayout;

    @BindView(R.id.pyp_stop_recording_label_view)
    public AppCompatTextView mStopRecordingLabelView;

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    public AppCompatTextView mActionBarCancel;

    @BindView(R.id.tv_cardCreationV2_title)
    public AppCompatTextView mActionBarTitle;

    @BindColor(R.color.black)
    public int mBlackColor;

    @BindDrawable(R.drawable.button_follow_background)
    public Drawable mDrawableFollow;

    /**
     * injectDependencies fills this field; the only call on it is cleanup in onDestroyView.
     */
    @Inject
    public RecordPitchPresenter mRecordPitchPresenter;

    /**
     * ButterKnife.bind in onCreateView binds these resource strings, so they are null before that
     * call; buildInitialScripts reads several of them.
     */
    @BindString(R.string.perfect_your_pitch)
    public String mScreenTitleStr;

    @BindString(R.string.podcast_recording_text)
    public String mRecordingLabel;

    @BindString(R.string.publishvideostream_hardware_permission_camera_audio)
    public String mPermissionMissingForCameraAndAudio;

    @BindString(R.string.publishvideostream_hardware_permission_camera_storage)
    public String mPermissionMissingForCameraAndStorage;

    @BindString(R.string.cannot_start_recording)
    public String mCannotStartRecording;

    @BindString(R.string.publishvideostream_stopwatch_reset)
    public String mRecordingDefaultTime;

    @BindString(R.string.recording_is_short_error_message)
    public String mRecordingShortMessage;

    @BindString(R.string.add_script_label)
    public String mAddNewScript;

    @BindString(R.string.compose_or_paste_label)
    public String mAddNewScriptTitle;

    @BindString(R.string.select_script_sample_script_text)
    public String mSampleScriptText;

    @BindString(R.string.select_script_sample_script_content_text)
    public String mSampleScriptContentText;

    @BindString(R.string.stop_pitching_dialog_message)
    public String mStopPitchingMessage;

    @BindString(R.string.cannot_stop_recording)
    public String mCannotStopRecordingMessage;

    @BindString(R.string.yes)
    public String mYesText;

    @BindString(R.string.no)
    public String mNoText;

    @BindString(R.string.finish_pitching_label)
    public String mBottomSheetTitleStr;

    @BindString(R.string.publish_label)
    public String mPublishButtonStr;

    @BindString(R.string.retry_label)
    public String mReryButtonStr;

    @BindString(R.string.add_script_label)
    public String mAddScriptButtonStr;

    @BindString(R.string.done)
    public String mDoneButtonStr;

    @BindString(R.string.discard_label)
    public String mBottomSheetDiscardButtonStr;

    @BindString(R.string.save_label)
    public String mBottomSheetSaveButtonStr;

    @BindString(R.string.save_your_pitch_alert_label)
    public String mBottomSheetMessageStr;

    @BindString(R.string.action_settings)
    public String mSettingStr;

    @BindString(R.string.script_deleted_succssfully)
    public String mScriptDeletedMsg;

    @BindString(R.string.pitch_uploaded_success_msg)
    public String mPitchUploadedSuccessStr;

    /**
     * initCamera creates this once permissions are granted; tryStartRecording takes null as a cue
     * to create it rather than record.
     */
    private CameraView cameraView;
    private ScriptListAdapter scriptListAdapter;
    /**
     * injectDependencies casts the host activity into this field and the CameraView constructor
     * receives it, so initCamera must run after that cast.
     */
    private RecordPitchActivity activity;
    private Unbinder unbinder;
    private Context context;
    private User user;
    private Organization organization;
    /**
     * Set in onCreateView when the host activity implements FragmentListener; null otherwise.
     */
    private FragmentListener listener;
    /**
     * True from the moment a permission request is sent until its result arrives; it is saved
     * across recreation.
     */
    private boolean inPermissionRequest;
    /**
     * beginRecording sets this and only the positive answer of the stop dialog clears it;
     * handleClose uses it to choose between confirming and exiting.
     */
    private boolean isRecording;
    /**
     * Both handlers use the no-argument constructor, so they post to the looper of the thread that
     * constructs the fragment.
     */
    private Handler timerHandler = new Handler();
    private Handler marqueeHandler = new Handler();
    /**
     * SystemClock.uptimeMillis value at the start of recording; the timer measures elapsed time
     * against it.
     */
    private long recordingStartTime = 0L;
    /**
     * Text currently in the prompt; stopRecording passes it to onRecordingCompleted as the script
     * of the pitch.
     */
    private String marqueeText;
    /**
     * The timer loop writes the whole seconds recorded here; stopRecording refuses to stop below
     * 10.
     */
    private int recordedSeconds = 0;
    /**
     * When true, the prompt text comes from the arguments, recording starts once the camera is
     * ready, and a confirmed stop finishes the activity.
     */
    private boolean finishOnExit;
    /**
     * The host activity implements this contract. It supplies user, organization and session
     * service, and it receives the finished recording, edit and add requests, and close requests.
     */
    public interface FragmentListener {

        void onRecordingCompleted(String videoFilePath, int recordedSeconds, String script);

        void onEditScript(PYPScript script);

        void onAddScript();

        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManagerService();

        void onCloseScreen();
    }

    /**
     * ScriptListAdapter reports three events here: a tap on the add entry, a tap on a script's
     * menu, and the selection of a script.
     */
    public ScriptListAdapter.AdapterListener adapterListener = new ScriptListAdapter.AdapterListener() {
        @Override
        public void onAddClicked() {
            if (listener != null) {
                listener.onAddScript();
            }
        }

        @Override
        public void onScriptMenuClicked(int position, final PYPScript script) {
            if (script != null) {
                // The bottom sheet receives the tapped script and its position and reports back
                // the action the user picked by name.
                final ScriptViewBottomSheet scriptViewBottomSheet = new ScriptViewBottomSheet(context, script, position);
                scriptViewBottomSheet.setCallback(new ScriptViewBottomSheet.ScriptViewBottomSheetListener() {
                    @Override
                    public void onActionExecuted(PYPScript actionScript, int actionPosition, String action) {
                        if ("delete_script".equalsIgnoreCase(action)) {
                            // The script captured from the menu click is deleted, not
                            // actionScript. Its list entry goes away once the delete succeeds.
                            deleteScriptData(script);
                            scriptViewBottomSheet.dismissDialog();
                        } else if ("edit_script".equalsIgnoreCase(action)) {
                            // The host activity handles editing of the captured script.
                            listener.onEditScript(script);
                            scriptViewBottomSheet.dismissDialog();
                        }
                    }
                });
                scriptViewBottomSheet.show();

            }

        }

        @Override
        public void onScriptSelected(String scriptTxt) {
            // Selecting a script makes it the prompt text that will be sent with the recording.
            showMarqueeText(scriptTxt);
        }

    };

    /**
     * Shows the given text in the vertical marquee and remembers it.
     *
     * @param text script text to show
     */
    private void showMarqueeText(String text) {
        // A null text is ignored, leaving the previous prompt and marqueeText unchanged.
        if (text != null) {
            mPYPVerticalMarqueeScrollView.setVisibility(View.VISIBLE);
            mPYPVerticalMarqueeTextView.setVisibility(View.VISIBLE);
            mPYPVerticalMarqueeTextView.setText(text);
            marqueeText = text;
        }
    }

    /**
     * Keeps the elapsed-time label and recordedSeconds in step with the clock while recording.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // The cast applies to the millisecond difference before the division, so fractions of
            // a second are dropped: 125400 ms gives 125 seconds.
            recordedSeconds = (int) (SystemClock.uptimeMillis() - recordingStartTime) / 1000;
            int minutes = recordedSeconds / 60;
            int seconds = recordedSeconds % 60;
            if (mPYPRecordingTimerView != null) {
                // Minutes are not padded and seconds are padded to two digits, so 125 seconds
                // reads 2:05 and 3725 seconds reads 62:05.
                String text = minutes + ":" + String.format(Locale.getDefault(), "%02d", seconds);
                mPYPRecordingTimerView.setText(text);
            }
            // Reposting with zero delay runs the update again on each turn of the looper until
            // onRecordingStopped, the stop dialog or onDestroyView calls removeCallbacks.
            timerHandler.postDelayed(this, 0);
        }
    };

    /**
     * Scrolls the prompt upward while recording, making both prompt views visible on each pass.
     */
    private Runnable marqueeRunnable = new Runnable() {
        @Override
        public void run() {
            // ButterKnife's unbind sets the view fields to null, so the loop ends by not reposting
            // once the view is gone.
            if (mPYPVerticalMarqueeScrollView != null) {
                mPYPVerticalMarqueeScrollView.setVisibility(View.VISIBLE);
                if (mPYPVerticalMarqueeTextView.getVisibility() == View.GONE) {
                    mPYPVerticalMarqueeTextView.setVisibility(View.VISIBLE);
                }
                // Moving one pixel every 50 ms scrolls the prompt at about 20 pixels per second.
                int y = mPYPVerticalMarqueeScrollView.getScrollY() + 1; //speed is 1
                mPYPVerticalMarqueeScrollView.smoothScrollTo(0, y);
                marqueeHandler.postDelayed(this, 50); //time is 50
            }
        }
    };

    /**
     * Static creator
     *
     * @param text script text to show in the marquee
     * @param exitOnFinish whether the screen closes when recording is stopped
     * @return new fragment instance
     */
    public static RecordPitchV2Fragment newInstance(String text, boolean exitOnFinish) {
        // The text and the flag travel in the arguments bundle, so they survive recreation of the
        // fragment.
        RecordPitchV2Fragment fragment = new RecordPitchV2Fragment();
        // Both values are kept in the arguments bundle and read back in onCreate.
        Bundle args = new Bundle();
        args.putString(KEY_MARQUEE_TEXT, text);
        args.putBoolean(KEY_EXIT_ON_FINISH, exitOnFinish);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, marqueeText stays null and finishOnExit stays false.
        Bundle args = getArguments();
        if (args != null) {
            marqueeText = args.getString(KEY_MARQUEE_TEXT);
            finishOnExit = args.getBoolean(KEY_EXIT_ON_FINISH);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters. onCreateView has already set the listener and bound the views, and
        // injectDependencies casts the activity that initCamera needs. restorePermissionState may
        // call initCamera, so it runs last.
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
        injectDependencies();
        restorePermissionState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later helper calls use the activity as their context.
        context = getActivity();
        View view = inflater.inflate(R.layout.layout_pyp_launching_v2_screen, container, false);
        // Binding must come before setupStartButton, which uses a bound button.
        unbinder = ButterKnife.bind(this, view);
        setupStartButton();
        if (getActivity() instanceof FragmentListener) {
            listener = (FragmentListener) getActivity();
        }
        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
        }

        // In auto-start mode the prompt text from the arguments is put in place now; the marquee
        // loop makes it visible when recording begins.
        if (finishOnExit) {
            mPYPVerticalMarqueeTextView.setText(marqueeText);
        }
        return view;
    }

    /**
     * Applies the organization's styling to the header.
     */
    private void setupActionBar() {
        // Text colors are set only when an organization exists. The background is styled either
        // way, with organization id 0 when there is none.
        if (listener != null && listener.getOrganization() != null) {
            ActionBarUtil.setTextWithContrast(context, mActionBarCancel, mActionBarCancel.getText().toString(), listener != null ? listener.getOrganization().id : 0);
            ActionBarUtil.setTextWithContrast(context, mActionBarTitle, mActionBarTitle.getText().toString(), listener != null ? listener.getOrganization().id : 0);
        }
        ActionBarUtil.setLayoutBackground(context, mHeaderLayoutContainer, null, listener != null && listener.getOrganization() != null ? listener.getOrganization().id : 0);
        mActionBarTitle.setText(mScreenTitleStr);
    }

    /**
     * Requests missing permissions unless a request was already pending.
     *
     * @param savedInstanceState saved state
     */
    private void restorePermissionState(Bundle savedInstanceState) {
        // A saved true flag means the permission dialog from before recreation is still pending,
        // so nothing is requested or created here and onRequestPermissionsResult continues the
        // flow.
        inPermissionRequest = savedInstanceState != null
                && savedInstanceState.getBoolean(KEY_IN_PERMISSION_REQUEST);
        if (!inPermissionRequest) {
            List<String> permissionsNeeded = getMissingPermissions();
            if (permissionsNeeded.size() > 0) {
                requestPermissionsWithCode(permissionsNeeded, REQUEST_CODE_CAMERA_AUDIO);
            } else {
                initCamera();
            }
        }
    }

    /**
     * Shows the preview surface and creates the CameraView on it with the user's organization id,
     * or 0 without a user. The camera listener starts recording in auto-start mode once the camera
     * is ready, runs beginRecording when the camera reports a start, and stops the timer when it
     * reports a stop.
     */
    public void initCamera() {
        mSurfaceView.setVisibility(View.VISIBLE);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        int topMargin = height*40/ 100;
        ConstraintLayout.LayoutParams parmsCam = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.MATCH_PARENT);
        parmsCam.setMargins(0,topMargin,0,0);
        cameraView = new CameraView(activity, mSurfaceView.getHolder(),user != null ? user.organizationId : 0);
        cameraView.setListener(new CameraView.CameraViewListener() {
            @Override
            public void onCameraReady() {
                if (finishOnExit) {
                   tryStartRecording();
                }
            }

            @Override
            public void onRecordingStarted() {
                beginRecording();
            }

            @Override
            public void onRecordingStopped() {
                // After this reset, stopRecording sees fewer than 10 seconds until a new recording
                // runs the timer again.
                recordedSeconds = 0;
                timerHandler.removeCallbacks(timerRunnable);
            }
        });
    }

    /**
     * Sets the start button click handler.
     */
    private void setupStartButton() {
        mStartPYPButtonView.setOnClickListener(this::onStartClick);
    }

    /**
     * Styles the start button and sets up the script list.
     */
    private void setupViews() {
        // The start button is tinted with the organization's primary color. Color.parseColor
        // throws IllegalArgumentException if the stored value is not a parsable color string.
        mStartPYPButtonView.setBackgroundDrawable(DrawableUtil.getTintedDrawable(context, R.drawable.button_common_solid_rounded_corner, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization != null && organization.id > 0 ? organization.id : 0))));
        mScriptListGroupView.setVisibility(View.VISIBLE);
        // The adapter starts with the two fixed entries from buildInitialScripts, and loadScripts
        // appends the saved scripts later.
        scriptListAdapter = new ScriptListAdapter(context, buildInitialScripts());
        mPYPScriptRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        scriptListAdapter.setListener(adapterListener);
        //Register item decoration
        mPYPScriptRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        mPYPScriptRecyclerView.setAdapter(scriptListAdapter);
    }

    /**
     * Updates an edited script in the list and shows it in the marquee.
     */
    public void updateScript(String content, PYPScript pypScript) {
        // Before setupViews runs there is no adapter and the call does nothing.
        if (scriptListAdapter != null) {
            scriptListAdapter.updateScript(content, pypScript);
            showScriptInMarquee(pypScript);
        }
    }

    /**
     * Shows the script in the marquee, or hides the marquee when there is none.
     *
     * @param pypScript script to show
     */
    public void showScriptInMarquee(PYPScript pypScript) {
        if (pypScript != null) {
            mPYPVerticalMarqueeScrollView.setVisibility(View.VISIBLE);
            // A blank script keeps the scroll view visible but leaves the old text and marqueeText
            // in place.
            if (PresentationUtility.isNonBlank(pypScript.script)) {
                mPYPVerticalMarqueeTextView.setVisibility(View.VISIBLE);
                mPYPVerticalMarqueeTextView.setText(pypScript.script);
                marqueeText = pypScript.script;
            }
        } else {
            mPYPVerticalMarqueeScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Add to recycler view
     *
     * @param pypScript script to add
     */
    public void addScript(PYPScript pypScript) {
        if (scriptListAdapter != null) {
            scriptListAdapter.addScript(pypScript);
            showMarqueeText(pypScript.script);
        }
    }

    /**
     * Append title and subtitle
     *
     * @return the "add script" entry and the sample script
     */
    public List<PYPScript> buildInitialScripts() {
        // The first entry has an empty script and carries the add label as its title and the
        // compose-or-paste text in its date field; the second is the sample script. The bound
        // resource strings must already be set.
        List<PYPScript> scripts = new ArrayList<>();
        PYPScript pypFirstScript = new PYPScript();
        pypFirstScript.script = "";
        pypFirstScript.scriptTitle = mAddNewScript;
        pypFirstScript.scriptCreatedDate = mAddNewScriptTitle;
        PYPScript pypSecondScript = new PYPScript();
        pypSecondScript.script = mSampleScriptContentText;
        pypSecondScript.scriptTitle = mSampleScriptText;
        scripts.add(pypFirstScript);
        scripts.add(pypSecondScript);
        return scripts;
    }

    /**
     * Requests missing permissions or starts recording.
     */
    public void tryStartRecording() {
        // Each call rechecks permissions. If they are granted but the camera does not exist yet,
        // the call only creates it, so recording needs another call unless auto-start mode starts
        // it from onCameraReady.
        List<String> permissionsNeeded = getMissingPermissions();
        if (permissionsNeeded.size() > 0) {
            requestPermissionsWithCode(permissionsNeeded, REQUEST_CODE_CAMERA_AUDIO);
        } else if (cameraView == null) {
            initCamera();
        } else if (!cameraView.startRecording() || listener == null) {
            showErrorMessage(mCannotStartRecording);
        } else {
            beginRecording();
        }
    }

    /**
     * Recording is pressed
     *
     * @param v clicked view
     */
    private void onStartClick(View v) {
        tryStartRecording();
    }

    /**
     * Begin recording
     */
    private void beginRecording() {
        isRecording = true;
        mActionBarTitle.setText(mRecordingLabel);
        mStopRecordingGroupView.setVisibility(View.VISIBLE);
        mPYPRecordingTimerView.setVisibility(View.VISIBLE);
        mLandingInfoConstraintLayout.setVisibility(View.GONE);
        // The start time is taken before the timer is posted, so the first run reads 0:00.
        recordingStartTime = SystemClock.uptimeMillis();
        timerHandler.postDelayed(timerRunnable, 0);
        if (mPYPVerticalMarqueeTextView != null) {
            mPYPVerticalMarqueeTextView.setVisibility(View.VISIBLE);
            // The prompt starts scrolling 200 ms after recording begins.
            marqueeHandler.postDelayed(marqueeRunnable, 200);
        }
    }


    /**
     * Stop recording
     */
    public void stopRecording() {
        // For example, a stop at 9 seconds shows the too-short message and recording continues; at
        // 10 seconds or more the camera is asked to stop.
        if (recordedSeconds < 10) {
            showErrorMessage(mRecordingShortMessage);
            return;
        }
        // Without a connection the method returns without stopping or showing anything.
        boolean isInternetAvailable = SystemUtil.hasInternetConnection(context);
        if (isInternetAvailable) {
            boolean isRecorded = cameraView.stopRecording();
            if (isRecorded && listener != null) {
                // On success the host receives the file path, the length in seconds and the
                // current prompt text.
                listener.onRecordingCompleted(cameraView.getVideoFilePath(), recordedSeconds, marqueeText);
                return;
            }
            showErrorMessage(mCannotStopRecordingMessage);
        }
    }

    /**
     * Stop button pressed
     */
    @OnClick(R.id.pyp_stop_recording_image_view)
    public void onClickStopRecordingButton() {
        stopRecording();
    }

    /**
     * Close button pressed
     */
    @OnClick(R.id.imageview_cardCreationV2_cancelIcon)
    public void onClickCloseScreenButton() {
        handleClose();
    }

    /**
     * Request permissions
     *
     * @param permissionList permissions to request
     * @param requestCode request code
     */
    private void requestPermissionsWithCode(List<String> permissionList, int requestCode) {
        if (EdDataConstant.DEBUG) {
            Timber.d("requestPermissions() => code : " + requestCode + " , permissions : " + new GsonBuilder().setPrettyPrinting().create().toJson(permissionList));
        }
        // Flag for requesting for permissions
        inPermissionRequest = true;
        //noinspection ToArrayCallWithZeroLengthArrayArgument
        String[] permissions = permissionList.toArray(new String[permissionList.size()]);
        try {
            // The public requestPermissions method is looked up by reflection and invoked on this
            // fragment. Any failure is logged only in debug builds, and inPermissionRequest stays
            // true.
            Method method = getClass().getMethod("requestPermissions", String[].class, int.class);
            method.invoke(this, permissions, requestCode);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught while requesting permissions ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Get list of unavailable/undeclared permissions
     *
     * @return missing permissions
     */
    @NonNull
    private List<String> getMissingPermissions() {
        // Check for permissions
        List<String> permissionList = new ArrayList<>();
        // Verify for camera permission
        if (!hasPermission3(Manifest.permission.CAMERA)) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        // Verify for audio permission
        if (!hasPermission3(Manifest.permission.RECORD_AUDIO)) {
            permissionList.add(Manifest.permission.RECORD_AUDIO);
        }
        // An empty list means both camera and microphone are granted.
        return permissionList;
    }


    /**
     * Permission check
     *
     * @param permission permission to check
     * @return true if granted or if the check failed
     */
    private boolean hasPermission3(String permission) {
        if (EdDataConstant.DEBUG) {
            Timber.d("hasPermission() => permission : " + permission);
        }
        try {
            // If the check throws, for example because getContext returns null after detaching,
            // the permission is reported as granted.
            return getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught while verifying permission ==>> " + e.getMessage());
            }
            return true;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRecordPitchPresenter != null) {
            // The handlers are cleared before unbinding so that no queued run touches views after
            // this point.
            mRecordPitchPresenter.cleanup();
        }
        if (marqueeHandler != null) {
            marqueeHandler.removeCallbacks(marqueeRunnable);
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
        if (unbinder != null) {
            // Unbinding sets the bound view fields to null, which is the condition the marquee
            // loop checks.
            unbinder.unbind();
        }

    }

    /**
     * Inject dependencies
     */
    private void injectDependencies() {
        // Injection uses the activity's component. The activity cast comes next, then the list is
        // built, and only then filled from storage, since loadScripts appends to the adapter.
        getComponent(PerfectPitchRecordVideoComponent.class).injectRecordPitchV2Fragment(this);
        activity = (RecordPitchActivity) getActivity();
        setupViews();
        loadScripts();
    }

    /**
     * Load all inserted scripts
     */
    private void loadScripts() {
        // Loading needs a user, a listener and a session service; otherwise the list keeps only
        // its two fixed entries.
        if (user != null && listener != null && listener.getSessionManagerService() != null) {
            SessionManagerService sessionManagerService = listener.getSessionManagerService();
            SingleSubscriber<List<PYPScript>> singleSubscriber = new SingleSubscriber<List<PYPScript>>() {
                @Override
                public void onSuccess(List<PYPScript> pypScripts) {
                    if (pypScripts != null && scriptListAdapter != null) {
                        // Results arrive later and go after the fixed entries; a null list or a
                        // missing adapter is ignored.
                        scriptListAdapter.addScripts(pypScripts);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG)
                        Timber.e("Couldn't found data in database for scripts :" + error.getMessage());
                }
            };
            // The user's uid is passed when positive, otherwise 0.
            sessionManagerService.fetchTeamById(singleSubscriber, user.uid > 0 ? user.uid : 0);
        }
    }

    /**
     * Check all permissions
     *
     * @param requestCode request code
     * @param permissions requested permissions
     * @param grantResults grant results
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (EdDataConstant.DEBUG) {
            Timber.d("onRequestPermissionsResult() => requestCode : " + requestCode + " , permissions : " + new GsonBuilder().setPrettyPrinting().create().toJson(permissions) + " , grantResults : " + new GsonBuilder().setPrettyPrinting().create().toJson(grantResults));
        }
        // The flag is cleared first so that a later recreation does not treat the finished request
        // as pending.
        inPermissionRequest = false;
        if (requestCode == REQUEST_CODE_CAMERA_AUDIO) { // check camera and record audio
            // With both permissions granted the camera is created; otherwise a message and a
            // dialog pointing to settings are shown.
            if (hasPermission3(Manifest.permission.CAMERA) && hasPermission3(Manifest.permission.RECORD_AUDIO)) {
                if (hasPermission3(Manifest.permission.CAMERA))
                    initCamera();
            } else {
                if (EdDataConstant.DEBUG) {
                    Timber.d(mPermissionMissingForCameraAndAudio);
                }
                showErrorMessage(mPermissionMissingForCameraAndAudio);
                PresentationUtility.showAlertDialog(getActivity(), mPermissionMissingForCameraAndAudio, mSettingStr);
            }

        } else if (requestCode == REQUEST_CODE_CAMERA_AUDIO_RECHECK) {
            // This branch only reports; it creates no camera.
            if (hasPermission3(Manifest.permission.CAMERA) && hasPermission3(Manifest.permission.RECORD_AUDIO)) {
                if (EdDataConstant.DEBUG) {
                    Timber.d("now app having permission for Camera and Record_audio");
                }
            } else {
                showErrorMessage(mPermissionMissingForCameraAndAudio);
            }

        } else if (requestCode == REQUEST_CODE_STORAGE && !hasPermission3(Manifest.permission.CAMERA)) {
            if (EdDataConstant.DEBUG) {
                Timber.d(mPermissionMissingForCameraAndStorage);
            }
            // This branch runs only when the camera permission is still missing.
            showErrorMessage(mPermissionMissingForCameraAndStorage);
        }
    }

    /**
     * Save permission state
     *
     * @param outState state to save into
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // restorePermissionState reads this flag back through savedInstanceState.
        outState.putBoolean(KEY_IN_PERMISSION_REQUEST, inPermissionRequest);
    }

    /**
     * Handles the answer to the stop pitching dialog.
     *
     * @param dialog the dialog
     * @param which clicked button
     */
    private void onStopDialogResult(DialogInterface dialog, int which) {
        // The dialog is dismissed for every answer, and only the positive button changes anything.
        dialog.dismiss();
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                isRecording = false;
                // The return value of stopRecording is not checked, and onRecordingCompleted is
                // not called on this path.
                cameraView.stopRecording();
                mActionBarTitle.setText(mScreenTitleStr);
                timerHandler.removeCallbacks(timerRunnable);
                // Auto-start mode ends the activity. Otherwise the screen returns to its landing
                // layout with the prompt, timer and stop controls hidden.
                if (finishOnExit) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    recordedSeconds = 0;
                    if (marqueeHandler != null) {
                        marqueeHandler.removeCallbacks(marqueeRunnable);
                    }
                    mPYPVerticalMarqueeScrollView.setVisibility(View.GONE);
                    mPYPVerticalMarqueeTextView.setVisibility(View.GONE);
                    mStopRecordingGroupView.setVisibility(View.GONE);
                    mPYPRecordingTimerView.setVisibility(View.GONE);
                    mLandingInfoConstraintLayout.setVisibility(View.VISIBLE);
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }

    /**
     * Exit screen
     */
    private void onExit() {
        // The host closes the screen when a listener is present; otherwise the activity is
        // finished directly.
        if (listener != null) {
            listener.onCloseScreen();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Delete script data
     *
     * @param pypScript script to delete
     */
    private void deleteScriptData(final PYPScript pypScript) {
        // Nothing is deleted without a script, user, listener and session service. The delete runs
        // through fetchByIdAndName with the uid and the script id.
        if (pypScript != null && user != null && listener != null && listener.getSessionManagerService() != null) {
            SessionManagerService sessionManagerService = listener.getSessionManagerService();
            SingleSubscriber singleSubscriber = new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean pypScripts) {
                    if (scriptListAdapter != null) {
                        // The entry is removed only after the service reports success. On error
                        // nothing changes and the failure is logged only in debug builds.
                        scriptListAdapter.removeScript(pypScript);
                    }
                    showMessage(mScriptDeletedMsg);
                    // If the prompt shows the deleted script, compared case-insensitively, the
                    // scroll view is hidden and the text cleared.
                    if (PresentationUtility.isNonBlank(marqueeText) && marqueeText.equalsIgnoreCase(pypScript.script)) {
                        mPYPVerticalMarqueeScrollView.setVisibility(View.GONE);
                        mPYPVerticalMarqueeTextView.setText("");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG) {
                        Timber.d("Exception caught deleteScriptData==>> " + error.getMessage());
                    }
                }
            };
            sessionManagerService.fetchByIdAndName(singleSubscriber, user.uid > 0 ? user.uid : 0, pypScript.scriptId);
        }
    }


    /**
     * Handle close
     */
    public void handleClose() {
        // While recording, closing asks for confirmation and both buttons route to
        // onStopDialogResult; otherwise the screen exits at once.
        if (isRecording) {
            DialogInterface.OnClickListener onClickListener = this::onStopDialogResult;
            DialogBuilderUtil.showAlertDialog(context, null, mStopPitchingMessage, mYesText, mNoText, onClickListener, onClickListener, false, user != null ? user.organizationId : 0);
        } else {
            onExit();
        }
    }
}
