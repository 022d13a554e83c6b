/*
 * Domain-facing announcement repository that passes every query straight to a data store obtained
 * from the factory, adding no caching or mapping of its own.
 */
package com.galvatro.data.feature.announcement.repository

import com.galvatro.data.feature.announcement.repository.datastore.AnnouncementDataStoreFactory
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository
import com.galvatro.domain.model.AnnouncementDataModel
import javax.inject.Inject
import javax.inject.Singleton
import rx.Single

@Singleton
class AnnouncementDataRepository @Inject
constructor(val mAnnouncementDataStoreFactory: AnnouncementDataStoreFactory) :
    AnnouncementRepository {

    override fun fetchAnnouncements(
        isActive: Boolean,
        scopeId: Int,
        scopeType: String,
        offset: Int,
        limit: Int): Single<AnnouncementDataModel>? {
        // A data store is requested from the factory on each call, so the factory alone decides
        // the source. The arguments pass through unchanged.
        return mAnnouncementDataStoreFactory.createDataStore().fetchAnnouncements(isActive, scopeId, scopeType, offset, limit)
    }
}
