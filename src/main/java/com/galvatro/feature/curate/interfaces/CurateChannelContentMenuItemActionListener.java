/*
 * Declares the callbacks fired by card menu actions: delete, accept, reject or promote one card,
 * plus updates to the state-grouped card map and to the selected ids.
 */
package com.galvatro.feature.curate.interfaces;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CurateStateEnum;

import java.util.ArrayList;
import java.util.HashMap;

public interface CurateChannelContentMenuItemActionListener {

    void onMenuCardsUpdated(HashMap<CurateStateEnum, ArrayList<Card>> cardsMap);

    void onMenuIdsSelected(ArrayList<String> ids);

    void onMenuDelete(Card card);

    void onMenuAccept(Card card);

    void onMenuReject(Card card);

    void onMenuPromote(Card card);

}
