/*
 * Supplies user data repositories by asking its provider for a user data store factory and passing
 * it to the repository constructor. Each get builds a new repository, and create does the same as
 * the constructor.
 */
package com.galvatro.data.feature.user.repository;

import com.galvatro.data.feature.user.repository.datasource.UserDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataRepository_Factory
        implements Factory<UserDataRepository> {

    private final Provider<UserDataStoreFactory> dataStoreFactoryProvider;

    public UserDataRepository_Factory(
            Provider<UserDataStoreFactory> dataStoreFactoryProvider) {
        this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    }

    @Override
    public UserDataRepository get() {
        return new UserDataRepository(
                dataStoreFactoryProvider.get());
    }

    public static Factory<UserDataRepository> create(
            Provider<UserDataStoreFactory> dataStoreFactoryProvider) {
        return new UserDataRepository_Factory(dataStoreFactoryProvider);
    }
}
