/*
 * Hands out one cloud-backed channel data store, created on the first request and reused for every
 * request after that, all built on the injected Cloud. The context goes only to the base factory
 * and is not used here.
 */
package com.galvatro.data.feature.channelV2.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ChannelV2DataStoreFactory extends BaseDataStoreFactory {
    private Cloud cloud;
    private CloudChannelV2DataStore cloudDataStore;

    @Inject
    public ChannelV2DataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public CloudChannelV2DataStore getCloudChannelV2DataStore() {
        if(cloudDataStore == null){
            cloudDataStore = new CloudChannelV2DataStore(cloud);
        }
        return cloudDataStore;
    }
}
