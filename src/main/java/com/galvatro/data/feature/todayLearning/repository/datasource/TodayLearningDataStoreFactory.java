/*
 * Supplies the TodayLearningDataStore that the repository uses. It creates a cloud-backed store on
 * first use and hands the same instance back on later calls.
 */
package com.galvatro.data.feature.todayLearning.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;

public class TodayLearningDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;

    /**
     * Null until the first getDataStore call, then reused for the life of this factory.
     */
    private CloudTodayLearningDataStore cloudDataStore;

    @Inject
    public TodayLearningDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    private TodayLearningDataStore getCloudDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudTodayLearningDataStore(cloud);
        }
        return cloudDataStore;
    }

    /**
     * Every request resolves to the cloud store, whatever the cached data holds.
     */
    public TodayLearningDataStore getDataStore() {
        return getCloudDataStore();
    }

    public TodayLearningDataStore getLocalDataStore() {
        return null;
    }

}
