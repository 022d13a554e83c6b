/*
 * Hands out the video streaming data store. Only the cloud store exists here; it is created lazily
 * from the injected Cloud and then reused, and the Context goes to the base class.
 */
package com.galvatro.data.feature.streaming.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VideoStreamingDataStoreFactory extends BaseDataStoreFactory {

    private CloudVideoStreamingDataStore cloudDataStore;
    private Cloud cloud;

    @Inject
    public VideoStreamingDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public VideoStreamingDataStore getDataStore() {
        // The first call creates the store; later calls return the same one.
        if (this.cloudDataStore == null) {
            this.cloudDataStore = new CloudVideoStreamingDataStore(cloud);
        }
        return this.cloudDataStore;
    }
}
