/*
 * Chooses the feature flag data store. The first getDataStore call creates one
 * CloudLaunchDarklyStore, and every later call reuses it.
 */
package com.galvatro.data.feature.LaunchDarkly;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;

public class LaunchDarklyDataStoreFactory extends BaseDataStoreFactory {
    private final Cloud cloud;
    private CloudLaunchDarklyStore cloudStore;

    @Inject
    public LaunchDarklyDataStoreFactory(Context context,
                                              Cloud cloud) {
        // The base constructor runs first and sets up the REST service fields from the Context,
        // even though this class reads only cloud.
        super(context);
        this.cloud = cloud;
    }

    public LDDataStore getDataStore() {
        // cloud is final and set in the constructor, so the lazily created store always wraps that
        // same Cloud.
        if (cloudStore == null) {
            cloudStore = new CloudLaunchDarklyStore(cloud);
        }
        return cloudStore;
    }
}
