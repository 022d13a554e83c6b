/*
 * Stand-in for com.filestack.android.internal.UploadService from filestack-android (not served
 * here). Filestack's cloud cannot be reached from here, so nothing is uploaded: for each selection
 * in the "selectionList" extra it sends the upload broadcast the app listens for
 * ("com.filestack.android.BROADCAST_UPLOAD") with status "failed" and the selection, the way the
 * real service reports a failed upload, and then stops.
 */
package com.galvatro.feature.filestack;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

public class UploadService extends Service {

    public static final String ACTION_UPLOAD = "com.filestack.android.BROADCAST_UPLOAD";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ArrayList<?> selections = intent != null ? (ArrayList<?>) intent.getSerializableExtra("selectionList") : null;
        if (selections != null) {
            for (Object item : selections) {
                Intent result = new Intent(ACTION_UPLOAD);
                result.putExtra("status", "failed");
                if (item instanceof Selection) {
                    result.putExtra("selection", (Selection) item);
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(result);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
