/*
 * Shows a camera screen for recording a video pitch while a chosen script scrolls vertically over
 * the preview. onCreateView binds the views and takes the listener, user and organization from the
 * host activity. onActivityCreated then injects dependencies, builds the script list, loads stored
 * scripts and either requests camera and audio permission or sets up the CameraView. Picking a
 * script fills the marquee, and that unlocks the start button. Starting begins recording and runs
 * the timer and marquee handlers. Stopping needs at least ten recorded seconds and a connection,
 * then passes the file path, duration and script text to the listener.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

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

@Instrumented
public class RecordPitchFragment extends LoadDataFragment {
    /**
     * Request code used by every permission request in this class; the result handler also
     * branches on codes 3 and 4.
     */
    private static final int CAMERA_AUDIO_PERMISSION_REQUEST_CODE = 2;
    private static final int CAMERA_AUDIO_RECHECK_REQUEST_CODE = 3;
    private static final int CAMERA_STORAGE_PERMISSION_REQUEST_CODE = 4;
    /**
     * Bundle key that keeps permissionRequestPending across recreation, so a new instance does not
     * ask again while the system dialog is still open.
     */
    private static final String PERMISSION_REQUEST_KEY = "in_permission_request";
    @Inject
    public RecordPitchPresenter mRecordPitchPresenter;
    @BindColor(R.color.black)
    public int mBlackColor;
    @BindView(R.id.pyp_stop_recording_image_view)
    public AppCompatImageView mPYPStopRecordingIV;
    @BindView(R.id.pyp_stop_recording_label_view)
    public AppCompatTextView mStopRecordingLabelView;
    @BindString(R.string.cannot_stop_recording)
    public String mCannotStopRecordingMessage;
    @BindString(R.string.recording_is_short_error_message)
    public String mRecordingShortMessage;
    @BindString(R.string.cannot_start_recording)
    public String mCannotStartRecording;
    @BindView(R.id.pyp_vertical_marquee_text_view)
    public AppCompatTextView mPYPVerticalMarqueeTextView;
    @BindView(R.id.pyp_vertical_marquee_scroll_view)
    public ScrollView mPYPVerticalMarqueeScrollView;
    @BindView(R.id.pyp_recording_timer_view)
    public AppCompatTextView mPYPRecordingTimerView;
    @BindView(R.id.pyp_stop_recording_layout_group_view)
    public Group mStopRecordingGroupView;
    @BindView(R.id.start_pitch_button_view)
    public AppCompatButton mStartPYPButtonView;
    @BindView(R.id.hide_recycler_view_and_start_button_group)
    public Group mScriptListGroupView;
    @BindView(R.id.pyp_script_list_recycler_view)
    public RecyclerView mPYPScriptRecyclerView;
    @BindView(R.id.pyp_camera_recording_surface_view)
    public SurfaceView mSurfaceView;
    @BindView(R.id.landing_info_constraint_layout)
    public ConstraintLayout mLandingInfoConstraintLayout;
    @BindView(R.id.pyp_main_container)
    public ConstraintLayout mMainContainerLayout;
    @BindDrawable(R.drawable.button_follow_background)
    public Drawable mDrawableFollow;
    @BindString(R.string.action_settings)
    public String mSettingStr;
    @BindString(R.string.retry_label)
    public String mReryButtonStr;
    @BindString(R.string.publish_label)
    public String mPublishButtonStr;
    @BindString(R.string.done)
    public String mDoneButtonStr;
    @BindString(R.string.save_label)
    public String mBottomSheetSaveButtonStr;
    @BindString(R.string.discard_label)
    public String mBottomSheetDiscardButtonStr;
    @BindString(R.string.finish_pitching_label)
    public String mBottomSheetTitleStr;
    @BindString(R.string.yes)
    public String mYesText;
    @BindString(R.string.no)
    public String mNoText;
    @BindString(R.string.save_your_pitch_alert_label)
    public String mBottomSheetMessageStr;
    @BindString(R.string.select_script_message)
    public String mSelectOneScriptErrorMessage;
    @BindString(R.string.stop_pitching_dialog_message)
    public String mStopPitchingMessage;
    @BindString(R.string.pitch_uploaded_success_msg)
    public String mPitchUploadedSuccessStr;
    @BindString(R.string.add_script_label)
    public String mAddScriptButtonStr;
    @BindString(R.string.add_script_label)
    public String mAddNewScript;
    @BindString(R.string.compose_or_paste_label)
    public String mAddNewScriptTitle;
    @BindString(R.string.publishvideostream_hardware_permission_camera_audio)
    public String mPermissionMissingForCameraAndAudio;
    @BindString(R.string.publishvideostream_hardware_permission_camera_storage)
    public String mPermissionMissingForCameraAndStorage;
    @BindString(R.string.select_script_sample_script_text)
    public String mSampleScriptText;
    @BindString(R.string.script_deleted_succssfully)
    public String mScriptDeletedMsg;
    @BindString(R.string.select_script_sample_script_content_text)
    public String mSampleScriptContentText;
    @BindString(R.string.publishvideostream_stopwatch_reset)
    public String mRecordingDefaultTime;
    /**
     * Created only by setupCamera, so it stays null until camera permission is granted and setup
     * has run.
     */
    private CameraView cameraView;
    /**
     * Set just before the reflective permission request and cleared only when a permission result
     * arrives.
     */
    private boolean permissionRequestPending;
    /**
     * True between startRecording and a confirmed stop; onCloseRequested uses it to choose between
     * a confirmation dialog and closing straight away.
     */
    private boolean recording;
    private User user;
    private Organization organization;
    /**
     * The text of the selected script, updated whenever the marquee is filled, and passed to
     * saveRecording as the pitch text.
     */
    private String scriptText;
    /**
     * When true, the camera starts recording as soon as it is ready, and a confirmed stop finishes
     * the activity instead of returning to the landing layout.
     */
    private boolean finishOnClose;
    private Handler timerHandler = new Handler();
    private Handler marqueeHandler = new Handler();
    /**
     * Uptime in milliseconds at which the current recording began; timerRunnable measures from
     * this value.
     */
    private long recordStartTime = 0L;
    /**
     * Written by timerRunnable and reset on stop; tryStopRecording compares it against the
     * ten-second minimum.
     */
    private int recordedSeconds = 0;
    private FragmentListener listener;

    private ScriptListAdapter scriptListAdapter;
    private Context context;

    /**
     * Fields are assigned directly on the new instance rather than through an arguments Bundle.
     * The script is shown in the marquee from onCreateView only when finishOnClose is true.
     */
    public static RecordPitchFragment newInstance(String script, boolean finishOnClose) {
        RecordPitchFragment fragment = new RecordPitchFragment();
        fragment.scriptText = script;
        fragment.finishOnClose = finishOnClose;
        return fragment;
    }

    private Unbinder unbinder;

    /**
     * Receives events from the script list adapter: the add tile, the per-script menu, and a plain
     * selection that loads the script into the marquee.
     */
    public ScriptListAdapter.AdapterListener adapterListener = new ScriptListAdapter.AdapterListener() {
        @Override
        public void onAddClicked() {
            if (listener != null)
                listener.onCreateScript();
        }

        @Override
        public void onScriptMenuClicked(int index, final PYPScript pypScript) {
            if (pypScript == null)
                return;
            final ScriptViewBottomSheet bottomSheet = new ScriptViewBottomSheet(context, pypScript, index);
            bottomSheet.setCallback((selectedScript, position, action) -> handleSheetAction(pypScript, bottomSheet, selectedScript, position, action));
            bottomSheet.show();
        }

        // Action names are compared ignoring case. Any other action leaves the sheet open and
        // changes nothing.
        private void handleSheetAction(PYPScript pypScript, ScriptViewBottomSheet bottomSheet, PYPScript selectedScript, int position, String action) {
            if ("delete_script".equalsIgnoreCase(action)) {
                // The script is removed from the list once the delete call succeeds.
                deleteScriptData(pypScript);
                bottomSheet.dismissDialog();
            } else if ("edit_script".equalsIgnoreCase(action)) {
                // Editing is delegated to the host through the listener. The updated script comes
                // back later through updateScript.
                listener.onEditScript(pypScript);
                bottomSheet.dismissDialog();
            }
        }

        @Override
        public void onScriptSelected(String text) {
            showMarquee(text);
        }
    };
    /**
     * Drives the on-screen stopwatch while recording. It is started by startRecording and removed
     * on stop, on the camera's stopped callback and in onDestroyView.
     */
    private Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            final long start = recordStartTime;
            // The elapsed milliseconds are cast to int before the division, so the result is whole
            // seconds. For example, 125400 ms gives 125 seconds, which splits into 2 minutes and 5
            // seconds and shows as "2:05".
            recordedSeconds = (int) (SystemClock.uptimeMillis() - start) / 1000;
            int minutes = recordedSeconds / 60;
            int seconds = recordedSeconds % 60;
            if (null != mPYPRecordingTimerView) {
                // Minutes are not padded and seconds are padded to two digits, so 65 seconds reads
                // "1:05" and 600 seconds reads "10:00".
                mPYPRecordingTimerView.setText(String.valueOf(minutes) + ":" +
                        String.format(Locale.getDefault(), "%02d", seconds));
            }
            // Reposts itself with no delay, so it runs again on the next pass of the main queue
            // until its callbacks are removed.
            timerHandler.postDelayed(this, 0);
        }
    };

    /**
     * Scrolls the script one pixel every 50 ms, about 20 pixels a second, for a teleprompter
     * effect. It stops rescheduling once the scroll view field is null, for example after
     * unbinding.
     */
    private Runnable marqueeRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != mPYPVerticalMarqueeScrollView) {
                mPYPVerticalMarqueeScrollView.setVisibility(View.VISIBLE);
                if (mPYPVerticalMarqueeTextView.getVisibility() == View.GONE) {
                    mPYPVerticalMarqueeTextView.setVisibility(View.VISIBLE);
                }
                // The offset is read back from the view each tick, so scrolling continues from
                // wherever the user or a previous tick left it.
                int scrollValue = mPYPVerticalMarqueeScrollView.getScrollY() + 1;
                mPYPVerticalMarqueeScrollView.smoothScrollTo(0, scrollValue);
                marqueeHandler.postDelayed(this, 50);
            }
        }
    };

    private RecordPitchActivity recordPitchActivity;

    /**
     * Calls the fragment's public requestPermissions(String[], int) by reflection with the missing
     * permissions. Any exception is only logged, and in that case no result callback follows.
     */
    private void requestPermissionsCompat(List<String> permissions, int requestCode) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("requestPermissions() => code : " + requestCode
                    + " , permissions : " + new GsonBuilder().setPrettyPrinting().create().toJson(permissions));
        }
        permissionRequestPending = true;
        // The list is copied into a correctly sized array because the reflective call expects a
        // String[] argument.
        String arr[] = new String[permissions.size()];
        String[] permissionsarr = permissions.toArray(arr);
        try {
            Method mtd = this.getClass().getMethod("requestPermissions", String[].class, int.class);
            mtd.invoke(this, permissionsarr, requestCode);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught while requesting permissions ==>> " + e.getMessage());
            }
        }
    }

    private void bindStartButton() {
        mStartPYPButtonView.setOnClickListener(v -> onStartButtonClicked(v));
    }

    /**
     * A null text is ignored and leaves the marquee and scriptText as they were. An empty string
     * still makes the marquee visible, which unlocks the start button.
     */
    private void showMarquee(String text) {
        if (text != null) {
            mPYPVerticalMarqueeScrollView.setVisibility(View.VISIBLE);
            mPYPVerticalMarqueeTextView.setVisibility(View.VISIBLE);
            mPYPVerticalMarqueeTextView.setText(text);
            scriptText = text;
        }
    }

    /**
     * Must be implemented by the host activity. onCreateView picks it up with an instanceof check,
     * and without it scripts are not loaded, deleted or saved.
     */
    public interface FragmentListener {
        void onFragmentClose();

        void saveRecording(String filePath, int duration, String text);

        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();

        void onEditScript(PYPScript pypScript);

        void onCreateScript();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection, view setup and script loading have to run before the permission check,
        // because setupCamera relies on recordPitchActivity, which is assigned in injectAndSetup.
        injectAndSetup();

        checkPermissionsOnCreate(savedInstanceState);
    }

    private void checkPermissionsOnCreate(Bundle savedInstanceState) {
        // After recreation with a request still outstanding, nothing is requested or set up here.
        // The pending result in onRequestPermissionsResult continues the flow instead.
        permissionRequestPending = savedInstanceState != null && savedInstanceState.getBoolean(PERMISSION_REQUEST_KEY);
        if (!permissionRequestPending) {
            List<String> permissions = getMissingPermissions();
            if (permissions.size() > 0) {
                requestPermissionsCompat(permissions, CAMERA_AUDIO_PERMISSION_REQUEST_CODE);
            } else {
                setupCamera();
            }
        }
    }

    @OnClick(R.id.pyp_pitch_back_arrow_button)
    public void onClickCloseScreenButton() {
        onCloseRequested();
    }

    @OnClick(R.id.pyp_stop_recording_image_view)
    public void onClickStopRecordingButton() {
        tryStopRecording();
    }

    /**
     * Prefers the host's close callback. The activity is finished directly only when no listener
     * was found.
     */
    private void closeOrFinish() {
        if (listener != null) {
            listener.onFragmentClose();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void deleteScriptData(PYPScript pypScript) {
        // Does nothing unless the script, user, listener and session manager are all present. A
        // failure is only logged and leaves the list unchanged.
        if (pypScript != null && user != null && listener != null && listener.getSessionManager() != null) {
            SessionManagerService sessionManagerService = listener.getSessionManager();
            sessionManagerService.fetchByIdAndName(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean dbPypScript) {
                    if (scriptListAdapter != null)
                        scriptListAdapter.removeScript(pypScript);
                    showMessage(mScriptDeletedMsg);
                    // If the deleted script is the one in the marquee, the marquee is hidden and
                    // cleared. The start button then refuses to record until another script is
                    // picked.
                    if (PresentationUtility.isNonBlank(scriptText) &&
                            scriptText.equalsIgnoreCase(pypScript.script)) {
                        mPYPVerticalMarqueeScrollView.setVisibility(View.GONE);
                        mPYPVerticalMarqueeTextView.setText("");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.d("Exception caught deleteScriptData==>> " + error.getMessage());
                }
            }, user.uid > 0 ? user.uid : 0, pypScript.scriptId);
        }
    }

    @NonNull
    private List<String> getMissingPermissions() {
        List<String> permissions = new ArrayList<>();
        if (!hasPermission(android.Manifest.permission.CAMERA)) {
            permissions.add(android.Manifest.permission.CAMERA);
        }
        if (!hasPermission(android.Manifest.permission.RECORD_AUDIO)) {
            permissions.add(android.Manifest.permission.RECORD_AUDIO);
        }
        return permissions;
    }

    private boolean hasPermission(String permission) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("hasPermission() => permission : " + permission);
        }
        // Starts as true, so if the check itself throws, the permission is reported as granted.
        boolean hasPermission = true;
        try {
            hasPermission = getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught while verifying permission ==>> " + e.getMessage());
            }
        }
        return hasPermission;
    }

    private void injectAndSetup() {
        getComponent(PerfectPitchRecordVideoComponent.class).injectRecordPitchFragment(this);
        // The cast fails with a ClassCastException if the fragment is hosted by any other activity
        // type.
        recordPitchActivity = (RecordPitchActivity) getActivity();
        setupViews();
        loadScripts();
    }

    private void setupViews() {
        // Tints the start button with the organization's primary color. A null organization or a
        // non-positive organization id uses 0 as the lookup key, and Color.parseColor throws if
        // the stored value is not a valid color string.
        mStartPYPButtonView.setBackgroundDrawable(DrawableUtil.getTintedDrawable(context, R.drawable.podcast_listen_button,
                Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization != null && organization.id > 0 ? organization.id : 0))));
        mScriptListGroupView.setVisibility(View.VISIBLE);
        // The adapter starts with the two entries from buildInitialScripts. Stored scripts are
        // added later by loadScripts.
        scriptListAdapter = new ScriptListAdapter(context, buildInitialScripts());
        mPYPScriptRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        scriptListAdapter.setListener(adapterListener);
        mPYPScriptRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        mPYPScriptRecyclerView.setAdapter(scriptListAdapter);
    }

    /**
     * Handles both buttons of the stop-confirmation dialog. "No" only dismisses it, while "Yes"
     * stops the camera and timer and then either finishes the activity or returns the screen to
     * its landing state.
     */
    private void onStopConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                recording = false;
                cameraView.stopRecording();
                timerHandler.removeCallbacks(timerRunnable);
                if (finishOnClose) {
                    if (getActivity() != null)
                        getActivity().finish();
                } else {
                    // Resetting the seconds and hiding the marquee means a new recording must
                    // select a script again and starts counting from zero.
                    recordedSeconds = 0;
                    if (null != marqueeHandler) {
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

    private void onStartButtonClicked(View v) {
        // A visible marquee is used as the sign that a script has been chosen.
        if (mPYPVerticalMarqueeScrollView.getVisibility() == View.VISIBLE) {
            tryStartRecording();
        } else {
            showErrorMessage(mSelectOneScriptErrorMessage);
        }
    }

    private void loadScripts() {
        if (user != null && listener != null && listener.getSessionManager() != null) {
            // Loads the user's stored scripts asynchronously, with the uid clamped to 0 when it is
            // not positive. A null result or a missing adapter is ignored.
            listener.getSessionManager().fetchTeamById(new SingleSubscriber<List<PYPScript>>() {
                @Override
                public void onSuccess(List<PYPScript> scripts) {
                    if (scripts != null && scriptListAdapter != null)
                        scriptListAdapter.addScripts(scripts);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Couldn't found data in database for scripts :" + error.getMessage());
                }
            }, user.uid > 0 ? user.uid : 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getActivity();
        View view = inflater.inflate(R.layout.layout_pyp_launching_screen, container, false);
        unbinder = ButterKnife.bind(this, view);
        bindStartButton();
        if (getActivity() instanceof FragmentListener) {
            listener = (FragmentListener) getActivity();
        }

        // user and organization must be set here, because the later onActivityCreated calls to
        // setupViews and loadScripts read them.
        if (listener != null) {
            this.user = listener.getUser();
            this.organization = listener.getOrganization();
        }

        // In the finishOnClose flow, the preset script is placed in the marquee before the camera
        // autostarts recording.
        if (finishOnClose) {
            mPYPVerticalMarqueeTextView.setText(scriptText);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending marquee and timer callbacks are removed before unbinding, so they do not keep
        // running against a view that is gone.
        if (mRecordPitchPresenter != null)
            mRecordPitchPresenter.cleanup();
        if (marqueeHandler != null)
            marqueeHandler.removeCallbacks(marqueeRunnable);
        if (timerHandler != null)
            timerHandler.removeCallbacks(timerRunnable);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("onRequestPermissionsResult() => requestCode : " + requestCode
                    + " , permissions : " + new GsonBuilder().setPrettyPrinting().create().toJson(permissions)
                    + " , grantResults : " + new GsonBuilder().setPrettyPrinting().create().toJson(grantResults));
        }
        // Cleared for every request code, so a later recreation may ask again.
        permissionRequestPending = false;
        // For the initial request, missing camera or audio permission shows an error plus a dialog
        // that points to settings. Full permission sets up the camera.
        if (requestCode == CAMERA_AUDIO_PERMISSION_REQUEST_CODE) {
            if (!hasPermission(android.Manifest.permission.CAMERA) || !hasPermission(android.Manifest.permission.RECORD_AUDIO)) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.d(mPermissionMissingForCameraAndAudio);
                showErrorMessage(mPermissionMissingForCameraAndAudio);
                PresentationUtility.showAlertDialog(getActivity(), mPermissionMissingForCameraAndAudio, mSettingStr);
            } else {
                if (hasPermission(android.Manifest.permission.CAMERA))
                    setupCamera();
            }
        } else if (requestCode == CAMERA_AUDIO_RECHECK_REQUEST_CODE) {
            if (!hasPermission(android.Manifest.permission.CAMERA) || !hasPermission(android.Manifest.permission.RECORD_AUDIO)) {
                showErrorMessage(mPermissionMissingForCameraAndAudio);
            } else {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.d("now app having permission for Camera and Record_audio");
            }
        } else if (requestCode == CAMERA_STORAGE_PERMISSION_REQUEST_CODE) {
            if (!hasPermission(android.Manifest.permission.CAMERA)) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.d(mPermissionMissingForCameraAndStorage);
                showErrorMessage(mPermissionMissingForCameraAndStorage);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves whether a permission dialog is still open, for checkPermissionsOnCreate to read
        // after recreation.
        outState.putBoolean(PERMISSION_REQUEST_KEY, permissionRequestPending);
    }

    public void onCloseRequested() {
        if (recording) {
            // One listener serves both the Yes and No buttons. onStopConfirmed tells them apart by
            // the button id.
            DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> RecordPitchFragment.this.onStopConfirmed(dialog, which);
            DialogBuilderUtil.showAlertDialog(context, null,
                    mStopPitchingMessage,
                    mYesText, mNoText, dialogClickListener, dialogClickListener, false, user != null ? user.organizationId : 0);
        } else {
            closeOrFinish();
        }
    }

    /**
     * Shows the surface and creates the CameraView on its holder. The camera's callbacks then
     * drive autostart, the recording state and the timer reset.
     */
    public void setupCamera() {
        mSurfaceView.setVisibility(View.VISIBLE);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
        );
        layoutParams.setMargins(0, height * 40 / 100, 0, 0);
        cameraView = new CameraView(recordPitchActivity, mSurfaceView.getHolder(), user != null ? user.organizationId : 0);
        cameraView.setListener(new CameraView.CameraViewListener() {
            @Override
            public void onCameraReady() {
                // Recording starts automatically only in the finishOnClose flow. Otherwise the
                // user has to press start.
                if (finishOnClose) {
                    tryStartRecording();
                }
            }

            @Override
            public void onRecordingStarted() {
                startRecording();
            }

            @Override
            public void onRecordingStopped() {
                // Clears the counter and stops the timer whenever the camera reports a stop,
                // whichever path caused it.
                recordedSeconds = 0;
                timerHandler.removeCallbacks(timerRunnable);
            }
        });
    }

    /**
     * Switches the UI to recording mode and starts the stopwatch from now. The marquee begins
     * scrolling after 200 ms.
     */
    private void startRecording() {
        recording = true;
        mStopRecordingGroupView.setVisibility(View.VISIBLE);
        mPYPRecordingTimerView.setVisibility(View.VISIBLE);
        mLandingInfoConstraintLayout.setVisibility(View.GONE);
        recordStartTime = SystemClock.uptimeMillis();
        timerHandler.postDelayed(timerRunnable, 0);
        if (null != mPYPVerticalMarqueeTextView) {
            mPYPVerticalMarqueeTextView.setVisibility(View.VISIBLE);
            marqueeHandler.postDelayed(marqueeRunnable, 200);
        }
    }

    /**
     * Checks in order: missing permissions are requested, a missing camera is set up, and a failed
     * start or missing listener shows an error. Recording starts only when all checks pass.
     */
    public void tryStartRecording() {
        List<String> permissions = getMissingPermissions();
        if (permissions.size() > 0) {
            requestPermissionsCompat(permissions, CAMERA_AUDIO_PERMISSION_REQUEST_CODE);
        } else if (cameraView == null) {
            setupCamera();
        } else if (!cameraView.startRecording() || listener == null) {
            showErrorMessage(mCannotStartRecording);
        } else {
            startRecording();
        }
    }

    public void tryStopRecording() {
        // At least ten recorded seconds are needed; 9 seconds shows the too-short message. With no
        // internet connection, neither branch runs and no message is shown.
        if (recordedSeconds >= 10) {
            if (SystemUtil.hasInternetConnection(context)) {
                // The save happens only if the camera reports a successful stop. The file path,
                // the seconds counted and the current script text go to the host.
                if (cameraView.stopRecording() && listener != null) {
                    listener.saveRecording(cameraView.getVideoFilePath(), recordedSeconds, scriptText);
                } else {
                    showErrorMessage(mCannotStopRecordingMessage);
                }
            }
        } else {
            showErrorMessage(mRecordingShortMessage);
        }
    }

    /**
     * Replaces the script in the adapter and previews the updated version, which also becomes the
     * text saved with the next recording.
     */
    public void updateScript(String originalScript, PYPScript updatedScript) {
        if (null != scriptListAdapter) {
            scriptListAdapter.updateScript(originalScript, updatedScript);
            showScriptPreview(updatedScript);
        }
    }

    /**
     * A null script hides the marquee and so blocks starting. A blank script keeps the marquee
     * visible but leaves the previous text and scriptText in place.
     */
    public void showScriptPreview(PYPScript updatedScript) {
        if (null != updatedScript) {
            mPYPVerticalMarqueeScrollView.setVisibility(View.VISIBLE);
            if (PresentationUtility.isNonBlank(updatedScript.script)) {
                mPYPVerticalMarqueeTextView.setVisibility(View.VISIBLE);
                mPYPVerticalMarqueeTextView.setText(updatedScript.script);
                scriptText = updatedScript.script;
            }
        } else {
            mPYPVerticalMarqueeScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * The new script is added to the list and loaded into the marquee right away.
     */
    public void addScript(PYPScript pypScript) {
        if (null != scriptListAdapter) {
            scriptListAdapter.addScript(pypScript);
            showMarquee(pypScript.script);
        }
    }

    /**
     * Builds the two fixed entries shown before stored scripts load. The first is an add entry
     * with an empty script whose date field holds the compose-or-paste label; the second is the
     * sample script.
     */
    public List<PYPScript> buildInitialScripts() {
        List<PYPScript> scriptList = new ArrayList<>();
        PYPScript pypScript = new PYPScript();
        pypScript.script = "";
        pypScript.scriptTitle = mAddNewScript;
        pypScript.scriptCreatedDate = mAddNewScriptTitle;

        PYPScript pypScriptSample = new PYPScript();
        pypScriptSample.script = mSampleScriptContentText;
        pypScriptSample.scriptTitle = mSampleScriptText;
        scriptList.add(pypScript);
        scriptList.add(pypScriptSample);
        return scriptList;
    }
}
