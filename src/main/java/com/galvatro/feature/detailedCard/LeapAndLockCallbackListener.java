/*
 * Callback interface that hands a Dialog to its implementer when an action occurs.
 */
package com.galvatro.feature.detailedCard;

import android.app.Dialog;

public interface LeapAndLockCallbackListener {
    void onDialogAction(Dialog dialog);
}
