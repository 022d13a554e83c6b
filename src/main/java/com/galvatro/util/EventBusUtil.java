package com.galvatro.util;

import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

/**
 * Posts on the app's default event bus.
 */
public final class EventBusUtil {

    private EventBusUtil() {
    }

    /**
     * Tells the card lists that the media of mediaId is now in the given state; the card of
     * previousMediaId, when there is one, is to be shown as ended.
     */
    public static void postMediaStateChanged(String previousMediaId, String mediaId, Media.MediaState state) {
        MediaCardEvent event = new MediaCardEvent();
        event.cardId = previousMediaId;
        event.mediaId = mediaId;
        event.mediaState = state;
        EventBus.getDefault().post(event);
    }
}
