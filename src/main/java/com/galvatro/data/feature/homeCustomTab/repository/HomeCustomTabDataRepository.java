/*
 * Implements the domain repository for home custom tab items by passing each request, with all
 * seven query arguments unchanged, to the store that the injected factory returns.
 */
package com.galvatro.data.feature.homeCustomTab.repository;

import com.galvatro.data.feature.homeCustomTab.repository.datasource.HomeCustomTabDataStoreFactory;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;

import javax.inject.Inject;

import rx.Single;

public class HomeCustomTabDataRepository implements HomeCustomTabRepository {

    private final HomeCustomTabDataStoreFactory dataStoreFactory;

    @Inject
    public HomeCustomTabDataRepository(HomeCustomTabDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single getHomeCustomTabItems(String type, String external_uuid, int offset, int limit, int state, String sortOrder, String query) {
        // The store is looked up on every call, and the factory returns its cached cloud store
        // each time.
        return this.dataStoreFactory.getDataStore().fetchCourses(type, external_uuid, offset, limit, state, sortOrder, query);
    }

}
