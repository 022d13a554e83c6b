// Stand-in for com.galvatro.feature.perfectPitch.service.SpeechService, the app's Google Cloud Speech
// streaming-recognition service (built on the gRPC Cloud Speech API sample; no served package provides
// it here). Plain stand-in: a bindable Service with only the members its callers use; it recognizes
// nothing and tells the listener so through onError.
package com.galvatro.feature.perfectPitch.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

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

    /** Prepares for recognition; the stand-in has nothing to prepare. */
    public void startListening() {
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
