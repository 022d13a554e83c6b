/*
 * Builds a CloudAnalyseDataStore on the first getDataStore call and reuses it afterwards. This
 * class has no Singleton annotation, so each instance of it keeps its own store.
 */
package com.galvatro.data.feature.analyse;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;

public class AnalyseDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private CloudAnalyseDataStore cloudDataStore;

    @Inject
    public AnalyseDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public AnalyseDataStore getDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudAnalyseDataStore(cloud);
        }
        return cloudDataStore;
    }
}
