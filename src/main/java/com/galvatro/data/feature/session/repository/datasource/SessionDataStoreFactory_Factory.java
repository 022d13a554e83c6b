/*
 * Builds SessionDataStoreFactory instances from a Database provider and a Cache provider. Each
 * get() call reads both providers and constructs a new factory.
 */
package com.galvatro.data.feature.session.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.database.Database;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionDataStoreFactory_Factory implements Factory<SessionDataStoreFactory> {
    private final Provider<Database> databaseProvider;
    private final Provider<Cache> cacheProvider;

    public SessionDataStoreFactory_Factory(Provider<Database> databaseProvider,
                                           Provider<Cache> cacheProvider) {
        this.databaseProvider = databaseProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Wraps the two providers without calling them; they are read only when get() runs.
     */
    public static Factory<SessionDataStoreFactory> create(Provider<Database> databaseProvider,
                                                          Provider<Cache> cacheProvider) {
        return new SessionDataStoreFactory_Factory( databaseProvider, cacheProvider);
    }

    @Override
    public SessionDataStoreFactory get() {
        return new SessionDataStoreFactory(databaseProvider.get(), cacheProvider.get());
    }
}
