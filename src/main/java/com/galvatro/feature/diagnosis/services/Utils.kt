/*
 * Builds the Options for a recording session. It picks a save location and creates an mp4 file
 * with a timestamped name through DataManager. The video is sized to the screen, and audio is
 * included only when the "record_audio" preference is true. Returns null if the file cannot be
 * created.
 */
package com.galvatro.feature.diagnosis.services

import android.content.Context
import android.os.Build
import android.provider.MediaStore

import com.galvatro.feature.diagnosis.data.DataManager
import com.galvatro.feature.diagnosis.utilities.Helper
import com.galvatro.util.PresentationUtility

fun Helper.buildRecordingOptions(context: Context, dataManager: DataManager): Options? {

    // if we are using < Android 10, we update to media store on save
    // so we can just save to wherever
    var saveUri = SaveUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, UriType.MEDIA_STORE)
    // Below Android 10, the location comes from getSaveUri, which must not return null.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        saveUri = this.getSaveUri()!!
    }

    // create the video file
    val createdUri = dataManager.createFile(saveUri.uri,
            createTimestampedFileName(),
            "video/mp4", null) ?: return null


    val screenSize = getScreenSize()
    val videoOptions = VideoOptions(Resolution(screenSize.first, screenSize.second),
                                    virtualDisplayDpi = displayMetrics.densityDpi)
    val audioOptions = if (PresentationUtility.getPreferenceBoolean(context,
                    "record_audio", false)) {
        AudioOptions.RecordAudio(1, 44100, 3, 128000)
    } else {
        AudioOptions.NoAudio
    }



    return Options(videoOptions,
            audioOptions,
            OutputOptions( SaveUri(createdUri, saveUri.type)))
}
