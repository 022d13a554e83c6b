/*
 * Drives Agora live video for a stream screen through one RtcEngine plus a VideoGridContainer of
 * video tiles. initEngine must run first: it creates the engine in live-broadcasting mode as an
 * audience member with video enabled and the default encoder settings. setupLocalVideo turns the
 * user into a broadcaster and adds the local tile with uid 0, while stopPreview and setRemoteVideo
 * revert to audience and remove that tile; addRemoteVideo and removeRemoteVideo bind and unbind
 * one remote uid each. stopLiveStream destroys the engine, after which isInitialized returns false
 * and every guarded method does nothing until initEngine runs again.
 */
package com.galvatro.service.impl;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceView;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.view.misc.AgoraEventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.galvatro.service.AgoraLiveStreamService;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.internal.LastmileProbeConfig;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Wraps a single RtcEngine. Apart from setClientRole and getActiveStreamCount, every method checks for
 * a null engine and catches exceptions. If initEngine fails, those methods therefore do nothing.
 */
public class AgoraLiveStreamServiceImpl implements AgoraLiveStreamService {

    /**
     * Null before initEngine, after it fails, and after stopLiveStream; isInitialized reports
     * exactly this.
     */
    private RtcEngine engine;
    /**
     * Holds the configuration applied in initEngine so getVideoEncoderConfiguration can return it;
     * null before that.
     */
    private VideoEncoderConfiguration encoderConfiguration;
    /**
     * Created in initEngine; a second initEngine replaces it, so listeners added to the old
     * handler are not carried over.
     */
    private AgoraEventHandler eventHandler;

    @Inject
    public AgoraLiveStreamServiceImpl() {

    }

    /**
     * Method to initialize RTC Engine
     */
    @Override
    public void initEngine(Activity activity, String rtcAppId) {
        try {
            // The handler is kept so that addEventHandler and
            // removeEventHandler can add and remove listeners on it. The engine starts as
            // an audience member in live-broadcasting mode and becomes a broadcaster only in
            // setupLocalVideo.
            engine = RtcEngine.create(activity, rtcAppId, eventHandler = new AgoraEventHandler());
            engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            engine.enableVideo();
            encoderConfiguration = createEncoderConfiguration();
            engine.setVideoEncoderConfiguration(encoderConfiguration);
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in init ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Encoder configuration
     */
    private VideoEncoderConfiguration createEncoderConfiguration() {
        // Uses the interface defaults for size, frame rate and orientation with the standard
        // bitrate.
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                AgoraLiveStreamService.defaultVideoDimensions,
                AgoraLiveStreamService.defaultFrameRate,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                AgoraLiveStreamService.defaultOrientationMode
        );
        configuration.mirrorMode = Constants.VIDEO_MIRROR_MODE_AUTO;

        return configuration;
    }

    /**
     * Create Video View
     */
    private SurfaceView createVideoView(Context context, int uid, boolean local) {
        // RENDER_MODE_HIDDEN scales video to fill the view and crops the overflow; the uid ties
        // the view to one user, 0 for the local camera. Returns null when the guard fails.
        SurfaceView view = null;
        if (engine != null || context != null) {
            view = RtcEngine.CreateRendererView(context);
            if (local) {
                engine.setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN,
                        uid, Constants.VIDEO_MIRROR_MODE_AUTO));
            } else {
                engine.setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN,
                        uid, Constants.VIDEO_MIRROR_MODE_AUTO));
            }
        }

        return view;
    }

    /**
     * Method for local / remote video canvas
     */
    private void setupVideoCanvas(int uid, boolean isLocal) {
        // Unbinds a renderer: local by passing null, remote by giving the uid a canvas with no
        // view; callers check the engine first because this method does not.
        if (isLocal) {
            engine.setupLocalVideo(null);
        } else {
            engine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    /**
     * Function to leave the channel and destroy the engine
     */
    @Override
    public void stopLiveStream() {
        // Leaves before destroying so the channel is exited cleanly; nulling the field afterwards
        // turns all guarded methods into no-ops.
        try {
            if (null != engine) {
                engine.leaveChannel();
                RtcEngine.destroy();
                engine = null;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onActivityDestroy ==> %s ", e.getMessage());
            }
        }
    }

    /**
     * Method to Leave Channel
     */
    @Override
    public void leaveChannel() {
        // Keeps the engine, so joinChannel can be called again without initEngine.
        try {
            if (null != engine) {
                engine.leaveChannel();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in leaveChannel ==> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void switchCamera() {
        try {
            if (engine != null) {
                engine.switchCamera();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in switchCamera ==> %s ", e.getMessage());
            }
        }
    }

    public VideoEncoderConfiguration getVideoEncoderConfiguration() {
        return encoderConfiguration;
    }

    /**
     * Order matters: drop to audience, unbind the local renderer, remove the uid 0 tile, stop the
     * camera preview, then relayout the grid.
     */
    public void stopPreview(VideoGridContainer container, boolean isBroadcaster) {

        try {
            if (engine != null) {
                engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                setupVideoCanvas(0, true);
                container.removeUser(0, true, isBroadcaster);
                engine.stopPreview();
                container.relayout(isBroadcaster, false);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in stopPreview ==> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void enableVideo() {
        try {
            // Starts a last-mile network probe in both directions with an expected bitrate of 5000
            // each; no video track is changed here.
            final LastmileProbeConfig config = new LastmileProbeConfig();

            config.probeUplink = true;
            config.probeDownlink = true;
            config.expectedUplinkBitrate = 5000;
            config.expectedDownlinkBitrate = 5000;

            if (null != engine) {
                engine.startLastmileProbeTest(config);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in startLastMileProbeTest ==> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void disableVideo() {
        try {
            if (null != engine) {
                // Stops the probe started by enableVideo.
                engine.stopLastmileProbeTest();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in stopLastmileProbeTest ==> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void setRemoteVideo(VideoGridContainer container, int itemIndex, boolean isBroadcaster) {
        try {
            if (engine != null) {
                // Every index drops to audience; index 1 also tears down the local tile and
                // preview and relayouts, index 2 removes the tile but leaves the preview running
                // without relayout, and any other index does nothing more.
                engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                if (itemIndex == 1) {
                    setupVideoCanvas(0, true);
                    container.removeUser(0, true, isBroadcaster);
                    engine.stopPreview();
                    container.relayout(isBroadcaster, false);
                } else if (itemIndex == 2) {
                    setupVideoCanvas(0, true);
                    container.removeUser(0, true, isBroadcaster);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in stopPreview ==> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void setupLocalVideo(Context context,
                  VideoGridContainer container,
                  int itemIndex,
                  boolean join,
                  GridItemListener listener,
                  boolean isBroadcaster) {
        try {
            // Only index 1 sets up the local camera; for any other index nothing happens, not even
            // the role change.
            if (engine != null && itemIndex == 1) {
                engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                container.addVideoView(
                        0, true, createVideoView(context, 0, true),
                        join, listener, isBroadcaster);
                // The preview starts after the view is bound, so camera frames have a surface to
                // render into.
                engine.startPreview();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in startPreview ==> %s ",
                        e.getMessage());
            }
        }
    }

    @Override
    public int getActiveStreamCount(VideoGridContainer container) {
        // No engine check here: the count comes from the container alone.
        return container.getVideoGridSize();
    }

    @Override
    public void muteLocalVideo(boolean muted) {
        try {
            if (engine != null) {
                engine.muteLocalVideoStream(muted);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in muteLocalVideo ==> %s ",
                        e.getMessage());
            }
        }
    }

    @Override
    public void removeEventHandler(EventHandler handler) {
        try {
            if (null != eventHandler && null != handler) {
                eventHandler.removeEventHandler(handler);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in unRegisterAgoraEventHandler ==> %s ",
                        e.getMessage());
            }
        }
    }

    @Override
    public void joinChannel(String accessToken, String channelId, String optionalInfo, int videoCallId) {
        try {
            //Join Channel
            if (engine != null) {
                // The last argument is the uid the engine assigns to the local user in the
                // channel.
                engine.joinChannel(accessToken, channelId, optionalInfo, videoCallId);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in joinChannel ==> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void addRemoteVideo(Context context,
                      VideoGridContainer container,
                      int remoteUid,
                      GridItemListener listener,
                      boolean isBroadcaster) {
        try {
            if (engine != null) {
                // The remote tile is added with join false and bound to remoteUid by
                // createVideoView.
                container.addVideoView(
                        remoteUid,
                        false,
                        createVideoView(context, remoteUid, false),
                        false,
                        listener,
                        isBroadcaster);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in startRemoteUserPreview ==> %s ",
                        e.getMessage());
            }
        }
    }

    @Override
    public void addEventHandler(EventHandler handler) {
        try {
            if (null != eventHandler && null != handler) {
                eventHandler.addEventHandler(handler);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in registerAgoraEventHandler ==> %s ",
                        e.getMessage());
            }
        }
    }

    @Override
    public void setClientRole(int role) {
        engine.setClientRole(role);
    }

    @Override
    public void muteLocalAudio(boolean muted) {
        try {
            if (null != engine) {
                engine.muteLocalAudioStream(muted);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in muteLocalAudio ==> %s ", e.getMessage());
            }
        }
    }

    @Override
    public boolean isInitialized() {
        // True from a successful initEngine until stopLiveStream.
        return engine != null;
    }

    @Override
    public void renewRtcToken(String newRtcToken) {
        try {
            if (null != engine) {
                // Passes a fresh token to the joined session so it can stay connected once the old
                // token expires.
                engine.renewToken(newRtcToken);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in renewRtcToken ==> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void removeRemoteVideo(Context context,
                  VideoGridContainer container,
                  int remoteUid,
                  boolean isBroadcaster) {
        try {
            if (engine != null) {
                // The renderer is unbound before the tile is removed, so the engine no longer
                // draws into a view that is leaving the grid.
                setupVideoCanvas(remoteUid, false);
                container.removeUser(remoteUid, false, isBroadcaster);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in stopRemoteUserPreview ==> %s ",
                        e.getMessage());
            }
        }
    }
}
