package com.galvatro.data.feature.pushnotification.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Factory that creates different implementations of {@link PushNotificationDataStore}.
 */
@Singleton
public class PushNotificationDataStoreFactory extends BaseDataStoreFactory {

    private CloudPushNotificationDataStore cloudDataStore;
    private Cloud cloud;

    /**
     * Constructs a {@link PushNotificationDataStoreFactory}.
     *
     * @param context   Context to interact with the application level resources
     * @param cloud     {@link Cloud} to fetch cards from the cloud
     */
    @Inject
    public PushNotificationDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        // The cloud is kept so the store can be built lazily on first request.
        this.cloud = cloud;
    }

    /**
     * Returns the cloud {@link PushNotificationDataStore}; the position is ignored.
     */
    public PushNotificationDataStore getDataStoreAt(int position) {
        // Every position maps to the same single cloud store.
        return getDataStore();
    }

    /**
     * Returns the cloud {@link PushNotificationDataStore}, creating it on first use.
     */
    public PushNotificationDataStore getDataStore() {
        // Lazy creation without locking, so two threads calling this at once could each build a
        // store; only the last one assigned is kept.
        if (cloudDataStore == null) {
            cloudDataStore = new CloudPushNotificationDataStore(cloud);
        }
        return cloudDataStore;
    }
}
