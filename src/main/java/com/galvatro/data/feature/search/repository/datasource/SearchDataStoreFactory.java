/*
 * Hands out the search data stores, keeping one CloudSearchDataStore and one DBSearchDataStore per
 * factory. Each store is built from the injected dependencies on first request and reused
 * afterwards. getDataStore chooses between the two on every call, based on the current network
 * state.
 */
package com.galvatro.data.feature.search.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.util.EdDomainUtility;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SearchDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Null until getCloudStore is first called, then reused for every later call.
     */
    private CloudSearchDataStore cloudStore;
    /**
     * Null until getDbStore is first called, then reused.
     */
    private DBSearchDataStore dbStore;
    private Context context;

    private Cloud cloud;
    private Database database;
    private UserWorker userWorker;
    private Cache cache;

    @Inject
    public SearchDataStoreFactory(Context context, Cloud cloud, Database database, UserWorker userWorker, Cache cache) {
        super(context);
        this.context = context;
        this.cloud = cloud;
        this.database = database;
        this.userWorker = userWorker;
        this.cache = cache;
    }

    public SearchDataStore getDataStore() {
        // Network availability is read fresh on each call. Offline returns the database store and
        // online returns the cloud store.
        if (!EdDomainUtility.isNetworkAvailable(context))
            return getDbStore();
        else
            return getCloudStore();
    }

    public SearchDataStore getCloudStore() {
        if (cloudStore == null) {
            // Built with the same cloud, database and user worker that were injected into this
            // factory.
            cloudStore = new CloudSearchDataStore(cloud, database,userWorker);
        }
        return cloudStore;
    }

    public SearchDataStore getDbStore() {
        if (dbStore == null) {
            dbStore = new DBSearchDataStore(database);
        }
        return dbStore;
    }
}
