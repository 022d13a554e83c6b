/*
 * The presenter drives four callbacks: a pair that toggles loading, the loaded user, and an empty
 * or failed result.
 */
package com.galvatro.feature.payment.view;

import com.galvatro.domain.model.User;

/**
 * View of {@link com.galvatro.feature.payment.presenter.PayWallPresenter}.
 */
public interface PayWallView {

    void showLoading();

    void hideLoading();

    void showUserDetails(User user);

    void onEmptyUpdate();
}
