/*
 * Screen callbacks for a user login. The view hands out two Contexts, the chosen Organization and
 * a SessionManagerService. It takes loading and progress changes, messages, sign-in enabling,
 * session expiry and the fetched user, and it moves between the sign-in form, the login form and
 * the organization list.
 */
package com.galvatro.feature.login.view;

import android.content.Context;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

public interface LoginUserView {

    Context getContext();

    Context getViewContext();

    void showLoading();

    void showMessageRes(int message);

    void onLoginComplete();

    void hideProgress();

    void setSignInEnabled(boolean isEnable);

    void showSignInForm();

    Organization getOrganization();

    void showOrganizationList();

    void showErrorMessage(String message);

    void onSessionExpired();

    void showLoginForm();

    SessionManagerService getSessionManager();

    void showUser(User user);
}
