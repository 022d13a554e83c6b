/*
 * Callbacks from MediaController. onPlaylistLoaded and some speed changes come directly from its
 * methods; the rest come from its MessageHandler as player messages arrive.
 */
package com.media.controller;

import java.util.List;

public interface MediaPlayerEventListener {

    void onMediaStateChanged(Media.MediaState state, Media currentMedia);
    void onPlaylistLoaded (List<Media> playlist, int startFromIndex);
    void onMediaChanged (String lastPlayedId, Media currentMedia, int currentIndex);
    void onPositionChanged (long current);
    void onPlaybackSpeedChanged (Media.PlayBackSpeed speed);
    void onError (String errorMessage);
    void onDurationChanged (long duration);

    void onLoadingChanged(boolean isLoading);
}
