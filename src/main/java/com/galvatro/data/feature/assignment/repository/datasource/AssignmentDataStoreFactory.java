/*
 * Singleton that hands out the assignment data store: it keeps the Cloud and AssignmentWorker it
 * was injected with and builds one CloudAssignmentDataStore from them on first request, returning
 * that instance afterwards.
 */
package com.galvatro.data.feature.assignment.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssignmentDataStoreFactory extends BaseDataStoreFactory {
    private Cloud cloud;
    private AssignmentWorker worker;
    private CloudAssignmentDataStore cloudDataStore;

    @Inject
    public AssignmentDataStoreFactory(Context context, Cloud cloud, AssignmentWorker worker) {
        super(context);
        this.cloud = cloud;
        this.worker=worker;
    }

    /**
     * The cloud store is the only kind built here, so this always returns it.
     */
    public AssignmentDataStore getDataStore() {
        return getCloudDataStore();
    }

    public AssignmentDataStore getCloudDataStore() {
        // The first call creates the store; later calls return the cached one.
        if (cloudDataStore == null) {
            cloudDataStore = new CloudAssignmentDataStore(cloud,worker);
        }
        return cloudDataStore;
    }
}
