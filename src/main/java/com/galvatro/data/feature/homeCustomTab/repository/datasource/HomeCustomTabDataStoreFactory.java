/*
 * Hands out the store for home custom tab data. A cloud store is created lazily from the injected
 * Cloud and reused afterwards.
 */
package com.galvatro.data.feature.homeCustomTab.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;

public class HomeCustomTabDataStoreFactory extends BaseDataStoreFactory {

    private HomeCustomTabDataStore cloudStore;

    private Cloud cloud;
    private Database database;

    @Inject
    public HomeCustomTabDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    private HomeCustomTabDataStore obtainStore() {
        // The first call builds the store, and later calls return that same instance, so every
        // caller shares one store.
        if (cloudStore == null) {
            cloudStore = new CloudHomeCustomTabDataStore(cloud);

        }
        return cloudStore;
    }

    /**
     * The only path to the store used by HomeCustomTabDataRepository.
     */
    public HomeCustomTabDataStore getDataStore() {
        return obtainStore();
    }

    public HomeCustomTabDataStore getDatabaseStore() {
        return null;
    }

}
