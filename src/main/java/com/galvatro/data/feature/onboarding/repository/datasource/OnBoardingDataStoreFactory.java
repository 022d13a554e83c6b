/*
 * Chooses which OnBoardingDataStore serves a request and keeps the dependencies needed to build
 * either kind. getCloudStore creates one CloudOnBoardingDataStore on first use and returns that
 * same instance afterwards. getDataStore builds a new store on every call, choosing database or
 * cloud from forceRefresh and a database check on localId.
 */
package com.galvatro.data.feature.onboarding.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OnBoardingDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private Context context;
    private UserWorker userWorker;
    private Database database;
    /**
     * Null until the first getCloudStore call; getDataStore neither sets nor reuses it.
     */
    private CloudOnBoardingDataStore cloudStore;

    @Inject
    public OnBoardingDataStoreFactory(Context context, Cloud cloud, UserWorker userWorker, Database database) {
        super(context);
        this.context=context;
        this.cloud = cloud;
        this.userWorker = userWorker;
        this.database=database;
    }

    public OnBoardingDataStore getDataStore(int localId, boolean forceRefresh) {
        OnBoardingDataStore dataStore;
        // Stored topics are served from the database unless a refresh is forced
        boolean hasSavedData = !forceRefresh &&database.isSmartBiteScored(localId);
        // For example, getDataStore(7, false) gives the database store when isSmartBiteScored(7)
        // is true and a cloud store otherwise. With forceRefresh true the database is not queried,
        // because && stops at the first false operand.
        if (hasSavedData){
            dataStore=new DBOnBoardingDataStore(database);
        }else {
            dataStore=new CloudOnBoardingDataStore(context,cloud,userWorker);
        }
        return dataStore;
    }

    public OnBoardingDataStore getCloudStore() {
        if (cloudStore==null){
            cloudStore=new CloudOnBoardingDataStore(context,cloud,userWorker);
        }

        return cloudStore;
    }
}
