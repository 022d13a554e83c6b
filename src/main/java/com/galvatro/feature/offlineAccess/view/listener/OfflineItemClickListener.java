/*
 * Callbacks an offline card list uses to report open, delete and cancel actions on a Card, show a
 * message, and read the current User and Organization.
 */
package com.galvatro.feature.offlineAccess.view.listener;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;

public interface OfflineItemClickListener {
    void onCardOpened(Card card);

    void onCardDeleted(Card card);

    User getUser();

    Organization getOrganization();

    void onCardCancelled(Card card);

    void showMessage(String message);
}
