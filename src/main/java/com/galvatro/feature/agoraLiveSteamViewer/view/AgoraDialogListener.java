/*
 * Callback for a dialog's positive button, receiving the dialog that was clicked.
 */
package com.galvatro.feature.agoraLiveSteamViewer.view;

import android.content.DialogInterface;

public interface AgoraDialogListener {

    void onClickPositiveButton(DialogInterface dialogInterface);
}
