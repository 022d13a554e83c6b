/*
 * Declares the callbacks through which curate screens report card selection, state changes,
 * removals, acceptance and submitted reasons to their host. It also declares the accessors they
 * use to read the user, organization, session manager and cards grouped by CurateStateEnum.
 */
package com.galvatro.feature.curate.interfaces;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CurateStateEnum;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

import java.util.ArrayList;
import java.util.HashMap;

public interface CurateChannelContentListener {

    void onContentIdsReceived(ArrayList<String> ids);

    void onCardSelected(Card card);

    /**
     * isBounce is a boxed Boolean, so callers may pass null and implementers must handle that.
     */
    void onCardStateUpdated(CurateStateEnum state, Card card, Boolean isBounce);

    void onCardStateUpdatedWithMessage(CurateStateEnum state, Card card, String message);

    void onCardRemoved(Card card);

    void onCardAccepted(Card card);

    void onCardStateChanged(CurateStateEnum state, Card card);

    void onCardReasonSubmitted(Card card, String reason);

    User getUser();

    /**
     * Returns a mutable map keyed by curate state, each entry holding that state's card list.
     */
    HashMap<CurateStateEnum, ArrayList<Card>> getCardsByState();

    Organization getOrganization();

    SessionManagerService getSessionManager();
}
