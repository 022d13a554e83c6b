package com.galvatro.feature.diagnosis.services

/**
 * Where a screen recording is saved: the MediaStore video collection or a folder picked through the
 * Storage Access Framework. The lower-cased name ("media_store", "saf") is what the save-location
 * preference stores.
 */
enum class UriType {
    MEDIA_STORE,
    SAF
}
