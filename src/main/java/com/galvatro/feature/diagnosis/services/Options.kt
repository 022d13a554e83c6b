package com.galvatro.feature.diagnosis.services

/**
 * Everything one screen recording needs: the video settings, the audio settings and where the
 * file goes.
 */
data class Options(val video: VideoOptions,
                   val audio: AudioOptions,
                   val output: OutputOptions)
