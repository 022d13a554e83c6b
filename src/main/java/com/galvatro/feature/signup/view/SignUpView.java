/*
 * Callbacks for a sign-up screen. The presenter reads the target organization and session manager
 * from it, then reports the new user on success or shows an error.
 */
package com.galvatro.feature.signup.view;

import android.content.Context;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

/**
 * Screen contract of SignUpPresenter.
 */
public interface SignUpView {
    Context getContext();

    SessionManagerService getSessionManager();

    Organization getOrganization();

    void showLoading();

    void hideLoading();

    void showError(String message);

    void onSignUpSuccess(User user);
}
