package com.galvatro.feature.pathwayList.view;

import android.content.Context;

import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.UserBadges;

/**
 * View contract for the pathway badge screen, driven by its presenter.
 */
public interface PathwayBadgeListView {
    /**
     * This shows badge details to user.
     */
    void showBadgeDetails(Badge data);

    /**
     * This shows user badges.
     */
    void showUserBadges(UserBadges badges, boolean firstPageLoad);

    /**
     * Hides loading.
     */
    void hideLoading();

    /**
     * Show loading.
     */
    void showLoading();

    /**
     * Show empty view.
     */
    void showEmptyView();

    /**
     * Show error view.
     *
     * @param message giving message string
     */
    void showError(String message);

    /**
     * Show empty view with message.
     */
    void showMessageRes(int messageResource);

    /**
     * Hide empty view.
     */
    void hideEmptyView();

    /**
     * Hide retry view.
     */
    void hideRetry();

    /**
     * Gets the context of fragment.
     */
    Context getContext();
}
