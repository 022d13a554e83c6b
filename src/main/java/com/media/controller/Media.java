/*
 * Serializable description of one playable item, passed between MediaController, the player
 * manager and broadcast intents. type and urlType hold the int constants declared here. mediaState
 * and playBackSpeed are public fields that MediaController writes directly as playback events
 * arrive. Serialising a Media also serialises its artist field.
 */
package com.media.controller;

import java.io.Serializable;

public class Media implements Serializable {

    /**
     * Values for urlType: a remote URL or a location on the device.
     */
    public static final int ONLINE_URL = 0;
    public static final int DEVICE_URL = 1;

    /**
     * Values for type; ExoPlayerManager.isAudio and isVideo compare against these.
     */
    public static final int AUDIO_TYPE = 0;
    public static final int VIDEO_TYPE = 1;

    /**
     * STARTED, PLAYING, PAUSED and ENDED come from player events. INTERRUPTED is sent only in
     * MediaController's broadcast when a new list replaces this item.
     */
    public enum MediaState {
        STARTED,
        PLAYING,
        PAUSED,
        ENDED,
        INTERRUPTED
    }

    /**
     * MediaController maps rate 1.0 and rate 1.25 to the first two values, and every other rate to
     * the 1.5x value.
     */
    public enum PlayBackSpeed {
        PLAYBACK_SPEED_1_X,
        PLAYBACK_SPEED_1_25_X,
        PLAYBACK_SPEED_1_5_X
    }

    private String id, name, url, lengthText, image;
    private long length;
    private int type, progress, urlType;
    private Artist artist;
    public MediaState mediaState;
    public PlayBackSpeed playBackSpeed;

    public Media() {
    }

    public Artist getArtist() {
        return artist;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public long getLength() {
        return length;
    }

    public String getLengthText() {
        return lengthText;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setLengthText(String lengthText) {
        this.lengthText = lengthText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }
}
