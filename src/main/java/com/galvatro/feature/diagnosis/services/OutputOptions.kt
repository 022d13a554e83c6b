package com.galvatro.feature.diagnosis.services

/**
 * Where the recording is written: the file created for it and the kind of location it is in.
 */
data class OutputOptions(val uri: SaveUri) {

    val saveUri: SaveUri
        get() = uri
}
