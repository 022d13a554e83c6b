/*
 * Chooses which pathway store answers a card-page request and keeps one lazily created instance of
 * each of the three stores. selectStore prefers the cache, then the database, then the cloud, and
 * forceRefresh skips both local checks.
 */
package com.galvatro.data.feature.pathway.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PathwayDataStoreFactory extends BaseDataStoreFactory {
    private Cloud cloud;
    private Database database;
    private Cache cache;
    private UserWorker userWorker;

    private CachePathwayDataStore cacheStore;
    private DBPathwayDataStore dbStore;
    private CloudPathwayDataStore cloudStore;

    @Inject
    public PathwayDataStoreFactory(Context context, Cloud cloud, Database database,
                                   Cache cache, UserWorker userWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.cache = cache;
        this.userWorker = userWorker;
    }

    public PathwayDataStore getCacheStore() {
        if (cacheStore == null) cacheStore = new CachePathwayDataStore(cache);
        return cacheStore;
    }

    public PathwayDataStore getCloudStore() {
        // The first call builds the store and later calls return that same object. The cloud store
        // writes into the same Cache that the cache store reads.
        if (cloudStore == null) cloudStore = new CloudPathwayDataStore(cloud, cache, userWorker);
        return cloudStore;
    }

    public PathwayDataStore getDbStore() {
        if (dbStore == null) dbStore = new DBPathwayDataStore(database);
        return dbStore;
    }

    public PathwayDataStore selectStore(int uid, int filterId, int page, int pageSize, boolean forceRefresh,
                                         String sortBy, String filterRequest) {
        // Example: with forceRefresh false and the page size downloaded, cached is true, the
        // database is never queried and the cache store is returned. If the cache misses and
        // hasInsights is true, the database store is returned. With forceRefresh true, both flags
        // are false and the cloud store is used.
        boolean cached = !forceRefresh && cache.isCardDownloaded(pageSize);
        boolean saved = !cached && !forceRefresh && database.hasInsights(uid, filterId, page, pageSize, sortBy, filterRequest);
        return cached ? getCacheStore() : saved ? getDbStore() : getCloudStore();
    }
}
