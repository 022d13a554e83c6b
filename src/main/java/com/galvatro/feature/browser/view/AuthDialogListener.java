package com.galvatro.feature.browser.view;

import android.content.DialogInterface;

/**
 * Answers of the browser's HTTP-auth and JavaScript prompt dialogs (DialogBuilderUtil): the
 * entered values on OK (password is null for a prompt), or cancel.
 */
public interface AuthDialogListener {

    void onClickPositiveButton(DialogInterface dialog, String username, String password);

    void onClickNegativeButton(DialogInterface dialog);
}
