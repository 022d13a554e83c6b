package com.galvatro.feature.diagnosis.data

import android.content.ContentValues
import android.net.Uri

/**
 * Creates, updates and deletes the recording files through the data source of the save location.
 */
class DataManager(private val dataSource: DataSource) {

    fun createFile(uri: Uri, name: String, mimeType: String, extra: ContentValues?): Uri? =
            dataSource.createFile(uri, name, mimeType, extra)

    fun update(uri: Uri, values: ContentValues) = dataSource.update(uri, values)

    fun delete(uri: Uri) = dataSource.delete(uri)
}
