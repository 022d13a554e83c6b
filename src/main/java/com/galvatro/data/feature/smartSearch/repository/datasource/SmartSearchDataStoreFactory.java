/*
 * Supplies the search data stores, creating each one on first request and returning the same
 * instance afterwards. The cloud store receives the Cloud client and SmartSearchWorker, and the
 * database store receives the Database.
 */
package com.galvatro.data.feature.smartSearch.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.session.repository.datasource.DatabaseSessionDataStore;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker;

import javax.inject.Inject;

public class SmartSearchDataStoreFactory extends BaseDataStoreFactory {

    private final Context context;
    private final Cloud cloud;
    private final Database database;
    private final Cache cache;
    private final SmartSearchWorker smartSearchWorker;
    private CloudSmartSearchDataStore cloudDataStore;
    private DBSmartSearchDataStore dbDataStore;
    private DatabaseSessionDataStore databaseSessionDataStore;

    @Inject
    public SmartSearchDataStoreFactory(Context context, Cloud cloud, Database database,
                                       Cache cache, SmartSearchWorker smartSearchWorker) {
        // The context is also handed to BaseDataStoreFactory.
        super(context);

        this.context = context;
        this.cloud = cloud;
        this.database = database;
        this.cache = cache;
        this.smartSearchWorker = smartSearchWorker;
    }

    public SmartSearchDataStore getCloudDataStore() {
        // The store is built lazily from the collaborators given to the constructor, and later
        // calls reuse that same object.
        if (cloudDataStore == null) {
            cloudDataStore = new CloudSmartSearchDataStore(cloud, smartSearchWorker);
        }
        return cloudDataStore;
    }
    /**
     * Returns the concrete type, while getCloudDataStore returns the interface. The repository
     * calls only fetchPremiumContent on it.
     */
    public DBSmartSearchDataStore getDbDataStore() {

        if (dbDataStore == null) {
            dbDataStore = new DBSmartSearchDataStore(database);
        }
        return dbDataStore;
    }

}
