/*
 * Runs one screen recording through the stopped, recording and paused states. The state lives in
 * the shared holder from RecorderState rather than in this instance. start reads the activity
 * result from the intent's extras and creates a Recorder. pause and resume add up the time spent
 * recording. stop closes the recorder, finalizes the MediaStore entry on success, and always
 * clears the recorder, so start must come before pause, resume or stop do anything.
 */
package com.galvatro.feature.diagnosis.services

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore

import com.galvatro.feature.diagnosis.data.DataManager

class RecordingSession(
        val context: Context,
        val options: Options,
        private val dataManager: DataManager) {

    /**
     * Reset on each start and resume, so while recording the total time is elapsedTime plus the
     * time since startTime.
     */
    var startTime = 0L
    var elapsedTime = 0L

    private var recorder: Recorder? = null

    fun start(intent: Intent): Boolean {
        val state = getState()

        // start acts only when stopped; in the recording or paused state it changes nothing and
        // still returns true.
        if (state == RecorderState.State.STOPPED) {
            // A missing result intent fails the start, while a missing result code falls back to
            // -1.
            val activityResultIntent = intent.getParcelableExtra<Intent>("recorder_intent_data") ?: return false
            val activityResultCode = intent.getIntExtra("recorder_intent_result", -1)

            val recorder = Recorder(context)

            // try to create the real recording
            if (recorder.start(activityResultCode, activityResultIntent, options)) {
                this.startTime = System.currentTimeMillis()
                setState(RecorderState.State.RECORDING)
                this.recorder = recorder
            } else {
                // On failure no recorder is kept, so pause and resume keep returning false.
                setState(RecorderState.State.STOPPED)
                return false
            }
        }
        return true
    }

    fun stop(): Boolean {
        val recorder = this.recorder
        val state = getState()

        // The MediaStore entry is updated only after a successful stop. Either way the recorder is
        // dropped, the state becomes stopped, and true is returned.
        if (recorder != null && (state == RecorderState.State.RECORDING || state == RecorderState.State.PAUSED)) {
            val success = recorder.stop()

            if (success) {
                // finalize the media store entry
                val date = System.currentTimeMillis()
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DATE_ADDED, date / 1000 )
                // DATE_ADDED and DATE_MODIFIED both get seconds, e.g. 1700000000123
                // ms becomes 1700000000.
                values.put(MediaStore.MediaColumns.DATE_MODIFIED, date / 1000 )

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    // On Android 10 and above, clearing IS_PENDING makes the finished file visible
                    // to other apps.
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                }

                dataManager.update(options.output.uri.uri, values)
            }
        }
        this.recorder = null

        setState(RecorderState.State.STOPPED)
        return true
    }

    fun pause(): Boolean {
        if (recorder == null) return false

        when (getState()) {
            RecorderState.State.RECORDING -> {
                // pause recording
                recorder!!.pause()

                // update elapsed time spent
                elapsedTime += (System.currentTimeMillis() - startTime)

                setState(RecorderState.State.PAUSED)
            }
            // Pausing an already paused session changes nothing and counts as success.
            RecorderState.State.PAUSED -> {}
            RecorderState.State.STOPPED -> return false
        }
        return true
    }

    fun resume(): Boolean {
        if (recorder == null) return false

        when (getState()) {
            RecorderState.State.PAUSED -> {
                // resume recording
                recorder!!.resume()

                // start time is now
                this.startTime = System.currentTimeMillis()

                setState(RecorderState.State.RECORDING)
                return true
            }
            RecorderState.State.STOPPED -> return false
            RecorderState.State.RECORDING -> return true
        }
    }

    fun setState(state: RecorderState.State){
        RecorderState.stateHolder()
                .update(state)
    }

    fun getState(): RecorderState.State {
        // Having no stored state counts as stopped.
        return RecorderState.stateHolder()
                .current() ?: RecorderState.State.STOPPED
    }
}
