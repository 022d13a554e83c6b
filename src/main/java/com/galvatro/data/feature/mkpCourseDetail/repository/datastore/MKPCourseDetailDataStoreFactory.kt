package com.galvatro.data.feature.mkpCourseDetail.repository.datastore

import android.content.Context
import com.galvatro.data.cloud.Cloud
import com.galvatro.data.datastorefactory.BaseDataStoreFactory
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Create an instance of a DataStore based context and cloud controller
 */

@Singleton
class MKPCourseDetailDataStoreFactory @Inject constructor(val mContext: Context, val mCloud: Cloud) : BaseDataStoreFactory(mContext) {
    /**
     * Always builds a new cloud store; context is only handed to the base factory and never
     * chooses another source.
     */
    fun createDataStore(): MKPCourseDetailDataStore {
        return CloudMKPCourseDataStore(mCloud)
    }
}
