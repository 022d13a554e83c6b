/*
 * Runs audio playback as a started service: commands arrive as start intents from the app and as
 * broadcasts from the notification buttons, and both become calls on one MediaController.
 * Controller callbacks come back through eventListener, which updates this service's fields and
 * the static currentMedia, rebroadcasts each change as a package-scoped intent on the
 * media_controller_broadcast_receiver action, and refreshes the custom notification. A media
 * change builds fresh RemoteViews, may wait for the cover bitmap from Glide, then showNotification
 * attaches the button intents, posts the notification and moves the service to the foreground.
 * onDestroy undoes the receiver registration, tells listeners to close the media sheet and clears
 * currentMedia.
 */
package com.media.controller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

import timber.log.Timber;

/**
 * This service class is responsible for showing the notification for audio
 * It listens to the media controller and updates the remote views and notifications accordingly
 * Along with this it broadcasts media events and time updates to sheets and views to update
 * themselves hence making it a common point for any common communication attached to media
 */
public class AudioPlayerService extends Service {

    public static final String CHANNEL_ID = "com.galvatro.audio.podcast";
    /**
     * Used for notify, startForeground and the play-state refresh, so every post replaces the same
     * single notification instead of stacking new ones.
     */
    public static final int NOTIFICATION_ID = 3232;
    public static final String GROUP_KEY = "podcast_group";
    /**
     * Static, so other classes can read the playing item without binding; it stays null until the
     * first position callback sets it, and onDestroy sets it back to null.
     */
    public static Media currentMedia = null;
    /**
     * Extra key read by controlReceiver to tell the four button actions apart, since all four
     * share the ACTION_MEDIA_CONTROL intent action.
     */
    public static final String ACTION_TYPE_KEY = "action_type";
    public static final String ACTION_PLAY = "action_play";
    public static final String ACTION_FORWARD = "action_forward";
    public static final String ACTION_REWIND = "action_rewind";
    public static final String ACTION_CLOSE = "action_close";

    /**
     * Built from the fully qualified class name plus a suffix, so the button broadcasts use an
     * action string unique to this class.
     */
    public static final String ACTION_MEDIA_CONTROL = AudioPlayerService.class.getName() + "_action_media_control";

    private Context context;
    private NotificationManager notificationManager;
    /**
     * Replaced on every media change by buildRemoteViews; the Glide callback compares against this
     * field to detect that its views are out of date.
     */
    private RemoteViews remoteViews;
    /**
     * Null until showNotification first runs, which is what makes updatePlayState skip its work
     * before any notification exists.
     */
    private Notification notification;
    private NotificationCompat.Builder notificationBuilder;
    private MediaController mediaController;
    /**
     * The item the controller last reported, kept apart from the static currentMedia;
     * broadcastMediaState sends this one.
     */
    private Media media;
    private List<Media> playlist;
    /**
     * Set by the playlist and index start intents and by onMediaChanged, and passed back to
     * playMediaList when playback restarts.
     */
    public int currentMediaIndex;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients drive the service only through start intents and
        // broadcasts.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // The listener is attached right after construction so that no controller callback is
        // missed.
        mediaController = new MediaController(context);
        mediaController.setEventListener(eventListener);
        initNotificationChannel();
        // Registered as not exported. The notification buttons still reach it because each control
        // intent is pinned to this package. The flag exists from API 33 (Tiramisu).
        IntentFilter controlFilter = new IntentFilter(ACTION_MEDIA_CONTROL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(controlReceiver, controlFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(controlReceiver, controlFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The whole teardown is wrapped in one try. A failed release is caught on its own, but if
        // another earlier step throws, the steps after it are skipped.
        try {
            // A video item is not released here, but the listener is still cleared so the
            // controller stops calling into a destroyed service.
            if(mediaController != null) {
                if(!mediaController.isVideoMedia()){
                    try {
                        mediaController.release();
                    } catch (Exception e) {
                        Timber.e("Exception releasing controller in onDestroy of Service : " + e.getMessage());
                    }
                }
                mediaController.clearEventListener();
            }
            broadcastCloseMediaSheet();
            context.unregisterReceiver(controlReceiver);
            currentMedia = null;
        } catch (Exception e) {
            Timber.e("Exception inside onDestroy of Service : " + e.getMessage());
        }
    }

    /**
     * Each case needs a live mediaController except the loaded-list request; any exception is
     * logged and the command is dropped.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        if (intent != null) {
            try {
                action = intent.getAction();
                if (action != null) {
                    switch (action) {

                        case "action_media_playlist_loaded":
                            // The list is only taken when the extra is present, so an intent
                            // without it leaves the earlier playlist and index untouched.
                            if (intent.getSerializableExtra("media_list") != null && mediaController != null) {
                                // Unchecked cast; the extra is expected to hold a serializable
                                // List of Media, as sendPlaylistLoaded and
                                // broadcastAlreadyLoadedList put it.
                                playlist = (List<Media>) intent.getSerializableExtra("media_list");
                                currentMediaIndex = intent.getIntExtra("current_media_index", 0);
                                mediaController.playMediaListAt(playlist, currentMediaIndex);
                            }
                            break;
                        // The index is stored even when mediaController is null, so a later
                        // restart uses it.
                        case "action_media_index_changed":
                            currentMediaIndex = intent.getIntExtra("current_media_index", 0);
                            if (mediaController != null) {
                                mediaController.seekToIndex(currentMediaIndex);
                                // After the seek, playback resumes only if the last recorded state
                                // was PAUSED; in any other state the controller is left as it is.
                                if (currentMedia != null) {
                                    if (currentMedia.mediaState == Media.MediaState.PAUSED) {
                                        mediaController.play();
                                    }
                                }
                            }
                            break;
                        case "action_media_play":
                            if (mediaController != null) {
                                mediaController.play();
                            }
                            break;
                        case "action_media_pause":
                            if (mediaController != null) {
                                mediaController.pause();
                            }
                            break;
                        case "action_media_interrupted":
                        // Restarts the stored playlist at the stored index and then runs the seek
                        // case below, using the position_changed_bundle_key extra or 0 when that
                        // extra is absent.
                        case "action_media_ended":
                            if (mediaController != null) {
                                mediaController.playMediaList(playlist, currentMediaIndex);
                            }
                            // falls through to the seek handling
                        case "action_media_seek_change":
                            if (mediaController != null) {
                                mediaController.seekTo(intent.getIntExtra("position_changed_bundle_key", 0));
                            }
                            break;
                        case "action_fast_forwarding_change":
                            if (mediaController != null) {
                                // true skips forward and false skips back; a missing extra counts
                                // as a rewind.
                                mediaController.skip(intent.getBooleanExtra("is_fast_forward", false));
                            }
                            break;
                        case "action_playback_speed_change":
                            if (mediaController != null) {
                                // A missing extra gives 1.0f.
                                float playBackSpeed = intent.getFloatExtra("playback_speed", 1.0f);
                                mediaController.setPlaybackSpeed(playBackSpeed);
                            }
                            break;
                        case "action_get_already_loaded_list":
                            // Replies with the stored state so a view that appears later can
                            // rebuild itself; the list is null if none was loaded yet.
                            broadcastAlreadyLoadedList(playlist, currentMediaIndex);
                            break;
                    }
                }
            } catch (Exception e) {
                Timber.e("Exception inside onStartCommand of AudioPlayerService : " + e.getMessage());
            }
        }
        // START_NOT_STICKY lets the system leave the service stopped after killing it, rather than
        // recreating it with a null intent.
        return START_NOT_STICKY;
    }

    private MediaPlayerEventListener eventListener = new MediaPlayerEventListener() {
        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onMediaStateChanged(Media.MediaState mediaState, Media media) {
            if (media != null) {
                AudioPlayerService.this.media = media;
                broadcastMediaState(mediaState);
                updatePlayState(Media.MediaState.STARTED == mediaState || Media.MediaState.PLAYING == mediaState);
                if (mediaState != Media.MediaState.STARTED && currentMedia != null) {
                    currentMedia.mediaState = mediaState;
                }
            }
        }

        @Override
        public void onPlaylistLoaded(List<Media> mediaList, int currentMediaIndex) {
            // Only rebroadcast; the service's own playlist field is set by the start intent, not
            // here.
            sendPlaylistLoaded(mediaList, currentMediaIndex);
        }

        @Override
        public void onPositionChanged(long position) {
            // Remaining time is length minus position, so a length of 300000 at position 120000
            // gives 180000 before formatting; both values go out as preformatted strings.
            if (media != null) {
                broadcastTimeUpdate(Utils.formatDuration(position), Utils.formatDuration(AudioPlayerService.this.media.getLength() - position));
                broadcastPositionUpdate((int) position);
                AudioPlayerService.this.media.setProgress((int) position);
                // This is where currentMedia first becomes non-null, after the first position
                // update of an item.
                currentMedia = AudioPlayerService.this.media;
            }
        }

        @Override
        public void onPlaybackSpeedChanged(Media.PlayBackSpeed playBackSpeed) {
            // The broadcast goes out even when currentMedia is still null; only the stored copy
            // depends on it.
            broadcastPlaybackSpeedChange(playBackSpeed);
            if (currentMedia != null) {
                currentMedia.playBackSpeed = playBackSpeed;
            }
        }

        @Override
        public void onDurationChanged(long duration) {
            broadcastMaxPositionReset((int) duration);
            if (currentMedia != null) {
                currentMedia.setLength(duration);
            }
        }

        @Override
        public void onMediaChanged(String previousMediaId, Media currentMedia, int currentPlayingIndex) {
            // The parameter shadows the static field, so the qualified name below is needed to
            // reach AudioPlayerService.currentMedia.
            media = currentMedia;
            AudioPlayerService.this.currentMediaIndex = currentPlayingIndex;
            broadcastMediaChanged(currentMedia, currentPlayingIndex, previousMediaId);
            // Each media change rebuilds the notification from scratch with the new title and
            // image.
            buildRemoteViews(currentMedia);
            // The static is only swapped when already set, so it still waits for the first
            // position update of a session.
            if (AudioPlayerService.currentMedia != null) {
                AudioPlayerService.currentMedia = media;
            }
        }

        @Override
        public void onError(String error) {

        }
    };

    /**
     * With an image the notification appears only once Glide returns; without one it is shown at
     * once on the calling thread.
     */
    private void buildRemoteViews(Media media) {
        // A new RemoteViews starts with no earlier actions, so old bitmaps, texts and click
        // intents do not carry over between items.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_audio_notification_collapsed);
        final RemoteViews views = remoteViews;
        if (media.getImage() != null) {
            Glide.with(context).asBitmap().load(media.getImage()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // If another media change replaced remoteViews before this load finished, the
                    // result is dropped so an old cover cannot overwrite the newer notification.
                    if (views != remoteViews) {
                        return;
                    }
                    remoteViews.setImageViewBitmap(R.id.iv_notification_mini_audio_image, resource);
                    showNotification(media);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On failure the notification is still shown without a bitmap, but only for
                    // the current views.
                    if (views == remoteViews) {
                        showNotification(media);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            showNotification(media);
        }
    }

    private void initNotificationChannel() {
        // The manager is stored for all API levels because notify uses it even where no channel is
        // created.
        notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 (O); below that no channel is made and the builder's
        // channel id plays no part.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.podcast_notification_channel_name);
            String description = getString(R.string.podcast_notification_channel_description);
            int importance = 3;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription(description);
            // Setting a null sound keeps the channel silent, which fits a notification that is
            // reposted on every play-state change.
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Handles the notification button presses, which arrive as package-scoped broadcasts carrying
     * an ACTION_TYPE_KEY extra.
     */
    public BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionType;
            if (intent != null) {
                actionType = intent.getStringExtra(ACTION_TYPE_KEY);
                if (actionType != null) {
                    switch (actionType) {
                        case ACTION_PLAY:
                            if (mediaController != null) {
                                try {
                                    // The play button toggles: PAUSED plays, PLAYING pauses, any
                                    // other state restarts the stored playlist at the stored
                                    // index; with no currentMedia nothing happens.
                                    if (currentMedia != null) {
                                        if (Media.MediaState.PAUSED == currentMedia.mediaState) {
                                            mediaController.play();
                                        } else if (Media.MediaState.PLAYING == currentMedia.mediaState) {
                                            mediaController.pause();
                                        } else {
                                            mediaController.playMediaList(playlist, currentMediaIndex);
                                        }
                                    }
                                } catch (Exception e) {
                                    Timber.e("Exception inside MediaControllerNotificationReceiver -> case ACTION_TYPE_PLAY : " + e.getMessage());
                                }
                            }
                            break;
                        case ACTION_CLOSE:
                            // Subscribers hear of the close before the service stops itself.
                            MediaControllerEvent event = new MediaControllerEvent();
                            event.action = MediaControllerEvent.MEDIA_CONTROLLER_ACTION.ACTION_CLOSE_NOTIFICATION;
                            EventBus.getDefault().post(event);
                            // true removes the notification along with the foreground state, and
                            // stopSelf then leads to onDestroy's teardown.
                            stopForeground(true);
                            stopSelf();
                            break;
                        case ACTION_FORWARD:
                            if (mediaController != null) {
                                mediaController.skip(true);
                            }
                            break;
                        case ACTION_REWIND:
                            if (mediaController != null) {
                                mediaController.skip(false);
                            }
                            break;
                    }
                }
            }
        }
    };


    public void broadcastMediaChanged(Media currentMedia, int currentPlayingIndex, String previousMediaId) {
        // Every outgoing broadcast uses this one action and tells its kind through the
        // media_broadcast_receiver_action extra; setPackage limits delivery to this app.
        Intent intent = new Intent("media_controller_broadcast_receiver");
        intent.putExtra("media", currentMedia);
        intent.putExtra("last_played_media_id", previousMediaId);
        intent.putExtra("media_broadcast_receiver_action", "action_media_changed");
        intent.putExtra("current_media_index", currentPlayingIndex);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void broadcastPlaybackSpeedChange(Media.PlayBackSpeed playBackSpeed) {
        Intent intent = new Intent("media_controller_broadcast_receiver");
        intent.putExtra("media_broadcast_receiver_action", "action_playback_speed_change");
        intent.putExtra("playback_speed", playBackSpeed);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void updatePlayState(boolean isPlaying) {
        // Does nothing until showNotification has run once; afterwards it changes the views the
        // last notification was built from and reposts it under the same id.
        if (notification != null) {
            // The button shows pause while playing and play otherwise, because it acts as a
            // toggle.
            remoteViews.setImageViewResource(R.id.iv_notification_mini_audio_play, isPlaying ? R.drawable.ic_media_sheet_pause : R.drawable.ic_media_sheet_play);
            remoteViews.setTextViewText(R.id.tv_notification_mini_audio_now_playing, getString(isPlaying ? R.string.now_playing_text : R.string.continue_playing_text));
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * broadcast the already loaded list and the current media index
     */
    private void broadcastAlreadyLoadedList(List<Media> playlist, int currentMediaIndex) {
        Intent intent = new Intent("media_controller_broadcast_receiver");
        intent.putExtra("media_broadcast_receiver_action", "action_get_already_loaded_list");
        intent.putExtra("media_list", (Serializable) playlist);
        intent.putExtra("current_media_index", currentMediaIndex);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * broadcast max position change again
     */
    private void broadcastMaxPositionReset(int max_position) {
        Intent intent = new Intent("media_controller_broadcast_receiver");
        intent.putExtra("max_position_reset_bundle_key", max_position);
        intent.putExtra("media_broadcast_receiver_action", "action_reset_max_position");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * broadcast position change again
     */
    private void broadcastPositionUpdate(int currentPosition) {
        Intent intent = new Intent("media_controller_broadcast_receiver");
        intent.putExtra("position_changed_bundle_key", currentPosition);
        intent.putExtra("media_broadcast_receiver_action", "action_update_position");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * broadcast time update
     */
    private void broadcastTimeUpdate(String currentTime, String remainingTime) {
        Intent intent = new Intent("media_controller_broadcast_receiver");
        intent.putExtra("media_current_time", currentTime);
        intent.putExtra("media_remaining_time", remainingTime);
        intent.putExtra("media_broadcast_receiver_action", "action_update_time");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * broadcast close bottom media sheet
     */
    private void broadcastCloseMediaSheet() {
        Intent intent = new Intent("media_controller_broadcast_receiver");
        intent.putExtra("media_broadcast_receiver_action", "action_close_media_sheet");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * broadcast media state changed callback
     */
    private void broadcastMediaState(Media.MediaState mediaState) {
        Intent intent = new Intent("media_controller_broadcast_receiver");
        intent.putExtra("media_broadcast_receiver_action", "action_media_state_changed");
        intent.putExtra("state_changed_bundle_key", mediaState);
        intent.putExtra("media", media);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * broadcast that a playlist was loaded
     */
    private void sendPlaylistLoaded(List<Media> playlist, int currentIndex) {
        Intent intent = new Intent("media_controller_broadcast_receiver");
        intent.putExtra("media_broadcast_receiver_action", "action_media_playlist_loaded");
        intent.putExtra("media_list", (Serializable) playlist);
        intent.putExtra("current_media_index", currentIndex);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * FLAG_IMMUTABLE exists only from API 23 (M); older versions get 0, which on those versions
     * means the default behaviour.
     */
    private int immutableFlag() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }

    private void attachControlIntents(RemoteViews remoteViews) {
        // Each intent is pinned to this package, which lets the not-exported receiver from
        // onCreate accept it.
        Intent playMediaIntent = new Intent(ACTION_MEDIA_CONTROL);
        playMediaIntent.putExtra(ACTION_TYPE_KEY, ACTION_PLAY);
        playMediaIntent.setPackage(context.getPackageName());
        // Each PendingIntent gets its own request code because Intent matching ignores extras;
        // with one shared code the four buttons would collapse into one PendingIntent carrying the
        // same action type.
        PendingIntent pendingIntentPlayExpanded = PendingIntent.getBroadcast(context, 13123, playMediaIntent, immutableFlag());

        Intent closeIntent = new Intent(ACTION_MEDIA_CONTROL);
        closeIntent.putExtra(ACTION_TYPE_KEY, ACTION_CLOSE);
        closeIntent.setPackage(context.getPackageName());
        PendingIntent pendingIntentClose = PendingIntent.getBroadcast(context, 6454345, closeIntent, immutableFlag());

        Intent fastForwardIntent = new Intent(ACTION_MEDIA_CONTROL);
        fastForwardIntent.putExtra(ACTION_TYPE_KEY, ACTION_FORWARD);
        fastForwardIntent.setPackage(context.getPackageName());
        PendingIntent pendingIntentForward = PendingIntent.getBroadcast(context, 8766546, fastForwardIntent, immutableFlag());

        Intent rewindIntent = new Intent(ACTION_MEDIA_CONTROL);
        rewindIntent.putExtra(ACTION_TYPE_KEY, ACTION_REWIND);
        rewindIntent.setPackage(context.getPackageName());
        PendingIntent pendingIntentRewind = PendingIntent.getBroadcast(context, 754354, rewindIntent, immutableFlag());

        remoteViews.setOnClickPendingIntent(R.id.iv_notification_mini_audio_play, pendingIntentPlayExpanded);
        remoteViews.setOnClickPendingIntent(R.id.iv_notification_mini_audio_close, pendingIntentClose);
        remoteViews.setOnClickPendingIntent(R.id.iv_notification_mini_audio_forward, pendingIntentForward);
        remoteViews.setOnClickPendingIntent(R.id.iv_notification_mini_audio_rewind, pendingIntentRewind);
    }

    /**
     * Expects remoteViews already created by buildRemoteViews for this media; it fills title,
     * image visibility and click intents, then posts the notification.
     */
    private void showNotification(Media media) {
        if (media.getImage() == null) {
            remoteViews.setViewVisibility(R.id.iv_notification_mini_audio_image, View.GONE);
            remoteViews.setViewVisibility(R.id.iv_notification_mini_audio_default_image, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.iv_notification_mini_audio_default_image, View.GONE);
            remoteViews.setViewVisibility(R.id.iv_notification_mini_audio_image, View.VISIBLE);
        }
        remoteViews.setTextViewText(R.id.tv_notification_mini_audio_title, media.getName());
        attachControlIntents(remoteViews);

        // The same views serve as both the collapsed and expanded content, and setOngoing stops
        // the user from swiping the notification away.
        notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ed_notification_icon)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle()).setSound(null)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setOngoing(true)
                .setGroup(GROUP_KEY)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // The builder is handed to subscribers before build() is called, so only changes applied
        // before that call show up in the notification.
        MediaControllerEvent event = new MediaControllerEvent();
        event.action = MediaControllerEvent.MEDIA_CONTROLLER_ACTION.ACTION_ADD_PENDING_INTENT;
        event.notificationBuilder = notificationBuilder;
        EventBus.getDefault().post(event);

        notification = notificationBuilder.build();
        notificationManager.notify(NOTIFICATION_ID, notification);
        // Runs after notify on every rebuild, keeping the service in the foreground under the same
        // notification id.
        startForeground(NOTIFICATION_ID, notification);
    }
}
