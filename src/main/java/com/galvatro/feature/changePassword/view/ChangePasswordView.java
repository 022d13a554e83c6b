package com.galvatro.feature.changePassword.view;

import android.content.Context;

/**
 * The change-password screen, as ChangePasswordPresenter reports to it. hideLoading, showMessage
 * and getContext come from the screen's LoadDataFragment.
 */
public interface ChangePasswordView {

    /** The password was changed. */
    void onSuccess();

    void hideLoading();

    void showMessage(String message);

    Context getContext();
}
