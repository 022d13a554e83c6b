/*
 * Hands out one CloudGroupDataStore per factory: the first getCloudGroupDataStore call builds it
 * from the stored Cloud, and later calls return that same store.
 */
package com.galvatro.data.feature.group.repository.datasource;

import com.galvatro.data.cloud.Cloud;

import javax.inject.Inject;

public class GroupDataStoreFactory {
    private final Cloud cloud;
    private CloudGroupDataStore cloudDataStore;

    @Inject
    public GroupDataStoreFactory(Cloud cloud) {
        this.cloud = cloud;
    }

    public CloudGroupDataStore getCloudGroupDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudGroupDataStore(cloud);
        }
        return cloudDataStore;
    }
}
