/*
 * Chooses the data store for announcement queries. The context goes only to the base factory, and
 * createDataStore always builds a new cloud-backed store around the injected Cloud.
 */
package com.galvatro.data.feature.announcement.repository.datastore

import android.content.Context
import com.galvatro.data.cloud.Cloud
import com.galvatro.data.datastorefactory.BaseDataStoreFactory
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnnouncementDataStoreFactory @Inject constructor(val mContext: Context, val mCloud: Cloud)
    : BaseDataStoreFactory(mContext) {

    /**
     * Create an instance of a Data Source
     *
     * @return AnnouncementDataStore
     */
    fun createDataStore(): AnnouncementDataStore {
        return CloudAnnouncementDataStore(mCloud)
    }
}
