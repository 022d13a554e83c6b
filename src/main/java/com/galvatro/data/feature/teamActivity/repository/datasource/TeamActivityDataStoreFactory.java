/*
 * Picks the database or cloud team-activity store for each request and keeps one lazily created
 * instance of each. Both are built from the cloud, database and worker injected here.
 */
package com.galvatro.data.feature.teamActivity.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TeamActivityDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;
    private UserTeamActivityWorker userWorker;
    private CloudTeamActivityDataStore cloudDataStore;
    private DBTeamActivityDataStore dbDataStore;

    @Inject
    public TeamActivityDataStoreFactory(Context context, Cloud cloud, Database database, UserTeamActivityWorker userWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.userWorker = userWorker;
    }

    /**
     * The database store is returned only when fromCache is false and isCardFavorite returns true.
     * Because && short-circuits, isCardFavorite is not called at all when fromCache is true, and
     * the cloud store is returned.
     */
    public TeamActivityDataStore selectDataStore(int userId, int offset, int limit, boolean fromCache) {
        return !fromCache && database.isCardFavorite(userId, offset, limit)
                ? getDbDataStore()
                : getCloudDataStore();
    }

    /**
     * Created on first use and kept in a non-final field, so repeated calls on one factory return
     * the same store object.
     */
    public TeamActivityDataStore getCloudDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudTeamActivityDataStore(cloud, userWorker);
        }

        return cloudDataStore;
    }

    /**
     * Same lazy pattern as the cloud store: built once with the shared database, then reused.
     */
    public TeamActivityDataStore getDbDataStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBTeamActivityDataStore(database);
        }

        return dbDataStore;
    }
}
