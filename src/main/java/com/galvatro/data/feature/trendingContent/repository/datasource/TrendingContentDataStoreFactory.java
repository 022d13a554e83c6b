/*
 * Chooses between the database and cloud trending stores for each request and keeps one lazily
 * built instance of each. A request uses the database only when it already holds insights for that
 * exact user, source, window, sort and filter and no refresh is asked for. Otherwise it goes to
 * the cloud store.
 */
package com.galvatro.data.feature.trendingContent.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TrendingContentDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Both stores are built on first use and reused, so repeated requests share one instance per
     * store type.
     */
    private CloudTrendingContentDataStore cloudDataStore;
    private DBTrendingContentDataStore dbDataStore;

    private Cloud cloud;
    private UserWorker userWorker;
    private Database database;

    @Inject
    public TrendingContentDataStoreFactory(Context context, Cloud cloud, UserWorker userWorker, Database database) {
        super(context);
        this.cloud = cloud;
        this.userWorker = userWorker;
        this.database = database;
    }

    private CloudTrendingContentDataStore cloudStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudTrendingContentDataStore(cloud, userWorker);
        }
        return cloudDataStore;
    }

    private TrendingContentDataStore dbStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBTrendingContentDataStore(database);
        }
        return dbDataStore;
    }

    /**
     * Gives direct access to the cloud store without the insights check.
     */
    public CloudTrendingContentDataStore getCloudDataStore() {
        return cloudStore();
    }

    public TrendingContentDataStore getDataStore(int userId, int sourceId, int offset, int limit, boolean refresh, String sortBy, String filter) {
        // hasInsights runs first even when refresh is true, so the database is asked on every
        // call. For example, offset 20 and limit 10 with refresh false and stored insights gives
        // the DB store, while refresh true gives the cloud store whatever the database holds.
        if (database.hasInsights(userId, sourceId, offset, limit, sortBy, filter) && !refresh) {
            return dbStore();
        } else {
            return cloudStore();
        }
    }
}
