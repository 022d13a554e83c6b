package com.galvatro.feature.diagnosis.data

import android.content.ContentValues
import android.net.Uri

/**
 * A place recordings are written to: MediaStore ([MediaStoreDataSource]) or a folder picked through
 * the Storage Access Framework ([SAFDataSource]).
 */
interface DataSource {

    /** Creates an empty file named [name] of type [mimeType] under [uri]; null when that fails. */
    fun createFile(uri: Uri, name: String, mimeType: String, extra: ContentValues?): Uri?

    fun update(uri: Uri, values: ContentValues)

    fun delete(uri: Uri)
}
