/*
 * Chooses which SessionDataStore implementation serves a session call. Both stores receive the
 * same Database and Cache given to this factory. Each is created on first request and reused
 * afterwards. getSessionDataStore returns the cache-backed store when cache.isCacheEmpty() returns
 * true and the database-backed store otherwise. getSessionDataStoreFor adds a flag that forces the
 * database store.
 */
package com.galvatro.data.feature.session.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class SessionDataStoreFactory {

    private Database database;
    private Cache cache;
    private CacheSessionDataStore cacheSessionStore;
    private DatabaseSessionDataStore databaseSessionStore;

    @Inject
    public SessionDataStoreFactory(Database database, Cache cache) {
        this.database = database;
        this.cache = cache;
    }

    /**
     * The choice is made again on every call, so repeated calls can return different stores as the
     * cache's state changes.
     */
    public SessionDataStore getSessionDataStore() {
        SessionDataStore sessionDataStore;
        if (cache.isCacheEmpty()) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("Session Cache is available");
            sessionDataStore = getCacheSessionDataStore();
        } else {
            if (EdDataConstant.hasLoadedSettings) Timber.d("Session Cache is not available");
            sessionDataStore = getDatabaseSessionDataStore();
        }
        return sessionDataStore;
    }

    /**
     * Creates the store on first call and returns the same instance on every later call from this
     * factory.
     */
    public SessionDataStore getCacheSessionDataStore() {
        if (cacheSessionStore == null) {
            cacheSessionStore = new CacheSessionDataStore(database, cache);
        }
        return cacheSessionStore;
    }

    public SessionDataStore getDatabaseSessionDataStore() {
        if (databaseSessionStore == null) {
            databaseSessionStore = new DatabaseSessionDataStore(database, cache);
        }
        return databaseSessionStore;
    }

    /**
     * For example, readFromDB true returns the database store whatever the cache reports.
     * readFromDB false gives the same choice as getSessionDataStore.
     */
    public SessionDataStore getSessionDataStoreFor(boolean readFromDB) {
        SessionDataStore sessionDataStore;
        if (!readFromDB && cache.isCacheEmpty()) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("Session Cache is available");
            sessionDataStore = getCacheSessionDataStore();
        } else {
            if (EdDataConstant.hasLoadedSettings) Timber.d("Session Cache is not available");
            sessionDataStore = getDatabaseSessionDataStore();
        }
        return sessionDataStore;
    }

}
