/*
 * Supplies the pathway data store, which is always a cloud-backed store built from the injected
 * Cloud.
 */
package com.galvatro.data.feature.createPathway.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CreatePathwayDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;

    @Inject
    public CreatePathwayDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    /**
     * Returns a new CloudCreatePathwayDataStore on every call, with nothing cached, so callers
     * should not rely on getting the same instance twice.
     */
    public CreatePathwayDataStore getDataStore() {
        return new CloudCreatePathwayDataStore(cloud);
    }
}
