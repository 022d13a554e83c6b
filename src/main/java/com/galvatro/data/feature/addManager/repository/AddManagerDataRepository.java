/*
 * Domain-facing repository for the add-manager feature that forwards both calls to the cloud data
 * store held by the factory.
 */
package com.galvatro.data.feature.addManager.repository;

import com.galvatro.data.feature.addManager.datastore.AddManagerDataStoreFactory;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;
import com.galvatro.domain.model.ManagerModel;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class AddManagerDataRepository implements AddManagerRepository {

    private final AddManagerDataStoreFactory dataStoreFactory;

    @Inject
    public AddManagerDataRepository(AddManagerDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<ResponseResult> addManager(int itemId) {
        // The factory hands back one cached store, so both methods talk to the same
        // CloudAddManagerDataStore instance.
        return dataStoreFactory.getCloudDataStore().addManager(itemId);
    }

    @Override
    public Single<ManagerModel> getManager() {
        // Returns the store's Single untouched, so subscription and threading are left to the
        // caller.
        return dataStoreFactory.getCloudDataStore().loadManager();
    }
}
