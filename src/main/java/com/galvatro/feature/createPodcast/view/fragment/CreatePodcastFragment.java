/*
 * Drives the podcast capture screen. The hosting activity, reached through CreatePodcastInterface,
 * supplies the user and source screen in onCreate. updateViews then picks the layout variant and,
 * on the retry screen, starts import or recording at once. Taps go through micRecordClick or
 * importAudioFileButtonClick, which ask for permissions before startRecordingIfReady checks free
 * space, switches the views and builds a MediaRecorder via startRecording and startMediaRecorder.
 * While recording, two self-reposting runnables update the elapsed-time label and the stop
 * button's pulse radius. stopRecording or onDestroyView ends them and releases the recorder, and
 * stopRecording or finishRecording reports the file path back to the activity.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.User;
import com.galvatro.enums.StorageDirectory;
import com.galvatro.feature.createPodcast.helper.PulseCircularAnimationView;
import com.galvatro.feature.createPodcast.view.activity.CreatePodcastActivity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.StorageUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseFragment;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

import timber.log.Timber;

public class CreatePodcastFragment extends BaseFragment {
    @BindView(R.id.place_holder_mike_view)
    public AppCompatImageView mPlaceHolderMikeView;

    @BindView(R.id.podcast_hint_view)
    public AppCompatTextView mPodcastHintView;

    @BindView(R.id.record_podcast_view)
    public AppCompatTextView mStartRecordTextView;

    @BindView(R.id.import_audio_view)
    public AppCompatTextView mImportAudioTextView;

    @BindView(R.id.mike_record_image_view)
    public AppCompatImageView mStartRecordImageView;

    @BindView(R.id.import_audio_image_view)
    public AppCompatImageView mImportAudioImageView;

    @BindView(R.id.timer_view)
    public AppCompatTextView mTimerView;

    @BindView(R.id.recording_toolbar_layout)
    public ConstraintLayout mRecordingToolbarLayout;

    @BindView(R.id.red_oval)
    public AppCompatImageView mRedOvalImageView;

    @BindView(R.id.recording_text_view)
    public AppCompatTextView mRecordingToolbarText;

    @BindView(R.id.stop_button)
    public PulseCircularAnimationView mAudioStopButton;

    @BindView(R.id.record_audio_import_container)
    public Group mRecordAudioImportContainer;

    @BindView(R.id.cl_createPodCast_recordPodCastContainer)
    public ConstraintLayout mRecordPodCastV2Container;

    @BindView(R.id.cl_createPodCast_importPodCastContainer)
    public ConstraintLayout mImportPodCastV2Container;

    /**
     * Pixel size of the 20dp dimension, used as the scale factor that turns the log10 amplitude
     * into the stop button's pulse radius.
     */
    @BindDimen(R.dimen.dimen_20dp)
    public int mDimen20Px;

    /**
     * Set true when an import tap first had to request storage permission; cancelImport sets it
     * back to false.
     */
    public boolean importPending;

    @BindDrawable(R.drawable.ic_stop_record)
    public Drawable mIcStopRecord;

    @BindString(R.string.podcast_hint_message)
    public String mPodcastHintMessgae;

    @BindString(R.string.stop_recording_label)
    public String mStopRecordingText;

    @BindString(R.string.podcast_record_hint)
    public String mPodcastRecordHint;

    @BindString(R.string.record_podcast)
    public String mRecordPodcastText;

    @BindString(R.string.podcast_recording_text)
    public String mPodcastRecording;

    @BindString(R.string.import_audio_podcast)
    public String mImportAudioPodcastText;

    @BindString(R.string.podcast_external_storage_unavailable)
    public String mExternalStorageUnavailable;

    @BindString(R.string.out_of_space)
    public String mOutOfSpace;

    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;
    @BindString(R.string.cancel)
    public String mCancelMsg;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;
    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;
    @BindString(R.string.record_audio_permission_denied)
    public String mRecordAudioPermissionDeniedMsg;

    /**
     * Non-null only between startRecording and releaseRecorder; the amplitude loop stops polling
     * once it is nulled.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Decides whether micRecordClick starts or stops a recording; it is set only after start
     * succeeds and is cleared by releaseRecorder.
     */
    private boolean isRecording;
    /**
     * Path of the current .m4a file; finishRecording replaces it when a path is supplied from
     * outside.
     */
    private String outputFilePath;
    private Context context;
    private Unbinder unbinder;
    private Handler amplitudeHandler;

    /**
     * Uptime baseline for the timer label, taken just after the recorder starts.
     */
    private long recordStartTime = 0;
    private Handler timerHandler;

    /**
     * Loaded in updateViews, run on the red dot while recording, and cancelled in onDestroyView.
     */
    private Animation blinkAnimation;

    // Updates the elapsed recording time label once per second
    private Runnable timerRunnable = new Runnable() {

        private long elapsedMillis = 0;
        private long lastElapsedMillis = 0;
        @Override
        public void run() {
            // Uses uptime, the same clock as recordStartTime. Example: 125300 ms elapsed gives 125
            // s, so mins is 2 and secs is 5, shown as 2:05 with the seconds zero-padded.
            elapsedMillis = (SystemClock.uptimeMillis() - recordStartTime);
            lastElapsedMillis = elapsedMillis;
            int secs = (int) (elapsedMillis / 1000);
            int mins = (secs / 60);
            secs = secs % 60;

            // The label can be null after unbind; in that case the tick skips drawing but still
            // reposts.
            if (mTimerView != null) {
                mTimerView.setText("" + mins + ":" + String.format(Locale.getDefault(), "%02d", secs));
            }
            // Reposts itself every second until stopRecording or onDestroyView removes it from
            // timerHandler.
            timerHandler.postDelayed(this, 1000);
        }
    };
    private User user;

    private CreatePodcastInterface callback;
    private String sourceScreen;

    public static CreatePodcastFragment newInstance() {
        return new CreatePodcastFragment();
    }

    /**
     * Delegates to SystemUtil with the storage request code and denial texts; the organization id
     * is 0 when the activity supplied no user.
     */
    private void requestStoragePermission() {
        SystemUtil.requestPermission(context, getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg, mGrant,
                mCancelMsg, user != null ? user.organizationId : 0);
    }


    /**
     * Same as the storage request but for the microphone, with its own request code and denial
     * text.
     */
    private void requestAudioPermission() {
        SystemUtil.requestPermission(context, getActivity(),
                Manifest.permission.RECORD_AUDIO,
                SystemUtil.RECORD_AUDIO_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mRecordAudioPermissionDeniedMsg, mGrant,
                mCancelMsg, user != null ? user.organizationId : 0);
    }

    /**
     * Called from onActivityCreated, after binding and after onCreate has set user, callback and
     * sourceScreen. The feature flag shows either both V2 containers or the legacy group, never
     * both.
     */
    private void updateViews() {
        mRecordingToolbarText.setText(mPodcastRecording);
        if (LaunchDarklyManager.isCardCreationV2UiEnable(context, this.user)) {
            mRecordPodCastV2Container.setVisibility(View.VISIBLE);
            mImportPodCastV2Container.setVisibility(View.VISIBLE);
            mRecordAudioImportContainer.setVisibility(View.GONE);
        } else {
            mRecordPodCastV2Container.setVisibility(View.GONE);
            mImportPodCastV2Container.setVisibility(View.GONE);
            mRecordAudioImportContainer.setVisibility(View.VISIBLE);
        }
        ActionBarUtil.setLayoutBackground(context, mRecordingToolbarLayout, null, user != null ? user.organizationId : 0);
        // Loaded before the retry branch below because startRecordingIfReady starts this animation
        // on the red dot.
        blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animatation);
        // On the retry screen, the activity's isImportRequested picks import or recording and
        // triggers it at once, leaving the idle labels unset; on any other screen the idle labels
        // are filled in.
        if ("podcast_retry_screen".equalsIgnoreCase(sourceScreen)) {
            if (callback != null && callback.isImportRequested()) {
                importAudioFileButtonClick();
            } else {
                micRecordClick();
            }
        } else {
            mPodcastHintView.setText(mPodcastHintMessgae);
            mStartRecordTextView.setText(mRecordPodcastText);
            mImportAudioTextView.setText(mImportAudioPodcastText);
        }
    }

    /**
     * Does nothing unless the checked views and the callback are present. Recording needs at least
     * 200 MB free; below that, only the out-of-space message shows. Otherwise it hides the idle
     * controls, shows the timer, stop button and recording toolbar, tells the activity via
     * onRecordingStarted, and then lets startRecording build the recorder. Any exception is
     * swallowed and logged only when EdDomainConstant.isCacheEnabled is set.
     */
    private void startRecordingIfReady() {
        if (mImportAudioImageView != null && mImportAudioTextView != null && mPodcastHintView != null && mStartRecordImageView != null && mStartRecordTextView != null && mTimerView != null && mRecordingToolbarLayout != null && callback != null) {
            try {
                long availableStorageMb = StorageUtility.getAvailableStorageMb(context);
                if (availableStorageMb >= 200L) {
                    mPlaceHolderMikeView.setAlpha(0.3f);
                    mPodcastHintView.setText(Html.fromHtml(mPodcastRecordHint));
                    mTimerView.setVisibility(View.VISIBLE);
                    mRecordAudioImportContainer.setVisibility(View.GONE);
                    mRecordPodCastV2Container.setVisibility(View.GONE);
                    mImportPodCastV2Container.setVisibility(View.GONE);
                    mAudioStopButton.setVisibility(View.VISIBLE);
                    mRecordingToolbarLayout.setVisibility(View.VISIBLE);
                    mRedOvalImageView.startAnimation(blinkAnimation);
                    callback.onRecordingStarted();
                    startRecording();
                } else {
                    showMessage(mOutOfSpace);
                }
            } catch (Exception e) {
                if (EdDomainConstant.isCacheEnabled) {
                    Timber.e("Exception: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Runs only when startRecording has configured a recorder. prepare must precede start; if
     * either step throws, releaseRecorder leaves isRecording false so the next tap tries again.
     */
    private void startMediaRecorder() {
        try {
            if (null != mediaRecorder) {
                mediaRecorder.prepare();
                mediaRecorder.start();
                isRecording = true;
                // The timer and the stop button's listener are set up only after start succeeds,
                // so a failed start leaves no ticking label.
                timerHandler = new Handler();
                recordStartTime = SystemClock.uptimeMillis();
                timerHandler.postDelayed(timerRunnable, 1000);
                mAudioStopButton.setOnRecordListener(recordListener);
                amplitudeHandler = new Handler();
                // Polls the recorder's peak amplitude since the previous call. The first run goes
                // through amplitudeHandler and later runs through the stop button's own
                // postDelayed every 50 ms, ending once the recorder or the button is null.
                amplitudeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaRecorder != null && mAudioStopButton != null) {
                            // Subtracting 500 and clamping to 1 maps quiet input to radius 0.
                            // Example: a peak of 10500 becomes 10000 and log10 gives 4, so the
                            // radius is 4 times mDimen20Px; a peak of 400 clamps to 1 and yields
                            // 0.
                            int maxAmplitude = mediaRecorder.getMaxAmplitude() - 500;
                            float amplitudeLevel = (float) Math.log10(Math.max(1, maxAmplitude));
                            float newRadius = amplitudeLevel * mDimen20Px;

                            mAudioStopButton.animateRadius(newRadius);
                            mAudioStopButton.postDelayed(this, 50);
                        }
                    }
                });
            }
        } catch (IllegalStateException e) {
            releaseRecorder();
            if (EdDomainConstant.isCacheEnabled) {
                Timber.e("Exception in CreatePodcastFragment: " + e.getMessage());
            }
        } catch (IOException e) {
            releaseRecorder();
            if (EdDomainConstant.isCacheEnabled) {
                Timber.e("Exception in CreatePodcastFragment: " + e.getMessage());
            }
        }
    }

    /**
     * Can be called when nothing is recording; in that case it only clears isRecording.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        isRecording = false;
    }

    /**
     * Stops and releases the recorder, removes the timer and amplitude callbacks, and then reports
     * outputFilePath with withoutNavigation false. It uses the retry callback when sourceScreen is
     * the retry screen. Does nothing when no recorder exists.
     */
    private void stopRecording() {
        try {
            {
                if (mediaRecorder != null) {
                    // stop can throw if the recorder captured no data; the recorder is then still
                    // released and the handlers cleaned up, but the callback is skipped.
                    boolean stopped = true;
                    try {
                        mediaRecorder.stop();
                    } catch (RuntimeException stopException) {
                        stopped = false;
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception: " + stopException.getMessage());
                        }
                    }
                    releaseRecorder();
                    if (timerHandler != null) {
                        timerHandler.removeCallbacks(timerRunnable);
                    }
                    if (amplitudeHandler != null) {
                        amplitudeHandler.removeCallbacksAndMessages(null);
                    }
                    if (mAudioStopButton != null) {
                        mAudioStopButton.removeCallbacks(null);
                    }
                    if (stopped && null != callback) {
                        if ("podcast_retry_screen".equalsIgnoreCase(sourceScreen)) {
                            callback.onRetryRecordingCompleted(outputFilePath, false);
                        } else {
                            callback.onRecordingCompleted(outputFilePath, false);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Errors outside the inner stop attempt are only logged, and only when
            // EdDataConstant.hasLoadedSettings is set.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Attached to the stop button in startMediaRecorder, so the button's record event ends the
     * recording.
     */
    private PulseCircularAnimationView.OnRecordListener recordListener = () -> stopRecordingFromListener();

    /**
     * Notifies the activity through onAudioImportCancelled and clears importPending.
     */
    private void cancelImport() {
        if (callback != null) {
            callback.onAudioImportCancelled();
        }
        importPending = false;
    }

    private void startRecording() {
        try {
            // A null directory aborts before any recorder exists, so isRecording stays false.
            File storageDirectory = StorageUtility.getStorageDirectory(context, StorageDirectory.podcast);
            if (storageDirectory == null) {
                showMessage(mExternalStorageUnavailable);
                return;
            }
            String audioDirectory = storageDirectory.getAbsolutePath();
            // A random UUID name gives each take its own file in the podcast directory.
            outputFilePath = (audioDirectory + "/" + UUID.randomUUID() + ".m4a");

            // MediaRecorder needs the source before the output format, and the format before the
            // encoder and output file; the calls here follow that order. AAC at 16000 Hz in an
            // MPEG-4 container matches the .m4a extension.
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(16000);
            mediaRecorder.setOutputFile(outputFilePath);

            startMediaRecorder();

        } catch (Exception e) {
            if (EdDomainConstant.isCacheEnabled) {
                Timber.e("Excpetion: " + e.getMessage());
            }
        }
    }

    private void stopRecordingFromListener() {
        stopRecording();
    }

    /**
     * Reports a path supplied by the caller rather than a fresh recording, passing
     * withoutNavigation true to whichever completion callback matches sourceScreen; nothing is
     * stopped or released here.
     */
    public void finishRecording(String filePath) {
        this.outputFilePath = filePath;
        if (callback != null) {
            if ("podcast_retry_screen".equalsIgnoreCase(sourceScreen)) {
                callback.onRetryRecordingCompleted(outputFilePath, true);
            } else {
                callback.onRecordingCompleted(outputFilePath, true);
            }
        }
    }

    /**
     * Bound to three views and acts as a toggle: it stops when recording. Otherwise, on API 23 and
     * above, it asks for the microphone first and then storage, requesting at most one permission
     * per tap, and starts only when both are held. Below API 23 permissions are granted at
     * install, so it starts directly.
     */
    @OnClick({R.id.record_podcast_view, R.id.mike_record_image_view, R.id.cl_createPodCast_recordPodCastContainer})
    public void micRecordClick() {
        if (!isRecording) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!(ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                    requestAudioPermission();
                } else if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                } else {
                    startRecordingIfReady();
                }
            } else {
                startRecordingIfReady();
            }
        } else {
            stopRecording();
        }
    }

    /**
     * Bound to three views. Without storage permission on API 23 and above, it requests the
     * permission and marks importPending. When the permission is held, or below API 23, it calls
     * cancelImport, which notifies the activity and clears the flag.
     */
    @OnClick({R.id.import_audio_image_view, R.id.import_audio_view, R.id.cl_createPodCast_importPodCastContainer})
    public void importAudioFileButtonClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
                importPending = true;
            } else {
                cancelImport();
            }
        } else {
            cancelImport();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateViews();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills the annotated fields and click handlers; the returned Unbinder is
        // kept for onDestroyView.
        View view = inflater.inflate(R.layout.create_podcast_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer and amplitude loops must be stopped before unbind nulls the views they touch;
        // a recording still in progress is dropped and its recorder released here, without the
        // callback that would open the preview.
        releaseRecorder();
        if (timerHandler != null && timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
        if (amplitudeHandler != null) {
            amplitudeHandler.removeCallbacksAndMessages(null);
        }
        if (mAudioStopButton != null) {
            mAudioStopButton.removeCallbacks(null);
        }
        if (blinkAnimation != null) {
            blinkAnimation.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity becomes the context for permissions, storage and resources. The callback is
        // set only when the host is CreatePodcastActivity; otherwise user and sourceScreen stay
        // null, the organization id falls back to 0 and the retry branch is never taken.
        this.context = getActivity();
        if (context instanceof CreatePodcastActivity) {
            this.callback = (CreatePodcastInterface) context;
        }

        if (null != callback) {
            this.user = callback.getUser();
            sourceScreen = callback.getScreenName();
        }
    }

    /**
     * Contract the host activity implements: notices for recording start and import, the final
     * file path, and the user and screen name read once in onCreate.
     */
    public interface CreatePodcastInterface {
        void onRecordingStarted();

        void onAudioImportCancelled();

        void onRecordingCompleted(String outputFilePath, boolean withoutNavigation);

        void onRetryRecordingCompleted(String outputPath, boolean withoutNavigation);

        boolean isImportRequested();

        User getUser();

        String getScreenName();
    }
}
