/*
 * Video encoding settings; only resolution and virtualDisplayDpi have no defaults, so callers must
 * always give both.
 */
package com.galvatro.feature.diagnosis.services

import android.media.MediaRecorder

data class VideoOptions(val resolution: Resolution,
                   val encoder: Int = MediaRecorder.VideoEncoder.H264,
                   val fps: Int = 30,
                   val bitrate: Int = 7130317,
                   val virtualDisplayDpi: Int)
