/*
 * Callbacks a token-confirmation presenter drives. It shows loading and errors, can open a dialog
 * carrying the token and host, and ends in one of three ways: continue with an organization, go to
 * sign-in, or go home. It also reports the loaded user and organization.
 */
package com.galvatro.feature.signup.view;

import android.content.Context;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

/**
 * Screen contract of SignUpConfirmAuthenticationTokenPresenter (confirming a sign-up auth token).
 */
public interface SignUpConfirmAuthenticationTokenView {
    Context getContext();

    SessionManagerService getSessionManager();

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showDialog(String authToken, String host);

    void proceedWithOrganization(Organization organization, String authToken, String host);

    void navigateToSignIn();

    void navigateToHome();

    void onUserAndOrganizationLoaded(User user, Organization organization);
}
