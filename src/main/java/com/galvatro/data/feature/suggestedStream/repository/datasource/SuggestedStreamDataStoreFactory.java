/*
 * Chooses between the database and cloud suggested-stream stores and keeps one lazily built
 * instance of each. The database is asked whether insights exist for the given paging and filter
 * values, and a set scroll flag sends the request to the cloud store regardless of that answer.
 * Both stores are built from the cloud, database and worker injected here.
 */
package com.galvatro.data.feature.suggestedStream.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SuggestedStreamDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;
    private UserWorker userWorker;
    /**
     * Built on the first request and reused afterwards, so one factory hands out at most one store
     * of each kind.
     */
    private CloudSuggestedStreamDataStore cloudDataStore;
    private DBSuggestedVideoStreamDataStore dbDataStore;

    @Inject
    public SuggestedStreamDataStoreFactory(Context context, Cloud cloud, Database database, UserWorker userWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.userWorker = userWorker;
    }

    /**
     * Uses the database store only when hasInsights returns true and isFeedScroll is false.
     * Otherwise it uses the cloud store. hasInsights is called even when the cloud store is
     * chosen.
     */
    public SuggestedStreamDataStore selectDataStore(int feedsPage, int currentStreamId, int feedsSize, int feedsIndex, boolean isFeedScroll, String status, String states) {
        // Example: hasInsights true with isFeedScroll false gives the database store. hasInsights
        // true with isFeedScroll true, or hasInsights false with either flag, gives the cloud
        // store.
        return database.hasInsights(feedsPage, currentStreamId, feedsSize, feedsIndex, status, states) && !isFeedScroll
                ? getDbDataStore()
                : getCloudDataStore();
    }

    /**
     * The store is created at the first call, using the cloud and worker references held at that
     * time. Later calls return the cached object.
     */
    public SuggestedStreamDataStore getCloudDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudSuggestedStreamDataStore(cloud, userWorker);
        }

        return cloudDataStore;
    }

    /**
     * Created on first use with the shared database and then reused, so a database-backed request
     * never builds a second store.
     */
    public SuggestedStreamDataStore getDbDataStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBSuggestedVideoStreamDataStore(database);
        }

        return dbDataStore;
    }

}
