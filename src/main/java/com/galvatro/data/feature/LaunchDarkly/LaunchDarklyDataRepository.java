/*
 * Singleton repository that answers fetchFlags by delegating to the store chosen by its factory.
 */
package com.galvatro.data.feature.LaunchDarkly;

import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.model.LaunchDarklyFlags;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class LaunchDarklyDataRepository implements LaunchDarklyRepository {

    private LaunchDarklyDataStoreFactory dataStoreFactory;

    @Inject
    public LaunchDarklyDataRepository(LaunchDarklyDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<LaunchDarklyFlags> fetchFlags(String orgId, String userId, String email, int version) {
        // getDataStore runs on every fetch, but the factory caches its store, so the same
        // CloudLaunchDarklyStore serves every call.
        return this.dataStoreFactory.getDataStore().getFlags(orgId, userId, email, version);
    }
}
