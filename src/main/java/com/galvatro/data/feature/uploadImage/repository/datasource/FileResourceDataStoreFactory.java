package com.galvatro.data.feature.uploadImage.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provides the cloud based FileResource data store.
 */
@Singleton
public class FileResourceDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Kept so the cloud store can be built lazily on first use.
     */
    private final Cloud cloud;
    private CloudFileResourceDataStore cloudDataStore;

    @Inject
    public FileResourceDataStoreFactory(final Context context, final Cloud cloud) {
        super(context);

        this.cloud = cloud;
    }

    /**
     * Returns the cloud {@link FileResourceDataStore}, creating it on first use.
     *
     * @return {@link FileResourceDataStore}
     */
    public FileResourceDataStore getDataStore() {
        // Lazy creation is not synchronized, so two threads calling this at once may each build a
        // store; the one written last is kept.
        if (this.cloudDataStore == null) {
            this.cloudDataStore = new CloudFileResourceDataStore(this.cloud);
        }

        return this.cloudDataStore;
    }
}
