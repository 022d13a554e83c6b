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

    void addEventHandler(EventHandler handler);

    void removeEventHandler(EventHandler handler);

    void joinChannel(String accessToken, String channel, String info, int uid);

    void leaveChannel();

    boolean isBroadcasting();

    void startScreenShare(Activity activity, String channelName);

    void stopLiveStream();

    VideoEncoderConfiguration getVideoEncoderConfig();

    void setupLocalVideo(Context context, VideoGridContainer videoGridContainer, int uid,
                         GridItemListener gridItemListener, boolean videoEnabled);

    void setupVideoGrid(Context context, VideoGridContainer videoGridContainer, int uid,
                        boolean broadcaster, GridItemListener gridItemListener,
                        boolean videoEnabled);

    void showLocalVideo(VideoGridContainer videoGridContainer, boolean isBroadcaster);

    void setRemoteVideo(VideoGridContainer videoGridContainer, int uid, boolean videoEnabled);

    void setupRemoteVideo(Context context, VideoGridContainer videoGridContainer, int uid,
                          boolean broadcaster);

    void muteLocalAudio(boolean stopAudio);

    void muteLocalVideo(boolean stopVideo);

    void setClientRole(int broadcastingClientRole);

    void startLiveStream();

    void enableVideo();

    void disableVideo();

    int getUserIdForView(VideoGridContainer surfaceView);

    /**
     * Passes a new RTC token to the engine so the current session can continue.
     */
    void renewRtcToken(String token);
}
