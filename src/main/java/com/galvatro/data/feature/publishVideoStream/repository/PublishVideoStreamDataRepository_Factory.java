/*
 * Builds PublishVideoStreamDataRepository instances for Dagger, drawing the data store factory
 * from a Provider. Each get call reads the provider and constructs a new repository, and this
 * class keeps no instance between calls. create is a static shortcut for the constructor.
 */
package com.galvatro.data.feature.publishVideoStream.repository;

import com.galvatro.data.feature.publishVideoStream.repository.datasource.PublishVideoStreamDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishVideoStreamDataRepository_Factory implements Factory<PublishVideoStreamDataRepository> {
    private final Provider<PublishVideoStreamDataStoreFactory> dataStoreFactoryProvider;

    public PublishVideoStreamDataRepository_Factory(Provider<PublishVideoStreamDataStoreFactory> dataStoreFactoryProvider) {
        this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    }

    @Override
    public PublishVideoStreamDataRepository get() {
        return new PublishVideoStreamDataRepository(this.dataStoreFactoryProvider.get());
    }

    public static Factory<PublishVideoStreamDataRepository> create(Provider<PublishVideoStreamDataStoreFactory> dataStoreFactoryProvider) {
        return new PublishVideoStreamDataRepository_Factory(dataStoreFactoryProvider);
    }
}
