/*
 * Supplies the CloudPublishVideoStreamDataStore used by the video publishing repository. It builds
 * the store from the injected Cloud on the first getDataStore call and returns that same instance
 * afterward. The Context is handed only to BaseDataStoreFactory.
 */
package com.galvatro.data.feature.publishVideoStream.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PublishVideoStreamDataStoreFactory extends BaseDataStoreFactory {

    private CloudPublishVideoStreamDataStore cloudDataStore;
    private Cloud cloud;

    @Inject
    public PublishVideoStreamDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public PublishVideoStreamDataStore getDataStore() {
        // The store is created on first use and cached, so all calls through this factory share
        // one store and one Cloud.
        if (cloudDataStore == null) {
            cloudDataStore = new CloudPublishVideoStreamDataStore(cloud);
        }
        return cloudDataStore;
    }
}
