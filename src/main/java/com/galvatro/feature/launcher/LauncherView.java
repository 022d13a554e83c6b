/*
 * Callbacks through which a presenter drives the launcher screen: loading and error display, the
 * loaded organization together with its endpoint, and a Context taken from the view.
 */
package com.galvatro.feature.launcher;

import android.content.Context;

import com.galvatro.domain.model.Organization;

public interface LauncherView {

    void onStart();
    void onStop();
    void onLoginRequired();
    void showLoading();
    void showError();
    void onOrganizationLoaded(Organization organization, String endpoint);
    void hideLoading();
    void showMessage(String message);

    void showStatus(int status);

    Context getContext();
}
