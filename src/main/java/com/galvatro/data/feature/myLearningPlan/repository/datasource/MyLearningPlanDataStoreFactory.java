/*
 * Dependency-injected singleton that passes the Context to its base class and keeps a Cloud.
 * createDataStore always returns a new CloudMyLearningPlanDataStore around that same Cloud.
 */
package com.galvatro.data.feature.myLearningPlan.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MyLearningPlanDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;

    @Inject
    public MyLearningPlanDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }


    public MyLearningPlanDataStore createDataStore() {
        return new CloudMyLearningPlanDataStore(this.cloud);
    }

}
