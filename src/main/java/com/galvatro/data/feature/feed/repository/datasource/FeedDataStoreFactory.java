/*
 * Chooses between a cloud and a database feed store and keeps one instance of each, created on
 * first request. getDataStore picks the database only when public feeds are off and the database
 * reports matching insights; otherwise it returns the cloud store.
 */
package com.galvatro.data.feature.feed.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FeedDataStoreFactory extends BaseDataStoreFactory {

    private Database database;
    private UserWorker userWorker;
    private Cloud cloud;

    /**
     * Both caches start null and are filled lazily, then reused, so the cloud store keeps the
     * Cloud and UserWorker given at construction.
     */
    private CloudFeedDataStore cloudDataStore;
    private DBFeedDataStore dbDataStore;

    @Inject
    public FeedDataStoreFactory(final Context context, final Cloud cloud, final Database database, final UserWorker userWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.userWorker = userWorker;
    }

    public FeedDataStore getDataStore(int goldenDefaultColor, int defaultIconColor, int launchType, int launchCardId, boolean activityTimelinePublicFeedsEnabled, String selectedFilter, String title) {
        // Example: flag false with hasInsights true gives the database store; flag false with no
        // insights, or flag true, gives the cloud store, and hasInsights is not queried when the
        // flag is true.
        if (!activityTimelinePublicFeedsEnabled) {
            if (database.hasInsights(goldenDefaultColor, defaultIconColor, launchType, launchCardId, selectedFilter, title)) {
                return getDbDataStore();
            } else {
                return getCloudDataStore();
            }
        }
        return getCloudDataStore();
    }

    public FeedDataStore getCloudDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudFeedDataStore(cloud, userWorker);
        }
        return cloudDataStore;
    }

    public FeedDataStore getDbDataStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBFeedDataStore(database);
        }
        return dbDataStore;
    }
}
