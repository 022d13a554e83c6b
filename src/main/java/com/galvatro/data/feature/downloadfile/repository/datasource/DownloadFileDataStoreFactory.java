/*
 * Hands out the download-file store, which here is always the cloud store, creating it on first
 * request and reusing it after that.
 */
package com.galvatro.data.feature.downloadfile.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DownloadFileDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private CloudDownloadFileDataStore cloudDataStore;

    @Inject
    public DownloadFileDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public DownloadFileDataStore getDataStore() {
        // Only this lazily created instance is ever returned, so every caller of this @Singleton
        // factory shares one cloud store.
        if (null == cloudDataStore) {
            cloudDataStore = new CloudDownloadFileDataStore(cloud);
        }

        return this.cloudDataStore;
    }
}
