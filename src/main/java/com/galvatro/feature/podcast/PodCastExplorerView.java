/*
 * Callbacks a podcast explorer screen implements: showing channels and an insight, reflecting
 * saved, liked and updated card state, and showing a message built from a result string and text.
 */
package com.galvatro.feature.podcast;

import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Insight;

import java.util.List;

public interface PodCastExplorerView {

    void showChannels(List<Channel> channels);

    void setCardSaved(Card card, boolean shouldMarkSaved);

    void showInsight(Insight insight);

    void showMessage(String result, String message);

    void onCardUpdated(Card card, UpdateCardEvent.CardUpdateState updateCardState);

    void setCardLiked(Card card, boolean shouldMarkLiked);
}
