/*
 * Holds the single cloud-backed add-manager data store, creating it from the injected Cloud on
 * first request and handing back the same instance afterwards.
 */
package com.galvatro.data.feature.addManager.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AddManagerDataStoreFactory extends BaseDataStoreFactory {
    private CloudAddManagerDataStore cloudDataStore;
    private Cloud cloud;

    @Inject
    public AddManagerDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud=cloud;
    }

    public CloudAddManagerDataStore getCloudDataStore() {
        // Created lazily, so the Cloud client is wrapped only when a caller first asks for the
        // store.
        if (cloudDataStore == null)
            cloudDataStore = new CloudAddManagerDataStore(cloud);
        return cloudDataStore;
    }

}
