/*
 * Hands out the CardDataStore used by CardDataRepository, building one CloudCardDataStore around
 * the injected Cloud on first request and returning that same instance afterwards; the Context
 * only goes to BaseDataStoreFactory.
 */
package com.galvatro.data.feature.card.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CardDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;

    /**
     * Null until getCloudDataStore() first runs; set there once and returned on every later call.
     */
    private CloudCardDataStore cloudCardDataStore;

    @Inject
    public CardDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    // Only the cloud store exists, so the general accessor hands out the same instance.
    public CardDataStore getDataStore(){
        return getCloudDataStore();
    }

    public CardDataStore getCloudDataStore(){
        if (cloudCardDataStore == null) {
            cloudCardDataStore = new CloudCardDataStore(cloud);
        }
        return cloudCardDataStore;
    }
}
