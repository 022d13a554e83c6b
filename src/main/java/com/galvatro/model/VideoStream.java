/*
 * Live stream record with a creator, a recording and channels. Only publishToken and publishUrl
 * have explicit snake_case keys.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VideoStream {
    public int id;
    public String name;
    public String uuid;
    public String status;
    public String startTime;
    public String month;
    public User creator;
    public String shareUrl;
    public String playbackUrl;
    public Record recording;
    public int votesCount;
    public int commentsCount;
    public String completionState;
    public String imageUrl;
    /**
     * Starts empty, so it can be iterated without a null check unless the JSON sends channels as
     * null.
     */
    public List<Channel> channels = new ArrayList<>();
    public boolean upvoted;
    @SerializedName("publish_token") public String publishToken;
    @SerializedName("publish_url") public String publishUrl;
}
