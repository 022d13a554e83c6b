/*
 * Pairs an updated Card with a screen tag naming where the update applies; the four string
 * constants are the tag values defined for that field.
 */
package com.galvatro.feature.videoplayer.event;

import com.galvatro.domain.model.Card;

public class VideoStreamUpdateEvent {
    public Card card;
    public String screen;

    public static final String videoStreamPlayerScreen = "videostream_player_screen";
    public static final String videoStreamDetailScreen = "videostream_detail_screen";
    public static final String feedStreamsScreen = "feed_streams";
    public static final String userProfileStreamsScreen = "user_profile_streams_screen";
}
