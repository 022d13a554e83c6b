/*
 * Screen callbacks for an organization login: access to a Context, loading and progress, messages,
 * showing an organization or its details, and moving to the sign-in form or the organization list.
 */
package com.galvatro.feature.login.view;

import android.content.Context;

import com.galvatro.domain.model.Organization;

public interface LoginToOrgView {

    Context getContext();

    void showLoading();

    void showMessageRes(int message);

    void onLoginComplete();

    void showOrganization(Organization organization);

    void hideProgress();

    void showSignInForm();

    void showOrganizationList();

    void showErrorMessage(String message);

    void showOrganizationDetails(Organization organization);
}
