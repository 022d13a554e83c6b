/*
 * Builds wallet data stores from an injected Android Context and Cloud client, and also passes the
 * context on to the base factory.
 */
package com.galvatro.data.feature.wallet.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Factory that creates the Wallet data store
 */
@Singleton
public class WalletDataStoreFactory extends BaseDataStoreFactory {

    private Context context;
    private Cloud cloud;

    @Inject
    public WalletDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.context = context;
        this.cloud = cloud;
    }

    /**
     * Returns a fresh store on every call, and each store gets the same context and cloud
     * instances.
     */
    public CloudWalletDataStore createCloudStore() {
        return new CloudWalletDataStore(context, cloud);
    }
}
