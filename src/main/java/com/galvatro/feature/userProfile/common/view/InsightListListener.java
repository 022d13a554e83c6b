/*
 * Callbacks and accessors that an insight list uses to reach its host. It can read the current
 * user, organization, session manager, list title and root layout, and it reports when a card is
 * acted on, bookmarked, shared, rated or moved, or when content should open.
 */
package com.galvatro.feature.userProfile.common.view;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

public interface InsightListListener {

    User getCurrentUser();

    Organization getOrganization();

    SessionManagerService getSessionManager();

    String getListTitle();

    int getCardPosition();

    void onCardAction(Card card, String viewId);

    void onCardBookmarked(Card cardModel);

    void onCardShared(Card cardModel);

    void onCardRated(Card card, String rating);

    void navigateToContent(String contentId, String contentType, boolean showInsights, String insightsTitle);

    void onCardPositionChanged(Card card, int position);

    ConstraintLayout getRootLayout();
}
