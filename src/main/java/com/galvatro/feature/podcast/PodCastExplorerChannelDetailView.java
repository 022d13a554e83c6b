/*
 * Display contract for a channel detail screen, taking one channel and a list of cards.
 */
package com.galvatro.feature.podcast;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;

import java.util.List;

public interface PodCastExplorerChannelDetailView {

    void showChannel(Channel channel);
    void showCards(List<Card> cards);
}
