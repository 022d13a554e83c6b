/*
 * Coordinates playlist playback on top of the ExoPlayerManager singleton and reports it to one
 * MediaPlayerEventListener. The play and prepare methods fetch the singleton, install this
 * controller's MessageHandler and load the media URLs with a saved start position. Player messages
 * then come back through MessageHandler. It updates currentIndex, currentMedia and the media's
 * length, state and speed, saves positions through Utils and forwards each event to the listener.
 * The handler needs mediaList, and loadMediaList stores it only when a listener is set, so
 * setEventListener should come before a list is loaded.
 */
package com.media.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.ui.PlayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MediaController {
    
    /**
     * Extra key naming which ACTION_ value a broadcast carries.
     */
    public static final String BROADCAST_ACTION_KEY = "media_broadcast_receiver_action";

    public static final String ACTION_PLAYLIST_LOADED = "action_media_playlist_loaded";
    public static final String ACTION_MEDIA_CHANGED = "action_media_changed";
    public static final String ACTION_MEDIA_STATE_CHANGED = "action_media_state_changed";
    public static final String ACTION_UPDATE_POSITION = "action_update_position";
    public static final String ACTION_UPDATE_TIME = "action_update_time";
    public static final String ACTION_CLOSE_MEDIA_SHEET = "action_close_media_sheet";
    public static final String ACTION_GET_LOADED_LIST = "action_get_already_loaded_list";
    public static final String ACTION_RESET_MAX_POSITION = "action_reset_max_position";
    public static final String ACTION_MEDIA_INDEX_CHANGED = "action_media_index_changed";
    public static final String ACTION_MEDIA_PLAY = "action_media_play";
    public static final String ACTION_MEDIA_PAUSE = "action_media_pause";
    public static final String ACTION_MEDIA_ENDED = "action_media_ended";
    public static final String ACTION_MEDIA_INTERRUPTED = "action_media_interrupted";
    public static final String ACTION_MEDIA_SEEK_CHANGE = "action_media_seek_change";
    public static final String ACTION_FAST_FORWARDING_CHANGE = "action_fast_forwarding_change";
    public static final String ACTION_PLAYBACK_SPEED_CHANGE = "action_playback_speed_change";

    /**
     * Step used by skip: 10,000 ms in either direction.
     */
    public static final int SEEK_STEP_MS = 10 * 1000;

    /**
     * Runs on the looper of the thread that creates the controller, because the field initialiser
     * uses the no-argument Handler constructor.
     */
    public static class MessageHandler extends Handler {

        /**
         * Weak, so a queued message does not keep a discarded controller reachable; every case
         * checks for null before using it.
         */
        private final WeakReference<MediaController> mController;

        public MessageHandler(MediaController mediaController) {
            mController = new WeakReference<>(mediaController);
        }

        @Override
        public void handleMessage (Message msg) {
            super.handleMessage(msg);
            MediaController controller = mController.get();
            switch (msg.what) {
                case MSG_TRACKS_CHANGED: {
                    if (controller != null && controller.getEventListener() != null) {
                        // Reads the window the player is now on. The same index selects the entry
                        // in mediaList, because prepare adds one source per list item in order.
                        controller.currentIndex = controller.getWindowIndexOf();

                        if (controller.getCurrentIndex() > -1 &&
                                controller.getMediaList() != null &&
                                controller.getCurrentIndex() < controller.getMediaList().size()) {

                            MediaPlayerEventListener listener = controller.getEventListener();
                            // Passes the previous media's id, since currentMedia is replaced only
                            // after this call; it is null for the first item.
                            listener.onMediaChanged(controller.getCurrentMedia() != null ?
                                            controller.getCurrentMedia().getId() :
                                            null,
                                    controller.getMediaList().get(controller.getCurrentIndex()),
                                    controller.getCurrentIndex());

                            controller.setCurrentMedia(controller.getMediaList().get(controller.getCurrentIndex()));
                            ExoPlayerManager manager = controller.getExoPlayerManager();
                            if (manager != null) manager.setMedia(controller.getCurrentMedia());
                            // Resumes the new item from its saved position within the current
                            // window.
                            controller.seekTo(Utils.getSavedPosition(controller.getContext(),
                                    controller.getMediaList(), controller.getCurrentIndex()));

                            // The first time an item plays, its speed is set to 1x and the
                            // listener is told. An item that already has a speed keeps its enum
                            // value, and the player's rate is not reapplied here.
                            if (controller.getCurrentMedia().playBackSpeed == null) {
                                Media.PlayBackSpeed rate = Media.PlayBackSpeed.PLAYBACK_SPEED_1_X;
                                controller.getCurrentMedia().playBackSpeed = rate;
                                controller.setPlaybackSpeed(1.0f);
                                listener.onPlaybackSpeedChanged(rate);
                            }
                        }
                    }
                    break;
                }
                case MSG_STATE_CHANGED: {
                    Media.MediaState state = (Media.MediaState) msg.getData().getSerializable(STATE_CHANGED_KEY);

                    if (controller != null &&
                            controller.getEventListener() != null &&
                            controller.getCurrentMedia() != null) {

                        if (Media.MediaState.STARTED == state) {
                            // A negative duration, such as C.TIME_UNSET while it is still unknown,
                            // is stored as 0 so that MSG_POSITION_CHANGED can fill it in later.
                            long duration = controller.getPlayerDuration() > -1 ?
                                    controller.getPlayerDuration() : 0;
                            controller.getCurrentMedia().setLength(duration);
                            controller.getCurrentMedia().setLengthText(Utils.formatDuration(duration));
                        }
                        else if (Media.MediaState.ENDED == state) {
                            // Stores 0 as the saved position of a finished item.
                            Utils.savePosition(
                                    controller.getContext(),
                                    controller.getCurrentMedia().getId(),
                                    0, controller.getCurrentMedia().getType());
                        }
                        // States other than STARTED and ENDED are also written to the media before
                        // being reported.
                        controller.getCurrentMedia().mediaState = state;
                        controller.getEventListener().onMediaStateChanged(state, controller.getCurrentMedia());
                    }
                    break;
                }
                case MSG_POSITION_CHANGED: {
                    if (controller != null && controller.getEventListener() != null) {
                        long current = msg.getData().getLong(POSITION_CHANGED_KEY);
                        // Skips reports while either value is negative, for example while the
                        // duration is C.TIME_UNSET before the player knows it.
                        if (current > -1 && controller.getPlayerDuration() > -1) {

                            // Backfills the length once a real duration is available, if STARTED
                            // recorded 0.
                            if (controller.getCurrentMedia() != null &&
                                    controller.getCurrentMedia().getLength() == 0) {
                                controller.getCurrentMedia().setLength(controller.getPlayerDuration());
                                controller.getCurrentMedia().setLengthText(Utils.formatDuration(controller.getPlayerDuration()));
                                controller.getEventListener().onDurationChanged(controller.getPlayerDuration());
                            }

                            // within the last second, report the full duration as position
                            // and store 0 as the saved position
                            long value = current != controller.getPlayerDuration() &&
                                    controller.getPlayerDuration() - current > 999 ?
                                    current :
                                    controller.getPlayerDuration();
                            // Worked example with a duration of 60000: current 59200 is within 999
                            // ms of the end, so 60000 is reported and 0 is saved; current 30000 is
                            // reported and saved as it is.
                            controller.getEventListener().onPositionChanged(value);
                            if (controller.getCurrentMedia() != null) {
                                // Saved on every report, keyed by the media's id and type.
                                Utils.savePosition(controller.getContext(),
                                        controller.getCurrentMedia().getId(),
                                        current != controller.getPlayerDuration() &&
                                                controller.getPlayerDuration() - current > 999 ?
                                                current : 0,
                                        controller.getCurrentMedia().getType());
                            }
                        }
                    }
                    break;
                }
                case MSG_LOADING_CHANGED: {
                    if (controller != null && controller.getEventListener() != null) {
                        boolean isLoading = msg.getData().getBoolean(IS_LOADING_KEY);
                        controller.getEventListener().onLoadingChanged(isLoading);
                    }
                    break;
                }
                case MSG_ERROR: {
                    if (controller != null && controller.getEventListener() != null) {
                        Bundle data = msg.getData();
                        // Null when the error carried no message.
                        String message = data != null ? data.getString(ERROR_MESSAGE_KEY) : null;
                        controller.getEventListener().onError(message);
                    }
                }
            }
        }
    }

    /**
     * Message ids shared with ExoPlayerManager's dispatchMessage; each one has one case in
     * handleMessage.
     */
    public static final int MSG_TRACKS_CHANGED = 1;
    public static final int MSG_STATE_CHANGED = 2;
    public static final int MSG_POSITION_CHANGED = 3;
    public static final int MSG_LOADING_CHANGED = 4;
    public static final int MSG_ERROR = 5;

    /**
     * Bundle keys. STATE_CHANGED, POSITION_CHANGED, IS_LOADING and ERROR_MESSAGE are read by
     * MessageHandler; STATE_CHANGED and MEDIA are also used by broadcastMediaInterrupted.
     */
    public static final String STATE_CHANGED_KEY = "state_changed_bundle_key";
    public static final String POSITION_CHANGED_KEY = "position_changed_bundle_key";
    public static final String MAX_POSITION_RESET_KEY = "max_position_reset_bundle_key";
    public static final String IS_LOADING_KEY = "is_loading_bundle_key";
    public static final String MEDIA_KEY = "media";
    public static final String LAST_PLAYED_MEDIA_ID_KEY = "last_played_media_id";
    public static final String MEDIA_LIST_KEY = "media_list";
    public static final String CURRENT_MEDIA_INDEX_KEY = "current_media_index";
    public static final String MEDIA_CURRENT_TIME_KEY = "media_current_time";
    public static final String MEDIA_REMAINING_TIME_KEY = "media_remaining_time";
    public static final String PLAYBACK_SPEED_KEY = "playback_speed";
    public static final String IS_FAST_FORWARD_KEY = "is_fast_forward";
    public static final String ERROR_MESSAGE_KEY = "error_message";

    private MessageHandler messageHandler = new MessageHandler(this);

    public static final String BROADCAST_RECEIVER_ACTION = "media_controller_broadcast_receiver";

    private Context context;

    private ExoPlayerManager exoPlayerManager;
    private MediaPlayerEventListener playerEventListener;

    private List<Media> mediaList;
    private Media currentMedia;
    /**
     * Set from the player's window on each track change and by playMediaList; playMediaListAt and
     * prepareMediaList leave it unchanged until the first track change.
     */
    private int currentIndex = 0;

    public MediaController(Context context) {
        this.context = context;
    }

    private int getPlayerWindowIndex() {
        return exoPlayerManager != null ? exoPlayerManager.getCurrentWindowIndex() : 0;
    }

    private long getDuration () {
        return exoPlayerManager != null ? exoPlayerManager.getDuration() : 0;
    }

    /**
     * Keeps list order, so index i in the media list matches window i; a null list gives an empty
     * URL list.
     */
    private List<String> toUrls(List<Media> mediaList) {
        List<String> urls = new ArrayList<>();
        if (mediaList != null) {
            for (Media media : mediaList) {
                urls.add(media.getUrl());
            }
        }
        return urls;
    }

    /**
     * Any exception during prepare is logged and not rethrown, so a failed load leaves mediaList
     * unchanged and the listener is not called. mediaList is stored only when a listener exists.
     */
    private void loadMediaList(List<Media> mediaList, int windowIndex) {
        try {
            exoPlayerManager.prepare(
                    toUrls(mediaList),
                    windowIndex,
                    Utils.getSavedPosition(context, mediaList, windowIndex));

            if (playerEventListener != null) {
                this.mediaList = mediaList;
                playerEventListener.onPlaylistLoaded(mediaList, windowIndex);
            }
        }
        catch (Exception e) {
            Timber.e("Error inside loadMedia : " + e.getMessage());
        }
    }

    /**
     * Tells broadcast receivers that the given media was cut off, sending the state-change action
     * with INTERRUPTED and the media as a Serializable extra.
     */
    private void broadcastMediaInterrupted(Media media) {
        Intent intent = new Intent(BROADCAST_RECEIVER_ACTION);
        intent.putExtra(BROADCAST_ACTION_KEY, ACTION_MEDIA_STATE_CHANGED);
        intent.putExtra(MediaController.STATE_CHANGED_KEY, Media.MediaState.INTERRUPTED);
        intent.putExtra(MediaController.MEDIA_KEY, media);
        context.sendBroadcast(intent);
    }

    /**
     * Moves SEEK_STEP_MS from the current position: for example, 25000 becomes 35000 forward or
     * 15000 back. The result is not clamped here.
     */
    public void skip(boolean forward) {
        if (exoPlayerManager != null) {
            long current = exoPlayerManager.getCurrentPosition2();

            seekTo(forward ?
                    current + MediaController.SEEK_STEP_MS :
                    current - MediaController.SEEK_STEP_MS);
        }
    }

    public void setEventListener(MediaPlayerEventListener listener) {
        this.playerEventListener = listener;
    }

    /**
     * The player's rate is set before the media check. The enum maps 1.0 and 1.25 exactly and
     * records every other rate, such as 2.0, as 1.5x. With no current media, the method returns
     * without telling the listener.
     */
    public void setPlaybackSpeed (float rate){
        if (exoPlayerManager != null) {
            exoPlayerManager.setPlaybackSpeed(rate);
            Media curr = this.currentMedia;
            if (curr != null) {
                if (rate == 1.0f) {
                    curr.playBackSpeed = Media.PlayBackSpeed.PLAYBACK_SPEED_1_X;
                }
                else if (rate == 1.25f) {
                    curr.playBackSpeed = Media.PlayBackSpeed.PLAYBACK_SPEED_1_25_X;
                }
                else
                    curr.playBackSpeed = Media.PlayBackSpeed.PLAYBACK_SPEED_1_5_X;
            } else return;
            MediaPlayerEventListener eventListener = getEventListener();

            if (eventListener != null) eventListener.onPlaybackSpeedChanged(curr.playBackSpeed);
        }
    }

    public void playMediaListAt (List<Media> mediaList, int windowIndex) {
        // Does nothing for an out-of-range index; mediaList must be non-null.
        if (windowIndex > -1 && windowIndex < mediaList.size()) {
            exoPlayerManager = ExoPlayerManager.getInstance(context);
            exoPlayerManager.setMessageHandler(messageHandler);
            exoPlayerManager.setPlayWhenReady(true);
            exoPlayerManager.setMuted(false);
            // If a started video was loaded, receivers are told it was interrupted before the new
            // list replaces it.
            if (exoPlayerManager.isVideo()) {
                broadcastMediaInterrupted(exoPlayerManager.getMedia());
            }
            loadMediaList(mediaList, windowIndex);
        }
    }

    /**
     * Always starts at index 0 and, unlike the play methods, leaves the mute state as it is. It
     * announces an interruption only when the previous item was started audio.
     */
    public void prepareMediaList(List<Media> mediaList, boolean playWhenReady) {
        exoPlayerManager = ExoPlayerManager.getInstance(context);
        exoPlayerManager.setMessageHandler(messageHandler);
        exoPlayerManager.setPlayWhenReady(playWhenReady);
        if (exoPlayerManager.isAudio()) broadcastMediaInterrupted(exoPlayerManager.getMedia());
        loadMediaList(mediaList, 0);
    }

    public void stop () {
        if (exoPlayerManager != null) {
            exoPlayerManager.stop();
        }
    }

    public void attachView (PlayerView playerView) {
        if (exoPlayerManager != null) {
            exoPlayerManager.attachView(playerView);
        }
    }

    public void initPlayer () {
        exoPlayerManager = ExoPlayerManager.getInstance(context);
    }

    /**
     * True only for audio that has started and is set to play when ready; video never counts.
     */
    public boolean isPlayingMedia () {
        return exoPlayerManager != null && 
                exoPlayerManager.isAudio() && 
                exoPlayerManager.isPlaying();
    }

    public boolean isVideoMedia () {
        return exoPlayerManager != null && exoPlayerManager.isVideo();
    }

    private ExoPlayerManager getExoPlayerManager() {
        return exoPlayerManager;
    }

    private Context getContext() {
        return context;
    }

    private MediaPlayerEventListener getEventListener() {
        return playerEventListener;
    }

    private List<Media> getMediaList() {
        return mediaList;
    }

    private Media getCurrentMedia () {
        return currentMedia;
    }

    private void setCurrentMedia(Media currentMedia) {
        this.currentMedia = currentMedia;
    }

    private int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 0 without a manager; otherwise the player's value, which can be negative while the duration
     * is unknown.
     */
    private long getPlayerDuration() {
        return getDuration();
    }

    private int getWindowIndexOf() {
        return getPlayerWindowIndex();
    }

    public void setMuted(boolean muted) {
        if (exoPlayerManager != null) exoPlayerManager.setMuted(muted);
    }

    public void pause() {
        if (exoPlayerManager != null) exoPlayerManager.pause();
    }
    
    /**
     * mediaList must be loaded and windowIndex in range, since List.get throws otherwise; a null
     * entry seeks to 0.
     */
    public void seekToIndex (int windowIndex) {
        if (exoPlayerManager != null) {
            Media media = this.mediaList.get(windowIndex);
            long seekTo = media != null ?
                    Utils.getSavedPosition(context,
                            this.mediaList,
                            windowIndex) : 0;
            exoPlayerManager.seekToWindow(windowIndex, seekTo);
        }
    }

    public void play() {
        if (exoPlayerManager != null) exoPlayerManager.play();
    }

    /**
     * Unlike playMediaListAt, it does no bounds check and sets currentIndex right away.
     */
    public void playMediaList(List<Media> mediaList, int windowIndex) {
        exoPlayerManager = ExoPlayerManager.getInstance(context);
        exoPlayerManager.setMessageHandler(messageHandler);
        currentIndex = windowIndex;
        exoPlayerManager.setPlayWhenReady(true);
        exoPlayerManager.setMuted(false);
        if (exoPlayerManager.isVideo()) broadcastMediaInterrupted(exoPlayerManager.getMedia());
        loadMediaList(mediaList, currentIndex);
    }

    /**
     * The manager reference is kept after release, so later calls through it do nothing until a
     * play, prepare or initPlayer call fetches a new instance.
     */
    public void release() {
        if (exoPlayerManager != null) exoPlayerManager.release();
    }

    public void clearEventListener() {
        playerEventListener = null;
    }

    /**
     * Seeks within the current window; despite its name, the parameter is a position in
     * milliseconds.
     */
    public void seekTo(long duration) {
        if (exoPlayerManager != null) exoPlayerManager.seekTo(duration);
    }
}
