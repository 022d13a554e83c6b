// Stand-in for com.bambuser.broadcaster.Broadcaster, the live-video broadcaster SDK (Bambuser
// broadcaster; camera capture, encoding and upload in native code). No registry here
// serves it. This is a plain stand-in, not the SDK: it opens no camera, encodes and sends nothing.
// Members are those IrisVideoCaptureServiceImpl and LiveStreamingFragment call.
//
// What it does instead:
// - one stand-in camera (id "0"), so getCameraCount() is 1 and there is nothing to switch to;
// - the "preview" runs while a camera surface is set and the activity is not paused
//   (onActivityPause / onActivityResume), so canStartBroadcasting() follows it; each change is
//   reported through Observer.onCameraPreviewStateChanged();
// - startBroadcast() (when canStartBroadcasting()) moves IDLE -> STARTING -> CAPTURING and then
//   reports onBroadcastIdAvailable(id) and onBroadcastInfoAvailable(id, title), id being a fresh
//   UUID; stopBroadcast() moves to FINISHING -> IDLE. Observer calls are posted to the main looper
//   in order, as a callback from the SDK arrives after the call returns; after onActivityDestroy()
//   the broadcast and preview are over and no callback is delivered any more;
// - no zoom, torch, focus, talkback or local recording (has*/storeLocalMedia false, lists empty,
//   getters 0); no uplink test is run (getUplinkRecommendation() false, getUplinkSpeed() 0, the
//   UplinkSpeedObserver is kept but never called).
package com.bambuser.broadcaster;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Broadcaster {

    /** Broadcast events; implemented by LiveStreamingFragment. */
    public interface Observer {
        void onConnectionStatusChange(BroadcastStatus status);

        void onStreamHealthUpdate(int health);

        void onConnectionError(ConnectionError type, String message);

        void onCameraError(CameraError error);

        void onChatMessage(String message);

        void onResolutionsScanned();

        void onCameraPreviewStateChanged();

        void onBroadcastInfoAvailable(String videoId, String url);

        void onBroadcastIdAvailable(String broadcastId);
    }

    /** Result of an uplink test (LiveStreamingFragment passes a lambda (bitRate, recommendation)). */
    public interface UplinkSpeedObserver {
        void onUplinkSpeed(long bitRate, boolean recommendation);
    }

    /** Observer of a local recording; the stand-in records nothing. */
    public interface LocalMediaObserver {
    }

    /** Observer of takePicture; the stand-in takes no pictures. */
    public interface PictureObserver {
    }

    /** Observer of talkback requests; the stand-in receives none. */
    public interface TalkbackObserver {
    }

    /** Audio quality setting; only passed through by the app. */
    public enum AudioSetting {
    }

    /** A camera of the device; the stand-in has one, with id "0". */
    public static final class Camera {
        private final String id;

        Camera(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return "Camera " + id;
        }
    }

    private static final Camera STAND_IN_CAMERA = new Camera("0");

    private final Activity activity;
    private final String applicationId;
    private final Observer observer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BroadcastStatus status = BroadcastStatus.IDLE;
    private SurfaceView cameraSurface;
    private boolean activityPaused;
    private boolean destroyed;
    private boolean previewRunning;
    private String cameraId = STAND_IN_CAMERA.getId();
    private String title;
    private int rotation;
    private int width;
    private int height;
    private AudioSetting audioSetting;
    private UplinkSpeedObserver uplinkSpeedObserver;
    private TalkbackObserver talkbackObserver;

    public Broadcaster(Activity activity, String applicationId, Observer observer) {
        this.activity = activity;
        this.applicationId = applicationId;
        this.observer = observer;
    }

    // ---- lifecycle and preview ----

    public void setCameraSurface(SurfaceView surfaceView) {
        cameraSurface = surfaceView;
        updatePreview();
    }

    public void onActivityResume() {
        activityPaused = false;
        updatePreview();
    }

    public void onActivityPause() {
        activityPaused = true;
        updatePreview();
    }

    /**
     * Ends any broadcast and the preview without telling the observer (its screen is being
     * destroyed); callbacks still queued are dropped, and none follow.
     */
    public void onActivityDestroy() {
        destroyed = true;
        status = BroadcastStatus.IDLE;
        cameraSurface = null;
        previewRunning = false;
    }

    public boolean canStartBroadcasting() {
        return previewRunning && status == BroadcastStatus.IDLE;
    }

    private void updatePreview() {
        boolean running = cameraSurface != null && !activityPaused && !destroyed;
        if (running != previewRunning) {
            previewRunning = running;
            post(new Runnable() {
                @Override
                public void run() {
                    observer.onCameraPreviewStateChanged();
                }
            });
        }
    }

    // ---- broadcast ----

    public void setTitle(String title) {
        this.title = title;
    }

    public void startBroadcast() {
        if (!canStartBroadcasting()) {
            return;
        }
        final String broadcastId = UUID.randomUUID().toString();
        final String broadcastTitle = title;
        changeStatus(BroadcastStatus.STARTING);
        changeStatus(BroadcastStatus.CAPTURING);
        post(new Runnable() {
            @Override
            public void run() {
                observer.onBroadcastIdAvailable(broadcastId);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                observer.onBroadcastInfoAvailable(broadcastId, broadcastTitle);
            }
        });
    }

    public void stopBroadcast() {
        if (status == BroadcastStatus.IDLE) {
            return;
        }
        changeStatus(BroadcastStatus.FINISHING);
        changeStatus(BroadcastStatus.IDLE);
    }

    private void changeStatus(final BroadcastStatus newStatus) {
        status = newStatus;
        post(new Runnable() {
            @Override
            public void run() {
                observer.onConnectionStatusChange(newStatus);
            }
        });
    }

    private void post(final Runnable callback) {
        if (observer == null || destroyed) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.run();
                }
            }
        });
    }

    // ---- camera ----

    public int getCameraCount() {
        return 1;
    }

    public List<Camera> getSupportedCameras() {
        return Collections.singletonList(STAND_IN_CAMERA);
    }

    public String getCameraId() {
        return cameraId;
    }

    /** Only the stand-in camera's id is accepted; any other id is ignored. */
    public void setCameraId(String id) {
        if (STAND_IN_CAMERA.getId().equals(id)) {
            cameraId = id;
        }
    }

    /** There is one camera: nothing to switch to. */
    public void switchCamera() {
    }

    public boolean canSwitchCameraWithoutResolutionChange() {
        return false;
    }

    public boolean canSwitchCameraWithoutResolutionChange(String id) {
        return false;
    }

    public List<Resolution> getSupportedResolutions() {
        return Collections.emptyList();
    }

    public List<Resolution> getSupportedPictureResolutions() {
        return Collections.emptyList();
    }

    public void setResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setRotation(int first, int second) {
        this.rotation = first;
    }

    public void setRotation(int first, int second, int third, int fourth) {
        this.rotation = first;
    }

    public int getPreviewRotation() {
        return 0;
    }

    public int getCaptureRotation() {
        return 0;
    }

    public boolean hasZoom() {
        return false;
    }

    public int getZoom() {
        return 0;
    }

    public void setZoom(int zoom) {
    }

    public List<Integer> getZoomRatios() {
        return Collections.emptyList();
    }

    public boolean hasTorch() {
        return false;
    }

    public void toggleTorch() {
    }

    public boolean hasFocus() {
        return false;
    }

    public void focus() {
    }

    public void setAudioQuality(AudioSetting setting) {
        this.audioSetting = setting;
    }

    /** No frames are captured: the picture is never taken and the observer is not called. */
    public void takePicture(File file, Resolution resolution, PictureObserver pictureObserver) {
    }

    // ---- local recording ----

    public boolean hasLocalMediaCapability() {
        return false;
    }

    /** Local recording is not available in the stand-in; returns false. */
    public boolean storeLocalMedia(File file, LocalMediaObserver localMediaObserver) {
        return false;
    }

    // ---- uplink test ----

    public void setUplinkSpeedObserver(UplinkSpeedObserver uplinkSpeedObserver) {
        this.uplinkSpeedObserver = uplinkSpeedObserver;
    }

    /** Nothing is measured: the observer is not called and the getters keep 0 / false. */
    public void startUplinkTest() {
    }

    public boolean getUplinkRecommendation() {
        return false;
    }

    public long getUplinkSpeed() {
        return 0L;
    }

    // ---- talkback ----

    public void setTalkbackObserver(TalkbackObserver talkbackObserver) {
        this.talkbackObserver = talkbackObserver;
    }

    public void acceptTalkback(int caller) {
    }

    public void stopTalkback() {
    }
}
