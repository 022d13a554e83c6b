/*
 * Hands out the EdBot data store, which is always the database-backed one, created on first
 * request and reused afterwards.
 */
package com.galvatro.data.feature.edbot.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EdBotDataStoreFactory extends BaseDataStoreFactory {

    private Database database;
    private Cloud cloud;


    /**
     * Cached store; null until the first getDataStore call fills it.
     */
    private DBEdBotDataStore dbDataStore;

    @Inject
    public EdBotDataStoreFactory(final Context context, final Cloud cloud, final Database database) {
        super(context);
        this.database = database;
        this.cloud = cloud;
    }

    /**
     * Once created, the same instance comes back on every call, so it keeps the Database passed to
     * this factory's constructor.
     */
    public EdBotDataStore getDataStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBEdBotDataStore(database);
        }
        return dbDataStore;
    }
}
