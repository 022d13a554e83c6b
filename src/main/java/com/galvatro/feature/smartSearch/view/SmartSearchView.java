/*
 * Declares the operations a smart search screen must offer: showing and clearing results of
 * several kinds, toggling progress, empty and error states, opening cards, and reporting the
 * outcomes of card, team and delete actions.
 */
package com.galvatro.feature.smartSearch.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.feature.smartSearch.view.fragment.SmartSearchFragment;

import java.util.List;

public interface SmartSearchView {
    Context getContext();

    void applySearchParameter(SmartSearchParameter parameter);

    void applySearchFilter(SmartSearchFilter filter);

    void clearSearchResults();

    /**
     * Takes a boxed Boolean, so null is a legal argument. An implementation that unboxes it
     * directly would throw.
     */
    void setSearchProgressVisibility(Boolean visible);

    void hideSearchResults();

    void showEmptyState();

    void showErrorMessage(String message);

    void showSearchParameter(SmartSearchParameter smartSearchParameter);

    void showSuggestions(final List<String> suggestions);

    void showResultCount(final int count);

    void showUsers(final List<User> users);

    void showCards(List<Card> cards);

    void showChannels(List<Channel> channels);

    void hideLoading();

    void showLoading();

    /**
     * Uses types nested in SmartSearchFragment, so every implementation depends on that fragment
     * class.
     */
    void openCard(Card card, SmartSearchFragment.ContentType contentType, SmartSearchFragment.AdapterType adapterType);

    void updateCardState(Card card, boolean isMarkedCompleted);

    void cardRatingCallback(Card card, boolean isFeedback);

    void showTeamsAndIndividuals(TeamsAndIndividuals teamsAndIndividuals);

    void showSearchItem(SmartSearchItem smartSearchItem);

    void hideNoInternetSheet();

    /**
     * Reports a delete outcome by card id, with a flag and a message, rather than by Card object
     * as the other card callbacks do.
     */
    void deleteCardCallback(String cardId, boolean cardDeletable, String message);

    void showSearchItemDetails(SmartSearchItem smartSearchItem);

    void updateTeamListItem(TeamListItem teamListItem, boolean isTeam, boolean isSuccess);
}
