package com.galvatro.service.impl;

import android.content.Context;
import android.view.SurfaceView;

import com.bambuser.broadcaster.BroadcastPlayer;
import com.bambuser.broadcaster.PlayerState;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.service.IrisMediaPlayerService;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * <h1>IrisMediaPlayerServiceImpl</h1>
 * <p>
 * This class is implementation of IrisMediaPlayerService and delegates all playback calls to a
 * {@link com.bambuser.broadcaster.BroadcastPlayer}.
 */
public class IrisMediaPlayerServiceImpl implements IrisMediaPlayerService {
    /**
     * Stays null until open() succeeds. Every method below except getBroadcastPlayer() and
     * isStreaming() dereferences it unguarded, so calling them before open() throws
     * NullPointerException.
     */
    private BroadcastPlayer broadcastPlayer = null;

    @Inject
    public IrisMediaPlayerServiceImpl() {
        super();
    }

    /**
     * Getter method for isPrepared
     *
     * @return Boolean which is true if the broadcast loaded in broadcastPlayer is live else false
     */
    @Override
    public boolean isPrepared() {
        // Precondition: open() must have created a player. The result reflects the broadcast type,
        // not whether loading has finished.
        return broadcastPlayer.isTypeLive();
    }

    /**
     * Creates a new BroadcastPlayer for the given video url and access code, attaches it to the surface view
     * and lets it accept any broadcast type.
     *
     * @param context
     * @param videoUrl
     * @param accessCode
     * @param surfaceView
     * @param broadcastPlayerObserver this is the observer class reference object
     */
    @Override
    public void open(Context context, String videoUrl, String accessCode, SurfaceView surfaceView, BroadcastPlayer.Observer
            broadcastPlayerObserver) {
        try {
            // Cleared first so that if the constructor throws, the field is left null rather than
            // still pointing at the previous player.
            broadcastPlayer = null;
            broadcastPlayer = new BroadcastPlayer(context, videoUrl, accessCode, broadcastPlayerObserver);
            broadcastPlayer.setSurfaceView(surfaceView);
            // If setSurfaceView or setAcceptType throws, the new player is kept but only partly
            // configured.
            broadcastPlayer.setAcceptType(BroadcastPlayer.AcceptType.ANY);
        } catch (Exception exception) {
            // Failures are swallowed; they are logged only once settings have loaded.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception occured while initializing IRIS Player: " + exception );
        }
    }

    /**
     * Getter method for BroadcastPlayer
     *
     * @return BroadcastPlayer object
     */
    @Override
    public BroadcastPlayer getBroadcastPlayer() {
        return broadcastPlayer;
    }

    /**
     * Getter method for canPause
     *
     * @return Boolean which get true if broadcastPlayer.canPause() is true else false
     */
    @Override
    public boolean canPause() {
        return broadcastPlayer.canPause();
    }

    @Override
    public boolean canSeekBackward() {
        return broadcastPlayer.canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return broadcastPlayer.canSeekForward();
    }

    @Override
    public void close() {
        // The field is cleared, so isStreaming() returns false after close().
        if (broadcastPlayer != null) {
            broadcastPlayer.close();
            broadcastPlayer = null;
        }
    }

    @Override
    public boolean isStreaming() {
        // True whenever a player object exists, whatever its playback state; close() clears
        // it.
        if (broadcastPlayer != null)
            return true;
        else
            return false;
    }

    /**
     * Getter method for getAudioSessionId
     *
     * @return int which get broadcastPlayer.getAudioSessionId()
     */
    @Override
    public int getAudioSessionId() {
        return broadcastPlayer.getAudioSessionId();
    }

    /**
     * Getter method for getBufferPercentage
     *
     * @return int which get broadcastPlayer.getBufferPercentage()
     */
    @Override
    public int getBufferPercentage() {
        return broadcastPlayer.getBufferPercentage();
    }

    /**
     * Getter method for getCurrentPosition
     *
     * @return int which get broadcastPlayer.getCurrentPosition()
     */
    @Override
    public int getCurrentPosition() {
        return broadcastPlayer.getCurrentPosition();
    }

    /**
     * Getter method for getDuration
     *
     * @return int which get broadcastPlayer.getDuration()
     */
    @Override
    public int getDuration() {
        return broadcastPlayer.getDuration();
    }

    @Override
    public PlayerState getState() {
        return broadcastPlayer.getState();
    }

    /**
     * Getter method for isPlaying
     *
     * @return Boolean which get true if broadcastPlayer.isPlaying() is true else false
     */
    @Override
    public boolean isPlaying() {
        return broadcastPlayer.isPlaying();
    }

    /**
     * This Method for load
     */
    @Override
    public void load() {
        broadcastPlayer.load();
    }

    /**
     * This Method for pause
     */
    @Override
    public void pause() {
        if (broadcastPlayer != null) {
            broadcastPlayer.pause();
        }
    }

    /**
     * This Method for seekTo milliSecond
     */
    @Override
    public void seekTo(int milliSecond) {
        broadcastPlayer.seekTo(milliSecond);
    }
}
