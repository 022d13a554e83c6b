/*
 * Contract that SingleSignOnPresenter drives: the view supplies the Context and
 * SessionManagerService, shows loading, and learns the outcome through onLoginSuccess or
 * onUserError.
 */
package com.galvatro.feature.login.view;

import android.content.Context;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

public interface SingleSignOnLauncherView {

    Context getContext();

    void showLoading();

    void showMessageRes(int message);

    void hideProgress();

    void onLoginComplete();

    void showSignInForm();

    void showOrganizationList();

    void showErrorMessage(String message);

    SessionManagerService getSessionManager();

    /**
     * Called after the session is saved, with the organization returned by the organization login.
     */
    void onLoginSuccess(User user, Organization organization);

    /**
     * Called when the sign-on chain fails.
     */
    void onUserError();

}
