/*
 * Callbacks for joining an organization from a link. The presenter shows loading, errors and
 * messages, reports the verified organization and then the signed-up user, and finally asks to
 * navigate into the organization.
 */
package com.galvatro.feature.signup.view;

import android.content.Context;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

/**
 * Screen contract of SignUpToOrgPresenter (joining an organisation from a sign-up link).
 */
public interface SignUpToOrgView {
    Context getContext();

    SessionManagerService getSessionManager();

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showMessage(String message);

    void onOrgVerified(Organization organization);

    void onUserSignedUp(User user);

    void navigateToOrg(Organization organization);
}
