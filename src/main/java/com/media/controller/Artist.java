package com.media.controller;

import java.io.Serializable;

/**
 * Author of a playlist item, shown under the title in the player and the playlist.
 */
public class Artist implements Serializable {

    private int id;
    private String name, thumbnailUrl;

    public Artist() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
