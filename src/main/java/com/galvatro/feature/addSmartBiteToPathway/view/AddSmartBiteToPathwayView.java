package com.galvatro.feature.addSmartBiteToPathway.view;

import android.content.Context;

import com.galvatro.domain.model.Card;

import java.util.List;

/**
 * Contract the presenter drives; all calls are expected on the UI thread because they touch
 * widgets.
 */
public interface AddSmartBiteToPathwayView {

    /**
     * Show a loading list.
     */
    void showLoading();

    /**
     * Hide a loading list.
     */
    void hideLoading();

    /**
     * Show the state for a missing internet connection.
     */
    void showNoInternet();

    /**
     * Show loaded data.
     *
     * @param userList The cards that will be shown.
     */
    void showCards(List<Card> userList);

    /**
     * Render a user information message in the UI.
     *
     * @param message The message to be shown.
     */
    void showMessage(String message);

    /**
     * Get a {@link Context}
     */
    Context getContext();

    void showEmptyState();

    void hideEmptyState();

    void showCount(int totalCount);
}
