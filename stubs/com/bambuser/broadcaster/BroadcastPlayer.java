// Stand-in for com.bambuser.broadcaster.BroadcastPlayer, the playback half of the live-video
// broadcaster SDK (Bambuser broadcaster; decoding in native code). No registry here
// serves it. This is a plain stand-in, not the SDK: it fetches and decodes nothing and draws
// nothing on the surface. Members are those IrisMediaPlayerServiceImpl and
// LiveStreamViewerFragment call.
//
// What it does instead: load() moves IDLE -> LOADING and then, for a non-empty url, reports
// onBroadcastLoaded(true, 0, 0) and PLAYING (the stream is treated as live, of unknown size);
// for a null or empty url it reports ERROR. pause() -> PAUSED, load() again -> PLAYING,
// close() -> CLOSED. Observer calls are posted to the main looper in order. Position, duration,
// buffer and audio session are 0; a live stream cannot be seeked (seekTo is ignored).
package com.bambuser.broadcaster;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class BroadcastPlayer {

    /** Player events; LiveStreamViewerFragment implements it. */
    public interface Observer {
        void onStateChange(PlayerState state);

        void onBroadcastLoaded(boolean live, int width, int height);
    }

    /** Which broadcast types the player accepts; the app uses ANY. */
    public enum AcceptType {
        ANY
    }

    private final Context context;
    private final String url;
    private final String accessCode;
    private final Observer observer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PlayerState state = PlayerState.IDLE;
    private SurfaceView surfaceView;
    private AcceptType acceptType = AcceptType.ANY;
    private boolean live;

    public BroadcastPlayer(Context context, String url, String accessCode, Observer observer) {
        this.context = context;
        this.url = url;
        this.accessCode = accessCode;
        this.observer = observer;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setAcceptType(AcceptType acceptType) {
        this.acceptType = acceptType;
    }

    public void load() {
        if (state == PlayerState.PAUSED) {
            changeState(PlayerState.PLAYING);
            return;
        }
        if (state != PlayerState.IDLE) {
            return;
        }
        changeState(PlayerState.LOADING);
        if (url == null || url.isEmpty()) {
            changeState(PlayerState.ERROR);
            return;
        }
        live = true;
        post(new Runnable() {
            @Override
            public void run() {
                observer.onBroadcastLoaded(true, 0, 0);
            }
        });
        changeState(PlayerState.PLAYING);
    }

    public void pause() {
        if (state == PlayerState.PLAYING || state == PlayerState.BUFFERING) {
            changeState(PlayerState.PAUSED);
        }
    }

    public void seekTo(int positionMs) {
    }

    public void close() {
        if (state == PlayerState.CLOSED) {
            return;
        }
        surfaceView = null;
        changeState(PlayerState.CLOSED);
    }

    public PlayerState getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public boolean isTypeLive() {
        return live;
    }

    public int getDuration() {
        return 0;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getBufferPercentage() {
        return 0;
    }

    public int getAudioSessionId() {
        return 0;
    }

    public boolean canPause() {
        return state == PlayerState.PLAYING || state == PlayerState.BUFFERING;
    }

    public boolean canSeekBackward() {
        return false;
    }

    public boolean canSeekForward() {
        return false;
    }

    private void changeState(final PlayerState newState) {
        state = newState;
        post(new Runnable() {
            @Override
            public void run() {
                observer.onStateChange(newState);
            }
        });
    }

    private void post(Runnable callback) {
        if (observer != null) {
            mainHandler.post(callback);
        }
    }
}
