package com.galvatro.feature.publishVideoStreaming.view.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * The "copy link" entry that PresentationUtility adds to the share chooser for a live-stream
 * invitation: the intent's data is the invitation URL. It puts the URL on the clipboard and
 * closes at once, showing nothing of its own.
 */
public class CopyToClipboardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent() != null ? getIntent().getData() : null;
        if (uri != null) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, uri.toString()));
            }
        }
        finish();
    }
}
