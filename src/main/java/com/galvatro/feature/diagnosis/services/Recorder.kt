/*
 * Screen recording runs in one order. start obtains the consented projection, then builds and
 * prepares a MediaRecorder that writes to a descriptor opened on the output uri, then mirrors the
 * screen through a virtual display into the recorder's input surface, and finally starts
 * recording. The four nullable fields hold that chain between calls. release() tears the chain
 * down, whether start failed partway or stop finished, so the same instance can be started again
 * afterwards. pause and resume act only on the recorder held at that moment.
 */
package com.galvatro.feature.diagnosis.services

import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.ParcelFileDescriptor
import timber.log.Timber

/**
 * Records the screen into the file named by the options: a MediaProjection (from the user's
 * screen-capture consent, [start]'s result code and data) mirrored onto a virtual display whose
 * surface is a MediaRecorder's input. Every step that the device refuses makes [start] or [stop]
 * report false.
 */
class Recorder(private val context: Context) {

    /**
     * Null while idle. start sets it and release clears it, and the same holds for the three
     * fields below.
     */
    private var mediaProjection: MediaProjection? = null
    private var mediaRecorder: MediaRecorder? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var outputFd: ParcelFileDescriptor? = null

    fun start(resultCode: Int, data: Intent, options: Options): Boolean {
        return try {
            val projectionManager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            // A null projection means the consent result cannot be used. Nothing has been created
            // at this point, so returning false needs no cleanup.
            val projection = projectionManager.getMediaProjection(resultCode, data) ?: return false
            mediaProjection = projection
            val recorder = createMediaRecorder(options)
            mediaRecorder = recorder
            // The recorder's input surface exists only after prepare(), so the virtual display
            // must be created after this call.
            recorder.prepare()
            val video = options.video
            virtualDisplay = projection.createVirtualDisplay("Recorder",
                    video.resolution.width, video.resolution.height, video.virtualDisplayDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.surface, null, null)
            // Any exception thrown up to here lands in the catch, which releases whatever was
            // already assigned to the fields.
            recorder.start()
            true
        } catch (e: Exception) {
            Timber.e(e, "Screen recording could not start")
            release()
            false
        }
    }

    fun stop(): Boolean {
        return try {
            // MediaRecorder.stop() throws when the recording holds no usable data, for example
            // right after start. The result is then false, but the finally block still releases
            // everything. With no recorder the call is skipped and the result is true.
            mediaRecorder?.stop()
            true
        } catch (e: Exception) {
            Timber.e(e, "Screen recording could not stop")
            false
        } finally {
            release()
        }
    }

    fun pause() {
        // MediaRecorder pause and resume exist only from Android 7.0 (API 24). Below that these
        // calls do nothing, and recording carries on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder?.pause()
        }
    }

    fun resume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder?.resume()
        }
    }

    private fun createMediaRecorder(options: Options): MediaRecorder {
        val recorder = MediaRecorder()
        val audio = options.audio
        if (audio is AudioOptions.RecordAudio) {
            // MediaRecorder needs its sources set before the output format, and size, encoders and
            // rates set after it. That is why the audio settings are split into two steps.
            recorder.setAudioSource(audio.source)
        }
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        // The file created for the recording is opened read-write. A null descriptor throws here,
        // and start's catch then reports false.
        val fd = context.contentResolver.openFileDescriptor(options.output.uri.uri, "rw")
                ?: throw IllegalStateException("No file for the recording")
        // The recorder reads the descriptor at prepare(), so it stays open until release().
        outputFd = fd
        recorder.setOutputFile(fd.fileDescriptor)
        val video = options.video
        recorder.setVideoSize(video.resolution.width, video.resolution.height)
        recorder.setVideoEncoder(video.encoder)
        recorder.setVideoFrameRate(video.fps)
        recorder.setVideoEncodingBitRate(video.bitrate)
        if (audio is AudioOptions.RecordAudio) {
            recorder.setAudioEncoder(audio.encoder)
            recorder.setAudioSamplingRate(audio.samplingRate)
            recorder.setAudioEncodingBitRate(audio.bitRate)
        }
        return recorder
    }

    private fun release() {
        // The virtual display draws into the recorder's surface, so the display is released before
        // the recorder. Each field is nulled, so a second release does nothing.
        virtualDisplay?.release()
        virtualDisplay = null
        mediaRecorder?.release()
        mediaRecorder = null
        mediaProjection?.stop()
        mediaProjection = null
        outputFd?.close()
        outputFd = null
    }
}
