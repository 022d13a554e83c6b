/*
 * Chooses which DetailedCardDataStore serves a card and keeps one lazily created instance of each
 * store per factory. Because the class is a @Singleton, those stores are shared by every caller
 * that receives this factory. The cloud store is also the fixed target for the analytics and
 * availability calls that go through getCloudDataStore.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DetailedCardDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private CloudDetailedCardDataStore cloudDataStore;
    private DBDetailedCardDataStore dbDataStore;
    private Database database;
    private CacheDetailedCardDataStore cacheDataStore;
    private Cache cache;


    @Inject
    public DetailedCardDataStoreFactory(Context context, Cloud cloud, Database database, Cache cache) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.cache = cache;
    }

    public DetailedCardDataStore getDataStore(String cardId, boolean fromCloud) {

        // Order matters: an explicit cloud request wins, then the cache store when both cache
        // checks pass, then the database store when the database holds the card, with the cloud
        // store as the fallback. For example, fromCloud false, a failed cache check and
        // database.isCardCached true give the database store.
        if (fromCloud) {
            return getCloudDataStore();
        } else if (cache.isCacheEmpty() && cache.isDownloadedCard(cardId)) {
            return getCacheDataStore();
        } else if (database.isCardCached(cardId)) {
            return getDbDataStore();
        } else {
            return getCloudDataStore();
        }
    }

    public DetailedCardDataStore getCacheDataStore() {
        // Each store field stays null until its getter first runs; after that the same instance is
        // returned for the life of this factory.
        if (cacheDataStore == null) {
            cacheDataStore = new CacheDetailedCardDataStore(cache);
        }
        return cacheDataStore;
    }

    public DetailedCardDataStore getCloudDataStore() {
        if (this.cloudDataStore == null) {
            this.cloudDataStore = new CloudDetailedCardDataStore(cloud, cache, database);
        }

        return this.cloudDataStore;
    }

    public DetailedCardDataStore getDbDataStore() {
        if (this.dbDataStore == null) {
            this.dbDataStore = new DBDetailedCardDataStore(database, cache);
        }

        return this.dbDataStore;
    }

}
