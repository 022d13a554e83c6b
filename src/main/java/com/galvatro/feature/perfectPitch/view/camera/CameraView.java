/*
 * Runs a camera preview and video recording on a SurfaceHolder with the legacy Camera and
 * MediaRecorder APIs, driven by the surface lifecycle. surfaceCreated prepares the recorder, which
 * opens the camera and starts the preview through initCamera. surfaceDestroyed releases the
 * recorder and then the camera. stopRecording releases the recorder and clears prepared, so the
 * next startRecording prepares a fresh recorder and output file. If the surface is recreated while
 * the recording flag is set, both are torn down and a dialog offers to retry or close the
 * activity. Whenever mediaRecorder is non-null, camera must be non-null too, because releasing the
 * recorder relocks the camera.
 */
package com.galvatro.feature.perfectPitch.view.camera;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import androidx.annotation.StyleRes;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.enums.StorageDirectory;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.StorageUtility;

import java.util.List;

import timber.log.Timber;

public class CameraView implements SurfaceHolder.Callback {


    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private Context context;
    private CameraViewListener listener;
    private MediaRecorder mediaRecorder;
    /**
     * The facing constant passed to CameraUtil.openCamera; it is also passed as the camera
     * argument to CamcorderProfile.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private String outputPath;
    private int dialogStyle;
    /**
     * True after prepareMediaRecorder succeeds and cleared by releaseMediaRecorder; it lets
     * startRecording skip a second preparation.
     */
    private boolean prepared;
    /**
     * Set by startRecording and cleared by stopRecording. surfaceCreated reads it to tell an
     * interrupted recording from a first start.
     */
    private boolean recording = false;

    /**
     * onCameraReady fires from surfaceCreated when no recording was in progress.
     * onRecordingStarted fires only from the retry button of the interrupt dialog.
     * onRecordingStopped fires when an interrupted recording is detected.
     */
    public interface CameraViewListener {

        void onCameraReady();

        void onRecordingStarted();

        void onRecordingStopped();
    }


    /**
     * Registering this object as the surface callback starts the lifecycle: nothing opens the
     * camera until surfaceCreated or initCamera is called. style is the theme used for the
     * interrupt dialog.
     */
    public CameraView(Context context, SurfaceHolder surface, @StyleRes final int style) {

        this.context = context;

        this.surfaceHolder = surface;
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.surfaceHolder.addCallback(this);
        dialogStyle = style;

    }

    /**
     * The target is h over w, screen height over width, and it is compared with width over height
     * of each camera size. Among sizes within 0.1 of that ratio, the one whose height is nearest h
     * wins. For a 1080x1920 screen the target is about 1.78: 1920x1080 differs by 840 and beats
     * 1280x720 at 1200. If nothing is within tolerance, the ratio is ignored. A null or empty list
     * gives null.
     */
    private Camera.Size chooseOptimalPreviewSize(final List<Camera.Size> sizes, final int w, final int h) {

        final double ASPECT_TOLERANCE = 0.1;
        final double targetRatio = (double) h / w;

        double minDiffDimen = Double.MAX_VALUE;

        // Try to find an size match aspect ratio and size
        if (sizes == null) return null;

        Camera.Size optimalSize = null;
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;
            if (Math.abs(size.height - h) < minDiffDimen) {
                optimalSize = size;
                minDiffDimen = Math.abs(size.height - h);
            }
        }

        // Cannot find the one match the aspect ratio; ignore the requirement
        if (optimalSize == null) {
            // Fallback pass: it resets the best difference and chooses only by height distance to
            // h.
            minDiffDimen = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) < minDiffDimen) {
                    optimalSize = size;
                    minDiffDimen = Math.abs(size.height - h);
                }
            }
        }
        return optimalSize;
    }

    /**
     * The dialog is dismissed first. Retry prepares again, reopening the camera that
     * showInterruptDialog released, and starts recording. Any other button finishes the host,
     * which requires context to be an Activity for the cast to succeed.
     */
    private void onRecordingDialogClick(DialogInterface dialogInterface, int which) {

        dialogInterface.dismiss();

        if (DialogInterface.BUTTON_POSITIVE == which) {
            if (prepareMediaRecorder()) {
                if (null != mediaRecorder) {
                    mediaRecorder.start();
                    if (null != listener) listener.onRecordingStarted();
                }
            }
        } else {
            if (null != context) {
                Activity activity = (Activity) context;
                activity.finish();
            }
        }
    }

    /**
     * Order matters: drop any old recorder, make sure the camera is open and previewing, unlock it
     * for MediaRecorder, set the sources, then the profile, output file and preview surface, and
     * prepare last. Any exception, including a null camera when none could be opened, is logged
     * and returns false.
     */
    private boolean prepareMediaRecorder() {

        try {

            releaseMediaRecorder();

            initCamera();

            mediaRecorder = new MediaRecorder();

            // Unlock and set camera to MediaRecorder
            camera.unlock();
            mediaRecorder.setCamera(camera);

            // The orientation hint is fixed at 270 whatever cameraFacing is.
            mediaRecorder.setOrientationHint(270);

            // Step 2: Set sources
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

            // Step 4: Set a CamcorderProfile
            CamcorderProfile camcorderProfile = CamcorderProfile.hasProfile(cameraFacing, CamcorderProfile.QUALITY_720P) ? CamcorderProfile.get(cameraFacing, CamcorderProfile.QUALITY_720P) : (CamcorderProfile.hasProfile(cameraFacing, CamcorderProfile.QUALITY_HIGH) ?  CamcorderProfile.get(cameraFacing, CamcorderProfile.QUALITY_HIGH) : CamcorderProfile.get(cameraFacing, CamcorderProfile.QUALITY_LOW));

            // setProfile has to follow both setAudioSource and setVideoSource, since MediaRecorder
            // accepts the output format the profile sets only after its sources.
            mediaRecorder.setProfile(camcorderProfile);

            // Step 5: Set the output file
            outputPath = StorageUtility.createMediaFile(context, StorageDirectory.perfect_your_pitch, CameraUtil.videoMediaType).getPath();

            mediaRecorder.setOutputFile(outputPath);

            // Step 6: Set the preview output
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());

            // Step 7: Prepare configured MediaRecorder
            mediaRecorder.prepare();

            return true;
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside prepareVideoRecorder : " + e.getMessage());
            }
            return false;
        }
    }

    /**
     * camera is nulled so that the next initCamera opens a new one.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.release();        // release the camera
            camera = null;
        }
    }

    /**
     * Relocking gives the camera back to this process after MediaRecorder used it. Callers release
     * the recorder before the camera, since lock() needs camera to be non-null.
     */
    private void releaseMediaRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();           // lock camera again
            prepared = false;
        }
    }

    /**
     * Both objects are released so that retry rebuilds everything. One listener serves both
     * buttons, and onRecordingDialogClick tells them apart by which.
     */
    private void showInterruptDialog() {

        releaseMediaRecorder();
        releaseCamera();

        DialogInterface.OnClickListener listener = (dialogInterface, which) -> onRecordingDialogClick(dialogInterface,which);
        if (null!= context) {
            DialogBuilderUtil.showAlertDialog(context, null, context.getString(R.string.recording_interrupt_message), context.getString(R.string.retry_label), context.getString(R.string.close_it_message), listener, listener, false, dialogStyle);
        }
    }

    /**
     * Null until the first successful reach of the output-file step in prepareMediaRecorder.
     */
    public String getVideoFilePath() {
        return outputPath;
    }

    /**
     * Opens a camera only when none is held, but every call reapplies the preview size and focus
     * mode and restarts the preview. The preview size is chosen against the display width and
     * height in pixels. Errors while configuring, such as a null optimal size, are printed by the
     * inner catch. Failures while opening are logged by the outer one.
     */
    public void initCamera() {
        try {
            if (null==camera) {
                camera = CameraUtil.hasCamera(context) ? CameraUtil.openCamera(cameraFacing) : null;
            }
            if (null!=camera){
                //Set camera to continually auto-focus
                try {
                    Camera.Parameters params = camera.getParameters();
                    final List<Camera.Size> sizes = params.getSupportedPreviewSizes();
                    Camera.Size optimalSize = chooseOptimalPreviewSize(sizes,  context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
                    params.setPreviewSize(optimalSize.width, optimalSize.height);
                    List<String> FocusModes = params.getSupportedFocusModes();
                    // Continuous video focus is set only when the device lists it. Otherwise the
                    // default mode stays.
                    if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }
                    camera.setParameters(params);
                    camera.setPreviewDisplay(surfaceHolder);
                    camera.startPreview();
                }catch (Exception e){e.printStackTrace();}
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in initCamera ==>> " + e.getMessage());
            }
        }
    }

    public void setListener(CameraViewListener listener) {
        this.listener = listener;
    }

    /**
     * Prepares lazily when needed. If preparation fails and the recorder is null, or start throws,
     * the method returns the unchanged recording flag.
     */
    public boolean startRecording() {
        try {
            if (!prepared) {
                prepared = prepareMediaRecorder();
            }

            if ((mediaRecorder != null)) {
                mediaRecorder.start();
                recording = true;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("startRecording failed ==>> " + e.getMessage());
            }
        }

        return recording;
    }

    /**
     * Recording ends by releasing the recorder directly. The method returns false only if that
     * release or relock throws.
     */
    public boolean stopRecording() {

        boolean isStopped = false;
        try {
            releaseMediaRecorder();
            isStopped = true;
            recording = false;
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside stopRecording()  ==>> " + e.getMessage());
            }
        }

        return isStopped;
    }

    /**
     * The switch tears down and reopens only the preview. The recorder is not prepared again here;
     * prepared is false after the release, so the next startRecording prepares with the new
     * facing.
     */
    public void switchCamera() {
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        releaseMediaRecorder();
        releaseCamera();
        initCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // Preparing here also starts the preview through initCamera. A failed preparation
            // leaves prepared false, and startRecording will try again.
            prepared = prepareMediaRecorder();
            if (recording) {
                showInterruptDialog();
                if (null != listener) {
                    listener.onRecordingStopped();
                }
            } else {
                if (null != listener) {
                    listener.onCameraReady();
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught inside surfaceCreated ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Left empty: a surface size change does not pick a new preview size.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The recorder goes first because releaseMediaRecorder relocks the camera, which
        // releaseCamera then frees.
        try {
            releaseMediaRecorder();
            releaseCamera();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside surfaceDestroyed==>> " + e.getMessage());
            }
        }
    }
}
