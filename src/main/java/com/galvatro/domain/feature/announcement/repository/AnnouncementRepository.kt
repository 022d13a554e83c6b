/*
 * Declares how a page of announcements, filtered by active flag and scope, is fetched as a
 * nullable Single.
 */
package com.galvatro.domain.feature.announcement.repository

import com.galvatro.domain.model.AnnouncementDataModel

import rx.Single

interface AnnouncementRepository {

    /**
     * @return **Single**<[AnnouncementDataModel]>
     */
    fun fetchAnnouncements(
        isActive: Boolean,
        scopeId: Int,
        scopeType: String,
        offset: Int,
        limit: Int
    ): Single<AnnouncementDataModel>?
}
