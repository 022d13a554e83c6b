/*
 * Creates comment data stores for three sources (cloud, database and cache) and picks between
 * them. Each store is built from the injected dependencies on its first request and then reused,
 * so there is one instance of each per factory. getDataStore chooses between the database and the
 * cloud for reads by consulting Database.isSearchCached.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.comment.worker.CardCommentWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CommentDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;
    private Cache cache;

    private CloudCommentDataStore cloudDataStore;
    private DBCommentDataStore dbDataStore;
    private CacheCommentDataStore cacheDataStore;

    /**
     * Handed to the cloud store so it can persist fetched, posted and deleted comments.
     */
    private CardCommentWorker cardCommentWorker;

    @Inject
    public CommentDataStoreFactory(Context context,
                                   Cloud cloud,
                                   Database database,
                                   Cache cache,
                                   CardCommentWorker cardCommentWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.cache = cache;
        this.cardCommentWorker = cardCommentWorker;
    }

    // Uses the database when the requested comments are stored there, unless a refresh is forced.
    public CommentDataStore getDataStore(String entityId, int entityClass, int page, int limit, boolean forceReplace) {
        // isSearchCached is evaluated first, even when forceReplace is true. Example: if the page
        // is stored and forceReplace is false, the database store is returned; if forceReplace is
        // true, the cloud store is returned.
        if (database.isSearchCached(entityId, entityClass, page, limit) && !forceReplace) {
            return getDBDataStore();
        }
        return getCloudDataStore();
    }

    /**
     * The first call builds the store around cache, and later calls return that same instance.
     */
    public CommentDataStore getCacheDataStore() {
        if (cacheDataStore == null) {
            cacheDataStore = new CacheCommentDataStore(cache);
        }
        return cacheDataStore;
    }

    public CommentDataStore getCloudDataStore() {
        if (cloudDataStore == null) {
            // The cloud store shares this factory's CardCommentWorker.
            cloudDataStore = new CloudCommentDataStore(cloud, cardCommentWorker);
        }
        return cloudDataStore;
    }

    public CommentDataStore getDBDataStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBCommentDataStore(database);
        }
        return dbDataStore;
    }
}
