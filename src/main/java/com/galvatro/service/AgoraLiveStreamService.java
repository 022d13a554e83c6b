package com.galvatro.service;

import android.app.Activity;
import android.content.Context;

import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;

import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Default constants for Agora live streaming. Interface fields are implicitly public static final.
 */
public interface AgoraLiveStreamService {

    /**
     * Role value passed to setClientRole for a broadcaster.
     */
    int broadcasterRole = 1;

    int defaultUid = 0;

    int defaultLayoutFlag = 0;

    int defaultMixFlag = 0;

    int defaultRetryCount = 0;

    /**
     * Bitrate and fps here are plain ints; defaultFrameRate below is a separate enum at 30 fps,
     * while this value is 24.
     */
    int defaultBitrate = 1200;

    int defaultStreamCount = 1;

    int defaultFrameRateFps = 24;

    String defaultMixMode = "mix";

    int defaultTimeout = 60;

    int defaultLayoutMode = 2;

    int defaultAudioProfile = 2;

    int defaultVideoProfile = 1;

    int defaultScenario = 1;

    /**
     * Maximum number of participants in a stream by default.
     */
    int defaultMaxUsers = 3;

    /**
     * Square 480x480 encoding, locked to portrait by defaultOrientationMode.
     */
    VideoEncoderConfiguration.VideoDimensions defaultVideoDimensions = VideoEncoderConfiguration.VD_480x480;

    VideoEncoderConfiguration.FRAME_RATE defaultFrameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30;

    VideoEncoderConfiguration.ORIENTATION_MODE defaultOrientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;

    /**
     * Creates the RTC engine for the given Agora app id.
     */
    void initEngine(Activity activity, String appId);

    boolean isInitialized();

    void addEventHandler(EventHandler handler);

    void removeEventHandler(EventHandler handler);

    void joinChannel(String accessToken, String channel, String info, int uid);

    /**
     * Leaves the channel; the engine stays.
     */
    void leaveChannel();

    void switchCamera();

    /**
     * Leaves the channel and destroys the engine.
     */
    void stopLiveStream();

    /**
     * itemIndex 1 turns this client into a broadcaster and adds the local camera to the grid.
     */
    void setupLocalVideo(Context context, VideoGridContainer videoGridContainer, int itemIndex, boolean join,
                         GridItemListener gridItemListener, boolean isBroadcaster);

    /**
     * Drops to audience; itemIndex 1 also removes the local tile and stops the preview, 2 only
     * removes the local tile.
     */
    void setRemoteVideo(VideoGridContainer videoGridContainer, int itemIndex, boolean isBroadcaster);

    void addRemoteVideo(Context context, VideoGridContainer videoGridContainer, int uid,
                        GridItemListener gridItemListener, boolean isBroadcaster);

    void removeRemoteVideo(Context context, VideoGridContainer videoGridContainer, int uid,
                           boolean isBroadcaster);

    /**
     * Number of video tiles in the grid.
     */
    int getActiveStreamCount(VideoGridContainer videoGridContainer);

    void muteLocalAudio(boolean muted);

    void muteLocalVideo(boolean muted);

    void setClientRole(int role);

    /**
     * Starts the last-mile network probe test.
     */
    void enableVideo();

    /**
     * Stops the last-mile network probe test.
     */
    void disableVideo();

    /**
     * Passes a new RTC token to the engine so the current session can continue.
     */
    void renewRtcToken(String token);
}
