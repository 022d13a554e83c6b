/*
 * Supplies the JciSumTotal data store. It builds one CloudJciSumTotalDataStore from the injected
 * Cloud on the first request and reuses it afterwards.
 */
package com.galvatro.data.feature.jciSumtotal;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;

public class JciSumTotalDataStoreFactory extends BaseDataStoreFactory {
    private final Cloud cloud;
    private CloudJciSumTotalDataStore cloudStore;

    @Inject
    public JciSumTotalDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public JciSumTotalDataStore getDataStore() {
        // The store is created only on the first call, and every later call returns that same
        // instance.
        if (cloudStore == null) {
            cloudStore = new CloudJciSumTotalDataStore(cloud);
        }
        return cloudStore;
    }


}
