/*
 * Chooses between a cloud-backed and a database-backed CourseDataStore for each repository call.
 * Both stores are created lazily on first request and then reused for the life of this singleton.
 * Each select method returns the database store only when forceSync is false and its Database
 * check returns true; in every other case it returns the cloud store.
 */
package com.galvatro.data.feature.course.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.course.worker.CourseWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CourseDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;
    private CourseWorker courseWorker;

    private CloudCourseDataStore cloudDataStore;
    private DBCourseDataStore dbDataStore;

    @Inject
    public CourseDataStoreFactory(Context context, Cloud cloud, Database database, CourseWorker courseWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.courseWorker = courseWorker;
    }

    /**
     * Example: if isUserActive(7) is true and forceSync is false, the database store is returned;
     * the same user with forceSync true gets the cloud store.
     */
    public CourseDataStore selectDataStore(int userId, boolean forceSync) {
        return database.isUserActive(userId) && !forceSync ? getDbDataStore() : getCloudDataStore();
    }

    /**
     * Built once with the injected Cloud and CourseWorker, then returned on every later call.
     */
    public CourseDataStore getCloudDataStore() {
        if (this.cloudDataStore == null) {
            this.cloudDataStore = new CloudCourseDataStore(cloud, courseWorker);
        }
        return this.cloudDataStore;
    }

    public CourseDataStore getDbDataStore() {
        if (this.dbDataStore == null) {
            this.dbDataStore = new DBCourseDataStore(database);
        }
        return this.dbDataStore;
    }

    public CourseDataStore selectPromotionalDataStore(int userId, int page, int order, boolean forceSync) {
        return database.isAssignmentOverdue(userId, page, order) && !forceSync ? getDbDataStore() : getCloudDataStore();
    }

    public CourseDataStore selectSearchDataStore(int order, int userId, int page, boolean forceSync) {
        return database.isNotificationRead(order, userId, page) && !forceSync ? getDbDataStore() : getCloudDataStore();

    }

    public CourseDataStore selectCourseStructureDataStore(int featured, boolean forceSync, int userId) {
        return database.isCardPinned(featured, userId) && !forceSync ? getDbDataStore() : getCloudDataStore();
    }

    public CourseDataStore selectCourseTypesDataStore(int userId, int orgId, boolean forceSync) {
        // forceSync is tested first here, so with forceSync true isUserBlocked is never called.
        // The other select methods query the database before checking forceSync.
        return !forceSync && database.isUserBlocked(userId, orgId) ? getDbDataStore() : getCloudDataStore();
    }
}
