/*
 * Builds one CloudAgoraDataStore lazily on the first getDataStore call and returns that same
 * instance on every later call, so all repository calls share one store and one Cloud.
 */
package com.galvatro.data.feature.agora.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AgoraDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Kept only to construct the store on first use.
     */
    private Cloud cloud;
    private CloudAgoraDataStore cloudDataStore;

    @Inject
    public AgoraDataStoreFactory(Context context,Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public AgoraDataStore getDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudAgoraDataStore(cloud);
        }
        return cloudDataStore;
    }
}
