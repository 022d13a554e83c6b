/*
 * Callbacks for the e-mail sign-up form; setEmailValidation receives whether the entered address
 * already exists.
 */
package com.galvatro.feature.signup.view;

import android.content.Context;

import com.galvatro.domain.model.Organization;

/**
 * Screen contract of SignUpWithEmailPresenter.
 */
public interface SignUpwithEmailUserView {
    Context getContext();

    Organization getOrganization();

    void showLoading();

    void hideLoading();

    void showError(String message);

    void setEmailValidation(boolean isEmailExists);
}
