// Stand-in for com.galvatro.feature.perfectPitch.service.SpeechService, the app's Google Cloud Speech
// streaming-recognition service (built on the gRPC Cloud Speech API sample; no served package provides
// it here). Plain stand-in: a bindable Service with only the members its callers use. It has no
// microphone or audio to listen to, so startListening() tells the listener at once (posted on the main
// looper, as the service's callbacks arrive later) that the speech has ended; it recognizes nothing
// and tells the listener so through onError.
package com.galvatro.feature.perfectPitch.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class SpeechService extends Service {

    /** OAuth scope the access token is requested for (Cloud Platform, as the Cloud Speech API needs). */
    public static final List<String> SCOPES =
            Collections.singletonList("https://www.googleapis.com/auth/cloud-platform");

    public interface SpeechServiceListener {

        /** The speech in the recording has ended. */
        void onSpeechEnded();

        /** Text recognized from the speech. */
        void onSpeechRecognized(String text);

        /** Recognition failed. */
        void onError(Exception e);
    }

    private final SpeechBinder binder = new SpeechBinder();
    private SpeechServiceListener listener;

    public static SpeechService fromBinder(IBinder binder) {
        return ((SpeechBinder) binder).getService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setListener(SpeechServiceListener listener) {
        this.listener = listener;
    }

    /** Listens for speech; with nothing to listen to, the speech ends at once. */
    public void startListening() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSpeechEnded();
            }
        });
    }

    /** Recognizes speech in the audio at a cloud storage link. */
    public void processLink(String link) {
        notifyUnavailable();
    }

    /** Recognizes speech in an audio stream. */
    public void processStream(InputStream stream) {
        notifyUnavailable();
    }

    /** Drops the listener; no more callbacks after this. */
    public void release() {
        listener = null;
    }

    private void notifyUnavailable() {
        if (listener != null) {
            listener.onError(new UnsupportedOperationException("Speech recognition is not available in this build"));
        }
    }

    private class SpeechBinder extends Binder {
        SpeechService getService() {
            return SpeechService.this;
        }
    }
}
