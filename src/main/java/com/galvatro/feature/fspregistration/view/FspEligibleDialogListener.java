/*
 * Callback that reacts to an action taken on the Android Dialog passed to it.
 */
package com.galvatro.feature.fspregistration.view;

import android.app.Dialog;

public interface FspEligibleDialogListener {

    void onDialogAction(Dialog dialog);

}
