/*
 * Implements the domain logout repository by asking the factory for a data store on each call and
 * returning that store's logout Single.
 */
package com.galvatro.data.feature.logout.repository;

import com.galvatro.data.feature.logout.repository.datasource.LogoutDataStoreFactory;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class LogoutUserDataRepository implements LogoutUserRepository {

    private final LogoutDataStoreFactory dataStoreFactory;

    @Inject
    public LogoutUserDataRepository(LogoutDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Boolean> logout() {
        // The store is looked up on each call rather than held, so the factory chooses which
        // instance serves it.
        return dataStoreFactory.getDataStore().logout();
    }

}
