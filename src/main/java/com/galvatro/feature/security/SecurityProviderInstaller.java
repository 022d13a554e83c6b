/*
 * Installs or updates the Google Play services security provider when the app was installed from
 * the Play Store, and otherwise reports success straight away. The class is its own
 * ProviderInstaller listener and forwards each outcome to the wrapped listener, which may be null.
 * On failure it posts a Play services error notification. For user-resolvable errors it shows a
 * dialog and reports the failure only once that dialog is cancelled; for other errors it reports
 * at once.
 */
package com.galvatro.feature.security;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.util.PresentationUtility;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

import timber.log.Timber;

public class SecurityProviderInstaller implements ProviderInstaller.ProviderInstallListener {
    public SecurityProviderInstaller(Activity activity, ProviderInstaller.ProviderInstallListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Request code given to the error dialog, so the resolution result comes back to the
     * activity's onActivityResult under this value.
     */
    public static final int ERROR_DIALOG_REQUEST_CODE = 1;
    private Activity activity;

    private ProviderInstaller.ProviderInstallListener listener;

    private void onErrorDialogDismissed(int errorCode, Intent recoveryIntent, DialogInterface dialog) {
        notifyProviderInstallFailed(errorCode, recoveryIntent);
    }

    private void notifyProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        if (listener != null) {
            listener.onProviderInstallFailed(errorCode, recoveryIntent);
        }
    }

    /**
     * installIfNeededAsync answers through onProviderInstalled or onProviderInstallFailed on this
     * object. If the store check or the call throws, the exception is only logged, and only once
     * settings are loaded; the listener then gets no callback at all.
     */
    public void installSecurityProvider() {
        try {
            if (PresentationUtility.isAppInstalledFromPlayStore(activity)) {
                ProviderInstaller.installIfNeededAsync(activity, this);
            } else if (listener != null) {
                listener.onProviderInstalled();
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in installSecurityProvider ==>> %s ", ex.getMessage());
            }
        }
    }

    @Override
    public void onProviderInstalled() {
        if (listener != null) {
            listener.onProviderInstalled();
        }
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        try {
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            availability.showErrorNotification(activity, errorCode);
            // For resolvable errors the failure callback moves into the dialog's cancel listener,
            // and the dialog argument is not used.
            if (availability.isUserResolvableError(errorCode)) {
                availability.showErrorDialogFragment(activity, errorCode, ERROR_DIALOG_REQUEST_CODE,
                        dialog -> onErrorDialogDismissed(errorCode, recoveryIntent, dialog));
            } else {
                notifyProviderInstallFailed(errorCode, recoveryIntent);
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onProviderInstallFailed ==>> %s ", ex.getMessage());
            }
            notifyProviderInstallFailed(errorCode, recoveryIntent);
        }
    }
}
