package com.galvatro.feature.diagnosis.services

/**
 * Whether a recording takes sound, and with which MediaRecorder settings.
 */
sealed class AudioOptions {

    /**
     * @param source a MediaRecorder.AudioSource (1 = MIC)
     * @param samplingRate in Hz
     * @param encoder a MediaRecorder.AudioEncoder (3 = AAC)
     * @param bitRate in bits per second
     */
    data class RecordAudio(val source: Int,
                           val samplingRate: Int,
                           val encoder: Int,
                           val bitRate: Int) : AudioOptions()

    object NoAudio : AudioOptions()
}
