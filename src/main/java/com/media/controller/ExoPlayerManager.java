/*
 * Wraps a single ExoPlayer instance behind a process-wide singleton and turns its player callbacks
 * into Android Message objects for MediaController.MessageHandler. Callers get it through
 * getInstance, install a handler with setMessageHandler, then call prepare with a list of URLs,
 * which are concatenated so each URL becomes one window. State changes, loading changes, errors,
 * track changes and periodic positions all go through dispatchMessage, each carrying a Bundle
 * keyed by MediaController constants. The hasStarted flag is reset on each track change, so
 * STARTED fires once per item, and the flag also gates isAudio and isVideo.
 */
package com.media.controller;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.util.List;

import timber.log.Timber;

public class ExoPlayerManager implements Player.EventListener {

    /**
     * Position-report intervals per speed: faster playback reports more often, for example every
     * 300 ms at 1.5x instead of every 1000 ms at 1x.
     */
    private static final int INTERVAL_1X_MS = 1000;
    private static final int INTERVAL_1_25X_MS = 600;
    private static final int INTERVAL_1_5X_MS = 300;

    /**
     * Starts at 0 and changes only when setPlaybackSpeed gets exactly 1.0, 1.25 or 1.5; any other
     * rate keeps the previous value.
     */
    private int playbackIntervalMs;

    /**
     * Shared by all instances and created once, holding up to 1024 entries; the constructor keeps
     * an existing cache rather than replacing it.
     */
    public static LruCache<String, Long> positionCache;

    private static ExoPlayerManager instance;
    private SimpleExoPlayer player;

    private Media currentMedia;

    private Context context;

    /**
     * Created with the no-argument constructor, so the position updater runs on the looper of the
     * thread that built the manager.
     */
    private Handler handler = new Handler();

    private boolean hasStarted = false;

    private MediaController.MessageHandler messageHandler;

    /**
     * Sends the current position, or 0 with no player, then re-posts itself after
     * playbackIntervalMs; it stops only when ENDED or release removes it from the handler.
     */
    private Runnable positionUpdater = new Runnable() {
        @Override
        public void run () {
            long position = player != null ? player.getCurrentPosition() : 0;
            Bundle data = new Bundle();
            data.putLong(MediaController.POSITION_CHANGED_KEY, position);
            dispatchMessage(MediaController.MSG_POSITION_CHANGED, data);
            handler.postDelayed(positionUpdater, playbackIntervalMs);
        }
    };

    /**
     * Builds the player with a default track selector and registers this object for player events,
     * so every callback below is driven by this player.
     */
    private ExoPlayerManager (Context context) {
        player = new SimpleExoPlayer.Builder(context)
                .setTrackSelector(new DefaultTrackSelector())
                .build();
        player.addListener(this);
        this.context = context;
        if (positionCache == null) positionCache = new LruCache<>(1024);
    }

    /**
     * Picks the source type from the URL's last path segment. A segment containing m3u8, such as
     * stream.m3u8, gives an HLS source over HTTP. Anything else, such as song.mp3 or a local file,
     * gives a progressive source, whose default factory handles both network and local URIs.
     */
    private MediaSource createMediaSource2(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null && uri.getLastPathSegment() != null && uri.getLastPathSegment().contains("m3u8")) {
            DataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory("mediaplayer.example");
            return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        }
        else {
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context, "mediaplayer.example");
            return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        }
    }

    /**
     * Lazy and unsynchronised; only the first call's context is kept. Once release clears
     * instance, the next call builds a fresh player.
     */
    public static ExoPlayerManager getInstance (Context context) {
        if (instance == null) instance = new ExoPlayerManager(context);
        return instance;
    }

    /**
     * setMessageHandler must have been called first, because messages go straight into that
     * handler's queue and are read there with getData.
     */
    private void dispatchMessage (int messageId, Bundle data) {
        Message msg = new Message();
        msg.what = messageId;
        msg.setData(data);
        messageHandler.sendMessage(msg);
    }

    public void setPlaybackSpeed(float rate) {
        if (player != null) {
            PlaybackParameters params = new PlaybackParameters(rate);
            player.setPlaybackParameters(params);

            // Exact float comparisons, so only these three rates change the report interval.
            if (rate == 1.0f) {
                playbackIntervalMs = INTERVAL_1X_MS;
            }
            else if (rate == 1.25f) {
                playbackIntervalMs = INTERVAL_1_25X_MS;
            }
            else if (rate == 1.5f) {
                playbackIntervalMs = INTERVAL_1_5X_MS;
            }
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void attachView(PlayerView playerView) {
        if (playerView != null && player != null) playerView.setPlayer(player);
    }

    /**
     * Returns C.TIME_UNSET rather than 0 when there is no player.
     */
    public long getCurrentPosition2 () {
        return player != null ? player.getCurrentPosition() : C.TIME_UNSET;
    }

    public int getCurrentWindowIndex () {
        return player != null ? player.getCurrentWindowIndex() : 0;
    }

    public boolean isPlaying () {
        return player != null && player.getPlayWhenReady();
    }

    public long getDuration () {
        // Returns 0 without a player. With one, it passes on the player's value, which
        // MediaController treats as unknown when negative.
        return player != null ? player.getDuration() : 0;
    }

    public boolean isAudio() {
        // False until the first READY after the latest track change, even when the media set here
        // has the audio type.
        return player != null && currentMedia != null && hasStarted && currentMedia.getType() == Media.AUDIO_TYPE;
    }

    public boolean isVideo() {
        return player != null && currentMedia != null && hasStarted && currentMedia.getType() == Media.VIDEO_TYPE;
    }

    @Override
    public void onPlayerError(ExoPlaybackException exception) {
        Timber.e("inside onPlayerError : " + exception.getMessage());
        Bundle data = new Bundle();
        data.putString(MediaController.ERROR_MESSAGE_KEY, exception.getMessage());
        dispatchMessage(MediaController.MSG_ERROR, data);
    }

    @Override
    public void onPlayerStateChanged (boolean playWhenReady, int playbackState) {
        // Only ENDED and READY are reported; buffering and idle states send nothing.
        switch (playbackState) {
                case Player.STATE_ENDED: {
                    Bundle data = new Bundle();
                    // Stops position reports so that no update follows the ENDED message.
                    handler.removeCallbacks(positionUpdater);
                    data.putSerializable(MediaController.STATE_CHANGED_KEY, Media.MediaState.ENDED);
                    dispatchMessage(MediaController.MSG_STATE_CHANGED, data);
                    break;
                }
                case Player.STATE_READY: {
                    // STARTED goes out once per item, before the first PLAYING or PAUSED, because
                    // onTracksChanged and release reset hasStarted.
                    if (!hasStarted) {
                        Bundle data = new Bundle();
                        data.putSerializable(MediaController.STATE_CHANGED_KEY, Media.MediaState.STARTED);
                        dispatchMessage(MediaController.MSG_STATE_CHANGED, data);
                        hasStarted = true;
                    }
                    if (playWhenReady) {
                        // Runs immediately and then reschedules itself; every READY with
                        // playWhenReady first removes any pending repeat so only one runs.
                        handler.removeCallbacks(positionUpdater);
                        positionUpdater.run();
                        Bundle data = new Bundle();
                        data.putSerializable(MediaController.STATE_CHANGED_KEY, Media.MediaState.PLAYING);
                        dispatchMessage(MediaController.MSG_STATE_CHANGED, data);
                    }
                    else {
                        Bundle data = new Bundle();
                        data.putSerializable(MediaController.STATE_CHANGED_KEY, Media.MediaState.PAUSED);
                        dispatchMessage(MediaController.MSG_STATE_CHANGED, data);
                    }
                    break;
                }
            }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Bundle data = new Bundle();
        data.putBoolean(MediaController.IS_LOADING_KEY, isLoading);
        dispatchMessage(MediaController.MSG_LOADING_CHANGED, data);
    }

    public Media getMedia() {
        return currentMedia;
    }

    public void setMuted(boolean muted) {
        // Sets volume to 0 or to full volume; muting does not pause playback.
        if (player != null) player.setVolume(muted ? 0 : 1);
    }

    public void pause() {
        if (player != null) player.setPlayWhenReady(false);
    }

    public void play() {
        if (player != null) player.setPlayWhenReady(true);
    }

    public void seekToWindow(int index, long position) {
        if (player != null) player.seekTo(index, position);
    }

    public void prepare(List<String> urls, int windowIndex, long positionMs) {
        // Returns silently for a null list or a released player. Sources are added in list order,
        // so window i plays urls.get(i). After preparing, playback jumps to windowIndex at
        // positionMs; for example, (urls, 2, 15000) starts the third URL at 15 s.
        if (urls == null || player == null) return;

        ConcatenatingMediaSource concatenatedSource =
                new ConcatenatingMediaSource();
        for (int i = 0; i < urls.size(); i++) {
            concatenatedSource.addMediaSource(createMediaSource2(urls.get(i)));
        }
        player.prepare(concatenatedSource);
        player.seekTo(windowIndex, positionMs);
    }

    public void release() {
        // Releases the player, then removes the listener and stops position updates. It then
        // clears the singleton so the next getInstance builds a new player; calls on this object
        // afterwards do nothing because player is null.
        if (player != null) {
            player.release();
            player.removeListener(this);
            handler.removeCallbacks(positionUpdater);
            instance = null;
            player = null;
            hasStarted = false;
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Sent with no data. Resetting hasStarted makes the next READY send STARTED again for the
        // new item.
        dispatchMessage(MediaController.MSG_TRACKS_CHANGED, null);
        hasStarted = false;
    }

    public void seekTo(long position) {
        if (player != null) player.seekTo(position);
    }

    public void setMedia(Media media) {
        currentMedia = media;
    }

    public void setMessageHandler(MediaController.MessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setPlayWhenReady (boolean ready) {
        if (player != null) player.setPlayWhenReady(ready);
    }
}
