package com.galvatro.data.feature.announcement.repository.datastore

import com.galvatro.domain.model.AnnouncementDataModel
import rx.Single

/**
 * Source of announcements for one scope, paged by offset and limit.
 */
interface AnnouncementDataStore {
    /**
     * Fetch announcements
     * for the given scope
     *
     * @return Single of AnnouncementDataModel
     */
    fun fetchAnnouncements(
        isActive: Boolean,
        scopeId: Int,
        scopeType: String,
        offset: Int,
        limit: Int): Single<AnnouncementDataModel>?
}
