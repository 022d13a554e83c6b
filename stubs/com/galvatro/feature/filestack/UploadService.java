/*
 * Stand-in for com.filestack.android.internal.UploadService from filestack-android (not served
 * here). Filestack's cloud cannot be reached from here, so the files go to the stand-in server
 * (stubs/server, the host name resolves through stubs/server/hosts): off the main thread, for each
 * selection in the "selectionList" extra it reads the picked file (its content or file Uri, else
 * its path) and POSTs the bytes to UPLOAD_URL with the API key of Util's Config (and its policy and
 * signature when it has them). The server keeps the bytes and answers the handle it gave them.
 * Then it sends the upload broadcast the app listens for ("com.filestack.android.BROADCAST_UPLOAD")
 * with the selection and the "uploadingType" it was started with: status "complete" and a FileLink
 * of that handle in "fileLink", or status "failed" when the file cannot be read or the request
 * fails. It stops when the last selection is done.
 */
package com.galvatro.feature.filestack;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.filestack.Config;
import com.filestack.FileLink;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadService extends Service {

    public static final String ACTION_UPLOAD = "com.filestack.android.BROADCAST_UPLOAD";
    /** The stand-in server's store endpoint (stubs/server/README.md, "Filestack store"). */
    static final String UPLOAD_URL = "https://filestack.standin.localhost:8089/api/store/S3";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ArrayList<?> selections = intent != null ? (ArrayList<?>) intent.getSerializableExtra("selectionList") : null;
        String uploadingType = intent != null ? intent.getStringExtra("uploadingType") : null;
        worker.execute(() -> {
            if (selections != null) {
                for (Object item : selections) {
                    Selection selection = item instanceof Selection ? (Selection) item : null;
                    String handle = selection != null ? upload(selection) : null;
                    Intent result = new Intent(ACTION_UPLOAD);
                    result.putExtra("status", handle != null ? "complete" : "failed");
                    result.putExtra("uploadingType", uploadingType);
                    if (selection != null) {
                        result.putExtra("selection", selection);
                    }
                    if (handle != null) {
                        result.putExtra("fileLink", new FileLink(handle));
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result);
                }
            }
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    /** Sends the selection's bytes to the store endpoint; the handle answered, or null on any failure. */
    private String upload(Selection selection) {
        try {
            byte[] bytes;
            try (InputStream in = open(selection)) {
                bytes = in.readAllBytes();
            }
            Config config = Util.getConfig();
            StringBuilder url = new StringBuilder(UPLOAD_URL).append("?key=").append(encode(config != null ? config.getApiKey() : null));
            if (config != null && config.hasSecurity()) {
                url.append("&policy=").append(encode(config.getPolicy())).append("&signature=").append(encode(config.getSignature()));
            }
            if (selection.getName() != null) {
                url.append("&filename=").append(encode(selection.getName()));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type",
                        selection.getMimeType() != null ? selection.getMimeType() : "application/octet-stream");
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
                if (connection.getResponseCode() / 100 != 2) {
                    return null;
                }
                try (InputStream in = connection.getInputStream()) {
                    JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                    return answer.has("handle") ? answer.get("handle").getAsString() : null;
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private InputStream open(Selection selection) throws Exception {
        Uri uri = selection.getUri();
        if (uri != null && "content".equals(uri.getScheme())) {
            return getContentResolver().openInputStream(uri);
        }
        return new FileInputStream(uri != null && uri.getPath() != null ? uri.getPath() : selection.getPath());
    }

    private static String encode(String value) throws Exception {
        return URLEncoder.encode(value != null ? value : "", "UTF-8");
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
