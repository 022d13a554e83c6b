/*
 * Fetches announcements through Cloud and turns the returned entity into a domain model with
 * AnnouncementMapper.mapDataModel.
 */
package com.galvatro.data.feature.announcement.repository.datastore

import com.galvatro.data.cloud.Cloud
import com.galvatro.data.feature.announcement.mapper.AnnouncementMapper
import com.galvatro.domain.model.AnnouncementDataModel
import rx.Single

class CloudAnnouncementDataStore(private val mCloud: Cloud) : AnnouncementDataStore {

    override fun fetchAnnouncements(
        isActive: Boolean,
        scopeId: Int,
        scopeType: String,
        offset: Int,
        limit: Int): Single<AnnouncementDataModel>? {
        // The mapping runs only when the Single emits, and errors from Cloud pass through map
        // untouched. A null entity still becomes a default model.
        return mCloud.fetchAnnouncements(isActive, scopeId, scopeType, offset, limit)
            .map { AnnouncementMapper.mapDataModel(it) }
    }
}
