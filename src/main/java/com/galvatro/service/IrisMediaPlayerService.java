/*
 * Contract for a playback service around a Bambuser BroadcastPlayer. Callers load it, open it with
 * a URL, key, SurfaceView and observer, query and control playback, then close it.
 * getBroadcastPlayer exposes the underlying player.
 */
package com.galvatro.service;

import android.content.Context;
import android.view.SurfaceView;

import com.bambuser.broadcaster.BroadcastPlayer;
import com.bambuser.broadcaster.PlayerState;

public interface IrisMediaPlayerService {

    void load();

    void open(Context context, String url, String key, SurfaceView view, BroadcastPlayer.Observer observer);

    boolean isStreaming();

    boolean isPlaying();

    boolean isPrepared();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int progress);

    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();

    int getAudioSessionId();

    int getBufferPercentage();

    PlayerState getState();

    BroadcastPlayer getBroadcastPlayer();

    void close();
}
