package com.galvatro.data.feature.managerDashboard.repository.datastore

import android.content.Context
import com.galvatro.data.cloud.Cloud
import com.galvatro.data.database.Database
import com.galvatro.data.datastorefactory.BaseDataStoreFactory
import javax.inject.Inject

/**
 * Class used to create the manager dashboard datasource
 */
class ManagerDashboardDataStoreFactory
/**
 * The Database and Context are accepted but only the Cloud is used to build a store.
 */
@Inject
constructor(context: Context?, private val mCloud: Cloud, private val mDatabase: Database) : BaseDataStoreFactory(context) {
    // Caches the single cloud store so repeated dataStore reads return the same instance.
    private var cloudStore: CloudManagerDashboardDataStore? = null

    /**
     * Returns the cloud datasource, creating it on first use
     *
     * @return : manager dashboard datasource
     */
    val dataStore: ManagerDashboardDataStore
        get() = if (cloudStore == null)
            // The null check and assignment are not synchronized, so concurrent first reads can
            // each build a store; the last one assigned is kept.
            CloudManagerDashboardDataStore(mCloud).also { cloudStore = it }
        else
            cloudStore!!
}
