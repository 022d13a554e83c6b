/*
 * Implementers expose a SessionManagerService and a Card, show share options or a Card preview,
 * handle a submit click and close the screen.
 */
package com.galvatro.feature.createInsight;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.service.SessionManagerService;

public interface CardCreationActivityCallback {
    SessionManagerService getSessionManagerService();

    void showShareOptions(String orgId, boolean needCompleteOption, boolean isPortalEnabled);

    void showCardPreview(Card card);

    void closeScreen();

    void onSubmitClicked();

    Card getCard();
}
