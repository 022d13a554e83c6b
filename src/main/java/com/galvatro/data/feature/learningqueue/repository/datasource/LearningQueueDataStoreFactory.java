/*
 * Injectable singleton that holds the cloud client, the database and both workers, and hands out
 * learning-queue stores. Each store is created lazily on first request and reused afterwards, so
 * all callers of this factory share one cloud store and one database store. The two select methods
 * choose between them on each call. The refresh flag is tested first, and the database is asked
 * whether it can serve the request only when that flag is false.
 */
package com.galvatro.data.feature.learningqueue.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Factory that creates different implementations of {@link LearningQueueDataStore}.
 */
@Singleton
public class LearningQueueDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;

    private Database database;

    private UserWorker userWorker;

    private UserAssignmentWorker userAssignmentWorker;

    /**
     * Built on the first getCloudStore call with the cloud client and both workers.
     */
    private CloudLearningQueueDataStore cloudStore;

    /**
     * Built on the first getDbStore call; it needs only the database.
     */
    private DBLearningQueueDataStore dbStore;

    @Inject
    public LearningQueueDataStoreFactory(Context context, Cloud cloud, Database database,
                                         UserWorker userWorker, UserAssignmentWorker userAssignmentWorker) {
        super(context);
        this.cloud = cloud;
        this.userWorker = userWorker;
        this.userAssignmentWorker = userAssignmentWorker;
        this.database = database;
    }

    /**
     * Returns the database store when no refresh is requested and the database check passes,
     * otherwise the cloud store.
     */
    public LearningQueueDataStore selectStore(int limit, int userid,
                                              int contentType, boolean pullToRefresh) {
        return !pullToRefresh && database.hasUserTags(limit, userid, contentType) ? getDbStore() : getCloudStore();
    }

    public LearningQueueDataStore getCloudStore() {
        if (cloudStore == null) {
            cloudStore = new CloudLearningQueueDataStore(cloud, userWorker, userAssignmentWorker);
        }
        return cloudStore;
    }

    public LearningQueueDataStore getDbStore() {
        if (dbStore == null) {
            dbStore = new DBLearningQueueDataStore(database);
        }
        return dbStore;
    }

    /**
     * Same rule as selectStore, but with a different database check that also receives title and
     * subtitle; because && short-circuits, a refresh never queries the database. Example:
     * pullToRefresh false and hasTeamsAndIndividuals true gives the database store, while a true
     * flag or a false check gives the cloud store.
     */
    public LearningQueueDataStore selectFilteredStore(int limit, int userid,
                                                      int contentType, boolean pullToRefresh, String title, String subtitle) {
        return !pullToRefresh && database.hasTeamsAndIndividuals(limit, userid, contentType, title, subtitle) ? getDbStore() : getCloudStore();
    }
}
