/*
 * Contract for a live video capture service built on the Bambuser Broadcaster. It covers camera
 * choice, zoom, flash and focus, preview control, and resolution, frame rate and bitrate settings.
 * It also covers local recording, still pictures, and starting, stopping and resetting a broadcast
 * under a stream key. Broadcaster observers passed in receive broadcast, uplink speed, talkback,
 * picture and local media events.
 */
package com.galvatro.service;

import android.app.Activity;
import android.view.SurfaceView;

import com.bambuser.broadcaster.Broadcaster;
import com.bambuser.broadcaster.Resolution;

import java.io.File;
import java.util.List;

public interface IrisVideoCaptureService {

    void setAudioSetting(Broadcaster.AudioSetting setting);

    /**
     * The first argument is the lower bitrate limit and the second the upper.
     */
    void setBitrateLimits(int min, int max);

    void setBroadcastTitle(String title);

    List<Broadcaster.Camera> getCameras();

    void setUplinkSpeedObserver(Broadcaster.UplinkSpeedObserver uplinkSpeedObserver);

    int getCurrentCameraIndex();

    void selectCamera(int cameraIndex);

    void setFocusArea(int areaX, int areaY);

    void setPreviewView(SurfaceView surfaceView);

    boolean isZoomSupported();

    int getMaxZoom();

    boolean isFlashEnabled();

    void toggleFlash();

    boolean isBroadcasting();

    boolean isInitialized();

    boolean isLocalRecording();

    int getViewerCount();

    void setZoomLevel(int zoomLevel);

    List<Resolution> getSupportedResolutions();

    /**
     * The observer passed here receives the local media events for the recording written to
     * recordingPath.
     */
    boolean startLocalRecording(File recordingPath, Broadcaster.LocalMediaObserver observer);

    boolean isAudioMuted();

    void disconnect();

    void setResolution(int width, int height);

    void startBroadcast(Activity activity, String streamKey, Broadcaster.Observer observer);

    void stopBroadcast();

    void beginBroadcast();

    void resetBroadcast();

    long getBroadcastDuration();

    boolean isPreviewing();

    void startPreview();

    void stopPreview();

    /**
     * The picture is written to destination at the given resolution, and the listener receives the
     * Broadcaster picture events.
     */
    void takePicture(File destination, Resolution resolution, Broadcaster.PictureObserver listener);

    void setStreamKey(String id);

    String getBroadcastUrl();

    boolean isValidStreamKey(String id);

    int getBitrate();

    boolean isPaused();

    void switchCamera();

    void releaseResources();

    void setFrameRate(int frameRate);

    void setTalkbackObserver(Broadcaster.TalkbackObserver talkbackObserver);

    void releaseCamera();

    void setPreviewArea(int x, int y, int width, int height);

    void startBroadcasting();

    List<Resolution> getResolutions();

    List<Integer> getSupportedFrameRates();
}
