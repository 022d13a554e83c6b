/*
 * Builds the FSP registration data store for the repository, with the injected Context passed on
 * to the base factory.
 */
package com.galvatro.data.feature.fspRegistration.repository.datastore

import android.content.Context

import com.galvatro.data.cloud.Cloud
import com.galvatro.data.datastorefactory.BaseDataStoreFactory

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FspRegistrationDataStoreFactory @Inject constructor(val mContext: Context,
                                                          val mCloud: Cloud) : BaseDataStoreFactory(mContext) {

    /**
     * Every call builds a new cloud-backed store that shares the single injected Cloud.
     */
    fun createDataStore(): FspRegistrationDataStore = CloudFspRegistrationDataStore(mCloud)
}
