/*
 * Hands out registration data stores; createDataStore always builds a new
 * CloudProgramRegistrationDataStore over the shared injected Cloud, and the Context goes to
 * BaseDataStoreFactory.
 */
package com.galvatro.data.feature.programRegistration.repository.datastore

import android.content.Context
import com.galvatro.data.cloud.Cloud
import com.galvatro.data.datastorefactory.BaseDataStoreFactory
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProgramRegistrationDataSourceFactory @Inject constructor(
    val mContext: Context, val mCloud: Cloud) : BaseDataStoreFactory(mContext) {

    fun createDataStore(): ProgramRegistrationDataStore {
        return CloudProgramRegistrationDataStore(mCloud)
    }
}
