/*
 * Chooses which SkillsPassportDataStore serves a request. It creates one cloud store and one
 * database store lazily and reuses each after first use. The Cloud, Database and worker given to
 * the constructor are shared by those stores and by the choice in getDataStore.
 */
package com.galvatro.data.feature.skillsPassport.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.skillsPassport.worker.SkillsPassportWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SkillsPassportDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;
    private SkillsPassportWorker worker;

    private CloudSkillsPassportDataStore cloudDataStore;
    private DBSkillsPassportDataStore dbDataStore;

    @Inject
    public SkillsPassportDataStoreFactory(Context context, Cloud cloud, Database database, SkillsPassportWorker worker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.worker = worker;
    }

    public SkillsPassportDataStore getDataStore(int cardId, boolean forcedResponse) {
        // Example with cardId 5: forcedResponse false and isChannelEmpty(5) false gives the cloud
        // store, and forcedResponse true also gives the cloud store. The database store is
        // returned only when forcedResponse is false and isChannelEmpty(5) is true.
        return (forcedResponse || !database.isChannelEmpty(cardId))
                ? getCloudDataStore()
                : getDbDataStore();
    }

    public SkillsPassportDataStore getCloudDataStore() {
        // Created on first request and then kept, so every caller shares the same cloud store and,
        // through it, the same worker.
        if (cloudDataStore == null) {
            cloudDataStore = new CloudSkillsPassportDataStore(cloud, worker);
        }
        return cloudDataStore;
    }

    public SkillsPassportDataStore getDbDataStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBSkillsPassportDataStore(database);
        }
        return dbDataStore;
    }
}
