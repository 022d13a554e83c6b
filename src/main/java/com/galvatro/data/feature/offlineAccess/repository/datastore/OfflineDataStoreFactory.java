/*
 * Supplies the offline data store. It holds the injected Database and creates one
 * DBOfflineDataStore from it on first request.
 */
package com.galvatro.data.feature.offlineAccess.repository.datastore;

import android.content.Context;

import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OfflineDataStoreFactory extends BaseDataStoreFactory {

    private Database database;
    private DBOfflineDataStore dataStore;

    @Inject
    public OfflineDataStoreFactory(Context context,
                                   Database database) {
        // Passes the context to BaseDataStoreFactory.
        super(context);
        this.database = database;
    }

    /**
     * The store is created on the first call and the same instance is returned after that, so
     * every caller of this factory shares one store.
     */
    public OfflineDataStore getDataStore() {
        if (dataStore == null) {
            dataStore = new DBOfflineDataStore(database);
        }
        return dataStore;
    }
}
