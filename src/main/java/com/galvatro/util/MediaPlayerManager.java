/*
 * Keeps one lazily created MediaPlayer for the whole process, plus the Card it plays for, and
 * announces stops by posting an UpdateCardEvent with that card on the default EventBus. Call
 * setCard before stopping so listeners get the right card.
 */
package com.galvatro.util;

import android.media.MediaPlayer;

import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;

import de.greenrobot.event.EventBus;

public class MediaPlayerManager {

    private static MediaPlayer player;
    private static MediaPlayerManager instance;
    public Card card;

    public static MediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new MediaPlayerManager();
        }

        return instance;
    }

    public MediaPlayer getPlayer() {
        if (player == null) {
            player = new MediaPlayer();
        }

        return player;
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void setCard(Card createdCard) {
        this.card = createdCard;
    }

    /**
     * Posts the event even when no player was ever created, and the card is null if setCard was
     * never called.
     */
    public void stopAndNotify() {
        if (player != null) {
            player.stop();
        }
        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.card = card;
        EventBus.getDefault().post(updateCardEvent);
    }

    public void stopIfPlaying() {
        if (player != null && player.isPlaying()) {
            player.stop();

            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            EventBus.getDefault().post(updateCardEvent);
        }

    }
}
