/*
 * Creates project-detail data stores: each createDataStore call returns a new
 * CloudProjectDetailV2DataStore that shares the one Cloud client held here.
 */
package com.galvatro.data.feature.projectDetailV2.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProjectDetailV2DataStoreFactory extends BaseDataStoreFactory {
    private Cloud cloud;

    @Inject
    public ProjectDetailV2DataStoreFactory(Context context,Cloud cloud){
        // The Context goes only to BaseDataStoreFactory; this class keeps no reference of its own
        // to it.
        super(context);
        this.cloud=cloud;
    }

    public ProjectDetailV2DataStore createDataStore(){
        return new CloudProjectDetailV2DataStore(cloud);
    }

}
