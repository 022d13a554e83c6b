/*
 * Pairs a Media.MediaState value with the card id and media id.
 */
package com.galvatro.domain.feature.card.event;

import com.media.controller.Media;

public class MediaCardEvent {

    public Media.MediaState mediaState;

    public String cardId;

    public String mediaId;

}
