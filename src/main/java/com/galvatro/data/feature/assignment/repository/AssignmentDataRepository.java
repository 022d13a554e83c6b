/*
 * Repository behind the domain AssignmentRepository: dismissing an assignment is delegated to the
 * cloud store of the injected AssignmentDataStoreFactory, whose Single emits the mapped response.
 */
package com.galvatro.data.feature.assignment.repository;

import com.galvatro.data.feature.assignment.repository.datasource.AssignmentDataStoreFactory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link AssignmentRepository} for managing assignment data.
 */
@Singleton
public class AssignmentDataRepository implements AssignmentRepository {
    private final AssignmentDataStoreFactory dataStoreFactory;

    @Inject
    public AssignmentDataRepository(AssignmentDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<ResponseResult> dismissAssignment(int cardId, int uId) {
        // getCloudDataStore creates the cloud store on its first call and reuses it afterwards, so
        // repeated dismissals share one store.
        return dataStoreFactory.getCloudDataStore().fetchAssignment(cardId,uId);
    }

}
