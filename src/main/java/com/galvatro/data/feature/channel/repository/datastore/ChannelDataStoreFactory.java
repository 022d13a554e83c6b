/*
 * Creates and keeps the three channel data stores (cloud, database and cache) and decides, per
 * call, whether channel filtering reads the Database or goes to the Cloud. Each getter builds its
 * store on first use and returns that same instance afterwards. As a result, all stores share one
 * Cloud, Database, Cache and ChannelWorker.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.channel.worker.ChannelWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ChannelDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Each store field stays null until its getter first runs and is never reset afterwards.
     */
    private CloudChannelDataStore cloudStore;
    private DBChannelDataStore dbStore;
    private CacheChannelDataStore cacheStore;

    private Cloud cloud;
    private Database database;
    private Cache cache;
    private ChannelWorker worker;

    @Inject
    public ChannelDataStoreFactory(Context context,
                                   Cloud api,
                                   Database data,
                                   Cache storage,
                                   ChannelWorker worker) {
        super(context);
        cloud = api;
        database = data;
        cache = storage;
        this.worker = worker;
    }

    public ChannelDataStore chooseStore(int lastUpdated, int status, int visibility, boolean changes,boolean filterValuesAndKey) {
        // If changes is true, the && short-circuits to the cloud store without calling the
        // database. If changes is false, the result of saveCourseProgress decides, and true
        // selects the DB store.
        boolean store = !changes && database.saveCourseProgress(lastUpdated, status, visibility,filterValuesAndKey);
        return store ? getDbStore() : getCloudStore();
    }

    public ChannelDataStore getCacheStore() {
        if (cacheStore == null) {
            // Database goes first and Cache second, matching CacheChannelDataStore's constructor
            // order.
            cacheStore = new CacheChannelDataStore(database, cache);
        }
        return cacheStore;
    }

    public ChannelDataStore getCloudStore() {
        if (cloudStore == null) {
            // The cloud store receives the worker so that filterChannels, followChannel and
            // unfollowChannel can write their results locally after a response.
            cloudStore = new CloudChannelDataStore(cloud, cache, worker);
        }
        return cloudStore;
    }

    public ChannelDataStore getDbStore() {
        if (dbStore == null) {
            dbStore = new DBChannelDataStore(database, worker);
        }
        return dbStore;
    }

    public ChannelDataStore selectStore(int lastUpdated, int status, int visibility, boolean changes,boolean filterValuesAndKey) {
        // Same rule as chooseStore; this is the variant that
        // ChannelDataRepository.getChannelsByFilter calls.
        boolean store = !changes && database.saveCourseProgress(lastUpdated, status, visibility,filterValuesAndKey);
        return store ? getDbStore() : getCloudStore();
    }
}
