/*
 * Builds PushNotificationDataRepository instances from a Provider of its data store factory. Each
 * get call reads the provider and constructs a new repository, and nothing is cached here. create
 * is a static alternative to the constructor.
 */
package com.galvatro.data.feature.pushnotification.repository;

import com.galvatro.data.feature.pushnotification.repository.datasource.PushNotificationDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationDataRepository_Factory implements Factory<PushNotificationDataRepository> {
    private final Provider<PushNotificationDataStoreFactory> dataStoreFactoryProvider;

    public PushNotificationDataRepository_Factory(Provider<PushNotificationDataStoreFactory> dataStoreFactoryProvider) {
        this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    }

    @Override
    public PushNotificationDataRepository get() {
        return new PushNotificationDataRepository(this.dataStoreFactoryProvider.get());
    }

    public static Factory<PushNotificationDataRepository> create(Provider<PushNotificationDataStoreFactory> dataStoreFactoryProvider) {
        return new PushNotificationDataRepository_Factory(dataStoreFactoryProvider);
    }
}
