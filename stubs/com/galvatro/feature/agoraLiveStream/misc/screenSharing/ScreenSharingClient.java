/*
 * Stand-in for the app's copy of Agora's screen-sharing client (the Agora sample's
 * ScreenSharingClient: a separate RTC connection fed by a MediaProjection). Screen capture needs a
 * device and Agora's native engine, so this plain stand-in shares nothing: it keeps the settings it
 * is given and reports start and stop to its listener, so the screens' own flow runs.
 */
package com.galvatro.feature.agoraLiveStream.misc.screenSharing;

import android.content.Context;

public class ScreenSharingClient {

    public interface IStateListener {
        void onError(int errorCode);

        void onTokenWillExpire();

        void onShareScreenStarted();

        void onShareScreenStopped();
    }

    private static ScreenSharingClient instance;

    private IStateListener listener;
    private boolean sharing;
    private boolean videoMuted;
    private String token;

    public static synchronized ScreenSharingClient getInstance() {
        if (instance == null) {
            instance = new ScreenSharingClient();
        }
        return instance;
    }

    public void setListener(IStateListener listener) {
        this.listener = listener;
    }

    /** Starts sharing the screen into the channel (here: only reports that it started). */
    public void startShare(Context context, String channelName, String rtcToken, String rtmToken,
                           String streamId, int uid, boolean videoMuted, boolean audioMuted) {
        this.token = rtcToken;
        this.videoMuted = videoMuted;
        this.sharing = true;
        if (listener != null) {
            listener.onShareScreenStarted();
        }
    }

    /** The channel accepted the share: joins it with the given token. */
    public void handleShareStarted(String rtcToken) {
        this.token = rtcToken;
    }

    public void renewToken(String rtcToken) {
        this.token = rtcToken;
    }

    public void muteVideo(boolean muted) {
        this.videoMuted = muted;
    }

    public void setVideoEnabled(boolean enabled) {
        this.videoMuted = !enabled;
    }

    public void stop(Context context) {
        if (sharing) {
            sharing = false;
            if (listener != null) {
                listener.onShareScreenStopped();
            }
        }
    }

    public void release(Context context) {
        stop(context);
        listener = null;
        token = null;
    }
}
