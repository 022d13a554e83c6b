/*
 * Injectable singleton that hands out the journey data store. It creates the cloud-backed store
 * lazily from the injected cloud client and user worker, then reuses it.
 */
package com.galvatro.data.feature.journey.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JourneyDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;

    private UserWorker userWorker;

    /**
     * Created on the first getJourneyDataStore call and returned on every later call, so all
     * callers of this factory share one store.
     */
    private CloudJourneyDataStore cloudStore;

    @Inject
    public JourneyDataStoreFactory(Context context, Cloud cloud, UserWorker userWorker) {
        super(context);
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    public JourneyDataStore getJourneyDataStore() {
        if (cloudStore == null) {
            cloudStore = new CloudJourneyDataStore(cloud, userWorker);
        }
        return cloudStore;
    }

}
