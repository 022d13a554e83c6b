/*
 * Supplies the curation data store, creating one cloud-backed store lazily and reusing it for
 * every later request.
 */
package com.galvatro.data.feature.curate;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CurateChannelDataStoreFactory extends BaseDataStoreFactory {
    private final Cloud cloud;
    /**
     * Null until the first getCloudStore call, after which the same store is returned. Reuse works
     * because the store holds only the Cloud reference.
     */
    private CloudCurateChannelDataStore cachedStore;

    @Inject
    public CurateChannelDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public CurateChannelDataStore getDataStore() {
        return getCloudStore();
    }

    public CurateChannelDataStore getCloudStore() {
        if (cachedStore == null) {
            cachedStore = new CloudCurateChannelDataStore(cloud);
        }
        return cachedStore;
    }
}
