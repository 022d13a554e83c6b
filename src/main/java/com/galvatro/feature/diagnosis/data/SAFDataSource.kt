package com.galvatro.feature.diagnosis.data

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract

/**
 * Recordings in a folder the user picked through the Storage Access Framework ([uri] is the tree
 * uri of that folder). Documents have no media columns, so [update] has nothing to write.
 */
class SAFDataSource(private val context: Context, val uri: Uri) : DataSource {

    override fun createFile(uri: Uri, name: String, mimeType: String, extra: ContentValues?): Uri? {
        val folder = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri))
        return DocumentsContract.createDocument(context.contentResolver, folder, mimeType, name)
    }

    override fun update(uri: Uri, values: ContentValues) {
    }

    override fun delete(uri: Uri) {
        DocumentsContract.deleteDocument(context.contentResolver, uri)
    }
}
