/*
 * Routes the four RestApiServiceRepository calls to the single RestApiServiceDataStore that the
 * injected factory hands out, adding no logic of its own. Each method asks the factory for the
 * store again. The factory creates the store on first use and returns that same object afterwards,
 * so the backup state the store keeps is shared by every call here.
 */
package com.galvatro.data.feature.restapiservice.repository;

import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStore;
import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.model.RestAPIServiceParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

/**
 * {@link RestApiServiceRepository} implementation backed by a {@link RestApiServiceDataStoreFactory}.
 */

@Singleton
public class RestApiServiceDataRepository implements RestApiServiceRepository {

    private final RestApiServiceDataStoreFactory dataStoreFactory;

    @Inject
    public RestApiServiceDataRepository(RestApiServiceDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public void removeService(String accessToken) {
        final RestApiServiceDataStore dataStore = dataStoreFactory.getDataStore();
        // removeService only forwards the token to addApiAccessToken, where a null or blank token
        // changes nothing.
        dataStore.addApiAccessToken(accessToken);
    }

    @Override
    public Single<Boolean> registerService(RestAPIServiceParameters ssoData) {
        final RestApiServiceDataStore dataStore = dataStoreFactory.getDataStore();
        return dataStore.initialize(ssoData);
    }

    @Override
    public Observable<Boolean> observeServiceStatus(RestAPIServiceParameters ssoData) {
        final RestApiServiceDataStore dataStore = dataStoreFactory.getDataStore();
        // observeServiceStatus maps to revert, and observeStatus maps to backup. Revert restores
        // what the last backup saved, so observeStatus must be subscribed to first.
        return dataStore.revert(ssoData);
    }

    @Override
    public Observable<Boolean> observeStatus() {
        final RestApiServiceDataStore dataStore = dataStoreFactory.getDataStore();
        return dataStore.backup();
    }
}
