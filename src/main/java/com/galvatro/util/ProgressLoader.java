package com.galvatro.util;

import android.app.Activity;
import android.app.ProgressDialog;

import java.lang.ref.WeakReference;

/**
 * A spinning progress dialog with a message. One shows at a time: showing another dismisses the
 * one before. The back key dismisses it.
 */
public final class ProgressLoader {

    private static WeakReference<ProgressDialog> current = new WeakReference<>(null);

    private ProgressLoader() {
    }

    /** Returns the dialog shown, or null when the activity is missing or going away. */
    public static ProgressDialog show(Activity activity, String message) {
        ProgressDialog previous = current.get();
        if (previous != null && previous.isShowing()) {
            previous.dismiss();
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setMessage(message);
        dialog.show();
        current = new WeakReference<>(dialog);
        return dialog;
    }
}
