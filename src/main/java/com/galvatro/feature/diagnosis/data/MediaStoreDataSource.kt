package com.galvatro.feature.diagnosis.data

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

/**
 * Recordings in a MediaStore collection ([uri], e.g. the external video collection). From Android 10
 * on a new entry stays pending (hidden from other apps) until the recording is finished.
 */
class MediaStoreDataSource(private val context: Context, val uri: Uri) : DataSource {

    override fun createFile(uri: Uri, name: String, mimeType: String, extra: ContentValues?): Uri? {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        if (extra != null) {
            values.putAll(extra)
        }
        return context.contentResolver.insert(uri, values)
    }

    override fun update(uri: Uri, values: ContentValues) {
        context.contentResolver.update(uri, values, null, null)
    }

    override fun delete(uri: Uri) {
        context.contentResolver.delete(uri, null, null)
    }
}
