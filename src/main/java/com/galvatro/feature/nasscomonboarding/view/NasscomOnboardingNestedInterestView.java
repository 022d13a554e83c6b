/*
 * Contract for the nested onboarding interest screen. It has the same loading, error, empty and
 * user-update callbacks as the top-level screen, but no topic-list or profile display.
 */
package com.galvatro.feature.nasscomonboarding.view;

import android.content.Context;

import com.galvatro.domain.model.User;

public interface NasscomOnboardingNestedInterestView {

    void setNextEnabled(boolean enabled);

    void showError(String message);

    void showEmptyView();

    void showRetry();

    void showLoading();

    void hideLoading();

    void showNoInterests();

    Context getContext();


    void onUserUpdated(boolean isUserUpdated, User user);

    void showMessageRes(int mgRes);

}
