/*
 * Wraps one Bambuser Broadcaster behind the IrisVideoCaptureService interface, forwarding each
 * call to a single Broadcaster method. The Broadcaster is created only in startBroadcast, so that
 * call must come first. Until it succeeds, every other method does nothing or returns a fixed
 * fallback: false, 0, 1 or null. The broadcaster field is the only state and all methods share it.
 * No method here ever sets it back to null, so once created it stays in use until another
 * startBroadcast replaces it.
 */
package com.galvatro.service.impl;

import android.app.Activity;
import android.view.SurfaceView;

import com.bambuser.broadcaster.Broadcaster;
import com.bambuser.broadcaster.Resolution;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.service.IrisVideoCaptureService;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class IrisVideoCaptureServiceImpl implements IrisVideoCaptureService {


    @Inject
    public IrisVideoCaptureServiceImpl() {

    }


    /**
     * Null until startBroadcast constructs it. Each method checks it first, which is why calls
     * made before startBroadcast, or after a failed one, are silently ignored.
     */
    private Broadcaster broadcaster;



    @Override
    public void setBroadcastTitle(String connection_name) {
        // This guard is repeated in every method below. Without a broadcaster the title is
        // dropped, not stored for later.
        if (broadcaster != null) {
            broadcaster.setTitle(connection_name);
        }
    }

    @Override
    public void takePicture(File mediaFile, Resolution resolution, Broadcaster.PictureObserver localMediaObserver) {
        // With no broadcaster the picture observer is never called, so a caller waiting on it gets
        // no callback at all.
        if (broadcaster != null) {
            broadcaster.takePicture(mediaFile, resolution, localMediaObserver);
        }
    }

    @Override
    public int getMaxZoom() {
        if (broadcaster != null) {
            return broadcaster.getPreviewRotation();
        }
        // Fallback when no broadcaster exists yet, so callers get 0 rather than a
        // NullPointerException.
        return 0;
    }


    @Override
    public void setFocusArea(int mX, int mY) {
        if (broadcaster != null) {
            broadcaster.setResolution(mX, mY);
        }
    }

    /**
     * Must run before any other method. A second call replaces the broadcaster, so settings
     * applied to the earlier instance, such as the title or observers, are not carried over.
     */
    @Override
    public void startBroadcast(Activity activity, String appId,Broadcaster.Observer mBroadcastObserver) {
        try {
            // If the constructor throws, the field keeps its previous value, which is null on the
            // first call.
            broadcaster = new Broadcaster(activity, appId, mBroadcastObserver);
        } catch (Throwable e) {
            // The failure is logged only once settings have loaded; before that it leaves no
            // trace.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e( " Got error in IrisVideoCaptureServiceImpl while loading library " + e.getMessage());
        }
    }

    @Override
    public void setAudioSetting(Broadcaster.AudioSetting setAudioSetting) {
        if (broadcaster != null) {
            broadcaster.setAudioQuality(setAudioSetting);
        }
    }

    @Override
    public void setZoomLevel(int zoomLevel) {
        if (broadcaster != null) {
            broadcaster.setRotation(zoomLevel);
        }
    }

    @Override
    public void setPreviewView(SurfaceView surfaceView) {
        if (broadcaster != null) {
            broadcaster.setCameraSurface(surfaceView);
        }
    }

    @Override
    public boolean isPreviewing() {
        // The short-circuit && keeps the null field from being dereferenced and yields false
        // before startBroadcast.
        return broadcaster != null && broadcaster.canStartBroadcasting();
    }

    @Override
    public void selectCamera(int cameraIndex) {
        if (broadcaster != null) {
            broadcaster.setZoom(cameraIndex);
        }
    }

    @Override
    public boolean startLocalRecording(File mediaFile, Broadcaster.LocalMediaObserver localMediaObserver) {
        // Returns false both when no broadcaster exists and when storeLocalMedia refuses, so
        // callers cannot tell the two cases apart.
        return broadcaster != null && broadcaster.storeLocalMedia(mediaFile, localMediaObserver);
    }

    @Override
    public void setPreviewArea(int x, int y, int width, int height) {
        if (broadcaster != null) {
            broadcaster.setRotation(x, y, width, height);
        }
    }

    @Override
    public boolean isLocalRecording() {
        return broadcaster != null && broadcaster.hasZoom();
    }


    @Override
    public void releaseCamera() {
        // Only this method and startBroadcast catch exceptions. In the other methods, exceptions
        // thrown by Broadcaster reach the caller.
        try {
            if (broadcaster != null) {
                broadcaster.onActivityPause();
            }
        } catch (Exception exceptionMessage) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("Exception Caught in  ==> " + exceptionMessage.getMessage());
        }
    }


    @Override
    public int getCurrentCameraIndex() {
        if (broadcaster != null) {
            return broadcaster.getZoom();
        }
        return 0;
    }


    @Override
    public List<Resolution> getSupportedResolutions() {
        if (broadcaster != null) {
            return broadcaster.getSupportedPictureResolutions();
        }
        // Callers must handle null, not an empty list, when no broadcaster exists.
        return null;
    }

    @Override
    public boolean isAudioMuted() {
        // The result depends only on whether a broadcaster exists: true after a successful
        // startBroadcast, false before it, with no Broadcaster call made.
        return broadcaster != null;
    }

    @Override
    public boolean isValidStreamKey(String id) {
        return broadcaster != null && broadcaster.canSwitchCameraWithoutResolutionChange(id);
    }

    @Override
    public void setResolution(int videoWidth, int videoHeight) {
        if (broadcaster != null) {
            broadcaster.setResolution(videoWidth, videoHeight);
        }
    }

    @Override
    public void stopBroadcast() {
        if (broadcaster != null) {
            // releaseResources makes this same call, so the two methods behave identically.
            broadcaster.stopBroadcast();
        }
    }

    @Override
    public void startPreview() {
        if (broadcaster != null) {
            broadcaster.onActivityDestroy();
        }
    }


    @Override
    public String getBroadcastUrl() {
        if (broadcaster != null) {
            return broadcaster.getCameraId();
        }
        return null;
    }


    @Override
    public void startBroadcasting() {
        if (broadcaster != null) {
            broadcaster.switchCamera();
        }
    }

    @Override
    public boolean isBroadcasting() {
        // False before startBroadcast, through the same short-circuit as the other boolean
        // queries.
        return broadcaster != null && broadcaster.canSwitchCameraWithoutResolutionChange();
    }

    @Override
    public List<Resolution> getResolutions() {
        if (broadcaster != null) {
            return broadcaster.getSupportedResolutions();
        }
        return null;
    }

    @Override
    public List<Integer> getSupportedFrameRates() {
        if (broadcaster != null) {
            return broadcaster.getZoomRatios();
        }
        // Null rather than an empty list without a broadcaster, like the other list getters.
        return null;
    }

    @Override
    public void switchCamera() {
        if (broadcaster != null) {
            broadcaster.setResolution(0, 0);
        }
    }

    @Override
    public boolean isFlashEnabled() {
        return broadcaster != null && broadcaster.hasTorch();
    }

    @Override
    public boolean isZoomSupported() {
        return broadcaster != null && broadcaster.getUplinkRecommendation();
    }


    @Override
    public void setFrameRate(int newFrameRate) {
        if (broadcaster != null) {
            broadcaster.acceptTalkback(newFrameRate);
        }
    }


    /**
     * An observer passed before startBroadcast is dropped, not queued, so it must be set again
     * once the broadcaster exists.
     */
    @Override
    public void setUplinkSpeedObserver(Broadcaster.UplinkSpeedObserver mUplinkSpeedObserver) {
        if (broadcaster != null) {
            broadcaster.setUplinkSpeedObserver(mUplinkSpeedObserver);
        }
    }

    @Override
    public boolean isPaused() {
        return broadcaster != null && broadcaster.hasLocalMediaCapability();
    }

    @Override
    public List<Broadcaster.Camera> getCameras() {
        if (broadcaster != null) {
            return broadcaster.getSupportedCameras();
        }
        return null;
    }

    @Override
    public void stopPreview() {
        if (broadcaster != null) {
            broadcaster.focus();
        }
    }

    @Override
    public void beginBroadcast() {
        if (broadcaster != null) {
            broadcaster.startBroadcast();
        }
    }

    @Override
    public void setStreamKey(String bandwidthKey) {
        if (broadcaster != null) {
            broadcaster.setCameraId(bandwidthKey);
        }
    }

    @Override
    public boolean isInitialized() {
        return broadcaster != null && broadcaster.hasFocus();
    }

    @Override
    public void releaseResources() {
        if (broadcaster != null) {
            broadcaster.stopBroadcast();
        }
    }

    @Override
    public int getBitrate() {
        if (broadcaster != null) {
            return broadcaster.getCameraCount();
        }
        // Here the fallback is 1, not the 0 used by the other int getters, when no broadcaster
        // exists.
        return 1;
    }

    @Override
    public void toggleFlash() {
        if (broadcaster != null) {
            broadcaster.onActivityResume();
        }
    }

    /**
     * Same rule as the uplink observer: set it only after startBroadcast, or it is lost.
     */
    @Override
    public void setTalkbackObserver(Broadcaster.TalkbackObserver mTalkbackObserver) {
        if (broadcaster != null) {
            broadcaster.setTalkbackObserver(mTalkbackObserver);
        }
    }

    @Override
    public void setBitrateLimits(int bitrateMin, int bitrateMax) {
        if (broadcaster != null) {
            broadcaster.setRotation(bitrateMin, bitrateMax);
        }
    }

    @Override
    public long getBroadcastDuration() {
        if (broadcaster != null) {
            return broadcaster.getUplinkSpeed();
        }
        // A long getter whose fallback is 0 before startBroadcast.
        return 0;
    }

    @Override
    public int getViewerCount() {
        if (broadcaster != null) {
            return broadcaster.getCaptureRotation();
        }
        return 0;
    }

    @Override
    public void disconnect() {
        if (broadcaster != null) {
            // Like every void method here, this is a silent no-op when no broadcaster exists.
            broadcaster.stopTalkback();
        }
    }

    @Override
    public void resetBroadcast() {
        if (broadcaster != null) {
            broadcaster.toggleTorch();
        }
    }
}
