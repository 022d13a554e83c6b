/*
 * Builds file resource repositories on demand from two providers, one for the data store factory
 * and one for the entity mapper.
 */
package com.galvatro.data.feature.uploadImage.repository;

import com.galvatro.data.feature.uploadImage.entity.mapper.FileResourceEntityMapper;
import com.galvatro.data.feature.uploadImage.repository.datasource.FileResourceDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileResourceDataRepository_Factory
        implements Factory<FileResourceDataRepository> {

    private final Provider<FileResourceDataStoreFactory> dataStoreFactoryProvider;
    private final Provider<FileResourceEntityMapper> entityMapperProvider;

    public FileResourceDataRepository_Factory(
            Provider<FileResourceDataStoreFactory> dataStoreFactoryProvider,
            Provider<FileResourceEntityMapper> entityMapperProvider) {

        this.dataStoreFactoryProvider = dataStoreFactoryProvider;
        this.entityMapperProvider = entityMapperProvider;
    }

    /**
     * Same as calling the constructor, returning a new factory on each call.
     */
    public static Factory<FileResourceDataRepository> create(
            Provider<FileResourceDataStoreFactory> dataStoreFactoryProvider,
            Provider<FileResourceEntityMapper> entityMapperProvider) {
        return new FileResourceDataRepository_Factory(dataStoreFactoryProvider,
                entityMapperProvider);
    }

    /**
     * Each call constructs a new repository and asks both providers again, so the providers decide
     * whether those dependencies are shared between repositories.
     */
    @Override
    public FileResourceDataRepository get() {
        return new FileResourceDataRepository(
                dataStoreFactoryProvider.get(), entityMapperProvider.get());
    }
}
