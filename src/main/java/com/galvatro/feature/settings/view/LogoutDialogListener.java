package com.galvatro.feature.settings.view;

import android.app.Dialog;

/**
 * Told when the user confirms logout in the logout dialog (DialogBuilderUtil.showLogoutDialog).
 */
public interface LogoutDialogListener {

    void onLogoutClick(Dialog dialog);
}
